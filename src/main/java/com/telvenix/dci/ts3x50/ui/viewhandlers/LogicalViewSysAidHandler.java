package com.telvenix.dci.ts3x50.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.ts3x50.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.ts3x50.ui.widgets.logicalview.LogicalModeView;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Drives the mode view from the "SYS" message, whatever AID the view object was given.
 */
public class LogicalViewSysAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	
	private LogicalModeView viewObject;
	private String aid;

	protected ILogicalViewConfigMsgWrapper msg = null;
	protected ILogicalViewConfigMsgWrapper previousMsg = null;
	
	protected IMessageEnvelope previousEnvelope = null;
	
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
		
		// The AID is stored here, but config updates are always looked up under "SYS".
		this.aid = aidObject.getAID();
		
		// The object must implement both ILogicalViewAID and LogicalModeView, or a cast here
		// throws ClassCastException.
		this.viewObject = (LogicalModeView)object;
	}
	
	
	/**
	 * notifyOfLogicalViewConfigBusEvent receives logical config messages 
	 * for the system AID and updates the mode view with them.
	 */
	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event)
	{
		// Get the event that was sent.
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
		// get the message wrapper.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper) configEvent
				.getMessageByAID("SYS");

		// if we have an update then process it.
		if (msgWrpr != previousMsg && msgWrpr != null)
		{
			/* Update the mode view */
			this.viewObject.updateConfig(msgWrpr);
		}
	}
}
