package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * A Server Listener for issuing a KEY=VALUE command to the TID.
 */
public class DisListener extends TLListener {


  // Constructor
  public DisListener(IStringMessage atl1Cmd, IPDRouter apdr) {

    // Set our parent settings
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;

    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();

    // Set up a timer for determining whether we have stopped responding
    timer = new Timer(2500*60,this);
    // This wait is fixed at 2500 × 60 = 150000 ms, which is 2.5 minutes, and does not use the
    // timeout field.
    timer.setRepeats(false);
  }

  // Hook to let listeners respond to responses from the TID
  public boolean processResponse(IStringMessage atl1rsp) {

    // Is this the right response
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {

      // Stop the timer
      timer.stop();

      // Has the processing started
      if(atl1rsp.getString("Status").equalsIgnoreCase("IP"))
      {
        // Start the timer again
        timer.restart();

        // Break out
        return false;
      }
      // Carryon
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        // Completion consumes the response.
        return true;
      } else {
    	  String aid = tl1Command_Message.getString("AID");
          String addr = null;
          if(aid.equalsIgnoreCase("ALL")){
            addr = networkElement.getConnectionName();
          }else if(aid.equals("")){
            addr = networkElement.getConnectionName();
          }else{
            addr = aid;
          }
        DCILog.warning(
          "SetListener::processResponse",
          "CommandFailure",
          tl1Command,
          atl1rsp.getString("Status"),
          atl1rsp.getString("ErrCode"));

        // A failure also consumes the response after it is logged.
        return true;
      }
    } else {
      return false;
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
    // The command ends with three colons and then KEY=VALUE. For example, "ED-X", "TH", "ALL",
    // CTAG 5, KEY "MODE" and VALUE "ON" give "ED-X:TH:ALL:5:::MODE=ON;".
    lsb.append(":::");
    lsb.append(tl1Command_Message.getString("KEY"));
    lsb.append("=");
    lsb.append(tl1Command_Message.getString("VALUE"));
    lsb.append(";");

    // Retrieve the standard TL1 command
    tl1Command = lsb.toString();
    // The timer is armed each time the command is built.
    timer.start();
    return tl1Command;
  }
}
