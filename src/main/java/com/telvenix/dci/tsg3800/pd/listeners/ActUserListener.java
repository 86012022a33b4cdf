package com.telvenix.dci.tsg3800.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * ActUserListener class in charge of parsing the TL1 response
 * obtained from the ACT-USER command and returning the message back to the
 * Automation Controller. If the response to the ACT-USER command reports an
 * IITA error, a new ACT-USER command is registered using the SID returned
 * in that response as the TID.
 */
public class ActUserListener extends TLListener {

  private ILogonResponse parent = null;
  private String user = null;
  private String password = null;
  private String tid = null;

  public ActUserListener(ILogonResponse aparent, IPDRouter apdr,
                         String auser, String apassword, String atid) {
    parent = aparent;
    // A null or empty user or password is replaced by "x", so the ACT-USER command never has an
    // empty user or password field.
    if ( (auser != null) && !auser.equals("")) {
      user = auser;
    }
    else {
      user = "x";
    }
    if ( (apassword != null) && !apassword.equals("")) {
      password = apassword;
    }
    else {
      password = "x";
    }
    tid = atid;
    pdRouter = apdr;
    // Five seconds here; the Timer delay is in milliseconds, so 5 * 1000 = 5000 ms. It fires once,
    // and the timeout is handled in actionPerformed.
    timeout = 5;
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
  }

  public boolean processResponse(IStringMessage atl1rsp) {
    // A response tagged "0" is accepted as well as this listener's own CTAG. Returning true
    // consumes the response.
    if (atl1rsp.getString("CTAG").equals(this_ctag) ||
        atl1rsp.getString("CTAG").equals("0")) {
      timer.stop();
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
        // On success the SID the element reports becomes the TID used in later commands.
        tid = atl1rsp.getString("SID");
        pdRouter.setTid(atl1rsp.getString("SID"));
        parent.setLogonResponse(0);
        pdRouter.setLogonRequired(true);
        pdRouter.setTid(atl1rsp.getString("SID"));
      }
      else if (atl1rsp.getString("ErrCode").equalsIgnoreCase("IIAC")) {
        //No user is defined, so no logon is required
        parent.setLogonResponse(0);
        pdRouter.setLogonRequired(false);
        DCILog.info("ActUserListener::processResponse",
                    "NoUserDefined", null, null, null);
      }
      else if (atl1rsp.getString("ErrCode").equalsIgnoreCase("ICNV")) {
        parent.setLogonResponse(1);
        pdRouter.setLogonRequired(true);
      }
      else if (atl1rsp.getString("ErrCode").equalsIgnoreCase("IITA")) {
        //Retry the logon using the SID reported by the element as TID
        tid = atl1rsp.getString("SID");
        pdRouter.setTid(atl1rsp.getString("SID"));

        // The retry goes out through a new listener that carries the SID as TID. This listener
        // sets no logon response for IITA, but it still forwards the response and consumes it.
        ActUserListener aul = new ActUserListener(parent, pdRouter, user,
          password, tid);
        ConnectionStateContext.getConnectionStateContext().register(aul);
      }
      else {
        //This means a TL1 error
        parent.setLogonResponse(1);
      }
      notifyACWithResponse(atl1rsp);
      return true;
    }
    return false;
  }

  public void actionPerformed(ActionEvent e) {
    // While retries remain, registering again resends the command. When they run out, logon
    // response 2 is reported instead.
    if (retryAttempts > 0) {
      ConnectionStateContext.getConnectionStateContext().register(this);
    }
    else {
      //This means the connection timedout during logon.

      parent.setLogonResponse(2);
    }
    retryAttempts--;
  }

  public String getTLCommand() {
    // For example, tid "NE1", user "x", CTAG "7" and password "x" give "ACT-USER:NE1:x:7::x;".
    String tl1cmd = "ACT-USER:" + tid + ":" + user + ":" + this_ctag + "::" +
        password + ";";
    return tl1cmd;
  }

  public String getConnectionName() {
    return parent.getConnectionName();
  }

}
