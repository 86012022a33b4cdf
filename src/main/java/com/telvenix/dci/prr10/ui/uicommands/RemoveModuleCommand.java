package com.telvenix.dci.prr10.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * RemoveModuleCommand is used to inform the device about the removal of a module.
 */
public class RemoveModuleCommand 
	extends AbstractCommand
	implements IExecuteCommand, IClickCommand
{
	/**
	 * Only the view constructor sets this field. With the no-arg constructor, use
	 * execute(INodeProxy), because execute() reads this view.
	 */
	INodeView 	nodeView;

	private static final String ENVELOPE_ID = "RemoveModule";
	private static final String MESSAGE_ID  = "RemoveModuleMessage";
	
	/**
	 * Default constructor. 
	 */		
	public RemoveModuleCommand() {}
	
	/**
	 * Constructor that takes in the node view.
	 * 
	 * @param aNodeView
	 */
	public RemoveModuleCommand(INodeView aNodeView)
	{
		nodeView = aNodeView;
	}
	/**
	 * Executes the Remove Module command
	 * 
	 * @param aProxy  a node proxy
	 */
	@Override
	public void execute(INodeProxy aProxy)
	{
		sendRemoveModule(aProxy.getAddress(), aProxy.getManager());
	}

	/**
	 * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
	 */
	@Override
	public void execute()
	{
		sendRemoveModule(nodeView.getAddress(), nodeView.getManager());
	}
	
	/**
	 * Sends the Remove Module message
	 */
	private void sendRemoveModule(String anAddress, IInterfaceManager aUtility)
	{
		// The module address is used both as the message's AID and as the envelope's return
		// address.
		IStringMessage lMessage = new StringMessage(MESSAGE_ID);
		lMessage.setString("AID", anAddress);
		
		MessageEnvelope anEnvelope = new MessageEnvelope(ENVELOPE_ID);
		anEnvelope.addMessage(lMessage);
		anEnvelope.setReturnAddress(anAddress);
		
		// The envelope goes straight to the router instead of through AbstractCommand.sendMessage.
		aUtility.getRouter().mailEnvelope(anEnvelope);
	}
}
