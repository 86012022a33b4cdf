/*
 * Runs a PTP client-list session for one user envelope. execute resolves the card AIDs, may remove
 * a client or ask for one client's details, and otherwise calls issuePTPClientCommands. That
 * method queries redundancy state, asks for the first block of clients, then polls for each next
 * block. returnClientList and returnClientDetails parse the replies and send a
 * PtpPortClientListMessage or PtpPortClientInfoMessage to the envelope's return address. The
 * polling loop and returnClientList share index, listComplete and isUpdated; execute resets only
 * cliIndex, so the other fields carry over if the same instance runs again.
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
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.PTPClientListener;
import com.telvenix.dci.timesource.pd.listeners.SetEqptListener;

import java.util.HashSet;

/**
 * PTPClientList Command is implemented to fetch 
 * the PTP client list and client details from the IM&C for the PC Application.
 */
public class PTPClientList implements ICommand, ITIMEHUB5500 {

	/** Router for message routing */
	private IPDRouter router = null;

	/** Message Envelope. */
	private IMessageEnvelope userEnvelope;

	/** Meta data. */
	private String[] strIndex = new String[125];
	/**
	 * Parallel arrays: entry i of strIndex, strClientIp and strClientClkId describe the same
	 * client. Only the first index entries are filled; the rest stay null and are still sent.
	 */
	private String[] strClientIp = new String[125];
	private String[] strClientClkId = new String[125];

	/**
	 * Count of distinct clients stored so far; it is the next free slot and caps collection at
	 * 125.
	 */
	private int index = 0;
	/**
	 * Set by returnClientList once a client reply has fewer than 10 lines; it ends the polling
	 * loop in issuePTPClientCommands.
	 */
	private boolean listComplete = false;
	/**
	 * Handshake with the polling loop: returnClientList sets it after each client reply and the
	 * loop clears it when it sends the next NCLIENT request.
	 */
	private boolean isUpdated = false;

	/** Card AIDs and pairing state. */
	private String strAid = "";
	/**
	 * isPair is compared with TRUE ignoring case; pairAid and aid are the two card AIDs queried
	 * for redundancy state.
	 */
	private String isPair = "";
	private String pairAid = "";
	private String aid = "";

	/** State of the connection. */
	private IConnectionContext connectionContext;

	/**
	 * Set when a REDUND reply reports a card as Active, which lets issueRedundCommands skip the
	 * query on aid.
	 */
	private boolean receivedActiveCard = false;

	/**
	 * Client indexes already stored, used to drop duplicates across replies; recreated on each
	 * execute.
	 */
	private HashSet<String> cliIndex;

