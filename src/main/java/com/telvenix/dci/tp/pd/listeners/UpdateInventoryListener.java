/*
 * Tracks one TL1 inventory command from send to reply. getTLCommand builds the command text,
 * announces it and starts a one-shot timer. processResponse acts only on replies carrying this
 * listener's CTAG: it feeds the reply to the network element's data model and forwards it. If the
 * timer fires first, actionPerformed either re-registers the listener to resend or gives up with a
 * FAIL.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.datatree.NetworkElement;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class UpdateInventoryListener extends TLListener
{

  public UpdateInventoryListener(IStringMessage tl1Cmd, IPDRouter apdr)
  {
    listName = "UpdateInventoryListener";
    tl1Command_Message = tl1Cmd;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    // The inherited timeout is multiplied by 1000 because Swing timers count milliseconds; with
    // repeats off, each start arms a single deadline.
    timer = new Timer(timeout * 1000,this);
    timer.setRepeats(false);
  }

  public boolean processResponse(IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag))
    {
      timer.stop();

      // An IP (in progress) reply only re-arms the deadline and returns false, so the listener
      // keeps waiting for the final reply.
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
      {
        timer.restart();
        return false;
      }

      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
      {
        String aid = tl1Command_Message.getString("AID");
        String addr = networkElement.getConnectionName();
        DCILog.warning("UpdateInventoryListener::processResponse", "CommandFailure", tl1Command, 
               atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"), addr);
      }

      // The reply is stamped with the request's AID and Command so the data model and the
      // notification see which command it answers; failed replies reach the data model too.
      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
      NetworkElement ne = (NetworkElement)networkElement;
      ne.updateDataModel(tl1Command_Message.getString("Command"),atl1rsp);
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

  public void actionPerformed(ActionEvent e)
  {
    if (pdRouter.isConnectionOpen())
    {
      // A connNumber of 0 matches any connection; otherwise a timeout is ignored once the router
      // has moved to a different connection number.
      if (connNumber == 0 || pdRouter.getConnNumber() == connNumber)
      {
        if (retryAttempts > 0)
        {
          //re-issue the command
          ConnectionStateContext.getConnectionStateContext().register(this);
        }
        else
        {
          DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);
          networkElement.setConfigData("FAIL",tl1Command_Message);
          ConnectionStateContext.getConnectionStateContext().unregister(this);
        }
        // Decrements after either branch. With retryAttempts 2, the first two timeouts re-register
        // and the third marks FAIL.
        retryAttempts--;
      }
    }
  }
  public String getTLCommand()
  {
    StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    lsb.append(";");

    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    // The deadline is armed each time the command text is produced, so a re-registered send
    // restarts the wait.
    timer.start();
    return tl1Command;
  }             
}
