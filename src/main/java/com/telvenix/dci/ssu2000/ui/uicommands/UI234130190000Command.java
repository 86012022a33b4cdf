package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * This command requests the GPS module status, config, inventory, alarm config
 * and monitoring configuration messages.
 * <p>
 * It implements IObserver, but does not act on any update.
 *
 */
public class UI234130190000Command extends AbstractCommand implements IObserver, IClickCommand
{
	/**
	 * Null until initialize is called.
	 */
	INodeView parentView = null;
	IInterfaceManager manager = null;
	/**
	 * manager and theProxy stay null until the first execute and are replaced on each later call,
	 * so they always match the latest clicked node.
	 */
	INodeProxy theProxy = null;

	/** 
	 * Stores the parent view.
	 * 
	* @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#initialize(com.telvenix.dci.sm.ui.views.INodeView)
	*/
	public void initialize(INodeView theParentView) 
	{
		parentView = theParentView;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.uicommands.IUiCommand#execute()
	 */
	public void execute(INodeProxy aProxy) 
	{
		this.theProxy = aProxy;
		// The manager is read from the proxy before any request is sent.
		this.manager = this.theProxy.getManager();
		
		String theAID = aProxy.getAddress();

		// Unlike most module commands, alarm config is requested after inventory here, and
		// monitoring configuration comes last.
		super.sendMessage(aProxy, "GPSModuleStatusMessage", theAID);
		super.sendMessage(aProxy, "GPSModuleConfigMessage", theAID);
		super.sendMessage(aProxy, "GPSModuleInventoryMessage", theAID);
		super.sendMessage(aProxy, "GPSModuleAlarmConfigMessage", theAID);
		super.sendMessage(aProxy, "GPSMonitoringConfigurationMessage", theAID);
	}

	/** This command does not respond directly to any message.
	 * (non-Javadoc)
	 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */
	public void update(IMessageEnvelope aMessageEnvelope) 
	{
	}



}
