/*
 * Closes a device connection on request. The envelope must have a return address and exactly one
 * ConnectionInfoMessage. The code then shuts the network element down, registers CANC-USER and
 * EXIT TL1 command listeners with the shared connection state context, and waits briefly for a
 * callback. Finally it marks the router connection closed, closes the context with the request and
 * sends a CloseConnectionReturn to both the caller and TL1WindowCommand. The returnSuccess and
 * returnFailure callbacks end the wait by clearing processingCommand.
 */
package com.telvenix.dci.sm.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.CommandListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import java.util.Iterator;

public class CloseConnection implements ICommand,IDCI,ISuccess

{
	private IConnectionContext connectionContext = null;	
    private IPDRouter router = null;
	
    /**
     * Cleared by either callback or by the poll limit and never set back to true, so a second
     * execute on the same instance skips the wait entirely.
     */
    boolean processingCommand = true;

    @Override
    public void execute (IMessageEnvelope ame, IObjectMessage aom)
    {
    	if(!protocolViolation(ame))
		{
    		router = (IPDRouter)aom.getObject("PDRouter");
    		
            INetworkElement ne =
            	(INetworkElement)aom.getObject("NetworkElement"); 
            ne.shutdown();
		
            Iterator it = ame.getMessages();
            // Only the first message is read; protocolViolation has already ensured there is
            // exactly one and that it is a ConnectionInfoMessage.
            IStringMessage msg = (IStringMessage)it.next();
            
            connectionContext = ConnectionStateContext.getConnectionStateContext();
            
            IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
            lcmd_msg.setString("Command","CANC-USER");
            lcmd_msg.setString("TID",router.getTid());
            String strNeType = router.getConnectionInfo().getString("NetworkElementType");
            // For these three element types the CANC-USER AID is the login user name from the
            // connection info; any other type, or a missing type, gets an empty AID.
            if ((strNeType != null)
            		&& (	strNeType.equalsIgnoreCase("TIMESOURCE 3x00") 
            				|| strNeType.equalsIgnoreCase("TIMESOURCE 3x50")
            				|| strNeType.equalsIgnoreCase("ePRTC")))
            {
            	lcmd_msg.setString("AID",router.getConnectionInfo().getString("UserName"));
            }
            else
            {
            	lcmd_msg.setString("AID","");
            }
            CommandListener cmdl = new CommandListener(this,lcmd_msg,router,0);
            connectionContext.register(cmdl);
            
            lcmd_msg.setString("Command","EXIT");
            lcmd_msg.setString("TID",router.getTid());
            lcmd_msg.setString("AID","");
            CommandListener cmd2 = new CommandListener(this,lcmd_msg,router,0);
            connectionContext.register(cmd2);

            // Each pass sleeps 250 ms and the loop stops once loopcount reaches 5, so the wait
            // lasts about 1.25 seconds at most unless a callback ends it sooner; an interrupt just
            // counts as one pass.
            int loopcount = 0;
            
            // wait for a command response, giving up after a few polls
            while(processingCommand)
            {
            	try
            	{
            		Thread.sleep(250);
            	}
            	catch (InterruptedException e)
            	{
            		// Nobody cares
            	}
            	loopcount++;
            	if(loopcount > 4)
            	{
            		processingCommand = false;
            	}
            }
            
            // Runs whether or not the commands answered, and the reply below always reports
            // Success.
            router.setConnectionOpen(false);
            
            connectionContext.close(msg);
            
        	// open a message envelope in order to acknowledge to the message was successfully processed
        	IMessageEnvelope lme =
                MessagePool.getMessageEnvelope(ame.getReturnAddress());
        	IMessageEnvelope lmetlw  = MessagePool.getMessageEnvelope("TL1WindowCommand");
        	// create the string message
        	IStringMessage return_msg =
            	MessagePool.getStringMessage("CloseConnectionReturn");

        	
        
        	// load the return string message with any properties that were
        	// already set in the original message
			Iterator msgit = msg.getSet().iterator();
			// Every key of the request is copied into the reply so the receiver can match it to
			// its request.
			while (msgit.hasNext())
			{
				String key = (String)msgit.next();
				return_msg.setString(key,msg.getString(key));
			}
	        
	    	return_msg.setString("CommandReturnCode","Success");
			// add the string message to the envelope
			lme.addMessage(return_msg);
			// The same reply message object goes into both envelopes.
			lmetlw.addMessage(return_msg);
			// return the envelope
			router.update(lme);
			router.update(lmetlw);
        }
    }
    
    /**
     * method protocol violation
     * performs basic protocol validity tests against the incoming msg 
     *  
     * @param  ame  The incoming message under test
     * @return true if there is a protocol violation in the incoming message
     */
    private boolean protocolViolation(IMessageEnvelope ame)
    {
    	boolean invalid = false;
    	int mcount = 0;
    	
		// Without a return address no reply could be sent, so the request is rejected.
		if(ame.getReturnAddress() == null)
		{
			invalid = true;
		}
		
		if (!invalid)
		{
			Iterator it = ame.getMessages();
			// Every message must be a ConnectionInfoMessage and there must be exactly one; for
			// example two valid messages give mcount 2 and are rejected.
			while (it.hasNext())
			{
				mcount++;
			    IStringMessage msg = (IStringMessage)it.next();
			    String id = msg.getMessageID();
			    if (!id.equals("ConnectionInfoMessage")) invalid = true;
			}
			if (mcount > 1) invalid = true;
		    if (mcount == 0) invalid = true;
		}
		// A rejected request is logged with its envelope contents, and execute then sends no reply
		// at all.
		if (invalid)
		{
			DCILog.error("CloseConnection::protocolViolation",
					"ProtocolViolation",ame.getAddress(),
					null,null);
			DCILog.debug(ame.showEnvelopeContents());
		}
    	return invalid;
    }

	@Override
	public void returnSuccess() 
	{
		processingCommand = false;
	}

	@Override
	public void returnFailure() 
	{
		processingCommand = false;
	}


}
