package com.telvenix.dci.ts3x50.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.Conprops;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvListener;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

/**
 * This class is used to manage/provide some commonly used utilities.
 */

public class CommonUtils implements ITS3X50
{
    /**
     * Keys are command strings and values are Long send times in milliseconds, as read by
     * isCommandActive.
     */
    private static HashMap activeCommands = new HashMap();

    private IPDRouter pdRouter   = null;
    /**
     * Static, so every instance shares it; each constructor reassigns it from
     * ConnectionStateContext.
     */
    private static IConnectionContext connectionContext = null;
    private static ITLListener queuedCommand = null;

    private static IInterfaceManager theManager = null;

    /**
     * Indexes into the array returned by parseEvent, in the order the fields appear on an event
     * line.
     */
    public static final int EVT_AID         = 0;
    public static final int EVT_AID_TYPE    = 1;
    public static final int EVT_NTFN_CODE   = 2;
    public static final int EVT_COND_TYPE   = 3;
    public static final int EVT_SRV_AFFECT  = 4;
    public static final int EVT_DATE        = 5;
    public static final int EVT_TIME        = 6;
    public static final int EVT_DESC        = 7;

    /**
    * Constructor w/ PD model
    * @param arouter - PD model
    */
    public CommonUtils(IPDRouter arouter)
    {
        this.pdRouter = arouter;
        this.connectionContext = ConnectionStateContext.getConnectionStateContext();
    }

    /**
     * Leaves pdRouter null, so the issue methods, parseEventNotification, getCondType and
     * getNtfcnCode throw NullPointerException on an instance made here.
     */
    public CommonUtils()
    {
        this.pdRouter = null;
        this.connectionContext = ConnectionStateContext.getConnectionStateContext();
    }


    /**
     * Sets the queued command.
     **/
    public static synchronized void setQueuedCommand(ITLListener cmd)
    {
        queuedCommand = cmd;
    }


    /**
    * Issue TL1 RTRV command using RtrvListener
    * @param acmd - RTRV command to issue
    * @param aaid - Specify some or no aid (ie, ALL)
    */
    public void issueRtrvCommand(String acmd, String aaid)
    {
        // When the connection is closed nothing is sent and the caller is not told.
        if (pdRouter.isConnectionOpen())
        {
            String tid = pdRouter.getTid();

            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", acmd);
            lmsg.setString("TID", tid);
            lmsg.setString("AID", aaid);

            ITLListener llistener = new RtrvListener(lmsg, pdRouter);
            connectionContext.register(llistener);
        }
    }


    /**
    * Issue TL1 RTRV command using RtrvListener w/ keyword parm, i.e., ALL, etc
    * @param acmd - RTRV command to issue
    * @param aaid - Specify some or no aid (ie, ALL)
    * @param keyword - Specify optional keyword, ie, ALL, CUT, etc
    */
    public void issueRtrvCommandWithKeyword(String acmd, String aaid, String keyword)
    {
        if (pdRouter.isConnectionOpen())
        {
            String tid = pdRouter.getTid();

            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", acmd);
            lmsg.setString("TID", tid);
            lmsg.setString("AID", aaid);
            // Parm1 carries the keyword, e.g. ALL or CUT.
            lmsg.setString("Parm1", keyword);

            ITLListener llistener = new RtrvListener(lmsg, pdRouter);
            connectionContext.register(llistener);
        }
    }


    /**
    * Issue TL1 RTRV command directly through the network element
    * @param acmd - RTRV command to issue
    * @param aaid - Specify some or no aid (ie, ALL)
    */
    public void issueDelayedRtrvCommand(String acmd, String aaid)
    {
        if (pdRouter.isConnectionOpen())
        {
            String tid = pdRouter.getTid();

            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", acmd);
            lmsg.setString("TID", tid);
            lmsg.setString("AID", aaid);
            // Goes straight to the network element with no listener registered.
            pdRouter.getNetworkElement().processCommand(lmsg);
        }
    }


