/*
 * Changes a user account on the device by sending TL1 commands, each through its own
 * CommandListener that holds this command and the router. execute checks that a return address
 * exists and every message is a UserMessage; on EPRTC builds it sends ENT-USER-SSH with the user
 * name and password, otherwise ED-PID for a password change and ED-USER-SECU for a level change,
 * each only when its field is non-empty. returnSuccess and returnFailure, from ISuccess, send a
 * Success or Failure message to the saved return address and use the router set by execute, so
 * execute must run first.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ts3x50.pd.listeners.CommandListener;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

public class ModifyUser implements ICommand, ITIMEPROVIDER, ISuccess 
{
	private IPDRouter router = null;
	/**
	 * Request envelope saved for the reply address; a later execute on the same instance replaces
	 * it.
	 */
	private IMessageEnvelope userEnvelope;

	//====================================================================	
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) 
	{ 
		userEnvelope = envelope;
		if (!protocolViolation(envelope)) 
		{
			router = (IPDRouter) objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			Iterator it = envelope.getMessages();
			CommandListener cmdl = null;
			while (it.hasNext()) 
			{
				IStringMessage msg = (IStringMessage)it.next();
				if ( SynCraftConfig.isEPRTCVersion() == true)
				{
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command","ENT-USER-SSH");
					lcmd_msg.setString("TID",router.getTid());
					lcmd_msg.setString("AID",msg.getString("UserName"));
					lcmd_msg.setString("Parm1",msg.getString("UserPassword"));
					// The listener gets 1 here and for the level command, and 2 for the password
					// change.
					cmdl = new CommandListener(this,lcmd_msg,router, 1);
					context.register(cmdl);
				     						
				}
				else 
				{
						// In this branch the message must carry CurrentPassword and UserLevel
						// strings, since equals is called on each; an empty value skips that
						// command.
						if(!msg.getString("CurrentPassword").equals(""))
						{
							String oldPassword =  msg.getString("CurrentPassword");
							String newPassword = msg.getString("UserPassword");
							IStringMessage pid_msg = MessagePool.getStringMessage("TL1CommandMessage");
							pid_msg.setString("Command","ED-PID");
							pid_msg.setString("TID",router.getTid());
							pid_msg.setString("AID",msg.getString("UserName"));
							pid_msg.setString("Parm1",oldPassword);
							pid_msg.setString("Parm2",newPassword);
							cmdl = new CommandListener(this,pid_msg,router, 2);
							context.register(cmdl);
						}
						// A message with both fields set issues two commands, each with its own
						// listener.
						if(!msg.getString("UserLevel").equals(""))
						{
		
							IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
							lcmd_msg.setString("Command","ED-USER-SECU");
							lcmd_msg.setString("TID",router.getTid());
							lcmd_msg.setString("AID",msg.getString("UserName"));
							// The level text is converted by CommonUtils.translateLevel and sent
							// as ACCLVL= followed by the result.
							lcmd_msg.setString("Parm1","ACCLVL="+ CommonUtils.translateLevel(msg.getString("UserLevel")));
							cmdl = new CommandListener(this,lcmd_msg,router, 1);
							context.register(cmdl);
						}
                 }
			}		
		}						
	}
		
	/**
	 * Wraps the password in double quotes, adding each quote only where missing. Example: abc
	 * becomes "abc", while "abc" is returned unchanged.
	 */
	private String addQuotes(String password) {
		StringBuffer sb = new StringBuffer();
		if(!password.startsWith("\""))
			sb.append("\"");
		sb.append(password);
		if(!password.endsWith("\""))
			sb.append("\"");
		return sb.toString();
	}
	//====================================================================
	/** Checks for violation of protocol between controller and event handler */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// Invalid when there is no return address or any message ID differs from UserMessage; a
		// violation is logged with the envelope contents.
		boolean invalid = false;
		if (envelope.getReturnAddress() == null)
		{
			invalid = true;
		}
		if (!invalid)
		{
			Iterator it = envelope.getMessages();
			while (it.hasNext()) 
			{
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (!id.equals("UserMessage"))
				{
					invalid = true;
				}
			}
		}
		if (invalid) 
		{
			DCILog.error("ModifyUser::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	//====================================================================
	public void returnSuccess()
	{ 
		IMessageEnvelope replyEnvelope;

		// Uses the router and envelope set in execute, so it needs a prior execute on this
		// instance.
		replyEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());		
		IStringMessage replyMessage = MessagePool.getStringMessage("Success");		
		replyEnvelope.addMessage(replyMessage);
		router.update(replyEnvelope);
	}	
	
	//====================================================================
	public void returnFailure() 
	{
		IMessageEnvelope replyEnvelope;
		replyEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());	
		IStringMessage replyMessage = MessagePool.getStringMessage("Failure");					
		replyEnvelope.addMessage(replyMessage);
		router.update(replyEnvelope);	
	}
	
}
