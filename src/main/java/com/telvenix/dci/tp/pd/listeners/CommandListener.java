/*
 * Sends a TL1 command built from the fields of a request message and reports the result to an
 * ISuccess callback. getTLCommand builds Command:TID:AID:CTAG plus up to eight comma-separated
 * parameters. It announces a copy with password fields shown as ***** for ED-PID, ED-USER-SECU and
 * ENT-USER-SECU, then starts the timer and returns the real text. processResponse matches replies
 * by CTAG and waits through IP replies. On the final reply it calls returnSuccess for COMPLD, or
 * logs the masked command and calls returnFailure. getTLCommand must run first so the masked text
 * exists for logging.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

public class CommandListener extends TLListener {

	ISuccess command = null;
	/**
	 * How many ParmN fields go into the command, from 1 to 8; any other value sends no parameter
	 * section.
	 */
	int numberParms = 0;

	// command text with passwords masked, used for logging
	private String maskedCommand = null;

	/*
	 * The ISuccess notification tells the calling object whether the
	 * command succeeded.
	 */

	public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd,
			IPDRouter apdr, int anumberParms) {

		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		command = aCommand;
		numberParms = anumberParms;

		// The timeout value is inherited, since this constructor does not set one.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage atl1rsp) {

		// if messages are not for me, return
		if (!atl1rsp.getString("CTAG").equals(this_ctag))
			return false;

		// message responding to this command, stop timers from running

		timer.stop();
	
		if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
			timer.restart();
			return false;
		}

		// COMPLD is the only success status; every other final status counts as a failure.
		if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
			/* Notify the calling object that the command was successful */
			command.returnSuccess();

		}
		else // else not a completion response (failure of some type)
		{

			//AID should have the device name or the container / slot
			String aid = tl1Command_Message.getString("AID");

			String addr = null;
			
			// An AID of ALL, or an empty AID, names the whole node, so the connection name is
			// logged as the address.
			if (aid.equalsIgnoreCase("ALL")) {

				addr = networkElement.getConnectionName();

			} else {

				if (aid.equals("")) {

					addr = networkElement.getConnectionName();

				} else {

					addr = aid;
				}
			}

			// Logs the masked text from getTLCommand rather than tl1Command, so masked fields stay
			// out of the log.
			DCILog.warning("CommandListener::processResponse", "CommandFailure", maskedCommand,
					atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),addr );

			command.returnFailure();

		} // end else not a completion response (failure of some type)

		notifyACWithResponse(atl1rsp);
		return true;
	}

	public String getTLCommand() {

		/*
		 * Format of commands is: ACODE:[TID]:AID:CTAG[::parm1[,parm2,
		 * parm3[,parm4...]]];
		 */

		StringBuffer lsb = new StringBuffer(tl1Command_Message
				.getString("Command"));

		lsb.append(":");

		lsb.append(tl1Command_Message.getString("TID"));

		lsb.append(":");

		lsb.append(tl1Command_Message.getString("AID"));

		lsb.append(":");

		// Each branch below writes :: and then Parm1 to ParmN joined by commas. For example,
		// numberParms 3 gives ...:CTAG::P1,P2,P3;
		lsb.append(this_ctag);

		/* parameters are separated by commas */

		if (numberParms == 8) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
			lsb.append("," + tl1Command_Message.getString("Parm7"));
			lsb.append("," + tl1Command_Message.getString("Parm8"));

		} else if (numberParms == 7) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));
			lsb.append("," + tl1Command_Message.getString("Parm7"));

		} else if (numberParms == 6) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
			lsb.append("," + tl1Command_Message.getString("Parm6"));

		} else if (numberParms == 5) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));

		} else if (numberParms == 4) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));

		} else if (numberParms == 3) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));

		} else if (numberParms == 2) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));

		} else if (numberParms == 1) {

			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));

		}
		
		lsb.append(";");

		tl1Command = lsb.toString();
		
		String cmd = tl1Command_Message.getString("Command");
		tl1Command_Message.getString("Parm3");
		
		// notify starts as the real text and is replaced only for the three commands whose fields
		// are masked.
		String notify = tl1Command;

		// PID's should be hidden from the user

		if (cmd.equals("ED-PID")) {

			// The ED-PID copy always shows two masked values, whatever the parameter count.
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));

			lsb.append(":");

			lsb.append(tl1Command_Message.getString("TID"));

			lsb.append(":");

			lsb.append(tl1Command_Message.getString("AID"));

			lsb.append(":");

			lsb.append(this_ctag);

			lsb.append("::");

			lsb.append("*****,");
			lsb.append("*****");
			lsb.append(";");

			notify = lsb.toString();

		} else if (cmd.equals("ED-USER-SECU")) {

			lsb = new StringBuffer(tl1Command_Message.getString("Command"));

			lsb.append(":");

			lsb.append(tl1Command_Message.getString("TID"));

			lsb.append(":");

			lsb.append(tl1Command_Message.getString("AID"));

			lsb.append(":");

			lsb.append(this_ctag);

			lsb.append("::");

			// Both prefixes are 8 characters long, so substring(0, 8) keeps the key and drops the
			// value: AUTHPASS=abc becomes AUTHPASS=*****. Any other Parm1 is shown unchanged.
			if (tl1Command_Message.getString("Parm1").startsWith("AUTHPASS")
					|| tl1Command_Message.getString("Parm1").startsWith(
							"PRIVPASS")) {

				lsb.append(tl1Command_Message.getString("Parm1").substring(0,
						8));

				lsb.append("=*****");

			} else
				lsb.append(tl1Command_Message.getString("Parm1"));

			lsb.append(";");

			notify = lsb.toString();

		} else if (cmd.equals("ENT-USER-SECU")) {

			lsb = new StringBuffer(tl1Command_Message.getString("Command"));

			lsb.append(":");

			lsb.append(tl1Command_Message.getString("TID"));

			lsb.append(":");

			lsb.append(tl1Command_Message.getString("AID"));

			lsb.append(":");

			lsb.append(this_ctag);

			lsb.append("::");

			// With two parameters, Parm1 is masked and Parm2 is shown. With five, Parm1 and Parm3
			// are masked, or left as empty fields when blank, and Parm2, Parm4 and Parm5 are
			// shown.
			if (numberParms == 2) {

				lsb.append("*****,");
				lsb.append(tl1Command_Message.getString("Parm2"));
				lsb.append(";");
			} else if (numberParms == 5) {
				if (tl1Command_Message.getString("Parm1").equals(""))
					lsb.append(",");
				else
					lsb.append("*****,");
				lsb.append(tl1Command_Message.getString("Parm2"));
				lsb.append(",");
				if (tl1Command_Message.getString("Parm3").equals(""))
					lsb.append(",");
				else
					lsb.append("*****,");
				lsb.append(tl1Command_Message.getString("Parm4"));
				lsb.append("," + tl1Command_Message.getString("Parm5"));
				lsb.append(";");

			}

			notify = lsb.toString();
		}

		// Stored so that a later failure in processResponse logs this same masked text; the real
		// tl1Command is still what gets returned.
		maskedCommand = notify;
		notifyACWithCommand(notify);
		timer.start();

		return tl1Command;
	}
}
