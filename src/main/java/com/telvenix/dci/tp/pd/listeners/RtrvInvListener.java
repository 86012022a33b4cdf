package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 *
 * <p>Title: RtrvInvListener</p>
 *
 * <p>Description: TL1 Listener to listen for results of RTRV-INV.
 *
 */
public class RtrvInvListener extends TLListener {

  /**
   * Constructor
   */
  public RtrvInvListener(IStringMessage tl1Cmd, IPDRouter router) {
    listName = "RtrvInvListener";
    tl1Command_Message = tl1Cmd;
    pdRouter = router;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    timer = new Timer(timeout*1000, this);
    timer.setRepeats(false);
  }

  /**
   * Processes a response message and passes it back to the test program
    (for this and all ACs).
   * @param tl1Rsp IStringMessage
   * @return boolean
   */
  public boolean processResponse(IStringMessage tl1Rsp) {
    if (tl1Rsp.getString("CTAG").equals(this_ctag)) {

      timer.stop();

      // IP is an interim reply. The timeout restarts and false keeps this listener waiting for the
      // final one.
      if (tl1Rsp.getString("Status").equalsIgnoreCase("IP")) {
        timer.restart();
        return false;
      }
      else if (!tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
          //might have to fix this to check for the invalid command code message
          String aid = tl1Command_Message.getString("AID");
          String addr = null;

          // The log names the connection when the AID is "ALL" or empty, and otherwise names the
          // AID itself.
          if( aid.equalsIgnoreCase( "ALL" ) )
          {
              addr = networkElement.getConnectionName();
          }
          else if( aid.equals( "" ) )
          {
             addr = networkElement.getConnectionName();
          }
          else {
             addr = aid;
          }

          DCILog.warning(
       "RtrvInvListener::processResponse", "CommandFailure",
             tl1Command, tl1Rsp.getString("Status"),
             tl1Rsp.getString("ErrCode"), addr);
      }
      // Failed replies reach here too. The config data under this Command is overwritten with
      // whatever final reply arrived.
      tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
      tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));
      //also sets the response in Config Data
      networkElement.setConfigData(
      tl1Command_Message.getString("Command"),tl1Rsp);

      //also returns the response to the AC
      notifyACWithResponse(tl1Rsp);
      return true;
    }
    return false;
  }

  /**
   * Called when this listener's timer fires
   */
  public void actionPerformed(ActionEvent e) {
    // Timeouts are acted on only if the connection is open and unchanged since construction, or
    // connNumber is 0.
    if (pdRouter.isConnectionOpen()) {
      if ( (connNumber == 0) || ( (pdRouter.getConnNumber() == connNumber)) ) {
        // With retries left, the listener re-registers. At 0 it stores "FAIL" and unregisters. The
        // count drops each time, so a start of 3 means three retries.
        if (retryAttempts > 0) {  //check if still have retries left and if connected
          ConnectionStateContext.getConnectionStateContext().register(this);
        }
        else {  //out of retries: report no response
          DCILog.error("TLListener::actionPerformed",
                       "NoResponse", tl1Command, null, null);
          networkElement.setConfigData("FAIL", tl1Command_Message);
                      ConnectionStateContext.getConnectionStateContext().unregister(this);
        }
        retryAttempts--;
      }
    }
  }

  /**
   * Constructs the TL1 command
   * @return String
   */
  public String getTLCommand() {
    // Command "RTRV-INV", TID "T1", AID "ALL" and CTAG "5" give "RTRV-INV:T1:ALL:5;".
    StringBuffer lsb = new StringBuffer( tl1Command_Message.getString("Command") );
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(";");

    tl1Command = lsb.toString();

    //also notifies the ACs
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }
}
