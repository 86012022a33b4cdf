/*
 * Sends one TL1 set command as a step of a system configuration verify or load, and reports each
 * final reply back to the SystemConfigCommand or SystemConfigLoadCommand that created it. The
 * constructor used decides which flag is set, and so which owner gets the progress and finish
 * calls. getTLCommand formats the command and starts the one-shot timer. processResponse handles
 * replies that match this_ctag. When the timer expires, actionPerformed re-registers the listener
 * once, then logs and unregisters it.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.SystemConfigCommand;
import com.telvenix.dci.th5500.pd.commands.SystemConfigLoadCommand;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Set command used while verifying or loading a system configuration.
 */
public class SetConfigListener extends TLListener {
    /**
     * Set only by the verify constructor, so every use below is guarded by isVerify.
     */
    private SystemConfigCommand sysCmd;
    /**
     * Set only by the load constructor, so every use below is guarded by isConfig.
     */
    private SystemConfigLoadCommand sysLoadCmd;
    /**
     * Exactly one of these flags becomes true per instance, fixed by the constructor chosen.
     */
    private boolean isVerify = false;
    private boolean isConfig = false;

    /**
     *  Constructor.
     */
    public SetConfigListener(SystemConfigCommand cmd, IStringMessage atl1Cmd, IPDRouter apdr) {
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        sysCmd = cmd;
        networkElement = pdRouter.getNetworkElement();
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        // Allows one retry: the first timeout re-registers the listener, and the second gives up.
        retryAttempts = 1;
        isVerify = true;
    }

    /**
     *  Constructor.
     */
    public SetConfigListener(SystemConfigLoadCommand cmd, IStringMessage atl1Cmd, IPDRouter apdr) {
        tl1Command_Message = atl1Cmd;
        pdRouter = apdr;
        connNumber = pdRouter.getConnNumber();
        sysLoadCmd = cmd;
        networkElement = pdRouter.getNetworkElement();
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        retryAttempts = 1;
        isConfig = true;
    }

    /**
     * Process the response string.
     */
    public boolean processResponse(IStringMessage atl1rsp) {
        if (atl1rsp.getString("CTAG").equals(this_ctag)) {
            timer.stop();
            // IP and REPT replies are intermediate; restarting gives a fresh timeout, and false
            // keeps the command pending.
            if (atl1rsp.getString("Status").equalsIgnoreCase("IP")) {
                timer.restart();
                return false;
            }
            else {
                if (atl1rsp.getString("Status").equalsIgnoreCase("REPT")) {
                    timer.restart();
                    return false;
                }
                // A failure is logged with the sent command text, status and error code, but the
                // reply is still forwarded and still counts toward progress below.
                if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) {
                    String aid = tl1Command_Message.getString("AID");
                    String addr = null;
                    if (aid.equalsIgnoreCase("ALL"))
                        addr = networkElement.getConnectionName();
                    else if (aid.equals("")) {
                        addr = networkElement.getConnectionName();
                    }
                    else
                        addr = aid;
                    DCILog.warning("SetListener::processResponse", "CommandFailure",
                        tl1Command, atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"));
                }
                // Every final reply, COMPLD or not, is forwarded before the owner's progress is
                // advanced.
                notifyACWithResponse(atl1rsp);
                // DO NOT DELETE. If the command is a config load, then
                // notify the SystemConfigLoadCommand that the progress bar
                // should be updated.
                if (isConfig)
                    sysLoadCmd.updateProgress();
                if (isVerify)
                    sysCmd.updateReloadProgress();
                // The reload finishes only on the reply to the command whose AID is S4-OUTH-PG2
                // and whose KEY is ECONCRD, compared case-insensitively. Any other reply only
                // advances progress.
                if (isVerify || isConfig) {
                    if (tl1Command_Message.getString("AID").equalsIgnoreCase("S4-OUTH-PG2")) {
                        if (tl1Command_Message.getString("KEY").equalsIgnoreCase("ECONCRD")) {
                            if (isConfig)
                                sysLoadCmd.finishReload();
                            if (isVerify)
                                sysCmd.finishReload();
                        }
                    }
                }
                return true;
            }
        }
        else
            return false;
    }

    /**
     *  ActionPerformed.
     */
    public void actionPerformed(ActionEvent e) {
        // An expiry while the connection is closed does nothing and leaves retryAttempts
        // unchanged.
        if (pdRouter.isConnectionOpen()) {
            // A connNumber of 0 skips this check. Otherwise an expiry from a listener whose number
            // no longer matches the router's current connection is ignored.
            if (connNumber != 0) {
                if (pdRouter.getConnNumber() != connNumber)
                    return;
            }
            // Starting at 1, the first expiry removes and re-adds this listener and drops the
            // count to 0. The next expiry logs NoResponse, unregisters the listener and leaves -1.
            if (retryAttempts > 0) {
                ConnectionStateContext.getConnectionStateContext().unregister(this);
                ConnectionStateContext.getConnectionStateContext().register(this);
            }
            else {
                DCILog.error("RtrvSetListener::actionPerformed", "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext().unregister(this);
            }
            retryAttempts--;
        }
    }

    /**
     * Get the TL1 command string to send.
     */
    public String getTLCommand() {
        StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("TID"));
        lsb.append(":");
        lsb.append(tl1Command_Message.getString("AID"));
        lsb.append(":");
        lsb.append(this_ctag);
        
        // This match is case-sensitive. ED-CMD-SECU appends KEY and VALUE back to back after '::'
        // with no separator; other commands use ':::KEY=VALUE'.
        if(tl1Command_Message.getString("Command").equals("ED-CMD-SECU")){
        	lsb.append("::");
        	lsb.append(tl1Command_Message.getString("KEY"));
        	lsb.append(tl1Command_Message.getString("VALUE"));
        }else{
	        lsb.append(":::");
	        lsb.append(tl1Command_Message.getString("KEY"));
	        lsb.append("=");
	        // ED-CKTID wraps its value in double quotes. For example, TID T, AID A, ctag 5, KEY K
	        // and VALUE abc give ED-CKTID:T:A:5:::K="abc";.
	        if (tl1Command_Message.getString("Command").equals("ED-CKTID"))
	            lsb.append("\"" + tl1Command_Message.getString("VALUE") + "\"");
	        else
	            lsb.append(tl1Command_Message.getString("VALUE"));
        }
        lsb.append(";");
        tl1Command = lsb.toString();

        notifyACWithCommand(tl1Command);
        // The timeout is counted from the moment the command text is produced.
        timer.start();
        return tl1Command;
    }
}
