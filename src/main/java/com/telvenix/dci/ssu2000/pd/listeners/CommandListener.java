/*
 * Sends one TL1 command built from a request message's Command, TID, AID and Parm1 to Parm5
 * fields, then reports its outcome to the calling ISuccess object. getTLCommand assembles the
 * command with this listener's CTAG, derives a separate copy for the notification path, and starts
 * the timeout timer. processResponse stops that timer when a matching reply arrives and calls
 * returnSuccess or returnFailure.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

public class CommandListener extends TLListener
{
	ISuccess command  = null; //this is the calling class

  	public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr)
  	{		
		//Initializing the tl1Command_Message object

		tl1Command_Message        	= atl1Cmd;
	 	pdRouter                  	= apdr;
		connNumber					= pdRouter.getConnNumber();
	 	networkElement            	= pdRouter.getNetworkElement();
		command               		= aCommand;
		// This constructor does not set a timeout, so the timer uses the inherited value. It fires
		// once, and only getTLCommand starts it.
		timer                       = new Timer( timeout * 1000, this );
    	timer.setRepeats( false );
	}

  	public boolean processResponse(IStringMessage atl1rsp)
  	{	
		// This check runs before the CTAG match. So a reply whose SID begins with a quote gets
		// true from this listener, with the timer stopped and neither returnSuccess nor
		// returnFailure called.
		if(atl1rsp.getString("SID").startsWith("\""))
		{
			//response came back without a ctag
			if(tl1Command_Message.getString("Parm1").equals("DIS"))
			{
				// The DIS, DEL and ACC modes each log the same CommandFailed entry with the sent
				// command text and DENY.
				DCILog.error("TLListener::notifyACWithResponse", "CommandFailed", tl1Command, "DENY", null, null );
			}
			if(tl1Command_Message.getString("Parm1").equals("DEL"))
			{
				DCILog.error("TLListener::notifyACWithResponse", "CommandFailed", tl1Command, "DENY", null, null );
			}
			if(tl1Command_Message.getString("Parm1").equals("ACC"))
			{
				DCILog.error("TLListener::notifyACWithResponse", "CommandFailed", tl1Command, "DENY", null, null );
			}
			timer.stop();
			return(true);
		}
		if(atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			if(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				command.returnSuccess();
			}
			else
			{
				// The failure log names an address: an AID of ALL, or an empty AID, falls back to
				// the connection name, and any other AID is used as is.
				String aid  = tl1Command_Message.getString("AID");
				String addr = null;
				if(aid.equalsIgnoreCase("ALL"))
				{
					addr = networkElement.getConnectionName();
				}
				else if(aid.equals(""))
				{
					addr = networkElement.getConnectionName();
				}
				else
				{
					addr = aid;
				}	
				
				DCILog.warning("CommandListener::processResponse", "CommandFailure", tl1Command_Message.getString("Command"), atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);
				command.returnFailure();
			}

			notifyACWithResponse(atl1rsp);
			
			return(true);
		}
		return(false); //we got some other response primarilly alarm so handle it
  	}

	//formulate the tl1 command based on the information which was passed
	public String getTLCommand()
  	{
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append("::");

		// The highest non-empty ParmN decides how many parameters are written, and lower ones are
		// written even when empty. Parm1 "" with Parm2 "B" gives "::,B;", while Command SET-X, TID
		// T1, AID A, CTAG 5, Parm1 P1 and Parm2 P2 give "SET-X:T1:A:5::P1,P2;".
		if(!tl1Command_Message.getString("Parm5").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
			lsb.append("," + tl1Command_Message.getString("Parm5"));
		}	
		else if(!tl1Command_Message.getString("Parm4").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
			lsb.append("," + tl1Command_Message.getString("Parm4"));
		}
		else if(!tl1Command_Message.getString("Parm3").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
			lsb.append("," + tl1Command_Message.getString("Parm3"));
		}
		else if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append("," + tl1Command_Message.getString("Parm2"));
		}
		else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase(""))
		{
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		lsb.append(";");

		// tl1Command is the text that is sent. notify starts as the same text and is what
		// notifyACWithCommand receives, so later steps can change one without the other.
		tl1Command = lsb.toString();
	
		String cmd = tl1Command_Message.getString("Command");
		//SET-USER
		String parm3 = tl1Command_Message.getString("Parm3");
		String notify = tl1Command;
		if(cmd.equals("RST-WARM") || cmd.equals("RST-COLD"))
		{
		    	// Restart commands drop everything from the last "::", so "RST-WARM:T1:A:5::X;"
		    	// becomes "RST-WARM:T1:A:5;".
		    	tl1Command = tl1Command.substring(0, tl1Command.lastIndexOf("::"));
		 	tl1Command += ";";
			notify = tl1Command;
		}

		//mask password
		if(cmd.equals("SET-USER") && !parm3.equals(""))
		{
			// Only the notify copy is rebuilt here, with Parm3 replaced by five asterisks;
			// tl1Command still carries the real Parm3.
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
			if(!parm4.equals(""))
			{
				lsb.append("," + tl1Command_Message.getString("Parm4"));
			}
			lsb.append(";");
			notify = lsb.toString();
		}

		// SET-PWD-CONFIRM sends Parm3 as its only parameter, and both copies get that text.
		if(cmd.equals("SET-PWD-CONFIRM"))
		{	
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
		
		String mode = tl1Command_Message.getString("Parm1");
		// For these Parm1 modes both copies are rebuilt from Parm1 and Parm2, overriding earlier
		// steps. ACC appends Parm3 after an empty field (",,"), PWD and TMP append it directly,
		// and the other modes drop Parm3 to Parm5.
		if(mode.equals("DIS") || mode.equals("ENA") || mode.equals("ULK") || mode.equals("ACC") || mode.equals("PWD") || mode.equals("TMP"))
		{	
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
			if(mode.equals("ACC"))
			{
				lsb.append(",," + tl1Command_Message.getString("Parm3"));
			}	
			if(mode.equals("PWD") || mode.equals("TMP"))
			{
				lsb.append("," + tl1Command_Message.getString("Parm3"));
			}	
			lsb.append(";");
			notify = lsb.toString();
			tl1Command = lsb.toString();
		}

		// Runs after the mode step, so SET-PRMTR-SECU always ends up with exactly Parm1 to Parm3,
		// keeping empty ones as empty fields.
		if(cmd.equals("SET-PRMTR-SECU"))
		{	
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
	
		//we need to differentiate between notifying everyone and sending messages.
		//some information appears more than one place
		boolean bNotify = true;
		// Notification is skipped for SET-PWD-CONFIRM, and for SET-USER with an ADD, PWD or TMP
		// parameter block. These tests search the final notify text.
		if(notify.indexOf("SET-PWD-CONFIRM") >= 0)
		{	
			bNotify = false;
		}		
		if(notify.indexOf("SET-USER") >= 0)
		{	
			if((notify.indexOf("::ADD,") >= 0) || (notify.indexOf("::PWD,") >= 0) || (notify.indexOf("::TMP,") >= 0))
			{	
				bNotify = false;
			}
		}
		if(bNotify)
		{	
			notifyACWithCommand(notify);
		}

		// The timer is armed here, each time the command text is built.
		timer.start();

		return(tl1Command);
  	}
}
