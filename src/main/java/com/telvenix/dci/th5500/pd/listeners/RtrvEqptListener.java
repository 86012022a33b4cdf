/*
 * Sends a retrieve command built from the request message's Command, TID, AID and Parameter
 * fields, waits for the response carrying the same CTAG, and stores that response on the network
 * element. getTLCommand builds and records the command text and starts a one-shot 30-second timer.
 * processResponse handles each incoming response: it restarts the timer while the reply is in
 * progress or marked as having more, and returns true once a final block has been stored. If the
 * timer fires, actionPerformed re-registers the listener once; on the next expiry it logs a
 * no-response error and unregisters it.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvEqptListener extends TLListener {


    public RtrvEqptListener(IStringMessage atl1Cmd, IPDRouter apdr) {
        listName = "RtrvEqptListener";
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        setcmd = false;
        // Timeout in seconds; the timer below gets 30 * 1000 = 30000 ms and does not repeat, so
        // each start or restart allows a single 30-second wait.
        timeout = 30;
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        // One retry: the first expiry sees 1, re-registers and drops the count to 0; the second
        // expiry sees 0, logs NoResponse and unregisters.
        retryAttempts = 1;
    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        boolean done = false;
        //Check to see if the CTAG that of the received response is the same
        //as what is in this listener
        if (atl1rsp.getString("CTAG").equals(this_ctag)){
            // Any response with a matching CTAG stops the wait, and every non-final branch below
            // restarts it; responses with another CTAG are ignored and leave the timer running.
            timer.stop();
            // IP, RTRV and REPT (in any case) mean the reply is not final, so they fall to the
            // else branch and only restart the timer.
            if(!atl1rsp.getString("Status").equalsIgnoreCase("IP")
                    && !atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
                    && !atl1rsp.getString("Status").equalsIgnoreCase("REPT")){
                // An NA status is stored with the request's AID, Command and Parameter copied in,
                // but unlike the final path below it is not passed to notifyACWithResponse.
                if(atl1rsp.getString("Status").equalsIgnoreCase("NA")){
                    DCILog.error("TLListener::actionPerformed", "NoResponse",tl1Command, null, null);
                    atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
                    atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
                    atl1rsp.setString("Parameter", tl1Command_Message.getString("Parameter"));
                    networkElement.setDataFromRtrvCmd(atl1rsp);
                    return true;
                }
                // A block flagged More=TRUE is neither stored nor forwarded; the timer restarts
                // and false is returned so the listener keeps waiting. Because this check comes
                // before the COMPLD check, a failed block with more to follow is not logged.
                if(atl1rsp.getString("More").equalsIgnoreCase("TRUE")){
                    timer.restart();
                    return done;
                }
                //Check to see if the command had issues
                if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
                    //There was a problem so send out a message but still return the response message
                    String aid = tl1Command_Message.getString("AID");
                    String addr = null;
                    // The log address falls back to the connection name when the AID is ALL (in
                    // any case) or empty; any other AID is logged as itself.
                    if(aid.equalsIgnoreCase("ALL")){
                        addr = networkElement.getConnectionName();
                    }else if(aid.equals("")){
                        addr = networkElement.getConnectionName();
                    }else{
                        addr = aid;
                    }
                    DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),addr);
                }
                // The response is stamped with the request's identifying fields before it is
                // stored, so the network element receives them even when the status is a failure.
                atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
                atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
                atl1rsp.setString("Parameter", tl1Command_Message.getString("Parameter"));
                networkElement.setDataFromRtrvCmd(atl1rsp);
                notifyACWithResponse(atl1rsp);
                done =  true;
            }else{ //The response is still in progress   Everything is OK
                timer.restart();
            }
        }
        return done;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //Check to see if the connection is still open on the set connection number
        if (pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber)){
            if (retryAttempts > 0){
                //Resend the message
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            }else{
                DCILog.error("RtrvEqptListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    @Override
    public String getTLCommand(){
        // Builds Command:TID:AID:CTAG::Parameter; — for example, C, T, A, CTAG 7 and P give
        // C:T:A:7::P;.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(":");
        // Empty field between the CTAG and the parameters
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("Parameter"));
        lsb.append(";");
        // Kept in tl1Command so that the log entries in processResponse and actionPerformed can
        // quote the exact text sent.
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        //Start the timer
        timer.start();
        return tl1Command;
    }
}
