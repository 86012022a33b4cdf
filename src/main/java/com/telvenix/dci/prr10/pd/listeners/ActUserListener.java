/*
 * Logs on to the element with ACT-USER and reports the outcome to the ILogonResponse parent as a
 * code. The code is 0 when the response is COMPLD or fails with error code IIAC, 1 for any other
 * failure, and 2 when the timeout fires with no retries left. A response carrying this listener's
 * CTAG stops the one-shot timer. Each time the timer fires instead, the listener re-registers with
 * the connection state context while retryAttempts is above 0, then decrements it.
 */
package com.telvenix.dci.prr10.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class ActUserListener extends TLListener {

    private ILogonResponse parent = null;

    private String user = null;

    private String password = null;

    public ActUserListener(ILogonResponse aparent, IPDRouter apdr, String auser, String apassword) {

        parent = aparent;
        user = auser;
        password = apassword;
        pdRouter = apdr;

        // 5 seconds, so the one-shot timer fires after 5000 ms.
        timeout = 5;
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);

    }

    public boolean processResponse(IStringMessage atl1rsp) {
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                parent.setLogonResponse(0);
            } else if (atl1rsp.getString("ErrCode").equalsIgnoreCase("IIAC")) {
                parent.setLogonResponse(0);
                DCILog.info("ActUserListener::processResponse", "NoUserDefined", null, null, null);

            } else {
                parent.setLogonResponse(1);
            }

            this.notifyACWithResponse(atl1rsp);

            return true;
        } else {
            return false;
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (retryAttempts > 0) {
            ConnectionStateContext.getConnectionStateContext().register(this);

        } else {
            parent.setLogonResponse(2);

        }
        retryAttempts--;
    }

    public String getTLCommand() {
        // With user "u", CTAG "7" and password "p" this yields "ACT-USER::u:7::p;".
        String tl1cmd = "ACT-USER::" + user + ":" + this_ctag +
                "::" + password + ";";
        return tl1cmd;
    }

    public String getConnectionName() {
        return parent.getConnectionName();
    }
}
