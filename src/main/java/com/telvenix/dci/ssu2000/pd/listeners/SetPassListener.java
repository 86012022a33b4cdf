package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

/**
 * Listener for user and password commands. It keeps two strings: tl1Command, returned to the
 * caller, and notify, reported to the agent, in which a password is masked or which is not
 * reported at all.
 */
public class SetPassListener extends TLListener
{
	private ILogonResponse parent = null;
	ISuccess command = null;

	/**
	 * This specialized constructor is used to initialize the SetPassListener
	 * object.
	 */
	public SetPassListener(ILogonResponse response, IStringMessage tl1Cmd, IPDRouter router) {
		super();
		// save the reference to our TL1 command IStringMessage object
		tl1Command_Message = tl1Cmd;
		
		// save the reference to our current PDRouter object
		pdRouter = router;
		
		// save the reference to our current TL1 connection
		connNumber = pdRouter.getConnNumber();
		
		// save the reference to our current network element
		networkElement = pdRouter.getNetworkElement();
		
		// parent is used only by getConnectionName.
		parent = response;
		      
		// instantiate the timer
		timer = new Timer(timeout*1000, this);
		
		// setup the timer for a single execution
		timer.setRepeats(false);
	}
	

	public boolean processResponse(IStringMessage tl1Response) {
		// check to see if we have our response back yet
		if(tl1Response.getString("CTAG").equals(this_ctag)) {
			
			// stop the timer
			timer.stop();
			
			// we received a command response, check to see it was a success
			if(tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				// the command completed successfully
			} else {
				// command failed, log the reason why
				//Retrieve the address of the NetworkElement for this event
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				if(aid.equalsIgnoreCase("ALL")) addr = networkElement.getConnectionName();
				else if(aid.equals("")) addr = networkElement.getConnectionName();
				else addr = aid;
				
				// Only the Command field is logged, not the built string, so no parameter value
				// reaches the log.
				DCILog.warning("CommandListener::processResponse",
					"CommandFailure", tl1Command_Message.getString("Command"), tl1Response.getString("Status"),
					tl1Response.getString("ErrCode"), addr);
			}
			
			//Notify the Agent's TL-1 Command Factory of the Event
			notifyACWithResponse(tl1Response);
			
			// command response found for this object
			return(true);
		} else {
			// the response is not for this object; the timer keeps running for its own
			return(false);
		}
	}	
	

	/**
	 * This method is required to form the command string for the 
	 * SetPassListener object.  Passwords are masked or left out of the 
	 * command reported to the agent, and the response timer is started.<p>
	 * 
	 * @return	The completed command string.
	 */
	public String getTLCommand() {
			// Build the command string
			StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			boolean bNotify;
			String notify;
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			
			if(!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
				lsb.append("," + tl1Command_Message.getString("Parm3"));
				lsb.append("," + tl1Command_Message.getString("Parm4"));
				lsb.append("," + tl1Command_Message.getString("Parm5"));
			} else if(!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
				lsb.append("," + tl1Command_Message.getString("Parm3"));
				lsb.append("," + tl1Command_Message.getString("Parm4"));
			} else if(!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
				lsb.append("," + tl1Command_Message.getString("Parm3"));
			} else if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
			} else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
			}
			lsb.append(";");
		
			tl1Command = lsb.toString();
			
			String cmd = tl1Command_Message.getString("Command");
			String parm3 = tl1Command_Message.getString("Parm3");
			notify = tl1Command;
			
			// mask the password in the command reported to the agent
			if (cmd.equals("SET-USER") && !parm3.equals("")) 
			{
				// For SET-USER with a Parm3, only notify is rebuilt, with ***** in place of Parm3,
				// and tl1Command keeps the real value. Parm5 is left out of notify.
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
				if (!parm4.equals(""))
				{
					lsb.append("," + tl1Command_Message.getString("Parm4"));
				}
				lsb.append(";");
				notify = lsb.toString();
			}
			
			// SET-PWD-CONFIRM carries Parm3 as its only parameter and replaces both strings, so
			// Parm1 and Parm2 are not sent.
			if (cmd.equals("SET-PWD-CONFIRM"))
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
			
			
			// This test runs for any command, and later blocks overwrite both strings, so their
			// order decides the result: a SET-USER with mode PWD loses the ***** mask here. ACC
			// puts Parm3 after an empty field, as in "ACC,u,,p", and parameters past Parm3 are
			// dropped.
			String mode = tl1Command_Message.getString("Parm1");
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
				if(mode.equals("ACC")) lsb.append(",," + tl1Command_Message.getString("Parm3"));
				if(mode.equals("PWD") || mode.equals("TMP")) lsb.append("," + tl1Command_Message.getString("Parm3"));

				lsb.append(";");
				notify = lsb.toString();
				tl1Command = lsb.toString();
			}
			
			
			// This runs last, so for SET-PRMTR-SECU exactly Parm1 to Parm3 are sent whatever the
			// mode.
			if (cmd.equals("SET-PRMTR-SECU"))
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
			
			// commands that carry a password are not reported to the agent
			bNotify = true;
			// These tests look at the final notify text. SET-PWD-CONFIRM, and SET-USER whose first
			// parameter is ADD, PWD or TMP, are never reported, which covers the case the mode
			// block left unmasked.
			if(notify.indexOf("SET-PWD-CONFIRM") >= 0) bNotify = false;
			if(notify.indexOf("SET-USER") >= 0  && (notify.indexOf("::ADD,") >= 0 || notify.indexOf("::PWD,") >= 0 || notify.indexOf("::TMP,") >= 0 ))
			{
				bNotify = false;
			}
			
			//Notify the Agent's TL-1 Command Factory of the Event
			if(bNotify) notifyACWithCommand(notify);
			
			// start the timer
			timer.start();
			
			// The returned tl1Command is never masked; only notify is.
			return(tl1Command);
	}
	
	/**
	 * Throws NullPointerException if the listener was built with a null response.
	 */
	public String getConnectionName()
	{
		return parent.getConnectionName();
	}
	
}
