/*
 * Upgrades element firmware over one of two paths, chosen per message by ConnectionType. For SSH,
 * a background thread logs in and starts the upload through SSHClient, with this instance as the
 * result callback. The calling thread polls static flags until notifyFirmwareUpgradeResult, a
 * login failure or a timeout ends the upload, then classifies the result text and replies. Any
 * other type sends a TL1 LOAD-PROGRAM through RtrvFwDwldListener, and returnUploadInfo maps
 * response text to a reply. Each reply carries Results when the text is recognised, plus upPercent
 * as TS3x5xUpload.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.sshcontext.SSHClient;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.TL1Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvFwDwldListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Timer;

public class FirmwareUpload implements ICommand, ITS3X50,
ActionListener{

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	protected boolean upload_successful = false;

	private CommonUtils utils = null;

	private IMessageEnvelope upldEnv;

	private String aid = "";

	private Timer tm = null;

	/**
	 * This field is public and static, so every instance reports the same progress value; the SSH
	 * path sets it to zero before each upload.
	 */
	public static int upPercent = 0; 
	
	private String firmwareUpgradeResult = "";
	
	/**
	 * The failure text, the three end flags and the counter are static and shared by all
	 * instances, and they are reset at the start of each SSH upload. The upload thread writes them
	 * while the polling loop reads them.
	 */
	private static String failureMessage = "";
	
	private static boolean isConnectionFailed = false;
	
	private static boolean isTimeLimitExceeded = false;
	
	private static boolean isUpgradeProcessDone = false;
	
	private static int counter = 0;
	
	private String ftpUserName;
	private String ftpUserPassword;
	private String ftpServerAddress;
	private String ftpFilePath;
	
	/**
	 * Holds this instance so the anonymous Runnable can hand it to SSHClient as the callback.
	 */
	private FirmwareUpload firmwareUpload; 

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		upldEnv = ame;

		if (!protocolViolation(upldEnv)) {
			this.router = (IPDRouter) aom.getObject("PDRouter");

			utils = new CommonUtils(router);

			this.connectionContext = ConnectionStateContext
			.getConnectionStateContext();

			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();

				String connectionType = msg.getString("ConnectionType");
				
				// ConnectionType must be present; any value other than SSH, ignoring case, takes
				// the TL1 path.
				if (connectionType.equalsIgnoreCase("SSH")) {
					upPercent = 0;
					counter = 0;
					isConnectionFailed = false;
					isTimeLimitExceeded = false;
					isUpgradeProcessDone = false;
					failureMessage = "";

					
					// The SSH host comes from SynCraftConfig, not from the message; the message
					// supplies the SSH credentials and the FTP server, credentials and file for
					// the upload.
					String ipaddress = SynCraftConfig.getNEHost();
					String sshUserName = msg.getString("SSHUserName");
					String sshUserPassword = msg.getString("SSHPassword");  
					
					ftpUserName = msg.getString("UserName");
					ftpUserPassword = msg.getString("Password");
					ftpServerAddress = msg.getString("Host");
					ftpFilePath = msg.getString("FileData");

					IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv
							.getReturnAddress());

					IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
					
					final SSHClient sshClient = new SSHClient(ipaddress, 22,
							sshUserName, sshUserPassword, 60 * 1000, false);

					firmwareUpload = this;
					try {
						
					Thread firmwareThread = new Thread(new Runnable() {
						public void run() {
							
							// If login fails, the thread records SSHClient's error text and sets
							// isConnectionFailed. That ends polling with an empty result, which
							// gives a Failure reply.
							boolean loginSuccess = sshClient.loginNetworkElement(); 

							if (loginSuccess) {
							sshClient.startFirmwareUploadProcess(ftpServerAddress, ftpUserName, 
									ftpUserPassword, ftpFilePath, firmwareUpload);
							} else {
								FirmwareUpload.failureMessage = SSHClient.getErrorMsg();
								FirmwareUpload.isConnectionFailed = true;
								TL1Log.receive("Firmware upload result:::\n" + failureMessage);
							}
						
						}
					});
					firmwareThread.setPriority(Thread.MAX_PRIORITY);
					firmwareThread.start();

					// Poll every 2 seconds until the upload ends, fails or times out
					while (true) {
						if (isConnectionFailed || isTimeLimitExceeded || isUpgradeProcessDone) {
							break;
						}
						// The limit is checked before each sleep. When counter reaches 451 the
						// flag is set, one more 2-second sleep runs and the next pass breaks, so
						// the wait lasts about 452 × 2 = 904 seconds.
						if(counter>450) {
							isTimeLimitExceeded = true;
						}
						Thread.sleep(2*1000);
						counter++;
					}
					
					if(isTimeLimitExceeded) {
						firmwareUpgradeResult = "Firmware upload failed due to timeout"; 
					}

					TL1Log.receive("Firmware upload result:::\n"
							+ firmwareUpgradeResult);

						// Failure results from an empty result text, a busy-upgrade
						// failureMessage, or any listed marker; "ERROR" and "error" alone already
						// match several of the longer markers. Text that matches neither branch
						// leaves Results unset.
						if (firmwareUpgradeResult.equalsIgnoreCase("")
								|| (failureMessage.indexOf("Upgrade in progress by other User, wait for it to complete") != -1)
								|| (firmwareUpgradeResult.indexOf("Firmware upload failed due to timeout") != -1)
								|| (firmwareUpgradeResult.indexOf("closed the connection") != -1)
								|| (firmwareUpgradeResult.indexOf("SCP FLASH UPGRADE Failed") != -1)
								|| (firmwareUpgradeResult.contains("SCP FLASH UPGRADE FINISHED: DOWNLOAD ERROR"))
								|| (firmwareUpgradeResult.indexOf("ERROR") != -1)
								|| (firmwareUpgradeResult.indexOf("error") != -1)
								|| (firmwareUpgradeResult.indexOf("SCP file copy failed due to timeout") != -1)
								|| (firmwareUpgradeResult.indexOf("Exit on Timeout") != -1) ) {
							lsm.setString("Results", "Failure");
					}
					
					else if (firmwareUpgradeResult.indexOf("Upgrade finished successfully") != -1) {
							lsm.setString("Results", "Success");
					}


							sshClient.disconnectNetworkElement();
						
					} catch (Exception e) {
						// An interrupt during the polling sleep or an exception while starting the
						// thread lands here, and the reply below still goes out with Failure.
						TL1Log.receive("Firmware upload failed due to internal error:::\n" + e.getMessage());
						
							lsm.setString("Results", "Failure");
						
						sshClient.disconnectNetworkElement();
						
					}
					String percent = String.valueOf(upPercent);
					lsm.setString("TS3x5xUpload", percent);
					lme.addMessage(lsm);
					router.update(lme);
				} else {
					// On the TL1 path, Parm1 to Parm6 carry the file, transfer method, host,
					// reboot flag, user name and password, in that order.
					String cmd = "LOAD-PROGRAM";
					aid = msg.getString("AID");

					IStringMessage load_msg = MessagePool.getStringMessage(
							"TL1CommandMessage");

					load_msg.setString("Command", cmd);
					load_msg.setString("TID", router.getTid());
					load_msg.setString("AID", aid);
					load_msg.setString("Parm1", msg.getString("FileData"));
					load_msg.setString("Parm2", msg
							.getString("TransferMethod"));
					load_msg.setString("Parm3", msg.getString("Host"));
					load_msg.setString("Parm4", msg.getString("Reboot"));
					load_msg.setString("Parm5", msg.getString("UserName"));
					load_msg.setString("Parm6", msg.getString("Password"));

					RtrvFwDwldListener ntpl = new RtrvFwDwldListener(
							this, load_msg, router);
					connectionContext.register(ntpl);
				}
			}
		}
	}

	/**
	 * Setting isUpgradeProcessDone ends the polling loop in execute at its next 2-second check.
	 */
	public void notifyFirmwareUpgradeResult(String firmwareResult) {
		this.firmwareUpgradeResult = firmwareResult;
		isUpgradeProcessDone = true;
	}
	/**
	 * Any message id other than FirmwareMessage, or a missing return address, rejects.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (!id.equals("FirmwareMessage"))
					invalid = true;
			}
		}
		if (invalid) {
			DCILog.error("FirmwareUpload::protocolViolation",
					"ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

	public void actionPerformed(ActionEvent event) {
	}

	public void returnUploadInfo(String adata, String ctag) {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(upldEnv
				.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("FirmwareMessage");
		String upInfo = "";
		upInfo = adata;

		// Failure comes from the exact SYS or ANT DOWNLOAD FAILED strings, any text containing
		// DENY, or the time-limit message. Success comes only from the exact SUCCESSFUL strings.
		// Any other text sends a reply that carries the percentage without Results.
		if (upInfo.equals("SYS DOWNLOAD FAILED")
				|| upInfo.equals("ANT DOWNLOAD FAILED") || (upInfo.indexOf("DENY") >= 0) || upInfo.indexOf("Failed to receive response with in time limit") != -1) {
			lsm.setString("Results", "Failure");
		} else if (upInfo.equals("SYS DOWNLOAD SUCCESSFUL")
				|| upInfo.equals("ANT DOWNLOAD SUCCESSFUL")) {
			lsm.setString("Results", "Success");

		}
		String percent = String.valueOf(upPercent);
		lsm.setString("TS3x5xUpload", percent);

		lme.addMessage(lsm);
		router.update(lme);
	}
}
