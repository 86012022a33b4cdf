package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.uicommands.LogicalButtonCommand;
import com.telvenix.dci.prr10.ui.wrappers.IInitialConfigWrapper;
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

/**
 * @cond DOX_FILE 
 */

/**
 *
 * This class is responsible for handling AID messages for logical view buttons on the GUI.  It
 * reacts upon receiving an <code>LogicalViewInitialBusEvent</code>.
 */

public class LogicalViewAidHandler implements INavigationHandler, IComponent{
    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String aid;
	
    /**
     * Compared by reference: an envelope object already handled is skipped even if its contents
     * changed.
     */
    protected IMessageEnvelope previousEnvelope = null;	

    /**
     * This method assigns the observer, the AID object and its AID.
     */
    public void initialize(INodeProxy observer, ILogicalViewObject object){
        this.observer = observer;
        aidObject = (ILogicalViewAID)object;
        aid = aidObject.getAID();
    } 
    /**
     * This method receives an <code>LogicalViewInitialBusEvent</code> and then passes
     * it to <code>setupAID</code>.  If no <code>IInitialConfigWrapper</code> was 
     * pulled from the envelope, <code>removeAID</code> is called.
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event){

        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();

        //If the previousEnvelope is the same as the current one, we've already
        //processed it, so we skip the rest.
        if(envelope != previousEnvelope){

        	// Looked up by the AID captured in initialize.
        	IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);

            // Null, NullMessageWrapper and any wrapper that is not an IInitialConfigWrapper all
            // blank the button.
            if(isValidWrapper(lConfigWrapper)){
            	if(lConfigWrapper instanceof IInitialConfigWrapper)
            		setupAID((IInitialConfigWrapper)lConfigWrapper);
            	else
            		removeAID();   // make blank
            }else
            	removeAID();

            previousEnvelope = envelope;
        }
    }
    /**
     * This method starts the process of displaying administration state for the button
     */
    private void setupAID(IInitialConfigWrapper wrapper){
        aidObject.setRemoved(false);
        // This local aid shadows the field. The subtype and click command use the wrapper's AID,
        // while enableAID uses the field.
        String aid = wrapper.getAID();
        // The subtype is the text before the first hyphen, so "ABC-3" gives "ABC". With no hyphen,
        // or a hyphen at the start, the whole AID is used.
        int index = aid.indexOf("-");
        if(index > 0){
            aidObject.setSubType(aid.substring(0, index));
        } else{
            aidObject.setSubType(aid);
        }
        // Only an exact "OK" enables the button; any other status disables it, and a null status
        // throws.
        if(wrapper.getStatus().equals("OK")){
            aidObject.setEnabled(true);
            aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), aid));
        } else{
            aidObject.setEnabled(false);
            aidObject.setClickCommand(new NullCommand());
        }
    }
    /**
     * This method removes the button.
     */
    private void removeAID(){
        // Removal leaves the enabled state as it was.
        aidObject.setRemoved(true);
        aidObject.setClickCommand(new NullCommand());
    }
    /**
     * This method disables the button.
     */

    private void disableAID(){
        aidObject.setEnabled(false);
        aidObject.setClickCommand(new NullCommand());
    }

    /**
     * This method enables the button.
     */    

    private void enableAID(){
        aidObject.setEnabled(true);
        aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), aid));
    }
    
    
    /**
     * This method assesses whether the wrapper is a null type wrapper.
     */
    private boolean isValidWrapper(IMessageWrapper wrapper){

        if(wrapper == null || wrapper instanceof NullMessageWrapper)
            return false;
        return true;
	
    } 
    
    /**
     * Receives the event to disable the module with this AID.
     */
    
    public void notifyOfDisableModuleBusEvent(IBusEvent event){
        DisableModuleBusEvent command = (DisableModuleBusEvent) event;
        // Events for other AIDs are ignored; a null address throws.
        if (command.getAddress().equals(aid))
            disableAID();
        
    } 
	
    /**
     * Receives the event to enable the module with this AID.
     */
    
    public void notifyOfEnableModuleBusEvent(IBusEvent event){
        // The enable event is also cast to DisableModuleBusEvent, so it must be of that class.
        DisableModuleBusEvent command = (DisableModuleBusEvent) event;
        if (command.getAddress().equals(aid))
            enableAID();
    } 
}
/**
 * @endcond
 */
