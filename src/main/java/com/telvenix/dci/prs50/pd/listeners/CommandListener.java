/*
 * Sends one command built from the fields of a string message and reports the result to an
 * ISuccess callback. getTLCommand builds the text, passes it to notifyACWithCommand and starts a
 * one-shot timer. processResponse later matches the reply by this_ctag, stops that timer and calls
 * returnSuccess on COMPLD or returnFailure otherwise. The command message, router, network element
 * and connection number are taken once in the constructor and shared by both methods. getTLCommand
 * must run before a reply can be matched and logged against the tl1Command it records.
 */
package com.telvenix.dci.prs50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

public class CommandListener extends TLListener{
	
	/**
	 * Callback for the outcome; it gets exactly one of returnSuccess or returnFailure for each
	 * matched reply.
	 */
	ISuccess command = null;
	
	public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr){
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		command = aCommand;
		retryAttempts = 1;
		// timeout is not set here, so the inherited value is used; it is in seconds, hence the
		// times 1000 for the Timer's milliseconds, and setRepeats(false) makes it fire once per
		// start.
		timer = new Timer(timeout*1000, this);
		timer.setRepeats(false);
	}
	public boolean processResponse(IStringMessage atl1rsp){
		// Replies with another CTAG are left alone and return false; a match stops the timer first
		// so it no longer fires for this command.
		if (atl1rsp.getString("CTAG").equals(this_ctag)){
			timer.stop();
			if(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
				command.returnSuccess();
			}else{
				// Picks the address for the log: an AID of ALL in any case, or an empty AID, is
				// replaced by the connection name, and any other AID is logged as given.
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				if(aid.equalsIgnoreCase("ALL")){
					addr = networkElement.getConnectionName();
				}else if(aid.equals("")){
					addr = networkElement.getConnectionName();
				}else{
					addr = aid;
				}
				DCILog.warning("CommandListener::processResponse", "CommandFailure",  
						tl1Command,atl1rsp.getString("Status"),
						atl1rsp.getString("ErrCode"),addr);
				command.returnFailure();
			}
			// Both outcomes are forwarded to notifyACWithResponse, and the matched reply is
			// claimed with true.
			notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}
	public String getTLCommand(){
		// Builds Command:TID:AID:ctag:: followed by the parameter block and a closing semicolon;
		// for example, Command X, TID T, AID A, ctag 5 and only Parm1 P give X:T:A:5::P;
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		String parm = null;
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		lsb.append(":");
		lsb.append(":");
		// Finds the highest-numbered non-empty parameter, checking Parm10 down to Parm1, and
		// writes Parm1 through that one, comma-separated, so empty parameters below it become
		// empty positions: with only Parm3 set the tail is ,,value, and with none set nothing
		// comes between the two colons and the semicolon.
		if(!tl1Command_Message.getString("Parm10").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
			lsb.append(","+tl1Command_Message.getString("Parm7"));
			lsb.append(","+tl1Command_Message.getString("Parm8"));
			lsb.append(","+tl1Command_Message.getString("Parm9"));
			lsb.append(","+tl1Command_Message.getString("Parm10"));
		}else if(!tl1Command_Message.getString("Parm9").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
			lsb.append(","+tl1Command_Message.getString("Parm7"));
			lsb.append(","+tl1Command_Message.getString("Parm8"));
			lsb.append(","+tl1Command_Message.getString("Parm9"));
		}else if(!tl1Command_Message.getString("Parm8").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
			lsb.append(","+tl1Command_Message.getString("Parm7"));
			lsb.append(","+tl1Command_Message.getString("Parm8"));
		}else if(!tl1Command_Message.getString("Parm7").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
			lsb.append(","+tl1Command_Message.getString("Parm7"));
		}else if(!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
			lsb.append(","+tl1Command_Message.getString("Parm6"));
		}else if(!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
			lsb.append(","+tl1Command_Message.getString("Parm5"));
		}else if(!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
			lsb.append(","+tl1Command_Message.getString("Parm4"));
		}else if(!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
			lsb.append(","+tl1Command_Message.getString("Parm3"));
		}else if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(","+tl1Command_Message.getString("Parm2"));
		}else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")){
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
		lsb.append(";");	
		// The finished text is kept in tl1Command because processResponse logs it on failure; the
		// timer starts only after the command has been passed to notifyACWithCommand.
		tl1Command = lsb.toString();
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command;
	}

}
