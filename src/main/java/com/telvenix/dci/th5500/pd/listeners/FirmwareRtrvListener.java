package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.FirmwareFileUpload;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Sends one command with an optional PARAMETER and reports the final response. Autonomous REPT and
 * PM traffic is forwarded while it waits.
 */
public class FirmwareRtrvListener  extends TLListener{

   private FirmwareFileUpload fwSysConfigCmd;


  public FirmwareRtrvListener(FirmwareFileUpload cmd,IStringMessage atl1Cmd,IPDRouter apdr){
    listName           = "FirmwareRtrvListener";
    tl1Command_Message = atl1Cmd;
    pdRouter           = apdr;
    fwSysConfigCmd = cmd;
    connNumber         = pdRouter.getConnNumber();
    networkElement             = pdRouter.getNetworkElement();
    setcmd             = false;
    // One-shot timer of timeout seconds, started in getTLCommand. With retryAttempts = 1 it allows
    // one retry before giving up.
    timer              = new Timer(timeout*1000,this);
    timer.setRepeats(false);
    retryAttempts      = 1;
  }
  //----------------------------------------------------------------
  // processResponse(IStringMessage atl1rsp).
  // This gets called when TL responses are received by this generic
  // listener. This will only return true if the CTAG of the response
  // matches that of the tl1 mesage originally sent.
  //----------------------------------------------------------------
  public boolean processResponse(IStringMessage atl1rsp){

    // REPT or PM from any CTAG goes to both the response and auto-response notifications and
    // extends the wait. The match is case-sensitive here, unlike the checks below.
    if (atl1rsp.getString("Status").equals("REPT") ||
        atl1rsp.getString("Status").equals("PM")){
      notifyACWithResponse(atl1rsp);
      notifyPassWithAutoResp(atl1rsp);
      timer.restart();
    }
    if (atl1rsp.getString("CTAG").equals(this_ctag)){
      timer.stop();

      // IP, More=TRUE, RTRV, NA, REPT or PM under this CTAG means more output is coming. The timer
      // restarts and the listener stays registered.
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP") || atl1rsp.getString("More").equalsIgnoreCase("TRUE") ||
          atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
          atl1rsp.getString("Status").equalsIgnoreCase("NA") ||
          atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
          atl1rsp.getString("Status").equals("PM"))
      {
        timer.restart();
        return false;
      }else{ //  final response or error :
        if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){ // final response bad
          DCILog.warning("SysRtrvListener::processResponse", "CommandFailure",tl1Command,
                                                           atl1rsp.getString("Status"),
                                                           atl1rsp.getString("ErrCode"),
                                                           networkElement.getConnectionName());
        }
        // AID, Command and Parm1 are copied from the request so consumers can tell which upload
        // step this response answers.
        atl1rsp.setString("AID",tl1Command_Message.getString("AID"));
        atl1rsp.setString("Command",tl1Command_Message.getString("Command"));
        atl1rsp.setString("Parm1",tl1Command_Message.getString("Parm1"));

        // The final response goes only to the response notification, not to the auto-response
        // path.
        notifyACWithResponse(atl1rsp);
        //-------------------------------------------------------------
        // Return true only for responses that are given with a CTAG
        // or responses to Retrieves. Any responses given with PM or
        //  REPT are notified through the auto response API.
        //-------------------------------------------------------------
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

    // A timeout counts only while the connection is open and is still the one captured at
    // construction, or none was captured (0). Otherwise it is ignored.
    if ( pdRouter.isConnectionOpen() &&
        (connNumber == 0 || pdRouter.getConnNumber() == connNumber)) {

      if (retryAttempts > 0){ // Attempt a retry
        ConnectionStateContext.getConnectionStateContext().unregister(this);
        ConnectionStateContext.getConnectionStateContext().register(this);
      }
      else {  // Action notification. No NoAccess processing.
        DCILog.error("SysRtrvListener::actionPerformed", "NoResponse", tl1Command,null,null);
        ConnectionStateContext.getConnectionStateContext().unregister(this);
      }
      // After the give-up branch the count goes negative, so any further timeout also logs and
      // unregisters.
      --retryAttempts;
    }

  }

  //----------------------------------------------------------------
  // getTLCommand returns a TL1 command based on the parameters given
  // to this listener.
  // timer.start() is also called in this listener. This is done
  // because getTLCommand is not generated until the TL1Stack pops
  // it off the top of the queue.
  //----------------------------------------------------------------
  public String getTLCommand() {

    StringBuffer lsb = new StringBuffer (tl1Command_Message.getString("Command"));

    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    String s = null;
     s = tl1Command_Message.getString("Parm1");
    // Parm1 is optional. Null or empty gives "Cmd:TID:AID:ctag;", otherwise
    // "Cmd:TID:AID:ctag:::PARAMETER=p;".
    if((s != null) && !s.equals(""))
    {
      lsb.append(":::");
      lsb.append("PARAMETER=");
      lsb.append(tl1Command_Message.getString("Parm1"));
      lsb.append(";");
    }
    else
    {
      lsb.append(";");
    }

    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();
    // The stored tl1Command keeps the untrimmed text, while the caller gets the trimmed one.
    return tl1Command.trim();
 }
}
