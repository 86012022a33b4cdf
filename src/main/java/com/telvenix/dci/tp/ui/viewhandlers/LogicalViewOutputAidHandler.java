/*
 * Keeps an output widget in step with its AID. The initial-config event decides whether the output
 * exists, what its subtype is and whether it is enabled. Config events give the widget the AID's
 * message together with an index for the active IOC, which is read from the IOC1 and IOC2
 * messages. Disable and enable module events addressed to the AID toggle the output. initialize
 * must run first, and a removed or disabled output has its click command replaced by a NullCommand
 * that re-enabling does not restore.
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
import com.telvenix.dci.tp.ui.widgets.logicalview.LogicalOutputView;
import com.telvenix.dci.tp.ui.wrappers.IInitialConfigWrapper;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

public class LogicalViewOutputAidHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{

	
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	/**
	 * Same object as aidObject, held as the output widget so updateConfig can be called.
	 */
	private LogicalOutputView viewObject;
	private String aid;
	
	protected ILogicalViewConfigMsgWrapper msg			= null;
	protected ILogicalViewConfigMsgWrapper previousMsg  = null;
	protected IMessageEnvelope previousEnvelope			= null;
	
		
	// -------------------------------------------------------------------------------------------------------------------------
	// Public methods.
	// -------------------------------------------------------------------------------------------------------------------------

	/**
	 * Constructor.
	 */
	public LogicalViewOutputAidHandler()
	{
		
	}
	
	
	/**
	 * The object must implement ILogicalViewAID and be a LogicalOutputView, or a
	 * ClassCastException is thrown.
	 */
	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer 	= observer;
		this.aidObject	= (ILogicalViewAID)object;
		this.aid 	= (aidObject).getAID();
		
		this.viewObject = (LogicalOutputView)object;
		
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
		
		// If this AID has no message in the event, the widget is left unchanged; otherwise the
		// widget gets the active IOC index and this AID's message.
		if(msgWrpr != previousMsg && msgWrpr != null)
		{
			//update the IOC status
			viewObject.updateConfig(getActiveIoc(configEvent), msgWrpr);
		}
		
	}

	
	/**
	 * Initial config message received from the device.
	 */
	public void notifyOfLogicalViewInitialBusEvent(IBusEvent event)
	{
		
		LogicalViewInitialBusEvent initialEvent =(LogicalViewInitialBusEvent)event;
		IMessageEnvelope envelope = initialEvent.getCurrentMessage();
		
		//the initial message is received and has a different envelope, configure AIDs
		if(envelope != previousEnvelope)
		{
			IMessageWrapper lConfigWrapper = initialEvent.getMessageByAID(aid);
			
			// A missing wrapper, a NullMessageWrapper or a non-initial-config wrapper all mark the
			// output removed and clear its click command.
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
	
	
	//logic for obtaining the current selected IOC to display dynamically
	private int getActiveIoc(LogicalViewConfigBusEvent configEvent)
	{		
		// Stays -1 when neither IOC message is present with mode ACTIVE.
		int active = -1;
		
		//getting IOC 1
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = configEvent.getMessageByAID("IOC1");
		
		// IOC1 is checked first and wins when both are ACTIVE; the mode match is case-sensitive,
		// and a present message with a null mode throws NullPointerException.
		if(tmpMsgWrpr != null && tmpMsgWrpr.getMode().equals("ACTIVE"))
			active =  0;
		
		else //IOC1 is not active
		{
			//now check the IOC2 message
			tmpMsgWrpr = configEvent.getMessageByAID("IOC2");
			
			// IOC2 maps to 3, not 1, so the widget receives 0, 3 or -1; for example, IOC1 missing
			// and IOC2 ACTIVE give 3.
			if(tmpMsgWrpr != null && tmpMsgWrpr.getMode().equals("ACTIVE"))
				active =  3;
		}
			
		return active;
	}
	

	/**
	 * Clears removed and applies the subtype first; a status other than "OK" disables the output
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
		aidObject.setRemoved(true);
		// A removed output also loses its click action, so clicking it does nothing.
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
