package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * <code>CopyMemoryListener</code> monitors the response for the copy-mem command 
 */

public class CopyMemoryListener extends TLListener 
{
  String aid = null;
  
 /**
  * Creates the <code>CopyMemoryListener</code> with the given command and the pdRouter   
  * @param atl1Cmd the command which needs to be executed.
  * @param apdr the pdRouter to which the command is sent.
  */
public  CopyMemoryListener(IStringMessage atl1Cmd, IPDRouter apdr) 
  {
    listName = "RtrvListener";
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    aid = pdRouter.getConnectionInfo().getString("DevName");
    setcmd  = false;
    timer = new Timer(timeout*1000, this);
    timer.setRepeats(false);
    // One retry: the first timeout resends, the second logs NoResponse and unregisters.
    retryAttempts = 1;
  }

 /**
  * Process the CPY-MEM response
  * @param atl1rsp The response message to be processed
  * @return boolean true if the final response for this command was processed
  */

 public boolean processResponse(IStringMessage atl1rsp)
 {
  	// Autonomous REPT or PM messages arriving during the copy are passed on. The timer restarts so
  	// a long copy is not timed out.
  	if(atl1rsp.getString("Status").equals("REPT") || atl1rsp.getString("Status").equals("PM"))
  	{
		 //alarm(from another listener) in the response. 
  		notifyACWithResponse(atl1rsp);
  		notifyPassWithAutoResp(atl1rsp);
    	timer.restart();
    } 	
  	if (atl1rsp.getString("CTAG").equals(this_ctag)) 
  	{
    	timer.stop();
    	// These statuses, or More set to TRUE, are intermediate: keep waiting for the final
    	// response.
    	if (atl1rsp.getString("Status").equalsIgnoreCase("IP") || 
    			atl1rsp.getString("More").equalsIgnoreCase("TRUE") || 
				atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
				atl1rsp.getString("Status").equalsIgnoreCase("NA") ||
				atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
				atl1rsp.getString("Status").equals("PM"))
     	{
    		timer.restart();
    		return false;
    	}
    	if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") )
    	{
      	DCILog.warning("RtrvListener::processResponse",
      	     "CommandFailure", tl1Command,
      	     atl1rsp.getString("Status"),
      	     atl1rsp.getString("ErrCode"),
      	     networkElement.getConnectionName());
    	}
    	// Stamps the request's AID and Command on the response so the network element files the
    	// result under the request.
    	atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
    	atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
    	networkElement.setDataFromRtrvCmd(atl1rsp);
    	notifyACWithResponse(atl1rsp);
    	return true;
     }
     return false;
 }
 
 /**
  * Process the time action
  * @param e the action event based on the timer expiry
  */

 public void actionPerformed(ActionEvent e)
 {
   // Timeouts are ignored if the connection is closed or has been replaced; connNumber 0 matches
   // any connection.
   if (pdRouter.isConnectionOpen() &&
       (connNumber == 0 || pdRouter.getConnNumber() == connNumber))
   {
     if (retryAttempts > 0)
     {
       // Unregistering first means the resend does not leave this listener registered twice.
       ConnectionStateContext.getConnectionStateContext().unregister(this);
       ConnectionStateContext.getConnectionStateContext().register(this);
     }
     else
     {
       DCILog.error("RtrvListener::actionPerformed",
           "NoResponse", tl1Command, null, null);
       ConnectionStateContext.getConnectionStateContext().unregister(this);
     }
     retryAttempts--;
   }
 }


 /**
  * Method to get the TL1 command
  * @return string the TL1 command with ctag appended
  */

 public String getTLCommand()
 {
  
	 // Example: TID "T", device "D", ctag "5" gives "CPY-MEM:T:D:5::WKG,,AUX:DATA;".
	 tl1Command = "CPY-MEM:" + pdRouter.getTid() + ":" + aid +
	   		":" + this_ctag + "::" +
	  "WKG,,AUX:DATA;";
 
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command.trim();
 }
}
