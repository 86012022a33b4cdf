/*
 * Drives a firmware upload to the IMC and two clock cards, and follows it through router replies.
 * execute reads the destinations, revisions and FTP login from the firmware message, sets static
 * flags, sends an AO merge check and offers a configuration backup. Without the backup, execute
 * checks over FTP whether the IMC already runs the requested revision and then mails the upload.
 * With the backup, update resumes the same steps when the backup reply arrives. update also
 * reopens the connection after the IMC download and mails the clock cards once LED information
 * comes back.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.CloseConnectionCommand;
import com.telvenix.dci.sm.ui.uicommands.OpenConnectionCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPException;
import com.enterprisedt.net.ftp.FTPReply;

import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class THUploadCommand implements IExecuteCommand, IObserver{

	/** The address where change messages are sent. */
	private final static String ADDRESS = "FirmwareDataUpdateCommand";
	
	/**
	 * Static, so the no-argument constructor leaves in place the manager of the last instance that
	 * was built with one.
	 */
	private static IInterfaceManager myUtility = null;
	
	private IStringMessage originalMessage = null;
	
	private static final String SAVECONFIGCONFIRM_MSG = "<html><p>System Configuration data backup is recommended." +
			"</p><br><p align=\"left\"> Do you want to backup the data now?</p></html>";
	private static final String INFO_MSG = "<html><p>This operation will take some time. Please do not interrupt until it completes.</p></html>";
	
	/**
	 * Filled in execute: index 0 is the IMC destination and indexes 1 and 2 are the clock cards.
	 * The message must therefore carry at least three destinations and two versions.
	 */
	String[] FTPdestination;
	String[] version;
	String imc = "";
	String clk1 = "";
	String clk2 = "";
	String imcRev;
	String clkRev;
	String FTPuser;
	String FTPpassword;
	String FTPaddress;
	FTPClient ftp = null;
	FTPReply reply = null;
	String code;
	static boolean allCards = false;
	static boolean imcCard = false;
	static boolean openConn = false;
	/**
	 * clkCards false means the clock cards still wait for LED information before upload;
	 * afterSaveConfig false means a backup reply should resume the upload.
	 */
	static boolean clkCards = true;
	static boolean afterSaveConfig = true;
	
	/**
	 * 
	 * Constructor.
	 */
	public THUploadCommand() {}
	
	/**
	 * 
	 * Constructor with Interface Manager as parameter.
	 */
	public THUploadCommand(IInterfaceManager aUtility, IStringMessage aFirmwareMessage) {
		
		myUtility = aUtility;
		originalMessage = aFirmwareMessage;
	}
	
	/* (non-Javadoc)
	 * This method uploads the firmware file to the TimeHub by sending a message through the MessageRouter.
	 */
	public void execute() {
		
		// The flags are shared, so the commands of an earlier upload stop observing before this
		// one starts; else they answer its replies with their own firmware message.
		Iterator lObservers = myUtility.getRouter().getObservers();
		while (lObservers.hasNext()) {
			Object lObserver = lObservers.next();
			if (lObserver instanceof THUploadCommand) {
				myUtility.getRouter().deleteObserver((IObserver) lObserver);
			}
		}
		FTPdestination = originalMessage.getStringArray("FirmwareDestination");
		version = originalMessage.getStringArray("Version");
		FTPaddress = originalMessage.getString("FTPIPAddress");
		FTPuser = originalMessage.getString("FTPUser");
		FTPpassword = originalMessage.getString("FTPPassword");
		
		imc = FTPdestination[0];
		clk1 = FTPdestination[1];
		clk2 = FTPdestination[2];
		imcRev = version[0];
		clkRev = version[1];
		boolean fwExists = false;
		// Destinations {"a","b","c"} set allCards and hold back the clock cards; {"a","",""} sets
		// only imcCard. {"","b","c"} sets neither flag, so the full message is mailed without an
		// FTP check.
		if(!(imc.equals("")) && !(clk1.equals("")) && !(clk2.equals(""))) {
			allCards = true;
			clkCards = false;
		} else if (!imc.equals("")) {
			imcCard = true;
		}
		
		// Also registers this command as a router observer before any dialog appears, so replies
		// are seen on every path.
		registerAoMerge("NO");
		int choice = JOptionPane.showConfirmDialog(null, SAVECONFIGCONFIRM_MSG, "Confirmation", JOptionPane.YES_NO_OPTION);
		if(choice == JOptionPane.YES_OPTION) {
			
			JOptionPane.showMessageDialog(null, INFO_MSG, "Warning", JOptionPane.WARNING_MESSAGE);
			mailSaveConfig();
			// No upload is mailed here; the SaveConfigMessage reply in update continues with the
			// IMC check.
			afterSaveConfig = false;
			
		} else {
		
			if(allCards || imcCard) {
				openConn = false;
				// fwExists stays false when no IMC upload was requested, so the full message is
				// mailed below.
				fwExists = checkIfFwExists(imc);
				
				// If the revision exists, Yes closes the connection and mails the full message.
				// No, when all cards were requested, mails only the clock cards and marks them
				// done. If the revision does not exist, the connection is closed and the full
				// message is mailed below.
				if(fwExists) {
					int upload = JOptionPane.showConfirmDialog(null, "The Revision " + imcRev + " already exists on the IMC." + 
							" Do you wish to continue?", "Confirmation", JOptionPane.YES_NO_OPTION);
					if(upload == JOptionPane.YES_OPTION) {
						myUtility.setAction("TimeHubUpload");
						new CloseConnectionCommand(myUtility).execute();
						registerAndMail();
					}
					
					else {
							if(upload == JOptionPane.NO_OPTION) {
								
								if(allCards) {
									mailClockCards();	
									clkCards = true;
								}
							}
						
					}
				} else {
					myUtility.setAction(null);
					new CloseConnectionCommand(myUtility).execute();
				}
			}
			
			// Skipped when the revision exists, because Yes already mailed the message and No
			// chose not to upload the IMC.
			if(fwExists == false) {
				registerAndMail();
			}
			
			allCards = false;
			imcCard = false;
		}
	}
	
	/**
	 * Mails an ACTIVE configuration save with BeforeDownload "YES" and returns without waiting;
	 * the reply reaches update because this command observes the router.
	 */
	public void mailSaveConfig() {
		
		myUtility.getRouter().addObserver(this);
		
		IMessageEnvelope lEnvelope = new MessageEnvelope("SystemConfigCommand");
		
		/* Sets the return address of the MessageEnvelope. */
		lEnvelope.setReturnAddress(ADDRESS);
	
		/* Sets the type of the Report string. */
		IStringMessage sys_msg = MessagePool.getStringMessage("SystemConfigCommand");
		sys_msg.setString("Type", "ACTIVE");
		sys_msg.setString("BeforeDownload", "YES");
		lEnvelope.addMessage(sys_msg);
	
		/* Sends the MessageEnvelope through the MessageRouter. */
		myUtility.getRouter().mailEnvelope(lEnvelope);
		
	}
	
	/**
	 * Mails the firmware message as it stands, so after mailClockCards it carries an empty IMC
	 * destination.
	 */
	private void registerAndMail() {
		
		myUtility.getRouter().addObserver(this);

		IMessageEnvelope lEnvelope = new MessageEnvelope("FirmwareFileUpload");

		/* Sets the return address of the MessageEnvelope. */
		lEnvelope.setReturnAddress(ADDRESS);

		lEnvelope.addMessage(originalMessage);

		/* Sends the MessageEnvelope through the MessageRouter. */
		myUtility.getRouter().mailEnvelope(lEnvelope);
		
	}
	private void mailClockCards() {
		myUtility.getRouter().addObserver(this);
		IMessageEnvelope lEnvelope = new MessageEnvelope("FirmwareFileUpload");
		
		/* Sets the return address of the MessageEnvelope. */
		lEnvelope.setReturnAddress(ADDRESS);
		
		/* Only the clock card destinations are uploaded. */
		FTPdestination[0] = "";
		FTPdestination[1] = clk1;
		FTPdestination[2] = clk2;
			// Writes the array back into the shared firmware message, so any later send of that
			// message leaves the IMC out.
			originalMessage.setStringArray("FirmwareDestination", FTPdestination);
			lEnvelope.addMessage(originalMessage);
			/* Sends the MessageEnvelope through the MessageRouter. */
		myUtility.getRouter().mailEnvelope(lEnvelope);

	}
	/**
	 * Mails a "FirmwareAoMergeCheck" message with the given BeforeDownload value; execute passes
	 * "NO".
	 */
	public void registerAoMerge(String value) {
		
		
		System.out.println("Coming inside AOMerge Check : " + value);
		myUtility.getRouter().addObserver(this);
		
		IMessageEnvelope lEnvelope = new MessageEnvelope("FirmwareAoMergeCheck");
		
		/* Sets the return address of the MessageEnvelope. */
		lEnvelope.setReturnAddress(ADDRESS);
		
		/* Sets the type of the aoCheck string. */
		IStringMessage aoMerge_msg = MessagePool.getStringMessage("FirmwareAoMergeCheck");
		aoMerge_msg.setString("BeforeDownload", value);
		lEnvelope.addMessage(aoMerge_msg);
		
		/* Sends the MessageEnvelope through the MessageRouter. */
		myUtility.getRouter().mailEnvelope(lEnvelope);
		
	}

	/**
	 * Returns true only when login, the change into the card's directory and the listing all
	 * succeed, and the listed revision equals, ignoring case, imcRev for the IMC directory or
	 * clkRev otherwise. Any exception gives false. The flags here are locals, separate from the
	 * static imcCard.
	 */
	public boolean checkIfFwExists(String card) {
		boolean fwExists = false;
		String fwRev = "";
		boolean imcCard = false;
		boolean clkCard = false;
		if(card.equals(imc)) {
			imcCard = true;
		} else {
			clkCard = true;
		}
		try {
			ftp = new FTPClient();
			ftp.setRemoteHost(FTPaddress);
			ftp.connect();
			if(ftp.connected()) {
				ftp.login(FTPuser, FTPpassword);
				ftp.chdir(card);
				reply = ftp.getLastValidReply();
			    code = reply.getReplyCode();
			    // 250 is the FTP reply for a completed file action, here the change of directory.
			    if(code.equals("250")) {
			    	ftp.setConnectMode(FTPConnectMode.ACTIVE);
			    	String [] files = ftp.dir(".", true);
			    	for(int j=0;j<files.length;j++) {
			    		// Takes the second colon-separated field of the first matching line,
			    		// trimmed; "Running Firmware Revision: 2.1" gives "2.1". A matching line
			    		// with no colon throws, so the method returns false.
			    		if(files[j].indexOf("Running Firmware Revision") >= 0) {
			    			StringTokenizer st = new StringTokenizer(files[j], ":");
				    		String temp = st.nextToken();
				    		temp = st.nextToken();
				    		fwRev = temp.trim();
				    		break;
				    	}
			    	}
			    	if(imcCard) {
			    		if(fwRev.equalsIgnoreCase(imcRev)) {
			    			fwExists = true;
			    		}
			    	} else if(clkCard) {
			    			if(fwRev.equalsIgnoreCase(clkRev)) {
			    				fwExists = true;
			    			}
			    		  }
			    }
			    ftp.chdir("..");
			    disconnect();
			}
		} catch (FTPException ftpe) {
					disconnect();
					ftpe.printStackTrace();
		}catch (Exception e) {
			disconnect();
			e.printStackTrace();
		}
		return fwExists;
	}
	public void disconnect() {
	    try {
	      ftp.quit();
	    }
	    catch (Exception e) { }
	}

	/* (non-Javadoc)
	 * Continues the upload after the configuration backup, opens the connection after the IMC download
	 * and uploads the clock cards once the LED information arrives.
	 */
	public void update(IMessageEnvelope changeMessage) {
		
		// Only the ID and ConnectionName of the envelope's last message are kept for the checks
		// below.
		Iterator lMessages = changeMessage.getMessages();
		IStringMessage lMessage = null;
		String lID = null;
		String conn = "";
		boolean fwExists = false;
		while (lMessages.hasNext()) {
			lMessage = (IStringMessage) lMessages.next();
			lID = lMessage.getMessageID();
			conn = lMessage.getString("ConnectionName");
		}
	
		if (ADDRESS.equals(changeMessage.getAddress())) {
			if ("SaveConfigMessage".equals(lID)) {
				// Resetting the flag makes this run once per backup, so a later SaveConfigMessage
				// does not start the upload again.
				if(afterSaveConfig == false){
					afterSaveConfig = true;
					if(allCards||imcCard){
							openConn = false;
							try
							{ 
								// Blocks the calling thread for 15 seconds before the FTP check,
								// and again after it.
								Thread.sleep(15000);
							}
							catch(Exception e){}
				
							fwExists = checkIfFwExists(imc);
						
							if(fwExists) {
								int upload = JOptionPane.showConfirmDialog(null, "The Revision " + imcRev + " already exists on the IMC." + 
										" Do you wish to continue?", "Confirmation", JOptionPane.YES_NO_OPTION);
								if(upload == JOptionPane.YES_OPTION) {
									myUtility.setAction("TimeHubUpload");
									new CloseConnectionCommand(myUtility).execute();
									registerAndMail();	
								}
								
								else{
										if(upload == JOptionPane.NO_OPTION) {
									
											if(allCards) {
												mailClockCards();
												clkCards = true;
											}

										}
								
								}
							}else{
								myUtility.setAction(null);
								new CloseConnectionCommand(myUtility).execute();
							}
							try
							{
								Thread.sleep(15000);
							}
							catch(Exception e){}
							allCards = false;
							imcCard = false;
						}
		
						if(fwExists == false) {
							registerAndMail();
						}
				}
			
			} else {
						if("DownloadToImcMessage".equals(lID)) {
						
							if (!"".equals(conn)) {
								// openConn makes the connection reopen only once after the IMC
								// download, until a new upload sets it false again.
								if (openConn == false) {
									new OpenConnectionCommand(myUtility, conn, null).execute();
									openConn = true;
								}
						
							}
						
				}
			}
		}
		
		// On an error reply for a connection still present in the tree, the pending action is
		// cleared and that connection is closed.
		if(changeMessage.getAddress().equalsIgnoreCase("ERROR")) {
			
			if(myUtility != null)
			if (myUtility.getTree().getNodeByName(conn) != null) {
			
			
			myUtility.setAction(null);
			new CloseConnectionCommand(myUtility).execute();
		}
		}
		
		// The held-back clock cards are sent only after the connection was reopened following the
		// IMC download. Setting clkCards to true stops later LED messages from sending them again.
		if ("LEDInfoMessage".equals(lID)) {
			if (openConn == true) {
				if (clkCards == false) {
					mailClockCards();
					clkCards = true;
				}
			}
		}
	}
}
