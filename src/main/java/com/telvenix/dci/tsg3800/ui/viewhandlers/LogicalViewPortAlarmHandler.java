/*
 * Keeps one port alarm indicator in step with bus events. Configuration is looked up by the
 * widget's AID, and the port number comes from its separate sub-AID. A new initial-configuration
 * message shows the indicator only if the wrapper is a config wrapper that includes that port, and
 * otherwise removes it. Alarm events are looked up under "AID-subAID", or the bare AID when there
 * is no sub-AID, and the value is pushed to the indicator when it changes. Disable and enable
 * events for the AID toggle only its enabled flag.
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

public class LogicalViewPortAlarmHandler implements INavigationHandler, IComponent {
	private INodeProxy observer = null;
	private LogicalViewAlarm alarmObject = null;
	private String aid;
	/**
	 * Port number as text; when null, alarms use the bare AID and isPortIncluded treats the port
	 * as excluded.
	 */
	private String subaid;

	protected IMessageEnvelope previousEnvelope = null;
	protected String previousAlarm = null;

	public LogicalViewPortAlarmHandler() {
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		alarmObject = (LogicalViewAlarm)object;
		aid = alarmObject.getAID();
		subaid = alarmObject.getSubAID();
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event) {
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		if (envelope != previousEnvelope) {
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			if (isValidWrapper(lConfigWrapper)) {
				if (lConfigWrapper instanceof IInitialConfigWrapper) {
					if (isPortIncluded((IInitialConfigWrapper)lConfigWrapper))
						setupAlarm((IInitialConfigWrapper)lConfigWrapper);
					else
						removeAlarm();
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
		String alarmAID;
		// For example, AID "X" with sub-AID "2" looks up "X-2".
		if (subaid != null)
			alarmAID = aid + "-" + subaid;
		else
			alarmAID = aid;
		String alarm = alarmEvent.getAlarmByAID(alarmAID);
		// Only this port's alarm is shown, with no merging across sub-AIDs; a null value leaves
		// the last one in place.
		if ((alarm != previousAlarm) && (alarm != null)) {
			alarmObject.changeAlarm(alarm);
			previousAlarm = alarm;
			}
		}

	private void setupAlarm(IInitialConfigWrapper wrapper) {
		alarmObject.setRemoved(false);
		alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
		// The indicator starts from the wrapper's highest alarm until an alarm event for this port
		// brings a different value.
		alarmObject.changeAlarm(wrapper.getHighestAlarm());
		}
	
	private void removeAlarm() {
		alarmObject.setRemoved(true);
		alarmObject.setPreferredSize(new Dimension(1, 1));
		}

	private boolean isValidWrapper(IMessageWrapper wrapper) {
		if (wrapper == null || wrapper instanceof NullMessageWrapper) {
			return false;
			}
		return true;
		}

	private boolean isPortIncluded(IInitialConfigWrapper wrapper) {
		String portType = wrapper.getType();
		String portNumber = subaid;
		try {
			// A null or non-numeric sub-AID makes parseInt throw NumberFormatException, and the
			// port is then treated as not included.
			int currentPort = Integer.parseInt(portNumber);
			// Types starting with "3" accept port numbers up to 3; other types accept only port 1.
			if (portType.startsWith("3")) {
				if (currentPort <= 3)
					return true;
				else
					return false;
				}
			else {
				if (currentPort == 1)
					return true;
				else
					return false;
				}
			}
		catch (NumberFormatException nfe) {
			return false;
			}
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
