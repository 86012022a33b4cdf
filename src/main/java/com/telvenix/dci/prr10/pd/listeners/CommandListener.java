/*
 * Sends one TL1 command built from the fields of a command message and reports its result to an
 * ISuccess callback. getTLCommand assembles the text, keeps it in tl1Command, tells attached
 * clients and starts a one-shot timer. processResponse acts only on the response with this
 * listener's CTAG: it stops the timer, then calls returnSuccess on COMPLD, or logs the failure and
 * calls returnFailure otherwise. Any other response returns false with no action.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

public class CommandListener extends TLListener {

    /**
     * Receives one call, success or failure, for each response that matches the CTAG.
     */
    ISuccess command = null;

    public CommandListener(ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr) {

        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        command = aCommand;
        // One retry is allowed; the timer interval uses the inherited timeout value, in seconds.
        retryAttempts = 1;

        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {

        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                command.returnSuccess();
            } else {

                String aid = tl1Command_Message.getString("AID");
                String addr = null;

                // The address logged with a failure is the connection name when the command
                // targets ALL (any case) or no AID, and otherwise the AID itself; for AID "all" on
                // a connection named c, the log carries c.
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = networkElement.getConnectionName();
                } else if (aid.equals("")) {
                    addr = networkElement.getConnectionName();
                } else {
                    addr = aid;
                }

                // The log records the sent command text, the response status and error code, and
                // that address.
                DCILog.warning("CommandListener::processResponse", "CommandFailure", tl1Command,
                        atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);

                command.returnFailure();
            }
            // Attached clients get the response whether the command succeeded or failed.
            this.notifyACWithResponse(atl1rsp);

            return true;
        } else {
            return false;
        }

    }

    @Override
    public String getTLCommand() {

        // Layout is Command:TID:AID:CTAG::parameters followed by ";", for example
        // "CMD:T:A:7::x,y;".
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

        String parm = null;

        lsb.append(":");

        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));

        lsb.append(":");
        // CTAG
        lsb.append(this_ctag);
        lsb.append("::");

        // The highest-numbered non-empty parameter decides how many are sent: Parm1 up to it are
        // joined with commas, and empty ones in between stay as empty slots, so Parm1 "A", Parm3
        // "C" and the rest empty give "A,,C". With all ten empty nothing is added and the text
        // ends in "::;".
        if (!tl1Command_Message.getString("Parm10").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
            lsb.append("," + tl1Command_Message.getString("Parm4"));
            lsb.append("," + tl1Command_Message.getString("Parm5"));
            lsb.append("," + tl1Command_Message.getString("Parm6"));
            lsb.append("," + tl1Command_Message.getString("Parm7"));
            lsb.append("," + tl1Command_Message.getString("Parm8"));
            lsb.append("," + tl1Command_Message.getString("Parm9"));
            lsb.append("," + tl1Command_Message.getString("Parm10"));
        } else if (!tl1Command_Message.getString("Parm9").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
            lsb.append("," + tl1Command_Message.getString("Parm4"));
            lsb.append("," + tl1Command_Message.getString("Parm5"));
            lsb.append("," + tl1Command_Message.getString("Parm6"));
            lsb.append("," + tl1Command_Message.getString("Parm7"));
            lsb.append("," + tl1Command_Message.getString("Parm8"));
            lsb.append("," + tl1Command_Message.getString("Parm9"));

        } else if (!tl1Command_Message.getString("Parm8").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
            lsb.append("," + tl1Command_Message.getString("Parm4"));
            lsb.append("," + tl1Command_Message.getString("Parm5"));
            lsb.append("," + tl1Command_Message.getString("Parm6"));
            lsb.append("," + tl1Command_Message.getString("Parm7"));
            lsb.append("," + tl1Command_Message.getString("Parm8"));
        } else if (!tl1Command_Message.getString("Parm7").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
            lsb.append("," + tl1Command_Message.getString("Parm4"));
            lsb.append("," + tl1Command_Message.getString("Parm5"));
            lsb.append("," + tl1Command_Message.getString("Parm6"));
            lsb.append("," + tl1Command_Message.getString("Parm7"));
        } else if (!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
            lsb.append("," + tl1Command_Message.getString("Parm4"));
            lsb.append("," + tl1Command_Message.getString("Parm5"));
            lsb.append("," + tl1Command_Message.getString("Parm6"));
        } else if (!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
            lsb.append("," + tl1Command_Message.getString("Parm4"));
            lsb.append("," + tl1Command_Message.getString("Parm5"));
        } else if (!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
            lsb.append("," + tl1Command_Message.getString("Parm4"));
        } else if (!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
            lsb.append("," + tl1Command_Message.getString("Parm3"));
        } else if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
            lsb.append("," + tl1Command_Message.getString("Parm2"));
        } else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) {
            lsb.append(tl1Command_Message.getString("Parm1"));
        }

        lsb.append(";");

        // save the TL1 transmitted command
        tl1Command = lsb.toString();

        // notify the attachedClient of the command and start the timer
        this.notifyACWithCommand(tl1Command);
        // The timeout counts from each call to getTLCommand; a matching response stops it in
        // processResponse.
        timer.start();

        // return the command
        return tl1Command;

    }

}
