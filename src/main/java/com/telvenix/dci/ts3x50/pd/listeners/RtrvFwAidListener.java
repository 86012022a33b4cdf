/*
 * Sends a single-AID retrieve command and passes its final response data to an AidCommand, sending
 * RTRV-REMCON to returnRemoteConnectionState and RTRV-EQPT to returnTS3x5xAids. The date and time
 * in the response header reset the application clock. getTLCommand builds "Command:TID:AID:ctag;"
 * and starts a one-shot timer. processResponse matches on this_ctag and restarts the timer for
 * intermediate responses. actionPerformed handles timer expiry by registering again once, then
 * giving up.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ts3x50.pd.commands.AidCommand;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvFwAidListener extends TLListener {
    private AidCommand cmd;

    public RtrvFwAidListener(AidCommand uploadCmd, IStringMessage tl1Cmd, IPDRouter apdr) {
        cmd = uploadCmd;
        listName = "RtrvFwAidListener";
        tl1Command_Message = tl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        // One retry is allowed. The first expiry sees 1, registers again and drops the count to 0.
        // The next expiry sees 0, logs NoResponse and unregisters.
        retryAttempts = 1;
    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        // The empty if body means the timer restarts only for a REPT whose CTAG is not this_ctag.
        // That keeps the wait alive while the element sends autonomous reports.
        if ((!atl1rsp.getString("Status").equals("REPT")) || (atl1rsp.getString("CTAG").equals(this_ctag)))
            ;
        else {
            timer.restart();
        }
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            // These comparisons ignore case. An intermediate response restarts the timeout and
            // returns false.
            if ((atl1rsp.getString("CTAG").equalsIgnoreCase("IP"))
                    || (atl1rsp.getString("Status").equalsIgnoreCase("RTRV"))
                    || (atl1rsp.getString("Status").equalsIgnoreCase("REPT"))
                    || (atl1rsp.getString("Status").equalsIgnoreCase("IP"))) {
                timer.restart();
                return false;
            }
            // Failures from a missing or short Date or Time, such as a null or an out-of-range
            // substring, are swallowed here. setTime handles bad digits itself, so a malformed
            // header never stops the response being dispatched.
            try {
                String date = atl1rsp.getString("Date");
                String time = atl1rsp.getString("Time");
                setTime(date, time);
            } catch (Exception e) {
            }
            // A failure is logged with an empty connection name but still falls through to the
            // copying and dispatch below, and still returns true.
            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                DCILog.warning("RtrvFwAidListener::processResponse", "CommandFailure", tl1Command,
                        atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), "");
            }
            // The request's AID and Command are written onto the response before dispatch.
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            // Only these two commands reach cmd. Any other command finishes with true and no
            // callback.
            if (tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-REMCON")) {
                cmd.returnRemoteConnectionState(atl1rsp.getString("Data"));
            }
            else if (tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-EQPT")) {
                cmd.returnTS3x5xAids(atl1rsp.getString("Data"));
            }
            return true;
        }
        else
            return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Expiry acts only while the connection is open and either no connection number was
        // recorded (0) or it matches the current one. Otherwise even the retry count is left
        // unchanged.
        if (pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
            if (retryAttempts > 0) {
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            }
            else {
                DCILog.error("RtrvFwAidListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    @Override
    public String getTLCommand() {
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

    private void setTime(String aDate, String aTime) {
        // Date fields are read as two digits at offsets 0, 3 and 6, and time fields likewise, so
        // the separator characters at 2 and 5 are skipped whatever they are.
        String year = aDate.substring(0, 2);
        String month = aDate.substring(3, 5);
        String day = aDate.substring(6, 8);
        String hour = aTime.substring(0, 2);
        String minute = aTime.substring(3, 5);
        String second = aTime.substring(6, 8);
        String cstr = year;
        try {
            Integer year1 = new Integer(cstr);
            int year2 = year1;
            // Two-digit years above 50 map to the 1900s and the rest to the 2000s: "98" gives
            // 1998, "50" gives 2050 and "07" gives 2007.
            if (year2 > 50)
                year2 = year2 + 1900;
            else
                year2 = year2 + 2000;
            cstr = month;
            Integer month1 = new Integer(cstr);
            int month2 = month1;
            cstr = day;
            Integer day1 = new Integer(cstr);
            int day2 = day1;
            cstr = hour;
            Integer hour1 = new Integer(cstr);
            int hour2 = hour1;
            cstr = minute;
            Integer minute1 = new Integer(cstr);
            int minute2 = minute1;
            cstr = second;
            Integer second1 = new Integer(cstr);
            int second2 = second1;
            // The parsed fields go to TimeUtil.getTime, and the result replaces the shared
            // application time.
            ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2, month2, day2, hour2, minute2, second2));
        } catch (NumberFormatException e) {
            DCILog.warning("RtrvFwAidListener:setTime", "BadDateFormat", "TS3x5x", aDate, aTime);
        }
    }
}
