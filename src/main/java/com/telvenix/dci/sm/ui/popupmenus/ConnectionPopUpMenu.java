/*
 * Popup menu for the connection node: after the base setup it appends Close and Refresh Connection
 * actions and plugs each into the manager's bus, and its setMenuState changes nothing.
 */
package com.telvenix.dci.sm.ui.popupmenus;

import com.telvenix.dci.sm.ui.uicommands.CloseConnectionAction;
import com.telvenix.dci.sm.ui.uicommands.RefreshConnectionAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponent;

public class ConnectionPopUpMenu extends AbstractPopUpMenu implements IComponent
{
  public void start(INodeView aView)
  {
    // super.start must run first because it binds the view and registers this menu before the
    // actions are appended.
    super.start(aView);

    CloseConnectionAction closeConnection = new CloseConnectionAction(aView.getManager());
    super.setPopupMenuItem(closeConnection);
    aView.getManager().getBus().plug(closeConnection);

    RefreshConnectionAction refreshConnection = new RefreshConnectionAction(aView.getManager());
    super.setPopupMenuItem(refreshConnection);
    aView.getManager().getBus().plug(refreshConnection);
  }

  protected void setMenuState(INodeView aNodeView) { }
}
