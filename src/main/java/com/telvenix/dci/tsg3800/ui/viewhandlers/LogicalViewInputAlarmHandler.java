/*
 * Keeps one alarm indicator in a logical view in step with bus events. The initial-configuration
 * event shows or removes the indicator and sets its enabled state from the wrapper status. It also
 * records whether the module type starts with "3", which widens later alarm lookups. Each alarm
 * event merges the alarms reported for the AID and its suffixed sub-AIDs into the most severe one,
 * and pushes that to the indicator when it differs from the last value shown. Disable and enable
 * events for a matching address toggle only the enabled flag.
 */
package com.telvenix.dci.tsg3800.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewAlarm;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tsg3800.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.tsg3800.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tsg3800.ui.wrappers.IInitialConfigWrapper;

import java.awt.Dimension;

public class LogicalViewInputAlarmHandler implements INavigationHandler, IComponent {
	private INodeProxy observer = null;
	private LogicalViewAlarm alarmObject = null;
	private String aid;
	/**
	 * Set by setupAlarm; when true, alarm events also read the "-2" and "-3" sub-AIDs besides
	 * "-1".
	 */
	private boolean b3Port = false;

	protected IMessageEnvelope previousEnvelope = null;
	protected String previousAlarm = null;
	
	public LogicalViewInputAlarmHandler() {
		super();
	}
	
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		alarmObject = (LogicalViewAlarm)object;
		aid = alarmObject.getAID();
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		if (envelope != previousEnvelope) {
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			if (isValidWrapper(lConfigWrapper)) {
				if (lConfigWrapper instanceof IInitialConfigWrapper) {
					setupAlarm((IInitialConfigWrapper)lConfigWrapper);
				}
				else {
					removeAlarm();
					}
				}
			else {
				removeAlarm();
				}
			previousEnvelope = envelope;
			}
		}
	
	public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event) {
		LogicalViewAlarmBusEvent alarmEvent = (LogicalViewAlarmBusEvent)event;
		String highestAlarm = alarmEvent.getAlarmByAID(aid);
		// Severity is folded pairwise: for example, the AID reporting "Minor" and "-1" reporting
		// "Major" gives "Major"; with b3Port set, a "-3" of "Critical" would then win.
		highestAlarm = determineHighestAlarm(highestAlarm, alarmEvent.getAlarmByAID(aid + "-1"));
		if (b3Port) {
			highestAlarm = determineHighestAlarm(highestAlarm, alarmEvent.getAlarmByAID(aid + "-2"));
			highestAlarm = determineHighestAlarm(highestAlarm, alarmEvent.getAlarmByAID(aid + "-3"));
			}
		// A null result leaves the indicator at its last value; the compare is by reference, so
		// the same String object is not pushed twice.
		if ((highestAlarm != previousAlarm) && (highestAlarm != null)) {
			alarmObject.changeAlarm(highestAlarm);
			previousAlarm = highestAlarm;
			}
		}

	private void setupAlarm(IInitialConfigWrapper wrapper) {
		alarmObject.setRemoved(false);
		alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
		b3Port = is3Port(wrapper);
		// The indicator starts from the wrapper's highest alarm, before any alarm event arrives.
		alarmObject.changeAlarm(wrapper.getHighestAlarm());
		}
	
	private void removeAlarm() {
		alarmObject.setRemoved(true);
		// A one by one pixel preferred size makes a removed indicator ask for almost no room in
		// layout.
		alarmObject.setPreferredSize(new Dimension(1, 1));
		}

	private boolean isValidWrapper(IMessageWrapper wrapper) {
		if (wrapper == null || wrapper instanceof NullMessageWrapper) {
			return false;
			}
		return true;
		}
	
	private boolean is3Port(IInitialConfigWrapper wrapper) {
		String portType = wrapper.getType();
		if (portType.startsWith("3")) {
			return true;
			}
		return false;
		}

	/**
	 * Returns the more severe of two alarms, ranked Critical, Major, Minor and matched
	 * case-insensitively; if only one is non-null it is returned unchanged, and if both are null
	 * or neither matches a known level the result is "OK".
	 */
	private String determineHighestAlarm(String alarm1, String alarm2) {
		if (alarm1 == null && alarm2 != null) {
			return alarm2;
			}
		if (alarm1 != null && alarm2 == null) {
			return alarm1;
			}
		if (alarm1 != null && alarm2 != null) {
			if (alarm1.equalsIgnoreCase("Critical") || alarm2.equalsIgnoreCase("Critical"))
				return "Critical";
			if (alarm1.equalsIgnoreCase("Major") || alarm2.equalsIgnoreCase("Major"))
				return "Major";
			if (alarm1.equalsIgnoreCase("Minor") || alarm2.equalsIgnoreCase("Minor"))
				return "Minor";
			}
		return "OK";
		}
	
	public void notifyOfDisableModuleBusEvent(IBusEvent event) {
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		if (command.getAddress().equals(aid)) {
			alarmObject.setEnabled(false);
		}
	}

	public void notifyOfEnableModuleBusEvent(IBusEvent event) {
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		if (command.getAddress().equals(aid)) {
			alarmObject.setEnabled(true);
		}
	}
}
