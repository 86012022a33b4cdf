package com.telvenix.dci.timesource.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.timesource.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.timesource.ui.widgets.logicalview.LogicalModeView;
import com.telvenix.dci.timesource.ui.wrappers.ILogicalViewConfigMsgWrapper;

/**
 * Feeds the mode view from the SYS configuration, whichever AID this handler was initialised with.
 */
public class LogicalViewSysAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER {
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	private LogicalModeView viewObject;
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
	 	// anObject must be both an ILogicalViewAID and a LogicalModeView, or a cast throws
	 	// ClassCastException.
	 	aidObject = (ILogicalViewAID) anObject;
	 	aid = aidObject.getAID();
	 	viewObject = (LogicalModeView) anObject;
	}

	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event) {
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent) event;
			
		//  SYS for System
		ILogicalViewConfigMsgWrapper msgWrpr = (ILogicalViewConfigMsgWrapper)configEvent.getMessageByAID("SYS");
		// This is an identity check against previousMsg. A null SYS message leaves the mode view
		// unchanged.
		if (msgWrpr != previousMsg) {
			if (msgWrpr != null) {
				viewObject.updateConfig(msgWrpr);
			}	
		}
	}
}
