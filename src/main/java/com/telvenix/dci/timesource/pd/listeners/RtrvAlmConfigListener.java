package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Forms the tl1 command and passes the command to the instance of PDRouter to be sent to the
 * NetworkElement. This class also gets the response for the tl1 command from the PDRouter.
 * If no response arrives within the timeout, the command is issued once more; if there is
 * still no response, an error is logged and this listener is unregistered.
 */
public class RtrvAlmConfigListener  extends TLListener {


	
			/**
			 * Constructor
			 */
			public RtrvAlmConfigListener(IStringMessage atl1Cmd, IPDRouter apdr) {
				listName = "RtrvAlmConfigListener";
				tl1Command_Message = atl1Cmd;
				pdRouter = apdr;
				connNumber = pdRouter.getConnNumber();
				networkElement = pdRouter.getNetworkElement();
				
				setcmd = false;
				timer = new Timer(timeout * 1000, this);
				timer.setRepeats(false);
				// One retry: the first timeout re-issues the command, and the second logs an error
				// and unregisters.
				retryAttempts = 1;
			}

			
			/**
			 * This method gets control from the PDRouter instance after receiving the response from
			 * the NetworkElement. REPT and PM messages are passed on as autonomous responses. The
			 * response is returned back to the System Manager when this method is able to successfully
			 * match the ctag in the response with the ctag in the request and the status is final.
			 * If the status is IP, NA, RTRV, REPT or PM, or more data follows, it re-starts the timer
			 * and waits for further response.
			 */
			public boolean processResponse(IStringMessage atl1rsp) {
				// REPT and PM are matched case-sensitively here, and forwarded whatever their
				// CTAG. Execution then continues to the CTAG check.
				if (atl1rsp.getString("Status").equals("REPT")|| atl1rsp.getString("Status").equals("PM")) {
					notifyACWithResponse(atl1rsp);
					notifyPassWithAutoResp(atl1rsp);
					timer.restart();
				}
				
				// Only this command's CTAG can end it. Other replies return false.
				if (atl1rsp.getString("CTAG").equals(this_ctag)) {
					timer.stop();
					  if (atl1rsp.getString("Status").equalsIgnoreCase("IP") || atl1rsp.getString("More").equalsIgnoreCase("TRUE") || atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
						     atl1rsp.getString("Status").equalsIgnoreCase("NA") || atl1rsp.getString("Status").equalsIgnoreCase("REPT") || atl1rsp.getString("Status").equals("PM")) {
						   		timer.restart();
						   		return false;
							}
					  	else{
					  		if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
			  					DCILog.warning("RtrvAlmConfigListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
			  				}
					  		// The request's AID and Command are copied into the reply before it is
					  		// stored. Failed statuses are still stored after the warning.
					  		atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
					  		atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
					  		networkElement.setDataFromRtrvCmd(atl1rsp);
					  		notifyACWithResponse(atl1rsp);
							
							return true;
					  	}
				 } 
				 return false;
			}
	

		public void actionPerformed(ActionEvent e) {
			if (this.pdRouter.isConnectionOpen()) {
				// A connNumber of 0 matches any connection. Otherwise a timeout after the router
				// changed connection is ignored.
				if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
					if (retryAttempts > 0) {
						ConnectionStateContext.getConnectionStateContext().unregister(this);
						ConnectionStateContext.getConnectionStateContext().register(this);
					} else {
						DCILog.error("RtrvAlmConfigListener::actionPerformed", "NoResponse", tl1Command, null, null);
						ConnectionStateContext.getConnectionStateContext().unregister(this);
					}
					// Starting from 1: the first timeout retries, and the second gives up.
					retryAttempts--;
				}
			}
		}

			public String getTLCommand() {
				StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
				lsb.append(":");
				lsb.append(tl1Command_Message.getString("TID"));
				lsb.append(":");
				lsb.append(tl1Command_Message.getString("AID")); 
				lsb.append(":");
				lsb.append(this_ctag);
				// Parameters are added only when Parm1 is non-empty. Parm1 A, Parm2 B, Parm3 C and
				// Parm4 D give ...:CTAG:::AB,CD;. Without them the command ends right after the
				// CTAG.
				String s = tl1Command_Message.getString("Parm1");
				tl1Command_Message.getString("Parm2");
				if(s != null &&  !s.equals("") )
				{
					lsb.append(":::");
					lsb.append(tl1Command_Message.getString("Parm1"));
				 	lsb.append(tl1Command_Message.getString("Parm2"));
					lsb.append(",");
					lsb.append(tl1Command_Message.getString("Parm3"));
					lsb.append(tl1Command_Message.getString("Parm4"));
					lsb.append(";");	
				}else
					lsb.append(";");	
			
				tl1Command = lsb.toString();
				notifyACWithCommand(tl1Command);
				timer.start();
				// The built command has no surrounding spaces to trim unless a field value brings
				// them.
				return tl1Command.trim();
						
			}
}
