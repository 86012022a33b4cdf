/*
 * Sends GPS status and equipment retrieval commands for the entries of the router's GPSAids list,
 * through a CommonUtils helper built around the router taken from the object message. The loop is
 * the only path to the device, and protocolViolation checks nothing but the envelope's return
 * address.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshGpsCommand implements ICommand, ITIMESOURCE
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		router = (IPDRouter) objectMessage.getObject("PDRouter");
		utils = new CommonUtils(router);
		String[] aid = router.getConnectionInfo().getStringArray("GPSAids");
		// Only entries equal to GPS, ignoring case, are queried, and each match gets RTRV-GPS-STAT
		// and then RTRV-EQPT with no pause between them. For a list of GPS and OPT-1, two commands
		// go out, both for GPS.
		for (int i=0;i<aid.length;i++){
			if((aid[i] != "") && (aid[i] != null) && aid[i].equalsIgnoreCase("GPS")){
				utils.issueRtrvCommand("RTRV-GPS-STAT", aid[i]);
				utils.issueRtrvCommand("RTRV-EQPT", aid[i]);
			}//end if
		}//end for
	}

	/**
	 * Returns true only when the envelope has no return address, after logging the error and
	 * dumping the envelope contents; message IDs are not inspected.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// make sure there is a valid return address
		boolean invalid = false;

		if (envelope.getReturnAddress() == null)
		{
			invalid = true;
		}

		if (invalid)
		{
			// log this problem to our error logging framework.
			DCILog.error("RefreshGpsCommand::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			// Send the entire envelope contents to the debug facility.
			DCILog.debug(envelope.showEnvelopeContents());
		}

		return invalid;
	}

}
