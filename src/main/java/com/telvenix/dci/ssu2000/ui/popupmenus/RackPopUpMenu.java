/*
 * Builds a popup menu holding only what the base start adds, then calls the empty setMenuState.
 */
package com.telvenix.dci.ssu2000.ui.popupmenus;

import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;

public class RackPopUpMenu extends AbstractPopUpMenu {
	@Override
	public void start(INodeView aView) {
		super.start(aView);
	    this.setMenuState(aView);
	}

	@Override
	protected void setMenuState(INodeView aNodeView) {	
	}
}
