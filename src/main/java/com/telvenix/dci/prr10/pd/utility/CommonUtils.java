/*
 * Shared helper for the PRR10 code. The issue methods pause, check that the router's connection is
 * open and build a TL1CommandMessage with the router's TID. They then hand it either to an
 * RtrvListener registered with the connection context or, for delayed commands, straight to the
 * network element behind a class-wide 5 s duplicate filter. parseEventNotification tokenises a
 * notification's data and keeps the last line's condition type and string in fields that
 * getCondType and getCondString return. The remaining methods are pure mappings between AIDs, slot
 * locations and alarm or state codes, and need no router.
 */
package com.telvenix.dci.prr10.pd.utility;

import com.telvenix.dci.prr10.pd.listeners.RtrvListener;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;

import java.util.HashMap;

/**
 * This is a common set of functions aimed at keeping the clutter of parsing out of the objects. <br/>
 * It issues retrieve commands to the PRR10, parses its event notifications and translates
 * AIDs, locations and alarm/state codes.
 */
public class CommonUtils implements IPRR10
{
    /**
     * Null when built with the no-argument constructor; in that case only the pure mapping methods
     * can be used, because the issue and parse methods dereference it.
     */
    private IPDRouter pdRouter = null;
    private IConnectionContext connectionContext = null;
    /**
     * Static, so it is shared by every instance. Keys are the TID plus the command plus the AID.
     */
    private static HashMap activeCommands = new HashMap();

    /**
     * Overwritten by every line parsed in parseEventNotification, so they hold the values of the
     * last line of the most recent notification parsed by this instance.
     */
    String condtype = "";
    String condstr = "";

    /**
     * Pause in milliseconds taken before each issue...Command call except issueDelayedRtrvCommand,
     * which waits a fixed 2000 ms.
     */
    long sleepTime = 750;

    public CommonUtils(IPDRouter router)
    {
        pdRouter = router;
        connectionContext = ConnectionStateContext.getConnectionStateContext();

    }

    public CommonUtils()
    {
        pdRouter = null;
        connectionContext = null;
    }

    /**
     * Pauses, then builds a retrieve command for the router's current TID and the given AID and
     * registers an RtrvListener for it, but only if the connection is open; on a closed connection
     * nothing is sent and no error is raised.
     */
    public void issueRtrvCommand(String command, String aid)
    {
        ITLListener listener = null;

        // Pause before sending the command.
        try
        {
            // An interrupt only ends the pause early; the command is still built and registered.
            Thread.sleep(sleepTime);
        } catch (InterruptedException e1)
        {
            ;
        }

        if (pdRouter.isConnectionOpen())
        {
            String tid = pdRouter.getTid();
            IStringMessage msg = MessagePool.getStringMessage("TL1CommandMessage");
            msg.setString("Command", command);
            msg.setString("TID", tid);
            msg.setString("AID", aid);

            // The listener wraps the message, and registering it with the connection context is
            // the only step that passes the command on.
            listener = new RtrvListener(msg, pdRouter);
            connectionContext.register(listener);
        }
    }

    /**
     * Sends a location instead of an AID: the AID field is left empty and Parm1 carries
     * aidToLoc(aid), e.g. "OTP-7" becomes Parm1 "2-04"; an AID that aidToLoc does not know gives
     * an empty Parm1.
     */
    public void issueRtrvLocCommand(String command, String aid)
    {
        ITLListener listener = null;

        // Pause before sending the command.
        try
        {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e1)
        {
            ;
        }

        if (pdRouter.isConnectionOpen())
        {
            String tid = pdRouter.getTid();
            IStringMessage msg = MessagePool.getStringMessage("TL1CommandMessage");
            msg.setString("Command", command);
            msg.setString("TID", tid);
            msg.setString("AID", "");

            msg.setString("Parm1", aidToLoc(aid));

            listener = new RtrvListener(msg, pdRouter);
            connectionContext.register(listener);
        }
    }

    /**
     * Same as the two-argument form, but parm is also placed in Parm1 alongside the AID.
     */
    public void issueRtrvCommand(String command, String aid, String parm)
    {
        ITLListener listener = null;

        // Pause before sending the command.
        try
        {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e1)
        {
            ;
        }


        if (pdRouter.isConnectionOpen())
        {
            String tid = pdRouter.getTid();
            IStringMessage msg = MessagePool.getStringMessage("TL1CommandMessage");
            msg.setString("Command", command);
            msg.setString("TID", tid);
            msg.setString("AID", aid);

            msg.setString("Parm1", parm);

            listener = new RtrvListener(msg, pdRouter);
            connectionContext.register(listener);
        }
    }

