/*
 * Keeps one logical-view alarm widget in step with bus events for its AID. Initial-configuration
 * events decide whether the widget is shown and enabled, and set its highest alarm. Alarm events
 * then push later alarm changes. initialize must run first, because both handlers read the widget
 * and the IDs it stores.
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

public class LogicalViewAlarmHandler implements INavigationHandler, IComponent
{

	private INodeProxy observer;
	private LogicalViewAlarm alarmObject;
	private String aid;
	private String subaid;
	/**
	 * Starts as null, so a first initial event with no wrapper for this AID leaves the widget as
	 * it was.
	 */
	protected IMessageWrapper previousInitialMessageData = null;
	protected String previousAlarm = null;

	public LogicalViewAlarmHandler()
	{
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer = observer;
		alarmObject = (LogicalViewAlarm) object;
		aid = alarmObject.getAID();
		subaid = alarmObject.getSubAID();
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{

		// Extract the LogicalViewInitialBusEvent from the payload.
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;

		// Extract the element data (LogicalConfigWrapper) for "this" AID.
		IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);

		// Only a wrapper object different from the last one handled, compared by reference,
		// triggers an update. A null wrapper, a NullMessageWrapper, or a wrapper that is not an
		// IInitialConfigWrapper hides the widget.
		if (lConfigWrapper != previousInitialMessageData)
		{
			// If configWrapper is valid,
			if (isValidWrapper(lConfigWrapper))
			{
				// If lConfigWrapper is type IInitialConfigWrapper,
				if (lConfigWrapper instanceof IInitialConfigWrapper)
				{
					this.setupAlarm((IInitialConfigWrapper) lConfigWrapper);
				}
				else
				{
					this.removeAlarm();
				}
			}
			else
			{
				this.removeAlarm();
			}
			// This is recorded even when the widget was hidden, so the same wrapper arriving again
			// is skipped.
			previousInitialMessageData = lConfigWrapper;
		}

	}

	public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event)
	{
		// Extract the LogicalViewAlarmBusEvent from the payload.
		LogicalViewAlarmBusEvent alarmEvent = (LogicalViewAlarmBusEvent) event;

		// Extract the alarm string from the event.
		String alarmAID, alarm;
		// A set sub-AID takes precedence: when both aid and subaid are set, the alarm is looked up
		// by subaid only.
		if (subaid != null)
		{
			alarmAID = subaid;
		}
		else
		{
			alarmAID = aid;
		}
		alarm = alarmEvent.getAlarmByAID(alarmAID);

		// If the new alarm is different than the previous alarm, set alarm.
		if ((alarm != previousAlarm) && (alarm != null))
		{
			// A null alarm, or the same String object as the one last applied, leaves the widget
			// unchanged.
			alarmObject.changeAlarm(alarm);
			previousAlarm = alarm;
		}
	}

	private void setupAlarm(IInitialConfigWrapper wrapper)
	{
		alarmObject.setRemoved(false);
		// The widget is enabled only when the status equals OK. The highest alarm from the initial
		// data is shown at once, before any alarm event arrives.
		alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
		alarmObject.changeAlarm(wrapper.getHighestAlarm());
	}

	private void removeAlarm()
	{
		alarmObject.setRemoved(true);
	}

	private boolean isValidWrapper(IMessageWrapper wrapper)
	{
		boolean isValid = false;

		if ((wrapper != null) && !(wrapper instanceof NullMessageWrapper))
		{
			isValid = true;
		}

		return isValid;
	}

	public void notifyOfDisableModuleBusEvent(IBusEvent event)
	{
		// Nothing to do here.
	}

}
