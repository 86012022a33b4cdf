/*
 * Sends a retrieve command built from the request's Command, TID and AID, and feeds the matching
 * reply into the network element's configuration data. On a reply with this listener's CTAG it
 * stops the timer and resets the application clock from the reply's Date and Time. It then logs
 * any non-COMPLD status and passes the reply, stamped with the request's AID and Command, to
 * setConfigData. On timeout it re-registers itself while retryAttempts is above zero; otherwise it
 * records a FAIL entry and unregisters.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvNETypeListener extends TLListener
{
    public RtrvNETypeListener(IStringMessage command, IPDRouter router)
    {
        listName = "RtrvNETypeListener";

        tl1Command_Message = command;

        pdRouter = router;

        connNumber = pdRouter.getConnNumber();

        networkElement = pdRouter.getNetworkElement();

        // The timeout field is in seconds, scaled here to milliseconds; non-repeating, so each
        // expiry calls actionPerformed once.
        timer = new Timer(timeout * 1000, this);

        timer.setRepeats(false);
    }

    @Override
    public boolean processResponse(IStringMessage response)
    {

        if (response.getString("CTAG").equals(this_ctag))
        {
            timer.stop();

            // The clock is reset before the status check, so a failed reply still updates
            // application time; the reply must carry Date and Time, as setTime takes substrings of
            // them.
            setTime(response.getString("Date"), response.getString("Time"));

            if (!response.getString("Status").equalsIgnoreCase("COMPLD"))
            {
                DCILog.warning("RtrvNETypeListener::processResponse", "CommandFailure", tl1Command, response
                        .getString("Status"), response.getString("ErrCode"), networkElement
                        .getConnectionName());
            }

            // passes the whole response to the network element for parsing
            response.setString("AID", tl1Command_Message.getString("AID"));

            response.setString("Command", tl1Command_Message.getString("Command"));

            // Called for failed replies too, keyed by the request's Command, which the reply now
            // also carries.
            networkElement.setConfigData(tl1Command_Message.getString("Command"), response);

            notifyACWithResponse(response);

            return true;
        }
        return false;
    }

    /**
     * Re-registers the listener while retries remain; otherwise it times out and is discarded.
     * 
     * @param event
     *            the Timer event
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {

        // Nothing happens when the connection is closed or was replaced: a connNumber of 0 matches
        // any connection, otherwise the router's current number must equal the one captured in the
        // constructor.
        if (pdRouter.isConnectionOpen())
        {
            if (connNumber == 0 || pdRouter.getConnNumber() == connNumber)
            {

                // With retryAttempts at 2, the first two expiries re-register; the third logs
                // NoResponse, hands the original request to setConfigData under the FAIL key, and
                // unregisters.
                if (retryAttempts > 0)
                {
                    ConnectionStateContext.getConnectionStateContext().register(this);
                }
                else
                {
                    DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);

                    networkElement.setConfigData("FAIL", tl1Command_Message);

                    ConnectionStateContext.getConnectionStateContext().unregister(this);
                }

                // Decremented on every expiry that passes the connection checks, including the
                // final failing one, so the count ends below zero.
                --retryAttempts;
            }
        }

    }

    @Override
    public String getTLCommand()
    {

        // Example: Command X, TID NE1, AID SYS and tag 5 give X:NE1:SYS:5; with no parameter
        // block.
        StringBuffer command = new StringBuffer(tl1Command_Message.getString("Command"));
        command.append(":");
        command.append(tl1Command_Message.getString("TID"));
        command.append(":");
        command.append(tl1Command_Message.getString("AID"));
        command.append(":");
        command.append(this_ctag);
        command.append(";");

        tl1Command = command.toString();

        notifyACWithCommand(tl1Command);
        timer.start();

        return tl1Command;
    }

    private void setTime(String date, String time)
    {

        // Fixed positions 0-1, 3-4 and 6-7 assume two-digit fields with one separator between
        // them, and the separators are never checked; a string shorter than eight characters
        // throws StringIndexOutOfBoundsException, which the catch below does not handle.
        String year = date.substring(0, 2);
        String month = date.substring(3, 5);
        String day = date.substring(6, 8);

        String hour = time.substring(0, 2);
        String minute = time.substring(3, 5);
        String second = time.substring(6, 8);

        try
        {
            int yearNum = new Integer(year).intValue();
            // A two-digit year field n is read as 2000 + n.
            yearNum += 2000;

            int monthNum = new Integer(month).intValue();
            int dayNum = new Integer(day).intValue();

            int hourNum = new Integer(hour).intValue();
            int minuteNum = new Integer(minute).intValue();
            int secondNum = new Integer(second).intValue();

            // Reached only when all six fields parse; a non-numeric field skips the reset and logs
            // BadDateFormat with the raw strings.
            ApplicationMain.appTime.resetTime(TimeUtil.getTime(yearNum, monthNum, dayNum, hourNum, minuteNum, secondNum));
        }
        catch (NumberFormatException ne)
        {
            DCILog.warning("RtrvNETypeListener:setTime", "BadDateFormat", "TP", date, time);
        }
    }

}
