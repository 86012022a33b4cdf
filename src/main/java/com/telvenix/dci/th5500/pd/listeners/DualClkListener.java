package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.th5500.pd.commands.DualClockCommand;

import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.Timer;

/**
 * Sends one TL1 command, resets the application clock from the Date and Time of its final
 * response, and passes the response Data to the DualClockCommand.
 */
public class DualClkListener extends TLListener
{
  private DualClockCommand cmd;

  public DualClkListener(DualClockCommand dcCmd,IStringMessage tl1Cmd,IPDRouter apdr)
  {
    super();
    cmd = dcCmd;
    listName         = "DualClkListener";
    tl1Command_Message = tl1Cmd;
    pdRouter         = apdr;
    connNumber       = pdRouter.getConnNumber();
    networkElement      = pdRouter.getNetworkElement();
    // One-shot timer of timeout seconds. It is started in getTLCommand, and each intermediate or
    // unrelated REPT response restarts it.
    timer            = new Timer(timeout*1000,this);
    timer.setRepeats(false);
    // With one retry, the first timeout re-registers the listener and the second logs NoResponse
    // and unregisters it.
    retryAttempts = 1;
  }

  //----------------------------------------------------------------
  // processResponse(IStringMessage atl1rsp).  This gets called when TL
  // responses are received by this generic listener. This will only
  // return true if the CTAG of the response matches that of the tl1
  // mesage originally sent.
  //----------------------------------------------------------------
  public boolean processResponse(IStringMessage atl1rsp){

    // An autonomous REPT under another CTAG still shows the link is alive, so the wait for this
    // command's response is extended.
    if (atl1rsp.getString("Status").equals("REPT") &&
         !atl1rsp.getString("CTAG").equals(this_ctag)){
      timer.restart();
    }
    if (atl1rsp.getString("CTAG").equals(this_ctag)){
      timer.stop();
      // IP, RTRV and REPT under this CTAG are intermediate. Returning false keeps the listener
      // registered for the final response.
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP") ||
          atl1rsp.getString("Status").equalsIgnoreCase("RTRV") || atl1rsp.getString("Status").equalsIgnoreCase("REPT"))
      {
        timer.restart();
        return false;
      }else { //  final response or error :
        try {
          // The clock is reset from any final response, failed or not. Any exception thrown while
          // parsing is dropped, so the copying and returnClkAids below still run.
          setTime(atl1rsp.getString("Date"),atl1rsp.getString("Time"));
        }
        catch(Exception e)
        {
        }
        if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){ // final response bad
          DCILog.warning("DualClkListener::processResponse", "CommandFailure",tl1Command,
                            atl1rsp.getString("Status"),
                            atl1rsp.getString("ErrCode"),
                            networkElement.getConnectionName());
        }
        // AID and Command are copied from the sent message so later consumers can match the
        // response to its request.
        atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
        atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
        // Data is handed over even when the status is not COMPLD.
        cmd.returnClkAids(atl1rsp.getString("Data"));
        return true;
      }
    }
    return false;
  }

  //----------------------------------------------------------------
  //  Method to receive the Timer events set by this class.
  //  Any derived classes that wish to act on these periodic
  //  timer events need to override this method.
  //  {@link javax.swing.event.ActionListener}
  //
  //  If the timer has gone off, then one of three events has
  //  occurred:
  //
  //  1) a connection was close without a response and the TL1 Command
  //      queue was being processed
  //  2) a connection was close without a response otherwise
  //  3) a command was not responded to after an appropriate wait period
  //----------------------------------------------------------------
  public void actionPerformed(ActionEvent e) {

    // Timeouts are acted on while the connection is the one the command was sent on. A
    // connNumber of 0 matches any connection.
    if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
      if (retryAttempts > 0){ // Attempt a retry
        ConnectionStateContext.getConnectionStateContext().unregister(this);
        ConnectionStateContext.getConnectionStateContext().register(this);
      }
      else {  // Action notification. No NoAccess processing.
        DCILog.error("DualClkListener::actionPerformed", "NoResponse",tl1Command,
                                                                 null,null);
        ConnectionStateContext.getConnectionStateContext().unregister(this);
      }
      // Reaches -1 after the give-up branch. A later timeout would land in that branch again.
      --retryAttempts;
    }
  }

  //----------------------------------------------------------------
  // getTLCommand returns a TL1 command based on the parameters given
  // to this listener.
  // timer.start() is also called in this listener. This is done because
  // getTLCommand is not generated until the TL1Stack pops it off the
  // top of the queue.
  //----------------------------------------------------------------
  public String getTLCommand() {

    // Builds "Command:TID:AID:ctag;", e.g. "X:T1:A1:42;" for TID T1, AID A1 and CTAG 42.
    StringBuffer lsb = new StringBuffer (tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(";");
    tl1Command = lsb.toString();
    timer.start();
    return tl1Command;
  }

  /**
   * aDate is split on "-" as year-month-day, and aTime is read by fixed positions as HH:MM:SS.
   * "13:45:09" gives hour 13, minute 45, second 9. Fewer than three date parts or a time shorter
   * than 8 characters throws, and the caller swallows that exception.
   */
  private void setTime(final String aDate,final String aTime)
  {
    final StringTokenizer dateToken = new StringTokenizer(aDate,"-");
    String year = dateToken.nextToken();
    String month = dateToken.nextToken();
    String day = dateToken.nextToken();

    String hour = aTime.substring(0,2);
    String minute = aTime.substring(3, 5);
    String second = aTime.substring(6, 8);
    try{
      String cstr = year;
      Integer year1 = new Integer(cstr);
      int year2 = year1.intValue();

      // Two-digit years above 50 map to 19xx, others to 20xx: "98" gives 1998, "50" gives 2050,
      // "07" gives 2007. Four-digit years are used as given.
      if (year.length() < 4){
        if (year2 > 50){
          year2 += 1900;
        }else{
          year2 += 2000;
        }
      }
      cstr = month;
      Integer month1 = new Integer(cstr);
      int month2 = month1.intValue();
      cstr = day;
      Integer day1 = new Integer(cstr);
      int day2 = day1.intValue();
      cstr = hour;
      Integer hour1 = new Integer(cstr);
      int hour2 = hour1.intValue();
      cstr = minute;
      Integer minute1 = new Integer(cstr);
      int minute2 = minute1.intValue();
      cstr = second;
      Integer second1 = new Integer(cstr);
      int second2 = second1.intValue();

      ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2,month2,day2,hour2,minute2,second2)); // Reset the Time Hub
    }catch(NumberFormatException e){
      // A non-numeric field logs BadDateFormat and leaves the clock unchanged.
      DCILog.warning("DualClkListener:setTime", "BadDateFormat","TimeHub",aDate,aTime);
    }
  }
}
