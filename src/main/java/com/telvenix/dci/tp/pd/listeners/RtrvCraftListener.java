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
 * <p>Title: RtrvCraftListener</p>
 *
 * <p>Description: TL1 Listener to listen for results of RTRV-CRAFT.
 *
 */
public class RtrvCraftListener extends TLListener {

  /**
   * Constructor
   */
  public RtrvCraftListener(IStringMessage tl1Cmd, IPDRouter router) {
    listName = "RtrvCraftListener";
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

      // An IP reply restarts the wait and returns false, leaving this listener active for the
      // final reply.
      if (tl1Rsp.getString("Status").equalsIgnoreCase("IP")) {
        timer.restart();
        return false;
      }
      else if (!tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
          //might have to fix this to check for the invalid command code message
          String aid = tl1Command_Message.getString("AID");
          String addr = null;

          // An AID of "ALL" or an empty AID logs the connection name, since neither names a single
          // entity.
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
       "RtrvCraftListener::processResponse", "CommandFailure",
             tl1Command, tl1Rsp.getString("Status"),
             tl1Rsp.getString("ErrCode"), addr);
      }
      
      // This runs for both COMPLD and failed replies. The stored response always carries the
      // request's AID and Command.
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
    // Timeouts count only while the same connection is still open. A connNumber of 0 skips the
    // connection check.
    if (pdRouter.isConnectionOpen()) {
      if ( (connNumber == 0) || ( (pdRouter.getConnNumber() == connNumber)) ) {
        // retryAttempts is decremented after either branch. A start of 1 re-registers once, and
        // the next timeout stores "FAIL" and unregisters.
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
    // TID "T1", AID "ALL" and CTAG "5" give "RTRV-CRAFT:T1:ALL:5;" when Command is "RTRV-CRAFT".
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
