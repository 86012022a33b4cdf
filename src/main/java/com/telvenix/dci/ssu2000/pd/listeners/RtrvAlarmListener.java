/*
 * Sends a retrieval command built from a message's Command, TID and AID, and stores the reply in
 * the network element under that command name. processResponse handles the reply with this
 * listener's CTAG, logs most failures and passes every such reply, failed or not, to setConfigData
 * and notifyACWithResponse. actionPerformed retries on timeout until retryAttempts runs out, then
 * records FAIL.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvAlarmListener extends TLListener
{
    public RtrvAlarmListener(IStringMessage tl1Cmd, IPDRouter apdr)
    {
        listName = "RtrvAlarmListener";

        tl1Command_Message = tl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();

        timer = new Timer(timeout * 1000,this);
        timer.setRepeats(false);
    }

    public boolean processResponse(IStringMessage atl1rsp)
    {
        if(atl1rsp.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                String aid = tl1Command_Message.getString("AID");
                String addr = null;
                // The log names the connection when the AID is ALL (in any case) or empty, and the
                // AID itself otherwise.
                if(aid.equalsIgnoreCase("ALL"))
                {
                    addr = networkElement.getConnectionName();
                }
                else if(aid.equals(""))
                {
                    addr = networkElement.getConnectionName();
                }
                else
                    addr = aid;
                // Failures of RTRV-ALM-ALL, compared ignoring case, are not logged but are still
                // stored and forwarded below.
                if(!tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-ALM-ALL"))
                {
                    DCILog.warning("RtrvAlarmListener::processResponse","CommandFailure",
                              tl1Command,atl1rsp.getString("Status"),
                              atl1rsp.getString("ErrCode"),addr);
                }
            }

            // The reply is stamped with the request's AID and Command before it is stored.
            atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
            networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);
            notifyACWithResponse(atl1rsp);
            return true;
        }
        return false;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(pdRouter.isConnectionOpen())
        {
            if((connNumber == 0)||(pdRouter.getConnNumber() == connNumber))
            {
                // Each timeout on an open, matching connection decrements retryAttempts; while it
                // was above zero the listener is registered again, so a count of 1 means the first
                // timeout retries and the second gives up.
                if(retryAttempts > 0)
                {
                    ConnectionStateContext.getConnectionStateContext().register(this);
                }
                else
                {
                    DCILog.error("TLListener::actionPerformed","NoResponse",tl1Command,null,null);
                    // On giving up, the original request message, not a reply, is stored under the
                    // key FAIL.
                    networkElement.setConfigData("FAIL",tl1Command_Message);
                    ConnectionStateContext.getConnectionStateContext().unregister(this);
                }
                retryAttempts--;
            }
        }
    }

    public String getTLCommand()
    {
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;
    }
}
