/*
 * Asks the device to refresh its license data. execute rejects envelopes that have no return
 * address. It then builds an RTRV-LICENSE TL1 command for the connection's device name, wraps it
 * in an RtrvHdrListener and registers that with the shared connection-state context. Unlike the
 * inventory and reference-status commands, it keeps no caller envelope and has no reply method, so
 * any result is left to the listener and the router.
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
import com.telvenix.dci.ts3x50.pd.listeners.RtrvHdrListener;

public class RefreshLicenseCommand implements ICommand, ITS3X50
{
	private IPDRouter router = null;
	
	/**
	 * Constructor.
	 */
	public RefreshLicenseCommand ()
	{
	}

	/**
	 * Executes the command.
	 * 
	 * @param ame The <code>IMessageEnvelope</code> containing the
	 *            commands to be executed.
	 */
  @Override
  public void execute(IMessageEnvelope ame, IObjectMessage aom)
  {
    // A rejected envelope is logged as a protocol violation, with its contents dumped at debug
    // level, and no command is registered.
    if (!protocolViolation(ame)) 
    {
    	router = (IPDRouter) aom.getObject("PDRouter");
      
      IConnectionContext c_context = ConnectionStateContext.getConnectionStateContext();
      String DevName = router.getConnectionInfo().getString("DevName");
      
      // Refresh license info
      IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
      lcmd_msg.setString("Command", "RTRV-LICENSE");
      lcmd_msg.setString("TID", "");
      lcmd_msg.setString("AID", DevName);
      
      RtrvHdrListener rul = new RtrvHdrListener (lcmd_msg, router);
      c_context.register(rul);
    }
  }

	/**
	 * Check ProtocolViolation.
	 * 
	 * @param ame The <code>IMessageEnvelope</code> containing the
	 *            commands to be executed.
	 */
	private boolean protocolViolation (IMessageEnvelope ame)
	{
		boolean invalid = false;
		
		if (ame.getReturnAddress() == null)
			invalid = true;
		
		if (invalid) 
		{
			DCILog.error("RefreshLicenseCommand::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
}
