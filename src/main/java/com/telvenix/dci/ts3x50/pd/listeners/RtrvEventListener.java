/*
 * Sends a TL1 alarm or alarm-log retrieve command and hands the data from its completed response
 * to a GetEventData command. The constructor copies Type, AID, Count, Start and Stop from the
 * request message, and missing values become empty strings. getTLCommand picks the command text
 * from Type, reports it to the AC and starts a one-shot timer. processResponse ignores other CTAGs
 * and restarts the timer for intermediate responses. A final response passes data, or null on
 * failure, to returnEventData, and the More flag decides whether further responses are awaited.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ts3x50.pd.commands.GetEventData;

import java.util.StringTokenizer;

import javax.swing.Timer;

public class RtrvEventListener extends TLListener implements ITS3X50 {
    private GetEventData red        = null;
    private String       type       = null;
    private String       mode       = null;
    private String       aid        = null;
    private String       count      = null;
    private String       start      = null;
    private String       stop       = null;
    private String       tid        = null;
    private String       TEN        = "10";
    private String       HUNDRED    = "20";
    private String       FIVE_HUND  = "500";

    public RtrvEventListener(final GetEventData ared, final IPDRouter router, final IStringMessage amsg) {
        super();
        red = ared;
        pdRouter = router;
        connNumber = pdRouter.getConnNumber();
        networkElement = pdRouter.getNetworkElement();
        tl1Command_Message = amsg;
        type = amsg.getString("Type");
        final String aaid = amsg.getString("AID");
        count = amsg.getString("Count");
        final String astart = amsg.getString("Start");
        final String astop = amsg.getString("Stop");
        if (aaid == null) {
            aid = "";
        }
        else {
            aid = aaid;
        }
        if (count == null) {
            count = "";
        }
        if (astart == null) {
            start = "";
        }
        else {
            start = astart;
        }
        if (astop == null) {
            stop = "";
        }
        else {
            stop = astop;
        }
        listName = "RtrvEventListener";
        // The timer is created here but first started in getTLCommand. timeout is in seconds, so
        // it is multiplied by 1000 for the millisecond delay. With repeats off, it fires once per
        // start or restart.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    public boolean processResponse(final IStringMessage atl1rsp) {
        // Responses for any other CTAG return false and leave the timer running.
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            // A CTAG of IP or REPT, or a status of RTRV, REPT or IP, marks an intermediate
            // response. The else branch restarts the timeout and keeps waiting.
            if ((!atl1rsp.getString("CTAG").equals("IP"))
                    && (!atl1rsp.getString("Status").equals("RTRV"))
                    && (!atl1rsp.getString("Status").equals("REPT"))
                    && (!atl1rsp.getString("CTAG").equals("REPT"))
                    && (!atl1rsp.getString("Status").equals("IP"))) {
                // Any status other than COMPLD (in any case) passes null to the command and logs
                // the status, error code and connection name.
                if ((atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD")) {
                    String t = atl1rsp.getString("Data");
                    String s = "";
                    // Tokens split on '/', '*' and ';' are joined with those delimiters dropped,
                    // so "a/b;c" gives "abc". The check is on the whole accumulated string, so the
                    // loop only stops early when the first token itself begins with " LINK:".
                    StringTokenizer st = new StringTokenizer(t, "/*;");
                    while (st.hasMoreTokens()) {
                        s += st.nextToken();
                        if (s.startsWith(" LINK:")) {
                            break;
                        }
                    }
                    red.returnEventData(s, pdRouter);
                }
                else {
                    red.returnEventData(null, pdRouter);
                    DCILog.warning("RtrvEventListener::processResponse", "CommandFailure", tl1Command, (atl1rsp
                            .getString("Status")), (atl1rsp.getString("ErrCode")), networkElement.getConnectionName());
                }
                notifyACWithResponse(atl1rsp);
                // The timer was stopped above and is not restarted here. A More flag of TRUE, in
                // any case, returns false so later responses with this CTAG are still processed,
                // and any other value returns true.
                if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {
                    return false;
                }
                else {
                    return true;
                }
            }
            else {
                timer.restart();
                return false;
            }
        }
        return false;
    }

    public String getTLCommand() {
        // "Alarm" and "Alm" give RTRV-ALM-ALL with AID ALL, for example "RTRV-ALM-ALL:NE1:ALL:7;".
        // "Report" and "Event" give the almlog RTRV-LOG. Any other type leaves tl1Command with
        // whatever value it already held.
        if (type.equals("Alarm"))
            tl1Command = "RTRV-ALM-ALL:" + pdRouter.getTid() + ":" + "ALL" + ":" + this_ctag + ";";
        if (type.equals("Alm"))
            tl1Command = "RTRV-ALM-ALL:" + pdRouter.getTid() + ":" + "ALL" + ":" + this_ctag + ";";
        if (type.equals("Report"))
            tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":" + ":" + this_ctag + "::" + "almlog" + ";";
        if (type.equals("Event"))
            tl1Command = "RTRV-LOG:" + pdRouter.getTid() + ":" + ":" + this_ctag + "::" + "almlog" + ";";
        notifyACWithCommand(tl1Command);
        // The timeout counts from here, after the command text has been built and reported to the
        // AC.
        timer.start();
        return tl1Command;
    }
}
