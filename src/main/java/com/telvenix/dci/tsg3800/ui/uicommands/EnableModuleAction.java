package com.telvenix.dci.tsg3800.ui.uicommands;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.uicommands.AbstractComponentAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.tsg3800.ui.wrappers.IModuleStatus;

import java.awt.event.ActionEvent;

import javax.swing.Action;

/*
 * Class to handle the disabling and enabling of a Module from a physical or logical View (Right Click-Action).
 */
public class EnableModuleAction extends AbstractComponentAction implements IComponent, ITSG3800
{
	/**
	 * Starts disabled and labelled "Enable"; it becomes usable only after a message handler event
	 * reports module status for this view.
	 */
	public EnableModuleAction(INodeView aView)
	{
		super(aView, "Enable");
		super.setEnabled(false);
	}
	
	/*
	 * This method will either execute the DisableModuleCommand or EnableModuleCommand.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Disabled at once, so further clicks are ignored until the next status update renames and
		// re-enables it.
		setEnabled(false);
		
		// The label stands in for module state: "Disable" means the module was last reported as
		// not disabled.
		if (((String)super.getValue(Action.NAME)).equals("Disable"))
		{
			//Disable Module
			new DisableModuleCommand(super.getNodeView()).execute();
		}
		else
		{
			//Enable Module
			new EnableModuleCommand(super.getNodeView()).execute();
		}
	}

	/* 
	 * Unplug when it is determined that this should be removed.
	 */
	public void notifyOfDestroyNodeViewBusEvent(IBusEvent e)
	{
		manager.getBus().unplug(this);
	}
	
	/* 	
	 * Update the action's name from the module status of the matching view and enable it.
	 */
	public void notifyOfMessageHandlerBusEvent(IBusEvent e)
	{
		MessageHandlerBusEvent event = (MessageHandlerBusEvent)e;
		INodeView lView = super.getNodeView();		

		if (lView != null)
		{
			// Events for other addresses, or for views without a module status wrapper, leave the
			// action unchanged.
			if (lView.getAddress().equals(event.getAddress()) && 
				lView.getMessageWrapperByInterface( "IModuleStatus" ) != null)
			{
				IModuleStatus lWrapper = (IModuleStatus)lView.getMessageWrapperByInterface( "IModuleStatus" );
				
				String status = lWrapper.getStatus();
				// Only the exact string "Disabled" counts as disabled; any other status offers
				// "Disable".
				if (status.equals("Disabled"))
				{
					super.putValue(Action.NAME, "Enable");
				}
				else
				{
					super.putValue(Action.NAME, "Disable");
				}
				super.setEnabled(true);
			}	
		}
	}
}
