/*
 * Sends a header-retrieval command and uses the reply's SID as the router's TID. A reply with this
 * listener's CTAG stops the timer, sets the TID, tags the reply with AID SYS and the request's
 * Command, and passes it to setDataFromRtrvCmd. The reply's status is not checked.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class RtrvNameListener extends TLListener
{

    public RtrvNameListener(IStringMessage command, IPDRouter router)
    {
        listName = " RtrvNameListener";

        tl1Command_Message = command;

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

            pdRouter.setTid(response.getString("SID"));

            response.setString("AID", "SYS");

            response.setString("Command", tl1Command_Message.getString("Command"));

            networkElement.setDataFromRtrvCmd(response);

            return true;
        }

        return false;
    }

    @Override
    public String getTLCommand()
    {

        // The command carries no TID or AID, only the tag: with tag 3 it reads RTRV-HDR:::3;
        StringBuffer command = new StringBuffer("RTRV-HDR:::");
        String parm = null;

        command.append(this_ctag);
        command.append(";");

        tl1Command = command.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        return tl1Command;
    }

}
