/*
 * Turns each user record in an incoming envelope into an ENT-USER-SECU TL1 command and registers
 * it on the shared connection context with a CommandListener. execute saves the envelope and, once
 * the envelope passes the check, also saves the router. The listener is given this object and can
 * call returnSuccess or returnFailure. Those methods reply to the saved envelope's return address
 * through the saved router, so they rely on an earlier execute that passed the check.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.th5500.pd.listeners.CommandListener;

import java.util.Iterator;

public class AddUser implements ICommand, ISSU2000, ISuccess
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Kept so the reply methods can address the caller; each execute overwrites it, so replies go
	 * to the envelope seen last.
	 */
	private IMessageEnvelope userEnvelope;

	public AddUser(){}

    public void execute(IMessageEnvelope theEnvelope, IObjectMessage theMessage) 
    {
	    this.userEnvelope = theEnvelope;
	    /*	@@@@@ Method Overview @@@@@
	      1. Crack open the envelope, get each string message.
	      2. Build an ENT-USER-SECU command from it.
	      3. Set the strings
	      4. Send the commands thru registerListener
	    */
	    if (!protocolViolation(theEnvelope))
	    {
	      // Get the network element.
	      router = (IPDRouter)theMessage.getObject("PDRouter");
		    INetworkElement theNE = (INetworkElement)theMessage.getObject("NetworkElement");	

	      // Get the connection context.
	      connectionContext = ConnectionStateContext.getConnectionStateContext();

	      // One command is built per message; an empty envelope passes the check and registers
	      // nothing.
	      Iterator itS = theEnvelope.getMessages();
	      while (itS.hasNext())
	      {
	          IStringMessage msg = (IStringMessage)itS.next();

		  		IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
		  		lcmd_msg.setString("Command", "ENT-USER-SECU");
		  		lcmd_msg.setString("TID", router.getTid());
		  		lcmd_msg.setString("AID", msg.getString("UserName"));
		  		lcmd_msg.setString("Parm1", msg.getString("UserPassword"));
		  		// UserLevel "1", "2" and "3" map to USER, ADMIN and SECURITY; any other value
		  		// leaves Parm3 unset on the command.
		  		if (msg.getString("UserLevel").equals("1"))
		  			lcmd_msg.setString("Parm3", "USER");
		  		if (msg.getString("UserLevel").equals("2"))
		  			lcmd_msg.setString("Parm3", "ADMIN");
		  		if (msg.getString("UserLevel").equals("3"))
		  			lcmd_msg.setString("Parm3", "SECURITY");

		  		// Register the listener.
		  		CommandListener cmdl = new CommandListener(this, lcmd_msg, router);
		  		// Passing this as the ISuccess callback lets the listener call back into
		  		// returnSuccess or returnFailure.
		  		connectionContext.register(cmdl);
	      }

	    }
	}

	/**
	 * A null return address is a violation and skips the scan; otherwise any message whose ID is
	 * not UserMessage sets the flag, and the loop still reads every message.
	 */
	private boolean protocolViolation(IMessageEnvelope theEnvelope) 
	{
		boolean bViolation = false;
	    
	    if (theEnvelope.getReturnAddress() == null)
	        bViolation = true;
	    
	    if (!bViolation) {
	        Iterator it = theEnvelope.getMessages();
	        while (it.hasNext()) {
	            // The cast expects string messages only; another message type throws
	            // ClassCastException here.
	            IStringMessage msg = (IStringMessage) it.next();
	            String id = msg.getMessageID();
	            if (!id.equals("UserMessage")) {
	                bViolation = true;
	            }
	        }
	    }
	    
	    if (bViolation)
	    {
	       DCILog.error("AddUser::protocolViolation", "ProtocolViolation", theEnvelope.getAddress(), null, null);
	       DCILog.debug("AddUser::protocolViolation return address: " + theEnvelope.getReturnAddress());
	    }
	    
	    return bViolation;
	}
	
	/**
	 * Builds an envelope for the return address saved by execute, adds one Success message and
	 * sends it through the router saved there.
	 */
	public void returnSuccess() {
        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
        IStringMessage lsm = MessagePool.getStringMessage("Success");
        lme.addMessage(lsm);
        router.update(lme);
      }
	
	 /**
	  * Same reply path as returnSuccess, carrying a Failure message instead.
	  */
	 public void returnFailure() {
	        IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
	        IStringMessage lsm = MessagePool.getStringMessage("Failure");
	        lme.addMessage(lsm);
	        router.update(lme);
	      }
}
