package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * A Server Listener for finding out when ACT-USER (logon) command is complete.
 */
public class ActUserListener extends TLListener {

  /**
   * The parent receives 0 when the logon completes, 1 when the status is anything else, and 2 once
   * the timeout fires with no retries left.
   */
  private ILogonResponse parent = null;
  private String user = null;
  private String password = null;

  // Constructor
  public ActUserListener(ILogonResponse aparent, IPDRouter apdr,String auser,String apassword) {

    // Save our parameters
    parent = aparent;
    user = auser;
    password = apassword;
    pdRouter = apdr;

    // Set the timer
    timeout = 5;
    // The timeout is 5 seconds, so the timer fires once after 5000 ms. It is single-shot because
    // repeats are turned off below.
    timer = new Timer(timeout * 1000,this);
    timer.setRepeats(false);
  }

  // Hook to let listeners respond to responses from the <TID>
  public boolean processResponse(IStringMessage atl1rsp) {

    // Is it the right response?
    if (atl1rsp.getString("CTAG").equals(this_ctag)) {

      // Stop the timer
      timer.stop();

      // Did it complete properly
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {

        // For the parent
        parent.setLogonResponse(0);
      } else {

        // 	Signal the failure of the login
        parent.setLogonResponse(1);
      }

      // Have a look at the data field for some funny blocked errors
      String response = atl1rsp.getString("Data");

      // Was the returned data a block
      if ((response.startsWith("\"\"")) || (response.indexOf("UNAUTHORIZED ACCESS") > 0) || 
          (response.indexOf("UNKNOWN") > 0)) {

        // The logon was blocked
        return false;
      } else {

        // Notify the connection state machine
        notifyACWithResponse(atl1rsp);

        // Return to normal processing
        return true;
      }

      // Return for an invalid status
    } else {
      // A response with a different CTAG is left for other listeners.
      return false;
    }
  }

  // Log on timed out
  public void actionPerformed(ActionEvent e) {

    // Should we retry the login
    if (retryAttempts > 0) {

      // Register the listener for a retry
      ConnectionStateContext.getConnectionStateContext().register(this);
    } else {

      // Let the parent know
      parent.setLogonResponse(2);
    }

    // Adjust the number  left
    retryAttempts--;
  }

  //// Allow listener to change the command
  public String getTLCommand() {
    // The TID field is left empty, giving "ACT-USER::<user>:<ctag>::<password>;".
    StringBuilder tl1cmd = new StringBuilder("ACT-USER::");
    tl1cmd.append(user);
    tl1cmd.append(":");
    tl1cmd.append(this_ctag);
    tl1cmd.append("::");
    tl1cmd.append(password);
    tl1cmd.append(";");
    return tl1cmd.toString();
  }

  /**
   * The connection name comes from the parent, not from a network element.
   */
  public String getConnectionName(){
    return parent.getConnectionName();
  }
}
