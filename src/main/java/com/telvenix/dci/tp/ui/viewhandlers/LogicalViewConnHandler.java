/*
 * Drives a connector widget from config bus events. Whatever AID the widget has, it reads the SYS
 * message and moves the connector to the position that matches the system's reference input.
 * initialize must run first, and the widget object must be both an ILogicalViewAID and a
 * LogicalConnectorView. Only the config event is handled; getActiveInput holds the mapping from
 * input name to position.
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
import com.telvenix.dci.tp.ui.widgets.logicalview.LogicalConnectorView;
import com.telvenix.dci.tp.ui.wrappers.ILogicalViewConfigMsgWrapper;

public class LogicalViewConnHandler implements INavigationHandler, IComponent, ITIMEPROVIDER
{
	
	private INodeProxy observer;
	private ILogicalViewAID aidObject;
	/**
	 * Same object as aidObject, held under its connector type so setActivePosition can be called.
	 */
	private LogicalConnectorView viewObject;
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
	public LogicalViewConnHandler()
	{
		
	}
	
	
	/**
	 * Both casts apply to the same object, so it must implement ILogicalViewAID and be a
	 * LogicalConnectorView, or a ClassCastException is thrown.
	 */
	public void initialize(INodeProxy observer, ILogicalViewObject object)
	{
		this.observer 	= observer;
		this.aidObject	= (ILogicalViewAID)object;
		this.aid 	= (aidObject).getAID();
		
		this.viewObject = (LogicalConnectorView)object;
		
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
		
		//the connector view is currently linked to the SYS AID
		msgWrpr = configEvent.getMessageByAID("SYS");
		
		// A missing SYS message leaves the connector where it is; otherwise the position is
		// recomputed, and getActiveInput looks the SYS message up a second time.
		if(msgWrpr != previousMsg && msgWrpr != null)
		{
			//update the connector view with the selected
			//input from the four possible inputs
			//(this depends on the input information in
			//configEvent)
			viewObject.setActivePosition(getActiveInput(configEvent));
		}
		
	}

	
	
	//logic for obtaining the current selected input to display dynamically
	private int getActiveInput(LogicalViewConfigBusEvent configEvent)
	{		
		// Returned as -1 when SYS is missing or its reference input is none of the four known
		// names.
		int active = -1;
		ILogicalViewConfigMsgWrapper tmpMsgWrpr = configEvent.getMessageByAID("SYS");
		
		//guard against a missing SYS message
		if(tmpMsgWrpr != null)
		{
			// Maps the reference input to a position: GPS 0, PRS 1, INP1 2, INP2 3, so "INP1"
			// gives 2; matching is case-sensitive and a null reference input throws
			// NullPointerException.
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
	 * True only for a non-null wrapper that is not a NullMessageWrapper.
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
