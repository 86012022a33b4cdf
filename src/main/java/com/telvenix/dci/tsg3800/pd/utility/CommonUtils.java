/*
 * Builds TL1 command messages addressed to the router's current TID and either registers them with
 * a RtrvListener on the connection context or sends them straight to the network element with
 * duplicate suppression. It also pulls fields out of notification response text and maps short
 * device codes to display words. The retrieval and parsing methods need the router constructor;
 * the translate methods, removeEscape and validAid use no fields. The duplicate check reads and
 * the stamp writes one static map shared by every instance.
 */
package com.telvenix.dci.tsg3800.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvListener;

import java.util.HashMap;

/**
 * Contains common utilities for the application.
 * 
 * @see com.telvenix.dci.sm.constants.ITSG3800
 */

public class CommonUtils implements ITSG3800
{
	// Instance Variables
	private IPDRouter pdRouter = null;
	private IConnectionContext connectionContext = null;
	/**
	 * Static, so the 5000 ms duplicate window is shared by every CommonUtils instance. Keys are
	 * TID plus command plus AID, joined with no separator.
	 */
	private static HashMap activeCommands = new HashMap();

	/**
	 * Constructor for CommonUtils.
	 */
	public CommonUtils(IPDRouter arouter)
	{
		pdRouter = arouter;
		// The connection context comes from the static accessor once here; issueRtrvCommand
		// registers its listeners on it.
		connectionContext = ConnectionStateContext.getConnectionStateContext();
	}

	public CommonUtils()
	{
		// With both fields null, only the field-free methods can be called on this instance; the
		// retrieval and parsing methods dereference pdRouter.
		pdRouter = null;
		connectionContext = null;
	}

	/**
	 * Issues a RTRV command.
	 * 
	 * @param  acmd The command to issue.
	 * @param  aaid The Access Identifier.
	 */
	public void issueRtrvCommand(String acmd, String aaid)
	{
		// When the connection is closed nothing is built or registered and the call returns
		// silently.
		if (pdRouter.isConnectionOpen())
		{
			String tid = pdRouter.getTid();
			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command", acmd);
			lmsg.setString("TID", tid);
			lmsg.setString("AID", aaid);

			// Register this listener to the connection context.
			ITLListener llistener = new RtrvListener(lmsg, pdRouter);
			// This method does not call processCommand itself, unlike issueDelayedRtrvCommand; the
			// message travels inside the registered listener.
			connectionContext.register(llistener);
		}
	}

	public void issueDelayedRtrvCommand(String acmd, String aaid)
	{
		if (pdRouter.isConnectionOpen())
		{
			String tid = pdRouter.getTid();
			IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
			lmsg.setString("Command", acmd);
			lmsg.setString("TID", tid);
			lmsg.setString("AID", aaid);

			// Example: TID "NE1", command "RTRV-ALM" and AID "INP1" give key "NE1RTRV-ALMINP1"; a
			// repeat call within the window is dropped without notice.
			if (!isCommandActive(tid + acmd + aaid))
			{
				// The stamp is written before the send, so the window runs from this moment;
				// entries are overwritten on resend but never removed from the map.
				setActiveCommand(tid + acmd + aaid);
				pdRouter.getNetworkElement().processCommand(lmsg);
			}

		}
	}

	private static synchronized void setActiveCommand(String acmd)
	{
		long currentTime = System.currentTimeMillis();
		Long ct = new Long(currentTime);
		activeCommands.put(acmd, ct);
	}

	private static synchronized boolean isCommandActive(String acmd)
	{
		boolean active = false;
		long currentTime = System.currentTimeMillis();
		Long setTime = (Long) activeCommands.get(acmd);

		if (setTime == null)
		{
			active = false;
		}
		else
		{
			long st = setTime.longValue();
			// The boundary is inclusive: with a stamp of 10000, a check at 15000 is still active
			// and only 15001 or later lets the command through.
			if (currentTime > st + 5000)
			{
				active = false;
			}
			else
			{
				active = true;
			}

		}

		return active;
	}

	/**
	 * Parse the response message 
	 * for the text portion of the notification.
	 */
	public String parseEventNotification(IStringMessage rspmsg)
	{
		String aid = null;
		String ntfcncde = null;
		String condtype = null;
		String srveff = null;
		String ocrdat = null;
		String ocrtim = null;
		String condstr = null;
		String wcondstr = null;
		String tid = this.pdRouter.getTid();
		// Every loop pass overwrites the fields, so only the last response line's condition text
		// is returned, and null when the data has no lines.
		ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

		while (lrsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(lrsp.getLine(), ":,");
			aid = line.nextToken();
			ntfcncde = line.nextToken();
			condtype = line.nextToken();
			srveff = line.nextToken();
			ocrdat = line.nextToken();
			ocrtim = line.nextToken();
			condstr = line.nextToken();
			while (line.hasMoreTokens())
			{
				// Tokens after the seventh are rejoined with the delimiter that preceded each one,
				// so colons or commas inside the condition text survive.
				condstr = condstr + line.currentDelimiter() + line.nextToken();
			}
			wcondstr = this.removeEscape(condstr);
		}

		return wcondstr;

	}

