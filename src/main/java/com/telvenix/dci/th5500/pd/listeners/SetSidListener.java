/*
 * Sends a TL1 edit formatted as Command:TID:AID:ctag::VALUE; and, on its final reply, updates the
 * network element and forwards the reply. getTLCommand records and reports the command text and
 * starts the one-shot timer. processResponse stops the timer for replies with this listener's tag
 * and restarts it for IP, RTRV or More=TRUE replies. It logs failures together with the target
 * address.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Set an ED-SID Command
 */
public class SetSidListener extends TLListener {

    public SetSidListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        this.listName = "SetSidListener";
        this.tl1Command_Message = atl1Cmd;
        this.pdRouter = apdr;
        this.connNumber = pdRouter.getConnNumber();
        this.networkElement = pdRouter.getNetworkElement();
        setcmd = false;
        // timeout is in seconds, converted to milliseconds for the Swing timer, which fires only
        // once per start or restart.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    /**
     * Process the response string.
     */
    public boolean processResponse(IStringMessage atl1rsp) {
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {

            timer.stop();
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
                timer.restart();
                return false;
            }

            // RTRV status and More=TRUE both mark partial output, so each restarts the timeout and
            // keeps the command pending.
            if (atl1rsp.getString("Status").equalsIgnoreCase("RTRV")) {
                timer.restart();
                return false;
            }

            if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
                timer.restart();
                return false;
            }

            // The logged address is the connection name when AID is ALL (in any case) or empty,
            // and the AID itself otherwise. For example, an AID of "" logs the connection name,
            // and A logs A.
            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                String aid = tl1Command_Message.getString("AID");
                String addr = null;
                if (aid.equalsIgnoreCase("ALL"))
                    addr = networkElement.getConnectionName();
                else if (aid.equals("")) {
                    addr = networkElement.getConnectionName();
                }
                else
                    addr = aid;
                DCILog.warning("SetSidListener::processResponse", "CommandFailure",
                    tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);
            }

            // Failures reach here too. The reply is stamped with the request's AID and Command
            // before the network element reads it, and is then forwarded.
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            networkElement.setDataFromRtrvCmd(atl1rsp);

            notifyACWithResponse(atl1rsp);
            return true;
        }
        else
            return false;
    }

    /**
     * Get the TL1 command string to send.
     */
    public String getTLCommand() {
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        // Only VALUE follows the double colon. For example, Command ED-SID, TID T, AID A, ctag 3
        // and VALUE V give ED-SID:T:A:3::V;.
        lsb.append("::");
        lsb.append(tl1Command_Message.getString("VALUE"));
        lsb.append(";");
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        // The timeout is counted from the moment the command text is produced.
        timer.start();
        return tl1Command;
    }
}
