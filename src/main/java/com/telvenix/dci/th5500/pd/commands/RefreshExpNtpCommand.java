/*
 * Refreshes redundancy and NTP status for the expansion NTP outputs of one shelf. The shelf number
 * comes from a TL1CommandMessage in the envelope, if one is present. The AID list comes from the
 * router's connection info under ExpansionNtpAids. Each AID starting with "S", the shelf number
 * and "-OUT" gets a REDUND and an NTPSTAT retrieval through CommonUtils.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

public class RefreshExpNtpCommand 
implements ICommand,ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	private CommonUtils utils = null;
	/**
	 * This stays "" when the envelope has no TL1CommandMessage. The filter prefix then becomes
	 * "S-OUT".
	 */
	private String shelfNo;

	public RefreshExpNtpCommand() {
		shelfNo = "";
	}

	public void execute( IMessageEnvelope envelope , IObjectMessage objectMessage )
	{
		userEnvelope = envelope;

		if(!protocolViolation( envelope)) {

			router =  (IPDRouter) objectMessage.getObject( "PDRouter" );
			utils = new CommonUtils(router);

			INetworkElement ne;
			ne = (INetworkElement)objectMessage.getObject( "NetworkElement" );

			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();


			// Only the first lookup by this ID is used for the shelf number.
			IStringMessage message  = userEnvelope.getStringMessage( "TL1CommandMessage" );
			if(message != null)
				shelfNo = message.getString("ShelfNumber");

			// Retrieve Exp NTP Aids from the connectionInfo
			String[] ntpAids = router.getConnectionInfo().getStringArray("ExpansionNtpAids"); 

			for (int i = 0; i < ntpAids.length; i++) {
				// "".equals(null) is false, so a null entry passes the first test and is excluded
				// only by the null check.
				if(!"".equals(ntpAids[i]) &&  ntpAids[i] != null){
					// The dash after the shelf number stops prefix overlap. Shelf "1" gives
					// "S1-OUT", which does not match "S12-OUT3".
					if (ntpAids[i].startsWith("S" + shelfNo + "-OUT")) {

						String aid = ntpAids[i];
						String cmd = "RTRV-NTP-INFO";
						// REDUND is issued before NTPSTAT for each matching AID, in array order.
						utils.issueRtrvCommand(cmd, aid, "REDUND");
						utils.issueRtrvCommand(cmd, aid, "NTPSTAT");
					}
				}
			}
		}//End: if
	}//End: execute

	/**
	 * Only a missing return address counts as a violation.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean protocolViolation = false;
		if(envelope.getReturnAddress() == null)
			protocolViolation = true;
		if(protocolViolation) {
			String strAddress ;
			strAddress = envelope.getAddress();
			DCILog.error( "RefreshExpNtpCommand::protocolViolation" , "ProtocolViolation" , strAddress , null , null );
			DCILog.debug( envelope.showEnvelopeContents() );
		};

		return protocolViolation;
	} 

}
