/*
 * Contract for renderers that draw the panel for a given node view.
 */
package com.telvenix.dci.sm.ui.renderers;

import com.telvenix.dci.sm.ui.views.INodeView;

public interface IRenderer {  
  public void draw(INodeView aNodeView);
}
