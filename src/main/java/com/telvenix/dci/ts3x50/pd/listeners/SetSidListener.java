/*
 * Builds a TL1 command that sets one keyed value on the Timing Source and handles the reply to it.
 * getTLCommand assembles the text, always reports it through notifyACWithCommand, and starts the
 * one-shot timer. processResponse matches replies by CTAG and keeps waiting on in-progress, RTRV
 * or More=TRUE replies. The final reply is stored in the network element and forwarded, whether or
 * not it completed.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * This is a listener for responses to the Set SID command from the Timing Source.
 * If the response status is not COMPLD, a warning is logged. The response is
 * then passed to the network element and forwarded.
 */
public class SetSidListener extends TLListener {
		
	public SetSidListener( IStringMessage atl1Cmd, IPDRouter apdr) {

		listName = "SetSidListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
    	networkElement = pdRouter.getNetworkElement();
    	setcmd = false;
    	// The timeout in seconds is multiplied by 1000 for the millisecond delay. Because
    	// setRepeats is false, the timer fires at most once per start.
    	timer = new Timer( timeout*1000, this );
    	timer.setRepeats(false);
    	
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
	 
		if ( atl1rsp.getString("CTAG").equals(this_ctag) ) {
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
				timer.restart();
				return false;
			}
			if (atl1rsp.getString("Status").equalsIgnoreCase("RTRV")) {
				timer.restart();
				return false;
			}
			// A reply flagged as having more to follow is not final, so the timer is reset and the
			// method returns false.
			if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
				timer.restart();
				return false;
			}
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
                // For the warning, ALL or an empty AID is logged under the connection name, and
                // any other AID is logged as given.
                if (aid.equalsIgnoreCase("ALL")) {
                	addr = networkElement.getConnectionName();
                } else if (aid.equals("")) {
                	addr = networkElement.getConnectionName();
                } else
                	addr = aid;
				
			    DCILog.warning("SetSidListener::processResponse", "CommandFailure",
			    		tl1Command, atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"),addr);
		    }
            // The request's AID and Command are copied onto the reply before it reaches
            // setDataFromRtrvCmd and notifyACWithResponse. Failed replies take this path too.
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			networkElement.setDataFromRtrvCmd( atl1rsp );
			notifyACWithResponse(atl1rsp);
            return true;
		}

		return false;
	}
	
	@Override
	public String getTLCommand() {
		
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append("::");
        // With KEY null or empty, the value follows :: alone, so VALUE V gives
        // Command:TID:AID:ctag::V; and with KEY K it gives Command:TID:AID:ctag::K=V;.
        if (tl1Command_Message.getString("KEY") != null)
        if (!tl1Command_Message.getString("KEY").equals("")) {
           lsb.append(tl1Command_Message.getString("KEY"));
           lsb.append("=");
        }
        lsb.append(tl1Command_Message.getString("VALUE"));  
        
        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;
    }	
}
