/*
 * Drives legacy firmware uploads and reports FirmwareMessage progress and results to the request's
 * return address. The upload goes to one card, or, for the AID "ALL", to each listed AID that
 * starts with "S", one after another. execute validates the request, then calls sendLegacyCommand,
 * which builds a LOAD-LEGACY TL1 command, registers a LegacyUploadListener that holds this
 * instance, and posts a 0% message. returnUploadInfo reports each result and sets uploadCompleted,
 * which lets the loop in execute move to the next card. Meanwhile a Swing timer raises the shared
 * percentage every nine seconds.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.LegacyUploadListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Timer;

/**
 * This class sends user inputs to the SSU blade upon user request.
 */
public class LegacyFirmwareUpload implements ICommand, ISSU2000, ActionListener

{

	// attributes
	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	protected boolean upload_successful = false;

	private CommonUtils utils = null;

	private IMessageEnvelope upldEnv;

	private String aid = "";

	/**
	 * Static, so every instance shares one counter; each timer tick increments it through
	 * actionPerformed, and it is reported as DownloadPercentage.
	 */
	public static int upPercent = 0;

	/**
	 * Cleared before each send and set by returnUploadInfo; volatile so the polling loop in
	 * execute sees a write made on another thread.
	 */
	private volatile boolean uploadCompleted = false;

	/**
	 * Set before the final card's command goes out, so that card's result carries doneWithAllCards
	 * YES and stops the timer.
	 */
	private boolean doneWithAllCards = false;

	/**
	 * Stamped on every FirmwareMessage as currentCardAid, so it must be set before
	 * sendLegacyCommand runs.
	 */
	private String currentAid = "";

	private Timer progressTimer = new Timer(9000, this);

	public LegacyFirmwareUpload()

	{

	}

	// SM message callback.
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		this.upldEnv = ame;

