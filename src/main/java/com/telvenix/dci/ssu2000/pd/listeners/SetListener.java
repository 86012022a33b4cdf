package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * This class is used to process Set TL1 commands received from an agent's TL1
 * command manager.  It is used to process the response returned after a 
 * Set TL1 command is issued to the BTS.  Other than the processing of the 
 * command response, no other functionality is required and the methods used are 
 * similar to the other TL1 listener classes that derive from the 
 * com.telvenix.dci.sm.pd.listeners.TLListener class.<p>
 */
public class SetListener extends TLListener {

	/**
	 * This specialized constructor is used to initialize the SetListener 
	 * object.  It initializes the TL1 command TL1 version of the command message.
	 * <br>
	 * It additionally initializes a Swing Timer object (setup for a single 
	 * execution) that is used to time out the TL1 command if no response 
	 * arrives.<br>
	 * 
	 * @param tl1Cmd		The command message with all the necessary parameters.
	 * @param router		The IPDRouter implemented Product Delegate
	 * 						container class.
	 */
	public SetListener(IStringMessage tl1Cmd, IPDRouter router) {
		// pdRouter must be assigned before connNumber and networkElement are read through it.
		// timeout is read only here, so a later change to it does not alter this timer. The delay
		// is timeout*1000 milliseconds, so a timeout of 30 gives 30000 ms, and this object is the
		// timer's action listener.
		super();
		// save the reference to our TL1 command IStringMessage object
		tl1Command_Message = tl1Cmd;
		
		// save the reference to our current PDRouter object
		pdRouter = router;
		
		// save the reference to our current TL1 connection
		connNumber = pdRouter.getConnNumber();
		
		// save the reference to our current network element
		networkElement = pdRouter.getNetworkElement();
		      
		// instantiate the timer
		timer = new Timer(timeout*1000, this);
		
		// setup the timer for a single execution
		timer.setRepeats(false);
	}
	

	/**
	 * This method is required to process the command response for the current
	 * SetListener object.  A negative or positive response is processed on a
	 * Set command response.  A failure is logged and a notification is sent
	 * back to the TL1 Command Manager.<p>
	 * 
	 * @return true if the response belongs to this object, false if not.
	 * @param tl1Response	The response received from the BTS.
	 */
	public boolean processResponse(IStringMessage tl1Response) {
		// check to see if we have our response back yet
		if(tl1Response.getString("CTAG").equals(this_ctag)) {
			
			// stop the timer
			timer.stop();
			
			// For SET-PRMTR-COMM, matched in any case, the AID on the stored command message is
			// overwritten with S1A02 before the status check. A failure below therefore derives
			// its address from that AID and not from the one sent.
			if(tl1Command_Message.getString("Command").equalsIgnoreCase("SET-PRMTR-COMM")) {
				
				tl1Command_Message.setString("AID", "S1A02");
				
			}
			
			// we received a command response, check to see it was a success
			if(tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				// the command completed successfully
				
				if(tl1Command_Message.getString("Command").equals("SET-DAT")) {
					
					String lParm1 = tl1Command_Message.getString("Parm1");
					
				}
				
			} else {
				// command failed, log the reason why
				//Retrieve the address of the NetworkElement for this event
				String aid = tl1Command_Message.getString("AID");
				// An AID of ALL in any case, or an empty AID, maps to the network element's
				// connection name. Any other AID is used as the address. A null AID would throw
				// here.
				String addr = null;
				if(aid.equalsIgnoreCase("ALL")) addr = networkElement.getConnectionName();
				else if(aid.equals("")) addr = networkElement.getConnectionName();
				else addr = aid;
				
				// tl1Command is the string last built by getTLCommand, so the warning shows the
				// exact command text, including its CTAG.
				DCILog.warning("SetListener::processResponse",
					"CommandFailure", tl1Command, tl1Response.getString("Status"),
					tl1Response.getString("ErrCode"));
			}
									
			// Notify the Agent's TL-1 Command Factory of the response
			notifyACWithResponse(tl1Response);
						
			// Pass the response on as well
			notifyPassWithResponse(tl1Response);
			
			// Command response found for this object
			return(true);
		} else {
			// command response not found for this object
			return(false);
		}
	}	
	

	/**
	 * This method is required to form the command string for the SetListener 
	 * object.  The TL1 command is reported to the agent and the response 
	 * timer is started.<p>
	 * 
	 * @return	The completed command string.
	 */
	public String getTLCommand() {
			// Build the command string
			StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			String parm;
			
			// The command takes the form Command:TID:AID:CTAG::params; so Command SET-DAT, TID T1,
			// AID A, CTAG 7 and parameters x and y give "SET-DAT:T1:A:7::x,y;".
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			
			// The highest non-empty parameter, checked from Parm10 down, sets how many are sent.
			// Every lower one is sent even if empty, so positions hold: Parm1 "a", Parm2 "" and
			// Parm3 "c" give "a,,c". If all ten are empty, nothing lies between "::" and ";", and
			// nothing past Parm10 is ever sent.
			if(!tl1Command_Message.getString("Parm10").equalsIgnoreCase("")) {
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
			} else if(!tl1Command_Message.getString("Parm9").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
				lsb.append("," + tl1Command_Message.getString("Parm3"));
				lsb.append("," + tl1Command_Message.getString("Parm4"));
				lsb.append("," + tl1Command_Message.getString("Parm5"));
				lsb.append("," + tl1Command_Message.getString("Parm6"));
				lsb.append("," + tl1Command_Message.getString("Parm7"));
				lsb.append("," + tl1Command_Message.getString("Parm8"));
				lsb.append("," + tl1Command_Message.getString("Parm9"));
			} else if(!tl1Command_Message.getString("Parm8").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
				lsb.append("," + tl1Command_Message.getString("Parm3"));
				lsb.append("," + tl1Command_Message.getString("Parm4"));
				lsb.append("," + tl1Command_Message.getString("Parm5"));
				lsb.append("," + tl1Command_Message.getString("Parm6"));
				lsb.append("," + tl1Command_Message.getString("Parm7"));
				lsb.append("," + tl1Command_Message.getString("Parm8"));
			} else if(!tl1Command_Message.getString("Parm7").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
				lsb.append("," + tl1Command_Message.getString("Parm3"));
				lsb.append("," + tl1Command_Message.getString("Parm4"));
				lsb.append("," + tl1Command_Message.getString("Parm5"));
				lsb.append("," + tl1Command_Message.getString("Parm6"));
				lsb.append("," + tl1Command_Message.getString("Parm7"));
			} else if(!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
				lsb.append("," + tl1Command_Message.getString("Parm3"));
				lsb.append("," + tl1Command_Message.getString("Parm4"));
				lsb.append("," + tl1Command_Message.getString("Parm5"));
				lsb.append("," + tl1Command_Message.getString("Parm6"));
			} else if(!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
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
		
			// Kept in the field so processResponse can name the command in its failure log.
			tl1Command = lsb.toString();
			
			//Notify the Agent's TL-1 Command Factory of the Event
			notifyACWithCommand(tl1Command);
			
			// start the timer
			timer.start();
			
			// The timer starts when the string is built, not when it is sent, so any delay before
			// the caller transmits it counts against the timeout.
			return(tl1Command);
	}	
}
