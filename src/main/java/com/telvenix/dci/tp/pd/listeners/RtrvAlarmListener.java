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
 * <p>Title: RtrvAlarmListener</p>
 *
 * <p>Description: TL1 Listener to listen for results of RTRV-ALM-<AID>.
 *
 */
public class RtrvAlarmListener extends TLListener {

  /**
   * Constructor
   */
  public RtrvAlarmListener(IStringMessage tl1Cmd, IPDRouter router) {
    listName = "RtrvAlarmListener";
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

      // IP means in progress. The listener waits again and returns false, so the final reply with
      // this CTAG is still processed.
      if (tl1Rsp.getString("Status").equalsIgnoreCase("IP")) {
        timer.restart();
        return false;
      }
      else {
          // A failed status is only logged. The response is still stored and passed to the ACs
          // below.
          if (!tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
              //might have to fix this to check for the invalid command code message
              String aid = tl1Command_Message.getString("AID");
              String addr = null;

              // For "ALL" or an empty AID, the log names the connection instead of the AID.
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
                 "RtrvAlarmListener::processResponse", "CommandFailure",
                 tl1Command, tl1Rsp.getString("Status"),
                 tl1Rsp.getString("ErrCode"), addr);
          }

          // The request's AID and Command are copied onto the response before it is stored under
          // that Command.
          tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
         tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));
          //also sets the response in Config Data
          networkElement.setConfigData(
            tl1Command_Message.getString("Command"),tl1Rsp);
      }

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
    // A timeout is ignored unless the connection is open and is still the one this listener
    // started on. A connNumber of 0 accepts any connection.
    if (pdRouter.isConnectionOpen()) {
      if ( (connNumber == 0) || ( (pdRouter.getConnNumber() == connNumber)) ) {
        // Each timeout with retries left re-registers the listener. At 0, "FAIL" is stored and the
        // listener unregisters. retryAttempts drops on every pass, so a start of 2 gives two
        // retries and fails on the third timeout.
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
    // Command "RTRV-ALM-ALL", TID "T1", AID "ALL" and CTAG "5" give "RTRV-ALM-ALL:T1:ALL:5;".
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
