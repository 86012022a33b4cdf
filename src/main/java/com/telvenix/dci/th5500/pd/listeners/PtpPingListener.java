/*
 * Builds a ping command from the message's port, ping address and optional VLAN id, sends it, and
 * hands the final reply under this listener's CTAG back to the PtpPingCommand. getTLCommand starts
 * the one-shot timeout timer, so it runs before replies are matched; processResponse restarts the
 * timer on IP acknowledgements and stops it for good on the final reply. The address and VLAN id
 * given to the constructor are only echoed back with a COMPLD result.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.PtpPingCommand;

import javax.swing.Timer;

public class PtpPingListener  extends TLListener{

  private PtpPingCommand pingCommand = null;
  private String Address = null;
  private String vlanId = null;

  public PtpPingListener(PtpPingCommand pingCmd,IStringMessage atl1Cmd,IPDRouter apdr,String id, String address){

    tl1Command_Message   = atl1Cmd;
    pdRouter = apdr;
    Address = address;
    vlanId = id;
    connNumber           = pdRouter.getConnNumber();
    pingCommand          = pingCmd;
    networkElement       = pdRouter.getNetworkElement();
    timer                = new Timer(timeout*1000,this);
    timer.setRepeats(false);
  }
  //----------------------------------------------------------------
  // processResponse(IStringMessage atl1rsp).  This gets called when TL
  // responses are received by this generic listener. This will only
  // return true if the CTAG of the response matches that of the tl1
  // mesage originally sent.
  //----------------------------------------------------------------
  public boolean processResponse(IStringMessage atl1rsp){

    if (atl1rsp.getString("CTAG").equals(this_ctag)){
      // Stopping first and restarting on IP gives the command a fresh full timeout after each
      // acknowledgement.
      timer.stop();
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP")){
        timer.restart();
        return false;
      }else{
        if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){

          // A successful ping returns the constructor's address and VLAN id with the reply data,
          // not values parsed from the reply.
          pingCommand.returnResponse("COMPLD",Address, vlanId,atl1rsp.getString("Data"));
        }
        else {
          DCILog.warning("PtpPingListener::processResponse","CommandFailure",tl1Command,
                            atl1rsp.getString("Status"),
                            atl1rsp.getString("ErrCode"),
                            networkElement.getConnectionName());
          // Any final status other than COMPLD is reported as DENY with empty address and VLAN id,
          // so the caller still gets one answer.
          pingCommand.returnResponse("DENY","", "", atl1rsp.getString("Data"));
        }
        // The reply goes to the notifier on both success and failure before the listener reports
        // itself done.
        notifyACWithResponse(atl1rsp);
        return true;
      }
    }
    return false;
  }
  //----------------------------------------------------------------
  // getTLCommand returns a TL1 command based on the parameters given
  // to this listener.
  //----------------------------------------------------------------
  public String getTLCommand() {
    String vlan_id = tl1Command_Message.getString("PTPVlanId");
    StringBuffer lsb = new StringBuffer (tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(":");
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("Port"));
    lsb.append(",");
    lsb.append(tl1Command_Message.getString("PingAddress"));
    // The VLAN id field is added only when non-empty, e.g. port P, address A, VLAN V gives
    // "...:ctag::P,A,V;" and an empty VLAN gives "...:ctag::P,A;".
    if (!vlan_id.equals("")){
      lsb.append(",");
      lsb.append(vlan_id);
    }
    lsb.append(";");
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    // The timer starts only when the command text is built, so time spent waiting in the queue
    // does not count toward the timeout.
    timer.start();
    return tl1Command;
  }
}
