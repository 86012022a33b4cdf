package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class PTPClientListener extends TLListener
{
    /**
     * This is the constructor.
     * @param atl1Cmd the tl1 command to execute on the network element
     * @param apdr the pd router the tl1 command is being delivered through
     */
    public PTPClientListener(IStringMessage atl1Cmd,IPDRouter apdr)
    {
        // A TLListener whose response is stored on the network element only once it is complete,
        // and whose timer starts after a fixed pause.
        listName = "PTPClientListener";
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        setcmd = false;
        // The timeout is in seconds, so it is multiplied by 1000 for the millisecond Timer. With
        // repeats off, each timeout fires once.
        timer = new Timer(timeout * 1000,this);
        timer.setRepeats(false);
    }


    /**
     * This method processes the tl1 response the network element returns.
     * @param atl1rsp the tl1 response message the network element returns
     * @return false if the response isn't processed, otherwise true is returned
     */
    public boolean processResponse(IStringMessage atl1rsp)
    {
        // Responses with another CTAG belong to other commands. Returning false leaves them for
        // other listeners.
        if(atl1rsp.getString("CTAG").equals(this_ctag))
        {
            timer.stop();
            if(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                // A COMPLD whose data still contains "IP", or which says More=TRUE, is only a
                // part. The timer restarts and the listener keeps waiting for the rest.
                if((atl1rsp.getString("Data").indexOf("IP") < 0) && !atl1rsp.getString("More").equalsIgnoreCase("TRUE"))
                {
                    // The request's AID and Command are copied onto the response, so
                    // setDataFromRtrvCmd receives them along with the data.
                    atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
                    atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
                    networkElement.setDataFromRtrvCmd(atl1rsp);
                    notifyACWithResponse(atl1rsp);
                    return true;
                }
                else
                {
                    // Returning false keeps the listener registered until the final part arrives.
                    timer.restart();
                    return false;
                }
            }
            else if(atl1rsp.getString("Status").equalsIgnoreCase("IP"))
            {
                timer.restart();
                return false;
            }
            else if(atl1rsp.getString("Status").equalsIgnoreCase("DENY"))
            {
                // An AID of "ALL" or empty names no single target, so the connection name is
                // logged in its place.
                String aid = tl1Command_Message.getString("AID");
                String addr = null;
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
                DCILog.warning("PTPClientListener::processResponse","CommandFailure",
                                tl1Command,atl1rsp.getString("Status"),
                                atl1rsp.getString("ErrCode"),addr);
                // A denial consumes the response without storing data or notifying the AC.
                return true;
            }
        }
        return false;
    }


    /**
     * This method returns the tl1 command sent to the ne.
     * @return the tl1 command sent to the ne
     */
    public String getTLCommand()
    {
        // Builds "Command:TID:AID:ctag;" from the request message and the current CTAG.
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

        try{
            // Blocks the calling thread for 8 seconds after the command is announced. The timer
            // starts only after this pause. An interruption just ends the pause early.
            Thread.currentThread().sleep(8000);
        }
        catch (Exception ex)
        {
        }

        timer.start();
        return tl1Command;
    }

}
