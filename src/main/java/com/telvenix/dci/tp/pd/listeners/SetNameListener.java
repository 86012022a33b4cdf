/*
 * Sends a naming command with up to two positional parameters and, once the reply completes,
 * adopts Parm1 as the router's TID. A reply with this listener's CTAG stops the timer. COMPLD sets
 * the TID, and any other status is logged against the AID or the connection name. Either way, the
 * reply goes to notifyACWithResponse.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class SetNameListener extends TLListener
{

    public SetNameListener(IStringMessage input, IPDRouter router)
    {

        tl1Command_Message = input;

        pdRouter = router;

        connNumber = pdRouter.getConnNumber();

        networkElement = pdRouter.getNetworkElement();

        timer = new Timer(timeout * 1000, this);

        timer.setRepeats(false);
    }

    @Override
    public boolean processResponse(IStringMessage response)
    {
        if (response.getString("CTAG").equals(this_ctag))
        {
            timer.stop();
            if (response.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                // The TID comes from the request, not the reply, so it changes only after the
                // element answers COMPLD.
                pdRouter.setTid(tl1Command_Message.getString("Parm1"));
            }
            else
            {
                String aid = tl1Command_Message.getString("AID");
                String addr = null;

                // Same address choice as SetListener: ALL in any case, or an empty AID, maps to
                // the connection name.
                if (aid.equalsIgnoreCase("ALL"))
                {
                    addr = networkElement.getConnectionName();
                }
                else if (aid.equals(""))
                {
                    addr = networkElement.getConnectionName();
                }
                else
                {
                    addr = aid;
                }

                DCILog.warning("SetListener::processResponse", "CommandFailure", tl1Command, response
                        .getString("Status"), response.getString("ErrCode"), addr);
            }

            notifyACWithResponse(response);
            return true;

        }
        return false;
    }

    @Override
    public String getTLCommand()
    {
        StringBuffer command = new StringBuffer(tl1Command_Message.getString("Command"));
        String parm = null;

        command.append(":");
        command.append(tl1Command_Message.getString("TID"));
        command.append(":");
        command.append(tl1Command_Message.getString("AID"));
        command.append(":");

        command.append(this_ctag);
        command.append("::");
        // If Parm2 is set, Parm1,Parm2 is sent even when Parm1 is empty, giving ::,B; if only
        // Parm1 is set, ::A; if neither, just ::. Parm2 must be non-null, and so must Parm1 when
        // Parm2 is empty.
        if (!tl1Command_Message.getString("Parm2").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
            command.append("," + tl1Command_Message.getString("Parm2"));
        }
        else if (!tl1Command_Message.getString("Parm1").equalsIgnoreCase(""))
        {
            command.append(tl1Command_Message.getString("Parm1"));
        }
        command.append(";");

        tl1Command = command.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        return tl1Command;
    }
}
