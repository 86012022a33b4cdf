package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.PtpPingCommand;

import javax.swing.Timer;

public class PtpPingListener extends TLListener
{

    private PtpPingCommand pingCommand = null;
    private String Address = null;
    private String vlanId = null;

    /**
     * This is the constructor.
     * @param atl1Cmd the tl1 command to execute on the network element
     * @param apdr the pd router the tl1 command is being delivered through
     */
    public PtpPingListener(PtpPingCommand pingCmd, IStringMessage atl1Cmd,IPDRouter apdr, String id, String address)
    {
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        Address = address;
        // vlanId is echoed back to pingCommand only on success.
        vlanId = id;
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

            if((atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") ))
            {
                String result = "COMPLD";
                // Success reports "COMPLD" with the address and VLAN id this listener was built
                // with.
                pingCommand.returnResponse(result,Address,vlanId,atl1rsp.getString("Data"));
            } else {
                DCILog.warning("PingListener::processResponse","CommandFailure",
                                tl1Command,atl1rsp.getString("Status"),
                                atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
                // Failure reports "DENY" and blanks both the address and the VLAN id.
                pingCommand.returnResponse("DENY","","",atl1rsp.getString("Data"));
            }

            notifyACWithResponse(atl1rsp);
            return true;
        }
        return false;
    }

    public String getTLCommand()
    {
        String vlan_id = tl1Command_Message.getString("PTPVlanId");
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(":");
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("PingAddress"));
        // The comma and VLAN are added only when PTPVlanId is non-empty.
        if(!vlan_id.equals("")){
            lsb.append(",");
            lsb.append(vlan_id);
        }
        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;
    }

}
