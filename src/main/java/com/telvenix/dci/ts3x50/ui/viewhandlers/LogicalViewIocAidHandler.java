package com.telvenix.dci.ts3x50.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ts3x50.ui.widgets.logicalview.LogicalIocView;
import com.telvenix.dci.ts3x50.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

public class LogicalViewIocAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	
	private LogicalIocView viewObject;
	private String aid;

	protected ILogicalViewConfigMsgWrapper msg = null;
	protected ILogicalViewConfigMsgWrapper previousMsg = null;
	
	protected IMessageEnvelope previousEnvelope = null;
	
	protected IMessageEnvelope envelope = null;
	
	/**
	 * initialize( nodeProxy, viewObject )
	 * 
	 */
	@Override
	public void initialize(INodeProxy observer,ILogicalViewObject object)
	{
		// Init the instance variables.
		this.observer = observer;
		
		// Convert the object to a known object
		this.aidObject = (ILogicalViewAID)object;
		
		this.aid = aidObject.getAID();
		
		// The object must implement both ILogicalViewAID and LogicalIocView, or a cast here throws
		// ClassCastException.
		this.viewObject = (LogicalIocView)object;
	}
	
	
	/**
	 * notifyOfLogicalViewConfigBusEvent receives logical config messages 
	 * for this AID and updates the IOC view with them.
	 */
	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event)
	{
		// Get the event that was sent.
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
		// get the message wrapper.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper) configEvent
				.getMessageByAID(this.aid);

		// if we have an update then process it.
		if (msgWrpr != previousMsg && msgWrpr != null)
		{
			// A config message for this AID clears the removed flag before the view is updated,
			// even if the initial event removed nothing.
			this.aidObject.setRemoved(false);
			/* Update the IOC view */
			this.viewObject.updateConfig(msgWrpr);
		}
	}
	
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		// Kept in a field, so the last envelope seen stays available after the call.
		this.envelope = initialEvent.getCurrentMessage();
		
		// Compared by reference; an envelope object already handled is skipped.
		if( this.envelope != previousEnvelope)
		{
			// Get the specific module that we need.
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(this.aid);

			if(isValidWrapper(lConfigWrapper))
			{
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
			previousEnvelope = this.envelope;
		}
	}
	

	/**
	 * Never marks the AID removed; it only clears the removed flag and sets the subtype.
	 */
	private void setupAID(IInitialConfigWrapper wrapper)
	{
		this.aidObject.setRemoved(false);
		this.aidObject.setSubType(wrapper.getType());
	}
	
	private void removeAID()
	{
		this.aidObject.setRemoved(true);
	}
	
	private boolean isValidWrapper( IMessageWrapper wrapper )
	{
		if (wrapper != null && !(wrapper instanceof NullMessageWrapper))
		{
			return true;
		}
		return false;
	}
}
