/*
 * Keeps one logical-view alarm object in step with bus events for a single AID. initialize must
 * run first: it stores the observer, casts the view object to LogicalViewAlarm and reads its AID,
 * which both notify methods use to pick their entry out of an event. Initial events clear the
 * removed flag when the message for that AID is a different object from the last one seen. Alarm
 * events push a non-null alarm string when it is a different object from the last one applied.
 */
package com.telvenix.dci.ot21.ui.viewhandlers;

import com.telvenix.dci.ot21.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.ot21.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ot21.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewAlarm;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

/**
 * The handler for the Network Element alarms in the Network Element pop up
 * window.
 */

public class LogicalViewSysAlarmHandler implements  INavigationHandler, IComponent {
	

	/**
	 * Last wrapper seen for this AID, compared by identity; starting at null means a first
	 * non-null wrapper always counts as new.
	 */
	protected IMessageWrapper previousInitialMessageData = null;
	protected String previousAlarm  = null;

	private LogicalViewAlarm alarmObject = null;
	private String aid;
	private String subaid;
	private INodeProxy observer = null;

	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		// Throws ClassCastException unless the view object is a LogicalViewAlarm; aid is fixed
		// here and never refreshed afterwards.
		alarmObject = (LogicalViewAlarm) object;
		aid = alarmObject.getAID();		
	}

	public void notifyOfDisableModuleBusEvent(IBusEvent event) {

	}
	
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event){
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;
		IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
		
		// Null equals the initial value, so an event with no message for this AID leaves the alarm
		// untouched.
		if ( lConfigWrapper != previousInitialMessageData ){	
			alarmObject.setRemoved(false);
			previousInitialMessageData = lConfigWrapper;
		}	
	}
	
	public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event){
		LogicalViewAlarmBusEvent alarmEvent= (LogicalViewAlarmBusEvent)event;
		String alarm = alarmEvent.getAlarmByAID(aid);
		// A null alarm is skipped and previousAlarm is kept, so the next non-null string is still
		// compared with the last applied one.
		if(alarm!=previousAlarm && alarm!=null){
			alarmObject.changeAlarm(alarm);
			previousAlarm = alarm;
		}
	}
	
	private void setupAlarm(IInitialConfigWrapper wrapper) {
		alarmObject.setRemoved(false);
		// Enabled only when the status is exactly "OK", case-sensitive.
		alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
		alarmObject.changeAlarm(wrapper.getHighestAlarm());
	}
	
	private void removeAlarm() {
		
		alarmObject.setRemoved(true);
		
	}

	private boolean isValidWrapper(IMessageWrapper wrapper) {
		// Both a null reference and a NullMessageWrapper count as invalid.
		if ( wrapper != null && !(wrapper instanceof NullMessageWrapper) ) {
			return true;			
		}
		return false;
	}
}
