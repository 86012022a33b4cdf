/*
 * Drives one name-setting TL1 exchange. getTLCommand builds the command line from the command
 * message, publishes it and starts a one-shot response timer. processResponse takes the reply
 * whose CTAG matches, stops the timer, then either stores the new TID on the router or logs the
 * failure, and forwards the reply either way. getTLCommand must run first, because it fills the
 * tl1Command text that the failure log reports.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SetNameListener extends TLListener
{

    public SetNameListener(IStringMessage command, IPDRouter router)
    {
        super();
        tl1Command_Message = command;
        pdRouter = router;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        // timeout is in seconds, so it is scaled to the milliseconds Timer expects;
        // setRepeats(false) makes it fire at most once per start.
        timer = new Timer(timeout*1000,this);
        timer.setRepeats(false);
    }

    // On success the router's TID is updated to the new name given in Parm1.
    public boolean processResponse(IStringMessage response)
    {
        // A reply with another CTAG belongs to a different command, so false is returned and
        // nothing here is touched.
        if((response.getString("CTAG")).equals(this_ctag))
        {
            timer.stop();

            if(response.getString("Status").equalsIgnoreCase("COMPLD")==true)
            {
                pdRouter.setTid(tl1Command_Message.getString("Parm1"));
            }
            else
            {

                // The logged address falls back to the connection name when the AID is "ALL" (any
                // case) or empty; otherwise the AID itself is reported.
                String addr = null;
                String aid = tl1Command_Message.getString("AID");
                if (aid.equalsIgnoreCase("ALL"))
                {
                    addr = networkElement.getConnectionName();
                }
                else if(aid.equals(""))
                {
                    addr = networkElement.getConnectionName();
                }
                else
                {
                    addr = aid;
                }
                DCILog.warning("SetListener::processResponse","CommandFailure",tl1Command,
                                                           response.getString("Status"),
                                                           response.getString("ErrCode"),addr);
            }

            // Reached on both success and failure, so every matched reply is forwarded once.
            notifyACWithResponse(response);

            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Get the TLCommand.
     *
     * command format is: CMD:TID:AID:CTAG::Parm1[,Parm2];
     */
    public String getTLCommand()
    {
        StringBuffer sb = new StringBuffer(tl1Command_Message.getString("Command"));
        String parm = null;

        // Add the TID
        sb.append(":");
        sb.append(tl1Command_Message.getString("TID"));

        sb.append(":");
        sb.append(tl1Command_Message.getString("AID"));

        sb.append(":");

        // Add the CTAG
        sb.append(this_ctag);

        sb.append("::");


        // Parm1 and Parm2 are joined by a comma only when Parm2 is non-empty, e.g. Command "CMD",
        // TID "T1", empty AID, CTAG "7", Parm1 "N2" and no Parm2 give "CMD:T1::7::N2;".
        if(!tl1Command_Message.getString("Parm2").equalsIgnoreCase(""))
        {
            sb.append(tl1Command_Message.getString("Parm1"));
            sb.append("," + tl1Command_Message.getString("Parm2"));
        }
        else
        {
            if(!tl1Command_Message.getString("Parm1").equalsIgnoreCase(""))
            {
                sb.append(tl1Command_Message.getString("Parm1"));
            }
        }

        sb.append(";");

        tl1Command = sb.toString();

        notifyACWithCommand(tl1Command);


        // Start the timer here, when the command is sent.
        timer.start();

        return tl1Command;
    }
}
