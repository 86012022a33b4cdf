package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.GetEventData;

import javax.swing.Timer;

/**
 * Wait for a response to an RTRV-ALARM, RTRV-EVENT-ALARM.
 * <BR>
 * <BR><B>Explain interface</B>
 * <PRE>
 * DESCRIPTION: Wait for a TL1 response to TL1 commands of RTRV-ALARM, RTRV-EVENT-ALARM
 *
 * SYMBOL NAME:  RtrvEventListener
 *
 * LANGUAGE: Java
 *
 * OS/COMPILER: Java
 * 
 * </PRE>
 * @see com.telvenix.dci.sm.pd.listeners.TLListener
 */
public class RtrvEventListener extends TLListener implements ISSU2000 {
	/**
	 * Receives the response data, or null when the command did not complete.
	 */
	private GetEventData red = null;
	private String type = null;
	private String aid = null;
	private String count = null;
	private String start = null;
	private String stop = null;
	private String tid = null;
	
	/**
	 * The router and network element come from the object message under PDRouter and
	 * NetworkElement.
	 */
	public RtrvEventListener(GetEventData ared, IObjectMessage aom, IStringMessage amsg) {
		red = ared;
		pdRouter = (IPDRouter) aom.getObject("PDRouter");
		connNumber = pdRouter.getConnNumber();
		networkElement = (INetworkElement) aom.getObject("NetworkElement");
		tl1Command_Message = amsg;
		type = amsg.getString("Type");	
		String aaid = amsg.getString("AID");
		String acount = amsg.getString("Count");
		String astart = amsg.getString("Start");
		String astop = amsg.getString("Stop");
		
		// Missing AID, Count, Start and Stop become empty strings so the built command gets empty
		// fields rather than the text null.
		if(aaid == null) {
			aid="";
		} else {
			aid=aaid;
		}	
		
		if(acount == null) {
			count = "";
		} else {
			count = acount;
		}
		
		if(astart == null) {
			start = "";
		} else {
			start = astart;
		}
		
		if(astop == null) {
			stop = "";
		} else {
			stop = astop;
		}
		
		listName = "RtrvEventListener";
		
		timer = new Timer(timeout*1000,this);
		timer.setRepeats(false);	// one use only
	}	
	

    /**
	 * Process incomming TL1 message as an event of a response.  When a response is
	 * processed its data is handed to the GetEventData object.  Note the CTAG is
	 * checked to verify that it was this object that initiated this TL1 command.
	 * 
	 * @param atl1rsp -- Tl1 Response
	 * @see com.telvenix.dci.sm.messaging.IStringMessage
	 * @return true if the response was handled, false otherwise 
	 */
	public boolean processResponse(IStringMessage atl1rsp) {

		// Responses carrying another CTAG are left for other listeners.
		if (atl1rsp.getString("CTAG").equals(this_ctag)) {
			
			timer.stop();
					
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				// A partial COMPLD block is not handed on; only the final block is.
				if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
					return false;
				}
				
				atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
				// RTRV-CONF data goes to inventory handling, every other command to event
				// handling.
				if(atl1rsp.getString("Command").equalsIgnoreCase("RTRV-CONF")){
					red.returnInventoryData(atl1rsp.getString("Data"));
				}else{
					red.returnEventData(atl1rsp.getString("Data"));
				}
			} else {
				// Null tells GetEventData the command failed.
				red.returnEventData(null);
				DCILog.warning("RtrvEventListener::processResponse", "CommandFailure",tl1Command,
						atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
			}
			
			notifyACWithResponse(atl1rsp);
			return true;

		}
		
		return false;
	}
	
    /**
     * Following the same protocol of the TL1Processor we can pack the
     * command with an CTAG and then return it to the pdRouter for processing.
     * The command is chosen from the Type entry, unless the Command entry is
     * RTRV-CONF or RTRV-ALM-ALL.
     * @return String
     */
    public String getTLCommand() {
		String tl1cmd = null;
    
    	// Type must be set; it picks the command. With Type Event, AID empty and Count 10 the text
    	// is RTRV-EVENT:tid::ctag::10,,; using the router TID.
    	if(type.equals("Event")) {
			tl1Command = "RTRV-EVENT:"+pdRouter.getTid()+":"+aid+":"+this_ctag+"::"+count+","+start+","+stop+";"; 
		}
    
    	if(type.equals("Alarm")) {
			tl1Command = "RTRV-EVENT-ALARM:"+pdRouter.getTid()+":"+aid+":"+this_ctag+"::"+count+","+start+","+stop+";"; 		
    	}
	
    	if(type.equals("Alm")){
			tl1Command = "RTRV-ALARM:"+pdRouter.getTid()+":"+aid+":"+this_ctag+";";	
		}
	
    	if(type.equals("Report")) {
			tl1Command = "RTRV-EVENT-REPORT:"+pdRouter.getTid()+":"+aid+":"+this_ctag+"::"+count+","+start+","+stop+";";
		}
		// These two Command entries override any Type choice and use the TID from the message
		// instead of the router.
		if(tl1Command_Message.getString("Command").equals("RTRV-CONF") ||
				tl1Command_Message.getString("Command").equals("RTRV-ALM-ALL")){

			StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command") );
	    	lsb.append(":");
	    	lsb.append(tl1Command_Message.getString("TID"));
	    	lsb.append(":");
	    	lsb.append(tl1Command_Message.getString("AID"));
	    	lsb.append(":");
	    	lsb.append(this_ctag);
	    	lsb.append(";");
	    	tl1Command= lsb.toString();
		}	
		notifyACWithCommand (tl1Command );
			
    	timer.start();
		return tl1Command;
    }	
}
