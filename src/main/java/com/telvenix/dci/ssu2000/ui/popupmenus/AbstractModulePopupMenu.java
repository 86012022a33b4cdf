/*
 * Builds the shared popup menu for module views. After base setup, start may add one enable-module
 * action and register it on the view manager's bus. It then calls setMenuState, which does nothing
 * here, and the shown subclasses keep that behaviour.
 */
package com.telvenix.dci.ssu2000.ui.popupmenus;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.uicommands.EnableModuleAction;

import javax.swing.Action;

public class AbstractModulePopupMenu extends AbstractPopUpMenu {
	protected Action enableAction = null;
	protected Action disableAction = null;
	protected Action removeAction = null;
	protected String menuType = null;
	
	@Override
	public void start(INodeView aView) {
		super.start(aView);
		String lMenuName = this.getClassName();
		if (!(SynCraftConfig.ReadOnly())){
			// The name comparison ignores case, so menus named CommCardPopupMenu or
			// BufferCardPopUpMenu get no enable item.
			if(!(lMenuName.equalsIgnoreCase("CommCardPopupMenu")) &&
					!(lMenuName.equalsIgnoreCase("BufferCardPopUpMenu"))){
				EnableModuleAction lEnableModuleAction = new EnableModuleAction(aView,lMenuName);
				this.setPopupMenuItem(lEnableModuleAction);
				// The action is plugged onto the bus only when it is also added as a menu item, so
				// read-only mode registers nothing.
				aView.getManager().getBus().plug(lEnableModuleAction);
			}
		}
	    this.setMenuState(aView);
	}

	@Override
	protected void setMenuState(INodeView aNodeView) {	
	}
}
