package com.telvenix.dci.ts3x50.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.NullCommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.ts3x50.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ts3x50.ui.widgets.logicalview.LogicalOutputView;
import com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Description:
 * Handler for the Logical View Module objects in the
 * System Diagram.  It is responsible for setting up
 * the module for what kind of card is plugged into the
 * specific slot.
 */
public class LogicalViewOutputAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	
	private LogicalOutputView viewObject;
	private String aid;

	protected ILogicalViewConfigMsgWrapper msg = null;
	protected ILogicalViewConfigMsgWrapper previousMsg = null;
	
	protected IMessageEnvelope previousEnvelope = null;
	
	/**
	 * initialize( nodeProxy, viewObject )
	 * 
	 * viewObject is a Logical Card object.  To use the Card object
	 * a cast to a Card Object class is required. The cast
	 * occurs in the last line of this method.
	 ********************************************************/
	 @Override
	public void initialize(INodeProxy observer,ILogicalViewObject object)
	{
		this.observer = observer;
		this.aidObject = (ILogicalViewAID)object;
		this.aid = aidObject.getAID();
		// The object must implement both ILogicalViewAID and LogicalOutputView, or a cast here
		// throws ClassCastException.
		this.viewObject = (LogicalOutputView)object;
	}
	
	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event)
	{
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
		// Only the message keyed by this handler's own AID drives the output view.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper) configEvent
				.getMessageByAID(this.aid);

		// if we have an update then process it.
		if (msgWrpr != previousMsg && msgWrpr != null)
		{
			/* Update the output view */
			this.viewObject.updateConfig(this.getActiveIoc(configEvent,aid),msgWrpr);
		}
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		
		// Compared by reference, so an envelope object already handled is skipped.
		if( envelope != previousEnvelope)
		{
			// Get the specific module that we need.
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(this.aid);

			// A null wrapper, a NullMessageWrapper and any wrapper that is not an initial config
			// all mark the AID removed.
			if(isValidWrapper(lConfigWrapper))
			{
				// If it's an initial config wrapper then setup what needs to go on it.
				if(lConfigWrapper instanceof IInitialConfigWrapper )
				{
					setupAID((IInitialConfigWrapper)lConfigWrapper);
				} // (lConfigWrapper instanceof IInitialConfigWrapper)
				else 
				{
					removeAID();
				}
			}
			else // Wrapper is null or a NullMessageWrapper
			{
				removeAID();
			}
			// Recorded only after processing, so a failure above leaves the same envelope eligible
			// again.
			previousEnvelope = envelope;
		}
	}
	
	
	// Determine which IOC is active.
	private int getActiveIoc(LogicalViewConfigBusEvent configEvent, String aaid)
	{
		// A message for this AID gives position 0; -1 means no valid input.
		int active = -1;
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = null;

		// If the IOC has a message, then its active
		tmpMsgWrpr = configEvent.getMessageByAID(aaid);
		if(tmpMsgWrpr != null)
		{
			active = 0;
		}
		else
		{
			tmpMsgWrpr = configEvent.getMessageByAID(aaid);
			if(tmpMsgWrpr != null)
			{
				active = 3;
			}
		}

		// If the active is still -1, there are no valid inputs
		return active;
	}
	
	
	private void setupAID(IInitialConfigWrapper wrapper)
	{
		this.aidObject.setRemoved(false);
		this.aidObject.setSubType(wrapper.getType());
		// Any status other than exactly "OK" disables the AID and replaces its click action with a
		// NullCommand.
		if(wrapper.getStatus().equals("OK"))
		{
			this.aidObject.setEnabled(true);
		}
		else
		{
			this.aidObject.setEnabled(false);
			this.aidObject.setClickCommand(new NullCommand());
		}
	}
	
	private void removeAID()
	{
		this.aidObject.setRemoved(true);
		// A removed AID also loses its click action.
		this.aidObject.setClickCommand(new NullCommand());
	}
	
	
	private boolean isValidWrapper( IMessageWrapper wrapper )
	{
		if (wrapper != null && !(wrapper instanceof NullMessageWrapper))
		{
			return true;
		}
		return false;
	}
	
	
	// Responds to the disable module event.
	private void disableAID()
	{
		// Disable the Module
		this.aidObject.setEnabled(false);
		this.aidObject.setClickCommand(new NullCommand());
	}
	
	
	private void enableAID()
	{
		// Enabling does not put back a click command that was replaced when the AID was disabled.
		this.aidObject.setEnabled( true );
	}
	
	
	public void notifyOfDisableModuleBusEvent(IBusEvent event)
    {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        // The address must equal this AID exactly, including case.
        if(command.getAddress().equals(this.aid))
        {
        	this.disableAID();
        }
    }
    

    public void notifyOfEnableModuleBusEvent(IBusEvent event)
    {
        // The enable event is cast to DisableModuleBusEvent, so it must be that type or the cast
        // throws.
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        
        // see if we are the interested party
        if ( command.getAddress().equals( this.aid ) )
        {
        	this.enableAID();
        }
    }
}
