/*
 * Tracks one TL1 set command sent to a network element. The constructor captures the request
 * message and the router's connection number and network element. getTLCommand turns the request
 * into a command string, reports it and arms a one-shot timeout. processResponse later claims the
 * reply whose CTAG matches this listener's own tag, stops the timeout and forwards the reply. The
 * built string is kept in tl1Command so a failed reply can be logged with the exact command sent,
 * and since the timer only starts once the command is built, getTLCommand has to run before a
 * reply or a timeout can be handled.
 */
package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * The state used here (tl1Command_Message, pdRouter, connNumber, networkElement, timer, timeout,
 * this_ctag, tl1Command) is inherited from TLListener; this class only fills it in and reads it.
 */
public class SetListener extends TLListener {

    public SetListener(IStringMessage msg, IPDRouter Router) {
        tl1Command_Message = msg;
        pdRouter = Router;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        // The timeout field is in seconds, so a timeout of 30 gives a 30000 ms delay; passing this
        // as the ActionListener means expiry is handled by this listener, and setRepeats(false)
        // makes the timer fire at most once per start.
        timer = new Timer(timeout*1000, this);
        timer.setRepeats(false);
    }

    public boolean processResponse(IStringMessage msg) {
        // A reply whose CTAG differs from this_ctag belongs to some other command: it returns
        // false without stopping the timer or notifying anything.
        if (msg.getString("CTAG").equals(this_ctag)) {
            // Stopping the timer first keeps the timeout from firing for a command that has
            // already been answered.
            timer.stop();
            // Any status other than COMPLD, compared without regard to case, counts as a failure
            // and is logged; the reply is still forwarded below in both cases.
            if (!msg.getString("Status").equalsIgnoreCase("COMPLD")) {
                String aid = tl1Command_Message.getString("AID");
                String addr = null;
                if (aid.equalsIgnoreCase("ALL")) {
                    addr = networkElement.getConnectionName();
                } else if (aid.equals("")) {
                    addr = networkElement.getConnectionName();
                } else {
                    addr = aid;
                }
                // The warning records the full command text saved by getTLCommand together with
                // the reply's Status and ErrCode fields.
                DCILog.warning("SetListener::processResponse", "CommandFailure", tl1Command, msg.getString("Status"), msg.getString("ErrCode"));
            }
            // Success and failure replies both reach notifyACWithResponse, and returning true
            // tells the caller this listener consumed the message.
            notifyACWithResponse(msg);
            return true;
        }
        return false;
    }

    public String getTLCommand() {
        StringBuffer sb;

        // The string takes the TL1 form Command:TID:AID:CTAG::params; with this listener's own tag
        // as the CTAG, which is what processResponse later matches a reply against.
        sb = new StringBuffer(tl1Command_Message.getString("Command"));
        String parm = null;
        sb.append(":");
        sb.append(tl1Command_Message.getString("TID"));
        sb.append(":");
        sb.append(tl1Command_Message.getString("AID"));
        sb.append(":");
        sb.append(this_ctag);
        sb.append("::");
        // The cascade finds the highest-numbered non-empty parameter, from Parm10 down to Parm1,
        // and writes Parm1 through that one comma-separated, keeping empty ones in between as
        // empty fields. For example Parm1 = A, Parm2 empty, Parm3 = C and Parm4 to Parm10 empty
        // falls through to the Parm3 branch and appends A,,C. Trailing empty parameters are
        // dropped instead of being written as extra commas.
        if(!tl1Command_Message.getString("Parm10").equalsIgnoreCase("")) //----------10----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
            sb.append("," + tl1Command_Message.getString("Parm4"));
            sb.append("," + tl1Command_Message.getString("Parm5"));
            sb.append("," + tl1Command_Message.getString("Parm6"));
            sb.append("," + tl1Command_Message.getString("Parm7"));
            sb.append("," + tl1Command_Message.getString("Parm8"));
            sb.append("," + tl1Command_Message.getString("Parm9"));
            sb.append("," + tl1Command_Message.getString("Parm10"));
        }
        else if(!tl1Command_Message.getString("Parm9").equalsIgnoreCase("")) //----------9----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
            sb.append("," + tl1Command_Message.getString("Parm4"));
            sb.append("," + tl1Command_Message.getString("Parm5"));
            sb.append("," + tl1Command_Message.getString("Parm6"));
            sb.append("," + tl1Command_Message.getString("Parm7"));
            sb.append("," + tl1Command_Message.getString("Parm8"));
            sb.append("," + tl1Command_Message.getString("Parm9"));
        }
        else if(!tl1Command_Message.getString("Parm8").equalsIgnoreCase("")) //----------8----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
            sb.append("," + tl1Command_Message.getString("Parm4"));
            sb.append("," + tl1Command_Message.getString("Parm5"));
            sb.append("," + tl1Command_Message.getString("Parm6"));
            sb.append("," + tl1Command_Message.getString("Parm7"));
            sb.append("," + tl1Command_Message.getString("Parm8"));
        }
        else if(!tl1Command_Message.getString("Parm7").equalsIgnoreCase("")) //-----------7---------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
            sb.append("," + tl1Command_Message.getString("Parm4"));
            sb.append("," + tl1Command_Message.getString("Parm5"));
            sb.append("," + tl1Command_Message.getString("Parm6"));
            sb.append("," + tl1Command_Message.getString("Parm7"));
        }
        else if(!tl1Command_Message.getString("Parm6").equalsIgnoreCase("")) //-----------6----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
            sb.append("," + tl1Command_Message.getString("Parm4"));
            sb.append("," + tl1Command_Message.getString("Parm5"));
            sb.append("," + tl1Command_Message.getString("Parm6"));
        }
        else if(!tl1Command_Message.getString("Parm5").equalsIgnoreCase("")) //-----------5----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
            sb.append("," + tl1Command_Message.getString("Parm4"));
            sb.append("," + tl1Command_Message.getString("Parm5"));
        }
        else if(!tl1Command_Message.getString("Parm4").equalsIgnoreCase("")) //-----------4---------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
            sb.append("," + tl1Command_Message.getString("Parm4"));
        }
        else if(!tl1Command_Message.getString("Parm3").equalsIgnoreCase("")) //-----------3----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
            sb.append("," + tl1Command_Message.getString("Parm3"));
        }
        else if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase("")) //-----------2----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
        }
        else if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase("")) //-----------1----------
        {
            sb.append(tl1Command_Message.getString("Parm1"));
        }
        // If every parameter is empty no branch runs and the command closes right after the double
        // colon, as in CMD:T1:A1:7::;
        sb.append(";");
        // Saved in the inherited tl1Command so a failure logged by processResponse shows the exact
        // string sent.
        tl1Command = sb.toString();
        notifyACWithCommand(tl1Command);
        // The timeout is armed only after the command has been built and reported, so its delay
        // counts from that point.
        timer.start();
        return tl1Command;
    }
}
