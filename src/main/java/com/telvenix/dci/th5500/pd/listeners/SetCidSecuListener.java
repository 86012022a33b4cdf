/*
 * Sends a TL1 edit built from the command message's Command, TID, AID and VALUE fields, then waits
 * for the reply that carries the same correlation tag. getTLCommand formats the text, stores it in
 * tl1Command, reports it through notifyACWithCommand and starts the one-shot timer.
 * processResponse stops or restarts that timer. On a final reply it shows a dialog for some
 * failures, pushes the reply into the network element and forwards it.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Set an ED-CID-SECU Command
 */
public class SetCidSecuListener extends TLListener {
    /**
     * Shown when an ED-CID-SECU command with AID REMOTE gets a final reply other than COMPLD.
     */
    private static final String REM_FAILURE_MESSAGE = "You cannot Disable your own port!";
    /**
     * Shown when an ED-CID-SECU command with AID LOCAL gets a final reply other than COMPLD.
     */
    private static final String LOC_FAILURE_MESSAGE = "Hardware switch forces Enabling!";

    public SetCidSecuListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        this.listName = "SetCidSecuListener";
        this.tl1Command_Message = atl1Cmd;
        this.pdRouter = apdr;
        this.connNumber = pdRouter.getConnNumber();
        this.networkElement = pdRouter.getNetworkElement();
        setcmd = false;
        // timeout is in seconds and the Swing timer takes milliseconds, so a timeout of 30 gives a
        // 30000 ms delay; this object receives the single expiry through actionPerformed.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    /**
     * Process the response string.
     */
    public boolean processResponse(IStringMessage atl1rsp) {
        // Replies with another tag belong to other commands, so they return false without touching
        // the timer.
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {

            timer.stop();
            // IP replies are not final: restart resets the full timeout window, and false leaves
            // the command pending.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
                timer.restart();
                return false;
            }

            // RTRV status and More=TRUE both mark partial output, so each gives a fresh timeout
            // and keeps waiting for the rest.
            if (atl1rsp.getString("Status").equalsIgnoreCase("RTRV")) {
                timer.restart();
                return false;
            }

            if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
                timer.restart();
                return false;
            }

            // Any final status other than COMPLD counts as a failure. The dialogs appear only for
            // ED-CID-SECU with AID LOCAL or REMOTE, matched case-insensitively. showMessageDialog
            // is modal, so the reply is stored and forwarded only after the user closes it.
            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                String com1 = tl1Command_Message.getString("Command");
                String aaid = tl1Command_Message.getString("AID");
                if (com1.equalsIgnoreCase("ED-CID-SECU")) {
                    if (aaid.equalsIgnoreCase("LOCAL")) {
                        JOptionPane.showMessageDialog(null, LOC_FAILURE_MESSAGE);
                    }
                    else if (aaid.equalsIgnoreCase("REMOTE")) {
                        JOptionPane.showMessageDialog(null, REM_FAILURE_MESSAGE);
                    }
                }
                String aid = tl1Command_Message.getString("AID");
                String addr = null;
                if (aid.equalsIgnoreCase("ALL"))
                    addr = networkElement.getConnectionName();
                else if (aid.equals("")) {
                    addr = networkElement.getConnectionName();
                }
                else
                    addr = aid;
            }

            // Failed replies reach here too. The reply is stamped with the request's AID and
            // Command before setDataFromRtrvCmd sees it, and the network element is updated before
            // the reply is forwarded.
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            networkElement.setDataFromRtrvCmd(atl1rsp);

            notifyACWithResponse(atl1rsp);
            return true;
        } else
            return false;
    }

    /**
     * Get the TL1 command string to send.
     */
    public String getTLCommand() {
        // For example, Command ED-CID-SECU, TID T, AID LOCAL, ctag 12 and VALUE V give
        // ED-CID-SECU:T:LOCAL:12::V;.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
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
