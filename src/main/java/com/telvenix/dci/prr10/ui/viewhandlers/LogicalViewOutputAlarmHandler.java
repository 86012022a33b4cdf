package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewAlarmBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewAlarm;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.awt.Dimension;

/**
 * Drives one alarm indicator. Initial config sets presence, enabled state and starting alarm;
 * alarm events then raise it to the highest severity over the base AID and its numbered modifiers.
 */
public class LogicalViewOutputAlarmHandler implements INavigationHandler, IComponent{

	private INodeProxy observer;
    private LogicalViewAlarm alarmObject;
    private String aid;
    protected IMessageEnvelope previousEnvelope = null; 
    protected String previousAlarm = null;
    
	@Override
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		alarmObject = (LogicalViewAlarm)object;
		aid = alarmObject.getAID();
	}
	/**
	 * A logical view contains logical view objects.  These logical view objects can be 
	 * aids, images, maps, and static text.  When something changes in Primary Memory, the 
	 * notification gets published on a BUS.  Each of the logical view objects listens on 
	 * that bus.  If they are interested in what happened, they handle it.  If not, they 
	 * ignore.  As a result, each logical view object that is interested in the message has 
	 * a handler that takes that message and determines what to do.  This is just a handler 
	 * for logical alarms.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent busEvent){
		LogicalViewInitialBusEvent event = (LogicalViewInitialBusEvent)busEvent;
		// The aid is set in initialize, which must run first.
		IMessageWrapper lConfigWrapper = event.getMessageByAID(aid);
		IMessageEnvelope evlp = event.getCurrentMessage();
		
		/* Store and remember the previous message.  This is done because there 
		 * can be multiple renotifications of the same message existing in primary memory.
		 * Therefore, only handle current messages.
		 */
		if(evlp == previousEnvelope)
			return;
		
		/* getting a wrapper is not enough.  We need to make sure we got the appropriate 
		 * version.  For example: if we got a TestWrapper when we need an initial config 
		 * wrapper, throw the message out.
		 */
		if(isValidWrapper(lConfigWrapper))
	    {
	      	if(lConfigWrapper instanceof IInitialConfigWrapper) 
	      	{
	      		setupAlarm((IInitialConfigWrapper)lConfigWrapper);
	      	}
	      	else
	      	{
	      		// We don't have what we need.  Get rid of the alarm component.
	      		removeAlarm();
	      	}
		}
		else
     		removeAlarm();
		previousEnvelope = evlp;					
	}	
	
	/**
	 * This handler has no envelope check. Every alarm event recomputes the severity, but the
	 * indicator only changes when the result differs from previousAlarm.
	 */
	public void notifyOfLogicalViewAlarmBusEvent(IBusEvent busEvent){
		LogicalViewAlarmBusEvent event = (LogicalViewAlarmBusEvent)busEvent;
		String finalAlarm = event.getAlarmByAID(aid); 
		
		/* Check each alarm modifier to see if an alarm has been created.
		 * Then must determine the highest severity alarm.  AKA The order of precedent is:
		 * 	Critical, Major, Minor, OK
		 */
		for(int i=1;i<=14;i++)
		{
			// For aid "X", the AIDs checked are "X" and then "X-1" through "X-14".
			String newAlarm =  event.getAlarmByAID(aid+"-"+i);
			// Example: base "Minor" with "X-3" at "Major" gives "Major".
			finalAlarm = determineHighestAlarm(finalAlarm,newAlarm);
		}
		
		// Switch the images if the alarm changed.
		if (finalAlarm != previousAlarm && finalAlarm != null)
		{
			// After the loop finalAlarm is never null, because two nulls combine to "OK".
			alarmObject.changeAlarm(finalAlarm);
			previousAlarm = finalAlarm;
		}
	}
	
	private void setupAlarm(IInitialConfigWrapper lConfigWrapper)
	{
		alarmObject.setRemoved(false);
		// Enabled only for an exact, case-sensitive "OK" status.
		alarmObject.setEnabled(lConfigWrapper.getStatus().equals("OK"));
		alarmObject.changeAlarm(lConfigWrapper.getHighestAlarm());
		previousAlarm = lConfigWrapper.getHighestAlarm();
	}
	
	private void removeAlarm()
	{
		alarmObject.setRemoved(true);
		alarmObject.setPreferredSize(new Dimension(1, 1)); 
	}

	private boolean isValidWrapper(IMessageWrapper wrapper)
    {
        if(wrapper == null || wrapper instanceof NullMessageWrapper)
            return false;
        return true;
    } 	
	
	/**
	 * Precedence is Critical, Major, Minor, then OK. Names compare case-insensitively and come
	 * back in canonical case. A single non-null value is returned unchanged, two unrecognized
	 * values give "OK", and two nulls give "OK". Example: ("minor", "MAJOR") gives "Major".
	 */
	private String determineHighestAlarm(String firstStr, String secondStr)
	{
		if (firstStr == null && secondStr != null)
			return secondStr;
		else if (firstStr != null && secondStr == null)
			return firstStr;
		else if (firstStr != null && secondStr != null)
		{
			if (firstStr.equalsIgnoreCase("Critical") || secondStr.equalsIgnoreCase("Critical"))
				return "Critical";
			else if (firstStr.equalsIgnoreCase("Major") || secondStr.equalsIgnoreCase("Major"))
				return "Major";
			else if (firstStr.equalsIgnoreCase("Minor") || secondStr.equalsIgnoreCase("Minor"))
				return "Minor";
			else
				return "OK";
		}
		else
			return "OK";
	}
	
	public void notifyOfDisableModuleBusEvent(IBusEvent busEvent)
	{
        DisableModuleBusEvent t = (DisableModuleBusEvent)busEvent;
        // Only events addressed to exactly this AID apply. This toggles the enabled state only;
        // removal and the alarm shown are untouched.
        if (t.getAddress().equals(this.aid))
        {
        	alarmObject.setEnabled(false);
        }
	}

	public void notifyOfEnableModuleBusEvent(IBusEvent busEvent)
	{
        DisableModuleBusEvent t = (DisableModuleBusEvent)busEvent;
        if (t.getAddress().equals(this.aid))
        {
        	alarmObject.setEnabled(true);
        }
	}
	
}
