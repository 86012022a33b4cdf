/*
 * Sends an inventory command made only from the message's Command field and this listener's CTAG,
 * then passes the inventory data of the final reply under that CTAG to the RefreshInventory
 * object. getTLCommand starts the one-shot timer; intermediate replies restart it and the final
 * reply stops it. On any final reply the RefreshInventory object is called exactly once, with the
 * data on COMPLD or an empty string otherwise.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.RefreshInventory;

import javax.swing.Timer;

public class RefreshInventoryListener  extends TLListener{
  private RefreshInventory  refreshInv = null;

  public RefreshInventoryListener(RefreshInventory alu,IStringMessage atl1Cmd,IPDRouter apdr){

    tl1Command_Message = atl1Cmd;
    pdRouter                = apdr;
    connNumber              = pdRouter.getConnNumber();
    refreshInv              = alu;
    networkElement          = pdRouter.getNetworkElement();
    timer                   = new Timer(timeout*1000,this);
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
      timer.stop();
      // IP, RTRV and REPT replies are not final: the listener stays registered and the timeout
      // starts over.
      if (atl1rsp.getString("CTAG").equalsIgnoreCase("IP") ||
          atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
          atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
          atl1rsp.getString("Status").equalsIgnoreCase("IP"))
      {
        timer.restart();
        return false;
      }else{  // Not intermediate response.
        if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")){
          // Only a COMPLD reply passes its data on; the caller parses it.
          refreshInv.returnInventoryData(atl1rsp.getString("Data"));
        }else{
          DCILog.warning("RefreshInventoryListener::processResponse", "CommandFailure",tl1Command,
                                                           atl1rsp.getString("Status"),
                                                           atl1rsp.getString("ErrCode"),
                                                           networkElement.getConnectionName());

          // A failed reply still returns an empty string so the caller is not left waiting.
          refreshInv.returnInventoryData("");
        }
        notifyACWithResponse(atl1rsp);
        return true;
      }
    }
    return false;
  }
  //----------------------------------------------------------------
  // getTLCommand returns a TL1 command based on the parameters given
  // to this Listener.
  //----------------------------------------------------------------
  public String getTLCommand(){

      // TID and AID are left empty, e.g. command "X" with CTAG 7 gives "X:::7;".
      StringBuffer lsb = new StringBuffer (tl1Command_Message.getString("Command"));
      lsb.append(":");
      lsb.append(":");
      lsb.append(":");
      lsb.append(this_ctag);
      lsb.append(";");
      tl1Command = lsb.toString();
      notifyACWithCommand(tl1Command);
      // Started when the text is built, so the timeout covers only the wait after sending.
      timer.start();
      return tl1Command;
  }
}
