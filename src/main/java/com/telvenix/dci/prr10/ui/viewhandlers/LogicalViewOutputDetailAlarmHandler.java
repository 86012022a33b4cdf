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

/**
 * Mirrors one output's state onto a LogicalViewAlarm. The LConfig reply decides whether it is
 * shown or removed and whether it is enabled, and alarm events set its level. The object's AID
 * carries a type prefix and an output number.
 */
public class LogicalViewOutputDetailAlarmHandler implements INavigationHandler, IComponent
{
    private INodeProxy observer;
    private LogicalViewAlarm alarmObject;
    private String aid;
    private String type;
    protected IMessageEnvelope previousEnvelope = null;
    protected String previousAlarm = null;
    
    public LogicalViewOutputDetailAlarmHandler()
    {}
    
    /**
     * Called to tell this navigation handler its ILogicalViewObject.
     * @param observer
     * @param object
     */
    public void initialize(INodeProxy observer, ILogicalViewObject object)
    {
        this.observer = observer;
        this.alarmObject = (LogicalViewAlarm)object;
        String subtype = alarmObject.getAID();
        int index = subtype.indexOf("-");
        if (index > 0)
        {
            //the prefix is the type, the number is mapped onto the OTP aid
            type = subtype.substring(0, index);
            // substring(index) keeps the hyphen, so "ABC-3" gives type "ABC" and aid "OTP-3". A
            // hyphen at index 0, or no hyphen at all, falls to the else branch, which uses the
            // whole string for both.
            aid = "OTP" + subtype.substring(index);
        }
        else
        {
            type = subtype;
            aid =subtype;
        }
    }
    
    
   /**
     * Called to process a LogicalViewInitialBusEvent for the NodeProxy
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
    {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageWrapper lConfigWrapper =  initialEvent.getMessageByAID(aid);
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();
        // Envelopes are compared by identity, so an event carrying the same message object again
        // is ignored and setup runs once per message.
        if(envelope != previousEnvelope)
        {
            //If the node if offline, the LConfig object is NullMessageWrapper.
            //We must handle that by checking.
            if (isValidWrapper(lConfigWrapper))
            {
                //Non-merged view case where all stations are selected.	
                if (lConfigWrapper instanceof IInitialConfigWrapper)
                {
                    // The reply's AID must start with this object's prefix. A reply for another
                    // kind of output hides the alarm.
                    if((lConfigWrapper.getAID().startsWith(type)))
                    {
                        setupAlarm((IInitialConfigWrapper)lConfigWrapper);
                    }
                    else
                    {
                        removeAlarm();
                    }
                }
                else
                {
                    //this is a View Wrapper aggregating all names
                    //assume removed
                    removeAlarm();
                }
            } 
            else
            {
                //this is NullMessageWrapper for offline nodes
                //which have aggregated IOutputViewWrappers
                //we should disbale/remove the alarm
                removeAlarm();
            }
            // Recorded after every branch so that no outcome, including removal, is repeated for
            // the same message.
            previousEnvelope = envelope;
        }
        
    }
    
    /**
     * Called to process a LogicalViewAlarmBusEvent for the NodeProxy
     */
    public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event)
    {
        LogicalViewAlarmBusEvent alarmEvent = (LogicalViewAlarmBusEvent)event;
		String alarm =  alarmEvent.getAlarmByAID(aid);
		//if we find an alarm and the alarm object is not null and not the same 
		//change the alarm on the map
		if (alarm != previousAlarm && alarm != null)
		{
		    alarmObject.changeAlarm(alarm);
		    previousAlarm = alarm;
		}
    }
    
    
    
    /**
     * Called to setup the alarm.  
     * @param wrapper is the LConfig command.
     */
    private void setupAlarm(IInitialConfigWrapper wrapper)
    {
        alarmObject.setRemoved(false);
        // Only an exact, case-sensitive "OK" status enables the alarm. Any other status leaves it
        // visible but disabled.
        alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
        alarmObject.changeAlarm(wrapper.getHighestAlarm());
    }
    
    /**
     * Called to remove the alarm.  
     */
    private void removeAlarm()
    {
        // Only the removed flag changes. The enabled state and alarm level are kept for when the
        // output reappears.
        alarmObject.setRemoved(true);
    }
    
    private boolean isValidWrapper(IMessageWrapper wrapper)
    {
        if (wrapper == null || wrapper instanceof NullMessageWrapper)
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * Called to process a DisableModuleBusEvent for the NodeProxy.  Finds out if this
     * originated from or is targeted to this NodeProxy and if so, disables the AID.
     */
    public void notifyOfDisableModuleBusEvent(IBusEvent event)
    {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        // Matched against the mapped aid, so for an object AID of "ABC-3" the event address must
        // be "OTP-3".
        if (command.getAddress().equals(aid))
        {
            alarmObject.setEnabled(false);
        }
    }
    
    /**
     * Called to process an enable module event for the NodeProxy.  Finds out if this
     * originated from or is targeted to this NodeProxy and if so, enables the AID.
     */
    public void notifyOfEnableModuleBusEvent(IBusEvent event)
    {
        DisableModuleBusEvent command = (DisableModuleBusEvent)event;
        if (command.getAddress().equals(aid))
        {
            alarmObject.setEnabled(true);
        }
    }
}
