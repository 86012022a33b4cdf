/*
 * Retrieves the device's user accounts and returns them as a UserListMessage. execute checks that
 * the request has a return address, then registers an RtrvUserListener carrying an RTRV-USER-SECU
 * command for all users, together with this command and the router. returnUserData parses raw
 * response text into parallel user and level arrays and sends them, with the current user and SSH
 * user names from the router's connection info, to the request's return address. It depends on
 * execute having stored the envelope and router first.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvUserListener;
import java.util.Arrays;

public class ListUsers implements ICommand, ITS3X50
{
	private IPDRouter router = null;
	/**
	 * Request envelope kept so returnUserData can address its reply.
	 */
	private IMessageEnvelope userEnvelope;

								   
	//====================================================================	
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{ 
		userEnvelope = envelope;
		if (!protocolViolation(envelope)) 
		{
			router = (IPDRouter) objectMessage.getObject("PDRouter");
						

			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command","RTRV-USER-SECU");
			lcmd_msg.setString("TID",router.getTid());
			lcmd_msg.setString("AID","ALL");
			
			RtrvUserListener userListener = new RtrvUserListener(this,lcmd_msg,router);
				
			context.register(userListener);
				
			
			
		}						
	}

	//====================================================================
	/** Checks for violation of protocol between controller and event handler */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// Only a missing return address counts as a violation; message IDs are not checked.
		boolean invalid = false;
		if (envelope.getReturnAddress() == null)
		{
			invalid = true;
		}
		if (invalid) 
		{
			DCILog.error("ListUsers::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	//====================================================================
	public void returnUserData(String data)
	{ 
		IMessageEnvelope replyEnvelope;

		replyEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		
		IStringMessage replyMessage = MessagePool.getStringMessage("UserListMessage");
		// Sized for at least 30 users, growing to fit more. Slots without a user stay null.
		String[] users=new String[30];
		String[]  levels=new String[30];

		ResponseData rsp = new ResponseData(data);
		// Starts at -1 and is pre-incremented, so it always holds the last filled slot.
		int index = -1;
        while(rsp.hasMoreLines())
		{
        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			// Grows both arrays by one slot when the next line would not fit. Example: after 30
			// users index is 29, so the 31st line copies both arrays to length 31.
			if (index + 1 == users.length) {
				users = Arrays.copyOf(users, index + 2);
				levels = Arrays.copyOf(levels, index + 2);
			}
			// The first token is the user name, the second is skipped and the third is the access
			// level.
			users[++index]=line.nextToken();
			line.nextToken();
			levels[index]= line.nextToken();
		}
        
        // With empty response text, slot 0 gets the connected user's name and an empty level.
        if("".equals(data)){
        	users[0] = router.getConnectionInfo().getString("UserName");
    		levels[0] = "";
        }
		
		replyMessage.setStringArray("Users",users);
		replyMessage.setStringArray("Levels",levels);

		String curUser =  router.getConnectionInfo().getString("UserName");
		replyMessage.setString("CurrentUser", curUser);
		// A missing SSH user name is sent as an empty string.
		replyMessage.setString("CurrentSSHUser", router.getConnectionInfo().getString("SSHUserName") == null ? "" : router.getConnectionInfo().getString("SSHUserName"));
		
		replyEnvelope.addMessage(replyMessage);
		router.update(replyEnvelope);
	}
	
}
