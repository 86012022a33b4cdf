package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.uicommands.OutputLogicalButtonCommand;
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
 * This <code>LogicalViewOutputHandler</code> is responsible for managing this
 * logical views object, which is an AID.  It handles the LConfig messages
 * received from the node, and sets up the AID on the logical view
 * based on the info in those messages.
 */
public class LogicalViewOutputHandler implements INavigationHandler, IComponent
{
    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String aid;
    protected IMessageEnvelope envelope = null;
    protected IMessageEnvelope previousEnvelope = null;
    
    public LogicalViewOutputHandler()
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
        // The AID is used unchanged as the lookup key. The sub type is derived later from each
        // reply.
        aid = aidObject.getAID();
    }
    
    
   /**
     * Called to process a LogicalViewInitialBusEvent for the NodeProxy
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
    {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
		IMessageWrapper lConfigWrapper =  initialEvent.getMessageByAID(aid);
        envelope = initialEvent.getCurrentMessage();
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
                    envelope = initialEvent.getCurrentMessage();
                    if (envelope != previousEnvelope)
                    {
                        // There is no prefix check in this handler. Any config reply found for
                        // this AID is set up.
                        setupAID((IInitialConfigWrapper)lConfigWrapper);
                    }
                    previousEnvelope = envelope;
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
        aidObject.setRemoved(false);
        String aid = wrapper.getAID();
        // For example, "ABC-3" sets the sub type "ABC". With no hyphen, or a leading one, the
        // whole AID is used.
        int index = aid.indexOf("-");
        if (index > 0)
        {
            aidObject.setSubType(aid.substring(0, index));
        }
        else
        {
            aidObject.setSubType(aid);
        }
        // Only an exact, case-sensitive "OK" enables the button and gives it a working command.
        if (wrapper.getStatus().equals("OK"))
        {
            aidObject.setEnabled(true);
            aidObject.setClickCommand(new OutputLogicalButtonCommand(observer, aid, envelope));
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
        aidObject.setClickCommand(new OutputLogicalButtonCommand(observer, aid, envelope));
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
        // The address must equal the AID exactly as given to initialize, not the sub type taken
        // from a reply.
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
