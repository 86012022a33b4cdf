package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * This class is used to process Set-name TL1 commands received from an agent's
 * TL1 command manager.  It is used to process the response returned after a 
 * Set-name TL1 command is issued to the BTS.  Other than the processing of the 
 * command response, no other functionality is required and the methods used are 
 * similar to the other TL1 listener classes that derive from the 
 * com.telvenix.dci.sm.pd.listeners.TLListener class.<p>
 * 
 */
public class SetNameListener extends TLListener {

	/**
	 * This specialized constructor is used to initialize the SetNameListener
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
	public SetNameListener(IStringMessage tl1Cmd, IPDRouter router) {
		// pdRouter is assigned before connNumber and networkElement are read from it, and the
		// one-shot timer waits timeout*1000 ms.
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
	 * SetNameListener object.  A negative or positive response is processed on a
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
			
			//We know this to be a set-name command so we will set the TID to the new name (Parm1)
			//if the command completed successfully
			
			// we received a command response, check to see it was a success
			if(tl1Response.getString("Status").equalsIgnoreCase("COMPLD")) {
				// the command completed successfully
				String name = tl1Command_Message.getString("Parm1");  //Get the new name of the BTS
				// This drops the first and last characters whatever they are, so Parm1 must be the
				// quoted name: a quoted bts1 becomes bts1, then BTS1. A Parm1 shorter than two
				// characters throws StringIndexOutOfBoundsException.
				name = name.substring(1, name.length()-1); //Remove the quotes
				name = name.toUpperCase(); //Uppercase the name
				// The TID and SID change only on COMPLD. The SID is set before
				// notifyACWithResponse, so the agent sees the new name in this same response.
				pdRouter.setTid(name); //Set the TID in the network element
				tl1Response.setString("SID", name);	//Force the SID in the response to the new TID
								
			} else {
				// command failed, log the reason why
				//Retrieve the address of the NetworkElement for this event
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
				if(aid.equalsIgnoreCase("ALL")) addr = networkElement.getConnectionName();
				else if(aid.equals("")) addr = networkElement.getConnectionName();
				else addr = aid;

				DCILog.warning("SetListener::processResponse",
					"CommandFailure", tl1Command, tl1Response.getString("Status"),
					tl1Response.getString("ErrCode"), addr);
			}
									
			//Notify the Agent's TL-1 Command Factory of the Event
			notifyACWithResponse(tl1Response);
						
			// command response found for this object
			return(true);
		} else {
			// command response not found for this object
			return(false);
		}
	}	
	

	/**
	 * This method is required to form the command string for the 
	 * SetNameListener object.  The TL1 command is reported to the agent and 
	 * the response timer is started.<p>
	 * 
	 * @return	The completed command string.
	 */
	public String getTLCommand() {
			// Build the command string
			StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			String parm;
			
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append("::");
			
			// Only Parm1 and Parm2 are ever sent. Parm2 set with Parm1 empty still gives a leading
			// comma, as in ",x".
			if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
				lsb.append("," + tl1Command_Message.getString("Parm2"));
			} else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
				lsb.append(tl1Command_Message.getString("Parm1"));
			}
			lsb.append(";");
		
			tl1Command = lsb.toString();			
			
			//Notify the Agent's TL-1 Command Factory of the Event
			notifyACWithCommand(tl1Command);
			
			// start the timer
			timer.start();
			
			return(tl1Command);
	}	
}
