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
 * Drives one AID button in the detail view. It shows and enables the button and wires its click
 * command from the LConfig reply for that AID.
 */
public class LogicalViewOutputDetailHandler implements INavigationHandler, IComponent
{
    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String aid;
    private String type;
    protected IMessageEnvelope previousEnvelope = null;
    
    public LogicalViewOutputDetailHandler()
    {}
    
    /**
     * Called to tell this navigation handler its ILogicalViewObject.
     * @param observer
     * @param object
     */
    public void initialize(INodeProxy observer, ILogicalViewObject object)
    {
        this.observer = observer;
        this.aidObject = (ILogicalViewAID)object;
        String subtype = aidObject.getAID();
        // There is no prefix split here. The full AID is both the lookup key and the prefix
        // checked against the reply.
        aid = subtype;
        type = subtype;
    }
    
    
   /**
     * Called to process a LogicalViewInitialBusEvent for the NodeProxy
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
    {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageWrapper lConfigWrapper =  initialEvent.getMessageByAID(aid);
        IMessageEnvelope envelope = initialEvent.getCurrentMessage();
        // Envelopes are compared by identity, so the same message arriving again is a no-op.
        if(envelope != previousEnvelope)
        {
            //If the node if offline, the LConfig object is NullMessageWrapper.
            //We must handle that by checking.
            if (isValidWrapper(lConfigWrapper))
            {
                //Non-merged view case where all stations are selected.	
                if (lConfigWrapper instanceof IInitialConfigWrapper)
                {
                    // startsWith on the full AID lets the reply's AID be longer than this one. A
                    // reply whose AID does not start with it removes the button.
                    if((lConfigWrapper.getAID().startsWith(type)))
                    {
                        setupAID((IInitialConfigWrapper)lConfigWrapper);
                    }
                    else
                    {
                        removeAID();
                    }
                }
                else
                {
                    //this is a View Wrapper aggregating all names
                    //assume removed
                    removeAID();
                }
            } 
            else
            {
                //this is NullMessageWrapper for offline nodes
                //which have aggregated IOutputViewWrappers
                //we should remove the AID
                removeAID();
            }
            // Recorded after every branch so that no outcome is repeated for the same message.
            previousEnvelope = envelope;
        }
        
    }
    
    /**
     * Called to setup the AID.  
     * @param wrapper is the LConfig command.
     */
    private void setupAID(IInitialConfigWrapper wrapper)
    {
        String aid = wrapper.getAID();
        // The sub type comes from the reply's AID, not from the AID given to initialize.
        aidObject.setSubType(aid);
        aidObject.setRemoved(false);
        // Only an exact "OK" gives a working click command. Any other status leaves the button
        // visible but inert.
        if (wrapper.getStatus().equals("OK"))
        {
            aidObject.setEnabled(true);
            // Built with the reply's AID, whereas enableAID uses the aid from initialize.
            aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), aid));
        }
        else
        {
            aidObject.setEnabled(false);
            aidObject.setClickCommand(new NullCommand());
        }
    }
    
    /**
     * Called to remove the AID.  
     */
    private void removeAID()
    {
        aidObject.setRemoved(true);
        // Removal also installs a NullCommand, so clicking a removed button does nothing.
        aidObject.setClickCommand(new NullCommand());
    }
    
    /**
     * Called to disable the AID.
     */
    private void disableAID()
    {
        // The enabled flag and the click command change together, so a disabled button never keeps
        // a live command.
        aidObject.setEnabled(false);
        aidObject.setClickCommand(new NullCommand());
    }
    
    /**
     * Called to enable the AID.
     */
    private void enableAID()
    {
        aidObject.setEnabled(true);
        aidObject.setClickCommand(new LogicalButtonCommand(observer.getManager(), aid));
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
        if (command.getAddress().equals(aid))
        {
            disableAID();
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
            enableAID();
        }
    }
}
