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
 * @cond DOX_FILE 
 */

/**
 *
 * This class is responsible for updating the LogicalViewAlarm objects.  It reacts
 * upon receiving a <code>LogicalViewInitialBusEvent</code> or a 
 * <code>LogicalViewAlarmBusEvent</code>.
 */

public class LogicalViewAlarmHandler implements INavigationHandler, IComponent{
    private INodeProxy observer;
    private LogicalViewAlarm alarmObject;
    private String aid;
    private String subaid;
    
    /**
     * Both fields are compared by reference, not by content.
     */
    protected IMessageEnvelope previousEnvelope = null;	
    protected String previousAlarm = null;

    /**
     * This method stores the object and component needed by the handler
     */    
    public void initialize(INodeProxy observer, ILogicalViewObject object){
        this.observer = observer;
        alarmObject = (LogicalViewAlarm)object;
        aid = alarmObject.getAID();
        subaid = alarmObject.getSubAID();
    } 

    /**
     * This method receives a <code>LogicalViewInitialBusEvent</code> and changes
     * the alarm graphic based on the highest alarm of the configuration wrapper.
     * Because this method may be called more than once per envelope, the envelope
     * is stored and compared to current event being handled. If different, it is
     * continued.  If no configuration wrapper was found, the
     * alarm object is removed.  
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event){

        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        // Looked up before the envelope check, so a repeated envelope still costs a lookup but
        // changes nothing.
        IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();

        // The same envelope object as last time was already handled and is skipped, even if its
        // contents changed.
        if(envelope != previousEnvelope){
            
            if(isValidWrapper(lConfigWrapper)){
            if(lConfigWrapper instanceof IInitialConfigWrapper)
                setupAlarm((IInitialConfigWrapper)lConfigWrapper);
            else
                removeAlarm();
            }else
                removeAlarm();
            
            previousEnvelope = envelope;
        }
    }

    /**
     * This method receives a <code>LogicalViewAlarmBusEvent</code> and changes the alarm
     * graphic to the alarm reported for the sub-AID, or the AID if there is none.
     */     
    public void notifyOfLogicalViewAlarmBusEvent(IBusEvent event){
        LogicalViewAlarmBusEvent alarmEvent = (LogicalViewAlarmBusEvent)event;
        String alarmAID;
        
        // A sub-AID, when set, takes precedence over the AID for alarm lookups.
        if(subaid != null)
        	alarmAID = subaid;
        else
        	alarmAID = aid;
        
        String alarm = alarmEvent.getAlarmByAID(alarmAID);
        
        // Reference comparison: an equal alarm in a new String object still calls changeAlarm. A
        // null alarm leaves the graphic unchanged.
        if( alarm != previousAlarm && alarm != null){
            alarmObject.changeAlarm(alarm);
            // Only this method updates previousAlarm. An alarm matching the last one seen here is
            // skipped, even if setupAlarm has since shown another.
            previousAlarm = alarm;
        }   
    }
 
    /**
     * This method changes the status and alarm graphic of the alarm object
     */
    private void setupAlarm(IInitialConfigWrapper wrapper){
        alarmObject.setRemoved(false);
    	// Removal is cleared first. The object is enabled only for an exact "OK" status, and a
    	// null status throws.
    	alarmObject.setEnabled(wrapper.getStatus().equals("OK"));
        alarmObject.changeAlarm(wrapper.getHighestAlarm());
    }

    /**
     * This method removes the alarm object
     */
    private void removeAlarm(){
        // Only marks the object removed; its enabled state and alarm graphic stay as they were.
        alarmObject.setRemoved(true);
    }

    /**
     * This method checks to see if the wrapper is valid
     */
    private boolean isValidWrapper(IMessageWrapper wrapper){
        if(wrapper == null || wrapper instanceof NullMessageWrapper)
            return false;
        return true;
    } 
    
    /**
     * This method disables the alarm object if its module is to be disabled
     */
    
    public void notifyOfDisableModuleBusEvent(IBusEvent event){
        DisableModuleBusEvent command = (DisableModuleBusEvent) event;
        // Matched on the AID, not the sub-AID; a null address throws.
        if (command.getAddress().equals(aid))
            alarmObject.setEnabled(false);
    } 
    
    /**
     * This method enables the alarm object
     */
    
    public void notifyOfEnableModuleBusEvent(IBusEvent event){
        // The enable event is also cast to DisableModuleBusEvent, so it must be of that class.
        DisableModuleBusEvent command = (DisableModuleBusEvent) event;
        if (command.getAddress().equals(aid))
            alarmObject.setEnabled(true);
    } 

 
}
/**
 * @endcond
 */
