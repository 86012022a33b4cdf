/*
 * Drives one rollback-image TL1 command to the network element and reports the outcome to an
 * SSUSystemUpgrade. The router calls getTLCommand to get the text to send; that call also stores a
 * masked copy for logging, reports the command to the audit trail and starts the one-shot timeout
 * timer. processResponse claims responses by CTAG, restarts the timer while more responses are
 * announced, and on the final one passes it to the upgrade command and the audit trail. If the
 * timer fires first, actionPerformed either registers the listener again or, once retries are
 * spent, sends the upgrade command a synthetic DENY reply with error "No response".
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.SSUSystemUpgrade;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Only the commands RTRV-ROLLBACK-IMAGE, LOAD-ROLLBACK-IMAGE and SET-ROLLBACK-IMAGE get a
 * no-response reply built in actionPerformed.
 */
public class SSUSystemUpgradeListener extends TLListener {
	/**
	 * Receives every final response and every no-response reply through returnUpGradeInfo,
	 * together with the command name.
	 */
	private SSUSystemUpgrade systemUpgrade=null;

	// Command text safe for logging: the password parameter is masked
	private String loggedCommand = null;

	/**
	 * The connection number is captured here so that actionPerformed can ignore a timeout that
	 * fires after the router has moved to another connection. The timer is only created here and
	 * runs for timeout seconds (timeout * 1000 ms) once.
	 */
	public SSUSystemUpgradeListener(SSUSystemUpgrade ssuSystemUpgrade, IStringMessage atl1Cmd, IPDRouter apdr) {
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		systemUpgrade = ssuSystemUpgrade;
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	/**
	 * ActionPerformed is called when timer fires. This is a case where no
	 * response came in. Once the retries are used up, report to the GUI that
	 * the command failed and do not listen anymore.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// A timeout on a closed connection does nothing: no reply is sent and the retry count is
		// left as it is.
		if (pdRouter.isConnectionOpen()) {
			// Only act if this is still the connection the command was sent on
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
				// While retries remain, the listener is registered again with the connection state
				// context instead of reporting failure; retryAttempts is decremented after either
				// branch, so with 2 retries the third timeout produces the DENY reply.
				if (retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext().register(this);
				} else {
					DCILog.error("TLListener::actionPerformed", "NoResponse", loggedCommand, null, null);
					ConnectionStateContext.getConnectionStateContext().unregister(this);

					IStringMessage noResponseMessage = null;
					// The command name is matched case-insensitively. The reply type chosen here
					// decides which message the upgrade command receives: the retrieve gets its
					// own message type, and load and set share one.
					if(tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-ROLLBACK-IMAGE")) {
						noResponseMessage = new StringMessage("SSURtrvRollbackImageMessage");
					}else if(tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-ROLLBACK-IMAGE") || tl1Command_Message.getString("Command").equalsIgnoreCase("SET-ROLLBACK-IMAGE")) {
						noResponseMessage = new StringMessage("SSUSystemUpgradeMessage");
					}
					noResponseMessage.setString("Data", "");
					noResponseMessage.setString("ErrCode", "No response");
					noResponseMessage.setString("Status", "DENY");
					// The synthetic reply uses the same Data, ErrCode and Status keys as a real
					// response, so the upgrade command can handle both the same way.
					systemUpgrade.returnUpGradeInfo(noResponseMessage, tl1Command_Message.getString("Command"));
				}
				retryAttempts--;
			}
		}
	}

	/**
	 * processREsponse is used to tell TL1Router if this is a response to this
	 * listener and if it was processed or not. TL1Router will then determine if
	 * it should call Response Builder or not.
	 */
	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		// Returning false for a foreign CTAG lets the router offer the response to other
		// listeners.
		if (!atl1rsp.getString("CTAG").equals(this_ctag)) {
			return false;
		}

		timer.stop();

		// More responses are coming for this command; keep listening
		if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
			// A partial response keeps the listener alive and gives the next part a full timeout
			// period; returning false tells the router the exchange is not finished.
			timer.restart();
			return false;
		}

