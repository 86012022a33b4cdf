/*
 * Drives a generic retrieval command and its possibly multi-part response. getTLCommand builds
 * "Command:TID:AID:CTAG;" and appends "::Parm1" before the semicolon when Parm1 is non-empty. It
 * then notifies the AC and starts a one-shot timer. processResponse forwards REPT and PM messages
 * for any CTAG and, for this CTAG, waits until a final status arrives. It then passes the response
 * to setDataFromRtrvCmd on the network element. actionPerformed gives one re-registration on
 * timeout before it logs NoResponse and unregisters.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * This listener is used to process the results from the RTRV-X commands.
 */
public class RtrvListener extends TLListener {
    public RtrvListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        listName = "RtrvListener";
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;

        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        setcmd = false;

        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        retryAttempts = 1;
    }

    // Class Methods
    // process results from the RTRV-X commands
    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        // Autonomous REPT and PM messages are forwarded and also restart the timer, so a stream of
        // reports keeps the command alive.
        if (atl1rsp.getString("Status").equals("REPT") || atl1rsp.getString("Status").equals("PM")) {
            notifyACWithResponse(atl1rsp);
            notifyPassWithAutoResp(atl1rsp);

            timer.restart();
        }

        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();

            // An in-progress, RTRV, NA, REPT or PM status, or More equal to TRUE, is treated as
            // partial output; returning false keeps the listener waiting for the last block.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP") ||
                atl1rsp.getString("More").equalsIgnoreCase("TRUE") ||
                atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
                atl1rsp.getString("Status").equalsIgnoreCase("NA") ||
                atl1rsp.getString("Status").equalsIgnoreCase("REPT") || 
                atl1rsp.getString("Status").equals("PM")) {
                timer.restart();
                return false;
            }

            // A final status other than COMPLD is logged together with its error code and
            // connection name, but the data is still stored.
            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command,
                    atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
            }

            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            // The AID and Command from the request are copied first so the stored data is keyed
            // like the request.
            networkElement.setDataFromRtrvCmd(atl1rsp);

            notifyACWithResponse(atl1rsp);

            return true;
      }
      return false;
    }

    // Handle a timeout condition
    @Override
    public void actionPerformed(ActionEvent e) {
        // retryAttempts starts at 1, so the first timeout re-registers and the second logs and
        // unregisters. Closed or changed connections skip both and leave the count untouched.
        if (pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
            if (retryAttempts > 0) {
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            } else {
                DCILog.error("RtrvListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    // Generate the TL1 command - 
    // <Command>:[<tid>]:[<aid>]:[<ctag>][::<Parm1>];
    @Override
    public String getTLCommand() {
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);

        // If the optional parameter is an empty string, do not add it to the command string
        String s = tl1Command_Message.getString("Parm1");
        // A null or empty Parm1 gives "Command:TID:AID:CTAG;". A value X gives
        // "Command:TID:AID:CTAG::X;".
        if (s == null || s.equals("")) {
            lsb.append(";");
        } else {
            lsb.append("::");
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append(";");
        }
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        // Only the returned string is trimmed; tl1Command keeps the full text for the log
        // messages.
        return tl1Command.trim();
    }
}
