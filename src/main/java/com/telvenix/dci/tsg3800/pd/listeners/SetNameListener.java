/*
 * Tracks a TL1 command that renames the network element. getTLCommand builds the command from at
 * most two parameters, reports it and starts a one-shot timeout, and processResponse claims the
 * reply carrying this listener's CTAG and stops the timer. When the element answers COMPLD, the
 * router's TID becomes the requested name in Parm1 so later commands address the element by it;
 * other statuses are logged as failures with the address involved.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SetNameListener extends TLListener {

    public SetNameListener(IStringMessage msg, IPDRouter Router) {
        tl1Command_Message = msg;
        pdRouter = Router;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        // Delay in milliseconds from the inherited timeout in seconds; with repeats off the timer
        // fires once per start.
        timer = new Timer(timeout*1000, this);
        timer.setRepeats(false);
    }

    public boolean processResponse(IStringMessage msg) {
        if (msg.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            if (msg.getString("Status").equalsIgnoreCase("COMPLD")) {
                // The new name becomes the router's TID once the element accepts it
                pdRouter.setTid(tl1Command_Message.getString("Parm1"));
            } else {
                String aid = tl1Command_Message.getString("AID");
                // The logged address is the AID itself, or the connection name when the AID is ALL
                // in any case or empty.
                String addr = null;
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = networkElement.getConnectionName();
                } else if (aid.equals("")) {
                    addr = networkElement.getConnectionName();
                } else {
                    addr = aid;
                }
                DCILog.warning("SetListener::processResponse", "CommandFailure", tl1Command, msg.getString("Status"), msg.getString("ErrCode"), addr);
            }
            notifyACWithResponse(msg);
            return true;
        }
        return false;
    }

    public String getTLCommand() {
        StringBuffer sb;

        sb = new StringBuffer(tl1Command_Message.getString("Command"));
        String parm = null;
        sb.append(":");
        sb.append(tl1Command_Message.getString("TID"));
        sb.append(":");
        sb.append(tl1Command_Message.getString("AID"));
        sb.append(":");
        sb.append(this_ctag);
        sb.append("::");
        // Only Parm1 and Parm2 are used: a non-empty Parm2 writes Parm1,Parm2 even when Parm1 is
        // empty, giving ,X for Parm2 = X; otherwise Parm1 alone, or nothing at all.
        if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) //-----------2----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
        }
        else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) //-----------1----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
        }
        sb.append(";");
        tl1Command = sb.toString();
        notifyACWithCommand(tl1Command);
        // The timeout starts only once the command has been built and reported, so a reply can be
        // matched from then on.
        timer.start();
        return tl1Command;
    }
}
