/*
 * Sends a retrieve command built from the request's Command and AID, then waits for the response
 * that carries its ctag and hands the Data field of the final response to the
 * RefreshInventoryCommand that created this listener. Interim responses restart the single-shot
 * timer instead of finishing.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.timesource.pd.commands.RefreshInventoryCommand;

import javax.swing.Timer;

public class RefreshInventoryListener  extends TLListener {

	private RefreshInventoryCommand refreshInv = null;

	 public RefreshInventoryListener(RefreshInventoryCommand alu, IStringMessage atl1Cmd, IPDRouter apdr) {
		 tl1Command_Message = atl1Cmd;
		 pdRouter = apdr; 
		 connNumber = pdRouter.getConnNumber(); 
		 refreshInv = alu;
		 networkElement = pdRouter.getNetworkElement();
		 timer = new Timer(timeout * 1000, this);  
		 timer.setRepeats(false);
	 }
	 
	 public boolean processResponse(IStringMessage atl1rsp) {
		 if (atl1rsp.getString("CTAG").equals(this_ctag)) {
		     timer.stop();
		    if (atl1rsp.getString("CTAG").equalsIgnoreCase("IP") || atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
		     atl1rsp.getString("Status").equalsIgnoreCase("REPT")|| atl1rsp.getString("Status").equalsIgnoreCase("IP") ||
		     atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
		   		timer.restart();
		   		return false;
			}
			else{
				// A failed final response still calls returnInventoryData, with an empty string,
				// so the command object gets an answer whether or not the retrieve succeeded.
				if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
					refreshInv.returnInventoryData(atl1rsp.getString("Data"));
				} 
				else {
					DCILog.warning("RefreshInventoryListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
					refreshInv.returnInventoryData("");
				}
				notifyACWithResponse(atl1rsp);
				return true;
			}
		 } 
		else {
		   return false;
		}
   }
	 public String getTLCommand() {
		 // Builds Command::AID:ctag; with the TID field left empty, e.g. Command RTRV-INV, AID ALL
		 // and ctag 5 give "RTRV-INV::ALL:5;". The timer starts only after the text is built and
		 // reported.
		 StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
       lsb.append(":");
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
