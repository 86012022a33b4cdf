/*
 * Uploads PTP firmware to a card, reboots it, and reports each stage back to the requester.
 * execute sends one LOAD-PROGRAM per envelope message, then sleeps in 5-second steps until
 * returnLoadProgram or returnUploadInfo sets failed or updated. A COMPLD reply starts a Swing
 * timer whose actionPerformed keeps querying download progress. After success, execute sends
 * ED-EQPT PTPSLOT=REBOOT and polls RTRV-PTP-INFO REDUND until getCardStatus sets cardStatus. The
 * callbacks must run on a thread other than execute's, because execute returns only once they set
 * its flags.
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
import com.telvenix.dci.th5500.pd.listeners.RtrvPTPFwAidListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvPtpDwldListener;
import com.telvenix.dci.th5500.pd.listeners.SetEqptListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Timer;

public class PtpFirmwareUpload implements ICommand, ITIMEHUB5500, ActionListener {

	private IConnectionContext	connectionContext	= null;
	private IPDRouter			router				= null;
	protected boolean		upload_successful		= false;
	private IMessageEnvelope	upldEnv;
	private String 				aid 				= "";
	/**
	 * Progress timer created only when returnLoadProgram sees COMPLD; returnUploadInfo calls stop
	 * on it, so it must exist before any progress reply is handled.
	 */
	private Timer 				tm 					= null;
	private boolean 			cardStatus			= false;
	private boolean 			updated				= false;
	private volatile boolean 	failed				= false;
	private String				cardStatusValue		= "" ;

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		upldEnv = ame;
		if (!protocolViolation(upldEnv)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String cmd = "LOAD-PROGRAM";
				aid = msg.getString("AID");
				String keyword = "";
				// Builds the quoted, comma-separated list FileData, Host, UserName, Password; e.g.
				// a.bin, h, u, pw gives "a.bin","h","u","pw", and the masked copy on the next line
				// ends in "**" instead.
				keyword = "\"" + msg.getString("FileData") + "\",\"" + msg.getString("Host") + "\",\"" + msg.getString("UserName") + "\",\"" + msg.getString("Password") + "\"";
				String maskedPassword = "\"" + msg.getString("FileData") + "\",\"" + msg.getString("Host") + "\",\"" + msg.getString("UserName") + "\",\"" + getMaskedPassword(msg.getString("Password")) + "\"";
				IStringMessage load_msg = MessagePool.getStringMessage("TL1CommandMessage");
				load_msg.setString("Command", cmd); 
				load_msg.setString("TID", router.getTid());
				load_msg.setString("AID", aid);
				load_msg.setString("Parameter", keyword);
				load_msg.setString("masked", maskedPassword);
				RtrvPtpDwldListener rtrvPtpLis = new RtrvPtpDwldListener(this, load_msg, router);
				connectionContext.register(rtrvPtpLis);
			}
			// There is no timeout: this loop ends only when a callback sets updated or failed, and
			// an interrupt is only printed before sleeping again.
			while(true)
			{
			
				if(updated || failed)
				{
					break;
				}
				else
				{
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			// When failed ends the wait, nothing more is sent here, because both callbacks that
			// set failed have already sent a Failure reply.
			if(updated) {
				DCILog.debug("Issuing reboot command after firmware upload success.");
				IStringMessage ltl_msg;
				ITLListener ltl_listener;
				IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());
				IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");

				// send ED-EQPT with PTPSLOT=REBOOT
				ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
				ltl_msg.setString("Command", "ED-EQPT");
				ltl_msg.setString("TID", router.getTid());
				ltl_msg.setString("AID", aid);
				ltl_msg.setString("KEY", "PTPSLOT");
				ltl_msg.setString("VALUE", "REBOOT");
				ltl_listener = new SetEqptListener(ltl_msg, router);
				connectionContext.register(ltl_listener);
				int i = 1;
				try {
					Thread.sleep(30000);
				} catch (Exception e) {

				}

				// Waits 30 seconds after the reboot command, then each pass registers a fresh
				// RTRV-PTP-INFO REDUND query and waits another 30 seconds. Queries therefore go
				// out at 30, 60, 90 seconds and so on until a reply sets cardStatus, with no retry
				// limit.
				while(true)
				{
					if(cardStatus) {
						break;
					}
					else
					{
						DCILog.debug("Rebooting card..... Tries : "+i);
						// issue RTRV-PTP-INFO with REDUND and wait for the card to answer
						IStringMessage cmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
						cmd_msg.setString("Command", "RTRV-PTP-INFO"); 
						cmd_msg.setString("TID", router.getTid());
						cmd_msg.setString("AID", aid);
						cmd_msg.setString("Parameter", "REDUND");
						RtrvPTPFwAidListener ptpListener = new RtrvPTPFwAidListener(this, cmd_msg, router);
						connectionContext.register(ptpListener);
						try {
							Thread.sleep(30000);
						} catch (Exception e) {

						}
						i++;
					}
				}

				if(cardStatus) {
					//send message to client that PTP Load is successfull
					lsm.setString("Results","RebootSuccess");
					lsm.setString("CARDSTATUS", cardStatusValue);
					cardStatus=false;
					lme.addMessage(lsm);
					router.update(lme);
				}
			}
		}
	}

	/**
	 * Returns one asterisk per character, keeping only the length; e.g. a 6-character password
	 * becomes ******.
	 */
	private String getMaskedPassword(String password) {
		StringBuffer stBuffer = new StringBuffer();
		for (int i = 0; i < password.length(); i++) {
			stBuffer.append("*");
		}
		return stBuffer.toString();
	}

	/**
	 * A missing return address is invalid. Otherwise each message overwrites the verdict, so only
	 * the last message's ID decides, and an empty envelope passes.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		if (ame.getReturnAddress() == null) 
			invalid = true;
		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (id.equals("FirmwareMessage"))
					invalid = false;
				else
					invalid = true;
			}
		}
		if (invalid) {
			DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	/**
	 * Runs on each timer tick, on the Swing event thread, and registers a new DWNLD progress query
	 * for the same aid.
	 */
	public void actionPerformed(ActionEvent event) {
		IStringMessage ptpload_msg = MessagePool.getStringMessage("TL1CommandMessage");
		ptpload_msg.setString("Command", "RTRV-PTP-INFO"); 
		ptpload_msg.setString("TID", router.getTid());
		ptpload_msg.setString("AID", aid);
		ptpload_msg.setString("Parameter", "DWNLD");
		RtrvPtpDwldListener rtrvPtpLis = new RtrvPtpDwldListener(this, ptpload_msg, router);	
		connectionContext.register(rtrvPtpLis);
	}

	/**
	 * COMPLD starts a timer that, like all Swing timers by default, repeats every 10 seconds until
	 * stopped. DENY ends execute's wait and reports Failure. Any other status changes nothing, so
	 * execute keeps waiting.
	 */
	public void returnLoadProgram(String status) {

		if(status.equalsIgnoreCase("COMPLD")){
			tm = new Timer(10000, this);
			tm.start();
		} else if(status.equalsIgnoreCase("DENY")) {
			failed = true;
			// Send firmware upload message unsuccessful
			IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());
			IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
			lsm.setString("Results", "Failure");
			lme.addMessage(lsm);
			router.update(lme);
		}
	}

	/**
	 * Splits every response line on ':' and ',' and keeps the first token of the last line; each
	 * call then sends that text as PtpDownload along with any Results set below.
	 */
	public void returnUploadInfo(String adata) {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
		String upInfo = "";
		ResponseData rsp = new ResponseData(adata);
		while (rsp.hasMoreLines()) {
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			upInfo = line.nextToken();
		}
		// Text starting with Failed, Upgrade to flash 100% complete or Upgrade complete is final:
		// Failed fails, the others succeed, and in every case progress polling stops.
		if(upInfo.startsWith("Failed") || upInfo.startsWith("Upgrade to flash 100% complete")  || upInfo.startsWith("Upgrade complete")) {
			if (upInfo.startsWith("Failed")) {
				failed = true;
				lsm.setString("Results", "Failure");
			} else {
				lsm.setString("Results", "Success");
				updated = true;
			}
			tm.stop();
		} 
		// Text starting with neither Retrieving nor Upgrade also fails, an empty response
		// included; other Retrieving or Upgrade text counts as progress and leaves the timer
		// running.
		if (!upInfo.startsWith("Retrieving") && !upInfo.startsWith("Upgrade")) {
			failed = true;
			lsm.setString("Results", "Failure");
			tm.stop();
		}  
		lsm.setString("PtpDownload", upInfo);

		lme.addMessage(lsm);
		router.update(lme);	
	}	

	/**
	 * Any reply at all marks the card reachable, which ends execute's reboot loop. Each line is
	 * then split on ':' and '=', and the third and fourth tokens are read as a parameter and its
	 * value.
	 */
	public void getCardStatus(String adata) {
		// any response means the card is reachable again
		cardStatus = true;
		ResponseData rsp = new ResponseData(adata);
		while (rsp.hasMoreLines()) {
			ResponseData line = new ResponseData(rsp.getLine(), ":=");
			String strAid = line.nextToken();
			strAid.trim();

			line.nextToken();
			String strParam = line.nextToken(); 
			String strValue = line.nextToken();
			// Only a CARD parameter whose value is Standby or Init changes cardStatusValue; Active
			// or any other value leaves the previous text, which starts empty.
			if(strParam.startsWith("CARD") && !strValue.trim().equalsIgnoreCase("Active")){
				if(strValue.trim().equalsIgnoreCase("Standby")) {
					cardStatusValue = " Card is in Standby mode";
				} else if(strValue.trim().equalsIgnoreCase("Init")) {
					cardStatusValue = " Card is in Initialize mode";
				} 
			}
		}
		DCILog.debug("cardStatus ..... "+ cardStatus);
	}
}
