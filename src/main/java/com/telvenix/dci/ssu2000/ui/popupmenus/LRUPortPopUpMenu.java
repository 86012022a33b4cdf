/*
 * Builds an LRU port popup menu. After base setup, it creates an enable LRU port action and then a
 * disable one, each bound to the view. Finally it calls setMenuState, which does nothing here.
 */
package com.telvenix.dci.ssu2000.ui.popupmenus;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.uicommands.DisableLRUPortAction;
import com.telvenix.dci.ssu2000.ui.uicommands.EnableLRUPortAction;

public class LRUPortPopUpMenu extends AbstractPopUpMenu {
	@Override
	public void start(INodeView aView) {
		super.start(aView);
		EnableLRUPortAction	lEnableLRUPortAction = new EnableLRUPortAction(aView);
		if (!SynCraftConfig.ReadOnly()){
			super.setPopupMenuItem(lEnableLRUPortAction);
		}
		// The bus plug runs whatever the read-only setting, so in read-only mode the action stays
		// registered but hidden from the menu.
		aView.getManager().getBus().plug(lEnableLRUPortAction);	
		
		DisableLRUPortAction  lDisableLRUPortAction = new DisableLRUPortAction(aView);
		if (!SynCraftConfig.ReadOnly()){
			super.setPopupMenuItem(lDisableLRUPortAction);
		}
		aView.getManager().getBus().plug(lDisableLRUPortAction);			
	    this.setMenuState(aView);
	}

	@Override
	protected void setMenuState(INodeView aNodeView) {	
	}
}
