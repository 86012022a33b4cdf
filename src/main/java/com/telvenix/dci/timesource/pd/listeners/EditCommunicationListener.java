package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Forms the ED-COM tl1 command and passes it to the PDRouter instance to be sent to the
 * NetworkElement. This class also gets the response for the tl1 command from the PDRouter.
 * If no response arrives within the timeout, the command is issued once more; if there is
 * still no response, an error is logged and this listener is unregistered.
 */
public class EditCommunicationListener  extends TLListener {
	String port = null,commport = null;
	/**
	 * Constructor
	 */
	public EditCommunicationListener(IStringMessage atl1Cmd, IPDRouter apdr) {
		 listName = "RtrvListener";
		 tl1Command_Message = atl1Cmd;
		 pdRouter = apdr;
		 connNumber = pdRouter.getConnNumber();
		 networkElement = pdRouter.getNetworkElement();
		 // Port and CommunicationsPort are read once, here; getTLCommand builds every send,
		 // retries included, from these copies.
		 port =  pdRouter.getConnectionInfo().getString("Port");		 
		 commport =  pdRouter.getConnectionInfo().getString("CommunicationsPort");
		 System.out.println(" __________PORT_______ "+port+commport);
		 
		 setcmd = false;
		 // The timer fires once, timeout seconds after it is started, and calls actionPerformed.
		 // getTLCommand starts it, so the wait runs from each send.
		 timer = new Timer(timeout * 1000, this);
		 timer.setRepeats(false);
		 // One retry. The first timeout sees 1 and re-issues the command. The second sees 0 and
		 // gives up.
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
		 // Autonomous REPT and PM messages are forwarded whatever their CTAG, and the timer is
		 // restarted. Execution then falls through to the CTAG check below.
		 if (atl1rsp.getString("Status").equals("REPT")|| atl1rsp.getString("Status").equals("PM")) {
			
			 notifyACWithResponse(atl1rsp);
			 notifyPassWithAutoResp(atl1rsp);
			 timer.restart();
		 }
		
		 // Only a reply carrying this command's CTAG can finish the command. Any other reply
		 // returns false.
		 if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP") || atl1rsp.getString("More").equalsIgnoreCase("TRUE") || atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
				 atl1rsp.getString("Status").equalsIgnoreCase("NA") || atl1rsp.getString("Status").equalsIgnoreCase("REPT") || atl1rsp.getString("Status").equals("PM")) {
		   		timer.restart();
		   		return false;
			}
			else{
				if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
					DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
				}
				// The reply is stamped with the request's AID and Command before it is stored and
				// forwarded. This happens for failed statuses too, after the warning.
				atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
				networkElement.setDataFromRtrvCmd(atl1rsp);
				notifyACWithResponse(atl1rsp);
				return true;
			}
		}
		return false;
	}

	 /**
	  * This method gets called when ever the this instance does not receive 
	  * appropriate response from the NetworkElement within the time-out period.
	  * This methods re-registers this instance with the ConnectionStateContext
	  * and the command will re-issued again in the getTLCommand method.
	  */
	 public void actionPerformed(ActionEvent e) {
		if (this.pdRouter.isConnectionOpen()) {    
			// A connNumber of 0 matches any connection. Otherwise a timeout is ignored once the
			// router is on a different connection.
			if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
				if (retryAttempts > 0) {
					ConnectionStateContext.getConnectionStateContext().unregister(this);
					ConnectionStateContext.getConnectionStateContext().register(this);
				} else {
					DCILog.error("RtrvListener::actionPerformed", "NoResponse", tl1Command, null, null);
					ConnectionStateContext.getConnectionStateContext().unregister(this);
				}
				// retryAttempts counts down past zero. With a start of 1 it ends at -1 after the
				// give-up branch.
				retryAttempts--;
			}
		} 
	}
	
	/**
	 * This method formats the tl1 command that will be send to the NetworkElement.
	 * The communications port takes precedence over the port when both are set.
	 */
	 public String getTLCommand() {
		System.out.println("____________COMMPORT LENGTH______________"+commport.length());
		 // Both checks run, so a non-empty commport overwrites the port version. For example, TID
		 // NE1, port 2 and CTAG 7 give ED-COM:NE1:COM-2:7:::KILL;. If both ports are empty,
		 // tl1Command keeps its previous value.
		 if(port.length() > 0)
		  tl1Command = "ED-COM:" + pdRouter.getTid() + ":" +
		  "COM-" + port + ":" + this_ctag + ":" +
		  "::KILL;";
		 if(commport.length() > 0)
	    tl1Command = "ED-COM:" + pdRouter.getTid() + ":" +
	    "COM-" + commport + ":" + this_ctag + ":" +
	    "::KILL;";
		notifyACWithCommand(tl1Command);
		timer.start();
		return tl1Command.trim();
	 }
}
