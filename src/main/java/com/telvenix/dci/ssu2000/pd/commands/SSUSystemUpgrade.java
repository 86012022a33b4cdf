/*
 * Sends one of three rollback-image TL1 commands per request message and turns the device response
 * into a reply added to the original envelope. execute validates the envelope, chooses the command
 * fields by the Command string, and registers an SSUSystemUpgradeListener that receives this
 * object; returnUpGradeInfo builds the reply, parsing RTRV-ROLLBACK-IMAGE data into parallel
 * arrays through getImagesCount and parseRtrvRollbackImage. The router and envelope fields set in
 * execute are shared with returnUpGradeInfo, so execute must run first.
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
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.SSUSystemUpgradeListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
 * <hr>
 * <b>Description</b>
 * <br>
 * This class contains logic for command type SET-ROLLBACK-IMAGE,
 * LOAD-ROLLBACK-IMAGE and RTRV-ROLLBACK-IMAGE
 * <hr>
*/
public class SSUSystemUpgrade implements ICommand, ISSU2000, ActionListener {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Request envelope; returnUpGradeInfo appends the reply message to this same envelope and
	 * routes it.
	 */
	private IMessageEnvelope upldEnv;
	private String sentCommand = null;

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		upldEnv = envelope;
		
		if(!this.protocolViolation(upldEnv)) {
			router = (IPDRouter)objectMessage.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
	
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
		
				IStringMessage load_msg = null;
				sentCommand = msg.getString("Command");
				
				// Command names match without regard to case, so set-rollback-image takes this
				// branch, while the request's own casing is still forwarded as the Command field.
				if (msg.getString("Command").equalsIgnoreCase("SET-ROLLBACK-IMAGE")) {
					load_msg = MessagePool.getStringMessage("TL1CommandMessage");
					load_msg.setString("Command", msg.getString("Command"));
					load_msg.setString("TID", router.getTid());
					load_msg.setString("AID", msg.getString("AID"));
					load_msg.setString("Parm1", msg.getString("Function"));
					load_msg.setString("Parm2", msg.getString("WhichFolder"));
					load_msg.setString("Parm3", msg.getString("UpgradeDate"));
					load_msg.setString("Parm4", msg.getString("UpgradeTime"));
					// ModeOperation is upper-cased before sending, so the request must carry it.
					load_msg.setString("Parm5", msg.getString("ModeOperation").toUpperCase());
				} else if (msg.getString("Command").equalsIgnoreCase("LOAD-ROLLBACK-IMAGE")) {
					load_msg = MessagePool.getStringMessage("TL1CommandMessage");
					load_msg.setString("Command", msg.getString("Command"));
					load_msg.setString("TID", router.getTid());
					load_msg.setString("AID", msg.getString("AID"));
					// File name, protocol with server, user name and password are each wrapped in
					// double quotes; Protocol ftp and FtpServer host give the quoted value
					// ftp:host.
					load_msg.setString("Parm1", "\"" + msg.getString("FileName") + "\"");
					load_msg.setString("Parm2", "\"" + msg.getString("Protocol") + ":" + msg.getString("FtpServer") + "\"");
					load_msg.setString("Parm3", "\"" + msg.getString("UserName") + "\"");
					load_msg.setString("Parm4", "\"" + msg.getString("Password") + "\"");
					load_msg.setString("Parm5", msg.getString("WhichFolder"));
					// Masked carries asterisks of the same length as the password, in quotes,
					// beside the real Parm4 value.
					load_msg.setString("Masked", "\"" + getMaskedPassword(msg.getString("Password")) + "\"");
				} else if (msg.getString("Command").equalsIgnoreCase("RTRV-ROLLBACK-IMAGE")) { 
					load_msg = MessagePool.getStringMessage("TL1CommandMessage");
					load_msg.setString("Command", msg.getString("Command"));
					load_msg.setString("TID", router.getTid());
					load_msg.setString("AID", msg.getString("AID"));
				}
				
				SSUSystemUpgradeListener listener = new SSUSystemUpgradeListener(this, load_msg, router);				    					
				connectionContext.register(listener);
			}	
		}
	}

	/**
	 * Builds one asterisk per character, so a six-character password gives ******; an empty
	 * password gives an empty string.
	 */
	private String getMaskedPassword(String password) {
		StringBuffer stBuffer = new StringBuffer();
		for (int i =0 ; i<password.length(); i++) {
			stBuffer.append("*");
		}
		return stBuffer.toString();
	}

	private boolean protocolViolation (IMessageEnvelope envelope) {
		boolean invalid = false;
		// Each MessageEnvelope must have a return address
		if(envelope.getReturnAddress() == null)
			invalid = true;
		
		if (!invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				
				if (id.equals("SSUSystemUpgradeMessage"))
					invalid = false;
				else
					invalid = true;
			}
		}
		if(invalid) {
			DCILog.error("SystemUpgrade::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	public void actionPerformed(ActionEvent e){
	}

	/**
	 * RTRV replies are parsed into an SSURtrvRollbackImageMessage; LOAD and SET replies copy Data
	 * and ErrCode into an SSUSystemUpgradeMessage.
	 */
	public void returnUpGradeInfo(IStringMessage response, String command){
		IStringMessage respStringMessage = null;
		
		if(command.equalsIgnoreCase("RTRV-ROLLBACK-IMAGE")) {
			respStringMessage = parseRtrvRollbackImage(response.getString("Data"));
			
		} else if(command.equalsIgnoreCase("LOAD-ROLLBACK-IMAGE") || command.equalsIgnoreCase("SET-ROLLBACK-IMAGE")) {
			respStringMessage = new StringMessage("SSUSystemUpgradeMessage");
			respStringMessage.setString("Data",response.getString("Data"));
			respStringMessage.setString("ErrCode",response.getString("ErrCode"));
		}
		
		// For SET-ROLLBACK-IMAGE, a TL1Comment containing INVALID replaces the device Status with
		// TIME INVALID; every other case copies Status as received.
		if(command.equalsIgnoreCase("SET-ROLLBACK-IMAGE") && response.getString("TL1Comment").indexOf("INVALID") != -1){
			respStringMessage.setString("Status", "TIME INVALID");
		} else {
			respStringMessage.setString("Status",response.getString("Status"));
		}
		
		upldEnv.addMessage(respStringMessage);
		router.update(upldEnv);
	}

	/**
	 * Counts the array slots parseRtrvRollbackImage will fill: SCHEDULE, ACTIVE and MODE lines
	 * count nothing, an empty-folder line counts two and any other line one. Both methods must
	 * classify lines the same way, or the parser indexes past its arrays. One image line plus one
	 * empty-folder line gives 3.
	 */
	private int getImagesCount(String response) {
		ResponseData rsp = new ResponseData(response);
		int counter = 0;
		
		while(rsp.hasMoreLines()) {
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			String token = line.nextToken();
			
			if(!token.equalsIgnoreCase("SCHEDULE") && !token.equalsIgnoreCase("ACTIVE") && !token.equalsIgnoreCase("MODE")) {
				// an empty folder line fills two entries when parsed
				if(token.indexOf("NO IMAGE AVAILABLE IN FOLDER") != -1)
					counter += 2;
				else {
					counter++;
				}
			}
		}
		return counter;	
	}
	
	private IStringMessage parseRtrvRollbackImage(String response) {
		IStringMessage respStringMessage = new StringMessage("SSURtrvRollbackImageMessage");
		
		// Array sizes come from a first pass over the same response, so the data is read twice.
		int noOfImages = getImagesCount(response);
		
		String[] imageNumber = new String[noOfImages];
		String[] imageFileName = new String[noOfImages];
		String[] headerFileName = new String[noOfImages];
		String[] revision = new String[noOfImages];

		ResponseData rsp = new ResponseData(response);
		// index starts below zero because each slot write increments it first.
		int index = -1;
	
		while(rsp.hasMoreLines()) {

			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			String token = line.nextToken();

			if (token.equalsIgnoreCase("SCHEDULE")) {
					String[] scheduleArray = new String[3];
					String folder = line.nextToken();
					
					// NOT SCHEDULED leaves the other two entries null; otherwise the folder token
					// is followed by two more tokens, taken in order.
					if(folder.indexOf("NOT SCHEDULED") != -1) {
						scheduleArray[0] = "NOT SCHEDULED";
					} else {
						scheduleArray[0] = folder;
						scheduleArray[1] = line.nextToken();
						scheduleArray[2] = line.nextToken();
					}
				
					respStringMessage.setStringArray("SCHEDULE", scheduleArray);

			} else 	if(token.equalsIgnoreCase("ACTIVE")) {
				respStringMessage.setString("ACTIVE", line.nextToken());
			} else if (token.equalsIgnoreCase("MODE")) {
				respStringMessage.setString("MODE", line.nextToken());
			} else {
				// An empty-folder line fills two consecutive file-name slots, the message token
				// and the token after it, leaving image number, header name and revision null at
				// both; with an image line first, slots 1 and 2 hold only file-name text.
				if (token.indexOf("NO IMAGE AVAILABLE IN FOLDER") != -1)  {
					index++;
					imageFileName[index] = token;
					index++;
					imageFileName[index] = line.nextToken();
				} else {
					// An image line fills one slot across all four arrays, in the order number,
					// file name, header name, revision.
					index++;
					imageNumber[index] = token;
					imageFileName[index] = line.nextToken();
					headerFileName[index] = line.nextToken();
					revision[index] = line.nextToken();
				}
			}
		}
		
		// The four arrays are parallel: one index describes one slot in each.
		respStringMessage.setStringArray("IMAGE_NUMBER", imageNumber);
		respStringMessage.setStringArray("IMAGE_FILE_NAME", imageFileName);
		respStringMessage.setStringArray("HEADER_FILE_NAME", headerFileName);
		respStringMessage.setStringArray("REVISION", revision);
		
		return respStringMessage;
	}
}
