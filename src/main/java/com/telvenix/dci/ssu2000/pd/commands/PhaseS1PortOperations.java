/*
 * Sends SET-PRMTR-PHASE-S1PORT with four parameters copied from a DS1InputModuleConfigMessage and
 * registers a SetListener for it. It then waits five seconds and issues RTRV-PRMTR-PHASE-S1PORT
 * through CommonUtils.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

/**
 * PhaseS1PortOperations.java
 *
 * Description :	Creates TL1 commands to set the phase parameters of the
 *                  S1 input port and to retrieve them afterwards
 */

public class PhaseS1PortOperations implements ICommand, ISSU2000
{
	private IPDRouter router = null;
	private CommonUtils utils = null;
	
	public void execute (IMessageEnvelope aMessageEnvelope, IObjectMessage aObjectMessage)
	{
    	String strAid = "";
    	String parm1 = "";
    	String parm2 = "";
    	String parm3 = "";
    	String parm4 = "";
    	
	    // The parameters are read before the return-address check; if the message is absent, all
	    // four stay empty strings and the set command is still sent.
	    IStringMessage cl_msg = aMessageEnvelope.getStringMessage("DS1InputModuleConfigMessage");
	    if (cl_msg != null)
	    {
		    parm1 = cl_msg.getString("Parm1");
		    parm2 = cl_msg.getString("Parm2");
		    parm3 = cl_msg.getString("Parm3");
		    parm4 = cl_msg.getString("Parm4");
	    }
		
		if (!protocolViolation(aMessageEnvelope))
		{
		router = (IPDRouter) aObjectMessage.getObject ("PDRouter");
		utils = new CommonUtils(router);			
     	IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
		IStringMessage lcmd_msg = MessagePool.getStringMessage ("TL1CommandMessage");
		
		lcmd_msg.setString ("Command", "SET-PRMTR-PHASE-S1PORT");
		lcmd_msg.setString ("TID", router.getTid());
		// The same strAid value goes to both the set command and the later retrieve.
		lcmd_msg.setString ("AID", strAid);
		lcmd_msg.setString ("Parm1", parm1);
		lcmd_msg.setString ("Parm2", parm2);
		lcmd_msg.setString ("Parm3", parm3);
		lcmd_msg.setString ("Parm4", parm4);
		
		// Add a listener 
    	ITLListener ltl_listener = new SetListener(lcmd_msg, router);
		context.register(ltl_listener);
	
	
    	// The retrieve sits in the same try as the sleep, so an interrupted sleep skips it, and an
    	// exception from either call is discarded.
    	try 
	    { Thread.sleep(5000); utils.issueRtrvCommand("RTRV-PRMTR-PHASE-S1PORT", strAid);}
    	catch (Exception e) {}
		}
    	
    	// Clearing router and utils leaves the instance holding no references between executions.
    	strAid = null;
    	cl_msg = null;
    	utils = null;
    	router = null;
    }
	
	/**
	 * Only a missing return address is rejected; the message ID is not checked.
	 */
	private boolean protocolViolation (IMessageEnvelope aMessageEnvelope)
	{
		boolean invalid = false;
		
		if (aMessageEnvelope.getReturnAddress() == null)
			invalid = true; 
		
		if (invalid)
		{
			DCILog.error ("PhaseS1PortOperations::protocolViolation",
						  "ProtocolViolation",
						  aMessageEnvelope.getAddress(),
						  null,
						  null);
			DCILog.debug (aMessageEnvelope.showEnvelopeContents());
		}
		return (invalid);
	}
}
