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
 * A Server Listener for issuing a retrieve command to the TID, storing the
 * response as configuration data and setting the time from it.
 */
public class CpuVersionListener extends TLListener {

  // Constructor
  public CpuVersionListener(IStringMessage tl1Cmd, IPDRouter apdr) {

    // Set our parent settings
    listName = "RtrvSyncListener";
    tl1Command_Message = tl1Cmd;
    pdRouter = apdr;

    // This records the connection number so a later timeout can tell whether the router has moved
    // to another connection.
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();

    // Set up a timer for determining whether we have stopped responding
    timer = new Timer(timeout * 1000,this);
    timer.setRepeats(false);
    // There is one retry. The first timeout re-registers the listener, and the second logs
    // NoResponse and unregisters it. Timeouts are ignored while the connection is closed, or when
    // the router's connection number has changed and this listener was not on connection 0.
    retryAttempts = 1;
  }

  /**
   * An EVT CTAG or an IP status from any command also restarts the timer and leaves the message
   * unconsumed.
   */
  public boolean processResponse(IStringMessage atl1rsp) {

    /**
     *  Reset the timer with any REPT message that precludes the right response and is
     *  not internal to us
     */
    if (( atl1rsp.getString("Status").equals("REPT")) && (!atl1rsp.getString("CTAG").equals(this_ctag))) {
      // A REPT for another CTAG counts as activity and extends the wait by a full timeout.
      timer.restart();
    }

    // Is this an event or is the processing still in progress
    if ((atl1rsp.getString("CTAG").equalsIgnoreCase("EVT")) || (atl1rsp.getString("Status").equals("IP"))) {

      // Start the timer again
      timer.restart();

      // Break out
      return false;

      // Okay we will process the response
    } else if ((atl1rsp.getString("CTAG").equals(this_ctag)) || (atl1rsp.getString("CTAG").equalsIgnoreCase("EVT"))) {

      // Stop the timer
      timer.stop();

      // Is the retrieval still in progress
      if (atl1rsp.getString("Status").equalsIgnoreCase("RTRV")) {

        // Start the timer again
        timer.restart();

        // Break out
        return false;
      }

      // Set the time on the time hub
      setTime(atl1rsp.getString("Date"),atl1rsp.getString("Time"));

      // Carryon
      atl1rsp.getString("Status").equalsIgnoreCase("COMPLD");

      // Shove data into the temporary database
      atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
      // The data is stored under the request's command name whatever the response status.
      atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
      networkElement.setConfigData(tl1Command_Message.getString("Command"),atl1rsp);

      // The response is consumed.
      return true;
    } else {
      return false;
    }
  }

  /**
   *  Retrieve timed out
   */
  public void actionPerformed(ActionEvent e) {

    // Only act if our connection is still open
    if ((pdRouter.isConnectionOpen()) && (connNumber == 0 || pdRouter.getConnNumber()==connNumber)) {

      // Should we retry the retrieve
      if (retryAttempts > 0) {

        // Unregister the listener
        ConnectionStateContext.getConnectionStateContext().unregister(this);

        // Register the listener
        ConnectionStateContext.getConnectionStateContext().register(this);
      } else {

        // Log the error
        DCILog.error("RtrvSyncListener::actionPerformed","NoResponse",tl1Command,null,null);

        // Unregister the listener
        ConnectionStateContext.getConnectionStateContext().unregister(this);
      }

      // Adjust the number  left
      retryAttempts--;
    }
  }

  /**
  *  Allow listener to change the command
  */
  public String getTLCommand() {

    // Retrieve the command from the TID
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);

    String s = tl1Command_Message.getString("Parm1");

    // Parm1 follows a single ":" here, so "CMD", "TID", "AID", CTAG 3 and Parm1 "P" give
    // "CMD:TID:AID:3:P;".
    if ((s != null) && (!s.equals(""))) {
      lsb.append(":");
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(";");
    } else {
      lsb.append(";");
    }

    // Retrieve the standard TL1 command
    tl1Command = lsb.toString();
    // The timer is armed each time the command is built.
    timer.start();
    return tl1Command;
  }

  /**
   * Only NumberFormatException is caught here. A malformed Date or Time of the wrong shape throws
   * out through processResponse.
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
        // Two-digit years 51 to 99 become 1951 to 1999, and 00 to 50 become 2000 to 2050.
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
      // The application clock follows the device's reported time.
      ApplicationMain.appTime.resetTime(
        TimeUtil.getTime(year2,month2,day2,hour2,minute2,second2));
    } catch (NumberFormatException e) {
      DCILog.warning("RtrvSyncListener:setTime","BadDateFormat","TimeHub",aDate,aTime);
    }
  }
}
