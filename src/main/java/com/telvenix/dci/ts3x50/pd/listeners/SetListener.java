/*
 * Builds a TL1 set command from the key/value fields of a request message and matches the device's
 * reply to it by correlation tag. getTLCommand assembles and returns the command text and starts
 * the one-shot timeout timer. processResponse later stops that timer and restarts it on
 * in-progress replies. On a final reply it records the status in the shared static
 * TL1SetCommands.cmdStatus. Requests that carry a FROM value are neither echoed nor answered
 * through the notify calls.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.pd.utility.TL1SetCommands;

import javax.swing.Timer;

/**
 * This is a listener to process the responses of the Set commands from the 
 * Timing Source. A non-repeating timer is started when the command is built
 * and is stopped when the matching response arrives.
 */
public class SetListener extends TLListener {
	
	private String commandFrom = "";

	public SetListener( IStringMessage atl1Cmd, IPDRouter apdr) {

		tl1Command_Message = atl1Cmd;
		commandFrom = atl1Cmd.getString("FROM");
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
    	networkElement = pdRouter.getNetworkElement();
    	// The timeout is in seconds and is multiplied by 1000 for the millisecond delay. The
    	// listener itself receives the timer event.
    	timer = new Timer( timeout*1000, this );
    	timer.setRepeats(false);
    	
	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {
	
		// A reply with a different CTAG belongs to another command, so it is left unconsumed by
		// returning false.
		if ( atl1rsp.getString("CTAG").equals(this_ctag) ) {
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
				// An in-progress reply resets the full timeout, and the listener keeps waiting for
				// the final reply.
				timer.restart();
				return false;
			}
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				TL1SetCommands.cmdStatus = "COMPLD";

				String command = tl1Command_Message.getString("Command");
				// Only these two commands copy the completed reply into the network element's
				// configuration data, keyed by the command name, and only when a network element
				// exists.
				if ((command != null) && (command.equalsIgnoreCase("ED-REMCON")||command.equalsIgnoreCase("RST-COM"))) {

					INetworkElement ne = pdRouter.getNetworkElement();
					if (ne != null) {
						ne.setConfigData(command, atl1rsp);
					}
				}
			} else {
				
				// Any final status other than COMPLD is stored as received and logged together
				// with the error code.
				TL1SetCommands.cmdStatus = atl1rsp.getString("Status");
			    DCILog.warning("SetListener::processResponse", "CommandFailure",
			    		tl1Command,atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"));	    	
		    }
            if (commandFrom.equals(""))
			    notifyACWithResponse(atl1rsp);
			return true;
		}

		return false;
	}

	@Override
	public String getTLCommand() {
		
        // The result has the form Command:TID:AID:ctag, then optional parameter blocks and a
        // closing semicolon. For example, pairs X=1 then Y=2 give Command:TID:AID:ctag:::X=1,Y=2;
        // and a first key of MSG uses :: in place of :::.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        int n=0;
        String key = "KEY"+CommonUtils.formatNumber(n,2);
        String value = "VALUE"+CommonUtils.formatNumber(n,2);
        boolean first = true;
        // A KEY of TOD is written as its own block before any numbered pairs.
        if (tl1Command_Message.getString("KEY").equals("TOD")) {
        	lsb.append(":::");
        	lsb.append(tl1Command_Message.getString("KEY"));
        	lsb.append("=");
            lsb.append(tl1Command_Message.getString("VALUE"));  
        }
        // Numbered pairs are read in index order from zero, with names built from the index
        // through CommonUtils.formatNumber. The loop stops at the first key that reads as empty,
        // so a gap ends the list.
        while (!tl1Command_Message.getString(key).equals("")) {
        	if (!first) {
        	   lsb.append(","); 
        	} else {
        		if (tl1Command_Message.getString(key).equals("MSG"))
        		   lsb.append("::");
        		else 
        		   lsb.append(":::");
        	}
        	lsb.append(tl1Command_Message.getString(key)+"=");
        	lsb.append(tl1Command_Message.getString(value));
        	first = false;
        	n++;
        	key = "KEY"+CommonUtils.formatNumber(n,2);
            value = "VALUE"+CommonUtils.formatNumber(n,2);
        }
        lsb.append(";");
        tl1Command = lsb.toString();
        if (commandFrom.equals(""))
           notifyACWithCommand(tl1Command);
        // The timer starts last, after the command text is built and reported.
        timer.start();
        return tl1Command;
    }

}
