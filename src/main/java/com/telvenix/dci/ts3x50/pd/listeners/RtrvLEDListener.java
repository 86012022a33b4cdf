/*
 * Sends an LED status retrieval command and routes the replies. getTLCommand emits
 * "Command:TID::CTAG;" with an empty AID and starts a one-shot timer. processResponse forwards
 * autonomous REPT or PM messages for any CTAG. For this CTAG it waits through intermediate
 * statuses, then hands the final response to the network element through setDataFromRtrvCmd. The
 * timeout handler allows one re-registration before it logs NoResponse and unregisters.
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
 * Listener for the RTRV-LED command.  This command is used to retrieve
 * the status of the LED lights of the TS3x50.
 */
public class RtrvLEDListener extends TLListener {
    public RtrvLEDListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        listName = "RtrvLEDListener";
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;

        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        setcmd = false;

        // timeout seconds become milliseconds; setRepeats(false) makes each start or restart fire
        // at most once.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        retryAttempts = 1;
    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        // REPT and PM messages are passed on to both the AC and the auto-response path whatever
        // their CTAG, and the timer is restarted so this traffic delays the timeout.
        if (atl1rsp.getString("Status").equals("REPT") || atl1rsp.getString("Status").equals("PM")) {
            notifyACWithResponse(atl1rsp);
            notifyPassWithAutoResp(atl1rsp);

            timer.restart();
        }

        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();

            // Any of these statuses, or More set to TRUE, means more output is coming, so the
            // listener stays registered by returning false.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP") ||
                atl1rsp.getString("More").equalsIgnoreCase("TRUE") ||
                atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
                atl1rsp.getString("Status").equalsIgnoreCase("NA") ||
                atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
                atl1rsp.getString("Status").equals("PM")){
                timer.restart();
                return false;
            }

            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                DCILog.warning("RtrvLEDListener::processResponse", "CommandFailure", tl1Command,
                    atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
            }

            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            // The response is tagged with the request's AID and Command before the network element
            // stores it.
            networkElement.setDataFromRtrvCmd(atl1rsp);

            notifyACWithResponse(atl1rsp);

            return true;
      }
      return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The same single-retry rule as the other retrieval listeners applies: first timeout
        // re-registers, second logs and unregisters, and nothing happens if the connection is
        // closed or has changed.
        if (pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
            if (retryAttempts > 0) {
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            } else {
                DCILog.error("RtrvLEDListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    // formulate the RTRV-LED command text
    @Override
    public String getTLCommand() {
        //   RTRV-LED:[<tid>]::[<ctag>];

        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        // The two adjacent colons leave the AID position empty.
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(";");
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        // tl1Command keeps the untrimmed text for logging; only the returned copy is trimmed.
        return tl1Command.trim();
    }
}
