/*
 * Keeps an IOC widget in step with its AID. The initial-config event marks the widget present with
 * its subtype, or removed when the AID has no initial-config message. Later config events set the
 * removed flag from the module status and hand the message to the widget. initialize must run
 * first, and the object must be both an ILogicalViewAID and a LogicalIocView.
 */
package com.telvenix.dci.tp.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewAID;
import com.telvenix.dci.sm.ui.widgets.logicalviews.ILogicalViewObject;
import com.telvenix.dci.sm.ui.widgets.logicalviews.INavigationHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;
import com.telvenix.dci.tp.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.tp.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tp.ui.widgets.logicalview.LogicalIocView;
import com.telvenix.dci.tp.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

public class LogicalViewIocAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{

	
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	/**
	 * Same object as aidObject, held as the IOC widget so updateConfig can be called.
	 */
	private LogicalIocView viewObject;
	private String aid;
	
	protected ILogicalViewConfigMsgWrapper msg			= null;
	protected ILogicalViewConfigMsgWrapper previousMsg  = null;
	protected IMessageEnvelope previousEnvelope			= null;
	
	/**
	 * Latest envelope from an initial event, stored in a field and overwritten before it is
	 * compared with previousEnvelope.
	 */
	protected IMessageEnvelope envelope			= null;
		
	// -------------------------------------------------------------------------------------------------------------------------
	// Public methods.
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public LogicalViewIocAidHandler()
	{
		
	}
	
	
	/**
	 * The object must implement ILogicalViewAID and be a LogicalIocView, or a ClassCastException
	 * is thrown.
	 */
	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer 	= observer;
		this.aidObject	= (ILogicalViewAID)object;
		this.aid 	= (aidObject).getAID();
		
		this.viewObject = (LogicalIocView)object;
		
	}	
	
	
	// -------------------------------------------------------------------------------------------------------------------------
	// Event listeners
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * notify this handler when a config bus event occurs.
	 */
	public void notifyOfLogicalViewConfigBusEvent(IBusEvent event)
	{
		LogicalViewConfigBusEvent configEvent = (LogicalViewConfigBusEvent)event;
		
		ILogicalViewConfigMsgWrapper msgWrpr;
		
		msgWrpr = configEvent.getMessageByAID(aid);
		
		// If this AID has no message in the event, the widget is left unchanged.
		if(msgWrpr != previousMsg && msgWrpr != null)
		{
			// Only an exact, case-sensitive "Removed" hides the module; any other status shows it,
			// so a config event can bring back a module that the initial event removed. A null
			// status throws NullPointerException.
			if (msgWrpr.getModuleStatus().equals("Removed"))
			{
				aidObject.setRemoved(true);
			}
			else
			{
				aidObject.setRemoved(false);
			}
			
			// The widget is updated even when the module has just been marked removed.
			viewObject.updateConfig(msgWrpr);
		}
		
	}

	
	/**
	 * Initial config message received from the device.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		
		LogicalViewInitialBusEvent initialEvent =(LogicalViewInitialBusEvent)event;
		envelope = initialEvent.getCurrentMessage();
		
		// Only a different envelope object is processed; a null first envelope equals the initial
		// null and is skipped.
		if(envelope != previousEnvelope)
		{
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			
			if(isValidWrapper(lConfigWrapper))
			{

				if(lConfigWrapper instanceof IInitialConfigWrapper)
				{
					//valid AID(configure it)...
					setupAID((IInitialConfigWrapper)lConfigWrapper);
				}
				else
				{
					removeAID();
				}
			}
			else
			{
				removeAID();
			}
			
			// Stored so the same envelope delivered again is skipped.
			previousEnvelope = envelope;
		}
		
	}

	
	/**
	 * The initial status is not read here; the enabled state and click command are left as they
	 * were.
	 */
	private void setupAID(IInitialConfigWrapper wrapper)
	{
		aidObject.setRemoved(false);
		aidObject.setSubType(wrapper.getType());
	}
	
	/**
	 * Only the removed flag is set; a later config event whose status is not "Removed" clears it
	 * again.
	 */
	private void removeAID()
	{
		aidObject.setRemoved(true);
	}
	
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
