/*
 * Sends one historical-data or rollback TL1 command for a HistoricalData command object and
 * delivers its single final result back to that object. getTLCommand builds the command text from
 * the request message's fields, announces it to auto customers and starts a one-shot timer.
 * processResponse takes the reply with this listener's CTAG, restarts the timer while more data is
 * coming, and passes the final reply both to historicalData and to the auto customers. If the
 * timer expires instead, actionPerformed either registers the listener with the connection state
 * context while retries remain or reports a synthesized "No response" denial.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.HistoricalData;

import java.awt.event.ActionEvent;

/**
 * This class listens for responses of the commands sent by
 * an Auto customer which involve Historical data.
 * The commands being RTRV-DATA-PHASE-HIST,
 * RTRV-DATA-MTIE100-HIST, RTRV-DATA-TIE-HIST,
 * LOAD-ROLLBACK-IMAGE
 *
 *@see TLListener
 */
public class HistoricalDataListener extends TLListener
{
    /**
     * Receives every final outcome through returnHistoricalDataInfo, whether a real reply or the
     * no-response denial built in actionPerformed.
     */
    private HistoricalData historicalData = null;

    //--------------------------------------------------------------------

    /**
     *
     * Constructor method.
     * sets the attributes
     *
     * @param ssuHistoricalData HistoricalData Object.
     * @param tl1Cmd tl1command
     * @param router interface to the PD router system
     * @see com.telvenix.dci.ssu2000.pd.commands.HistoricalData
     */
    public HistoricalDataListener(HistoricalData ssuHistoricalData,
                                  IStringMessage tl1Cmd,
                                  IPDRouter router)
    {
        tl1Command_Message  =   tl1Cmd;
        pdRouter       =   router;
        // The connection number at construction time; actionPerformed compares it with the
        // router's current number so that a timeout arriving after the connection changed does
        // nothing.
        connNumber     =   pdRouter.getConnNumber();
        historicalData =   ssuHistoricalData;
        networkElement =  pdRouter.getNetworkElement();
        // The timer fires actionPerformed once, timeout seconds after it is started or restarted;
        // getTLCommand starts it and processResponse stops or restarts it.
        timer = new javax.swing.Timer(timeout*1000, this);
        timer.setRepeats(false);        
    }


    //---------------------------------------------------------------------

