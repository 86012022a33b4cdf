package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.PingCommand;

import javax.swing.Timer;

public class PingListener extends TLListener
{

    private PingCommand pingCommand = null;
    private String Address = null;

    /**
     * This is the constructor.
     * @param atl1Cmd the tl1 command to execute on the network element
     * @param apdr the pd router the tl1 command is being delivered through
     */
    public PingListener(PingCommand pingCmd, IStringMessage atl1Cmd,IPDRouter apdr, String address)
    {
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        // The address is returned to pingCommand on success. On failure an empty address is sent
        // instead.
        Address = address;
        connNumber = pdRouter.getConnNumber();

        pingCommand = pingCmd;

        networkElement = pdRouter.getNetworkElement();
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
        if(atl1rsp.getString("CTAG").equals(this_ctag))
        {
            timer.stop();
            // "IP" means the command is still in progress. The timer restarts and false keeps the
            // listener waiting.
            if(atl1rsp.getString("Status").equalsIgnoreCase("IP"))
            {
                timer.restart();
                return false;
            }

            if(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
                String lResponse = atl1rsp.getString("Data");
                String result = "OK";
                // Reports "OK" with the raw response data.
                pingCommand.returnResponse(result,Address,atl1rsp.getString("Data"));
            }else{
                DCILog.warning("PingListener::processResponse","CommandFailure",
                                tl1Command,atl1rsp.getString("Status"),
                                atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
                // Any status other than IP or COMPLD is logged and reported as "FAIL".
                pingCommand.returnResponse("FAIL","",atl1rsp.getString("Data"));
            }

            notifyACWithResponse(atl1rsp);
            return true;
        }
        return false;
    }

    public String getTLCommand()
    {
        // Builds "Command:TID::ctag::PingAddress;". The AID field is left empty.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(":");
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("PingAddress"));
        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;
    }

}
