/*
 * Sends a retrieve command for the network element and resets the application clock from the date
 * and time in the reply. The send and receive path matches the configuration retrieve.
 * getTLCommand builds Command:TID:AID:CTAG; and starts the ten-second one-shot timer.
 * processResponse claims the reply with the matching CTAG and files it as configuration data under
 * the command name. On expiry, actionPerformed retries once before filing the command message
 * under "FAIL".
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;

public class RtrvNETypeListener
  extends TLListener
{
  /* Constructor. */
  public RtrvNETypeListener (IStringMessage tl1Cmd,
                             IPDRouter apdr)
  {
    listName             = "RtrvNETypeListener";
    tl1Command_Message   = tl1Cmd;
    pdRouter           = apdr;
    connNumber           = pdRouter.getConnNumber();
    networkElement       = pdRouter.getNetworkElement();
    timeout              = 10;
    retryAttempts        = 1;
    timer                = new javax.swing.Timer(timeout*1000, this);
    timer.setRepeats(false);
  }

/*
   Receive TL1 Response Message.
*/

  public boolean processResponse (IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();

      // The clock is reset before the status is checked, so a failed reply still updates the
      // application time from its Date and Time fields.
      setTime(atl1rsp.getString("Date"), atl1rsp.getString("Time"));

      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        DCILog.warning("RtrvNETypeListener::processResponse",
              "CommandFailure",
              tl1Command,
              atl1rsp.getString("Status"),
              atl1rsp.getString("ErrCode"),
              networkElement.getConnectionName());
      }

      // Tagging the reply with AID and Command identifies the request in the stored configuration
      // data, on success and on failure alike.
      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));

      // Store results in configuration data object.
      networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);

      notifyACWithResponse(atl1rsp);
      return true;
    }

    return false;
  }


/*
   Timer expired, retry while attempts remain.
*/

  /**
   * The <code>actionPerformed</code> method implements the
   * <code>java.awt.ActionListener</code> interface and handles
   * the response timeout of the command.
   *
   * @param e an <code>ActionEvent</code> value
   */
  // Implementation of java.awt.event.ActionListener interface
  public void actionPerformed (ActionEvent e)
  {
    // An expiry is ignored when the connection is closed, or, for a nonzero connNumber, when the
    // router has since moved to a different connection number.
    if (!pdRouter.isConnectionOpen()) return;

    if (connNumber != 0) {
      if (pdRouter.getConnNumber() != connNumber) return;
    }

    if (retryAttempts > 0) {
      ConnectionStateContext.getConnectionStateContext().register(this);
    }
    else {
      DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);

      // Store results in configuration data object.
      networkElement.setConfigData("FAIL", tl1Command_Message);

      ConnectionStateContext.getConnectionStateContext().unregister(this);
    }

    // Starting at 1, the first counted expiry registers a retry; the next one logs NoResponse,
    // files FAIL under the configuration data and unregisters the listener.
    retryAttempts--;
  }



/*
  Build TL1 commmand from IStringMessage object.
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

    // The built text is kept in tl1Command so the failure warning and the NoResponse error can
    // report it.
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();

    return tl1Command;
  }

  // Reset the application time from the NE date (YY-MM-DD) and time (HH:MM:SS).
  private void setTime (final String aDate, final String aTime)
  {
    // Fields are cut at fixed positions, characters 0-1, 3-4 and 6-7, so the separator characters
    // at positions 2 and 5 are skipped without being checked.
    String year = aDate.substring(0,2);
    String month = aDate.substring(3,5);
    String day = aDate.substring(6,8);
    String hour = aTime.substring(0,2);
    String minute = aTime.substring(3,5);
    String second = aTime.substring(6,8);

    String cstr = year;
    try {
        Integer year1 = Integer.valueOf(cstr);
        int year2 = year1.intValue();
        // The two-digit year is offset by 2000, so a year field of nn yields 20nn.
        year2 += 2000;
        cstr = month;
        Integer month1 = Integer.valueOf(cstr);
        int month2 = month1.intValue();
        cstr = day;
        Integer day1 = Integer.valueOf(cstr);
        int day2 = day1.intValue();
        cstr = hour;
        Integer hour1 = Integer.valueOf(cstr);
        int hour2 = hour1.intValue();
        cstr = minute;
        Integer minute1 = Integer.valueOf(cstr);
        int minute2 = minute1.intValue();
        cstr = second;
        Integer second1 = Integer.valueOf(cstr);
        int second2 = second1.intValue();
        // All six fields are parsed before the reset. A single non-numeric field therefore leaves
        // the application time unchanged and only logs a BadDateFormat warning with the raw date
        // and time strings.
        ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2, month2, day2,
                                                 hour2, minute2, second2));
    } catch (NumberFormatException e) {
        DCILog.warning("RtrvNETypeListener:setTime","BadDateFormat","PRR10",aDate,aTime);
    }

  }

}
