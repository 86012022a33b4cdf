/*
 * Re-reads alarm events after an alarm refresh request. For each message in a valid envelope, the
 * message ID selects RTRV-PTP-INFO or RTRV-NTP-INFO along with the matching pair AID. An EVTS
 * retrieval is then issued through CommonUtils for the alarm AID and for the pair AID, each only
 * when it is non-empty.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class RefreshAlarms
implements ICommand,ITIMEHUB5500
{
	private IPDRouter router = null;
	/**
	 * These fields persist across messages and calls rather than being reset for each message.
	 */
	private String strCommand= "";
	private String aid1;
	private String aid2;


	public RefreshAlarms() {
		aid1 = "";
		aid2 = "";
	}

	public void execute( IMessageEnvelope envelope , IObjectMessage objectMessage ) 
	{
		if( !protocolViolation( envelope ) ) {

			router =  (IPDRouter) objectMessage.getObject("PDRouter");
			CommonUtils utils = new CommonUtils(router);
			Iterator itr = envelope.getMessages();
			IStringMessage msg;
			while (itr.hasNext()){
				msg =(IStringMessage) itr.next();
				String strMsgId	= msg.getMessageID();
				// AlarmAid is read for every message, whatever its ID.
				aid1	= msg.getString("AlarmAid");

				// For any other ID, strCommand and aid2 keep the values left by the previous
				// message, starting from empty strings.
				if (strMsgId.equals("PtpEventsAlarmsMessage")) {
					strCommand = "RTRV-PTP-INFO";
					aid2= msg.getString("PairPtp");
				}
				else if (strMsgId.equals("NTPAlarmConfig")){
					strCommand = "RTRV-NTP-INFO";
					aid2= msg.getString("PairNtp");
				}
				// The alarm AID is queried first, then the pair AID.
				if (!"".equals(aid1))
					utils.issueRtrvCommand(strCommand, aid1, "EVTS");
				if(!"".equals(aid2))
					utils.issueRtrvCommand(strCommand, aid2, "EVTS");
			}
		}
	}


	/**
	 * Only a missing return address counts as a violation, and message IDs are not checked.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope) {
		boolean protocolViolation = false;
		if(envelope.getReturnAddress() == null)
			protocolViolation = true;
		if(protocolViolation) {
			String strAddress;
			strAddress = envelope.getAddress();
			DCILog.error( "RefreshAlarms::protocolViolation" , "ProtocolViolation" , strAddress , null , null );
			DCILog.debug( envelope.showEnvelopeContents() );
		};

		return protocolViolation;
	} 
}