	/**
	 * Parse the response message 
	 * for the condition type of the notification.
	 */
	public String getCondType(IStringMessage rspmsg)
	{
		String aid = null;
		String ntfcncde = null;
		String condtype = null;
		String srveff = null;
		String ocrdat = null;
		String ocrtim = null;
		String condstr = null;
		String wcondstr = null;
		String tid = this.pdRouter.getTid();
		ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

		while (lrsp.hasMoreLines())
		{
			ResponseData line = new ResponseData(lrsp.getLine(), ":,");
			aid = line.nextToken();
			ntfcncde = line.nextToken();
			// Third token of the last line wins; empty data returns null.
			condtype = line.nextToken();
		}
		return condtype;

	}

	/**
	 * Strips the escaped quotes surrounding the string, if present at both ends.
	 */
	public String removeEscape(String astr)
	{
		StringBuffer sb1 = new StringBuffer(astr);
		StringBuffer sb2 = null;
		StringBuffer sb3 = null;

		// The test is for the two-character sequence backslash then quote; for input
		// backslash-quote-LOS-backslash-quote the result is LOS.
		if (astr.startsWith("\\\""))
		{
			sb2 = sb1.replace(0, 2, "");
			if (astr.endsWith("\\\""))
			{
				// The end test uses the original string, while the cut is made on the buffer
				// already shortened at the front.
				sb3 = sb2.replace(sb2.length() - 2, sb2.length(), "");
				return sb3.toString();
			}
			else
			{
				// An opening escape without a closing one leaves the string unchanged.
				return astr;
			}
		}
		else
		{
			return astr;
		}

	}

	/**
	 * Confirm that parameter is a valid aid
	 *
	 */

	public boolean validAid(String astr)
	{
		// System aid 
		if (astr.startsWith("SYS"))
		{
			return true;
		}
		if (astr.startsWith("PWR"))
		{
			return true;
		}
		// input aids
		if (astr.startsWith("INP1"))
		{
			return true;
		}
		if (astr.startsWith("INP2"))
		{
			return true;
		}
		if (astr.startsWith("INP3"))
		{
			return true;
		}
		if (astr.startsWith("INP4"))
		{
			return true;
		}
		// output aids
		if (astr.startsWith("OTP"))
		{
			return true;
		}
		if (astr.startsWith("CPU"))
		{
			return true;
		}
		// clock aids
		if (astr.startsWith("CLKA"))
		{
			return true;
		}
		if (astr.startsWith("CLKB"))
		{
			return true;
		}
		// fg aids
		if (astr.startsWith("FGA"))
		{
			return true;
		}
		if (astr.startsWith("FGB"))
		{
			return true;
		}

		// Matching is by prefix only, so "INP12" or "SYSX" pass while "INP5" or "CLKC" fall
		// through to false; a null argument throws NullPointerException.
		return false;

	}

	/**
	 * Translate the alarm severity into readable text.
	 */
	public String translateAlarm(String orig)
	{
		if (orig == null)
		{
			return null;
		}

		// Two code sets are accepted, so CR and CRT both give CRITICAL and MJ and MAJ both give
		// MAJOR; CL maps to OK, and SA and NSA become YES and NO.
		if (orig.equalsIgnoreCase("CR"))
		{
			return "CRITICAL";
		}
		if (orig.equalsIgnoreCase("MJ"))
		{
			return "MAJOR";
		}
		if (orig.equalsIgnoreCase("MN"))
		{
			return "MINOR";
		}
		if (orig.equalsIgnoreCase("CL"))
		{
			return "OK";
		}
		if (orig.equalsIgnoreCase("IG"))
		{
			return "IGNORE";
		}
		if (orig.equalsIgnoreCase("RE"))
		{
			return "REPORT";
		}

		if (orig.equalsIgnoreCase("SA"))
		{
			return "YES";
		}
		if (orig.equalsIgnoreCase("NSA"))
		{
			return "NO";
		}

		if (orig.equalsIgnoreCase("CRT"))
		{
			return "CRITICAL";
		}
		if (orig.equalsIgnoreCase("MAJ"))
		{
			return "MAJOR";
		}
		if (orig.equalsIgnoreCase("MIN"))
		{
			return "MINOR";
		}
		if (orig.equalsIgnoreCase("RPT"))
		{
			return "REPORT";
		}
		if (orig.equalsIgnoreCase("IGN"))
		{
			return "IGNORE";
		}

		// Unrecognised codes are returned unchanged rather than null, so callers always get
		// displayable text for non-null input.
		return orig;

	}

	/**
	 * Translate state into text.
	 */
	public String translateState(String orig)
	{
		if (orig == null)
		{
			return null;
		}

		if (orig.equalsIgnoreCase("ENA"))
		{
			return "ENABLED";
		}
		if (orig.equalsIgnoreCase("DIS"))
		{
			return "DISABLED";
		}
		if (orig.equalsIgnoreCase("BYP"))
		{
			return "BYPASS";
		}
		if (orig.equalsIgnoreCase("FLT"))
		{
			return "FAULTED";
		}

		return orig;

	}

	/**
	 * Translate state into YES/NO text.
	 */
	public String translateYesNo(String orig)
	{
		if (orig == null)
		{
			return null;
		}

		if (orig.equalsIgnoreCase("ENA"))
		{
			return "YES";
		}
		if (orig.equalsIgnoreCase("DIS"))
		{
			return "NO";
		}
		if (orig.equalsIgnoreCase("OK"))
		{
			return "YES";
		}
		// FLT and OK both map to YES, the same answer as ENA; only DIS gives NO.
		if (orig.equalsIgnoreCase("FLT"))
		{
			return "YES";
		}

		return orig;

	}

}
