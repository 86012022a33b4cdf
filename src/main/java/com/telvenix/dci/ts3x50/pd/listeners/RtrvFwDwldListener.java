/*
 * Sends a firmware download command and reports its progress text to a FirmwareUpload command. A
 * rough progress value is kept in the shared static FirmwareUpload.upPercent. getTLCommand builds
 * the command with six parameters and keeps a copy with Parm6 masked, which is used for the AC
 * notification and the timeout log, then starts a one-shot timer. processResponse first ends on a
 * BUSY comment or on an EVT download-outcome event, then handles this command's own COMPLD, IP and
 * DENY responses. actionPerformed re-registers on timeout while retries remain, then reports
 * failure.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ts3x50.pd.commands.FirmwareUpload;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvFwDwldListener extends TLListener {
    private FirmwareUpload fwupload = null;
    // command text with Parm6 masked, safe to write to the log
    private String maskedCommand = null;

    public RtrvFwDwldListener(FirmwareUpload fwu, IStringMessage atl1Cmd, IPDRouter apdr) {
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        fwupload = fwu;
        networkElement = pdRouter.getNetworkElement();
        // retryAttempts is not set here, so the retry budget is the inherited starting value.
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
    }

    @Override
    public boolean processResponse(IStringMessage atl1rsp) {
        // Checked before the status, so a BUSY comment on this command's response ends this download.
        if (atl1rsp.getString("CTAG").equals(this_ctag)
                && (atl1rsp.getString("TL1Comment")).indexOf("BUSY") >= 0) {
            // BUSY resets progress to 0 and passes the comment text, then ends with an AC
            // notification.
            timer.stop();
            FirmwareUpload.upPercent = 0;
            fwupload.returnUploadInfo(atl1rsp.getString("TL1Comment"), atl1rsp.getString("CTAG"));
            notifyACWithResponse(atl1rsp);
            return true;
        }
        else if (atl1rsp.getString("CTAG").equals("EVT")) {
            if ((atl1rsp.getString("Data")).indexOf("SYS DOWNLOAD FAILED") >= 0) {
                timer.stop();
                FirmwareUpload.upPercent = 0;
                fwupload.returnUploadInfo("SYS DOWNLOAD FAILED", atl1rsp.getString("CTAG"));
                return true;
            }
            else if ((atl1rsp.getString("Data")).indexOf("SYS DOWNLOAD SUCCESSFUL") >= 0) {
                timer.stop();
                FirmwareUpload.upPercent = 100;
                fwupload.returnUploadInfo("SYS DOWNLOAD SUCCESSFUL", atl1rsp.getString("CTAG"));
                return true;
            }
            else if ((atl1rsp.getString("Data")).indexOf("ANT DOWNLOAD SUCCESSFUL") >= 0) {
                timer.stop();
                FirmwareUpload.upPercent = 100;
                fwupload.returnUploadInfo("ANT DOWNLOAD SUCCESSFUL", atl1rsp.getString("CTAG"));
                return true;
            }
            else if ((atl1rsp.getString("Data")).indexOf("ANT DOWNLOAD FAILED") >= 0) {
                timer.stop();
                FirmwareUpload.upPercent = 0;
                fwupload.returnUploadInfo("ANT DOWNLOAD FAILED", atl1rsp.getString("CTAG"));
                return true;
            }
        }
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            // COMPLD is not final here. It resets progress, restarts the timeout and returns
            // false, so the listener keeps waiting for IP progress or an EVT outcome.
            if ((atl1rsp.getString("Status")).equalsIgnoreCase("COMPLD")) {
                timer.restart();
                FirmwareUpload.upPercent = 0;
                notifyACWithResponse(atl1rsp);
                return false;
            }
            else if ((atl1rsp.getString("Status")).equalsIgnoreCase("IP")) {
                // Each IP response adds one to upPercent rather than computing a percentage, so
                // three IP responses after COMPLD leave it at 3. Data starting with a backslash
                // sets 100, reports again and falls through to the final notify and return true.
                // Other IP responses return false.
                FirmwareUpload.upPercent++;
                fwupload.returnUploadInfo(atl1rsp.getString("Data"), atl1rsp.getString("CTAG"));
                timer.restart();
                if ((atl1rsp.getString("Data")).startsWith("\\")) {
                    FirmwareUpload.upPercent = 100;
                    fwupload.returnUploadInfo(atl1rsp.getString("Data"), atl1rsp.getString("CTAG"));
                }
                else
                    return false;
            }
            else if ((atl1rsp.getString("Status")).equalsIgnoreCase("DENY")) {
                // DENY resets progress, reports the status word and returns true without an AC
                // notification.
                timer.stop();
                FirmwareUpload.upPercent = 0;
                fwupload.returnUploadInfo(atl1rsp.getString("Status"), atl1rsp.getString("CTAG"));
                return true;
            }
            // Any other status, and the final backslash IP response, notifies the AC and ends the
            // listener.
            notifyACWithResponse(atl1rsp);
            return true;
        }
        return false;
    }

    @Override
    public String getTLCommand() {
        // The format is "Command:TID:AID:ctag::Parm1,Parm2,Parm3,Parm4,Parm5,Parm6;". The full
        // text is only returned, never logged here.
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        lsb.append(":");
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("Parm1"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("Parm2"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("Parm3"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("Parm4"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("Parm5"));
        lsb.append(",");
        lsb.append(tl1Command_Message.getString("Parm6"));
        lsb.append(";");
        tl1Command = lsb.toString();
        // This text matches the one above except that Parm6 becomes eight asterisks. It is kept in
        // maskedCommand for the timeout log and is sent to the AC only for LOAD-PROGRAM.
        StringBuffer lsb1 = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb1.append(":");
        lsb1.append(tl1Command_Message.getString("TID"));
        lsb1.append(":");
        lsb1.append(tl1Command_Message.getString("AID"));
        lsb1.append(":");
        lsb1.append(this_ctag);
        lsb1.append(":");
        lsb1.append(":");
        lsb1.append(tl1Command_Message.getString("Parm1"));
        lsb1.append(",");
        lsb1.append(tl1Command_Message.getString("Parm2"));
        lsb1.append(",");
        lsb1.append(tl1Command_Message.getString("Parm3"));
        lsb1.append(",");
        lsb1.append(tl1Command_Message.getString("Parm4"));
        lsb1.append(",");
        lsb1.append(tl1Command_Message.getString("Parm5"));
        lsb1.append(",");
        lsb1.append("********");
        lsb1.append(";");
        String notify = lsb1.toString();
        maskedCommand = notify;
        if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM")) {
            notifyACWithCommand(notify);
        }
        timer.start();
        return tl1Command;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (pdRouter.isConnectionOpen()) {
            if (connNumber == 0 || pdRouter.getConnNumber() == connNumber) {
                // Unlike the other listeners, this one registers again without unregistering
                // first. When retries run out it logs the masked command, resets progress and
                // reports a timeout message with this_ctag.
                if (retryAttempts > 0) {
                    ConnectionStateContext.getConnectionStateContext().register(this);
                }
                else {
                    DCILog.error("RtrvHdrListener::actionPerformed", "NoResponse", maskedCommand, null, null);
                    ConnectionStateContext.getConnectionStateContext().unregister(this);
                    FirmwareUpload.upPercent = 0;
                    fwupload.returnUploadInfo("Failed to receive response with in time limit", this_ctag);
                }
                retryAttempts--;
            }
        }
    }
}
