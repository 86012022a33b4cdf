/*
 * Retrieves the AIDs from the network element for a GetAidCommand and also resets the application
 * clock from the date and time in the reply. getTLCommand builds the command and starts a one-shot
 * timer. processResponse waits through intermediate replies and, on the final one for its CTAG,
 * syncs the time and hands the Data field to returnAids. actionPerformed runs when the timer fires
 * and allows one resend before giving up.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ssu2000.pd.commands.GetAidCommand;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvAidListener extends TLListener
{
    private GetAidCommand cmd;

    public RtrvAidListener(GetAidCommand aidCmd, IStringMessage tl1Cmd, IPDRouter apdr)
    {
        cmd = aidCmd;
        listName = "RtrvAidListener";
        tl1Command_Message = tl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();

        timer = new Timer(timeout * 1000,this);
        timer.setRepeats(false);
        // One retry: the first timeout re-registers the listener, the second logs NoResponse and
        // unregisters it.
        retryAttempts = 1;
    }

    public boolean processResponse(IStringMessage atl1rsp)
    {

        // Autonomous REPT messages carrying another CTAG restart the timer, so a stream of them
        // keeps pushing the timeout back.
        if (
            (atl1rsp.getString("Status").equals("REPT"))
            && (!atl1rsp.getString("CTAG").equals(this_ctag))
           ){
            timer.restart();
           }

        if(atl1rsp.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            // Intermediate replies with RTRV, REPT or IP status restart the timer and return
            // false, leaving the reply unprocessed while the final one is awaited.
            if(atl1rsp.getString("CTAG").equalsIgnoreCase("IP") ||
                atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
                atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
                atl1rsp.getString("Status").equalsIgnoreCase("IP"))
            {
                timer.restart();
                return false;
            }

            //sync time if needed
            try
            {
                // Any failure while reading the date and time, such as a string shorter than eight
                // characters, is swallowed so the AIDs are still returned.
                setTime(atl1rsp.getString("Date"),atl1rsp.getString("Time"));
            }
            catch(Exception e)
            {}

            // A failed status is only logged; its Data field is still passed to returnAids below.
            if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                DCILog.warning("RtrvAidListener::processResponse","CommandFailure",
                                tl1Command,atl1rsp.getString("Status"),
                                atl1rsp.getString("ErrCode"),"");
            }

            atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
            cmd.returnAids(atl1rsp.getString("Data"));

            return true;
        }
        return false;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Nothing happens, and no retry is used up, while the connection is closed or its number
        // differs from the one captured at construction; a captured connNumber of 0 matches any
        // connection.
        if(pdRouter.isConnectionOpen() && ((connNumber == 0) || (pdRouter.getConnNumber() == connNumber)))
        {
            if(retryAttempts > 0)
            {
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            }
            else
            {
                DCILog.error("RtrvAidListener::actionPerformed","NoResponse",tl1Command,null,null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    /**
     * Builds Command:TID:AID:CTAG; so Command RTRV-X, TID T1, AID ALL and CTAG 7 give
     * RTRV-X:T1:ALL:7;. Unlike the other listeners here, it does not call notifyACWithCommand.
     */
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

        timer.start();
        return tl1Command;
    }

    /**
     * Reads fixed two-character fields at offsets 0, 3 and 6 of each string and ignores the
     * separators between them. Two-digit years above 50 map to the 1900s and the rest to the
     * 2000s, so 98 gives 1998 and 50 gives 2050.
     */
    private void setTime(String aDate,String aTime)
    {
        String year = aDate.substring(0,2);
        String month = aDate.substring(3,5);
        String day = aDate.substring(6,8);

        String hour = aTime.substring(0,2);
        String minute = aTime.substring(3,5);
        String second = aTime.substring(6,8);

        String cstr = year;
        try
        {
            Integer year1 = new Integer(cstr);
            int year2 = year1.intValue();
            if (year2 > 50)
            {
                year2 = year2 + 1900;
            }
            else
                year2 = year2 + 2000;

            cstr = month;
            Integer month1 = new Integer(cstr);
            int month2 = month1.intValue();

            cstr = day;
            Integer day1 = new Integer(cstr);
            int day2 = day1.intValue();

            cstr = hour;
            Integer hour1 = new Integer(cstr);
            int hour2 = hour1.intValue();

            cstr = minute;
            Integer minute1 = new Integer(cstr);
            int minute2 = minute1.intValue();

            cstr = second;
            Integer second1 = new Integer(cstr);
            int second2 = second1.intValue();

            ApplicationMain.appTime.resetTime(TimeUtil.getTime( year2, month2, day2, hour2, minute2, second2));
        }
        catch(NumberFormatException e)
        {
            // Only a non-numeric field is logged here; a too-short string throws
            // StringIndexOutOfBoundsException, which reaches the catch in processResponse.
            DCILog.warning("RtrvAidListener:setTime","BadDateFormat","TimeHub",aDate,aTime);
        }
    }
}
