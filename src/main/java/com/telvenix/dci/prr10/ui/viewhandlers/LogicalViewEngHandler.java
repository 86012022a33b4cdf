/*
 * Drives one logical view AID button from module configuration and from enable/disable events.
 * initialize caches the button and its AID. Each new initial-config envelope either sets the
 * button up or marks it removed with a no-op command; setting it up means choosing the subtype,
 * and the enabled state and click command from the status. Disable and enable events for the same
 * AID switch the enabled state and swap between a no-op and a LogicalButtonCommand.
 */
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

public class LogicalViewEngHandler implements INavigationHandler, IComponent{

	private INodeProxy observer;
    private ILogicalViewAID aidObject;
    private String aid;
    protected IMessageEnvelope previousEnvelope = null; 
    
	@Override
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		this.aidObject = (ILogicalViewAID)object;
		this.aid = this.aidObject.getAID();
	}
	
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent busEvent){
		LogicalViewInitialBusEvent event = (LogicalViewInitialBusEvent)busEvent;
		IMessageWrapper lConfigWrapper = event.getMessageByAID(aid);
		IMessageEnvelope evlp = event.getCurrentMessage();
		
		// The same envelope object sent again is skipped by reference comparison.
		if(evlp == previousEnvelope)
			return;
		
		if(isValidWrapper(lConfigWrapper))
	    {
	      	if(lConfigWrapper instanceof IInitialConfigWrapper)
	      	{
	      		// Since EnginePresent returns true, removal happens here only when the wrapper is
	      		// missing, a NullMessageWrapper, or not an initial-config wrapper.
	      		if (EnginePresent())
	      			setupAID((IInitialConfigWrapper)lConfigWrapper);
	      		else
	      			removeAID(); // Module present, but engine not actually present
	      	}
	      	else
	      		removeAID(); // not an initial config wrapper
	    	}	
	    	else
	     		removeAID();
		previousEnvelope = evlp;					
	}	
	
	private void setupAID(IInitialConfigWrapper lConfigWrapper)
	{
		aidObject.setRemoved(false);
		// This local shadows the field, so the click command below uses the wrapper's AID rather
		// than the one cached in initialize.
		String aid = lConfigWrapper.getAID();
		int engineIndex = aid.indexOf("-");
		
		// the subtype is the AID up to the first dash
		if(engineIndex > 0)
			aidObject.setSubType(aid.substring(0,engineIndex));
		else
			aidObject.setSubType(aid);
		
		// A status of exactly "OK" enables the button and attaches a command bound to the manager.
		// Any other status disables it and gives a no-op.
		if(lConfigWrapper.getStatus().equals("OK"))
		{
			aidObject.setEnabled(true);
			aidObject.setClickCommand(new LogicalButtonCommand(this.observer.getManager(),aid));
		}
		else
		{
			aidObject.setEnabled(false);
			aidObject.setClickCommand(new NullCommand());
		}
	}
	
	private void removeAID()
	{
		aidObject.setRemoved(true);
		aidObject.setClickCommand(new NullCommand());
	}
	
	private void disableAID()
	{
		aidObject.setEnabled(false);
		aidObject.setClickCommand(new NullCommand());
	}
	
	private void enableAID()
	{
		aidObject.setEnabled(true);
		aidObject.setClickCommand(new LogicalButtonCommand(this.observer.getManager(),aid));
	}
	
	private boolean isValidWrapper(IMessageWrapper wrapper)
    {
        if(wrapper == null || wrapper instanceof NullMessageWrapper)
            return false;
        return true;
    } 	
	
	public void notifyOfDisableModuleBusEvent(IBusEvent busEvent)
	{
        DisableModuleBusEvent t = (DisableModuleBusEvent)busEvent;
        // Only events addressed exactly to this AID act.
        if (t.getAddress().equals(this.aid))
        {
        	disableAID();
        }
	}

	public void notifyOfEnableModuleBusEvent(IBusEvent busEvent)
	{
        DisableModuleBusEvent t = (DisableModuleBusEvent)busEvent;
        if (t.getAddress().equals(this.aid))
        {
        	enableAID();
        }
	}
	
	private boolean EnginePresent()
	{
		return true;
	}
	
	
}
