/*
 * Shared helpers for one TL1 device connection: issuing retrieve commands, parsing autonomous
 * event reports, translating TL1 codes to display words and comparing firmware versions. Retrieve
 * commands are dropped unless the router's connection is open and IocFirmwareDownload is not TRUE.
 * RTRV-CRAFT requests pass through class-wide static state. While one is marked active, a new one
 * becomes the single queued listener; setRtrvCraftActive(false) then registers it and marks the
 * flag active again. The connection context is static and reset by every constructor, so all
 * instances share it.
 */
package com.telvenix.dci.tp.pd.utility;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tp.pd.listeners.RtrvListener;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.HashMap;
import java.util.StringTokenizer;

public class CommonUtils implements ITIMEPROVIDER
{
  /**
   * Maps a command name to the time in milliseconds it was marked active; shared by all instances
   * and read by isCommandActive against a 5 second window.
   */
  private static HashMap activeCommands = new HashMap();
  private IPDRouter pdRouter = null;
  private static IConnectionContext connectionContext = null;
  /**
   * Checked by issueRtrvCommand before it registers a RTRV-CRAFT; it is changed only through
   * setRtrvCraftActive.
   */
  private static boolean rtrvCraftActive = false;
  /**
   * Holds only the latest waiting listener, so a second deferred RTRV-CRAFT replaces the first
   * rather than joining it.
   */
  private static ITLListener queuedCommand = null;
  private static int queueCount = 0;

