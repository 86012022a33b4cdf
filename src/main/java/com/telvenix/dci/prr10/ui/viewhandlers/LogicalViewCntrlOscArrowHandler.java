/*
 * Chooses which reference-arrow image a navigation button shows, based on whether the CTLA, CTLB,
 * OSCA and OSCB modules are present and enabled. Each new initial-config bus event fills the
 * per-module removed, disabled and engine flags from that module's wrapper. setupImage then maps
 * those flags to one of five image names on the button. Disable and enable module events only flip
 * the disabled flags, so the shown image changes when the next new envelope runs setupImage.
 * initialize must run first, because it sets the button.
 */
package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.widgets.logicalview.CntrlOscArrowNavigationButton;
import com.telvenix.dci.prr10.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

public class LogicalViewCntrlOscArrowHandler implements INavigationHandler, IComponent{

	private INodeProxy observer;
	
    /**
     * Cast from the logical view object in initialize, so any other object type there throws
     * ClassCastException.
     */
    private CntrlOscArrowNavigationButton aidObject;
    private boolean bOscADisabled = false;
    private boolean bOscBDisabled = false;
    private boolean bCtlADisabled = false;
    private boolean bCtlBDisabled = false;
    private boolean bCtlAEngineInstalled = false;
    private boolean bCtlBEngineInstalled = false;
    /**
     * Removed flags start false, so before the first initial event every module counts as present
     * and enabled.
     */
    private boolean bCtlARemoved = false;
    private boolean bCtlBRemoved = false;
    private boolean bOscARemoved = false;
    private boolean bOscBRemoved = false;
    
    /**
     * Last envelope handled; it is compared by reference, so a repeated notification of the same
     * message is skipped.
     */
    protected IMessageEnvelope previousEnvelope = null; 
    
