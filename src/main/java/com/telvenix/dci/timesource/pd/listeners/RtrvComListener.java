package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.timesource.pd.commands.CommAdmin;

import javax.swing.Timer;

/**
 * Retrieves communication data and hands the Data text, with the request's command name, to the
 * CommAdmin.
 */
public class RtrvComListener  extends TLListener {
	private CommAdmin commadm = null;

	 /*
	  *********************************************************************************************
	  * Constructor
	  *********************************************************************************************
	  */
	 public RtrvComListener(CommAdmin comadm, IStringMessage atl1Cmd, IPDRouter apdr) {
		 tl1Command_Message = atl1Cmd;
		 pdRouter = apdr; 
		 connNumber = pdRouter.getConnNumber(); 
		 commadm = comadm;
		 networkElement = pdRouter.getNetworkElement();
		 timer = new Timer(timeout * 1000, this);  
		 timer.setRepeats(false);
	 }
	 
	 /*
	  *********************************************************************************************
	  * This method gets control from the PDRouter instance after receiving the response from
	  * the NetworkElement. The response is returned back to the System Manager when this method
	  * is able to successfully match the ctag in the response with the ctag in the request and
	  * the status is not IP. If the status is IP, it re-starts the timer and waits for
	  * further response.
	  *********************************************************************************************
	  */
	 public boolean processResponse(IStringMessage atl1rsp) {
		 if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			timer.stop();
			
		    // Only IP counts as interim here. RTRV, REPT or More=TRUE replies carrying this CTAG
		    // end the command.
		    if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
		   		timer.restart();
		   		return false;
			}
			else{
				if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
					commadm.returnCommData(atl1rsp.getString("Data"),tl1Command_Message.getString("Command"));
				} 
				else {
					DCILog.warning("RtrvUserListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
					// On failure the CommAdmin is called back only for RTRV-COM, with empty data
					// and an empty command name. Other commands only log.
					if(tl1Command_Message.getString("Command").equals("RTRV-COM"))
					commadm.returnCommData("","");
				}
				notifyACWithResponse(atl1rsp);
				return true;
			}
		 } 
		return false;
   }	 
	 /*
	  *********************************************************************************************
	  * This method formats the tl1 command that will be send to the NetworkElement.
	  *********************************************************************************************
	  */
	 public String getTLCommand() {
		 // Format is Command:TID:AID:CTAG;. For example, CMD, NE1, ALL and 5 give CMD:NE1:ALL:5;.
		 StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
       lsb.append(":");
       lsb.append(tl1Command_Message.getString("TID"));
       lsb.append(":");
       lsb.append(tl1Command_Message.getString("AID"));
       lsb.append(":");           
      
       lsb.append(this_ctag);
       lsb.append(";");
       tl1Command = lsb.toString();
     	 notifyACWithCommand(tl1Command);
		 timer.start();
		 return tl1Command;
	 }
}
