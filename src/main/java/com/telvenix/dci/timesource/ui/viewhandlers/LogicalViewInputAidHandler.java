package com.telvenix.dci.timesource.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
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
import com.telvenix.dci.timesource.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.timesource.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.timesource.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.timesource.ui.widgets.logicalview.LogicalInputView;
import com.telvenix.dci.timesource.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Handles one input AID. It applies that AID's configuration, sets the AID up or removes it from
 * the initial configuration, and enables or disables it on module events addressed to it.
 */
public class LogicalViewInputAidHandler implements INavigationHandler, IComponent, ITIMESOURCE {
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private LogicalInputView viewObject;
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
	 	// anObject must be both an ILogicalViewAID and a LogicalInputView, or a cast throws
	 	// ClassCastException.
	 	aidObject = (ILogicalViewAID) anObject;
	 	aid = aidObject.getAID();
	 	viewObject = (LogicalInputView) anObject;
	}

	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event) {
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
			
		//	Use the configuration for this AID.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID(aid);
		// This is an identity check against previousMsg. With no configuration for this AID the
		// view is left as it is.
		if (msgWrpr != previousMsg) {
			if (msgWrpr != null) {
				viewObject.updateConfig(getActiveInput(configEvent, aid), msgWrpr);
			}	
		}
	}
		
	/**
	 * Maps the AID of the configuration to an input index, 5 if unknown.
	 */
	private int getActiveInput(LogicalViewConfigBusEvent configEvent, String aaid) {
		// 5 is the fallback for a missing message or an AID outside the list. Known AIDs map to 0
		// through 4, so "SPAN-B" gives 2.
		int active = 5;
		
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID(aaid);
		if (tmpMsgWrpr != null) {
			// Matching uses the AID carried inside the message and is case-sensitive.
			if (tmpMsgWrpr.getAID().equals("GPS"))
				active = 0;
			else if (tmpMsgWrpr.getAID().equals("SPAN-A"))
				active = 1;
			else if (tmpMsgWrpr.getAID().equals("SPAN-B"))
				active = 2;
			else if (tmpMsgWrpr.getAID().equals("RO-A"))
				active = 3;
			else if (tmpMsgWrpr.getAID().equals("RO-B"))
				active = 4;
		}
		return active;
	}
	/**
	 * This message is called when a LogicalObjectInitialBusEvent
	 * is thrown.  It sets the sub type and the state of the AID object.
	 * If there is no valid initial configuration the AID is removed.
	 * If the status != OK the AID is disabled.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;
		
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		// The same envelope instance as last time counts as already handled. Only a new envelope
		// reapplies setup or removal.
		if (envelope != previousEnvelope) {
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			// A non-null wrapper that is not an IInitialConfigWrapper gets the same removal as a
			// missing one.
			if (isValidWrapper(lConfigWrapper)) {
				if (lConfigWrapper instanceof IInitialConfigWrapper) {
					setupAID((IInitialConfigWrapper) lConfigWrapper);
				} else {
					removeAID();
				}
			} else {
				removeAID();
			}
			
			
			// This is recorded after handling, so if setupAID throws, the same envelope is
			// processed again next time.
			previousEnvelope = envelope;
		}
	}

	private void setupAID(IInitialConfigWrapper wrapper) {
		aidObject.setRemoved(false);
		aidObject.setSubType(wrapper.getType());
		// Any status other than exactly "OK" disables the AID and replaces its click action with a
		// NullCommand. getStatus() must not be null.
		if (wrapper.getStatus().equals("OK")) {
			aidObject.setEnabled(true);
		} else {
			aidObject.setEnabled(false);
		    aidObject.setClickCommand(new NullCommand());
		}
	}

	private void removeAID() {
	    aidObject.setRemoved(true);
	    aidObject.setClickCommand(new NullCommand());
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

	private void disableAID() {
 	    aidObject.setEnabled(false);
	    aidObject.setClickCommand(new NullCommand());
	}
	private void enableAID() {
 	    aidObject.setEnabled(true);
	}
	public void notifyOfDisableModuleBusEvent(IBusEvent event) {
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		if (command.getAddress().equals(aid))
			disableAID();
	}
	public void notifyOfEnableModuleBusEvent(IBusEvent event) {
		// The enable event is also cast to DisableModuleBusEvent, and only its address is read.
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		if (command.getAddress().equals(aid))
			enableAID();
	}
}
