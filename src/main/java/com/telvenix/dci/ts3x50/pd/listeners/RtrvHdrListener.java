/*
 * Sends a generic retrieve or delete command and stores its final response in the network
 * element's configuration data under the command name, then forwards it to the AC. getTLCommand
 * builds "Command:TID:AID:ctag;", adding "::Parm1" for DLT-LICENSE, reports the command to the AC
 * and starts a one-shot timer. processResponse matches on this_ctag and restarts the timer for
 * intermediate responses. actionPerformed handles expiry by registering again once and then
 * logging NoResponse.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvHdrListener extends TLListener {
    public RtrvHdrListener(IStringMessage tl1Cmd, IPDRouter apdr) {
        listName = "RtrvHdrListener";
        tl1Command_Message = tl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        // A count of 1 gives exactly one re-registration: the first expiry drops it to 0, and the
        // second logs the error and unregisters.
        retryAttempts = 1;
    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        // The empty if body means only a REPT carrying another CTAG restarts the timer, so
        // autonomous reports extend the wait.
        if ((!atl1rsp.getString("Status").equals("REPT")) || (atl1rsp.getString("CTAG").equals(this_ctag)))
            ;
        else {
            timer.restart();
        }
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            // CTAG "IP" or status IP, REPT or RTRV is intermediate and waits for the final response.
            // Any other status counts as final.
            if ((atl1rsp.getString("CTAG").equalsIgnoreCase("IP"))
                    || (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
                    || (atl1rsp.getString("Status").equalsIgnoreCase("REPT"))
                    || (atl1rsp.getString("Status").equalsIgnoreCase("RTRV"))) {
                timer.restart();
                return false;
            }
            // A non-COMPLD response is logged but is still stored, forwarded and treated as final.
            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                DCILog.warning("RtrvHdrListener::processResponse", "CommandFailure", tl1Command,
                        atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),
                        networkElement.getConnectionName());
            }
            // The AID and Command are copied onto the response first, so the stored configuration
            // entry carries them.
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
            notifyACWithResponse(atl1rsp);
            return true;
        }
        else
            return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (pdRouter.isConnectionOpen()) {
            // Expiries from a different connection number are ignored unless none was recorded
            // (0), and they leave the retry count unchanged.
            if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
                if (retryAttempts > 0) {
                    ConnectionStateContext.getConnectionStateContext().unregister(this);
                    ConnectionStateContext.getConnectionStateContext().register(this);
                }
                else {
                    DCILog.error("RtrvHdrListener::actionPerformed", "NoResponse", tl1Command, null, null);
                    ConnectionStateContext.getConnectionStateContext().unregister(this);
                }
                retryAttempts--;
            }
        }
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
        // Only DLT-LICENSE carries a parameter, for example "DLT-LICENSE:NE1:AID1:9::KEY;".
        if (tl1Command_Message.getString("Command").equals("DLT-LICENSE")) {
            lsb.append("::");
            lsb.append(tl1Command_Message.getString("Parm1"));
        }
        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;
    }
}