	/**
	 * Executes the command PTPClientList.
	 * 
	 * @param ame the message envelope.
	 * @param aom the API message envelope.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		cliIndex = new HashSet<String>();
		if (!protocolViolation(userEnvelope)) {
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			router = (IPDRouter) aom.getObject("PDRouter");
			IStringMessage stringMsg = ame.getStringMessage("PtpPortClientListMessage");
			
			IStringMessage clientInfoMsg = ame.getStringMessage("PtpPortClientInfoMessage");

			// AIDs come from the request when PtpAid1 is non-empty. Otherwise they come from
			// connection info, keyed by the name plus the return address, e.g. IsPtpPair followed
			// by the address.
			if (stringMsg != null && stringMsg.getString("PtpAid1").length() > 0) {
				strAid = stringMsg.getString("PtpClientAid");// Card AID
				isPair = stringMsg.getString("IsPtpPair");
				pairAid = stringMsg.getString("PtpAid1");
				aid = stringMsg.getString("PtpAid2");
			} else {
				isPair = router.getConnectionInfo().getString("IsPtpPair" + userEnvelope.getReturnAddress());
				pairAid = router.getConnectionInfo().getString("PtpAid1" + userEnvelope.getReturnAddress());
				aid = router.getConnectionInfo().getString("PtpAid2" + userEnvelope.getReturnAddress());
				String daid = "";
				if (!pairAid.equals("")) {
					// The lookup key takes the first six characters and the last one of the AID,
					// so abcdefghi gives abcdefi. An AID shorter than six characters makes
					// substring throw. pairAid takes precedence over aid.
					daid = pairAid.substring(0, 6) + pairAid.substring(pairAid.length() - 1, pairAid.length());
				} else if (!aid.equals("")) {
					daid = aid.substring(0, 6) + aid.substring(aid.length() - 1, aid.length());
				}
				// Reads the card AID that returnClientList stores under the CLIENT_AID key after a
				// REDUND reply showed an Active card.
				strAid = router.getConnectionInfo().getString("CLIENT_AID" + daid);
			}

			// A DELETE action registers RMV-PTP-CLIENT for the given clock ID on PORTA. It then
			// blocks this thread ten seconds before the info or list requests below are
			// registered.
			if (stringMsg != null && stringMsg.getString("Action").equalsIgnoreCase("DELETE")) {

				IStringMessage cmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				cmd_msg.setString("Command", "RMV-PTP-CLIENT");
				cmd_msg.setString("TID", router.getTid());
				cmd_msg.setString("AID", strAid);
				cmd_msg.setString("Port", "PORTA");
				cmd_msg.setString("PtpClientClockID", stringMsg.getString("PtpClientClockID"));

				PTPClientListener clListener = new PTPClientListener(this, cmd_msg, router);
				connectionContext.register(clListener);
				try {
					Thread.sleep(10000);
				} catch (InterruptedException e) {
					DCILog.trace("PTP Client List : " + e.getMessage());
				}
			}
			// A client info request sends only RTRV-PTP-CLIENT-INFO, whose reply is parsed by
			// returnClientDetails. Without one, the whole list is fetched again, including after a
			// delete.
			if (null != clientInfoMsg) {
				IStringMessage cmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				cmd_msg.setString("Command", "RTRV-PTP-CLIENT-INFO");
				cmd_msg.setString("TID", router.getTid());
				cmd_msg.setString("AID", strAid);
				cmd_msg.setString("PtpClientClockID", clientInfoMsg.getString("PtpClientClockID"));
				PTPClientListener clListener = new PTPClientListener(this, cmd_msg, router);
				connectionContext.register(clListener);

			} else {
				issuePTPClientCommands(stringMsg);
			}
		}
	}
	public void issuePTPClientCommands(IStringMessage stringMsg) {
		// Redundancy queries come first because a REDUND reply can replace strAid with the active
		// card's AID.
		issueRedundCommands(isPair, pairAid, aid);
		// Added sleep to get updated strAid value from controller
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			DCILog.trace("PTP Client List : " + e.getMessage());
		}		
		// An empty strAid means no active card is known. The else branch then only echoes the AIDs
		// back, and no client query is sent.
		if (strAid.length() > 0) {

			// ED-EQPT sets PTPSLOT to SNAPCLIENT on the card; RTRV-PTP-INFO with FCLIENT then asks
			// for the first block of clients.
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "ED-EQPT");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", strAid);
			lcmd_msg.setString("KEY", "PTPSLOT");
			lcmd_msg.setString("VALUE", "SNAPCLIENT");
			ITLListener ltl_listener = new SetEqptListener(lcmd_msg, router);
			connectionContext.register(ltl_listener);

			IStringMessage cmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			cmd_msg.setString("Command", "RTRV-PTP-INFO");
			cmd_msg.setString("TID", router.getTid());
			cmd_msg.setString("AID", strAid);
			cmd_msg.setString("Parameter", "FCLIENT");
			PTPClientListener clListener = new PTPClientListener(this, cmd_msg, router);
			connectionContext.register(clListener);

			try {
				Thread.sleep(5000L);
			} catch (Exception e) {
				DCILog.trace("PTP Client List : " + e.getMessage());
			}

			// Keep requesting the next clients until the list is complete
			while (index < 125 && !listComplete) {

				// Polls every five seconds. The loop ends only when index reaches 125 or listComplete
				// is set, both done in returnClientList; without further replies it keeps waiting.
				try {
					Thread.sleep(5000L);
				} catch (Exception e) {
					DCILog.trace("PTP Client List : " + e.getMessage());
				}

				// One NCLIENT request is sent per parsed reply: clearing isUpdated stops another
				// request until returnClientList sets it again.
				if (!listComplete && isUpdated) {

					IStringMessage lcmd_msg1 = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg1.setString("Command", "RTRV-PTP-INFO");
					lcmd_msg1.setString("TID", router.getTid());
					lcmd_msg1.setString("AID", strAid);
					lcmd_msg1.setString("Parameter", "NCLIENT");
					PTPClientListener cListener = new PTPClientListener(this, lcmd_msg1, router);
					connectionContext.register(cListener);
					isUpdated = false;
				}
			}
		}else {
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
			IStringMessage lsm = MessagePool.getStringMessage("PtpPortClientListMessage");
			lsm.setString("PtpClientAid", strAid);
			lsm.setString("IsPtpPair", isPair);
			lsm.setString("PtpAid1", pairAid);
			lsm.setString("AID", aid);
			lme.addMessage(lsm);
			router.update(lme);
		}
	}
	


	private void issueRedundCommands(String isPair, String pairAid, String aid) {
		
		// The pair card is queried first and given two seconds. If its reply marks a card Active,
		// receivedActiveCard is set and the query on aid is skipped. TID is left empty in both
		// requests.
		if (isPair.equalsIgnoreCase("TRUE")) {
			IStringMessage cmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			cmd_msg.setString("Command", "RTRV-PTP-INFO");
			cmd_msg.setString("TID", "");
			cmd_msg.setString("AID", pairAid);
			cmd_msg.setString("Parameter", "REDUND");
			PTPClientListener clListener = new PTPClientListener(this, cmd_msg, router);
			connectionContext.register(clListener);
			try {
				Thread.sleep(2000L);
			} catch (InterruptedException e) {
				DCILog.trace("PTP Client List : " + e.getMessage());
			}
		}
		if (!receivedActiveCard) {
			IStringMessage cmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			cmd_msg.setString("Command", "RTRV-PTP-INFO");
			cmd_msg.setString("TID", "");
			cmd_msg.setString("AID", aid);
			cmd_msg.setString("Parameter", "REDUND");
			PTPClientListener clListener = new PTPClientListener(this, cmd_msg, router);
			connectionContext.register(clListener);
		}

	}

	/**
	 * method validates the message.
	 * 
	 * @param ame the message envelope.
	 * @return invalid the boolean value.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false; // Nothing to check yet
		// Only a missing return address counts as a violation; it is logged with the envelope
		// contents, and execute then does nothing.
		if (ame.getReturnAddress() == null)
			invalid = true;
		if (invalid) {
			DCILog.error("PTPClientList::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	/**
	 * Returns the message to User Application.
	 * 
	 * @param adata     the Response Data for the command NCLIEMT and FCLIENT.
	 * @param parameter the parameter value REDUND, NCLIENT, FCLIENT.
	 */

