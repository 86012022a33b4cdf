/*
 * Sends a TL1 set-type command and reports through ISuccess whether the network element completed
 * it. getTLCommand first builds a generic Command:TID:AID:CTAG::parameters string. It then
 * rebuilds it for SET-USER, SET-PWD-CONFIRM, user-mode values in Parm1 and SET-PRMTR-SECU, chooses
 * the text reported to the audit trail, and starts the timeout timer. processResponse ends
 * listening on the first response carrying this listener's CTAG and calls returnSuccess for COMPLD
 * or returnFailure otherwise. The connection name is taken from the logon-response object.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

public class SetConfirmListener extends TLListener {
	/**
	 * Used only to answer getConnectionName.
	 */
	private ILogonResponse parent = null;
	ISuccess command = null;

	/**
	 * Unlike other listeners, this one takes no upgrade target; results go only to the ISuccess
	 * callback.
	 */
	public SetConfirmListener(ISuccess succ, ILogonResponse response, IStringMessage atl1Cmd, IPDRouter apdr) {
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		command = succ;
		parent = response;
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
		// Only the CTAG and Status are checked; any response with this CTAG, whatever its More
		// flag, ends the exchange with true.
		if (!atl1rsp.getString("CTAG").equals(this_ctag))
			return false;

		timer.stop();

		if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
			command.returnSuccess();
		} else {
			String aid = tl1Command_Message.getString("AID");
			// addr stays null when the AID is empty, so the warning then carries no address.
			String addr = null;
			if (aid.equalsIgnoreCase("ALL"))
				addr = networkElement.getConnectionName();
			else if (!aid.equals(""))
				addr = aid;
			DCILog.warning("setConfirmListener::processResponse", "CommandFailure",
					tl1Command_Message.getString("Command"), atl1rsp.getString("Status"),
					atl1rsp.getString("ErrCode"), addr);

			command.returnFailure();
		}

		return true;
	}

	@Override
	public String getTLCommand() {
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		// Here "::" is always written, so a command with no parameters becomes
		// "Command:TID:AID:CTAG::;". Up to five parameters are taken, with empty lower fields kept
		// in place.
		lsb.append("::");
		if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
		} else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
		} else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
		} else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
		} else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		lsb.append(";");
		tl1Command = lsb.toString();

		// notify is the audit-trail text; the rewrites below may replace notify, tl1Command or
		// both, and later rewrites override earlier ones.
		String notify = tl1Command;

		// SET-USER with a value in Parm3: the audit trail copy shows it masked.
		String cmd = tl1Command_Message.getString("Command");

		String parm3 = tl1Command_Message.getString("Parm3");

		// The SET-USER masked copy changes only the audit text; the NE still receives the generic
		// string built above unless a later block rewrites it.
		if (cmd.equals("SET-USER") && !parm3.equals("")) {
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append(",*****");

			String parm4 = tl1Command_Message.getString("Parm4");
			if (!parm4.equals("")) {
				lsb.append("," + tl1Command_Message.getString("Parm4"));
			}
			lsb.append(";");
			notify = lsb.toString();
		}

		// SET-PWD-CONFIRM is sent to the NE with Parm3 as its only parameter.
		if (cmd.equals("SET-PWD-CONFIRM")) {
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm3"));

			lsb.append(";");
			notify = lsb.toString();
			tl1Command = lsb.toString();
		}

		// User mode commands are rebuilt with only the parameters each mode takes.
		String mode = tl1Command_Message.getString("Parm1");

		// This test looks only at Parm1 and applies to any command name. For example, SET-USER
		// with Parm1 PWD, Parm2 bob and Parm3 x is rebuilt as "SET-USER:TID:AID:CTAG::PWD,bob,x;",
		// which replaces the masked audit text. ACC inserts an empty field, giving "::ACC,bob,,x",
		// while DIS, ENA and ULK keep only Parm1 and Parm2.
		if (mode.equals("DIS") || mode.equals("ENA") || mode.equals("ULK") || mode.equals("ACC") || mode.equals("PWD")
				|| mode.equals("TMP")) {
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));

			if (mode.equals("ACC"))
				lsb.append(",," + tl1Command_Message.getString("Parm3"));
			if (mode.equals("PWD") || mode.equals("TMP"))
				lsb.append("," + tl1Command_Message.getString("Parm3"));

			lsb.append(";");
			notify = lsb.toString();
			tl1Command = lsb.toString();
		}

		// Generate the command for SET-PRMTR-SECU
		if (cmd.equals("SET-PRMTR-SECU")) {
			// This rewrite always writes three fields, even when some of them are empty.
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append(";");
			notify = lsb.toString();
			tl1Command = lsb.toString();
		}

		// Commands carrying passwords are not reported to the audit trail
		boolean bNotify = true;
		// The checks search the whole final audit text, so the PWD example above is suppressed
		// here by its "::PWD," segment; the SET-USER masked text is reported when Parm1 is not
		// ADD, PWD or TMP.
		if (notify.indexOf("SET-PWD-CONFIRM") >= 0)
			bNotify = false;
		if (notify.indexOf("SET-USER") >= 0)
			if (notify.indexOf("::ADD,") >= 0 || notify.indexOf("::PWD,") >= 0 || notify.indexOf("::TMP,") >= 0) {
				bNotify = false;
			}

		if (bNotify)
			notifyACWithCommand(notify);

		timer.start();

		return tl1Command;
	}

	@Override
	public String getConnectionName() {
		return parent.getConnectionName();
	}

}