    /**
     * Issue a command that will be delayed 2 seconds in processing.
     *
     * @param command  - The command name only
     * @param aid - The AID
     */
    public void issueDelayedRtrvCommand(String command, String aid)
    {

        try
        {
            // The 2 s pause comes before the connection check, so the connection state is read
            // after the wait.
            Thread.sleep(2000);
        } catch (InterruptedException e1)
        {
            ;
        }

        if (pdRouter.isConnectionOpen())
        {
            String tid = pdRouter.getTid();
            IStringMessage msg = MessagePool.getStringMessage("TL1CommandMessage");
            msg.setString("Command", command);
            msg.setString("TID", tid);
            msg.setString("AID", aid);

            // Only attempt to send the command if it is not already active
            if (!isCommandActive(tid + command + aid))
            {
                // Marked before processCommand runs, so a repeat within 5 seconds is dropped
                // whatever the first send does. The key is the TID followed by the command and
                // the AID, e.g. "RTRV-ALRMS" with "OTP-7" ends in "RTRV-ALRMSOTP-7".
                setActiveCommand(tid + command + aid);

                // Unlike the other issue methods, this passes the message straight to the network
                // element instead of registering an RtrvListener.
                pdRouter.getNetworkElement().processCommand(msg);

            }
        }

    }

    /**
     * Static and synchronized, so it locks on the class and every instance shares one table; a
     * repeated key is overwritten with the newer time, and entries are never removed.
     */
    private static synchronized void setActiveCommand(String command)
    {
         long currentTime = System.currentTimeMillis();
         Long time = new Long(currentTime);

         activeCommands.put(command,time);
    }

    /**
     * A key is active when a timestamp exists for it and is no more than 5000 ms old; an unknown
     * key is inactive.
     */
    private static synchronized boolean isCommandActive(String command)
    {
        boolean active = false;
        long currentTime = System.currentTimeMillis();

        Long setTime = (Long) activeCommands.get(command);

        if(setTime == null)
        {
            active = false;
        }
        else
        {
            long st = setTime.longValue();

            // The comparison is strictly greater, so a key set at t=1000 is still active at t=6000
            // and inactive from t=6001.
            if( currentTime > (st + 5000))
            {
                active = false;
            }
            else
            {
                active = true;
            }

        }

        return active;
    }


    /**
      <br/>
     EDT                           +
     Example: 09-06 10:20:24         +
     Primary State: Out Of Service
     Status Detail Line 1: REF_1 -140dbm 0mhz (Ignored)

    ALM-A
    "INIT: ACTFLT_NSA "
    "REF: ACTFLT_NSA"
    ;

    OSC-A
    "INIT: ACTFLT_NSA "
    ;

    CTL-A
    "SW: ACTFLT "
    "CTL: MN "
    ;

     OTP-7,"IN",01-03 3:54:23,NSA,OOS-CS,OK,NSA:"IN: REF_1 -140dBm 0.000mHz"
     OTP-7,"ST",01-02 15:06:49,SA,OOS-MA,FLT,SA:"ST: 60 K Hz"
    {OTP-10, 67-68} ,"Primary Status Detail Line 2","MJ",NR
    {OTP-7, 64} ,"Status Line 1: 60 K Hz.","MJ",RPT
    {OTP-7, 128-131} ,"Status Detail Line 1: EQPT FAIL","MJ",SA

     * @param rspmsg
     * @return String
     */
    public String parseEventNotification(IStringMessage rspmsg)
    {
        String aid = null;
        String ntfcncde = null;
        String extra = null;
        String srveff = null;
        String ocrdat = null;
        String ocrtim = null;
        String wcondstr = null;


        String tid = pdRouter.getTid();

        // Each line of the Data field is parsed in turn; an empty Data leaves condtype and condstr
        // at whatever the previous call set, or "" before any call.
        ResponseData response = new ResponseData(rspmsg.getString("Data"));

        while(response.hasMoreLines())
        {
            // The line is tokenised with ':' and ',' as delimiters; the first eight tokens fill
            // the locals in order, and the condition text starts at the eighth.
            ResponseData line = new ResponseData(response.getLine(), ":,");

            aid = line.nextToken();
            ntfcncde = line.nextToken();
            extra = line.nextToken();
            srveff = line.nextToken();
            ocrdat = line.nextToken();
            ocrtim = line.nextToken();
            condtype = line.nextToken();
            wcondstr = line.nextToken();

            while(line.hasMoreTokens())
            {
                // Tokens after the eighth are rejoined with the delimiter that separated them, so
                // colons and commas inside the condition text survive.
                wcondstr += line.currentDelimiter() + line.nextToken();
            }

            // Only a surrounding pair of backslash-quotes is stripped, as removeEscape describes
            // below.
            condstr = removeEscape(wcondstr);

        }

        // Only the last line's condition string is returned; earlier lines are overwritten.
        return condstr;
    }

