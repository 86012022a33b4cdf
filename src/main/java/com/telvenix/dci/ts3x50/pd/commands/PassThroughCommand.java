package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITS3X50;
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
 * This command implements the Pass through functionality 
 * The passed message supplies the Command, TID, AID, CTAG and cflag values
 * 
 */
public class PassThroughCommand implements ICommand, ITS3X50, IObserver 
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IInterfaceManager myUtility;
	
	/**
	 * Set as the return address of every envelope this class mails.
	 */
	private static final String ADDRESS = "Pass Through Update Command";		
	private IStringMessage originalMessage = null;
	
	
	protected boolean send_successful = false;
	
	/**
	 * Standard constructor
	 */
	public PassThroughCommand() {}
	
	
	/**
	 * special constructor that mails the command parameters to the router
	 * 
	 * @param aUtility	interface manager providing the router
	 * @param info	message holding the command parameters
	 */
	public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info)
	{
		this.myUtility = aUtility;
		
		this.originalMessage = info;	
		
		// Mailing happens inside the constructor, so building this object with parameters is what
		// sends the request. The no-argument constructor mails nothing.
		this.registerAndMail();
	}
	
	private void registerAndMail()
	{
		// Build a message envelope and mail it to the device driver
		IMessageEnvelope lEnvelope = new MessageEnvelope("PassThroughCommand");
		
		lEnvelope.setReturnAddress(this.ADDRESS);
		// The received message itself is forwarded, and it holds the command parameters.
		lEnvelope.addMessage(this.originalMessage);
		
		myUtility.getRouter().mailEnvelope(lEnvelope);				
	}
	
    //This method is not utilized as this command is mailing.
	// rather than receiving a message.
	public void update(IMessageEnvelope changeMessage)
	{
		
		
	}
	/***********************************************************************
	* Send the message down..
	************************************************************************/
    public void execute(IMessageEnvelope ame, IObjectMessage aom)
    {
        //Validate the inputs
        if(!this.protocolViolation(ame))
        {
            //Pull the router off the context message
            this.router = (IPDRouter)aom.getObject("PDRouter");

            //Get the connection state context
            this.connectionContext = ConnectionStateContext.getConnectionStateContext();
            
            //Pull the messages from the envelope and process
            Iterator it = ame.getMessages();
            // One listener is made per message in the envelope. Every command gets the fields
            // taken from msg.
            while(it.hasNext())
            {
                IStringMessage msg = (IStringMessage)it.next();
                IStringMessage lPassThrough_msg = MessagePool.getStringMessage("TL1CommandMessage");	
                
                lPassThrough_msg.setString("Command", msg.getString("Command"));
                lPassThrough_msg.setString("TID", msg.getString("TID"));
                lPassThrough_msg.setString("AID", msg.getString("AID"));
                lPassThrough_msg.setString("CTAG", msg.getString("CTAG"));
                lPassThrough_msg.setString("cflag", msg.getString("cflag"));
	        
                // Each command message is paired with the router in a listener and registered on
                // the shared connection state context.
                ITLListener lPassThru_listener = new PassThruListener(lPassThrough_msg, router);
	        		
                this.connectionContext.register(lPassThru_listener);
            }
        }
        return;      
    }
	/**
	 * Checks to verify that the Passthrough Message was included properly with the
	 * envelope.
	 * @param ame IMessageEnvelope
	 * @return boolean: True = invalid,  False = valid
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		
		//Validate the return address
		if (ame.getReturnAddress() == null)
		{
			invalid = true;
		}	
		
		// An envelope with a return address but no messages counts as valid. A message with a null
		// id throws NullPointerException at the equals call.
		if(! invalid)
		{
			//Process the messages
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				
				//Get the message id
				String id = msg.getMessageID();
				
				//Validate the message id
				if(!id.equals("PassThroughMessage"))
				{
					invalid = true;
				}
			}
		}
		
		//If invalid log it
		if (invalid)
		{
			DCILog.error("Pass Through Send::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
	        DCILog.debug(ame.showEnvelopeContents());
		}
			
		return invalid;   		
	}
	
}
