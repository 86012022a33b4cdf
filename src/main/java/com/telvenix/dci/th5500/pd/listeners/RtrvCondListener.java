package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.Timer;

/**
 * Listener for Condition commands.
 *
 */
public class RtrvCondListener extends TLListener {

  /**
   * Creates RtrvCondListener listener for rtrv commands.
   *
   * @param atl1Cmd
   *            IStringMessage the command message.
   * @param apdr
   *            IPDRouter who to communicate with.
   */
  public RtrvCondListener(IStringMessage atl1Cmd, IPDRouter apdr) {
    listName = "RtrvCondListener";
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    // A fixed 150000 ms is used here and the inherited timeout is ignored.
    timer = new Timer(1000 * 150, this); // up to 2 1/2 min.
    timer.setRepeats(false);
    retryAttempts = 1; // allow only one retry
  }

  /**
   * Tests if the the response is for this command. Figures out if this message
   * should invole the controller or not.
   *
   * @param atl1rsp
   *            IStringMessage response.
   * @return boolean true if we should invoke the contoller.
   */
  @Override
  public boolean processResponse(IStringMessage atl1rsp) {
    // Autonomous REPT traffic under another CTAG counts as activity and extends the wait for our
    // reply.
    if (atl1rsp.getString("Status").equals("REPT")) { // restart this unless it is our same ctag
      if (!atl1rsp.getString("CTAG").equals(this_ctag)) {
        timer.restart(); // if this is REPT, restart timer
      }
    }
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP")
            || atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
            || atl1rsp.getString("Status").equalsIgnoreCase("REPT")) {
        timer.restart();
        return false;
      }
      // The application time is set from the reply's Date and Time before the status is checked,
      // so failed replies set it too. Any exception is swallowed so the reply is still stored and
      // forwarded.
      try {
        setTime(atl1rsp.getString("Date"), atl1rsp.getString("Time"));
      } catch (Exception e) {
        // missing or malformed date or time is ignored
      }
      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        DCILog.warning("RtrvCondListener::processResponse", "CommandFailure", tl1Command, atl1rsp
              .getString("Status"), atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
      }
      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
      networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp); // save in Network Element first
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

  /**
   * Overrides this function to check for correct ID.
   *
   * @param e
   *            ActionEvent timer event.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    if (pdRouter.isConnectionOpen()) {
      // Acts only while the connection is open and is the one this listener was created on. A
      // connNumber of 0 matches any connection.
      if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
        if (retryAttempts > 0) { // retry by registering again
          ConnectionStateContext.getConnectionStateContext().unregister(this);
          ConnectionStateContext.getConnectionStateContext().register(this);
        } else {
          DCILog.error("RtrvCondListener::actionPerformed", "NoResponse", tl1Command, null, null);
          ConnectionStateContext.getConnectionStateContext().unregister(this);
        }
        // retryAttempts starts at 1. The first timeout re-registers and the second logs NoResponse
        // and unregisters.
        retryAttempts--;
      }
    }
  }

  /**
   * Reformat the command to be sent over telnet.
   *
   * @return String tl1 command in correct format.
   */
  @Override
  public String getTLCommand() {
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    String s = tl1Command_Message.getString("Parm1");
    // Gives "Command:TID:AID:ctag:Parm1;" when Parm1 is set, and "Command:TID:AID:ctag;" when it
    // is null or empty.
    if (s != null && !s.equals("")) { // parm1 optional
      lsb.append(":");
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(";");
    } else {
      lsb.append(";");
    }
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }

  /**
   * Read and set the application date and time.
   *
   * @param aDate
   *            String aDate is passed in as yyyy-mm-dd.
   * @param aTime
   *            String aTime is passed in as HH:MM:SS.
   */
  private void setTime(String aDate, String aTime) {
    // The date needs three '-'-separated parts and the time at least 8 characters. Otherwise
    // nextToken or substring throws, and processResponse absorbs the exception.
    StringTokenizer dateToken = new StringTokenizer(aDate, "-");
    String year = dateToken.nextToken();
    String month = dateToken.nextToken();
    String day = dateToken.nextToken();
    String hour = aTime.substring(0, 2);
    String minute = aTime.substring(3, 5);
    // The fixed offsets assume two-digit fields at 0, 3 and 6, as in "09:05:30".
    String second = aTime.substring(6, 8);
    // Then, go convert these strings into the format needed.
    String cstr = year;
    // cstr holds whichever field is being parsed. A non-numeric field logs BadDateFormat and
    // leaves the application time unchanged.
    try {
      int year2 = (new Integer(cstr)).intValue();
      // A year shorter than four digits is widened: above 50 maps to the 1900s, and 50 or below to
      // the 2000s. For example, "99" gives 1999, "50" gives 2050 and "07" gives 2007.
      if (year.length() < 4) {
        if (year2 > 50) {
          year2 += 1900;
        } else {
          year2 += 2000;
        }
      }
      cstr = month;
      int month2 = (new Integer(cstr)).intValue();
      cstr = day;
      int day2 = (new Integer(cstr)).intValue();
      cstr = hour;
      int hour2 = (new Integer(cstr)).intValue();
      cstr = minute;
      int minute2 = (new Integer(cstr)).intValue();
      cstr = second;
      int second2 = (new Integer(cstr)).intValue();
      // Finally, save this to the application time.
      ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2, month2, day2, hour2, minute2, second2));
    } catch (NumberFormatException e) {
      // bad date or time format, produce a warning message.
      DCILog.warning("RtrvNETypeListener:setTime", "BadDateFormat", "TimeHub", aDate, aTime);
    }
  }
} // RtrvCondListener