	public void returnClientList(String adata, String parameter) {

		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("PtpPortClientListMessage");

		ResponseData rsp = new ResponseData(adata);
		ResponseData line;
		String redAid;
		String strParam = null;
		String strValue = null;
		String clientIndex = null;
		int idx = 0;
		boolean isDupFound = false;

		// REDUND reply lines are split on ':' and '='. The tokens are the AID, a skipped field,
		// the parameter name and its value.
		if (parameter.equalsIgnoreCase("REDUND")) {
			while (rsp.hasMoreLines()) {
				line = new ResponseData(rsp.getLine(), ":=");
				redAid = line.nextToken();
				redAid.trim();
				line.nextToken();
				strParam = line.nextToken(); // get the parameter value
				strValue = line.nextToken(); // get the parameter value

				// A CARD parameter whose value is Active makes redAid the card to query. It is
				// stored under CLIENT_AID plus its six-plus-last key, the form execute reads when
				// the request carries no AIDs.
				if (strParam.startsWith("CARD") && strValue.trim().equalsIgnoreCase("Active")) {

					strAid = redAid;
					receivedActiveCard = true;

					String daid = strAid.substring(0, 6) + strAid.substring(strAid.length() - 1, strAid.length());
					router.getConnectionInfo().setString("CLIENT_AID" + daid, redAid);

				}

			}
		} else if (parameter.equalsIgnoreCase("NCLIENT") || parameter.equalsIgnoreCase("FCLIENT")) {
			// Each line is split on '=' and ','; the tokens are client index, skipped, IP address,
			// skipped, clock ID. Collection stops at 125 stored clients even if lines remain.
			while (rsp.hasMoreLines() && index < 125) {

				isDupFound = false;
				line = new ResponseData(rsp.getLine(), "=,");

				clientIndex = line.nextToken();

				// A client index already in cliIndex is skipped, so repeated blocks add no
				// entries. The empty-set case takes the same path as an unseen index.
				if (cliIndex.isEmpty()) {
					strIndex[index] = clientIndex;
					cliIndex.add(clientIndex);
				} else if (!cliIndex.contains(clientIndex)) {
					strIndex[index] = clientIndex;
					cliIndex.add(clientIndex);
				} else {
					isDupFound = true;
				}

				if (!isDupFound) {

					line.nextToken();
					strClientIp[index] = line.nextToken();
					line.nextToken();
					strClientClkId[index] = line.nextToken();

					index++;
				}
				// idx counts every line read, duplicates included. For example, 10 lines with 3
				// repeats give idx 10, so the list is not complete, and add 7 clients.
				idx++;
			}

			// Fewer than 10 lines means the last block of clients was received
			if (idx < 10) {
				listComplete = true;
			}
			// CLIENTSTATUS from connection info is forwarded only when it equals BUSY.
			String clientStatus = router.getConnectionInfo().getString("CLIENTSTATUS");
			if(clientStatus.equals("BUSY")) {
				lsm.setString("CLIENTSTATUS",clientStatus);
				
			}
			lsm.setString("PtpClientAid", strAid);// card AID
			// The full 125-entry arrays are sent each time, so every message carries all clients
			// collected so far.
			lsm.setStringArray("PtpClientIndex", strIndex);
			lsm.setStringArray("PtpClientIpAddress", strClientIp);
			lsm.setStringArray("PtpClientClockID", strClientClkId);

			lsm.setString("IsPtpPair", isPair);
			lsm.setString("PtpAid1", pairAid);
			lsm.setString("AID", aid);
			lsm.setString("IMCVERSION",router.getConnectionInfo().getString("THFirmware"));
			lme.addMessage(lsm);
			router.update(lme);

			isUpdated = true;
		}
	}

