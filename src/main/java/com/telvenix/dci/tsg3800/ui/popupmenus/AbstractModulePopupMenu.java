/*
 * Builds the base right-click menu for a module node. After the inherited setup, it adds an
 * enable-module item and plugs that same action into the view manager's bus, but only when the
 * configuration is not read-only.
 */
package com.telvenix.dci.tsg3800.ui.popupmenus;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tsg3800.ui.uicommands.EnableModuleAction;

import javax.swing.Action;

public class AbstractModulePopupMenu extends AbstractPopUpMenu {

	protected String menuType;
	protected Action enableAction = null;
	protected Action disableAction = null;
	protected Action removeAction = null;

	public void start(INodeView aView) {
		super.start(aView);
		
		super.getClassName();

		if (!SynCraftConfig.ReadOnly()) {
			EnableModuleAction enableAction = new EnableModuleAction(aView);
			super.setPopupMenuItem(enableAction);
	        // The one action instance is both shown as a menu item and plugged into the bus.
	        aView.getManager().getBus().plug(enableAction);
		}

	}

	protected void setMenuState(INodeView aView) {

	}
}
