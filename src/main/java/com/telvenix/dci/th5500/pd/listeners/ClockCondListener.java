package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.th5500.pd.commands.FirmwareFileUpload;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.Timer;

/**
 * A Server Listener for issuing a command to retrieve the clock condition
 * from the TID.
 */
public class ClockCondListener extends TLListener {

  /**
   * This receives the response data when the command is RTRV-COND.
   */
  private FirmwareFileUpload cmd;

  // Constructor
  public ClockCondListener(FirmwareFileUpload dcCmd, IStringMessage tl1Cmd, IPDRouter apdr) {

    // Set our parent settings
    cmd = dcCmd;
    listName = "SwitchClkListener";
    tl1Command_Message = tl1Cmd;
    pdRouter = apdr;

    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();

    // Set up a timer for determining whether we have stopped responding
    timer = new Timer(timeout * 1000,this);
    // There is one retry. The first timeout re-registers the listener, and the second logs
    // NoResponse and unregisters it.
    timer.setRepeats(false);
    retryAttempts = 1;
  }

  public boolean processResponse(IStringMessage atl1rsp) {

    /**
     *  Reset the timer with any REPT message that precludes the right response and is
     *  not internal to us
     */

    if (( atl1rsp.getString("Status").equals("REPT")) && 
          (!atl1rsp.getString("CTAG").equals(this_ctag))) {
      // Any REPT for another CTAG counts as activity and pushes the deadline back by a full
      // timeout.
      timer.restart();
    }

    /**
     *  Is this the right response
     */
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {

      // Stop the timer
      timer.stop();

      /**
       *  Is the processing still in progress,
       *  if so restart the timer
       */
      if ((atl1rsp.getString("Status").equalsIgnoreCase("IP")) || 
          (atl1rsp.getString("Status").equalsIgnoreCase("RTRV")) || 
          (atl1rsp.getString("Status").equalsIgnoreCase("REPT"))) {
        // Returning false keeps the listener registered while the command is in progress, and each
        // such status grants another full timeout.
        timer.restart();

        // Break out
        return false;
      }

      /**
       *  Set the time for the Time Hub clock
       */
      try {
        // The clock is set before the status is checked, so even a failed response is used. Any
        // exception from parsing is dropped so the response is still handled.
        setTime(atl1rsp.getString("Date"),atl1rsp.getString("Time"));
      } catch (Exception e) {

      }
      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        DCILog.warning(
          "SwitchClkListener::processResponse",
          "CommandFailure",
          tl1Command,
          atl1rsp.getString("Status"),
          atl1rsp.getString("ErrCode"),networkElement.getConnectionName());
      }
      /**
       *  Shove the data in so that the commands are able to process the data
       *  as well.
       */
      atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
      // The request's AID and Command are copied onto the response so that consumers see which
      // command it answers.
      atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
      /**
       *  Process the data to show the clock status in a readable form
       */
      if ((tl1Command_Message.getString("Command")).equalsIgnoreCase("RTRV-COND")) {
        // Only RTRV-COND data is passed on to the upload command.
        cmd.getClkCondition(atl1rsp.getString("Data"));
      }
      return true;
    } else {
      return false;
    }
  }

  /**
   *  Most probably a connection has died, so re-register our interest
   */
  public void actionPerformed(ActionEvent e) {

    // Only retry for the connection the command went out on
    if (connNumber == 0 || pdRouter.getConnNumber() == connNumber)  {

      // Have we reached our retry limit
      if (retryAttempts > 0) {

        // Remove myself
        ConnectionStateContext.getConnectionStateContext().unregister(this);

        // Register myself again
        ConnectionStateContext.getConnectionStateContext().register(this);
      } else {

        // Broken Line
        DCILog.error("DualClkListener::actionPerformed","NoResponse",tl1Command,null,null);

        // Remove myself
        ConnectionStateContext.getConnectionStateContext().unregister(this);
      }

      // Adjust number left to retry
      retryAttempts--;
    }
  }

  /**
  *  Allow listener to change the command
  */
  public String getTLCommand() {

    // Retrieve the command from the TID
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    // For example, "RTRV-COND", "TH", "ALL" and CTAG 12 give "RTRV-COND:TH:ALL:12;".
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(";");

    // Retrieve the standard TL1 command
    tl1Command = lsb.toString();
    // The timer is started whenever the command is built, so every resend re-arms it.
    timer.start();
    return tl1Command;
  }

  /**
   * Date must be "YY-MM-DD" or "YYYY-MM-DD" and Time must be "HH:MM:SS". Too few date parts or a
   * time shorter than 8 characters throws something other than NumberFormatException, which is not
   * caught here.
   */
  private void setTime(String aDate,String aTime) {
    StringTokenizer dateToken = new StringTokenizer(aDate,"-");
    String year = dateToken.nextToken();
    String month = dateToken.nextToken();
    String day = dateToken.nextToken();

    String hour = aTime.substring(0,2);
    String minute = aTime.substring(3,5);
    String second = aTime.substring(6,8);

    try {
      int year2 = (new Integer(year)).intValue();

      // sometimes the network element sends 2 characters for the date......
      // we must handle that by checking the length of year.
      if(year.length()<4)
      {
        // Two-digit years 51 to 99 map to 1951 to 1999, and 00 to 50 map to 2000 to 2050. For
        // example, "07" becomes 2007.
        if (year2 > 50) {
          year2 = 1900 + year2;
        } else {
          year2 = 2000 + year2;
        }
      }

      int month2 = (new Integer(month)).intValue();
      int day2 = (new Integer(day)).intValue();
      int hour2 = (new Integer(hour)).intValue();
      int minute2 = (new Integer(minute)).intValue();
      int second2 = (new Integer(second)).intValue();
      // The application clock is reset to the device's reported time.
      ApplicationMain.appTime.resetTime(
        TimeUtil.getTime(year2,month2,day2,hour2,minute2,second2));
    } catch (NumberFormatException e) {
      DCILog.warning("DualClkListener:setTime","BadDateFormat","TimeHub",aDate,aTime);
    }
  }
}
