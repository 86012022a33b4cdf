package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.uicommands.OutputMainLogicalButtonCommand;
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

import java.util.Vector;

/**
 * This <code>LogicalViewOutputMainHandler</code> manages the main output AID on the
 * logical view.  It is shown when at least one output is configured and enabled
 * when at least one of those outputs reports an OK status.
 */
public class LogicalViewOutputMainHandler implements INavigationHandler, IComponent
{
    private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private IMessageEnvelope previousEnvelope = null;
    /**
     * Envelope of the latest initial event. The click command is built from it in both setupAID
     * and enableAID.
     */
    private IMessageEnvelope envelope = null;
    private Vector objectMap;
    /**
     * True once any output in the current message reports "OK". It is reset when an initial event
     * brings a new envelope.
     */
    private boolean enableObject = false;
    private String aid;
    
    public LogicalViewOutputMainHandler()
    {
        objectMap = new Vector();
    }
    
    /**
     * Called to tell this navigation handler its ILogicalViewObject.
     * @param observer
     * @param object
     */
    public void initialize(INodeProxy observer, ILogicalViewObject object)
    {
        this.observer = observer;
        this.aidObject = (ILogicalViewAID)object;
        aid = aidObject.getAID();
    }
    
    /**
     * Called to process a LogicalViewInitialBusEvent for the NodeProxy
     */
    public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
    {
        LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent)event;
        envelope = initialEvent.getCurrentMessage();
        IMessageWrapper lConfigWrapper = null;
        if (envelope != previousEnvelope)
		{
			enableObject = false;
			objectMap.removeAllElements(); 
            // Fixed range OTP-1 through OTP-14 inclusive. No output outside it is ever consulted.
            for (int i=1; i<=14; i++)
            {
				lConfigWrapper =  initialEvent.getMessageByAID("OTP-" + i);
				// Null wrappers, NullMessageWrapper and other wrapper types are skipped, so
				// offline outputs neither show nor enable the AID.
				if (isValidWrapper(lConfigWrapper))
				{
					if (lConfigWrapper instanceof IInitialConfigWrapper)
					{
						addAid((IInitialConfigWrapper)lConfigWrapper);
					}
				}
            }
			previousEnvelope = envelope;
		}
		setupAID();
	}
    
      /**
        * Protected method use to assist derived classes in their processing.
        * @param wrapper is the configWrapper.
        */
       protected void addAid(IInitialConfigWrapper wrapper)
       {
			// Status is counted only when an AID is first added. A duplicate wrapper's status is
			// ignored.
			if (!objectMap.contains(wrapper.getAID()) )
			{
					objectMap.addElement(wrapper.getAID());
				    if (wrapper.getStatus().equals("OK"))
					{
					    //set this only if at least one object is enabled.
						enableObject = true;
					}
			}
       }
    
    
    /**
     * Called to setup the AID.  
     */
    private void setupAID()
    {
		// An empty map means no output is configured, so the AID is removed. Otherwise it is shown
		// and enabled only if some output reported "OK". For example, OTP-1 with "OK" and OTP-2
		// with any other status gives a shown, enabled button.
		if( (objectMap.isEmpty()) )
		{
			removeAID();
		}
		else
		{
			aidObject.setRemoved(false);
			if (enableObject)
			{
				aidObject.setEnabled(true);
				aidObject.setClickCommand(new OutputMainLogicalButtonCommand(observer, aid, envelope));
			}
			else
			{
				aidObject.setEnabled(false);
				aidObject.setClickCommand(new NullCommand());
			}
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
        aidObject.setEnabled(false);
        aidObject.setClickCommand(new NullCommand());
    }
    
    /**
     * Called to enable the AID.  
     */
    private void enableAID()
    {
        aidObject.setEnabled(true);
        // Does not consult enableObject. An enable event for this AID turns the button on even if
        // no output reported "OK".
        aidObject.setClickCommand(new OutputMainLogicalButtonCommand(observer, aid, envelope));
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
        // The address must equal this object's own AID, not one of the OTP entries.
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
