/*
 * Resets or removes a module after the user confirms in a modal dialog. The Type field of the
 * NtpModuleCommand message picks the TL1 command, its AID names the target, and CommonUtils issues
 * the command through the router.
 */
package com.telvenix.dci.ssu2000.pd.commands;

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
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import javax.swing.JOptionPane;

public class NtpModuleCommand implements ICommand, ISSU2000
{
	private IConnectionContext context = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private String type = null;
	private String aid = null;
	private String alert = "Are you sure ?";
	
	public void execute (IMessageEnvelope ame, IObjectMessage aom)
	{
		userEnvelope = ame;

		if (protocolViolation (ame)) // No return address, so can't handle.
			return;
				
		IStringMessage ntpMsg = (IStringMessage) ame.getMessage("NtpModuleCommand");
		
		type = ntpMsg.getString ("Type");
		aid = ntpMsg.getString ("AID");
		
		router = (IPDRouter) aom.getObject ("PDRouter");
		CommonUtils utils = new CommonUtils (router);
		INetworkElement ne = (INetworkElement) aom.getObject ("NetworkElement");			
		IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
		
		IStringMessage lcmd_msg = MessagePool.getStringMessage ("TL1CommandMessage");
		
		//show confirmation
		int n = JOptionPane.showConfirmDialog(null, alert,"Confirmation",JOptionPane.OK_CANCEL_OPTION);
		// With OK_CANCEL_OPTION the OK button returns OK_OPTION, which equals YES_OPTION in Swing,
		// so this branch runs on OK; Cancel or closing the dialog sends nothing.
		if (n == JOptionPane.YES_OPTION)
		{
			// Only the exact string RESET sends RST-MODULE; every other Type value sends
			// RMV-MODULE.
			if (type.equals("RESET"))
			 	utils.issueRtrvCommand("RST-MODULE", aid);
			else
				utils.issueRtrvCommand("RMV-MODULE", aid);	 	   
		}		
	}
	
	/**
	 * Only a missing return address counts as a violation here; the message IDs are not checked.
	 */
	private boolean protocolViolation (IMessageEnvelope ame)
	{
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true; // We cannot handle a message if we don't
						    // know who to respond to.
	
		if (invalid)
		{
			DCILog.error ("NtpModuleCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug (ame.showEnvelopeContents());
		}

		return (invalid);
	}
	
	
}
