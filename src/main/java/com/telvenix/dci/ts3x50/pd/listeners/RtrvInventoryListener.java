/*
 * Builds a header retrieval command and uses its final response to reset the application clock.
 * getTLCommand emits "Command:TID:AID:CTAG;" and starts a one-shot timer. processResponse matches
 * replies by CTAG and keeps waiting while they are intermediate. It then parses the Date and Time
 * fields through setTime into ApplicationMain.appTime and stores the response as config data under
 * the command name. If the timer fires, actionPerformed re-registers the listener once, then logs
 * a NoResponse error and unregisters.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * A listener used to process the RTRV-HDR message.  RTRV-HDR is used to
 * get the time information from the TS3x50 unit.  This information is
 * parsed from the response.
 */
public class RtrvInventoryListener extends TLListener {
    // Class Constructor
    public RtrvInventoryListener(IStringMessage tl1Cmd, IPDRouter apdr) {
        listName = "RtrvHdrListener";
        tl1Command_Message = tl1Cmd;
        pdRouter = apdr;
        // The connection number is captured here so actionPerformed can tell whether the router
        // has moved to a different connection since the command was created.
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();

        // timeout is in seconds and Timer takes milliseconds, hence the factor of 1000.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        // One retry is allowed. On the first timeout 1 > 0, so the listener re-registers and the
        // count drops to 0. On the second timeout the error branch runs and the count drops to -1.
        retryAttempts = 1;
    }

    // Class Methods
    // Process the RTRV-HDR message
    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        // An autonomous REPT carrying some other CTAG restarts the timer, so unrelated traffic
        // from the unit extends the wait rather than causing a timeout.
        if (atl1rsp.getString("Status").equals("REPT") && !atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.restart();
       }
       if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();

            // With this listener's CTAG, an IP or REPT status is not final; returning false keeps
            // the listener registered and the timer running again.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP") || atl1rsp.getString("Status").equalsIgnoreCase("REPT")) {
                timer.restart();
                return false;
            }

            String date = atl1rsp.getString("Date");
            // A two-digit-year date such as "YY-MM-DD" (8 characters) becomes "20YY-MM-DD", which
            // gives setTime the four-digit year its fixed offsets assume.
            if (date.length() < 10)
                 date = ("20") + date; 


            // The clock is reset here, before the status is checked, so any final response with
            // this CTAG reaches setTime.
            setTime(date, atl1rsp.getString("Time"));

            // A failed final status is only logged; the response is still stored and forwarded
            // below.
            if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                DCILog.warning("RtrvHdrListener::processResponse", "CommandFailure", tl1Command,
                    atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
            }

            // The request's AID and Command are copied into the response so setConfigData and the
            // notification carry the same identifiers as the request.
            atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
            atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
            networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);

            notifyACWithResponse(atl1rsp);

            return true;
        }
        return false;
    }

    // timer action performed method
    @Override
    public void actionPerformed(ActionEvent e) {
        // Timeouts are ignored while the connection is closed or has been replaced (a captured
        // number of 0 matches any connection); retryAttempts is then left unchanged.
        if (pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {
            if (retryAttempts > 0) {
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            } else {
                DCILog.error("RtrvHdrListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    // Generate the RTRV-HDR command
    // Format: RTRV-HDR:TID:AID:CTAG;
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
        // The command text is kept in tl1Command so the warning and error logs can quote it.
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        // The timer starts only once the command text exists, so the wait is measured from command
        // generation.
        timer.start();

        return tl1Command;
    }

    // extract date and time from the response and reset the application time
    private void setTime(String aDate, String aTime) {
        // The fixed offsets require a date laid out as "YYYY?MM?DD..." and a time of at least 8
        // characters laid out as "HH?MM?SS". For "YYYY-MM-DD", year is characters 0–3, month 5–6
        // and day 8 to the end.
        String year = aDate.substring(0,4);
        String month = aDate.substring(5,7);
        String day = aDate.substring(8,aDate.length());
        String hour = aTime.substring(0,2);
        String minute = aTime.substring(3,5);
        String second = aTime.substring(6,8);
        String cstr = year;
        try {
            int year_ = (new java.lang.Integer(cstr)).intValue();
            cstr = month;
            int month_ = (new java.lang.Integer(cstr)).intValue();
            cstr = day;
            int day_ = (new java.lang.Integer(cstr)).intValue();
            cstr = hour;
            int hour_ = (new java.lang.Integer(cstr)).intValue();
            cstr = minute;
            int minute_ = (new java.lang.Integer(cstr)).intValue();
            cstr = second;
            int second_ = (new java.lang.Integer(cstr)).intValue();

            // Each field is parsed as a decimal int before TimeUtil builds the time value used to
            // reset the application clock.
            ApplicationMain.appTime.resetTime(TimeUtil.getTime(year_, month_, day_, hour_, minute_, second_));
        } catch (NumberFormatException  e) {
            // If any field is not numeric, the clock is left unchanged and the raw date and time
            // strings are logged.
            DCILog.warning("RtrvInventoryListener:setTime", "BadDateFormat", "Timesource", aDate, aTime);
        }
    }
}
