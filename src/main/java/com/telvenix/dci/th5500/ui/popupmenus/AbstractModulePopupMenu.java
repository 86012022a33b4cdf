package com.telvenix.dci.th5500.ui.popupmenus;

import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.uicommands.EnableModuleAction;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * Popup menu for module nodes that adds an Enable Module item when started; setMenuState keeps it
 * in the menu.
 */
public class AbstractModulePopupMenu extends AbstractPopUpMenu
{
  /**
   * Enable Action
   */
  protected Action enableAction;

  /**
   * Disable Action
   */
  protected Action disableAction;

  /**
   * Remove Action
   */
  protected Action removeAction;

  /**
   * Type of menu
   */
  protected String menuType;

  /**
   * Adds an "Enable Module" command to the menu and plugs it into the bus
   *
   */
  @Override
  public void start(INodeView aView) {
    super.start(aView);
    super.getClassName();

    // A new action is created on every start call, added as a menu item and plugged into the view
    // manager's bus.
    EnableModuleAction enableModule = new EnableModuleAction(aView);
    enableAction = enableModule;
    super.setPopupMenuItem(enableModule);
    aView.getManager().getBus().plug(enableModule);

  }
  /**
   * Under an open connection the base menu rebuilds a childless node's menu from the connection
   * items alone, so the module item is put back after them.
   */
  @Override
  protected void setMenuState(INodeView aView)
  {
    for (MenuElement lItem : getSubElements())
      if (((JMenuItem)lItem).getAction() == enableAction)
        return;
    super.setPopupMenuItem(enableAction);
  }
}
