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
import com.telvenix.dci.timesource.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.timesource.ui.widgets.logicalview.LogicalIocView;
import com.telvenix.dci.timesource.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Handles the IOC AID. Configuration and initial events mark the AID as not removed and pass data
 * to the IOC view or set its sub type.
 */
public class LogicalViewIocAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER {
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private LogicalIocView viewObject;
	private String aid;
	protected ILogicalViewConfigMsgWrapper msg = null;
	protected ILogicalViewConfigMsgWrapper previousMsg = null;
	protected IMessageEnvelope previousEnvelope = null;
	protected IMessageEnvelope envelope = null;

	/**
	* Take object that are unique to this instance and use method 
	* initialize to set them.  In this case we have set the view
	* object and the "parent" object.  This one is the observer.
	* Also used for AID object and the AID name.
	*/
	@Override
	public void initialize(INodeProxy anObserver, ILogicalViewObject anObject) {
	 	observer = anObserver;
	 	// anObject must be both an ILogicalViewAID and a LogicalIocView, or a cast throws
	 	// ClassCastException.
	 	aidObject = (ILogicalViewAID) anObject;
	 	aid = aidObject.getAID();
	 	viewObject = (LogicalIocView) anObject;
	}

	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event) {
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
			
		//	Use the configuration for this AID.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID(aid);
		// This is an identity check against previousMsg. Only a non-null configuration for this
		// AID un-removes it before the view update.
		if (msgWrpr != previousMsg) {
			if (msgWrpr != null) {
				aidObject.setRemoved(false);
				viewObject.updateConfig(msgWrpr);
			}	
		}
	}
		
	/**
	 * This message is called when a LogicalObjectInitialBusEvent
	 * is thrown.  It sets the sub type of the AID object from the
	 * initial configuration and keeps the AID shown.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;
		
		// The envelope is kept in a protected field instead of a local, so it stays readable after
		// the call.
		envelope = initialEvent.getCurrentMessage();
		if (envelope != previousEnvelope) {
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			// A valid wrapper is passed to setupAID, so it is expected to be an
			// IInitialConfigWrapper.
			if (isValidWrapper(lConfigWrapper)) {
				if (lConfigWrapper instanceof IInitialConfigWrapper) {
					setupAID((IInitialConfigWrapper) lConfigWrapper);
				} else {
					setupAID((IInitialConfigWrapper) lConfigWrapper);
				}
			} else {
					removeAID();
			}
			// This is recorded only after setupAID returns, so if setup throws, the same envelope
			// is handled again.
			previousEnvelope = envelope;
		}
	}

	/**
	 * Status is not checked here, so the enabled state and click command stay as they were.
	 */
	private void setupAID(IInitialConfigWrapper wrapper) {
		aidObject.setRemoved(false);
		aidObject.setSubType(wrapper.getType());
	}

	private void removeAID() {
	    aidObject.setRemoved(true);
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