		if (!protocolViolation(upldEnv)) {

			router = (IPDRouter) aom.getObject("PDRouter");

			utils = new CommonUtils(router);

			connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = ame.getMessages();

			while (it.hasNext()) {

				IStringMessage msg = (IStringMessage) it.next();

				router.getConnectionInfo().setString("AUTO_REFRESH", "DISABLED");

				aid = msg.getString("AID");

				String[] allAids = msg.getStringArray("AllAids");
				String[] selectedCardNames = msg.getStringArray("CardNames");
				progressTimer.start();

				// For ALL, execute blocks until the whole batch is done, and each card is sent
				// only after the previous result sets uploadCompleted. With allAids
				// {"S1","X2","S3"}: S1 is sent and awaited, X2 is skipped, and doneWithAllCards is
				// set at index 2 before S3 is sent.
				if (aid.equalsIgnoreCase("ALL")) {

					for (int i = 0; i < allAids.length; i++) {
						String aid = allAids[i];
						if (i == allAids.length - 1)
							doneWithAllCards = true;

						if (aid.startsWith("S")) {
							currentAid = aid;
							sendLegacyCommand(msg, aid);
							// wait until the listener reports the upload result
							while (!uploadCompleted) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException ie) {
								}
							}

						}

					}

				} else {
					// A single card is by definition the last one; execute returns without waiting
					// once the command is registered.
					currentAid = aid;
					this.doneWithAllCards = true;
					sendLegacyCommand(msg, aid);

				}

			}
		}

	}

	private void sendLegacyCommand(IStringMessage msg, String aid) {
		uploadCompleted = false;
		// With FileData f, Host h, UserName u and Password p, keyword is "f","h","u"," and
		// Parameter becomes "f","h","u","p".
		String keyword = "\"" + msg.getString("FileData") + "\",\"" + msg.getString("Host") + "\",\""
				+ msg.getString("UserName") + "\",\"";
		String password = msg.getString("Password") + "\"";

		IStringMessage load_msg = MessagePool.getStringMessage("TL1CommandMessage");
		load_msg.setString("Command", "LOAD-LEGACY");
		load_msg.setString("TID", router.getTid());
		load_msg.setString("AID", aid);
		// builds the LOAD-LEGACY parameter by concatenating
		// file data, host, username and password
		load_msg.setString("Parameter", keyword + password);
		load_msg.setString("Parm1", keyword);
		// Parm1 plus Parm2 gives the same layout as Parameter, with the password replaced by
		// asterisks.
		load_msg.setString("Parm2", getMaskedPassword(msg.getString("Password")) + "\"");

		LegacyUploadListener ntpl = new LegacyUploadListener(this, load_msg, router);

		connectionContext.register(ntpl);

		IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
		String upInfo = "";
		lsm.setString("currentCardAid", currentAid);
		lsm.setString("DownloadPercentage", "" + 0);

		lme.addMessage(lsm);
		router.update(lme);

	}

	/**
	 * One asterisk per character, so "abc" becomes "***" and an empty password stays empty.
	 */
	private String getMaskedPassword(String password) {
		StringBuffer stBuffer = new StringBuffer();
		for (int i = 0; i < password.length(); i++) {
			stBuffer.append("*");
		}
		return stBuffer.toString();
	}

	/**
	 * Given an aid in the String[] of all aids, return its position.
	 * 
	 * @param selectedAid
	 * @param totalAids
	 * @return the index of the aid, or -1 if it is not found
	 */
	private int getAidIndex(String selectedAid, String[] totalAids) {
		for (int i = 0; i < totalAids.length; i++) {
			if (selectedAid.equalsIgnoreCase(totalAids[i])) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Validate the message from the controller and do not accept messages that
	 * contain null returnAddress for the envelope, or whose last message is
	 * not a FirmwareMessage.
	 * 
	 * @param ame
	 *            IMessageEnvelope.
	 * @return boolean indicating whether the message is invalid.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {

		boolean invalid = false;

		if (ame.getReturnAddress() == null) {

			invalid = true;

		}

		if (!invalid) {

			// Each message overwrites the flag, so only the last message's ID decides the result;
			// an envelope with no messages passes.
			Iterator it = ame.getMessages();

			while (it.hasNext()) {

				IStringMessage msg = (IStringMessage) it.next();

				String id = msg.getMessageID();

				if (id.equals("FirmwareMessage")) {

					invalid = false;

				} else {

					invalid = true;
				}
			}
		}

		if (invalid) {

			DCILog.error("FirmwareUpload::protocolViolation", "ProtocolViolation",
					ame.getAddress(), null, null);

			DCILog.debug(ame.showEnvelopeContents());

		}

		return invalid;
	}

	public void actionPerformed(ActionEvent event) {
		upPercent++;

	}

	/**
	 * Process the upload callback data and post it back to the Main System.
	 * 
	 * @param adata
	 *            callback data
	 */
	public void returnUploadInfo(String adata) {
		System.out.println("in LegacyFirmwareUpload..." + adata);
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv.getReturnAddress());

		IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
		String upInfo = "";

		lsm.setString("currentCardAid", currentAid);

		// Responses without FAILED or DENY are success or progress. Only COMPLETED sets Results
		// and releases the wait; any other text posts just the AID and the percentage.
		if (adata.indexOf("FAILED") < 0 && adata.indexOf("DENY") < 0) {
			if (adata.indexOf("COMPLETED") >= 0) {
				uploadCompleted = true;
				uploadCompleted = true;
				lsm.setString("Results", "Success");

				if (this.doneWithAllCards) {
					progressTimer.stop();
					lsm.setString("doneWithAllCards", "YES");
				} else {
					lsm.setString("doneWithAllCards", "NO");
				}
			}
		} else {
			// A failure still counts the card as finished, so an ALL batch moves on. The timer
			// restarts, or stops if this was the last card.
			progressTimer.restart();
			uploadCompleted = true;

			lsm.setString("Results", "Failure");
			if (this.doneWithAllCards) {
				progressTimer.stop();
				lsm.setString("doneWithAllCards", "YES");
			} else {
				lsm.setString("doneWithAllCards", "NO");
			}
		}

		// Example: after 3 ticks, a COMPLETED result for the last card posts Results Success,
		// doneWithAllCards YES and DownloadPercentage 3.
		String percent = String.valueOf(upPercent);

		lsm.setString("DownloadPercentage", percent);
		System.out.println("finally done..." + lsm.getObjectAsString());
		lme.addMessage(lsm);
		router.update(lme);
	}

}
