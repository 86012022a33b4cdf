/*
 * Helpers that send retrieve commands through a router and a shared connection context, split
 * colon- and comma-separated event lines from a message's Data field into fields, map short status
 * codes to display words, shift timestamps by an hours:minutes offset read from a config file, and
 * turn hex status bytes into LED colors. Methods that send commands or read the TID need the
 * router from the one-argument constructor, since the no-argument constructor leaves it null. Each
 * constructor call overwrites the static connection context shared by every instance. The LED
 * methods expect the binary digit string that translateLED builds and index it from the right end.
 */
package com.telvenix.dci.timesource.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.Conprops;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.timesource.pd.listeners.RtrvListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public class CommonUtils implements ITIMESOURCE {


    /**
     * Null when the no-argument constructor is used, and the three issue methods,
     * parseEventNotification, getCondType and getNtfcnCode all dereference it, so on such an
     * instance they throw NullPointerException.
     */
    private IPDRouter pdRouter = null;
    /**
     * Static, so every construction reassigns it for all instances, and each register call goes
     * through whatever value it holds at that moment.
     */
    private static IConnectionContext connectionContext = null;
    private static boolean rtrvCraftActive = false;
    private static ITLListener queuedCommand = null;
    private static int queueCount = 0;
    /**
     * Read by isCommandActive as a map from command string to the Long time, in milliseconds,
     * stored for it; being static, it is shared by all instances.
     */
    private static HashMap activeCommands = new HashMap();


    /**
     * Indices into the eight-element array that parseEvent returns, in the order the fields appear
     * on an event line.
     */
    public final static int EVT_AID = 0;
    public final static int EVT_AID_TYPE = 1;
    public final static int EVT_NTFN_CODE = 2;
    public final static int EVT_COND_TYPE = 3;
    public final static int EVT_SRV_AFFECT = 4;
    public final static int EVT_DATE = 5;
    public final static int EVT_TIME = 6;
    public final static int EVT_DESC = 7;






    public CommonUtils(IPDRouter arouter) {

        pdRouter = arouter;
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }
    public CommonUtils() {

        pdRouter = null;
        connectionContext = ConnectionStateContext.getConnectionStateContext();
    }



    /**
     * Synchronized on the class object, not on an instance, so it does not share a lock with the
     * instance-synchronized isCommandActive.
     */
    public synchronized static void setQueuedCommand(ITLListener cmd) {

        queuedCommand = cmd;
    }



    /**
     * Builds a message with Command, TID and AID, wraps it in an RtrvListener tied to the router,
     * and registers it with the shared connection context; when the connection is closed, nothing
     * is sent and no error is reported.
     */
    public void issueRtrvCommand(String acmd, String aaid) {

        if ( pdRouter.isConnectionOpen() ) {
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
     * Same steps as issueRtrvCommand, with the keyword added as Parm1.
     */
    public void issueRtrvCommandWithKeyword(String acmd, String aaid, String keyword) {

        if ( pdRouter.isConnectionOpen() ) {
            String tid = pdRouter.getTid();
            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", acmd);
            lmsg.setString("TID", tid);
            lmsg.setString("AID", aaid);
            lmsg.setString("Parm1", keyword);
            ITLListener llistener = new RtrvListener(lmsg, pdRouter);
            connectionContext.register(llistener);
        }
    }
    /**
     * No listener is registered here: the message goes straight to the router's network element
     * through processCommand.
     */
    public void issueDelayedRtrvCommand(String acmd, String aaid) {

        if ( pdRouter.isConnectionOpen() ) {
            String tid = pdRouter.getTid();
            IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
            lmsg.setString("Command", acmd);
            lmsg.setString("TID", tid);
            lmsg.setString("AID", aaid);
            pdRouter.getNetworkElement().processCommand(lmsg);
        }
    }

    /**
     * A command counts as active only if it has a stored time and the current time is at most 5000
     * ms past it: stored 10000 gives active at 15000 and inactive at 15001; with no entry it is
     * inactive.
     */
    private synchronized boolean isCommandActive(String acmd) {

        boolean active = false;
        long currentTime = System.currentTimeMillis();
        Long setTime = (Long)activeCommands.get(acmd);
        if ( setTime == null ) {
            active = false;
        } else {
            long st = setTime.longValue();
            if ( currentTime > (st + 5000) ) {
                active = false;
            } else {
                active = true;
            }
        }
        return active;
    }


    /**
     * Returns the zero-based index-th token, or "" when index is negative or past the last token;
     * StringTokenizer skips empty fields, so index 1 of "a,,b" with "," gives "b".
     */
    public String getToken(int index, String theString, String delimiters) {
        String token = "";
        String result = "";
        int count = 0;
        StringTokenizer st = new StringTokenizer(theString, delimiters);
        while(st.hasMoreTokens()) {
            token = st.nextToken();
            if ( count == index) {
                if ( token != null ) {
                    result = token;
                    break;
                }
            }
            count++;
        }
        return result;
    }


    /**
     * Only the first line of Data is read. The first seven tokens fill fixed slots, then the rest
     * are rejoined with line.currentDelimiter() between them so separators inside the description
     * survive, and removeEscape strips the outer escaped quotes. With no lines, all eight slots
     * stay null.
     */
    public String[] parseEvent(IStringMessage rspmsg) {

      String[] parsedStrings = new String[8];
      String condstr;
      ResponseData lrsp;
        condstr = "";
      lrsp = new ResponseData(rspmsg.getString("Data") );
      if ( lrsp.hasMoreLines() ) {

        ResponseData line = new ResponseData(lrsp.getLine(), ":,");
        parsedStrings[EVT_AID] = line.nextToken();
        parsedStrings[EVT_AID_TYPE]= line.nextToken();
        parsedStrings[EVT_NTFN_CODE] = line.nextToken();
        parsedStrings[EVT_COND_TYPE] = line.nextToken();
        parsedStrings[EVT_SRV_AFFECT] = line.nextToken();
        parsedStrings[EVT_DATE] = line.nextToken();
        parsedStrings[EVT_TIME] = line.nextToken();

        condstr = line.nextToken();
        while ( line.hasMoreTokens() ) {
              condstr = condstr + line.currentDelimiter() + line.nextToken();
        }
        parsedStrings[EVT_DESC] = removeEscape(condstr);
      }
      return parsedStrings;
    }

    /**
     * Walks every line of Data but returns only the last line's description, or null when there
     * are no lines. When the fourth token is CL, SC or TC, it is taken as the service effect and
     * the third token as the condition type, and no fifth token is read before date and time.
     */
    public String parseEventNotification(IStringMessage rspmsg) {

      String aid = null;
      String aidType = null;
      String ntfcncde = null;
      String condtype = null;
      String srveff = null;
      String ocrdat = null;
      String ocrtim = null;
      String condstr = null;
      String wcondstr = null;
      ResponseData line;
      ResponseData lrsp;
      String tid = pdRouter.getTid();
      lrsp = new ResponseData(rspmsg.getString("Data") );
      while ( lrsp.hasMoreLines() ) {
        line = new ResponseData(lrsp.getLine(), ":,");
        aid = line.nextToken();
        aidType = line.nextToken();
        ntfcncde = line.nextToken();
        condtype = line.nextToken();
        if ( condtype.equals("CL") || condtype.equals("SC") || condtype.equals("TC") ) {
          srveff = condtype;
          condtype = ntfcncde;
        } else {
              srveff = line.nextToken();
        }
        ocrdat = line.nextToken();
        ocrtim = line.nextToken();
        condstr = line.nextToken();
        // Moves past empty tokens; if none remain, the empty string is kept and passed to
        // removeEscape.
        while ( condstr.equals("") ) {
          if ( line.hasMoreTokens() ) {
                condstr = line.nextToken();
          } else {
                break;
          }

		}
		wcondstr = removeEscape(condstr);
	  }
	  return wcondstr;
	}


  	/**
  	 * Uses the same CL/SC/TC shift as parseEventNotification and returns the condition type of the
  	 * last line, or null when Data has no lines.
  	 */
  	public String getCondType(IStringMessage rspmsg) {

	  String aid = null;
	  String aidType = null;
	  String ntfcncde = null;
	  String condtype = null;
	  ResponseData line;
	  ResponseData lrsp;
	  String tid = pdRouter.getTid();
	  lrsp = new ResponseData(rspmsg.getString("Data") );
	  while ( lrsp.hasMoreLines() ) {

		line = new ResponseData(lrsp.getLine(), ":,");
		aid = line.nextToken();
		aidType = line.nextToken();
		ntfcncde = line.nextToken();
		condtype = line.nextToken();
		if ( condtype.equals("CL") || condtype.equals("SC") || condtype.equals("TC") ) {

		  condtype = ntfcncde;
		  ntfcncde = "";
		}

	  }
	  return condtype;
	}


	/**
	 * Returns the third token of the last line without any shift, so for a CL/SC/TC line it gives
	 * the same value getCondType returns.
	 */
	public String getNtfcnCode(IStringMessage rspmsg) {

	  String aid = null;
	  String aidType = null;
	  String ntfcncde = null;
	  String condtype = null;
	  ResponseData line;
	  ResponseData lrsp;
	  String tid = pdRouter.getTid();
	  lrsp = new ResponseData(rspmsg.getString("Data") );
	  while ( lrsp.hasMoreLines() ) {

		line = new ResponseData(lrsp.getLine(), ":,");
		aid = line.nextToken();
		aidType = line.nextToken();
		ntfcncde = line.nextToken();
		condtype = line.nextToken();
	  }
	  return ntfcncde;
	}


  /**
   * Both the leading and trailing backslash-quote pairs must be present for anything to be
   * removed, so \"LOS\" becomes LOS while a string with only the leading pair comes back
   * unchanged; sb2 is sb1 after its in-place replace.
   */
  public String removeEscape(String astr) {

	StringBuffer sb1 = new StringBuffer(astr);
	StringBuffer sb2 = null;
	StringBuffer sb3 = null;
	if ( astr.startsWith("\\\"") ) {

	  sb2 = sb1.replace(0, 2, "");
	  if ( astr.endsWith("\\\"") ) {

		sb3 = sb2.replace(sb2.length() - 2, sb2.length(), "");
		return sb3.toString();
	  }
	  return astr;
	} else {

	  return astr;
	}
  }

  public boolean validAid(String astr) {

	return false;
  }


  /**
   * Matching ignores case; two- and three-letter severity codes map to the same words, SA and NSA
   * map to YES and NO, unknown codes come back unchanged and null gives null.
   */
  public String translateAlarm(String orig) {

	if ( orig == null ) {
	  return null;
	} else if (orig.equalsIgnoreCase("CR") ) {
	  return "CRITICAL";
	} else if (orig.equalsIgnoreCase("MJ") ) {
	  return "MAJOR";
	} else if (orig.equalsIgnoreCase("MN") ) {
	  return "MINOR";
	} else if (orig.equalsIgnoreCase("CL") ) {
	  return "OK";
    } else if (orig.equalsIgnoreCase("IG") ) {
      return "IGNORE";
    } else if (orig.equalsIgnoreCase("RE") ) {
      return "REPORT";
    } else if (orig.equalsIgnoreCase("SA") ) {
      return "YES";
	} else if (orig.equalsIgnoreCase("NSA") ) {
	  return "NO";
	} else if (orig.equalsIgnoreCase("CRT") ) {
	  return "CRITICAL";
	} else if (orig.equalsIgnoreCase("MAJ") ) {
	  return "MAJOR";
	} else if (orig.equalsIgnoreCase("MIN") ) {
	  return "MINOR";
	} else if (orig.equalsIgnoreCase("RPT") ) {
	  return "REPORT";
    } else if (orig.equalsIgnoreCase("IGN") ) {
      return "IGNORE";
    } else if (orig.equalsIgnoreCase("EV") ) {
      return "EVENT";
	} else {
	  return orig;
	}
  }


  public String translateState(String orig) {

	if ( orig == null ) {
	  return null;
	} else if (orig.equalsIgnoreCase("ENA") ) {
	  return "ENABLED";
	} else if (orig.equalsIgnoreCase("DIS") ) {
	  return "DISABLED";
    } else if (orig.equalsIgnoreCase("BYP") ) {
      return "BYPASS";
    } else if (orig.equalsIgnoreCase("FLT") ) {
        return "FAULTED";
    } else {
	  return orig;
	}
  }


  /**
   * ENA, OK and FLT all map to YES, and only DIS maps to NO.
   */
  public String translateYesNo(String orig) {

	if ( orig == null ) {
	  return null;
	} else if (orig.equalsIgnoreCase("ENA") ||
               orig.equalsIgnoreCase("OK") ||
               orig.equalsIgnoreCase("FLT")) {
	  return "YES";
	} else if (orig.equalsIgnoreCase("DIS") ) {
	  return "NO";
	} else {
	  return orig;
	}
  }



  /**
   * Pads with leading zeros up to fill digits, so (7, 3) gives "007"; wider numbers are not cut,
   * so (1234, 2) gives "1234".
   */
  public static String formatNumber(int number, int fill) {

    StringBuffer numberStr = new StringBuffer();
    StringBuffer formatStr = new StringBuffer();
    for (int i = 0; i < fill; i++) {

      formatStr.append("0");
    }
    DecimalFormat df = new DecimalFormat(formatStr.toString());
    df.format(number, numberStr, new FieldPosition(0));
    return numberStr.toString();
  }


  /**
   * Levels other than "1", "2" or "3" give ""; a null level throws NullPointerException.
   */
  public static String translateLevel(String level) {

    String resultStr = "";
    if (level.equals("1")) {

      resultStr = "USER";
    } else if (level.equals("2")) {

      resultStr = "ADMIN";
    } else if (level.equals("3")) {

      resultStr = "SECURITY";
    }
    return resultStr;
  }

  /**
   * Only CR, MJ and MN get the nonzero ranks 4, 3 and 2; the three-letter forms that
   * translateAlarm accepts, such as CRT, rank 0 here.
   */
  public int translateAlarmToNum(String orig) {

	if ( orig == null )
	return 0;
	else if ( orig.equalsIgnoreCase("CR") )
	  return 4;
	else if ( orig.equalsIgnoreCase("MJ") )
	  return 3;
	else if ( orig.equalsIgnoreCase("MN") )
	  return 2;
	else
	  return 0;
  }

    /**
     * Compares only the first two dot-separated numbers, as integers: "2.10" against "2.9" is true
     * because 10 >= 9, and "3.0" against "2.9" is true by the major number. Extra parts are
     * ignored; fewer than two parts or a non-numeric part throws.
     */
    public static boolean isFirmwareGE(String fw1, String fw2) {

        StringTokenizer revTokens1 = new StringTokenizer(fw1, ".");
        StringTokenizer revTokens2 = new StringTokenizer(fw2, ".");
        int majorVer1 = Integer.parseInt(revTokens1.nextToken());
        int minorVer1 = Integer.parseInt(revTokens1.nextToken());
        int majorVer2 = Integer.parseInt(revTokens2.nextToken());
        int minorVer2 = Integer.parseInt(revTokens2.nextToken());

        if (((majorVer1 == majorVer2) && (minorVer1 >= minorVer2)) ||
                (majorVer1 > majorVer2))
            return true;
        else
            return false;
    }

    /**
     * Counts leading non-null entries: {"a","b",null,"c"} gives 2, an array with no null gives its
     * full length, and an empty array gives 0.
     */
    public static int getArray(String[] stringArray) {

        if (stringArray == null) return 0;

        // Find number of rows
        // Assume contiguous array
        int numberOfRows = 0;
        boolean nonulls = true;
        for (int i = 0; i < stringArray.length; i++) {
            numberOfRows = i;
            if (stringArray[numberOfRows] == null) {
                nonulls = false;
                break;
            }
        }

        if (nonulls) numberOfRows = stringArray.length;
        return numberOfRows;
    }



    /**
     * The path is relative to the working directory; any IOException, including a missing file,
     * yields "0:0", the hours:minutes form that getNewTimeStamp parses as doff.
     */
    public static String getDateOffset() {

        String dateOffsetValue;
        String propfilename = "properties" + File.separator + "config" + File.separator + "dateoffset.config";
        try (FileInputStream app_file = new FileInputStream(propfilename)) {
            Conprops app_props = new Conprops();
            app_props.load(app_file);
            dateOffsetValue = app_props.getProperty("DATE_OFFSET");
        } catch (IOException e) {
            dateOffsetValue = "0:0";
        }

        return dateOffsetValue;
    }

    /**
     * Expects "YY-MM-DD,HH-MI-SS" and returns the shifted time with unpadded fields: hour 23,
     * minute 30 plus "+1:30" rolls over to hour 1, minute 0 of the next day, printed as "1-0-0".
     * Any parse failure returns the input unchanged.
     */
    public static synchronized String getNewTimeStamp(String timeStamp,
                                                      String doff) {
        String newTs = timeStamp;
        try {
            StringTokenizer tk = new StringTokenizer(timeStamp, ",");
            String dtoken = tk.nextToken();
            String ttoken = tk.nextToken();
            tk = new StringTokenizer(dtoken, "-");
            String yy = tk.nextToken();
            int mm = Integer.valueOf(tk.nextToken()).intValue();
            int dd = Integer.valueOf(tk.nextToken().trim()).intValue();
            tk = new StringTokenizer(ttoken, "-");
            int hh = Integer.valueOf(tk.nextToken()).intValue();
            int mi = Integer.valueOf(tk.nextToken()).intValue();
            int ss = Integer.valueOf(tk.nextToken().trim()).intValue();
            if (yy.length() < 4)
                yy = "20" + yy;
            tk = new StringTokenizer(doff, ":");
            String hoffStr = tk.nextToken();
            if (hoffStr.startsWith("+"))
                hoffStr = hoffStr.substring(1);
            // The minutes take the sign of the hours, so "-1:30" moves the time back 90 minutes.
            int hoff = Integer.valueOf(hoffStr).intValue();
            int moff = Integer.valueOf(tk.nextToken()).intValue();
            if (hoffStr.startsWith("-")) moff = -moff;
            Calendar cal = Calendar.getInstance();
            // Month 0 is read as January so that mm - 1 is not -1, which Calendar would roll back
            // into December of the previous year.
            if (mm == 0)
                mm = 1;
            cal.set(Integer.parseInt(yy), mm - 1, dd, hh, mi, ss);
            cal.add(Calendar.HOUR_OF_DAY, hoff);
            cal.add(Calendar.MINUTE, moff);
            newTs = String.valueOf(cal.get(Calendar.YEAR)) + "-" +
                    String.valueOf(cal.get(Calendar.MONTH) + 1) + "-" +
                    String.valueOf(cal.get(Calendar.DATE)) + "," +
                    String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) + "-" +
                    String.valueOf(cal.get(Calendar.MINUTE)) + "-" +
                    String.valueOf(cal.get(Calendar.SECOND));
        } catch (Exception e) {
            newTs = timeStamp;
        }
        return newTs;
    }


    /**
     * The argument is parsed as hex, not decimal: "A5" gives "10100101". Shorter results are padded
     * with leading zeros ("05" gives "00000101"); the LED methods count bit positions from the right end.
     */
    public String translateLED(String Decimal)
    {
        // Values above FF give more than eight digits, and text that is not hex throws
        // NumberFormatException.
        int Decm =Integer.parseInt(Decimal.trim(),16);
        String Binary = Integer.toBinaryString(Decm);
        // Shorter results are widened to eight digits so the fixed-offset lookups below have
        // characters to read.
        while (Binary.length() < 8)
        {
            Binary = "0" + Binary;
        }
        return Binary;
    }

    /**
     * Reads the last two digits, last first: 1 and 0 give GREEN, 0 and 1 RED, 0 and 0 YELLOW, 1
     * and 1 OFF; "00000010" gives RED. Strings shorter than two characters throw.
     */
    public String translateCharIndex(String first)
    {
        String color = null;
        char one = first.charAt(first.length() - 1);
        char second = first.charAt(first.length() - 2);

        if (one == '1' && second == '0') {
            color = "GREEN";
        }
        else if (one == '0' && second == '1') {
            color = "RED";
        } else if (one == '0' && second == '0') {
            color = "YELLOW";
        }
        else
            color = "OFF";
        return color;
    }

    /**
     * Reads the third and fourth digits from the right; unlike translateCharIndex, two zeros give
     * OFF instead of YELLOW.
     */
    public String translateSystemLed(String Second)
    {
        String ledcolor = null;
        char one = Second.charAt(Second.length() - 3);
        char second = Second.charAt(Second.length() - 4);

        if (one == '1' &&second == '0') {
            ledcolor = "GREEN";
        }
        else if (one == '0' && second == '1') {
            ledcolor = "RED";
        } else {
            ledcolor = "OFF";
        }
    return ledcolor;
    }

    /**
     * Reads the fifth and sixth digits from the right and gives only RED or OFF; strings of five
     * or fewer characters give OFF.
     */
    public String translateBypLed(String opLo)
    {
        String ledColor = "OFF";
        char one =0,two =0;
        if(opLo.length()>5) {
            one = opLo.charAt(opLo.length() - 5);
            two = opLo.charAt(opLo.length() - 6);
            if (one == '0' && two == '1') {
            ledColor = "RED";
             }

        }
        return ledColor;
    }


    /**
     * Same digit pair as translateBypLed with the full color set, but strings of five or fewer
     * characters return null instead of OFF.
     */
    public String translateROLed(String Second)
    {
        String ledcolor = null;
        char one =0,second =0;
        if(Second.length() >5) {
            one = Second.charAt(Second.length() - 5);
            second = Second.charAt(Second.length() - 6);
            if (one == '1' && second == '0') {
                ledcolor = "GREEN";
            } else if (one == '0' && second == '1') {
                ledcolor = "RED";
            } else if (one == '0' && second == '0') {
                ledcolor = "YELLOW";
            } else
                ledcolor = "OFF";
        }

        return ledcolor;
    }

    /**
     * Reads the seventh and eighth digits from the right; strings of seven or fewer characters
     * give OFF.
     */
    public String translateROBLed(String bits)
    {
       String ledcolor = "OFF";
       if(bits.length()>7){
       char one = bits.charAt(bits.length() - 7);
       char second = bits.charAt(bits.length() - 8);

       if (one == '1' && second == '0') {
            ledcolor = "GREEN";
        }
        else if (one == '0' && second == '1') {
            ledcolor = "RED";
        } else if (one == '0' && second == '0') {
            ledcolor = "YELLOW";
        }
        else
            ledcolor = "OFF";
       }
        return ledcolor;

    }

    /**
     * Reads the seventh digit from the right, the same digit translateROBLed reads first.
     */
    public String translateMinorLed(String bits)
    {
        String color = "OFF";
         if(bits.length()>6){
        char major = bits.charAt(bits.length() -7);

        if (major == '1')
            color = "YELLOW";
        else
            color = "OFF";
         }
        return color;
    }
    /**
     * Reads the eighth digit from the right, the leftmost of a padded byte.
     */
    public String translateMajorLed(String bits)
        {
            String color = "OFF";
            if(bits.length() >7) {
             char major = bits.charAt(bits.length() - 8);

            if (major == '1')
                color = "ORANGE";
            else
                color = "OFF";
            }
            return color;
        }

     /**
      * RED when the seventh digit from the right is 0. Input "0" is widened to eight zeros and
      * gives RED, while any other input of seven or fewer characters gives OFF.
      */
     public String translateCriticalLed(String bits)
     {
         String color = "OFF";
         String BITS = "000";
         if(bits.equals("0")){
              BITS = "000"+"0000"+bits;
         }
         else
         BITS = bits;
         if(BITS.length() > 7)
         {
            char major = BITS.charAt(BITS.length() - 7);
         if (major == '0')
             color = "RED";
         else
             color = "OFF";
         }
         return color;
     }

    /**
     * Reads the third digit from the right, the same digit translateSystemLed reads first; strings
     * shorter than three characters throw.
     */
    public String translateACOLed(String bits)
    {
        String color = "OFF";
        char major = bits.charAt(bits.length() -3);

        if (major == '1')
            color = "GREEN";
        else
            color = "OFF";

        return color;
    }

    /**
     * The two hex strings are joined before parsing, so "01" and "00" give 0x0100 and OFF, while
     * "00" and "FF" give RED because bit 0x0100 is clear.
     */
    public String translateresult(String CPU_HI,String CPU_LOW)
    {
        String CRT_BIT =CPU_HI + CPU_LOW;

        int DecValue = Integer.parseInt(CRT_BIT.trim(),16);
        int value =DecValue & 0x0100;
        String color = "OFF";
        if(value == 0){
            color ="RED";
        }
        else
            color = "OFF";

        return color;
    }

    /**
     * Rounds to one decimal with Math.rint, which rounds halves to even; "1000" gives 304.8, and
     * non-numeric text throws NumberFormatException.
     */
    public String convFeetToMtr(String strElev)
    {
        double feet = Double.parseDouble(strElev);
        double meters = feet * 0.3048;
        double rnd  = Math.rint(meters*10.0)/10.0;
        strElev     = Double.toString(rnd);

        return strElev;
    }






} // end class
