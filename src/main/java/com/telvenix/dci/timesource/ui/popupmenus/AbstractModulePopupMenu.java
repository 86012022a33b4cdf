/*
 * Base popup menu for module nodes that adds an enable action to the menu the parent class builds.
 */
package com.telvenix.dci.timesource.ui.popupmenus;

import com.telvenix.dci.sm.ui.popupmenus.AbstractPopUpMenu;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.uicommands.EnableModuleAction;

import javax.swing.Action;

public class AbstractModulePopupMenu extends AbstractPopUpMenu 
{
	protected Action enableAction;
	protected Action disableAction;
	protected Action removeAction;
	protected String menuType;
		
	@Override
	public void start(INodeView aNodeView) 
	{
		super.start(aNodeView);
		super.getClassName();
		// The action is tied to the given view, added as a menu item, then plugged into the view
		// manager's bus, so the view's manager must be set when start runs.
		EnableModuleAction enableModule = new EnableModuleAction(aNodeView);
				
		super.setPopupMenuItem(enableModule);
		aNodeView.getManager().getBus().plug(enableModule);
	
	}
	
	@Override
	protected void setMenuState(INodeView aNodeView)
	{
		
	}
}
