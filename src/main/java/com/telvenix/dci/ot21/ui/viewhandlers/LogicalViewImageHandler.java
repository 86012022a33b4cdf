package com.telvenix.dci.ot21.ui.viewhandlers;

import com.telvenix.dci.ot21.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.ot21.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewImage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.util.Vector;

/**
 * Shows an image only while every one of its AIDs has an IInitialConfigWrapper in the current
 * message.
 */
public class LogicalViewImageHandler implements INavigationHandler, IComponent
{

	private INodeProxy observer;
	private LogicalViewImage imageObject;
	private Vector aids;
	protected IMessageEnvelope previousEnvelope = null;

	public LogicalViewImageHandler()
	{
		super();
	}

	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer = observer;
		imageObject = (LogicalViewImage) object;
		aids = imageObject.getAIDs();
	}

	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{

		// Extract the LogicalViewInitialBusEvent from the payload.
		LogicalViewInitialBusEvent initialEvent = (LogicalViewInitialBusEvent) event;

		// Extract the msg envelope and check.
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		IMessageWrapper lConfigWrapper;
		
		// If the envelope has changed,
		if(envelope != previousEnvelope)
		{
			// Assume the image should be visible.
			imageObject.setRemoved(false);
			
			// For each aid,
			for(int i = 0;i<aids.size();i++)
			{
				// Extract the element data (LogicalConfigWrapper) for "this" AID.
				lConfigWrapper = initialEvent.getMessageByAID((String) aids.elementAt(i));
				
				// If lConfigWrapper is valid,
				if (isValidWrapper(lConfigWrapper))
				{
					// If lConfigWrapper is NOT type IInitialConfigWrapper,
					// then remove image.
					if(!(lConfigWrapper instanceof IInitialConfigWrapper))
					{
						imageObject.setRemoved(true);
					}
				}
				// Otherwise, remove image.
				else
				{
					imageObject.setRemoved(true);
				}
			}

			// Recorded after the loop so the same envelope is not checked again.
			previousEnvelope = envelope;
		}

	}

	private boolean isValidWrapper(IMessageWrapper wrapper)
	{
		boolean isValid = false;

		if ((wrapper != null) && !(wrapper instanceof NullMessageWrapper))
		{
			isValid = true;
		}

		return isValid;
	}

}