    /**
     * True only if acmd has a send time no older than 5000 ms; sent at t=1000, it is active at
     * t=6000 but not at t=6001.
     */
    private synchronized boolean isCommandActive(String acmd)
    {
        boolean active = false;

        long currentTime = System.currentTimeMillis();

        /* First check to see if command was previously sent */
        Long setTime = (Long)activeCommands.get(acmd);

        if (setTime==null)
            active = false;
        else
        {
            long st = setTime.longValue();

            if (currentTime <= (st + 5000)) /* 5 seconds */
                active = true;
            else
                active = false;
        }

        return active;
    }


    /**
    * Get token from string
    * @return String - token found (empty string if index not matched)
    * @param index - token number from (0..n)
    * @param theString - source to parse from
    * @param delimiters - delimiters (ie, comma, etc) that separate tokens
    */
    public String getToken(int index, String theString, String delimiters)
    {
        String result = "";

        // StringTokenizer skips empty tokens, so index 1 of "a,,b" is "b"; a negative or too large
        // index gives "".
        StringTokenizer st = new StringTokenizer(theString, delimiters);
        int count = 0;

        while (st.hasMoreTokens())
        {
            String token = st.nextToken();

            if (count==index && token!=null)
            {
                result = token;
                break;
            }
            count++;
        }

        return result;
    }

    /**
     * Only the first line of Data is parsed, since the loop breaks after one pass; with no lines
     * all eight entries stay null.
     */
    public String[] parseEvent(IStringMessage rspmsg)
    {
        String[] parsedStrings = new String[8];

        String condstr = "";

        ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

        while (lrsp.hasMoreLines())
        {
            // Start at the data and break out the different data items
            ResponseData line = new ResponseData(lrsp.getLine(),":,");

            parsedStrings[EVT_AID]        = line.nextToken();
            parsedStrings[EVT_AID_TYPE]   = line.nextToken();
            parsedStrings[EVT_NTFN_CODE]  = line.nextToken();
            parsedStrings[EVT_COND_TYPE]  = line.nextToken();
            parsedStrings[EVT_SRV_AFFECT] = line.nextToken();
            parsedStrings[EVT_DATE]       = line.nextToken();
            parsedStrings[EVT_TIME]       = line.nextToken();
            condstr                       = line.nextToken();

            // The rest of the line is joined back with its delimiters, so a description containing
            // ':' or ',' stays whole.
            while (line.hasMoreTokens())
            {
                condstr += line.currentDelimiter() + line.nextToken();
            }

            parsedStrings[EVT_DESC]       = removeEscape(condstr);

            break;
        }

        return parsedStrings;
    }

    /**
     * Returns the description from the last line of Data, or null when there are no lines.
     */
    public String parseEventNotification(IStringMessage rspmsg)
    {
        String aid       = null;
        String aidType   = null;
        String ntfcncde  = null;
        String condtype  = null;
        String srveff    = null;
        String ocrdat    = null;
        String ocrtim    = null;
        String condstr   = null;
        String wcondstr   = null;

        // Start at the data and break out the different data items

        String tid      = pdRouter.getTid();

        ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

        while (lrsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(lrsp.getLine(),":,");

            aid         = line.nextToken();
            aidType     = line.nextToken();
            ntfcncde    = line.nextToken();
            condtype    = line.nextToken();

            // When the fourth token is CL, SC or TC the line has one field fewer: that token is
            // the service effect and the third token is the condition type.
            if (condtype.equals("CL") || condtype.equals("SC") || condtype.equals("TC"))
            {
                srveff = condtype;
                condtype = ntfcncde;
            }
            else
                srveff      = line.nextToken();

            ocrdat      = line.nextToken();
            ocrtim      = line.nextToken();

            // Sample cases where there is a comma in the description
            /**
             * "\"NEUPDATE,1_1-13-1-1,\",\"MYTID,21-AUG-03,12-50-37\""
             **/

            condstr = line.nextToken();

            // Skips empty tokens before the description. Only one token is kept, so text after a
            // ':' or ',' inside the description is not included.
            while (condstr.equals("") && line.hasMoreTokens())
            {
                condstr = line.nextToken();
            }

            wcondstr = removeEscape(condstr);
        }

        return wcondstr;
    }


