/*
 * Binds to a logical-view alarm widget and listens for initial-config and config bus events for
 * its AID, but neither listener changes the widget. For each new envelope, the initial listener
 * looks up and checks the AID's wrapper and then records the envelope. The config listener only
 * performs the lookup. initialize must be called first so the AID is set.
 */
package com.telvenix.dci.tp.ui.viewhandlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.widgets.logicalviews.LogicalViewAlarm;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tp.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.tp.ui.events.LogicalViewInitialBusEvent;

public class LogicalViewConfigHandler implements INavigationHandler, IComponent
{
	
	private INodeProxy observer;
	
	private LogicalViewAlarm viewObject;
	
	private String aid;
	
	// For GPS SUB AID.
	private String subaid;
				
	/**
	 * Envelope last seen by the initial listener, compared by reference so repeat deliveries are
	 * skipped.
	 */
	protected IMessageEnvelope previousEnvelope 	= null;
	protected String previousAlarm 			= null;
	
	
	// -------------------------------------------------------------------------------------------------------------------------
	// Public methods.
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public LogicalViewConfigHandler()
	{
	}
	
	/**
	 * The object must be a LogicalViewAlarm or the casts throw ClassCastException; the listeners
	 * use only the AID.
	 */
	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer 	= observer;
		this.viewObject	= (LogicalViewAlarm)object;
		this.aid 		= ((LogicalViewAlarm)object).getAID();
		this.subaid 	= ((LogicalViewAlarm)object).getSubAID();
	}
	
	
	// -------------------------------------------------------------------------------------------------------------------------
	// Event listeners
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * Initial config message received from the device.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		
		LogicalViewInitialBusEvent initialEvent =(LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		// A new envelope object triggers the lookup; a null first envelope equals the initial null
		// and is skipped.
		if(envelope != previousEnvelope)
		{
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			isValidWrapper(lConfigWrapper);
			// Stored so the same envelope delivered again is skipped.
			previousEnvelope = envelope;
		}
		
	}
	
	/**
	 * notify this handler when a config bus event occurs.
	 */
	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event)
	{
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent)event;
		
		// The event must be a LogicalViewConfigBusEvent or the cast throws; the lookup uses the
		// module AID, not the sub-AID.
		configEvent.getMessageByAID(aid);
		
	}
	
	/**
	 * True only for a non-null wrapper that is not a NullMessageWrapper, that is, a real message
	 * for the AID.
	 */
	private boolean isValidWrapper(IMessageWrapper wrapper)
	{	
		if(wrapper != null && (! (wrapper instanceof NullMessageWrapper)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
}
