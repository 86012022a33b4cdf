/*
 * Popup menu base whose start first runs the parent's start, then creates an enable-module action
 * for the view, adds it as a menu item, and plugs it into the view manager's bus.
 */
package com.telvenix.dci.tp.ui.popupmenus;

import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.uicommands.EnableModuleAction;

import javax.swing.Action;

public class AbstractModulePopupMenu extends AbstractPopUpMenu
{
	protected Action enableAction;
	protected Action disableAction;
	protected Action removeAction;
	protected String menuType;
	
	public void start(INodeView aView)
	{
		super.start(aView);
		
		super.getClassName();
		
		EnableModuleAction enableModule = new EnableModuleAction(aView);
		super.setPopupMenuItem(enableModule);
		// The same action object serves both as the menu item and as the bus plug-in.
		aView.getManager().getBus().plug(enableModule);
	}
	protected void setMenuState(INodeView aView)
	{
	}
}