    /**
    * Get the condition type of an autonomous message (from its last line)
    * @return cond type (null if there are no lines)
    */
    public String getCondType(IStringMessage rspmsg)
    {
        String aid       = null;
        String aidType   = null;
        String ntfcncde  = null;
        String condtype  = null;

        // Start at the data and break out the different data items

        String tid      = pdRouter.getTid();

        ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

        while (lrsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(lrsp.getLine(),":,");

            aid         = line.nextToken();
            aidType     = line.nextToken();
            ntfcncde    = line.nextToken();
            condtype    = line.nextToken();

            // Same shortened layout as in parseEventNotification: the third token is then the
            // condition type.
            if (condtype.equals("CL") || condtype.equals("SC") || condtype.equals("TC"))
            {
                condtype = ntfcncde;
                ntfcncde    = "";
            }
        }

        return condtype;
    }

     /**
    * Get the Notification Code of an autonomous message (from its last line)
    * @return string of notification code (null if there are no lines)
    */
    public String getNtfcnCode(IStringMessage rspmsg)
    {
        String aid       = null;
        String aidType   = null;
        String ntfcncde  = null;
        String condtype  = null;

        // Start at the data and break out the different data items

        String tid      = pdRouter.getTid();

        ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));

        while (lrsp.hasMoreLines())
        {
            ResponseData line = new ResponseData(lrsp.getLine(),":,");

            aid         = line.nextToken();
            aidType     = line.nextToken();
            ntfcncde    = line.nextToken();
            condtype    = line.nextToken();
        }

        // Unlike getCondType, no CL/SC/TC shift is applied; the third token is returned as it
        // stands.
        return ntfcncde;
    }

    /**
    * Remove a leading/trailing escaped double-quote  (\")
    * @return String that was passed minus leading/traling [\"]
    * @param astr - string to remove [\"] from
    */
    public String removeEscape(String astr)
    {
        // Strips the backslash-quote pair only when it is at both ends; if only the start has it,
        // astr comes back unchanged. astr must not be null.
        StringBuffer sb1 = new StringBuffer(astr);
        StringBuffer sb2=null, sb3=null;

        if (astr.startsWith("\\\""))
        {
            sb2 = sb1.replace(0, 2, "");

            if (astr.endsWith("\\\""))
            {
                sb3 = sb2.replace(sb2.length()-2, sb2.length(), "");

                return sb3.toString();
            }
            else
                return astr;
        }
        else
            return astr;

    }


    /**
    * AID check; always reports the AID as not valid
    */
    public boolean validAid(String astr)
    {
        return false;
    }


    /**
    * Translates a short alarm indication to a longer form used in the GUI
    * @param orig - short indication ("CR", "MJ", etc)
    * @return string in long form ("CRITICAL", "MAJOR", etc)
    */
    public String translateAlarm(String orig)
    {
        if (orig==null)
            return null;

        // Matching ignores case and unknown codes come back unchanged. Short and three-letter
        // forms are both accepted (CR and CRT both give CRITICAL); SA and NSA give YES and NO.
        if (orig.equalsIgnoreCase("CR"))
            return "CRITICAL";
        else if (orig.equalsIgnoreCase("MJ"))
            return "MAJOR";
        else if (orig.equalsIgnoreCase("MN"))
            return "MINOR";
        else if (orig.equalsIgnoreCase("CL"))
            return "OK";
        else if (orig.equalsIgnoreCase("IG"))
            return "IGNORE";
        else if (orig.equalsIgnoreCase("RE"))
            return "REPORT";

        else if (orig.equalsIgnoreCase("SA"))
            return "YES";
        else if (orig.equalsIgnoreCase("NSA"))
            return "NO";

        else if (orig.equalsIgnoreCase("CRT"))
            return "CRITICAL";
        else if (orig.equalsIgnoreCase("MAJ"))
            return "MAJOR";
        else if (orig.equalsIgnoreCase("MIN"))
            return "MINOR";
        else if (orig.equalsIgnoreCase("RPT"))
            return "REPORT";
        else if (orig.equalsIgnoreCase("IGN"))
            return "IGNORE";
        else if (orig.equalsIgnoreCase("EV"))
            return "EVENT";

        return orig;
    }

    public String translateState(String orig)
    {
        if (orig==null)
            return null;

        // Case-insensitive; unknown codes come back as given.
        if (orig.equalsIgnoreCase("ENA"))
            return "ENABLED";
        else if (orig.equalsIgnoreCase("DIS"))
            return "DISABLED";
        else if (orig.equalsIgnoreCase("BYP"))
            return "BYPASS";
        else if (orig.equalsIgnoreCase("FLT"))
            return "FAULTED";

        return orig;
    }

    public String translateYesNo(String orig)
    {
        if (orig==null)
            return null;

        // Only DIS gives NO; ENA, OK and FLT all give YES.
        if (orig.equalsIgnoreCase("ENA"))
            return "YES";
        else if (orig.equalsIgnoreCase("DIS"))
            return "NO";
        else if (orig.equalsIgnoreCase("OK"))
            return "YES";
        else if (orig.equalsIgnoreCase("FLT"))
            return "YES";

        return orig;
    }

    /**
     * Format a number to be the length specified.
     **/
    public static String formatNumber(int number,int fill)
    {
        // Zero-pads to at least fill digits: formatNumber(7, 3) gives "007". A wider number is not
        // cut: formatNumber(1234, 2) gives "1234".
        StringBuffer numberStr = new StringBuffer();
        StringBuffer formatStr = new StringBuffer();

        for (int i = 0; i < fill; i++)
        {
            formatStr.append("0");
        }

        DecimalFormat df = new DecimalFormat(formatStr.toString());
        df.format(number,numberStr,new FieldPosition(0));

        return numberStr.toString();
    }

     /*
     * Translates a short level indication to a longer form used in the GUI
     * @param level - short indication ("1", "2", "3")
     * @return string in long form ("USER", "ADMIN", "SECURITY")
     */
    public static String translateLevel(String level)
    {
        // Any other level gives an empty string; a null level throws NullPointerException.
        String resultStr = "";

        if (level.equals("1"))
            resultStr = "USER";
        else if (level.equals("2"))
            resultStr = "ADMIN";
        else if (level.equals("3"))
            resultStr = "SECURITY";

        return resultStr;
    }

    /**
    * Translates an alarm indication to a numeric
    * @param orig - orininal alarm string ("CR", "MJ", etc)
    * @return int in long form (2, 3, etc)
    */
    public int translateAlarmToNum(String orig)
    {

        if (orig==null)
            return 0;   // zero means no alarm condition

        // Scale is CR=4, MJ=3, MN=2; 1 is never returned, and any other code, including CRT or
        // MAJ, gives 0.
        if (orig.equalsIgnoreCase("CR"))
            return 4;
        else if (orig.equalsIgnoreCase("MJ"))
            return 3;
        else if (orig.equalsIgnoreCase("MN"))
            return 2;
        else
            return 0;
    }

    /**
     * Determine if the first string is greater than or equal to the second string
     * the input strings are expected to be in the form x.x.
     **/
    public static boolean isFirmwareGE(String fw1,String fw2)
    {
        // Only the first two dot-separated numbers are compared numerically: 2.10 vs 2.9 is true,
        // 3.0 vs 2.9 is true, and a third part is ignored. Fewer than two parts throw
        // NoSuchElementException, and a non-numeric part throws NumberFormatException.
        boolean result = false;

        StringTokenizer revTokens1 = new StringTokenizer(fw1,".");
        StringTokenizer revTokens2 = new StringTokenizer(fw2,".");

        int majorVer1 = Integer.parseInt(revTokens1.nextToken());
        int minorVer1 = Integer.parseInt(revTokens1.nextToken());

        int majorVer2 = Integer.parseInt(revTokens2.nextToken());
        int minorVer2 = Integer.parseInt(revTokens2.nextToken());



        if ((majorVer1 == majorVer2 && minorVer1 >= minorVer2) || (majorVer1>majorVer2))
        {
            result = true;
        }

        return result;
    }

    /**
     * Find the number of values in an array.
     **/
    public static int getArray(String stringArray[])
    {
        if (stringArray == null)
        {
            return 0;
        }

        // Counts entries up to the first null: {"a","b",null,"c"} gives 2, {"a","b"} gives 2, and
        // {null} gives 0.
        int numberOfRows = 0;
        boolean nonulls = true;

        for(int i=0;i<stringArray.length;++i)
        {
            numberOfRows = i;

            if (stringArray[numberOfRows]==null)
            {
                nonulls = false;
                break;
            }

        }
        if (nonulls)
        {
                numberOfRows = stringArray.length;
        }
        return numberOfRows;
    }

    /**
     * Read the DATE_OFFSET value from dateoffset.config; "0:0" if the file can't be read.
     **/
    public static String getDateOffset()
    {
        String dateOffsetValue ="";
        // The path is relative to the working directory. "0:0" is used only when the file can't be
        // opened or read; a loaded file without DATE_OFFSET yields whatever getProperty gives for
        // a missing key.
        String propfilename = "properties" + File.separator +
                                     "config" + File.separator +
                                     "dateoffset.config";
       Conprops app_props = null;

        try
        {
            app_props = null;

            //load the dateoffset
            FileInputStream app_file = new FileInputStream(propfilename);

            app_props = new Conprops();

            app_props.load(app_file);

            dateOffsetValue = app_props.getProperty("DATE_OFFSET");

        }
        catch (IOException e)
        {
            dateOffsetValue = "0:0";
        }

        return dateOffsetValue;
    }


    /**
     * Adjust an event/autonomous message timestamp by the given "hours:minutes" offset.
     *
     **/

    public static synchronized String getNewTimeStamp(String timeStamp, String doff)
    {
        // Input is "date,time" with '-' inside each part. Output keeps that layout but drops zero
        // padding: "04-05-21,20-42-32" with "+1:30" gives "2004-5-21,22-12-32".
        String newTs = timeStamp;

        // Any malformed part of either argument, including a null doff, falls into the catch and
        // returns timeStamp unchanged.
        try
        {
            // Example time stamp "2004-5-21,20-42-32="
            //                      0123456789012345678
            // 2004-05-21,20:42:32

            StringTokenizer tk = new StringTokenizer(timeStamp, ",");
            String dtoken = tk.nextToken();
            String ttoken = tk.nextToken();

            tk = new StringTokenizer(dtoken, "-");

            // YY-MM-DD

            String yy = tk.nextToken();

            int mm = Integer.valueOf(tk.nextToken()).intValue();
            // trim() lets the last field of each part carry trailing spaces.
            int dd = Integer.valueOf(tk.nextToken().trim()).intValue();

            tk = new StringTokenizer(ttoken, "-");

            // HH-MI-SS

            int hh = Integer.valueOf(tk.nextToken()).intValue();
            int mi = Integer.valueOf(tk.nextToken()).intValue();
            int ss = Integer.valueOf(tk.nextToken().trim()).intValue();

            // Years shorter than four digits get a "20" prefix, so "04" becomes "2004".
            if (yy.length() < 4)
                yy = "20" + yy;

            // Get the hour and minute offset

            tk = new StringTokenizer(doff,":");
            String hoffStr = tk.nextToken();

            if (hoffStr.startsWith("+"))
                hoffStr = hoffStr.substring(1);

            int hoff = Integer.valueOf(hoffStr).intValue();
            // The minutes take the sign of the hours, so "-1:30" moves the time back 90 minutes.
            int moff = Integer.valueOf(tk.nextToken()).intValue();
            if (hoffStr.startsWith("-")) moff = -moff;

            // Instantiate calendar instance and update date with extracted values */

            Calendar cal = Calendar.getInstance();

            // January = 0
            if (mm==0)
                mm = 1;

            // Calendar is lenient by default, so additions roll over: "2004-5-31,23-30-0" with
            // "1:0" gives "2004-6-1,0-30-0".
            cal.set(Integer.parseInt(yy), mm-1, dd, hh, mi, ss);
            cal.add(Calendar.HOUR_OF_DAY, hoff);
            cal.add(Calendar.MINUTE, moff);

            // Construct new string representation of date/time stamp
            newTs = String.valueOf(cal.get(Calendar.YEAR)) + "-" + String.valueOf(cal.get(Calendar.MONTH)+1) + "-" +
                    String.valueOf(cal.get(Calendar.DATE)) + "," + String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) +
                    "-" + String.valueOf(cal.get(Calendar.MINUTE)) + "-" + String.valueOf(cal.get(Calendar.SECOND));
        }
        catch (Exception e)
        {
            // Just return the original time stamp
            newTs = timeStamp;
        }

        return newTs;
    }

     /**
     * Translate LED hex string to binary string
     **/
     public String translateLED(String Decimal)
    {
         // Input is hex: "A5" gives "10100101". Shorter results are padded with leading zeros to
         // eight digits, so "05" gives "00000101". The LED methods below count positions from the
         // right, so the last character is bit 0.
         int Decm = Integer.parseInt(Decimal.trim(),16);
         String Binary = Integer.toBinaryString(Decm);
         while (Binary.length() < 8)
            Binary = "0" + Binary;
         return Binary;

     }
      /**
     /* Translates a short Alarm indication to a longer form used in the GUI
     * @param first - short indication ("11100000",etc)
     * @return string in long form ("GREEN","RED",...., etc)
     */
    public String translateCharIndex(String first)
    {
        String color = null;

        // Bits 0 and 1: 01 gives GREEN, 10 RED, 00 YELLOW and 11 OFF. Needs at least two
        // characters.
        char one = first.charAt(first.length()-1);
        char second = first.charAt(first.length()-2);
        if(one == '1'&& second == '0')
            color = "GREEN";
        else if (one == '0'&& second == '1')
            color = "RED";
        else if (one == '0'&& second == '0')
            color = "YELLOW";
        else
            color = "OFF";

        return color;
    }

     /*
     * Translates a short Alarm indication to a longer form used in the GUI
     * @param second - short indication ("1100",etc)
     * @return string in long form ("GREEN","RED",.... etc)
     */

    public String translateSystemLed(String Second)
    {
       String ledcolor = null;

       // Bit 2 set with bit 3 clear gives GREEN; the reverse gives RED. Needs at least four
       // characters.
       char one = Second.charAt(Second.length()-3);
       char second = Second.charAt(Second.length()-4);
       if(one == '1'&& second == '0')
            ledcolor = "GREEN";
        else if (one == '0'&& second == '1')
            ledcolor = "RED";
        else
            ledcolor = "OFF";

        return ledcolor;
    }
     /**
     //* Translates a short alarm indication to a longer form used in the GUI
     * @param opLo - short indication ("011",etc)
     * @return string in long form ("RED",.... etc)
     **/

    public String translateBypLed(String opLo)
    {
        String ledColor = "OFF";
        char one = ' ';
        char two = ' ';
        // RED only when bit 4 is clear and bit 5 is set; strings of four characters or fewer give
        // OFF.
        if(opLo.length() > 4){
           one = opLo.charAt(opLo.length()-5);
           two = opLo.charAt(opLo.length()-6);

            if(one == '0' && two == '1')
               ledColor = "RED";
        }
        return ledColor;
    }

      /**
     * Translates a short Alarm indication to a longer form used in the GUI
     * @param second - short indication ("0000",etc)
     * @return string in long form ("GREEN","RED",... etc)
     */

    public String translateROLed(String Second)
    {
        String ledcolor = null;
        char one=' ', second=' ';
        // Bits 4 and 5 decode like translateCharIndex; returns null for strings of four characters
        // or fewer.
        if(Second.length() > 4){
            one = Second.charAt(Second.length()-5);
            second = Second.charAt(Second.length()-6);
            if(one == '1'&& second == '0')
            ledcolor = "GREEN";
            else if (one == '0'&& second == '1')
                ledcolor = "RED";
            else if (one == '0'&& second == '0')
                ledcolor = "YELLOW";
            else
                ledcolor = "OFF";

        }
        return ledcolor;
    }

     /**
     * Translates a short Alarm indication to a longer form used in the GUI
     * @param bits - short indication ("000",etc)
     * @return string in long form ("OFF","YELLOW",... etc)
     */

     public String translateROBLed(String bits)
    {
        String ledcolor = "OFF";
        char one,second;
        // Bits 6 and 7 decode like translateCharIndex and need eight characters, so "1000000" gives
        // OFF.
        if(bits.length() >7){
            one = bits.charAt(bits.length()-7);
            second = bits.charAt(bits.length()-8);
            if(one == '1'&& second == '0')
            ledcolor = "GREEN";
            else if (one == '0'&& second == '1')
                ledcolor = "RED";
            else if (one == '0'&& second == '0')
                ledcolor = "YELLOW";
            else
                ledcolor = "OFF";
        }


        return ledcolor;
    }

    /*
      * Translates a short Minor Alarm indication to a longer form used in the GUI
      * @param bits - short indication ("0000",etc)
      * @return string in long form ("YELLOW",... etc)
      */

     public String translateMinorLed(String bits)
    {
        String color = "OFF";
        char major;
        // Bit 6 set gives YELLOW; needs at least seven characters.
        if(bits.length() > 6){
            major = bits.charAt(bits.length()-7);
            if(major == '1')
                color = "YELLOW";
            else
                color = "OFF";
         }
      return color;
   }

     /**
     * Translates a short Major Alarm indication to a longer form used in the GUI
     * @param bits - short indication ("0000",etc)
     * @return string in long form ("ORANGE",... etc)
     */

     public String translateMajorLed(String bits)
    {
        String color = "OFF";
        char major;
        // Bit 7 set gives ORANGE; needs eight characters.
        if(bits.length() > 7){
            major = bits.charAt(bits.length()-8);
            if(major == '1')
                color = "ORANGE";
            else
                color = "OFF";
        }

        return color;
   }

     /**
     * Translates a short Critical Alarm indication to a longer form used in the GUI
     * @param bits - short indication ("0000",etc)
     * @return string in long form ("RED",... etc)
     */

     public String translateCriticalLed(String bits)
    {
        String color = "OFF";
        String BITS = "000";
        // A bare "0" is padded to eight zeros, so it gives RED. Otherwise RED means bit 6 is
        // clear: "10000000" gives RED and "11000000" gives OFF.
        if (bits.equals("0")) {
            BITS += "0000" + bits;
        }
        else {
            BITS = bits;
        }

        if(BITS.length() > 7){
            char major = BITS.charAt(BITS.length()-7);
            if(major == '0')
                color = "RED";
            else
                color = "OFF";
        }

        return color;
   }

    /**
     * Translates a short alarm indication to a longer form used in the GUI
     * @param bits - short indication ("0000",etc)
     * @return string in long form ("GREEN",... etc)
     */

     public String translateACOLed(String bits)
    {
        String color = "OFF";

        // Bit 2 set gives GREEN; needs at least three characters.
        char major = bits.charAt(bits.length()-3);
        if(major == '1')
            color = "GREEN";
        else
            color = "OFF";

        return color;
   }

   /**
   * Translates the critical bit of the CPU hex value to an LED color used in the GUI
   * @param CPU_HI - high part of the hex value
   * @param CPU_LOW - low part of the hex value
   * @return string in long form ("RED","OFF")
   */

    public String translateresult(String CPU_HI,String CPU_LOW )
    {
        int DecValue;
        int value = 0;
        String color = "OFF";
        // The halves are joined before parsing, so "01" and "00" give 0x0100. Bit 8 set gives OFF
        // and clear gives RED. The joined value must fit in an int.
        String CRT_BIT = CPU_HI+CPU_LOW;
        DecValue = Integer.parseInt(CRT_BIT.trim(),16);
        value = DecValue & 0x0100;
        if(value == 0)
            color = "RED";
        else
            color = "OFF";
        return color;
    }

   /**
    * Converts elevation number from feet to meters
    */
   public String convFeetToMtr(String strElev)
   {                    
    	
      // e.g. "1000" feet gives "304.8". Math.rint rounds halves to the even tenth, and whole
      // results read like "305.0".
      double feet = Double.parseDouble(strElev);
      double meters =  feet * 0.3048;
      
      // Round the value off to one decimal place
      double rnd = Math.rint(meters * 10) / 10;
      
      strElev = Double.toString(rnd);
      return strElev;
   }


    /**
     * Set the spinner to non editable.
     **/
    public void makeSpinnerNoneditable(JSpinner spinner)
    {
        // The spinner must use a JSpinner.DefaultEditor, or a ClassCastException is thrown. The
        // background is set white explicitly rather than left to the look and feel for a
        // non-editable field.
        JFormattedTextField tf = ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField();
        tf.setEditable(false);
        tf.setBackground(Color.white);
    }


    /**
    * Set manager for interface
    */
    public static void setManager(IInterfaceManager aManager)
    {
        // Static, so one manager is shared by all instances; getManager returns null until this is
        // called.
        theManager = aManager;
    }

    public static IInterfaceManager getManager()
    {
        return theManager;
    }
}
