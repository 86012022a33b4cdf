/*
 * Builds an input port popup menu. After base setup, it creates an enable port action and then a
 * disable port action, each bound to the view. Finally it calls setMenuState, which does nothing
 * here.
 */
package com.telvenix.dci.ssu2000.ui.popupmenus;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.uicommands.DisablePortAction;
import com.telvenix.dci.ssu2000.ui.uicommands.EnablePortAction;

public class InputPortPopUpMenu extends AbstractPopUpMenu {
	@Override
	public void start(INodeView aView) {
		super.start(aView);
		EnablePortAction	lEnablePortAction = new EnablePortAction(aView);
		if (!SynCraftConfig.ReadOnly()){
			super.setPopupMenuItem(lEnablePortAction);
		}
		// Plugging onto the bus sits outside the read-only check, so both actions join the bus
		// even when neither appears in the menu.
		aView.getManager().getBus().plug(lEnablePortAction);	
		
		DisablePortAction  lDisablePortAction = new DisablePortAction(aView);
		if (!SynCraftConfig.ReadOnly()){
			super.setPopupMenuItem(lDisablePortAction);
		}
		aView.getManager().getBus().plug(lDisablePortAction);			
	    this.setMenuState(aView);
	}

	@Override
	protected void setMenuState(INodeView aNodeView) {	
	}
}
