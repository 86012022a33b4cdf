package com.telvenix.dci.prr10.ui.viewhandlers;

import com.telvenix.dci.prr10.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.prr10.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewImage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.awt.Dimension;
import java.util.Vector;

/**
 * Shows or hides one image from the initial configs of all the AIDs the image lists. Module enable
 * and disable events are not handled.
 */
public class LogicalViewEngImageHandler implements INavigationHandler, IComponent{

	private INodeProxy observer;
    private LogicalViewImage imageObject;
    private Vector          aids;
    protected IMessageEnvelope previousEnvelope = null; 
    
	@Override
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		imageObject = (LogicalViewImage)object;
		// The AID list is read once here. Later changes to the image's list are only seen if
		// getAIDs returns a live list.
		aids = imageObject.getAIDs();
	}
	
	/**
	 * A logical view contains logical view objects.  These logical view objects can be 
	 * aids, images, maps, and static text.  When something changes in Primary Memory, the 
	 * notification gets published on a BUS.  Each of the logical view objects listens on 
	 * that bus.  If they are interested in what happened, they handle it.  If not, they 
	 * ignore.  As a result, each logical view object that is interested in the message has 
	 * a handler that takes that message and determines what to do.  This is just a handler 
	 * for logical images.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent busEvent){
		LogicalViewInitialBusEvent event = (LogicalViewInitialBusEvent)busEvent;
		IMessageEnvelope evlp = event.getCurrentMessage();
		
		/* Store and remember the previous message.  This is done because there 
		 * can be multiple renotifications of the same message existing in primary memory.
		 * Therefore, only handle current messages.
		 */
		if(evlp == previousEnvelope)
			return;
		
		// With an empty AID list nothing changes, and the envelope is still recorded.
		for (int i=0; i<aids.size();i++)
		{
			// Get the wrapper for the current image AID
			IMessageWrapper lConfigWrapper = event.getMessageByAID((String)aids.elementAt(i));
			
			if(isValidWrapper(lConfigWrapper)) 
		    {
		      /* getting a wrapper is not enough.  We need to make sure we got the appropriate 
		       * version.  For example: if we got a TestWrapper when we need an initial config 
		       * wrapper, throw the message out.
		       */
		      	if(lConfigWrapper instanceof IInitialConfigWrapper)
		      	{
		      		// EnginePresent always returns true, so the else branch below is never taken
		      		// with the code as shown.
		      		if (EnginePresent())
		      		{
		      			/* The image may have been deleted previously, but now its back.  
		      			 * Therefore, set removed to false and add it back.
		      			 */
		      			imageObject.setRemoved(false);
		      		}
		      		else
		      		{
		      			imageObject.setRemoved(true);
		      			// remove image
		      			imageObject.setPreferredSize(new Dimension(1, 1)); 
		      		}
		      	}
		      	else
		      	{
		      		imageObject.setRemoved(true);
		      		imageObject.setPreferredSize(new Dimension(1,1));
		      	}
		  }
		  else
		  {
		      imageObject.setRemoved(true);
		      imageObject.setPreferredSize(new Dimension(1,1));
		  }	    	
		}
		// Recorded only after every AID is checked, so an exception in the loop leaves the
		// envelope to be handled again.
		previousEnvelope = evlp;					
	}	
	
	private boolean isValidWrapper(IMessageWrapper wrapper)
    {
        if(wrapper == null || wrapper instanceof NullMessageWrapper)
            return false;
        return true;
    } 	
	
	private boolean EnginePresent()
	{
		return true;
	}
	/* Notice: Since this is a LogicalViewEngImageHandler , and it only 
	 * cares about whether an engine is present or not, don't take into 
	 * account whether the module has been disabled or not*/
	
}
