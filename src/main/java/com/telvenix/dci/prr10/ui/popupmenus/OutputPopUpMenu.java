/*
 * Builds the context menu for an output module node, adding a single remove-module item after the
 * base menu has started.
 */
package com.telvenix.dci.prr10.ui.popupmenus;

import com.telvenix.dci.prr10.ui.uicommands.RemoveModuleAction;
import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponent;

public class OutputPopUpMenu extends AbstractPopUpMenu implements IComponent
{
	@Override
	public void start(INodeView aView)
	{
		super.start(aView);

		// The action is given the same view passed to start and is added only after super.start
		// has run; setMenuState below leaves the menu state unchanged.
		RemoveModuleAction removeModule = new RemoveModuleAction(aView);
		super.setPopupMenuItem(removeModule);
	}

    @Override
    protected void setMenuState(INodeView aNodeView) {
    }

}
