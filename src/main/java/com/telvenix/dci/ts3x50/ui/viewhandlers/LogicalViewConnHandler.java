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
import com.telvenix.dci.ts3x50.ui.widgets.logicalview.LogicalConnectorView;
import com.telvenix.dci.ts3x50.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Description:
 * To update the logical view connector:
 *   - Update the line actives based on what is received from the HUB
 */
public class LogicalViewConnHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	
	private LogicalConnectorView viewObject;
	private String aid;

	protected ILogicalViewConfigMsgWrapper msg = null;
	protected ILogicalViewConfigMsgWrapper previousMsg = null;
	
	protected IMessageEnvelope previousEnvelope = null;
	
	/**
	 * initialize( nodeProxy, viewObject )
	 * 
	 * viewObject is a Logical Connector object.  To use the Connector object
	 * a cast to a Connector Object class is required.
	 */
	@Override
	public void initialize(INodeProxy observer,ILogicalViewObject object)
	{
		// The object must implement both ILogicalViewAID and LogicalConnectorView, or one of these
		// casts throws ClassCastException.
		this.observer = observer;
		this.aidObject = (ILogicalViewAID)object;
		// The AID is read once here; later changes on the object are not picked up.
		this.aid = aidObject.getAID();
		this.viewObject = (LogicalConnectorView)object;
	}
	
	
	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event)
	{
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
		// The connector always follows the "SYS" message, not a message for this handler's own
		// AID.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper) configEvent
				.getMessageByAID("SYS");

		// if we have an update then process it.
		if (msgWrpr != previousMsg && msgWrpr != null)
		{
			/* Update the connector line */
			this.viewObject.setActivePosition(this.getActiveInput(configEvent));
		}
	}

	
	// Determine which reference input is active.
	private int getActiveInput(LogicalViewConfigBusEvent configEvent)
	{
		// -1 stays when there is no "SYS" message or its reference input is not recognized, and it
		// is passed on unchanged to setActivePosition.
		int active = -1;
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = null;
		
		tmpMsgWrpr = configEvent.getMessageByAID("SYS");
		if(tmpMsgWrpr != null)
		{
			// Positions are GPS 0, PRS 1, INP1 2, INP2 3; matching is case-sensitive, and a null
			// reference input throws NullPointerException.
			if (tmpMsgWrpr.getRefInput().equals("GPS"))
				active = 0;
			else if (tmpMsgWrpr.getRefInput().equals("PRS"))
				active = 1;
			else if (tmpMsgWrpr.getRefInput().equals("INP1"))
				active = 2;
			else if (tmpMsgWrpr.getRefInput().equals("INP2"))
				active = 3;
		}

		return active;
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
