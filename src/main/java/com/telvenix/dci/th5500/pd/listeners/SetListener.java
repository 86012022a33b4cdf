/*
 * Sends a general TL1 set command and waits for its reply by correlation tag, retrying once on
 * timeout. getTLCommand formats the command from the message fields, records and reports it, and
 * starts the one-shot timer. processResponse treats IP and REPT as intermediate and everything
 * else as final, and logs replies other than COMPLD. When the timer expires, actionPerformed
 * either re-registers the listener with ConnectionStateContext or logs and unregisters it.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Set an Command
 */
public class SetListener extends TLListener {

    public SetListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        this.tl1Command_Message = atl1Cmd;
        this.pdRouter = apdr;
        this.connNumber = pdRouter.getConnNumber();
        this.networkElement = pdRouter.getNetworkElement();
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        // Allows one retry; actionPerformed decrements this on every expiry that passes its
        // connection checks.
        retryAttempts = 1;
    }

    /**
     * Process the response string.
     */
    public boolean processResponse(IStringMessage atl1rsp) {
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {

            timer.stop();
            // Intermediate replies restart the full timeout window and return false, so the
            // command stays pending.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
                timer.restart();
                return false;
            }
            else {
                if (atl1rsp.getString("Status").equalsIgnoreCase("REPT")) {
                    timer.restart();
                    return false;
                }
                // A failure is logged but still forwarded below, so any final reply for this tag
                // returns true.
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
                    DCILog.warning("SetListener::processResponse", "CommandFailure",
                        tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"));
                }
                notifyACWithResponse(atl1rsp);
                return true;
            }
        }
        else
            return false;
    }

    /**
     *  ActionPerformed.
     */
    public void actionPerformed(ActionEvent e) {
        // An expiry is ignored while the connection is closed, or when the listener belongs to a
        // different connection number. A connNumber of 0 means no number check.
        if (pdRouter.isConnectionOpen()) {
            if (connNumber != 0) {
                if (pdRouter.getConnNumber() != connNumber)
                    return;
            }
            // Starting at 1, the first expiry removes and re-adds this listener and leaves 0. The
            // second logs NoResponse, unregisters the listener and leaves -1.
            if (retryAttempts > 0) {
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            }
            else {
                DCILog.error("RtrvSetListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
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

        // This match is case-sensitive. ED-CMD-SECU appends KEY and VALUE with nothing between
        // them, so KEY K and VALUE V end the command as ::KV;.
        if(tl1Command_Message.getString("Command").equals("ED-CMD-SECU")){
        	lsb.append("::");
        	lsb.append(tl1Command_Message.getString("KEY"));
        	lsb.append(tl1Command_Message.getString("VALUE"));
        }else{
	        lsb.append(":::");
	        lsb.append(tl1Command_Message.getString("KEY"));
	        lsb.append("=");
	        // ED-CKTID wraps its value in double quotes, so KEY K and VALUE abc become :::K="abc".
	        if (tl1Command_Message.getString("Command").equals("ED-CKTID"))
	            lsb.append("\"" + tl1Command_Message.getString("VALUE") + "\"");
	        else
	            lsb.append(tl1Command_Message.getString("VALUE"));
        }
        lsb.append(";");
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        // The timeout is counted from the moment the command text is produced.
        timer.start();
        return tl1Command;
    }
}
