/*
 * Popup menu base for module nodes. On start it lets the parent set up, then adds an enable-module
 * action bound to the view and plugs that action into the view manager's bus. A new action is
 * created and plugged on each start call.
 */
package com.telvenix.dci.ts3x50.ui.popupmenus;

import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ts3x50.ui.uicommands.EnableModuleAction;

import javax.swing.Action;

public class AbstractModulePopupMenu extends AbstractPopUpMenu {
	protected Action enableAction;
	protected Action disableAction;
	protected Action removeAction;
	protected String menuType;

	@Override
	public void start(INodeView aView) {
		super.start(aView);
		EnableModuleAction enableModule = new EnableModuleAction(aView);
		super.setPopupMenuItem(enableModule);
		aView.getManager().getBus().plug(enableModule);
	}

	@Override
	protected void setMenuState(INodeView aView) {

	}

}
