/*
 * Builds a TL1 command that sets the date, an optional time and a mode on the Timing Source, and
 * handles the reply to it. Replies are matched by CTAG, and the timer is restarted on in-progress,
 * RTRV or More=TRUE replies. The final reply, successful or not, is tagged with the request's AID
 * and Command, stored in the network element and forwarded. getTLCommand reports the built text
 * and then starts the one-shot timer.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * This is a listener for responses to the Set system date command from the
 * Timing Source. The response is passed to the network element and forwarded.
 */
public class SetSysDateListener extends TLListener {

	public SetSysDateListener( IStringMessage atl1Cmd, IPDRouter apdr) {

		listName = "SetSidListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
    	networkElement = pdRouter.getNetworkElement();
    	setcmd = false;
    	timer = new Timer( timeout*1000, this );
    	timer.setRepeats(false);

	}

	@Override
	public boolean processResponse(IStringMessage atl1rsp) {

		// Matching is by exact CTAG. Any other reply returns false and leaves the timer running.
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
			if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
				timer.restart();
				return false;
			}
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
				String aid = tl1Command_Message.getString("AID");
				String addr = null;
                if (aid.equalsIgnoreCase("ALL")) {
                	addr = networkElement.getConnectionName();
                } else if (aid.equals("")) {
                	addr = networkElement.getConnectionName();
                } else
                	addr = aid;
		    }
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			// Non-COMPLD replies are not logged in this method and still reach setDataFromRtrvCmd
			// and notifyACWithResponse.
			networkElement.setDataFromRtrvCmd( atl1rsp );
			notifyACWithResponse(atl1rsp);
            return true;
		}

		return false;
	}

	@Override
	public String getTLCommand() {

        // The result is Command:TID:AID:ctag::date, with an optional time and MODE block before
        // the closing semicolon.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        boolean utcFlag = false;
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append("::");
        lsb.append(tl1Command_Message.getString("DATE_VALUE"));

        String mode = tl1Command_Message.getString("MODE_VALUE");
        // This is a substring match, so any mode containing UTC, not only the exact word UTC,
        // suppresses the time.
        if (mode.indexOf("UTC") > -1) {
        	utcFlag = true;
        }
        // the time is only sent when the mode is not UTC
        String time = tl1Command_Message.getString("TIME_VALUE");
        // For example, with date D and time T, mode LOCAL gives
        // Command:TID:AID:ctag::D,T:MODE=LOCAL; while mode UTC gives
        // Command:TID:AID:ctag::D:MODE=UTC;.
        if (time != null && !time.equals("") && utcFlag != true) {
        	lsb.append(",");
        	lsb.append(time);
        }
       // An empty mode omits the MODE block entirely, leaving Command:TID:AID:ctag::D,T; when a
       // time is present.
       if (mode != null && !mode.equals("")) {
    	   lsb.append(":MODE=");
    	   lsb.append(mode);
       }
        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        // The timeout starts only after the command text has been built and reported.
        timer.start();
        return tl1Command;
    }

}