  /**
   * Indexes into the eight-slot array returned by parseEvent, in the field order of an event line.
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
   * Constructor
   */
  public CommonUtils(IPDRouter arouter)
  {
    pdRouter = arouter;
    // Both constructors refresh the static context, so it is non-null once any instance exists.
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /**
   * Constructor
   */
  public CommonUtils()
  {
    pdRouter = null;
    connectionContext = ConnectionStateContext.getConnectionStateContext();
  }

  /**
  * Used to indicate if std RTRV-CRAFT is active
  * @param isActive - indicating if RTRV-CRAFT is active
  */
  public static synchronized void setRtrvCraftActive(boolean isActive)
  {
    rtrvCraftActive = isActive;

    // Releasing the flag hands over to the queued RTRV-CRAFT: it is registered, the flag returns
    // to true for that command and the queue is emptied. The null check covers a release that
    // comes before any instance was built.
    if(!isActive && queuedCommand != null)
    {
      if(connectionContext == null)
      {
        connectionContext = ConnectionStateContext.getConnectionStateContext();
      }

      connectionContext.register(queuedCommand);
      rtrvCraftActive = true ;
      queueCount = 0;
      queuedCommand = null;
    }
  }
  public static synchronized void setQueuedCommand(ITLListener cmd)
  {
    queuedCommand = cmd;
  }
  /**
  * Used to indicate if std RTRV-CRAFT is active
  * @return boolean indicating if RTRV-CRAFT is active
  */
  public static synchronized boolean isRtrvCraftActive()
  {
    return rtrvCraftActive;
  }
  /**
  * Issue a retrieve command for a parameter
  * @param acmd - retrieve command name
  * @param aaid - AID of parameter to be retrieved
  */
  public void issueRtrvCommand(String acmd, String aaid)
  {
    String iocDwnld = pdRouter.getConnectionInfo().getString("IocFirmwareDownload");

    // The download flag is compared ignoring case. While the connection is closed or the download
    // is TRUE, the request is dropped without notice.
    if(pdRouter.isConnectionOpen() && !iocDwnld.equalsIgnoreCase("TRUE"))
    {
      String tid = pdRouter.getTid();
      IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
      lmsg.setString("Command", acmd);
      lmsg.setString("TID", tid);
      lmsg.setString("AID", aaid);
      ITLListener llistener = new RtrvListener(lmsg, pdRouter);
      // Only RTRV-CRAFT is held back while another is active. queueCount just counts the deferrals
      // since the last release.
      if(acmd.equals("RTRV-CRAFT") && isRtrvCraftActive())
      {
        queueCount++;
        setQueuedCommand(llistener);
      }
      else
      {
        connectionContext.register(llistener);
      }
    }
  }
  /**
  * Issue a retrieve command for a parameter
  * @param acmd - retrieve command name
  * @param aaid - AID of parameter to be retrieved
  * @param keyword - value sent as the first parameter of the command
  */
  public void issueRtrvCommandWithKeyword(String acmd, String aaid, String keyword)
  {
    String iocDwnld = pdRouter.getConnectionInfo().getString("IocFirmwareDownload");

    if(pdRouter.isConnectionOpen() && !iocDwnld.equalsIgnoreCase("TRUE"))
    {
      String tid = pdRouter.getTid();
      IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
      lmsg.setString("Command", acmd);
      lmsg.setString("TID", tid);
      lmsg.setString("AID", aaid);
      // The keyword travels as Parm1, and this path never defers RTRV-CRAFT, unlike
      // issueRtrvCommand.
      lmsg.setString("Parm1", keyword);
      ITLListener llistener = new RtrvListener(lmsg, pdRouter);
      connectionContext.register(llistener);
    }
  }
  /**
  * Issue a retrieve command for a parameter through the network element
  * @param acmd - retrieve command name
  * @param aaid - AID of parameter to be retrieved
  */
  public void issueDelayedRtrvCommand(String acmd, String aaid)
  {
    String iocDwnld = pdRouter.getConnectionInfo().getString("IocFirmwareDownload");

    if(pdRouter.isConnectionOpen() && !iocDwnld.equalsIgnoreCase("TRUE"))
    {
      String tid = pdRouter.getTid();
      IStringMessage lmsg = MessagePool.getStringMessage("TL1CommandMessage");
      lmsg.setString("Command", acmd);
      lmsg.setString("TID", tid);
      lmsg.setString("AID", aaid);
      // The message goes to the network element's processCommand instead of a listener registered
      // here, so response handling is left to that element.
      pdRouter.getNetworkElement().processCommand(lmsg);
    }
  }
  /**
  * @exclude Records the time at which a command was made active.
  * @param acmd - command name
  */
  private synchronized void setActiveCommand(String acmd)
  {
    long currentTime = System.currentTimeMillis();
    Long ct = new Long(currentTime);
    activeCommands.put(acmd ,ct);
  }
  /**
  * @exclude Indicates if a command was made active within the last 5 seconds.
  */
  private synchronized boolean isCommandActive(String acmd)
  {
    boolean active = false;
    long currentTime = System.currentTimeMillis();
    Long setTime = (Long) activeCommands.get(acmd);
    if (setTime == null)
    {
        active = false;
    }
    else
    {
      long st = setTime.longValue();
      // Active means set no more than 5000 ms ago. Set at 10000, a command counts as active up to
      // 15000 and inactive from 15001; an unknown command is inactive.
      if(currentTime > (st + 5000L))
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
   * Returns the zero-based index-th token, with runs of delimiters acting as one split as in
   * StringTokenizer. Index 1 of "a::b:c" with ":" gives "b"; an index past the end or a negative
   * index gives "".
   */
  public String getToken(int index, String theString, String delimiters)
  {
    String result        = "";
    StringTokenizer st   = new StringTokenizer(theString, delimiters);
    int count = 0;

    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if(count == index && token != null)
      {
          result = token;
          break;
      }
      count++;
    }

    return result;
  }

  /**
   * Reads only the first line of Data, split on colons and commas, into the EVT_ slots. Tokens
   * after the seventh are rejoined with line.currentDelimiter(), so a description containing those
   * characters stays whole, and escaped quotes are stripped. With no lines every slot stays null.
   */
  public String[] parseEvent(IStringMessage rspmsg)
  {
    String[] parsedStrings = new String[8];
    String condstr = "";

    ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
    if(lrsp.hasMoreLines())
    {
      ResponseData line = new ResponseData(lrsp.getLine(), ":,");
      parsedStrings[EVT_AID]         = line.nextToken();
      parsedStrings[EVT_AID_TYPE]    = line.nextToken();
      parsedStrings[EVT_NTFN_CODE]   = line.nextToken();
      parsedStrings[EVT_COND_TYPE]   = line.nextToken();
      parsedStrings[EVT_SRV_AFFECT]  = line.nextToken();
      parsedStrings[EVT_DATE]        = line.nextToken();
      parsedStrings[EVT_TIME]        = line.nextToken();
      condstr = line.nextToken();

      //handle special case where there are delimiters inside the string
      while(line.hasMoreTokens())
      {
        condstr = condstr + line.currentDelimiter() + line.nextToken();
      }

      parsedStrings[EVT_DESC] = removeEscape(condstr);
    }
    return parsedStrings;
  }

  /**
   * Walks every line of Data but returns only the last line's description, or null when there are
   * no lines.
   */
  public String parseEventNotification(IStringMessage rspmsg)
  {
    String aid = null;
    String aidType = null;
    String ntfcncde = null;
    String condtype = null;
    String srveff = null;
    String ocrdat = null;
    String ocrtim = null;
    String condstr = null;
    String wcondstr = null;

    String tid = pdRouter.getTid();

    ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
    while(lrsp.hasMoreLines())
    {
      ResponseData line = new ResponseData(lrsp.getLine(), ":,");
      aid            = line.nextToken();
      aidType        = line.nextToken();
      ntfcncde       = line.nextToken();
      condtype       = line.nextToken();

      // A fourth field of CL, SC or TC shifts the fields by one. That field becomes the service
      // effect and the third becomes the condition type, without an extra read. Tokens IOC-1,
      // EQPT, C1, SC, date, time, text give service effect SC and condition C1.
      if((condtype.equals("CL")) || (condtype.equals("SC")) || (condtype.equals("TC")))
      {
        srveff         = condtype;
        condtype       = ntfcncde;
      }
      else
      {
        srveff         = line.nextToken();
      }
      ocrdat         = line.nextToken();
      ocrtim         = line.nextToken();
      condstr        = line.nextToken();
      //skip past any empty commas and fields
      while(condstr.equals("") && line.hasMoreTokens())
      {
          condstr = line.nextToken();
      }
      wcondstr = removeEscape(condstr);
    }
    return wcondstr;
  }

  /**
   * Returns the last line's condition type, applying the CL/SC/TC shift only on EQPT and T1 lines.
   * The first line with any other AID type stops the scan, and that AID type is returned instead;
   * with no lines the result is null.
   */
  public String getCondType(IStringMessage rspmsg)
  {
    String aid = null;
    String aidType = null;
    String ntfcncde = null;
    String condtype = null;

    String tid = pdRouter.getTid();

    ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
    while(lrsp.hasMoreLines())
    {
      ResponseData line = new ResponseData(lrsp.getLine(), ":,");
      aid            = line.nextToken();
      aidType        = line.nextToken();
      ntfcncde       = line.nextToken();
      condtype       = line.nextToken();
      if(aidType.equals("EQPT") || aidType.equals("T1"))
      {
        if((condtype.equals("CL")) || (condtype.equals("SC")) || (condtype.equals("TC")))
        {
          condtype  = ntfcncde;
          ntfcncde  = "";
        }
      }
      else
      {
          return aidType;
      }
    }
    return condtype;
  }
  /**
   * Returns the raw third field of the last line, without the CL/SC/TC shift; the result is null
   * when Data has no lines.
   */
  public String getNtfcnCode(IStringMessage rspmsg)
  {
    String aid = null;
    String aidType = null;
    String ntfcncde = null;
    String condtype = null;

    String tid = pdRouter.getTid();

    ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
    while(lrsp.hasMoreLines())
    {
      ResponseData line = new ResponseData(lrsp.getLine(), ":,");
      aid            = line.nextToken();
      aidType        = line.nextToken();
      ntfcncde       = line.nextToken();
      condtype       = line.nextToken();
    }
    return ntfcncde;
  }

  /**
   * Strips a leading backslash-quote pair and the trailing one, but only when both are present;
   * backslash, quote, abc, backslash, quote becomes abc. With only the leading pair, the original
   * string is returned unchanged.
   */
  public String removeEscape(String astr)
  {
    StringBuffer sb1 = new StringBuffer(astr);
    StringBuffer sb2 = null;
    StringBuffer sb3 = null;

    if(astr.startsWith("\\\""))
    {
      sb2 = sb1.replace(0,2, "");
      if(astr.endsWith("\\\""))
      {
        sb3 = sb2.replace(sb2.length()-2, sb2.length(), "");
        return sb3.toString();
      }
    }
    else
    {
      return astr;
    }
    return astr;
  }

  /**
   * Accepts only AIDs beginning with IOC, IMC or GPS; the test is case-sensitive.
   */
  public boolean validAid(String astr)
  {
    if(astr.startsWith("IOC"))
    {
      return true;
    }
    if(astr.startsWith("IMC"))
    {
      return true;
    }
    if(astr.startsWith("GPS"))
    {
      return true;
    }
    return false;
  }

  /**
   * Accepts both two-letter and three-letter severity spellings in any case, so mj and MAJ both
   * give MAJOR. CL maps to OK and SA/NSA to YES/NO; unknown codes pass through, and null stays
   * null.
   */
  public String translateAlarm(String orig)
  {
    if(orig == null)
    {
      return null;
    }
    if(orig.equalsIgnoreCase("CR"))
    {
      return "CRITICAL";
    }
    if(orig.equalsIgnoreCase("MJ"))
    {
      return "MAJOR";
    }
    if(orig.equalsIgnoreCase("MN"))
    {
      return "MINOR";
    }
    if(orig.equalsIgnoreCase("CL"))
    {
      return "OK";
    }
    if(orig.equalsIgnoreCase("IG"))
    {
      return "IGNORE";
    }
    if(orig.equalsIgnoreCase("RE"))
    {
      return "REPORT";
    }
    if(orig.equalsIgnoreCase("SA"))
    {
      return "YES";
    }
    if(orig.equalsIgnoreCase("NSA"))
    {
      return "NO";
    }
    if(orig.equalsIgnoreCase("CRT"))
    {
      return "CRITICAL";
    }
    if(orig.equalsIgnoreCase("MAJ"))
    {
      return "MAJOR";
    }
    if(orig.equalsIgnoreCase("MIN"))
    {
      return "MINOR";
    }
    if(orig.equalsIgnoreCase("RPT"))
    {
      return "REPORT";
    }
    if(orig.equalsIgnoreCase("IGN"))
    {
      return "IGNORE";
    }
    return orig;
  }

  public String translateState(String orig)
  {
    if(orig == null)
    {
      return null;
    }
    if(orig.equalsIgnoreCase("ENA"))
    {
      return "ENABLED";
    }
    if(orig.equalsIgnoreCase("DIS"))
    {
      return "DISABLED";
    }
    if(orig.equalsIgnoreCase("BYP"))
    {
      return "BYPASS";
    }
    if(orig.equalsIgnoreCase("FLT"))
    {
      return "FAULTED";
    }
    return orig;
  }

  /**
   * ENA, OK and FLT give YES and DIS gives NO, ignoring case; anything else passes through
   * unchanged.
   */
  public String translateYesNo(String orig)
  {
    if(orig == null)
    {
      return null;
    }
    if(orig.equalsIgnoreCase("ENA"))
    {
      return "YES";
    }
    if(orig.equalsIgnoreCase("DIS"))
    {
      return "NO";
    }
    if(orig.equalsIgnoreCase("OK"))
    {
      return "YES";
    }
    if(orig.equalsIgnoreCase("FLT"))
    {
      return "YES";
    }
    return orig;
  }

  /**
   * Pads with leading zeros to at least fill digits, using a pattern of fill zeros. (7, 3) gives
   * 007, while (1234, 3) gives 1234 because longer numbers are not cut.
   */
  public static String formatNumber(int number, int fill)
  {
    DecimalFormat df;
    StringBuffer numberStr = new StringBuffer();
    StringBuffer formatStr = new StringBuffer();
    for(int i = 0; i < fill; i++)
    {
      formatStr.append("0");
    }
    df = new DecimalFormat(formatStr.toString());
    df.format(number, numberStr, new FieldPosition(0));
    return numberStr.toString();
  }


/**
 * @exclude Translate level from integer to string representation
 * @param level to be translated ("1"-"3")
 * @returns String representing value: "USER", "ADMIN", "SECURITY", or "" otherwise
 */
  public static String translateLevel(String level)
  {
    // Matches are exact, so " 1" or "01" give an empty string, and a null level throws
    // NullPointerException.
    String resultStr = "";
    if(level.equals("1"))
    {
      resultStr = "USER";
    }
    else if(level.equals("2"))
    {
      resultStr = "ADMIN";
    }
    else if(level.equals("3"))
    {
      resultStr = "SECURITY";
    }
    return resultStr;
  }

/**
 * @exclude Translate alarm severity to a numeric value
 * @param orig severity code: "CR", "MJ", "MN"
 * @returns 4, 3, 2 respectively, or 0 otherwise
 */
  public int translateAlarmToNum(String orig)
  {
    // Only the two-letter codes are recognised, so CRT or MAJ give 0, unlike in translateAlarm.
    if(orig == null)
    {
      return 0;
    }
    if(orig.equalsIgnoreCase("CR"))
    {
      return 4;
    }
    if(orig.equalsIgnoreCase("MJ"))
    {
      return 3;
    }
    if(orig.equalsIgnoreCase("MN"))
    {
      return 2;
    }
    return 0;
  }

  /**
   * Compares only the first two dot-separated numbers, major first. 2.10 against 2.9 gives true
   * because 10 >= 9, and 1.9 against 2.0 gives false. A third part is ignored; a version without a
   * dot or with non-numeric parts throws.
   */
  public static boolean isFirmwareGE(String fw1, String fw2)
  {
    StringTokenizer revTokens1 = new StringTokenizer(fw1, ".");
    StringTokenizer revTokens2 = new StringTokenizer(fw2, ".");
    int majorVer1 = Integer.parseInt(revTokens1.nextToken());
    int minorVer1 = Integer.parseInt(revTokens1.nextToken());

    int majorVer2 = Integer.parseInt(revTokens2.nextToken());
    int minorVer2 = Integer.parseInt(revTokens2.nextToken());

    if ((majorVer1 == majorVer2 && minorVer1 >= minorVer2)||
        (majorVer1 > majorVer2))
      return true;
    else
      return false;
  }

  public String doRetimerModuleAidCheck(String strAid, String strRespAid)
  {
    //Set the inventory AID from software version AID (RTM-A)
    String strRemAid = null;
    
    // A response AID is used only when it is shorter than 5 characters, starts with RTM
    // (case-sensitive) and equals, ignoring case, the part of strAid before the first hyphen.
    // strAid RTM-2 with response RTM gives RTM, while a response of RTM-A leaves strAid unchanged.
    if(strRespAid.length() < 5)
    {
      if(strRespAid.startsWith("RTM"))
      {
        StringTokenizer st = new StringTokenizer(strAid, "-");
        strRemAid = st.nextToken();
        if(strRespAid.equalsIgnoreCase(strRemAid))
          strAid = strRespAid;
      }
    }
    strRemAid = null;
    strRespAid = null;
    return strAid;
  }
}
