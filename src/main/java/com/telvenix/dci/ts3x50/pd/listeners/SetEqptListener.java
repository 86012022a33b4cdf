/*
 * Sends a command built from Command, TID, AID and CTAG and reports its completion. For the exact
 * command "ED-EQPT" it appends ":::KEY=VALUE" before the semicolon. processResponse acts only on
 * this CTAG, waits through IP, and logs a warning for any other non-COMPLD status. It then
 * forwards the response to the AC and reports completion.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * Listener for the ED-EQPT command.
 */
public class SetEqptListener extends TLListener {
    // Class Constructor
    public SetEqptListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();

        // timeout seconds are converted to milliseconds; the timer fires once per start or
        // restart.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    // Class Methods
    // process result of the ED-EQPT command
    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();

            // IP is intermediate: the timer restarts and false keeps the listener waiting for the
            // final status.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
                timer.restart();
                return false;
            }

            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                // This warning omits the connection name that the retrieval listeners include.
                DCILog.warning("SetListener::processResponse", "CommandFailure", tl1Command,
                    atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"));
            }

          notifyACWithResponse(atl1rsp);

          return true;
      }
      return false;
    }

    // Generate the command string
    // format: Command:TID:AID:CTAG;
    // or for ED-EQPT: ED-EQPT:TID:AID:CTAG:::KEY=VALUE;
    @Override
    public String getTLCommand() {
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);

        // for the ED-EQPT command append the KEY=VALUE pair
        if (tl1Command_Message.getString("Command").equals("ED-EQPT")) {
            // The check is case-sensitive, and three colons put KEY=VALUE in its own block. For
            // example, KEY "K" and VALUE "V" give "ED-EQPT:TID:AID:CTAG:::K=V;".
            lsb.append(":::");
            lsb.append(tl1Command_Message.getString("KEY"));
            lsb.append("=");
            lsb.append(tl1Command_Message.getString("VALUE"));
        }

        lsb.append(";");
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        // The timer starts after the AC has been notified of the command text; the untrimmed text
        // is returned.
        timer.start();

        return tl1Command;
    }
}
