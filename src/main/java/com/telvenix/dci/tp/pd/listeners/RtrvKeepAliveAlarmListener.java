package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

/**
 *
 * <p>Title: RtrvKeepAliveAlarmListener</p>
 *
 * <p>Description: TL1 Listener to listen for results of RTRV-ALM-<AID>.
 *
 */
public class RtrvKeepAliveAlarmListener extends TLListener {

  /**
   * Constructor
   */
  public RtrvKeepAliveAlarmListener(IStringMessage tl1Cmd, IPDRouter router) {
    listName = "RtrvKeepAliveAlarmListener";
    tl1Command_Message = tl1Cmd;
    //long timeout (seconds)
    timeout = 200;
    pdRouter = router;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    setcmd=false;
    // timeout was set to 200 above, so this timer waits 200000 ms. Moving that assignment after
    // this line would leave the default delay.
    timer = new Timer(timeout * 1000, this);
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

      // An IP reply restarts the 200 s wait and returns false, so the final reply is still taken.
      if (tl1Rsp.getString("Status").equalsIgnoreCase("IP")) {
        timer.restart();
        return false;
      }
      else if (!tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
          //might have to fix this to check for the invalid command code message
          String aid = tl1Command_Message.getString("AID");
          String addr = null;
          if( aid.equalsIgnoreCase( "ALL" ) ) {
              addr = networkElement.getConnectionName();
          }
          else if( aid.equals( "" ) ) {
             addr = networkElement.getConnectionName();
          }
          else {
             addr = aid;
          }
          DCILog.warning(
       "RtrvKeepAliveAlarmListener::processResponse", "CommandFailure",
             tl1Command, tl1Rsp.getString("Status"),
             tl1Rsp.getString("ErrCode"), addr);
      }
      // A non-COMPLD status was only logged. The request's AID and Command are copied on before
      // the response goes to setDataFromRtrvCmd.
      tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
      tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));
      //also passes the response to the network element
      networkElement.setDataFromRtrvCmd(tl1Rsp);

      //also returns the response to the AC
      notifyACWithResponse(tl1Rsp);
      return true;
    }
    return false;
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