	@Override
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		aidObject = (CntrlOscArrowNavigationButton)object;
	}
	
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent busEvent){
		LogicalViewInitialBusEvent event = (LogicalViewInitialBusEvent)busEvent;
		IMessageEnvelope evlp = event.getCurrentMessage();
		
        IMessageWrapper lConfigWrapper = null;        

        // Identity check, not equals. Because previousEnvelope is set only at the end, a null
        // envelope on the very first call is also skipped.
        if(evlp == previousEnvelope)
			return;
		
		// CTLA
		lConfigWrapper = event.getMessageByAID("CTLA");
		// A null, NullMessageWrapper or non-initial-config wrapper marks CTLA removed, and its
		// disabled and engine flags keep their earlier values.
		if ((initialConfigPresent(lConfigWrapper)))
		{
			bCtlARemoved = false;
			bCtlADisabled = !enableComponent((IInitialConfigWrapper)lConfigWrapper);

			// the engine ref type needs to be cached before being used in setupImage
			bCtlAEngineInstalled = engineInstalled((IInitialConfigWrapper)lConfigWrapper);
		}

		else 
		  bCtlARemoved = true;

		// CTLB
		lConfigWrapper = event.getMessageByAID("CTLB");
		if ((initialConfigPresent(lConfigWrapper)))
		{
			bCtlBRemoved = false;
			bCtlBDisabled = !enableComponent((IInitialConfigWrapper)lConfigWrapper);

			// the engine ref type needs to be cached before being used in setupImage
			bCtlBEngineInstalled = engineInstalled((IInitialConfigWrapper)lConfigWrapper);
		  	}

		else 
		  bCtlBRemoved = true;

		// OSCA
		lConfigWrapper = event.getMessageByAID("OSCA");
		if ((initialConfigPresent(lConfigWrapper)))
		{
			bOscARemoved = false;
			bOscADisabled = !enableComponent((IInitialConfigWrapper)lConfigWrapper);
		}

		else 
		  bOscARemoved = true;
		
		// OSCB
		lConfigWrapper = event.getMessageByAID("OSCB");
		if ((initialConfigPresent(lConfigWrapper)))
		{
			bOscBRemoved = false;
			bOscBDisabled = !enableComponent((IInitialConfigWrapper)lConfigWrapper);

		}

		else 
		  bOscBRemoved = true;

        // Runs only after all four modules are read, since each image choice depends on the flags
        // of both pairs.
        setupImage();

		previousEnvelope = evlp;					
	}	
	
	/**
	 * The outer test looks for an oscillator that is the only usable one, meaning the other is
	 * removed or disabled. The inner test then picks a one-ref image if just one controller is
	 * usable, and otherwise the dual-ref image for that oscillator. Example: OSCA present, OSCB
	 * removed, both controllers present and enabled takes the first block, neither one-controller
	 * test holds, and dual-ref-osca is shown.
	 */
	protected void setupImage()
	{
	    if(!bOscARemoved && (bOscBRemoved || bOscBDisabled)) // OSCA exists and OSCB is removed or disabled
	    {
			if (!bCtlARemoved && (bCtlBRemoved || bCtlBDisabled)) // CTLA exists and CTLB missing or disabled
				aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-osca.gif");
		    else if (!bCtlBRemoved && (bCtlARemoved || bCtlADisabled)) // CTLB exists CTLA removed or disabled
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-osca.gif");
		    else 
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.dual-ref-osca.gif");
	    }
	 
	    else if(!bOscBRemoved && (bOscARemoved || bOscADisabled)) // OSCB exists and OSCA is removed or disabled
	    {
			if (!bCtlARemoved && (bCtlBRemoved || bCtlBDisabled)) // CTLA exists and CTLB missing or disabled
				aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-oscb.gif");
		    else if (!bCtlBRemoved && (bCtlARemoved || bCtlADisabled)) // CTLB exists and CTLA missing or disabled
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-oscb.gif");
		    else 
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.dual-ref-oscb.gif");
		   }
	    
		else // Neither oscillator is the only usable one
	    {
			// With both or neither oscillator usable, the image follows the controllers: only CTLA
			// usable gives one-ref-osca, and only CTLB usable gives one-ref-oscb. Example: all
			// four modules present and enabled skips both one-controller tests and ends at
			// dual-ref.
			if (!bCtlARemoved && (bCtlBRemoved || bCtlBDisabled)) // CTLA exists and CTLB missing or disabled
				aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-osca.gif");
		    else if (!bCtlBRemoved && (bCtlARemoved || bCtlADisabled)) // CTLB exists and CTLA missing or disabled
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-oscb.gif");
		    else if (!bCtlBRemoved && !bCtlARemoved) // both controllers exist
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.dual-ref.gif"); //(CTLA and CTLB)
		    else if (!bCtlBRemoved && bCtlBEngineInstalled) // CTLB exists with an engine installed
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-osca.gif");
  		    else
			    aidObject.selectImage("com.telvenix.dci.prr10.ui.dciimages.one-ref-oscb.gif");
	    }
	}
	
	/**
	 * Returns true only for a non-null, non-NullMessageWrapper that is an IInitialConfigWrapper,
	 * which is what lets the callers cast it.
	 */
	protected boolean initialConfigPresent(IMessageWrapper configWrapper)
	{
		if(isValidWrapper(configWrapper))
	    {
	      	if(configWrapper instanceof IInitialConfigWrapper)
	      		return true;
	      	return false;
	    }	
	    else
	     	return false;
	}

	private boolean enableComponent(IInitialConfigWrapper configWrapper)	
	{
		if (configWrapper.getStatus().equals("OK"))
		{
			return true;
		}
		else
			return false;
	}

	private boolean engineInstalled(IInitialConfigWrapper configWrapper)	
	{
		// engine detection is not implemented; always reports no engine
		return false;
	}

	private boolean isValidWrapper(IMessageWrapper wrapper)
    {
        if(wrapper == null || wrapper instanceof NullMessageWrapper)
            return false;
        return true;
    } 	
	
	/**
	 * Matches the address exactly against the four module names and ignores any other address. No
	 * image is reselected here.
	 */
	public void notifyOfDisableModuleBusEvent(IBusEvent busEvent)
	{
        DisableModuleBusEvent t = (DisableModuleBusEvent)busEvent;
        if (t.getAddress().equals("OSCA"))
        {
        	bOscADisabled = true;
        }
        else if (t.getAddress().equals("OSCB"))
        {
        	bOscBDisabled = true;
        }
        else if (t.getAddress().equals("CTLA"))
        {
        	bCtlADisabled = true;
        }
        else if (t.getAddress().equals("CTLB"))
        {
        	bCtlBDisabled = true;
        }
	}

	/**
	 * Clears the matching flag. The address is read through the DisableModuleBusEvent type, so
	 * other event types fail the cast.
	 */
	public void notifyOfEnableModuleBusEvent(IBusEvent busEvent)
	{
        DisableModuleBusEvent t = (DisableModuleBusEvent)busEvent;
        if (t.getAddress().equals("OSCA"))
        {
        	bOscADisabled = false;
        }
        else if (t.getAddress().equals("OSCB"))
        {
        	bOscBDisabled = false;
        }
        else if (t.getAddress().equals("CTLA"))
        {
        	bCtlADisabled = false;
        }
        else if (t.getAddress().equals("CTLB"))
        {
        	bCtlBDisabled = false;
        }
	}
}
