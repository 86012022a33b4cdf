/*
 * Builds a TL1 ping command for the address in the request message and sends it with this
 * listener's CTAG. It parses the matching completed reply into a result, an address and round-trip
 * text for the PingCommand that created it. getTLCommand must run first, because it fills
 * tl1Command and starts the one-shot timer that processResponse stops or restarts.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.commands.PingCommand;

import java.util.StringTokenizer;

import javax.swing.Timer;

/**
 *
 * <p>Title: PingListener</p>
 *
 * <p>Description: TL1 Listener to listen for results of Ping.
 *
 */
public class PingListener extends TLListener {
  private PingCommand pingCommand = null;
  /**
   * Constructor
   */
  public PingListener(PingCommand pingCmd, IStringMessage tl1Cmd, IPDRouter router) {
    tl1Command_Message = tl1Cmd;
    pdRouter = router;
    connNumber = pdRouter.getConnNumber();
    pingCommand = pingCmd;
    networkElement = pdRouter.getNetworkElement();
    // Converts the timeout from seconds to milliseconds; with repeats off, each start or restart
    // arms a single expiry.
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
      // An IP status rearms the timer and returns false, the same result as a reply with another
      // CTAG.
      if (tl1Rsp.getString("Status").equalsIgnoreCase("IP")) {
        timer.restart();
        return false;
      }
      else if (tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
          String data = tl1Rsp.getString("Data");
          String result = "OK";
          String address = "";
          String duration = "";
          // If the data holds neither marker, the result stays "OK" with an empty address and
          // duration.
          if( data.indexOf("No response") >= 0)
          {
             result = "FAIL - no response";
             // The data is split on double quotes and spaces, and the fifth token is taken as the
             // address; fewer tokens throw NoSuchElementException.
             StringTokenizer st = new StringTokenizer(data, "\" ");
             st.nextToken();
             st.nextToken();
             st.nextToken();
             st.nextToken();
             address = st.nextToken();
          }
          else if( data.indexOf("Host") >= 0)
          {
             StringTokenizer st = new StringTokenizer(data);
             st.nextToken(); //Host
             address =st.nextToken(); //address
             st.nextToken(); //is
             st.nextToken(); //alive
             st.nextToken(); //rtt
             st.nextToken(); //=
             // A duration token of 5 yields the result "OK - roundtrip 5ms".
             st.nextToken();
             duration = st.nextToken(); //duration
             result ="OK - roundtrip "+duration+"ms";
          }

          pingCommand.returnResponse(result, address, tl1Rsp.getString("Data"));
      }
      else {
          // Any other status is logged with its error code and connection name, and reported to
          // the PingCommand as FAIL with no address.
          DCILog.warning(
           "PingListener::processResponse", "CommandFailure",
           tl1Command, tl1Rsp.getString("Status"),
           tl1Rsp.getString("ErrCode"), networkElement.getConnectionName());
          pingCommand.returnResponse("FAIL", "", tl1Rsp.getString("Data"));
      }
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
    // Command PING, TID NE1, CTAG 7 and PingAddress H give PING:NE1::7::H;.
    StringBuffer lsb = new StringBuffer( tl1Command_Message.getString("Command") );
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(":");
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("PingAddress"));
    lsb.append(";");
    tl1Command = lsb.toString();
    //also notifies the ACs
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command;
  }
}
