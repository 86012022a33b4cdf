package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

/**
 * Compares new and old settings and sends the matching TL1 set commands,
 * then requests the changed settings again.
 */
public class TL1SetCommands implements ISSU2000 {
    /**
     * router, tid, connectionContext and utils must all be set before the set methods are called.
     * The methods use them without null checks.
     */
    private IPDRouter router = null;
    private String tid = null;
    private IConnectionContext connectionContext = null;
    private CommonUtils utils = null;

    /**
     * Acts only when the old PtpRedundantTo is something other than NA. The old PtpRedundantState
     * then picks which pair is recorded and which is sent. Both old values must be non-null, since
     * equalsIgnoreCase is called on them directly.
     */
    public void setPtpModule(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        boolean isRedundant = false;
        String strNewActivePair = newMsg.getString("PtpRedundantTo");
        String strOldActivePair = oldMsg.getString("PtpRedundantTo");
        String strOldRedundant = oldMsg.getString("PtpRedundantState");
        //---------------------------------------------------
        if (strOldActivePair.equalsIgnoreCase("NA") == false)
            isRedundant = true;
        else if (strOldActivePair.equalsIgnoreCase("NA"))
            isRedundant = false;
        //---------------------------------------------------
        if (isRedundant == true) {
            // The three state checks are separate ifs, but a state can match at most one of STDBY,
            // ACT and FAIL. Any other state leaves isChange false, and nothing is sent.
            if (strOldRedundant.equalsIgnoreCase("STDBY")) {
                if (isStringDifferent(strNewActivePair, strOldActivePair)) {
                    // PTP_ACTIVEPAIR is only written with a real pair name. Null, empty and NA are
                    // skipped, yet isChange is still set and the command still goes out.
                    if (strOldActivePair != null && !strOldActivePair.equalsIgnoreCase("") && !strOldActivePair.equalsIgnoreCase("NA"))
                        router.getConnectionInfo().setString("PTP_ACTIVEPAIR", strOldActivePair);
                    isChange = true;
                }
            }
            if (strOldRedundant.equalsIgnoreCase("ACT")) {
                if (isStringDifferent(strNewActivePair, strOldActivePair)) {
                    if (strNewActivePair != null && !strNewActivePair.equalsIgnoreCase("") && !strNewActivePair.equalsIgnoreCase("NA"))
                        router.getConnectionInfo().setString("PTP_ACTIVEPAIR", strNewActivePair);
                    // In the ACT case the new pair is stored as PTP_ACTIVEPAIR, and the command
                    // then goes out with the old pair. Example: with old "B", new "C" and state
                    // ACT, "C" is stored and SET-MODULE is sent with "B". Under STDBY or FAIL, "B"
                    // is stored and "C" is sent.
                    strNewActivePair = strOldActivePair;
                    isChange = true;
                }
            }
            if (strOldRedundant.equalsIgnoreCase("FAIL")) {
                if (isStringDifferent(strNewActivePair, strOldActivePair)) {
                    if (strOldActivePair != null && !strOldActivePair.equalsIgnoreCase("") && !strOldActivePair.equalsIgnoreCase("NA"))
                        router.getConnectionInfo().setString("PTP_ACTIVEPAIR", strOldActivePair);
                    isChange = true;
                }
            }
            // isChange is only set inside one of the three state branches. A redundant module in
            // another state sends nothing, even when the pair differs.
            if (isChange == true) {
                // SET-MODULE goes out through the utils rtrv helper rather than through a
                // SetListener, so it follows whatever path issueRtrvCommand uses.
                utils.issueRtrvCommand("SET-MODULE", strNewActivePair);
            }
        }
        strOldRedundant = null;
        strNewActivePair = null;
        strOldActivePair = null;
    }

