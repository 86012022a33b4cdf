/*
 * Sends one command built from a string message and watches for its reply on a Swing timer,
 * reporting traffic to display windows through the PD router. getTLCommand formats the text from
 * tl1Command_Message and the stored ctag, echoes it to the command window and starts the timer.
 * Each tick of the timer lands in actionPerformed, which either registers the listener again with
 * the shared ConnectionStateContext while retries remain, or logs a no-response error and
 * unregisters it. The notify helpers wrap text in pooled messages and envelopes and push them only
 * while the router reports an open connection. pdRouter, networkElement, tl1Command_Message and
 * timer are dereferenced without null checks in most paths, so they must be assigned before
 * getTLCommand or the first tick.
 */
package com.telvenix.dci.sm.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

// this code implements a generic TL listener on the comm channel
public class TLListener
        implements IDCI, ActionListener, ITLListener {

    protected int attemptedRetries = 0;
    protected IStringMessage conditionalTL1Command;
    protected String connectionName;
    protected String this_ctag;
    protected String response;
    /**
     * Countdown spent by actionPerformed. For example, a value of 2 makes the ticks at 2 and 1
     * register again, and the tick at 0 reports no response.
     */
    protected int retryAttempts = 0;
    protected int timeout = 60;
    protected String tl1Command;
    protected IStringMessage tl1Command_Message;
    protected IPDRouter pdRouter;
    protected INetworkElement networkElement;
    /**
     * Its ActionEvents arrive in actionPerformed. getTLCommand starts it and cancelListener stops
     * it, and only cancelListener tolerates it still being null.
     */
    protected javax.swing.Timer timer = null;
    protected String listName = "TLListener";
    /**
     * When false, a command that timed out is still handed to networkElement.setDataFromRtrvCmd so
     * the element can react to the missing reply.
     */
    protected boolean setcmd = true;
    /**
     * Zero accepts ticks on any connection. Any other value makes ticks return early unless it
     * equals the router's current connection number.
     */
    protected int connNumber = 0;

    /**
     * Does nothing, so every field keeps its declared default until set by a setter or a subclass.
     */
    public TLListener() {

        return;
    }

    /**
     * Returning early here also skips the decrement at the end, so ticks that arrive while the
     * link is closed do not use up retries.
     */
    public void actionPerformed(ActionEvent ae) {
        // check for connection
        if (!pdRouter.isConnectionOpen()) {
            return;
        }
        // Same early return for a tick that arrives while the router is on another connection,
        // again leaving retryAttempts untouched.
        if ((connNumber != 0) && (pdRouter.getConnNumber() != connNumber)) {
            return;
        }

        if (retryAttempts > 0) {
            ConnectionStateContext.getConnectionStateContext().register(this);
        } else {
            // log error
            String aid = tl1Command_Message.getString("AID");

            String addr = null;
            if (aid.equalsIgnoreCase("ALL")) {
                addr = networkElement.getConnectionName();
            } else if (aid.equals("")) {
                addr = networkElement.getConnectionName();
            } else {
                addr = aid;
            }
            // Logs the text last built by getTLCommand, which is still null if that method never
            // ran.
            DCILog.error("TLListener::actionPerformed", "NoResponse", tl1Command, null, null);
            // Changes the shared message in place, so a later getTLCommand call builds its text
            // with this AID and not the original one.
            if (tl1Command_Message.getString("Command").equalsIgnoreCase("SET-PRMTR-COMM")) {
                tl1Command_Message.setString("AID", "S1A02");
            }
            if (!setcmd) {
                networkElement.setDataFromRtrvCmd(tl1Command_Message);
            }
            // unregister from connectionState Context
            ConnectionStateContext.getConnectionStateContext().unregister(this);
        }
        // Runs on both branches. A tick that takes the error branch leaves the count negative, so
        // any further tick takes the error branch again.
        retryAttempts--;
        return;
    }

    /**
     * The base implementation accepts no response and always answers false.
     */
    public boolean processResponse(IStringMessage atl1Rsp) {
        return false;
    }

    /**
     * Only stops further ticks. It does not unregister the listener from ConnectionStateContext.
     */
    public void cancelListener() {
        if (timer != null) {
            timer.stop();
        }
        return;
    }

    /**
     * Returns an empty string when no element is attached, so callers never get null from here.
     */
    public String getConnectionName() {
        if (networkElement == null) {
            return "";
        }
        return networkElement.getConnectionName();
    }

    public int getRetryAttempts() {
        return retryAttempts;
    }

    public int getTimeOutValue() {
        return timeout;
    }

    /**
     * Builds Command:TID:AID:CTAG; so Command RTRV-X, TID NE1, AID ALL and ctag 7 give
     * RTRV-X:NE1:ALL:7; and the result is also kept in tl1Command for the no-response log. The
     * echo to the command window happens before timer.start, so the retry countdown begins only
     * once the command has been shown.
     */
    public String getTLCommand() {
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
        timer.start();
        return tl1Command;
    }

    @Override
    public void setConditionalTL1Command(IStringMessage atl1) {
        conditionalTL1Command = atl1;
    }

    public void setCTAG(int aCTAG) {
        // Kept as a decimal string because getTLCommand appends it as text; until this runs,
        // StringBuffer appends the word null.
        this_ctag = Integer.toString(aCTAG);
    }

    public void setRetryAttempts(int ara) {
        retryAttempts = ara;
    }

    public void setTimeOutValue(int ato) {
        timeout = ato;
    }

    /**
     * Wraps the text in a NotifyTL1CommandMessage inside a TL1WindowCommand envelope. If the
     * connection is closed, the envelope is built but never sent.
     */
    protected void notifyACWithCommand(String acmd) {
        IStringMessage lcmd_msg = MessagePool.getStringMessage("NotifyTL1CommandMessage");
        lcmd_msg.setString("Command", acmd);

        IMessageEnvelope lme = MessagePool.getMessageEnvelope("TL1WindowCommand");
        lme.addMessage(lcmd_msg);

        if (pdRouter.isConnectionOpen()) {
            pdRouter.update(lme);
        }
    }

    /**
     * Same as notifyACWithCommand, but sent in a PassThroughWindow envelope.
     */
    protected void notifyPassWithCommand(String acmd) {
        IStringMessage lcmd_msg = MessagePool.getStringMessage("NotifyTL1CommandMessage");
        lcmd_msg.setString("Command", acmd);

        IMessageEnvelope lmept = MessagePool.getMessageEnvelope("PassThroughWindow");
        lmept.addMessage(lcmd_msg);

        if (pdRouter.isConnectionOpen()) {
            pdRouter.update(lmept);
        }
    }

    protected void notifyACWithResponse(IStringMessage atl1rsp) {
        IStringMessage lrsp_msg = MessagePool.getStringMessage("NotifyTL1ResponseMessage");

        // Builds the one-line summary SID Date Time CTAG Status ErrCode, with single spaces
        // between the fields.
        StringBuffer lsb = new StringBuffer(atl1rsp.getString("SID"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Date"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Time"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("CTAG"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Status"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("ErrCode"));

        lrsp_msg.setString("Response", lsb.toString());

        IMessageEnvelope lme = MessagePool.getMessageEnvelope("TL1WindowCommand");
        lme.addMessage(lrsp_msg);

        if (pdRouter.isConnectionOpen()) {
            pdRouter.update(lme);
        }

        // Each check is a case-sensitive substring match, and any match returns before logging.
        // Because of this, the bare BUSY check also catches longer phrases that contain BUSY.
        String tl1comment = atl1rsp.getString("TL1Comment");
        if ((tl1comment != null) && (tl1comment.indexOf("PASSWORD CONFIRMATION REQUIRED, SET-PWD-CONFIRM") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("PASSWORD EXPIRED AND NEED A NEW PASSWORD") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("REQUIRED PASSWORD CONFIRMATION, ACCOUNT STATUS UNCHANGED") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("CHANGE YOUR OWN PASSWORD") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("PASSWORD: INVLID PASSWORD") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO PHASE DATA AVAILABLE") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO TDEV DATA") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO MTIE DATA") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO SNMP MANAGER IP ADDRESS IN THE TABLE") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("SNMPV3 IS DISABLED") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("SNMPV2 IS DISABLED") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO PEER DEFINED") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO AUTHENTICATION KEY DEFINED") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO STATIC ROUTE DEFINED") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO ROUTE INFO") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("UPGRADE IS BUSY, TRY LATER") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NOT SUPPORT") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("ACCESS ERROR") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("BUSY") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO CLIENT") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("MTIE IS NOT AVAILABLE") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("TDEV IS NOT AVAILABLE") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO ALMANAC INFORMATION AVAILABLE") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("NO VALID TRACKING INFO") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("ONE-SECOND PHASE PORTS ARE NOT ADDED") >= 0)) {
            return;
        }
        if ((tl1comment != null) && (tl1comment.indexOf("ACT-USER TO LOGIN") >= 0)) {
            return;
        }
        // Any remaining non-empty comment that does not mention leaving the session is logged as
        // info. An AID that is empty or ALL is replaced by the connection name.
        if ((tl1comment != null) && !tl1comment.equals("") && (tl1comment.indexOf("EXIT TL1 SESSION") == -1)) {
            String addr = atl1rsp.getString("AID");
            if (addr.equals("") || addr.equalsIgnoreCase("ALL")) {
                addr = networkElement.getConnectionName();
            }
            DCILog.info("TLListener::notifyACWithResponse", "TL1Comment", tl1comment, atl1rsp.getString("Command"), null, addr);
        }
    }

    /**
     * Builds a multi-line view. The first line is the SID indented by three spaces plus Date and
     * Time, then comes a line with M, CTAG, Status and ErrCode, then the data or the comment with
     * a closing semicolon.
     */
    protected void notifyPassWithResponse(IStringMessage atl1rsp) {
        IStringMessage lrsp_msg = MessagePool.getStringMessage("NotifyTL1ResponseMessage");
        String sid = atl1rsp.getString("SID");
        StringBuffer lsb = new StringBuffer("   " + sid);
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Date"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Time"));
        lsb.append("\n");
        lsb.append(" ");
        lsb.append(atl1rsp.getString("M"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("CTAG"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Status"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("ErrCode"));

        String data = atl1rsp.getString("Data");
        String tl1Comment = atl1rsp.getString("TL1Comment");
        if ((data != null) && !data.equals("")) {
            String strData = data.trim();
            if (strData.startsWith("")) {
                // Trimmed data of exactly five characters loses its first two characters and is
                // trimmed again. If only a semicolon is left, the comment (when present) and the
                // semicolon each go on their own line. Data of any other length is appended
                // untrimmed after two spaces.
                if (strData.length() == 5) {
                    strData = strData.substring(2).trim();
                    if (strData.equals(";")) {
                        if (!tl1Comment.equals("")) {
                            lsb.append("\n " + tl1Comment);
                        }
                        lsb.append("\n " + strData);
                    }
                } else {
                    lsb.append("  " + data);
                }
            } else {
                lsb.append("  " + data);
            }
        } else {
            // With no data, a non-empty comment goes on the header line and the closing semicolon
            // goes on a new line. Otherwise the semicolon alone ends the text.
            if (!tl1Comment.equals("")) {
                lsb.append(" " + tl1Comment);
                lsb.append("\n ;");
            } else {
                lsb.append("\n ;");
            }
        }
        lrsp_msg.setString("Response", lsb.toString());

        IMessageEnvelope lmept = MessagePool.getMessageEnvelope("PassThroughWindow");
        lmept.addMessage(lrsp_msg);

        if (pdRouter.isConnectionOpen()) {
            pdRouter.update(lmept);
        }
    }

    /**
     * Formats an autonomous report the way notifyPassWithResponse formats a reply, but the second
     * line carries A, atag, Rept, CTAG and ErrCode, and Data is always appended as it stands.
     */
    protected void notifyPassWithAutoResp(IStringMessage atl1rsp) {
        IStringMessage lrsp_msg = MessagePool.getStringMessage("NotifyTL1ResponseMessage");
        String sid = atl1rsp.getString("SID");
        StringBuffer lsb = new StringBuffer("   " + sid);
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Date"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Time"));
        lsb.append("\n");
        lsb.append(" ");
        lsb.append(atl1rsp.getString("A"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("atag"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("Rept"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("CTAG"));
        lsb.append(" ");
        lsb.append(atl1rsp.getString("ErrCode"));

        String data = atl1rsp.getString("Data");
        lsb.append("  " + data);
        lrsp_msg.setString("Response", lsb.toString());

        IMessageEnvelope lmept = MessagePool.getMessageEnvelope("PassThroughWindow");
        lmept.addMessage(lrsp_msg);

        if (pdRouter.isConnectionOpen()) {
            pdRouter.update(lmept);
        }

        String tl1comment = atl1rsp.getString("TL1Comment");
        if (!tl1comment.equals("")) {
            // Cuts two characters from each end, so a 10-character comment is logged as its middle
            // 6. Any non-empty comment must have at least four characters, or substring throws.
            tl1comment = tl1comment.substring(2, tl1comment.length() - 2);
            String addr = atl1rsp.getString("AID");
            // Like notifyACWithResponse, an empty or ALL AID is logged under the network element's
            // connection name.
            if (addr.equals("") || addr.equalsIgnoreCase("ALL")) {
                addr = networkElement.getConnectionName();
            }
            DCILog.info("TLListener::notifyPassWithResponse", "TL1Comment", tl1comment, atl1rsp.getString("Command"), null, addr);
        }
    }
}
