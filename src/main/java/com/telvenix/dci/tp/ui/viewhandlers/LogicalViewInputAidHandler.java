/*
 * Keeps an input widget in step with its AID. The initial-config event decides whether the input
 * exists, what its subtype is and whether it is enabled. Config events pass the AID's message to
 * the widget along with the active reference input, which is derived from the SYS message. Disable
 * and enable module events addressed to the AID toggle the input. initialize must run first, and
 * whenever the input is removed or disabled its click command is replaced by a NullCommand that
 * re-enabling does not restore.
 */
package com.telvenix.dci.tp.ui.viewhandlers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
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
import com.telvenix.dci.tp.ui.events.DisableModuleBusEvent;
import com.telvenix.dci.tp.ui.events.LogicalViewConfigBusEvent;
import com.telvenix.dci.tp.ui.events.LogicalViewInitialBusEvent;
import com.telvenix.dci.tp.ui.widgets.logicalview.LogicalInputView;
import com.telvenix.dci.tp.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

public class LogicalViewInputAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{
	
	
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	/**
	 * Same object as aidObject, held as the input widget so updateConfig can be called.
	 */
	private LogicalInputView viewObject;
	private String aid;
	
	protected ILogicalViewConfigMsgWrapper msg			= null;
	protected ILogicalViewConfigMsgWrapper previousMsg  = null;
	/**
	 * Envelope last handled by the initial listener; the reference comparison skips repeats.
	 */
	protected IMessageEnvelope previousEnvelope			= null;
	
		
	// -------------------------------------------------------------------------------------------------------------------------
	// Public methods.
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public LogicalViewInputAidHandler()
	{
		
	}
	
	
	/**
	 * The object must implement ILogicalViewAID and be a LogicalInputView, or a ClassCastException
	 * is thrown.
	 */
	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer 	= observer;
		this.aidObject	= (ILogicalViewAID)object;
		this.aid 	= (aidObject).getAID();
		
		this.viewObject = (LogicalInputView)object;
		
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
			// The index comes from the SYS message, not from this AID's message, so every input
			// widget gets the same index, for example 2 when SYS reports INP1.
			viewObject.updateConfig(getActiveInput(configEvent), msgWrpr);
		}
		
	}

	
	/**
	 * Initial config message received from the device.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		
		LogicalViewInitialBusEvent initialEvent =(LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		// Only a different envelope object is processed; a null first envelope equals the initial
		// null and is skipped.
		if(envelope != previousEnvelope)
		{
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			
			// A missing wrapper, a NullMessageWrapper or a non-initial-config wrapper all mark the
			// input removed and clear its click command.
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
	
	
	//logic for obtaining the current selected input to display dynamically
	private int getActiveInput(LogicalViewConfigBusEvent configEvent)
	{		
		//if there is no active input, we set active to 5
		int active = 5;
		// A missing SYS message keeps the default of 5.
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = configEvent.getMessageByAID("SYS");
		
		//guard against a missing SYS message
		if(tmpMsgWrpr != null)
		{
			// GPS 0, PRS 1, INP1 2, INP2 3, matched case-sensitively; any other name keeps 5, and
			// a null reference input throws NullPointerException.
			if(tmpMsgWrpr.getRefInput().equals("GPS"))
				active = 0;
			else if(tmpMsgWrpr.getRefInput().equals("PRS"))
				active = 1;
			else if(tmpMsgWrpr.getRefInput().equals("INP1"))
				active = 2;
			else if(tmpMsgWrpr.getRefInput().equals("INP2"))
				active = 3;
		}
			
		return active;
	}
	

	/**
	 * Clears removed and applies the subtype first; a status other than "OK" disables the input
	 * and drops its click action, while "OK" enables it without setting a click command.
	 */
	private void setupAID(IInitialConfigWrapper wrapper)
	{
		aidObject.setRemoved(false);
		aidObject.setSubType(wrapper.getType());
		
		if(wrapper.getStatus().equals("OK"))
		{
			aidObject.setEnabled(true);
		}
		else
		{
			aidObject.setEnabled(false);
			aidObject.setClickCommand(new NullCommand());
		}
	}
	
	private void removeAID()
	{
		// A removed input also loses its click action, so clicking it does nothing.
		aidObject.setRemoved(true);
		aidObject.setClickCommand(new NullCommand());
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
	
	/**
	 * Runs on a matching disable command; the click command is replaced just as on removal.
	 */
	private void disableAID()
	{
		aidObject.setEnabled(false);
		aidObject.setClickCommand(new NullCommand());	
	}
	
	/**
	 * Only the enabled flag is set; a click command that was replaced earlier stays a NullCommand.
	 */
	private void enableAID()
	{
		aidObject.setEnabled(true);	
	}

	
	public void notifyOfDisableModuleBusEvent(IBusEvent event)
	{
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		// Matched against the module AID; a null address throws NullPointerException.
		if(command.getAddress().equals(this.aid))
		{
			this.disableAID();
		}
	}
	public void notifyOfEnableModuleBusEvent(IBusEvent event)
	{
		// The enable event must be a DisableModuleBusEvent or subclass, or the cast throws
		// ClassCastException.
		DisableModuleBusEvent command = (DisableModuleBusEvent)event;
		if(command.getAddress().equals(this.aid))
		{
			this.enableAID();
		}
	}
	
}