		if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
			// The log address is the connection name when the AID is "ALL" or empty, and the AID
			// itself otherwise.
			String aid = tl1Command_Message.getString("AID");
			String addr = null;
			if (aid.equalsIgnoreCase("ALL"))
				addr = networkElement.getConnectionName();
			else if(aid.equals("")) {
				addr = networkElement.getConnectionName();
			}else {
				addr = aid;
			}			
			DCILog.warning("SSUSystemUpgradeListener::processResponse", "CommandFailure", loggedCommand, atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"),addr);
		}

		// The upgrade command sees the response before AID and Command are copied onto it; only
		// the audit trail notification below gets those two fields.
		systemUpgrade.returnUpGradeInfo(atl1rsp,tl1Command_Message.getString("Command"));
		atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
		atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
		notifyACWithResponse(atl1rsp);
		return true; // Stop listening for more messages
	}

	/**
	 * getTLCommand() is used by TL1Router to get the command string that should
	 * be sent to NE
	 * 
	 * @return the command string to be sent to NE
	 */
	@Override
	public String getTLCommand() {
		// The layout is Command:TID:AID:CTAG, followed by ::parameters only if a parameter exists,
		// then a semicolon. For example, Command LOAD-ROLLBACK-IMAGE, TID SSU1, AID ALL, CTAG 7,
		// Parm1 A and Parm3 C gives "LOAD-ROLLBACK-IMAGE:SSU1:ALL:7::A,,C;".
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);

		// Just handle up to 10 paramters at this time. 
		if (!tl1Command_Message.getString("Parm10").equalsIgnoreCase("")) {
			// The highest non-empty ParmN decides how many fields are written, and every lower
			// field is included even when it is empty, so that positions stay fixed.
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
			lsb.append("," + tl1Command_Message.getString("Parm7"));
			lsb.append("," + tl1Command_Message.getString("Parm8"));
			lsb.append("," + tl1Command_Message.getString("Parm9"));
			lsb.append("," + tl1Command_Message.getString("Parm10"));
		} else if (!tl1Command_Message.getString("Parm9").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
			lsb.append("," + tl1Command_Message.getString("Parm7"));
			lsb.append("," + tl1Command_Message.getString("Parm8"));
			lsb.append("," + tl1Command_Message.getString("Parm9"));
		}else if (!tl1Command_Message.getString("Parm8").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
			lsb.append("," + tl1Command_Message.getString("Parm7"));
			lsb.append("," + tl1Command_Message.getString("Parm8"));
		} else if (!tl1Command_Message.getString("Parm7").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
			lsb.append("," + tl1Command_Message.getString("Parm7"));
		} else if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
		} else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
		} else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
		} else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
		} else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
		} else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		// With no parameters at all, the result is "Command:TID:AID:CTAG;" with no "::".
		lsb.append(";");
		tl1Command = lsb.toString();
		// loggedCommand is filled in before the timer starts below, so the no-response log in
		// actionPerformed has command text to print.
		loggedCommand = tl1Command;

		// LOAD-ROLLBACK-IMAGE carries a password in Parm4; the audit trail
		// gets the "Masked" value in its place.
		if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-ROLLBACK-IMAGE")) {
			// The masked copy always lists exactly Parm1, Parm2, Parm3, Masked and Parm5. Any
			// Parm6 to Parm10 sent to the NE do not appear in it.
			StringBuffer maskedStringBuffer = new StringBuffer(tl1Command_Message.getString("Command"));
			maskedStringBuffer.append(":");
			maskedStringBuffer.append(tl1Command_Message.getString("TID"));
			maskedStringBuffer.append(":");
			maskedStringBuffer.append(tl1Command_Message.getString("AID"));
			maskedStringBuffer.append(":");
			maskedStringBuffer.append(this_ctag);
			maskedStringBuffer.append("::");
			maskedStringBuffer.append(tl1Command_Message.getString("Parm1"));
			maskedStringBuffer.append("," + tl1Command_Message.getString("Parm2"));
			maskedStringBuffer.append("," + tl1Command_Message.getString("Parm3"));
			maskedStringBuffer.append("," + tl1Command_Message.getString("Masked"));
			maskedStringBuffer.append("," + tl1Command_Message.getString("Parm5"));
			maskedStringBuffer.append(";");
			loggedCommand = maskedStringBuffer.toString();
			notifyACWithCommand(loggedCommand);

		} else
			notifyACWithCommand(tl1Command);
		// The timeout starts only once the command text has been handed back for sending.
		timer.start();

		return tl1Command;
	}
	
}
