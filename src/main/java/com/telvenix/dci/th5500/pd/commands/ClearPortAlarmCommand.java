/*
 * Sends an ED-EQPT command that sets key CLRPTALL to Y on the AID from the envelope's first
 * message. The command is registered on the shared connection context with a SetEqptListener. The
 * only check made is that the envelope has a return address.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.SetEqptListener;

import java.util.Iterator;

public class ClearPortAlarmCommand implements ICommand, ITIMEHUB5500 
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private String tid = null;
	
	public ClearPortAlarmCommand()
	{
	}
	
	public void execute(IMessageEnvelope theEnvelope, IObjectMessage theMessage) 
	{
		String strAid="";
		
	  // Get the connection context.
	  connectionContext = ConnectionStateContext.getConnectionStateContext();
	  
	   Iterator it1 = theEnvelope.getMessages();
		 
	  // Only the first message is read, taken without hasNext, so an empty envelope throws
	  // NoSuchElementException before the check runs; any further messages are ignored.
	  IStringMessage msg = (IStringMessage)it1.next();
  	  
	  // The AID is read before the envelope is checked, and stays empty only if next returned
	  // null.
	  if(msg!= null)
		  strAid = msg.getString("AID");
	  
	  if(!protocolViolation(theEnvelope))
	  {
			// Get the router reference.
		    router = (IPDRouter) theMessage.getObject("PDRouter");
		    
		    // Get the tid.
		    tid = router.getTid();
			 	
		    // Create the command.
	      IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
	      ltl_msg.setString("Command", "ED-EQPT");
	      ltl_msg.setString("TID", tid);
	      ltl_msg.setString("AID", strAid);
	      ltl_msg.setString("KEY", "CLRPTALL");  
	      ltl_msg.setString("VALUE", "Y");
		       
	      // Create a listener.
	      ITLListener ltl_listener = null;	      
	      ltl_listener = new SetEqptListener(ltl_msg, router);
	      
	      // Register the commands
	      connectionContext.register(ltl_listener);
	  }
	  strAid = null;
	}
	
	private boolean protocolViolation(IMessageEnvelope theEnvelope) 
	{
		boolean bViolation = false;
	    
	    if (theEnvelope.getReturnAddress() == null)
	        bViolation = true;
	    
	    if (bViolation)
	    {
	       DCILog.error("ClearPortAlarmCommand::protocolViolation", "ProtocolViolation", theEnvelope.getAddress(), null, null);
	       DCILog.debug(theEnvelope.showEnvelopeContents());
	    }
	    
	    return bViolation;
	}

 }
