package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Sends RTRV-STATUS and records the security status of the connection.
 */
public class StatusListener extends TLListener {
    private ILogonResponse parent = null;
    private String user = null;
    private String password = null;

    public StatusListener(ILogonResponse aparent, IPDRouter apdr) {
        this.pdRouter = apdr;
        // Set before the Timer is built, because the Timer takes its delay at construction, giving
        // 5000 ms.
        this.timeout = 5;
        this.parent = aparent;
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    /**
     * Process the response string.
     */
    public boolean processResponse(IStringMessage stl1rsp) {
        IStringMessage currentMsg = pdRouter.getConnectionInfo();
        if (stl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            if (stl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
                currentMsg.setString("SECSTAT", stl1rsp.getString("Status"));
            else
                currentMsg.setString("SECSTAT", stl1rsp.getString("Status"));
            String response = stl1rsp.getString("Data");
            // Data starting with two quote marks, or holding UNAUTHORIZED ACCESS or UNKNOWN past
            // index 0, returns false without notifying. The timer stays stopped.
            if (response.startsWith("\"\"") || (response.indexOf("UNAUTHORIZED ACCESS") > 0) || (response.indexOf("UNKNOWN") > 0))
                return false;
            notifyACWithResponse(stl1rsp);
            return true;
        }
        return false;
    }

    /**
     * On timeout, retries the command or reports the logon as failed.
     */
    public void actionPerformed(ActionEvent e) {
        // There is no connection or connNumber check here. Once retries run out, the logon is
        // reported with response code 2.
        if (retryAttempts > 0)
            ConnectionStateContext.getConnectionStateContext().register(this);
        else
            parent.setLogonResponse(2);
        retryAttempts--;
    }

    /**
     * Get the TL1 command string to send.
     */
    public String getTLCommand() {
        // For example, ctag 7 gives "RTRV-STATUS:::7;". This method neither stores the command nor
        // starts the timer.
        String tl1cmd = "RTRV-STATUS:::" + this_ctag + ";";
        return tl1cmd;
    }

    /**
     * This method gets the connection name from the listener.
     * @return the connection name
     */
    public String getConnectionName() {
        return parent.getConnectionName();
    }
}
