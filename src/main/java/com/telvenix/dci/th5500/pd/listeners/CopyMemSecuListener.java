package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 * A Server Listener for issuing a copy memory security command to the TID.
 */
public class CopyMemSecuListener extends TLListener {

  // Constructor
  public CopyMemSecuListener(IStringMessage atl1Cmd, IPDRouter apdr) {

    // Set our parent settings
    listName = "CopyMemSecuListener";
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;

    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    setcmd = false;

    // Set up a timer for determining whether we have stopped responding
    timer = new Timer(timeout * 1000,this);
    timer.setRepeats(false);
  }

  /**
   * IP, RTRV and More=TRUE each restart the timer and return false, so the listener stays
   * registered across a multi-part reply. Only the final part is logged and notified.
   */
  public boolean processResponse(IStringMessage atl1rsp) {

    // Is this the right response
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {

      // Stop the timer
      timer.stop();

      // Has the processing started
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {

        // Start the timer again
        timer.restart();

        // Break out
        return false;
      }

      // Is the retrieval still in progress
      if (atl1rsp.getString("Status").equalsIgnoreCase("RTRV")) {

        // Start the timer again
        timer.restart();

        // Break out
        return false;
      }

      // Hold on for the next set
      if (atl1rsp.getString("More").equalsIgnoreCase("TRUE")) {

        // Start the timer again
        timer.restart();

        // Break out
        return false;
      }

      // Carryon
      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        // An AID of "ALL" or empty is logged under the connection name.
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
          "CopyMemSecuListener::processResponse",
          "CommandFailure",
          tl1Command,
          atl1rsp.getString("Status"),
          atl1rsp.getString("ErrCode"),
          addr);
      }

      // Set the data
      atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
      // The request's AID and Command are copied onto the response so the notified party can tell
      // which command it answers.
      atl1rsp.setString("Command",tl1Command_Message.getString("Command"));

      // Allow a single notification to occur with the response
      notifyACWithResponse(atl1rsp);
      // The response is consumed whatever the final status.
      return true;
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

    String s = tl1Command_Message.getString("Parm1");

    // A null or empty Parm1 gives "CMD:TID:AID:CTAG;". Otherwise the result is
    // "CMD:TID:AID:CTAG::P1;".
    if ((s != null) && (!s.equals(""))) {
      lsb.append("::");
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(";");
    } else {
      lsb.append(";");
    }

    // Retrieve the standard TL1 command
    tl1Command = lsb.toString();

    // Notify any interested parties
    notifyACWithCommand(tl1Command);
    // The timer is armed each time the command is built.
    timer.start();
    return tl1Command;
  }

}
