/*
 * Sends SET-PRMTR-SNMP-USER with Parm1 "INIT" as a TL1 command, handled by a SetListener
 * registered with the shared connection context. It then asks CommonUtils to issue a delayed
 * RTRV-PRMTR-SNMP-USER. The only precondition is a return address on the request envelope; without
 * one the envelope is logged and neither command is issued. The router comes from the object
 * message and supplies the TID.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

/**
 * Command that sets up the SNMP user and then
 * issues a delayed retrieve of the SNMP user parameters.
 */
public class Init implements ICommand, ISSU2000
{
	private IConnectionContext context = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private String address = null;


	/**
	 * Constructor for Init.
	 */
	public Init()
	{
		super();
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		
		userEnvelope = ame;
		if (!protocolViolation(ame))
		{
			IStringMessage pingMsg = (IStringMessage)ame.getMessage("Init");
			router = (IPDRouter)aom.getObject("PDRouter");
			CommonUtils utils = new CommonUtils(router);
			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			// The set command carries an empty AID and targets the TID reported by the router.
			lcmd_msg.setString("Command", "SET-PRMTR-SNMP-USER");
			lcmd_msg.setString("TID", router.getTid() );
			lcmd_msg.setString("AID", "" );
			lcmd_msg.setString("Parm1", "INIT" );
			ITLListener ltl_listener = new SetListener(lcmd_msg, router);
			// The set command reaches the connection context through its listener. The delayed
			// retrieve is requested right after, and this method does not wait for the set's
			// reply.
			context.register(ltl_listener);
			
			utils.issueDelayedRtrvCommand("RTRV-PRMTR-SNMP-USER", "");
		}
	}

	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;

		if (invalid)
		{
			DCILog.error("SNMPV2::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
}