    public void setPrmtrPtpIp(IStringMessage msg, IStringMessage pd) {
        //Set both ports.
        boolean isServicePortAchange = false;
        boolean isManagementPortMchange = false;
        String newIpA = msg.getString("PtpServicePortAIp");
        String oldIpA = pd.getString("PtpServicePortAIp");
        String newMaskA = msg.getString("PtpServicePortAMask");
        String oldMaskA = pd.getString("PtpServicePortAMask");
        String newGateA = msg.getString("PtpServicePortAGate");
        String oldGateA = pd.getString("PtpServicePortAGate");
        String newIpM = msg.getString("PtpManagementPortMIp");
        String oldIpM = pd.getString("PtpManagementPortMIp");
        String newMaskM = msg.getString("PtpManagementPortMMask");
        String oldMaskM = pd.getString("PtpManagementPortMMask");
        String newGateM = msg.getString("PtpManagementPortMGate");
        String oldGateM = pd.getString("PtpManagementPortMGate");
        // A change in any one of IP, mask or gateway resends all three for that port, so each port
        // gets at most one command.
        if (isStringDifferent(newIpA, oldIpA) || isStringDifferent(newMaskA, oldMaskA)
                || isStringDifferent(newGateA, oldGateA))
            isServicePortAchange = true;
        if (isStringDifferent(newIpM, oldIpM) || isStringDifferent(newMaskM, oldMaskM)
                || isStringDifferent(newGateM, oldGateM))
            isManagementPortMchange = true;
        //--------------------------------------------------
        //Port A
        if (isServicePortAchange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-IP");
            ltl_msg.setString("TID", tid);
            // The port letter is appended to the incoming AID: AID X becomes X-A here and X-M for
            // the management port.
            ltl_msg.setString("AID", msg.getString("AID") + "-A");
            ltl_msg.setString("Parm1", newIpA);
            ltl_msg.setString("Parm2", newMaskA);
            ltl_msg.setString("Parm3", newGateA);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }
        //Port M
        if (isManagementPortMchange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-IP");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", msg.getString("AID") + "-M");
            ltl_msg.setString("Parm1", newIpM);
            ltl_msg.setString("Parm2", newMaskM);
            ltl_msg.setString("Parm3", newGateM);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }
        //--------------------------------------------------
        newIpA = null;
        oldIpA = null;
        newMaskA = null;
        oldMaskA = null;
        newGateA = null;
        oldGateA = null;
        newIpM = null;
        oldIpM = null;
        newMaskM = null;
        oldMaskM = null;
        newGateM = null;
        oldGateM = null;
    }

    public void setRadiusRebootConfig(IStringMessage msg, IStringMessage pd) {
        boolean change = false;
        String strNewFwImage = msg.getString("RebootPartition");
        String strOldFwImage = pd.getString("RebootPartition");
        //-----------------------------------------------------
        if (isStringDifferent(strNewFwImage, strOldFwImage))
            change = true;
        //-----------------------------------------------------
        if (change) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-IMAGE");
            ltl_msg.setString("TID", tid);
            // SET-IMAGE always targets the IMC AID, whatever AID the incoming message carries.
            ltl_msg.setString("AID", "IMC");
            ltl_msg.setString("Parm1", strNewFwImage);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            utils.issueDelayedRtrvCommand("RTRV-IMAGE", "IMC"); // Refresh the display after the delay.
        }
        //-----------------------------------------------------
        strNewFwImage = null;
        strOldFwImage = null;
    }

    public void setRadiusServerConfig(IStringMessage msg, IStringMessage pd) {
        String serverKey = msg.getString("RadiusServerKey");
        //-----------------------------------------------------
        IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
        // Sent on every call, whether or not anything changed.
        ltl_msg.setString("Command", "SET-PRMTR-RADIUS");
        ltl_msg.setString("TID", tid);
        ltl_msg.setString("AID", "");
        ltl_msg.setString("Parm1", msg.getString("RadiusServer"));
        // The key is wrapped in double quotes before sending. A null key becomes the text null
        // inside quotes, by Java string concatenation.
        ltl_msg.setString("Parm2", "\"" + serverKey + "\"");
        ltl_msg.setString("Parm3", msg.getString("RadiusServerStatus"));
        ITLListener ltl_listener = new SetListener(ltl_msg, router);
        connectionContext.register(ltl_listener);
        utils.issueDelayedRtrvCommand("RTRV-PRMTR-RADIUS", ""); // Refresh the display after the delay.
    }

    public void setRadiusFirewallConfig(IStringMessage msg, IStringMessage pd) {
        boolean change = false;
        String parm1 = null;// Service name
        String parm2 = "";// New service status
        // Only the old service array sets how many services are checked. The new status array is
        // matched to it by position alone.
        msg.getStringArray("FirewallService");
        String[] oldServices = pd.getStringArray("FirewallService");
        String[] newStatus = msg.getStringArray("FirewallServiceStatus");
        String[] oldStatus = pd.getStringArray("FirewallServiceStatus");
        //----------------------------------------------
        // Index order: ALL | TELNET | SSH | FTP | SFTP | TFTP | ICMP | RADIUS | SNMP
        for (int i = 0; i < oldServices.length; i++) {
            change = false;
            parm1 = "";
            parm2 = "";
            if (isStringDifferent(newStatus[i], oldStatus[i])) {
                parm2 = newStatus[i];
                change = true;
            }
            // Order here must match the order of the status arrays: ALL, TELNET, SSH, FTP, SFTP,
            // TFTP, ICMP, RADIUS, SNMP.
            if (i == 0)
                parm1 = "ALL";
            else if (i == 1)
                parm1 = "TELNET";
            else if (i == 2)
                parm1 = "SSH";
            else if (i == 3)
                parm1 = "FTP";
            else if (i == 4)
                parm1 = "SFTP";
            else if (i == 5)
                parm1 = "TFTP";
            else if (i == 6)
                parm1 = "ICMP";
            else if (i == 7)
                parm1 = "RADIUS";
            else if (i == 8)
                parm1 = "SNMP";
            if (change) {
                //Send the TL1 command since a change was detected.
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-FIREWALL");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", "");
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);
                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);
                //Wait before and after requesting the firewall settings again.
                try {
                    Thread.sleep(1000);
                    // Every changed service triggers its own delayed RTRV-PRMTR-FIREWALL, so three
                    // changes mean three refresh requests.
                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-FIREWALL", ""); // Refresh the display after the delay.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setPrmtrPtpTwoStep(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewServiceState = newMsg.getString("PTPTwoStepState");
        String strOldServiceState = oldMsg.getString("PTPTwoStepState");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewServiceState, strOldServiceState)) {
            // Only ENABLED and DISABLED are shortened, to ENA and DIS; other values pass through
            // as given. The new state must be non-null whenever it counts as changed.
            if (strNewServiceState.equalsIgnoreCase("ENABLED"))
                strNewServiceState = "ENA";
            else if (strNewServiceState.equalsIgnoreCase("DISABLED"))
                strNewServiceState = "DIS";
            strParm1 = strNewServiceState;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-TWOSTEP");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            // The 5 second wait comes before the rtrv, so the module has time to apply the set.
            // With the trailing second, the caller blocks about 6 seconds. An interrupt during the
            // first wait is printed and the rtrv is skipped.
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-TWOSTEP", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewServiceState = null;
        strOldServiceState = null;
        strParm1 = null;
    }

    public void setPrmtrPtpProfile(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewServiceState = newMsg.getString("PTPProfile");
        String strOldServiceState = oldMsg.getString("PTPProfile");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewServiceState, strOldServiceState)) {
            // The profile value is sent exactly as given, with no ENA/DIS mapping, followed by the
            // same 5 plus 1 second wait around the rtrv.
            strParm1 = strNewServiceState;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-PROFILE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-PROFILE", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewServiceState = null;
        strOldServiceState = null;
        strParm1 = null;
    }

    public void setPrmtrPtpSSMOption(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewServiceState = newMsg.getString("PTPSSMOption");
        String strOldServiceState = oldMsg.getString("PTPSSMOption");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewServiceState, strOldServiceState)) {
            // The SSM option is sent exactly as given, with no ENA/DIS mapping.
            strParm1 = strNewServiceState;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SSM-OPTION");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-SSM-OPTION", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewServiceState = null;
        strOldServiceState = null;
        strParm1 = null;
    }

    //////////////////////////////////////////////////////////////////////
    // Each changed parm is sent to the module in its own command; after
    // any change the rtrv commands are sent 5 secs later.
    //////////////////////////////////////////////////////////////////////

    public void setPrmtrPtpSyncE(IStringMessage newMSG, IStringMessage oldMSG) {
        // Both arrays need at least four entries, in the order port direction, ESMC state, QL
        // state, output QL mode.
        String[] oldSyncEArray = oldMSG.getStringArray("PTPSynce");
        String[] newSyncEArray = newMSG.getStringArray("PTPSynce");
        // ------------------------------------------------
        String oldPortDirection = oldSyncEArray[0];
        String newPortDirection = newSyncEArray[0];
        String oldESMCState = oldSyncEArray[1];
        String newESMCState = newSyncEArray[1];
        String oldQLState = oldSyncEArray[2];
        String newQLState = newSyncEArray[2];
        String oldOutputQLMode = oldSyncEArray[3];
        String newOutputQLMode = newSyncEArray[3];
        // ------------------------------------------------
        boolean isChange = false;
        // ------------------------------------------------
        if (isStringDifferent(newPortDirection, oldPortDirection)) {
            isChange = true;
            // Only OUTPUT and INPUT are shortened; any other value is sent unchanged. The new
            // value must be non-null whenever it counts as changed.
            if (newPortDirection.equalsIgnoreCase("OUTPUT"))
                newPortDirection = "OUT";
            else if (newPortDirection.equalsIgnoreCase("INPUT"))
                newPortDirection = "INP";
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", newPortDirection);
            ltl_msg.setString("Parm2", "");// newESMCState
            ltl_msg.setString("Parm3", "");// newQLState
            ltl_msg.setString("Parm4", "");// newOutputQLMode
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// Port Direction {INPUT | OUTPUT}
        // ------------------------------------------------
        if (isStringDifferent(newESMCState, oldESMCState)) {
            isChange = true;
            // Only ENABLED and DISABLED are shortened, to ENA and DIS; other values pass through
            // as given.
            if (newESMCState.equalsIgnoreCase("ENABLED"))
                newESMCState = "ENA";
            else if (newESMCState.equalsIgnoreCase("DISABLED"))
                newESMCState = "DIS";
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", "");// newPortDirection
            ltl_msg.setString("Parm2", newESMCState);
            ltl_msg.setString("Parm3", "");// newQLState
            ltl_msg.setString("Parm4", "");// newOutputQLMode
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// ESMC {ENABLED | DISABLED}
        // ------------------------------------------------
        if (isStringDifferent(newQLState, oldQLState)) {
            isChange = true;
            if (newQLState.equalsIgnoreCase("ENABLED"))
                newQLState = "ENA";
            else if (newQLState.equalsIgnoreCase("DISABLED"))
                newQLState = "DIS";
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", "");// newPortDirection
            ltl_msg.setString("Parm2", "");// newESMCState
            ltl_msg.setString("Parm3", newQLState);
            ltl_msg.setString("Parm4", "");// newOutputQLMode
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// QL {ENABLED | DISABLED}
        // ------------------------------------------------
        if (isStringDifferent(newOutputQLMode, oldOutputQLMode)) {
            isChange = true;
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-SYNCE");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMSG.getString("AID"));
            ltl_msg.setString("Parm1", "");// newPortDirection
            ltl_msg.setString("Parm2", "");// newESMCState
            ltl_msg.setString("Parm3", "");// newQLState
            ltl_msg.setString("Parm4", newOutputQLMode);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
        }// Output QL Mode, sent as given.
        // ------------------------------------------------
        //Perform an rtrv command to reflect the new settings.
        // ---------------------------------------------------
        if (isChange) {
            // One wait covers all changed fields. The sequence is 5 seconds, then
            // RTRV-PRMTR-SYNCE, 1 second, RTRV-STATUS-SYNCE, 1 second, about 7 seconds on the
            // calling thread. An interrupt during the first wait skips both rtrv commands.
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-SYNCE", newMSG.getString("AID"));
                Thread.sleep(1000);
                utils.issueRtrvCommand("RTRV-STATUS-SYNCE", newMSG.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
    }
    
    public void setPrmtrMTIECalc(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        String strNewMTIECalc = newMsg.getString("MtieCalc");
        String strOldMTIECalc = oldMsg.getString("MtieCalc");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewMTIECalc, strOldMTIECalc)) {
            // The MTIE calc value is sent exactly as given, with no ENA/DIS mapping.
            strParm1 = strNewMTIECalc;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-MTIE-CALC");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-MTIE-CALC", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewMTIECalc = null;
        strOldMTIECalc = null;
        strParm1 = null;
    }

    public void setGpsGnssCMode(IStringMessage newMsg, IStringMessage oldMsg) {
        boolean isChange = false;
        String strParm1 = "";
        // These MTIE-named locals hold the gpsGnssCMode value, which is sent as given in
        // SET-PRMTR-GNSS.
        String strNewMTIECalc = newMsg.getString("gpsGnssCMode");
        String strOldMTIECalc = oldMsg.getString("gpsGnssCMode");
        //-------------------------------------------------------------
        if (isStringDifferent(strNewMTIECalc, strOldMTIECalc)) {
            strParm1 = strNewMTIECalc;
            isChange = true;
        }
        //-------------------------------------------------------------
        if (isChange) {
            IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
            ltl_msg.setString("Command", "SET-PRMTR-GNSS");
            ltl_msg.setString("TID", tid);
            ltl_msg.setString("AID", newMsg.getString("AID"));
            ltl_msg.setString("Parm1", strParm1);
            ITLListener ltl_listener = new SetListener(ltl_msg, router);
            connectionContext.register(ltl_listener);
            try {
                Thread.sleep(5000);
                utils.issueRtrvCommand("RTRV-PRMTR-GNSS", newMsg.getString("AID"));
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }// Give time for module to respond.
        }
        //-------------------------------------------------------------
        strNewMTIECalc = null;
        strOldMTIECalc = null;
        strParm1 = null;
    }
    
    
}
