/*
 * Declares the single lifecycle call that binds a popup menu to its node view.
 */
package com.telvenix.dci.sm.ui.popupmenus;

import com.telvenix.dci.sm.ui.views.INodeView;

public interface IPopUpMenu
{
  public void start(INodeView aView);
}