	/**
	 * Returns the message to User Application.
	 * 
	 * @param adata the Response Data for the command RTRV-PTP-CLIENT-INFO.
	 */
	public void returnClientDetails(String adata) {
		// Status is COMPLD for any non-empty response and DENY for an empty one.
		IStringMessage lsm = MessagePool.getStringMessage("PtpPortClientInfoMessage");
		ResponseData rsp = new ResponseData(adata);
		
		String line = "";
		int index = 0;
		String value = "";
		 
		if(adata.length()>0)
			lsm.setString("Status","COMPLD");
		else
			lsm.setString("Status","DENY");
			
		while (rsp.hasMoreLines()) {
			line = rsp.getLine();
			// The value is the text after the first colon; a line without one gives indexOf -1, so
			// the value is the whole line. Lines with other labels are ignored.
			index = line.indexOf(":");
			value = line.substring(index + 1);
				
			if (line.startsWith("Clock ID")) {
				lsm.setString("PtpClientClkID", value.trim());
				continue;
			}
			else if (line.startsWith("IP")) {
				lsm.setString("PtpClient_IP", value.trim());
				continue;
			}
			else if (line.startsWith("Announce interval")) {
				lsm.setString("PtpClientAnnounceInterval", value.trim());
				continue;
			}
			else if (line.startsWith("Announce duration")) {
				lsm.setString("PtpClientAnnounceDuration", value.trim());
				continue;
			}
			else if (line.startsWith("Sync interval")) {
				lsm.setString("PtpClientSyncInterval", value.trim());
				continue;
			}
			else if (line.startsWith("Sync duration")) {
				lsm.setString("PtpClientSyncDuration", value.trim());
				continue;
			}
			else if (line.startsWith("Delay Resp interval")) {
				lsm.setString("PtpClientDelayInterval", value.trim());
				continue;
			}
			else if (line.startsWith("Delay Resp duration")) {
				lsm.setString("PtpClientDelayDuration", value.trim());
			}	
		}
		
		// Unlike returnClientList, this adds the answer to the original request envelope and
		// routes that back.
		userEnvelope.addMessage(lsm);
		router.update(userEnvelope);
	}
}
