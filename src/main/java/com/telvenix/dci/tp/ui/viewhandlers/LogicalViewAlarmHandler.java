/*
 * Keeps one logical-view alarm widget in step with bus events for the AID it was given at
 * initialize. The initial-config event decides whether the widget is shown, whether it is enabled
 * and which alarm it starts with. Alarm events then change its alarm text. Disable and enable
 * module events switch it off or on when their address matches the AID. initialize must run before
 * any listener, since each listener reads the widget and AID it stores, and the stored previous
 * envelope and alarm let repeated deliveries of the same object be skipped.
 */
package com.telvenix.dci.tp.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewAlarm;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tp.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tp.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.tp.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tp.ui.wrappers.IInitialConfigWrapper;

public class LogicalViewAlarmHandler implements INavigationHandler, IComponent
{

	private INodeProxy observer;
	
	/**
	 * Widget that receives every state change; it is also where aid and subaid are read from.
	 */
	private LogicalViewAlarm alarmObject;
	
	private String aid;
	
	// For GPS SUB AID.
	private String subaid;
				
	/**
	 * Envelope of the last initial-config event handled, compared by reference, so a new envelope
	 * object is reprocessed even if its content is equal.
	 */
	protected IMessageEnvelope previousEnvelope 	= null;
	/**
	 * Last non-null alarm string pushed to the widget by the alarm listener, compared by
	 * reference.
	 */
	protected String previousAlarm 			= null;
	
	
	// -------------------------------------------------------------------------------------------------------------------------
	// Public methods.
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public LogicalViewAlarmHandler()
	{
		
	}
	
	/**
	 * The object must be a LogicalViewAlarm or the cast throws ClassCastException; the AID is used
	 * for initial config and module commands, and the sub-AID, when non-null, for alarm lookup.
	 */
	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer 	= observer;
		this.alarmObject	= (LogicalViewAlarm)object;
		this.aid 	= ((LogicalViewAlarm)object).getAID();
		this.subaid = ((LogicalViewAlarm)object).getSubAID();
	}
	
	
	// -------------------------------------------------------------------------------------------------------------------------
	// Event listeners
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * Initial config message received from the device.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{

		LogicalViewInitialBusEvent initialEvent =(LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();

		// Only a different envelope object triggers reconfiguration; a null envelope on the first
		// call equals the initial null and is skipped.
		if(envelope != previousEnvelope)
		{
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			
			// A null lookup, a NullMessageWrapper or a wrapper of another type all mean the AID is
			// absent from this config, so the widget is marked removed.
			if(isValidWrapper(lConfigWrapper))
			{
				if(lConfigWrapper instanceof IInitialConfigWrapper)
				{
					// valid AID(configure it)...
					setupAlarm((IInitialConfigWrapper)lConfigWrapper);
				}
				else
				{
					removeAlarm();
				}
			}
			else
			{
				removeAlarm();
			}
			
			// Recorded after handling, so the same envelope delivered again leaves the widget
			// untouched.
			previousEnvelope = envelope;
		}
		
	}
	
	/**
	 * notify this handler when an alarm bus event occurs.
	 */
	public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event)
	{
		LogicalViewAlarmBusEvent alarmEvent = (LogicalViewAlarmBusEvent)event;
		
		String alarmAID;
		// A non-null sub-AID takes priority: with subaid "A" and aid "B", alarms are looked up
		// under "A"; with subaid null, under "B".
		if(subaid != null)
		{
			alarmAID = subaid;
		}
		else
		{
			alarmAID = aid;
		}
		
		String alarm = alarmEvent.getAlarmByAID(alarmAID);
		
		// A null alarm is skipped, so the widget keeps its last alarm and previousAlarm is not
		// cleared.
		if(alarm != previousAlarm)
		{
			if(alarm != null)
			{
				// Update the alarm state.
				alarmObject.changeAlarm(alarm);
				previousAlarm = alarm;
			}
		}
		
	}
	
	
	/**
	 * Un-removes the widget and enables it only when the status equals "OK" (a null status throws
	 * NullPointerException); the starting alarm comes from the highest alarm and previousAlarm is
	 * left as it was.
	 */
	private void setupAlarm(IInitialConfigWrapper wrapper)
	{
		alarmObject.setRemoved(false);
		alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
		alarmObject.changeAlarm(wrapper.getHighestAlarm());
	}
	
	private void removeAlarm()
	{
		// Only the removed flag changes; the enabled state and alarm stay as they were.
		alarmObject.setRemoved(true);
	}
	
	private boolean isValidWrapper(IMessageWrapper wrapper)
	{
		if(wrapper != null && (! (wrapper instanceof NullMessageWrapper)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
	public void notifyOfDisableModuleBusEvent(IBusEvent event)
	{
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		// Matched against the module AID, not the sub-AID; a null address throws
		// NullPointerException.
		if(command.getAddress().equals(this.aid))
		{
			this.alarmObject.setEnabled(false);
		}
	}
	public void notifyOfEnableModuleBusEvent(IBusEvent event)
	{
		// The enable event is cast to DisableModuleBusEvent, so it must be of that class or a
		// subclass or a ClassCastException is thrown.
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		if(command.getAddress().equals(this.aid))
		{
			this.alarmObject.setEnabled(true);
		}
	}
}
