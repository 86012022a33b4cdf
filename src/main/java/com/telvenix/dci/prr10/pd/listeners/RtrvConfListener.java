/*
 * Sends a configuration retrieve command built from the Command, TID and AID fields of the
 * supplied message, then waits up to ten seconds for the reply. getTLCommand builds the text,
 * reports it and starts the one-shot timer. processResponse claims only the reply whose CTAG
 * matches, stops the timer and files the reply as configuration data under the command name. If
 * the timer fires first, actionPerformed registers the listener again once; on the next expiry it
 * files the command message under "FAIL" instead.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

public class RtrvConfListener
  extends TLListener
{
  /* Constructor. */
  public RtrvConfListener (IStringMessage tl1Cmd,
                           IPDRouter apdr)
  {
    listName             = "RtrvConfListener";
    tl1Command_Message   = tl1Cmd;
    pdRouter           = apdr;
    connNumber           = pdRouter.getConnNumber();
    networkElement       = pdRouter.getNetworkElement();
    timeout              = 10;
    retryAttempts        = 1;
    // One-shot timer of timeout seconds, so 10 here gives 10000 ms; it does not run until
    // getTLCommand starts it.
    timer                = new javax.swing.Timer(timeout*1000, this);
    timer.setRepeats(false);
  }

/*
   Receive TL1 Response Message.
*/

  public boolean processResponse (IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {
      timer.stop();

      if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        String aid = tl1Command_Message.getString("AID");
        String addr = null;

        // An AID of "ALL" (in any case) or an empty AID names no single entity, so the warning
        // reports the connection name instead.
        if (aid.equalsIgnoreCase("ALL"))
          addr = networkElement.getConnectionName();
        else if (aid.equals(""))
          addr = networkElement.getConnectionName();
        else
          addr = aid;

        DCILog.warning("RtrvConfListener::processResponse",
              "CommandFailure",
              tl1Command,
              atl1rsp.getString("Status"),
              atl1rsp.getString("ErrCode"),
              addr);
      }

      // Copying AID and Command onto the reply tells readers of the stored data which request
      // produced it; this also runs on failure, so a failed reply is stored too.
      atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
      atl1rsp.setString("Command", tl1Command_Message.getString("Command"));

      // Store results in configuration data object.
      networkElement.setConfigData(tl1Command_Message.getString("Command"), atl1rsp);

      notifyACWithResponse(atl1rsp);
      return true;
    }

    return false;
  }


/*
   Timer expired, retry while attempts remain.
*/

  /**
   * The <code>actionPerformed</code> method implements the
   * <code>java.awt.ActionListener</code> interface and handles
   * the response timeout of the command.
   *
   * @param e an <code>ActionEvent</code> value
   */
  // Implementation of java.awt.event.ActionListener interface
  public void actionPerformed (ActionEvent e)
  {
    if (!pdRouter.isConnectionOpen()) return;
    // A nonzero connNumber ties the listener to the connection open at construction; if the router
    // has since moved to another connection number, the expiry is ignored.
    if (connNumber != 0) {
      if (pdRouter.getConnNumber() != connNumber) return;
    }

    if (retryAttempts > 0) {
      ConnectionStateContext.getConnectionStateContext().register(this);
    }
    else {
      DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);

      // Store results in configuration data object.
      networkElement.setConfigData("FAIL", tl1Command_Message);

      ConnectionStateContext.getConnectionStateContext().unregister(this);
    }

    // The decrement runs on every expiry that passes the checks above. Starting at 1, the first
    // expiry registers a retry and leaves 0; the second logs NoResponse, stores FAIL, unregisters
    // and leaves -1.
    retryAttempts--;
  }



/*
  Build TL1 commmand from IStringMessage object.
*/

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

    // The result has the form Command:TID:AID:CTAG; and the same CTAG is what processResponse
    // later matches.
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();

    return tl1Command;
  }

}