    /**
     * acton performed method which is called after default/user specified  timeout
     *
     * @param e  Used to identify the source of the action,
     *           and what modifiers were applied when the event was fired.
     */
    public void actionPerformed(ActionEvent e)
    {
        IStringMessage noResponseMessage = null;

        // Acts only while the connection is open and is still the one the command went out on; a
        // connNumber of 0 matches any connection, and in every other case the timeout is ignored
        // and retryAttempts is left unchanged.
        if( pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber) )
        {
            // While retries remain the listener is registered again instead of failing; for
            // example, with retryAttempts at 1 the first timeout registers it and drops the count
            // to 0, and the next timeout reports no response.
            if(retryAttempts > 0)
            {
                ConnectionStateContext.getConnectionStateContext().register(this);
            }
            else
            {
                DCILog.error("TLListener::actionPerformed","NoResponse",tl1Command,null,null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);

                // For the three history retrieval commands a DENY message with empty Data and "No
                // response" as the error code is built and handed to historicalData under the
                // original command name, so the caller gets a failed result instead of waiting.
                if( (tl1Command_Message.getString("Command")).equalsIgnoreCase("RTRV-DATA-MTIE100-HIST") ||
                    (tl1Command_Message.getString("Command")).equalsIgnoreCase("RTRV-DATA-PHASE-HIST")   ||
                    (tl1Command_Message.getString("Command")).equalsIgnoreCase("RTRV-DATA-TIE-HIST") )
                {
                    noResponseMessage = new StringMessage("SSURtrvRollbackImageMessage");
                }
                noResponseMessage.setString("Data","");
                noResponseMessage.setString("ErrCode","No response");
                noResponseMessage.setString("Status","DENY");
                historicalData.returnHistoricalDataInfo(noResponseMessage,(tl1Command_Message.getString("Command")));
            }
            // Decremented on every timeout on the current connection, including the one that
            // reports no response.
            retryAttempts--;
        }
    }

    //-----------------------------------------------------------------------


    /**
     * process the returned response
     *
     * @param tl1Response  contains the infomations regarding the responded messge
     * @return true if the response is complete, false otherwise
     * @see com.telvenix.dci.sm.messaging.IStringMessage
     */
    public boolean processResponse(IStringMessage tl1Response)
    {
        // Replies are matched by CTAG; a reply with any other CTAG leaves the timer running and
        // returns false so other listeners can claim it.
        if(tl1Response.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            // A reply whose Data contains "IP" or whose More flag is TRUE is treated as partial,
            // and only a reply with neither is handled as final.
            if((tl1Response.getString("Data")).indexOf("IP")  < 0 &&
                !(tl1Response.getString("More")).equalsIgnoreCase("TRUE") )
            {

                // A final reply that is not COMPLD is logged as a command failure, together with
                // its status and error code, but it is still delivered below.
                if( !(tl1Response.getString("Status")).equalsIgnoreCase("COMPLD") )
                {
                    String aid = tl1Command_Message.getString("AID");
                    String addr = null;

                    // The log names the target as the connection name when the AID is "ALL" or
                    // empty, and as the AID itself otherwise.
                    if(aid.equalsIgnoreCase("ALL"))
                    {
                        addr = networkElement.getConnectionName();
                    }
                    else if(aid.equals(""))
                    {
                        addr = networkElement.getConnectionName();
                    }
                    else{
                         addr = aid;
                    }
                    DCILog.warning("HistoricalDataListener::processResponse","CommandFailure",tl1Command,
                                  tl1Response.getString("Status"),
                                  tl1Response.getString("ErrCode"),addr);
                }
                // AID and Command from the request are copied onto the reply after historicalData
                // has been given it and before the auto customers are notified, so the notified
                // reply carries both.
                historicalData.returnHistoricalDataInfo(tl1Response,(tl1Command_Message.getString("Command")));
                tl1Response.setString("AID",tl1Command_Message.getString("AID"));

                tl1Response.setString("Command",tl1Command_Message.getString("Command"));
                //notify the auto customers
                notifyACWithResponse(tl1Response);
                return true;
            }
            //response still in progress, restart the timer
            else
            {
                // Each partial reply gives the device a full new timeout period to send the rest.
                timer.restart();
                return false;
            }

        }
        //return false if ctag does not match
        return false;
    }


    //--------------------------------------------------------------------------

    /**
     * Gets the TL1 command which is to be sent to the NE from this listener.
     *
     * @return String Containing formatted TL1 command to send to the NE.
     */
    public String getTLCommand()
    {
        // Builds "Command:TID:AID:ctag", then "::" and the parameters up to the highest non-empty
        // one, then ";"; for example, Parm1 "A", Parm2 "", Parm3 "C" with Parm4 and Parm5 empty
        // gives "RTRV-DATA-TIE-HIST:T1:S1:42::A,,C;".
        StringBuffer commandBuffer = new StringBuffer(tl1Command_Message.getString("Command"));
        commandBuffer.append (":");
        commandBuffer.append (tl1Command_Message.getString("TID"));
        commandBuffer.append (":");
        commandBuffer.append ((tl1Command_Message.getString("AID")));
        commandBuffer.append (":");
        commandBuffer.append (this_ctag);
        // The nesting looks for the highest non-empty parameter starting at Parm5, so an empty
        // parameter below it still takes a comma slot, and when all five are empty the "::"
        // section is left out.
        if((tl1Command_Message.getString("Parm5")).equalsIgnoreCase(""))
        {
            if((tl1Command_Message.getString("Parm4")).equalsIgnoreCase(""))
            {
                if((tl1Command_Message.getString("Parm3")).equalsIgnoreCase(""))
                {
                    if((tl1Command_Message.getString("Parm2")).equalsIgnoreCase(""))
                    {
                        if((tl1Command_Message.getString("Parm1")).equalsIgnoreCase(""))
                        {

                        }
                        else{
                            commandBuffer.append ("::");
                            commandBuffer.append (tl1Command_Message.getString("Parm1"));
                        }
                    }
                    else{
                        commandBuffer.append ("::");
                        commandBuffer.append (tl1Command_Message.getString("Parm1"));
                        commandBuffer.append (","+tl1Command_Message.getString("Parm2"));
                    }
                }
                else{
                        commandBuffer.append ("::");
                        commandBuffer.append (tl1Command_Message.getString("Parm1"));
                        commandBuffer.append (","+tl1Command_Message.getString("Parm2"));
                        commandBuffer.append (","+tl1Command_Message.getString("Parm3"));
                }
            }
            else{
                    commandBuffer.append ("::");
                    commandBuffer.append (tl1Command_Message.getString("Parm1"));
                    commandBuffer.append (","+tl1Command_Message.getString("Parm2"));
                    commandBuffer.append (","+tl1Command_Message.getString("Parm3"));
                    commandBuffer.append (","+tl1Command_Message.getString("Parm4"));
            }
        }
        else
        {
            commandBuffer.append ("::");
            commandBuffer.append (tl1Command_Message.getString("Parm1"));
            commandBuffer.append (","+tl1Command_Message.getString("Parm2"));
            commandBuffer.append (","+tl1Command_Message.getString("Parm3"));
            commandBuffer.append (","+tl1Command_Message.getString("Parm4"));
            commandBuffer.append (","+tl1Command_Message.getString("Parm5"));
        }

        commandBuffer.append(";");

        // Stored in the inherited field so the timeout and failure logs can quote the exact text
        // that was sent.
        tl1Command = commandBuffer.toString();

        // For LOAD-ROLLBACK-IMAGE the auto customers are shown a copy with the "Masked" value in
        // place of Parm4, while the returned text that is sent keeps Parm4; this copy always lists
        // all five positions.
        if(tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-ROLLBACK-IMAGE"))
        {
            StringBuffer maskedStringBuffer = new StringBuffer(tl1Command_Message.getString("Command"));
            maskedStringBuffer.append (":");
            maskedStringBuffer.append (tl1Command_Message.getString("TID"));
            maskedStringBuffer.append (":");
            maskedStringBuffer.append ((tl1Command_Message.getString("AID")));
            maskedStringBuffer.append (":");
            maskedStringBuffer.append (this_ctag);
            maskedStringBuffer.append ("::");
            maskedStringBuffer.append (tl1Command_Message.getString("Parm1"));
            maskedStringBuffer.append (","+tl1Command_Message.getString("Parm2"));
            maskedStringBuffer.append (","+tl1Command_Message.getString("Parm3"));
            maskedStringBuffer.append (","+tl1Command_Message.getString("Masked"));
            maskedStringBuffer.append (","+tl1Command_Message.getString("Parm5"));
            maskedStringBuffer.append(";");

            notifyACWithCommand(maskedStringBuffer.toString());

        }
        else
        {
            //notify the auto customer with the command it has sent
            notifyACWithCommand(tl1Command);
        }

        //start the timer
        timer.start();
        // The timer was started only after the command text was built, so the timeout runs from
        // the moment the command is handed out.
        return tl1Command;
    }

}
