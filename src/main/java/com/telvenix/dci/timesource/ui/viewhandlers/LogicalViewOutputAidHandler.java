package com.telvenix.dci.timesource.ui.viewhandlers;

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
import com.telvenix.dci.timesource.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.timesource.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.timesource.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.timesource.ui.widgets.logicalview.LogicalOutputView;
import com.telvenix.dci.timesource.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Handles one output AID. It applies that AID's configuration, sets the AID up or removes it from
 * the initial configuration, and enables or disables it on module events addressed to it.
 */
public class LogicalViewOutputAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER {
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private LogicalOutputView viewObject;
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
	 	// anObject must be both an ILogicalViewAID and a LogicalOutputView, or a cast throws
	 	// ClassCastException.
	 	aidObject = (ILogicalViewAID) anObject;
	 	aid = aidObject.getAID();
	 	viewObject = (LogicalOutputView) anObject;
	}

	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event) {
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
			
		//	Use the configuration for this AID.
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID(aid);
		// This is an identity check against previousMsg. With no configuration for this AID the
		// view is left as it is.
		if (msgWrpr != previousMsg) {
			if (msgWrpr != null) {
				// getActiveIoc looks up the same AID on the same event again to pick the position.
				viewObject.updateConfig(getActiveIoc(configEvent, aid), msgWrpr);
			}	
		}
	}
		
	/**
	 * Returns 0 when a configuration exists for the AID, otherwise -1.
	 */
	private int getActiveIoc(LogicalViewConfigBusEvent configEvent, String aaid) {
		int active = -1;
		
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID(aaid);
		if (tmpMsgWrpr != null) {
			active = 0;
		} else {
			tmpMsgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID(aaid);
			if (tmpMsgWrpr != null)
				active = 3;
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
			// A null wrapper, a NullMessageWrapper, or any wrapper that is not an
			// IInitialConfigWrapper removes the AID.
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
		// Any status other than exactly "OK" disables the AID and drops its click action.
		// getStatus() must not be null.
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
