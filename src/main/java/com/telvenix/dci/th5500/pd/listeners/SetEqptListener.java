/*
 * Sends one TL1 equipment edit as Command:TID:AID:ctag:::KEY=VALUE; and waits for the reply with
 * the same correlation tag. getTLCommand stores the text in tl1Command, reports it and starts the
 * one-shot timer. processResponse stops that timer on a matching reply and restarts it for IP
 * replies. It logs any final reply other than COMPLD before forwarding it.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Set an ED-EQPT Command
 */
public class SetEqptListener extends  TLListener {

    public SetEqptListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        this.tl1Command_Message = atl1Cmd;
        this.pdRouter = apdr;
        this.connNumber = pdRouter.getConnNumber();
        this.networkElement = pdRouter.getNetworkElement();
        // timeout is in seconds and Swing takes milliseconds; setRepeats(false) makes each start
        // or restart fire at most once.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    /**
     * Process the response string.
     */
    public boolean processResponse(IStringMessage atl1rsp) {
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {

            timer.stop();
            // Only IP is treated as intermediate here. Every other status for this tag, including
            // REPT, is final and returns true.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
                timer.restart();
                return false;
            }
            else {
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
                    // The logged command text is whatever getTLCommand last stored in tl1Command.
                    DCILog.warning("SetListener::processResponse", "CommandFailure",
                        tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"));
                }
                // Failures are forwarded just like COMPLD replies.
                notifyACWithResponse(atl1rsp);
                return true;
            }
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
        // For example, Command ED-EQPT, TID T, AID A, ctag 7, KEY K and VALUE V give
        // ED-EQPT:T:A:7:::K=V;.
        lsb.append(":::");
        lsb.append(tl1Command_Message.getString("KEY"));
        lsb.append("=");
        lsb.append(tl1Command_Message.getString("VALUE"));
        lsb.append(";");
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        // The timeout is counted from the moment the command text is produced.
        timer.start();
        return tl1Command;
    }
}
