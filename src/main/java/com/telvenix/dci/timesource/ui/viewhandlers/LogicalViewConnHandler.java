package com.telvenix.dci.timesource.ui.viewhandlers;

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
import com.telvenix.dci.timesource.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.timesource.ui.widgets.logicalview.LogicalConnectorView;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Drives the connector view from the SYS configuration. The SYS reference input selects the active
 * connector position.
 */
public class LogicalViewConnHandler implements INavigationHandler, IComponent, ITIMEPROVIDER {
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private LogicalConnectorView viewObject;
	private String aid;
	protected ILogicalViewConfigMsgWrapper msg = null;
	protected ILogicalViewConfigMsgWrapper previousMsg = null;
	protected IMessageEnvelope previousEnvelope = null;

	/**
	* Take object that are unique to this instance and use method 
	* initialize to set them.  In this case we have set the view
	* object and the "parent" object.  This one is the observer.
	* Also used for AID object and the AID name.
	*/
	@Override
	public void initialize(INodeProxy anObserver, ILogicalViewObject anObject) {
	 	observer = anObserver;
	 	// anObject must be both an ILogicalViewAID and a LogicalConnectorView, or a cast throws
	 	// ClassCastException.
	 	aidObject = (ILogicalViewAID) anObject;
	 	aid = aidObject.getAID();
	 	viewObject = (LogicalConnectorView) anObject;
	}

	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event) {
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
			
		//	The SYS configuration drives this view; update only when
		//	the message differs from the previous one.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID("SYS");
		// This is an identity comparison against previousMsg. A null SYS message leaves the view
		// unchanged.
		if (msgWrpr != previousMsg) {
			if (msgWrpr != null) {
				// getActiveInput looks up SYS again on the same event, so both lookups see the
				// same message.
				viewObject.setActivePosition(getActiveInput(configEvent));
			}	
		}
	}
		
	/**
	 * Maps the SYS reference input to a connector position, -1 if unknown.
	 */
	private int getActiveInput(LogicalViewConfigBusEvent configEvent) {
		// -1 stands for no SYS message or an unrecognised reference input. Example: "INP1" gives
		// position 2.
		int active = -1;
		
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID("SYS");
		if (tmpMsgWrpr != null) { 
			// The match is exact and case-sensitive, and getRefInput() must not return null.
			if (tmpMsgWrpr.getRefInput().equals("GPS"))
				active = 0;
			else if (tmpMsgWrpr.getRefInput().equals("PRS"))
				active = 1;
			else if (tmpMsgWrpr.getRefInput().equals("INP1"))
				active = 2;
			else if (tmpMsgWrpr.getRefInput().equals("INP2"))
				active = 3;
		}
		System.out.println("getActiveInput---------" + active);
		return active;
	}

	private boolean isValidWrapper(IMessageWrapper wrapper) {
		if (wrapper == null) {
			return false;
		}
		
		if (wrapper instanceof NullMessageWrapper) {
			return false;
		}
		return true;
	}
}
