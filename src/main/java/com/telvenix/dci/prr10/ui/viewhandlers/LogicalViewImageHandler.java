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
 * Shows an image only while every AID it lists has an initial config wrapper. Disable and enable
 * events do not affect images.
 */
public class LogicalViewImageHandler implements INavigationHandler, IComponent{

	private INodeProxy observer;
    private LogicalViewImage imageObject;
    private Vector          aids;
    protected IMessageEnvelope previousEnvelope = null; 
    
	@Override
	public void initialize(INodeProxy observer, ILogicalViewObject object) {
		this.observer = observer;
		imageObject = (LogicalViewImage)object;
		// The AID list is captured once at initialization.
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
		
		// Assume this image is valid
		imageObject.setRemoved(false);
		
		// Because the flag is reset before the loop and only set back to removed inside it, the
		// image stays only if all AIDs pass. Example: with AIDs {"A","B"} and B missing, the image
		// is removed. An empty list keeps it shown.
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
		      	if(!(lConfigWrapper instanceof IInitialConfigWrapper))
		      	{
		      		// A wrong wrapper type, such as a test wrapper, counts the same as a missing
		      		// one.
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
		// Recorded after the loop, so repeated notifications of this envelope are ignored.
		previousEnvelope = evlp;					
	}	
	
	private boolean isValidWrapper(IMessageWrapper wrapper)
    {
        if(wrapper == null || wrapper instanceof NullMessageWrapper)
            return false;
        return true;
    } 	
}
