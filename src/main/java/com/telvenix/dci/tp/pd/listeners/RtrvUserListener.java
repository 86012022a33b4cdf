/*
 * Sends a user-listing command and returns the reply's Data to a ListUsers object. A matching
 * reply with status IP or RTRV rearms the timer without delivering anything. COMPLD delivers Data,
 * and any other status logs a warning and delivers an empty string.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.commands.ListUsers;

import javax.swing.Timer;

public class RtrvUserListener extends TLListener
{

    /**
     * Receives one returnUserData call per completed exchange: Data on COMPLD, an empty string on
     * any other final status.
     */
    private ListUsers listuser = null;

    public RtrvUserListener(ListUsers users, IStringMessage command, IPDRouter router)
    {

        tl1Command_Message = command;

        pdRouter = router;

        connNumber = pdRouter.getConnNumber();

        listuser = users;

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
            // Unlike RtrvLogListener, RTRV here means the reply is not finished, not that it
            // succeeded.
            if (response.getString("Status").equalsIgnoreCase("IP")
                    || response.getString("Status").equalsIgnoreCase("RTRV"))
            {

                // The response is still in progress: keep the ctag and
                // restart the timer until the final status arrives.
                timer.restart();
                return false;
            }
            else if (response.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                listuser.returnUserData(response.getString("Data"));
            }
            else
            {
                DCILog.warning("RtrvUserListener::processResponse", "CommandFailure", tl1Command, response
                        .getString("Status"), response.getString("ErrCode"), networkElement
                        .getConnectionName());
                listuser.returnUserData("");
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

        // Only TID is filled in and the AID field stays empty, so TID NE1 and tag 9 give
        // CMD:NE1::9;
        command.append(":" + tl1Command_Message.getString("TID"));
        command.append(":");

        command.append(":" + this_ctag);
        command.append(";");

        tl1Command = command.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        return tl1Command;
    }

}
