/*
 * Retrieves alarm or log data for a GetEventData request: getTLCommand picks the TL1 command from
 * the request's Type, and processResponse, for the response carrying this ctag, flattens its Data
 * field and hands it back through returnEventData. Interim statuses restart the single-shot timer,
 * and a failed final response hands back null.
 */
package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.timesource.pd.commands.GetEventData;

import java.util.StringTokenizer;

import javax.swing.Timer;

public class RtrvEventListener  extends TLListener implements ITIMESOURCE {
	private GetEventData red = null;
	private String type = null;
	private String mode = null;
	private String aid = null;
	private String count = null;
	private String start = null;
	private String stop = null;
	private String tid = null;
	private String TEN = "10";
	private String HUNDRED = "20";
	private String FIVE_HUND = "500";
	
	 /**
	  * The router and network element come from the object message under the keys PDRouter and
	  * NetworkElement; the string fields are read from the string message, with a null AID, Count,
	  * Start or Stop stored as an empty string.
	  */
	 public RtrvEventListener(GetEventData ared, IObjectMessage aom, IStringMessage amsg) {
 		 red = ared;
 		 pdRouter = (IPDRouter) aom.getObject("PDRouter");
		 connNumber = pdRouter.getConnNumber(); 
		 networkElement = (INetworkElement) aom.getObject("NetworkElement");
		 tl1Command_Message = amsg;
		 mode = amsg.getString("Mode");
		 type = amsg.getString("Type");
		 String aaid = amsg.getString("AID");
		 count = amsg.getString("Count");
		 String astart = amsg.getString("Start");
		 String astop = amsg.getString("Stop");
		 if (aaid == null) aid = "";
		 else aid = aaid;
		 if (count == null) count = "";
		 if (astart == null) start = "";
		 else start = astart;
		 if (astop == null) stop = "";
		 else stop = astop;
		 listName = "RtrvEventListener";
		 timer = new Timer(timeout * 1000, this);  
		 timer.setRepeats(false);
 	 }
 	 
 	 public boolean processResponse(IStringMessage atl1rsp) {
		 if (atl1rsp.getString("CTAG").equals(this_ctag)) {
		   timer.stop();
		   if (atl1rsp.getString("CTAG").equals("IP") || atl1rsp.getString("Status").equals("RTRV") ||
			   atl1rsp.getString("Status").equals("REPT")|| atl1rsp.getString("CTAG").equals("REPT") || atl1rsp.getString("Status").equals("IP")) {
		   		timer.restart();
		   		return false;
			}
			else {
				if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) { 
					String t = atl1rsp.getString("Data");
				/*
				 *  Rebuilds the Data value without the '/', '*' and ';' delimiters,
				 *  stopping as soon as the collected text starts with " LINK:".
				 * */
				String s = "";
				// For example Data "A/B*C;D" becomes "ABCD", while " LINK:x/y" stops after its
				// first token and yields " LINK:x".
				StringTokenizer st = new StringTokenizer(t,"/*;");
				while(st.hasMoreTokens()){
					s = s+st.nextToken();
					if(s.startsWith(" LINK:"))
						break;
				}
				red.returnEventData(s);  
				} 
				else {
					// A failed final response hands back null rather than text, before the warning
					// is logged.
					red.returnEventData(null);
					DCILog.warning("RtrvEventListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
				}
				notifyACWithResponse(atl1rsp);
				// The data has already been passed on, but when More is TRUE the method still
				// returns false so this response is not treated as the last one.
				if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
					return false;
				} else {
					return true;
				}
			}
		} else {
			return false;
		}
   }
 	 
 	 public String getTLCommand() {
     	 String tl1cmd = null;
     	 // Type is compared case-sensitively: Alarm and Alm both send RTRV-ALM-ALL for AID ALL,
     	 // and Report and Event both send RTRV-LOG with almlog, e.g. TID T1 and ctag 3 give
     	 // "RTRV-LOG:T1::3::almlog;".
     	 if(type.equals("Alarm"))
     		 tl1Command = "RTRV-ALM-ALL:" + pdRouter.getTid() + ":ALL" +
     		 ":" + this_ctag + ";";
     	 if(type.equals("Alm"))
     		 tl1Command = "RTRV-ALM-ALL:" + pdRouter.getTid() + ":ALL" +
     		 ":" + this_ctag + ";";
     	 if (type.equals("Report") )
     		 tl1Command = "RTRV-LOG:" + pdRouter.getTid() + "::" +
     		 this_ctag + "::almlog;";
     	 if (type.equals("Event")) 
     		 tl1Command = "RTRV-LOG:" + pdRouter.getTid() + "::" +
     		 this_ctag + "::almlog;";
  		 notifyACWithCommand(tl1Command);
		 timer.start();
		 return tl1Command;
	 }
}
