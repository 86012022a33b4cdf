/*
 * The mailed envelope carries the fixed ADDRESS as its return address, which lets it pass the
 * return-address check in protocolViolation. execute accepts an envelope only when every message
 * is a PassThroughMessage, and registers one PassThruListener per message with the shared
 * connection context. The two roles share no state: the fields the constructor sets are never read
 * by execute, and router is set only by execute.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.PassThruListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

/**
 * Has two roles. The constructor that takes a message mails it to the router in a
 * PassThroughCommand envelope. The instance that then executes builds the TL1 command from each
 * mailed message.
 */
public class PassThroughCommand implements ICommand, ISSU2000, IObserver
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IInterfaceManager myUtility;

	/**
	 * Return address placed on every envelope this class mails.
	 */
	private static final String ADDRESS = "Pass Through Update Command";
	private IStringMessage originalMessage = null;


	protected boolean send_successful = false;

	/**
	 * No-argument form for the executing role; it mails nothing.
	 */
	public PassThroughCommand(){}
	
	public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info)
	{
		myUtility = aUtility;
		originalMessage = info;

		// Mailing happens inside the constructor, so the fields registerAndMail reads must be
		// assigned before this call.
		registerAndMail();
	}
    private void registerAndMail()
	{
		IMessageEnvelope lEnvelope = new MessageEnvelope ("PassThroughCommand");
		lEnvelope.setReturnAddress (ADDRESS);
		lEnvelope.addMessage (originalMessage);
		myUtility.getRouter ().mailEnvelope (lEnvelope);
	}
	/**
	 * Empty, so updates delivered to this observer are ignored.
	 */
	public void update (IMessageEnvelope changeMessage)
	{
	}
	

	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		if (!protocolViolation(ame))
		{
			router = (IPDRouter) aom.getObject("PDRouter");
		
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		Iterator it = ame.getMessages();
		
  
		// One TL1 command is registered per message in the envelope, built from that message's
		// own fields.
		while(it.hasNext())
		{
			IStringMessage msg = (IStringMessage) it.next();
			
			IStringMessage lPassThrough_msg = MessagePool.getStringMessage ("TL1CommandMessage");
			
			// Only Command, TID, AID, CTAG and cflag are copied; any other field of the incoming
			// message is dropped.
			lPassThrough_msg.setString ("Command", msg.getString("Command"));
			lPassThrough_msg.setString ("TID", msg.getString("TID"));
			lPassThrough_msg.setString ("AID", msg.getString("AID"));
			lPassThrough_msg.setString ("CTAG", msg.getString("CTAG"));
			lPassThrough_msg.setString ("cflag", msg.getString("cflag"));
			ITLListener lPassThru_listener = new PassThruListener (lPassThrough_msg, router);
			
			connectionContext.register(lPassThru_listener);
   		}
		
	}
			
	}
	/**
	 * Returns true if there is no return address or if any message is not a
	 * PassThroughMessage.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) 
	{
		boolean invalid = false;

		if(ame.getReturnAddress() == null)
			invalid = true;
		
		// Once set, invalid is never reset, so a single foreign message rejects the whole
		// envelope; an envelope that has a return address but no messages passes and registers
		// nothing.
		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(!id.equals("PassThroughMessage"))
					invalid = true;
			}
		}
		if(invalid)
		{
			DCILog.error( "Pass Through Send::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return (invalid);
	}
	

  
}