    /**
     * The argument is ignored: the result is the condition type left by the last
     * parseEventNotification call.
     */
    public String getCondType(IStringMessage rspmsg)
    {
        return this.condtype;

    }

    /**
     * Likewise ignores its argument and returns the stored condition string.
     */
    public String getCondString(IStringMessage rspmsg)
    {
        return condstr;

    }

    /**
     * This will remove the escape characters from the response
     * @param text
     * @return String
     */
    public String removeEscape(String text)
    {
        // Strips a leading and a trailing backslash-quote only when both are present, e.g. \"IN:
        // REF_1\" becomes IN: REF_1; text with only one of them, or neither, is returned
        // unchanged.
        StringBuffer str = new StringBuffer(text);

        StringBuffer gr = null;
        StringBuffer bewst = null;

        // remove \"
        if (text.startsWith("\\\"") == true)
        {
            // StringBuffer.replace edits str in place and returns it, so gr and later bewst are
            // the same buffer.
            gr = str.replace(0, 2, "");

            // remove \" at the end.
            if (text.endsWith("\\\"") == true)
            {
                bewst = gr.replace(gr.length() - 2, gr.length(), "");
            }
            else
            {
                return text;
            }
        }
        else
        {
            return text;
        }

        return bewst.toString();
    }

    /**
     * Matching is by prefix, so an AID with more characters after a listed one, such as "CTL-A1",
     * is also accepted, while "OTP-15" or "OTP-2" match nothing and give false.
     */
    public boolean validAid(String aid)
    {
        if (aid.startsWith("SYS"))
        {
            return true;
        }
        else if (aid.startsWith("PWR"))
        {
            return true;
        }
        else if (aid.startsWith("CTL-A"))
        {
            return true;
        }
        else if (aid.startsWith("CTL-B"))
        {
            return true;
        }
        else if (aid.startsWith("OSC-A"))
        {
            return true;
        }
        else if (aid.startsWith("OSC-B"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-3"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-4"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-5"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-6"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-7"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-8"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-9"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-10"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-11"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-12"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-13"))
        {
            return true;
        }
        else if (aid.startsWith("OTP-14"))
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Codes compare case-insensitively, and the two- and three-letter severity forms map to the
     * same word ("MJ" and "MAJ" both give "MAJOR"). SA and NSA give "YES" and "NO", and any other
     * code, null included, is returned unchanged.
     */
    public String translateAlarm(String orig)
    {
        if (orig == null)
        {
            return null;
        }

        if (orig.equalsIgnoreCase("CR"))
        {
            return "CRITICAL";
        }
        else if (orig.equalsIgnoreCase("MJ"))
        {
            return "MAJOR";
        }
        else if (orig.equalsIgnoreCase("MN"))
        {
            return "MINOR";
        }
        else if (orig.equalsIgnoreCase("CL"))
        {
            return "OK";
        }
        else if (orig.equalsIgnoreCase("IG"))
        {
            return "IGNORE";
        }
        else if (orig.equalsIgnoreCase("RE"))
        {
            return "REPORT";
        }
        else if (orig.equalsIgnoreCase("SA"))
        {
            return "YES";
        }
        else if (orig.equalsIgnoreCase("NSA"))
        {
            return "NO";
        }
        else if (orig.equalsIgnoreCase("CRT"))
        {
            return "CRITICAL";
        }
        else if (orig.equalsIgnoreCase("MAJ"))
        {
            return "MAJOR";
        }
        else if (orig.equalsIgnoreCase("MIN"))
        {
            return "MINOR";
        }
        else if (orig.equalsIgnoreCase("RPT"))
        {
            return "REPORT";
        }
        else if (orig.equalsIgnoreCase("IGN"))
        {
            return "IGNORE";
        }
        else
        {
            return orig;
        }
    }

    /**
     * Expands the four state codes case-insensitively; any other value, null included, comes back
     * as given.
     */
    public String translateState(String orig)
    {
        if (orig == null)
        {
            return null;
        }

        if (orig.equalsIgnoreCase("ENA"))
        {
            return "ENABLED";
        }
        else if (orig.equalsIgnoreCase("DIS"))
        {
            return "DISABLED";
        }
        else if (orig.equalsIgnoreCase("BYP"))
        {
            return "BYPASS";
        }
        else if (orig.equalsIgnoreCase("FLT"))
        {
            return "FAULTED";
        }
        else
        {
            return orig;
        }

    }

    /**
     * Reduces a state to yes or no: ENA, OK and FLT give "YES", DIS gives "NO", and anything else
     * is returned unchanged.
     */
    public String translateYesNo(String orig)
    {
        if (orig == null)
        {
            return null;
        }

        if (orig.equalsIgnoreCase("ENA"))
        {
            return "YES";
        }
        else if (orig.equalsIgnoreCase("DIS"))
        {
            return "NO";
        }
        else if (orig.equalsIgnoreCase("OK"))
        {
            return "YES";
        }
        else if (orig.equalsIgnoreCase("FLT"))
        {
            return "YES";
        }
        else
        {
            return orig;
        }
    }

    /**
     * Convert an AID into its location, e.g. OSC-A is 1-01 and OTP-14 is 2-11.
     * Unknown AIDs give an empty string.
     * @param aid String
     * @return String
     */
    public String aidToLoc(String aid)
    {
        // Starts empty and stays so when no prefix matches; "OTP-10" to "OTP-14" are not caught by
        // the earlier single-digit tests because none of them checks "OTP-1".
        String loc = "";

        if (aid.startsWith("OSC-A"))
        {
            loc = "1-01";
        }
        else if (aid.startsWith("CTL-A"))
        {
            loc = "1-02";
        }
        else if (aid.startsWith("CTL-B"))
        {
            loc = "1-03";
        }
        else if (aid.startsWith("OTP-3"))
        {
            loc = "1-04";
        }
        else if (aid.startsWith("OTP-4"))
        {
            loc = "1-05";
        }
        else if (aid.startsWith("OSC-B"))
        {
            loc = "2-01";
        }
        else if (aid.startsWith("OTP-5"))
        {
            loc = "2-02";
        }
        else if (aid.startsWith("OTP-6"))
        {
            loc = "2-03";
        }
        else if (aid.startsWith("OTP-7"))
        {
            loc = "2-04";
        }
        else if (aid.startsWith("OTP-8"))
        {
            loc = "2-05";
        }
        else if (aid.startsWith("OTP-9"))
        {
            loc = "2-06";
        }
        else if (aid.startsWith("OTP-10"))
        {
            loc = "2-07";
        }
        else if (aid.startsWith("OTP-11"))
        {
            loc = "2-08";
        }
        else if (aid.startsWith("OTP-12"))
        {
            loc = "2-09";
        }
        else if (aid.startsWith("OTP-13"))
        {
            loc = "2-10";
        }
        else if (aid.startsWith("OTP-14"))
        {
            loc = "2-11";
        }

        return loc;
    }

    /**
     * Inverse of aidToLoc for the same sixteen slots, again by prefix, e.g. "2-07" yields
     * "OTP-10"; an unknown location gives "".
     */
    public String locToAid(String loc)
    {
        String aid = "";

        if (loc.startsWith("1-01"))
        {
            aid = "OSC-A";
        }
        else if (loc.startsWith("1-02"))
        {
            aid = "CTL-A";
        }
        else if (loc.startsWith("1-03"))
        {
            aid = "CTL-B";
        }
        else if (loc.startsWith("1-04"))
        {
            aid = "OTP-3";
        }
        else if (loc.startsWith("1-05"))
        {
            aid = "OTP-4";
        }
        else if (loc.startsWith("2-01"))
        {
            aid = "OSC-B";
        }
        else if (loc.startsWith("2-02"))
        {
            aid = "OTP-5";
        }
        else if (loc.startsWith("2-03"))
        {
            aid = "OTP-6";
        }
        else if (loc.startsWith("2-04"))
        {
            aid = "OTP-7";
        }
        else if (loc.startsWith("2-05"))
        {
            aid = "OTP-8";
        }
        else if (loc.startsWith("2-06"))
        {
            aid = "OTP-9";
        }
        else if (loc.startsWith("2-07"))
        {
            aid = "OTP-10";
        }
        else if (loc.startsWith("2-08"))
        {
            aid = "OTP-11";
        }
        else if (loc.startsWith("2-09"))
        {
            aid = "OTP-12";
        }
        else if (loc.startsWith("2-10"))
        {
            aid = "OTP-13";
        }
        else if (loc.startsWith("2-11"))
        {
            aid = "OTP-14";
        }

        return aid;
    }


}
