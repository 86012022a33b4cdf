/*
 * Formats a TL1 set command from the fields of a string message, reports it through
 * notifyACWithCommand and waits for the reply whose CTAG equals this listener's tag. getTLCommand
 * builds the text, stores it in tl1Command and starts a one-shot Swing timer. The caller then
 * hands processResponse each incoming response, and it accepts only the matching one: it stops the
 * timer, logs a warning when the status is not COMPLD and forwards the response through
 * notifyACWithResponse. The timer, tag and command text are fields inherited from TLListener, so
 * getTLCommand must run before processResponse.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Passing this to the Timer means the inherited TLListener type acts as its ActionListener, so
 * what happens on timeout is decided there rather than in this class.
 */
public class SetListener
extends TLListener
{
	/**
	 * Keeps the command message and the connection number and network element that the router
	 * returns at construction. The delay is timeout seconds converted to milliseconds, so a
	 * timeout of 30 gives 30000 ms, and setRepeats(false) makes each start fire at most once.
	 */
	public SetListener (IStringMessage command, IPDRouter router)
	{
		tl1Command_Message = command;
		pdRouter = router;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}		
	
	/**
	 * Returns false without touching the timer when the CTAG belongs to another command, which
	 * lets the caller offer the response to other listeners.
	 */
	public boolean processResponse (IStringMessage response)
	{
		if (response.getString("CTAG").equals(this_ctag))
		{
			// The timer is stopped first so the one-shot timeout cannot fire for a command that
			// has already been answered.
			timer.stop();
			// COMPLD needs no extra work here, but both outcomes still reach notifyACWithResponse
			// below.
			if (response.getString("Status").equalsIgnoreCase("COMPLD")) {}
			else 
			{
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				// An AID of ALL in any case, or an empty AID, falls back to the network element's
				// connection name. Any other AID is used as it stands.
				if (aid.equalsIgnoreCase("ALL"))
				{
					addr = networkElement.getConnectionName();
				}
				else if (aid.equals(""))
				{
					addr = networkElement.getConnectionName();
				}
				else
				{
					addr =	aid;
				}

				//APP Log
				DCILog.warning("SetListener::processResponse", "CommandFailure", tl1Command, response.getString("Status"), response.getString("ErrCode"));
			}
			
			// Every matching response, successful or failed, is forwarded before true is returned.
			notifyACWithResponse(response);
			return true;
		}
		return false;
	}

	/**
	 * Builds Command:TID:AID:ctag::params; in that order. The ladder finds the highest-numbered
	 * non-empty parameter, checking Parm10 down to Parm1, then emits Parm1 up to that one
	 * separated by commas. Empty parameters in between stay as empty fields: with Parm1="a",
	 * Parm2="", Parm3="c" and the rest empty, the result ends "::a,,c;".
	 */
	public String getTLCommand()
	{
		StringBuffer sb = new StringBuffer("");
		String parm = null;
		
		sb.append(tl1Command_Message.getString("Command"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("TID"));
		sb.append(":");
		sb.append(tl1Command_Message.getString("AID"));
		sb.append(":");
		sb.append(this_ctag);
		sb.append("::");
		
		// The branches differ only in how many parameters they append. No parameter beyond Parm10
		// is ever read.
		if (!tl1Command_Message.getString("Parm10").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm4"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm5"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm6"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm7"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm8"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm9"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm10"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm9").equalsIgnoreCase( "")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm4"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm5"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm6"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm7"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm8"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm9"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm8").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm4"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm5"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm6"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm7"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm8"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm7").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm4"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm5"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm6"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm7"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm4"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm5"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm6"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm4"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm5"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm4"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm3"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
			parm = ",";
			parm = parm + (tl1Command_Message.getString("Parm2"));
			sb.append(parm);
		}
		else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) 
		{
			sb.append(tl1Command_Message.getString("Parm1"));
		}
		// The closing semicolon is added on every path, so when all ten parameters are empty the
		// command ends "::;".
		sb.append(";");
		// Stored in the inherited field so processResponse can log the exact text that was sent.
		tl1Command = sb.toString();
		notifyACWithCommand(tl1Command);

		// The timer starts only after the command has been built and reported, so the timeout is
		// counted from when the command is issued.
		timer.start();
		return tl1Command;
	}
	
}
