package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.SSUBackupAndRestore;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * This class represents a listener that is attached to the tl commands
 * representing the SSU Config Backup and Restore.
 */
public class RtrvBackupAndRestoreListener extends TLListener
{

    private SSUBackupAndRestore ssuBackupAndRestore = null;

    /**
     * This is the constructor.
     * @param atl1Cmd the tl1 command to execute on the network element
     * @param apdr the pd router the tl1 command is being delivered through
     */
    public RtrvBackupAndRestoreListener(SSUBackupAndRestore backupAndRestore, IStringMessage atl1Cmd, IPDRouter apdr)
    {      
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();

        ssuBackupAndRestore = backupAndRestore;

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
            // Both branches pass the response to ssuBackupAndRestore. A failure is only logged as
            // well.
            if(atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
                ssuBackupAndRestore.notifyResponse(atl1rsp);
            }else{
                DCILog.warning("RtrvBackupAndRestoreListener::processResponse","CommandFailure",
                                tl1Command,atl1rsp.getString("Status"),
                                atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
                ssuBackupAndRestore.notifyResponse(atl1rsp);
            }
            notifyACWithResponse(atl1rsp);
            return true;
        }
        return false;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Timeouts are ignored when the connection is closed or has been replaced. A connNumber of
        // 0 matches any connection.
        if(pdRouter.isConnectionOpen())
        {
            if ((connNumber == 0)||(pdRouter.getConnNumber() == connNumber))
            {
                if(retryAttempts > 0)
                {
                    // Registering again resends the command.
                    ConnectionStateContext.getConnectionStateContext().register(this);
                }
                else
                {
                    DCILog.error("TLListener::actionPerformed","NoResponse",tl1Command,null,null);
                    ConnectionStateContext.getConnectionStateContext().unregister(this);
                    // With no reply after all retries, a DENY message with ErrCode "No response"
                    // is built. Its fields match what processResponse passes on, so the caller
                    // handles both cases the same way.
                    IStringMessage noResponseMessage = new StringMessage( "SSUBackupAndRestoreMessage" );
                    noResponseMessage.setString( "Data", "" );
                    noResponseMessage.setString( "ErrCode", "No response" );
                    noResponseMessage.setString( "Status", "DENY" );
                    ssuBackupAndRestore.notifyResponse( noResponseMessage );
                }
                retryAttempts--;
            }
        }
    }

    public String getTLCommand()
    {
        // Builds "Command:TID::ctag::frommem,fromdev,tomem,todev;" with an empty AID field. All
        // four memory and device parameters are always sent.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");  // TID
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(":");
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("frommem"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("fromdev"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("tomem"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("todev"));
        lsb.append(";");
        tl1Command = lsb.toString();
        notifyACWithCommand(tl1Command);
        timer.start();
        return tl1Command;
    }

}
