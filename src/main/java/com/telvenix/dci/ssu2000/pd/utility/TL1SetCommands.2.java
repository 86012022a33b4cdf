package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.SetListener;

/**
 * Sends TL1 SET-PRMTR-* commands for the fields that differ between the requested values in msg
 * and the current values in pd. Each command gets a SetListener, and a delayed retrieval is queued
 * so the same parameters are read back.
 */
public class TL1SetCommands implements ISSU2000 {

    /**
     * router, tid, connectionContext and utils are all used without null checks, so they must be
     * set before any set method runs.
     */
    private IPDRouter router = null;

    private String tid = null;

    private IConnectionContext connectionContext = null;

    private CommonUtils utils = null;

    /**
     * This is the last usable index into allAids, counted inclusively, so allAids must hold at
     * least allIndex + 1 entries. For example, allIndex = 2 sends three commands, to allAids[0],
     * [1] and [2]. A negative value means only the one AID from the message is used. The set
     * methods only read this field.
     */
    private int allIndex = -1;

    private String[] allAids = null;

    /** This function issues command to set alarm parameters **/
    public void setPrmtrAlarm(IStringMessage msg, IStringMessage pd) {
        // Each index of the Level array is one alarm row. StartDelay and ClearDelay are matched to
        // it by position.
        String parm1 = null;
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";
        String[] newLevel = msg.getStringArray("Level");
        String[] oldLevel = pd.getStringArray("Level");
        String[] newStartdelay = msg.getStringArray("StartDelay");
        String[] oldStartdelay = pd.getStringArray("StartDelay");
        String[] newCleardelay = msg.getStringArray("ClearDelay");
        String[] oldCleardelay = pd.getStringArray("ClearDelay");

        // Level sets the number of rows, so without it nothing is sent.
        if (newLevel == null) {
            return;
        }

        // Each missing array is replaced by a null-filled array of Level's length, so indexing by
        // i cannot overrun. An array that is present but shorter than Level still throws
        // ArrayIndexOutOfBoundsException.
        if (oldLevel == null) {
            oldLevel = new String[newLevel.length];
        }

        if (newStartdelay == null) {
            newStartdelay = new String[newLevel.length];
        }

        if (oldStartdelay == null) {
            oldStartdelay = new String[newLevel.length];
        }

        if (newCleardelay == null) {
            newCleardelay = new String[newLevel.length];
        }

        if (oldCleardelay == null) {
            oldCleardelay = new String[newLevel.length];
        }

        for (int i = 0; i < newLevel.length; i++) {
            // These are reset for every row so a value from the previous row is not carried over.
            // Fields that did not change go out as the empty string.
            parm2 = "";
            parm3 = "";
            parm4 = "";

            boolean changed = false;

            if (isStringDifferent(newCleardelay[i], oldCleardelay[i])) {
                parm4 = newCleardelay[i];
                changed = true;
            }

            if (isStringDifferent(newStartdelay[i], oldStartdelay[i])) {
                parm3 = newStartdelay[i];
                changed = true;
            }

            if (isStringDifferent(newLevel[i], oldLevel[i])) {
                parm2 = newLevel[i];
                changed = true;
            }

            if (changed) {
                // Parm1 is the row index as text, so the third row sends "2".
                parm1 = Integer.toString(i);

                // ApplyTo must not be null. getAllAids is called again for every changed row.
                if (msg.getString("ApplyTo").equals("ALL")) {
                    getAllAids(msg.getString("AID"));
                }

                String laid = "";
                if (msg.getString("ApplyTo").equals("ThisModule")) {
                    // The AID must have at least 5 characters or substring throws. An 8-character
                    // AID is cut to its first 5.
                    laid = msg.getString("AID").substring(0, 5);
                } else {
                    laid = msg.getString("AID");
                }

                // The TL1 command takes the abbreviated alarm levels
                if (parm2.equalsIgnoreCase("CRITICAL")) {
                    // Matching ignores case. Any other text, including the empty string of an
                    // unchanged level, is sent as it stands.
                    parm2 = "CRT";
                }
                if (parm2.equalsIgnoreCase("MAJOR")) {
                    parm2 = "MAJ";
                }
                if (parm2.equalsIgnoreCase("MINOR")) {
                    parm2 = "MIN";
                }
                if (parm2.equalsIgnoreCase("IGNORE")) {
                    parm2 = "IGN";
                }
                if (parm2.equalsIgnoreCase("REPORT")) {
                    parm2 = "RPT";
                }

                // One command is sent per stored AID. laid is not used on this path.
                if (allIndex >= 0) {
                    for (int j = 0; j <= allIndex; j++) {
                        // A new pooled message is taken for every target, so no message is shared
                        // between commands.
                        IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                        ltl_msg.setString("Command", "SET-PRMTR-ALARM");
                        ltl_msg.setString("TID", tid);
                        ltl_msg.setString("AID", allAids[j]);
                        ltl_msg.setString("Parm1", parm1);
                        ltl_msg.setString("Parm2", parm2);
                        ltl_msg.setString("Parm3", parm3);
                        ltl_msg.setString("Parm4", parm4);

                        // Every command gets its own listener, registered before its read-back is
                        // queued.
                        ITLListener ltl_listener = new SetListener(ltl_msg, router);
                        connectionContext.register(ltl_listener);

                        utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", allAids[j]);
                    }
                } else {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-ALARM");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", laid);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);
                    ltl_msg.setString("Parm3", parm3);
                    ltl_msg.setString("Parm4", parm4);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-ALARM", laid);
                }

                // This pause blocks the calling thread for 3000 ms once per changed row, so four
                // changed rows take at least 12 s. Any exception, including an interrupt, ends the
                // wait and is ignored.
                try {
                    Thread currentThread = Thread.currentThread();
                    currentThread.sleep(3000);
                } catch (Exception err) {
                }

                // The whole alarm list is refreshed once per changed row, using a command chosen
                // by SSUVersion. SSUVersion must not be null.
                if (router.getConnectionInfo().getString("SSUVersion").equalsIgnoreCase("SSULegacy")) {
                    utils.issueDelayedRtrvCommand("RTRV-ALM", "");
                } else {
                    utils.issueDelayedRtrvCommand("RTRV-ALM-ALL", "");
                }
            }
        }
    }

    /** This function issues command to set AIS parameters **/
    public void setPrmtrAIS(IStringMessage msg, IStringMessage pd) {
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        String newerrcnt = msg.getString("AISErrorLimit");
        String olderrcnt = pd.getString("AISErrorLimit");
        String newclrcnt = msg.getString("AISClearLimit");
        String oldclrcnt = pd.getString("AISClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        // Both limits start at their current values, so both are always sent. If only the clear
        // limit changed, Parm1 still carries the old error limit.
        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        // A change of target alone counts as a change, so the current limits are sent to the new
        // target set.
        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        if (change) {
            // These methods read ApplyToERR, not ApplyTo. It must not be null.
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                // The AID must have at least 5 characters here too.
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            // One command is sent per stored AID. laid is not used on this path.
            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-AIS");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-AIS");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-AIS", laid);
            }
        }
    }

    /** This function issues command to set BPV parameters **/
    public void setPrmtrBPV(IStringMessage msg, IStringMessage pd) {
        // This is the same flow as setPrmtrAIS, but with the BPV keys and commands. Both limits
        // are always sent, and a change of ApplyToERR alone triggers a send.
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        String newerrcnt = msg.getString("BPVErrorLimit");
        String olderrcnt = pd.getString("BPVErrorLimit");
        String newclrcnt = msg.getString("BPVClearLimit");
        String oldclrcnt = pd.getString("BPVClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                // The AID must have at least 5 characters.
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-BPV");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-BPV");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-BPV", laid);
            }
        }
    }

    /** This function issues command to set CRC parameters **/
    public void setPrmtrCRC(IStringMessage msg, IStringMessage pd) {
        // This is the same flow as setPrmtrAIS, but with the CRC keys and commands.
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        String newerrcnt = msg.getString("CRCErrorLimit");
        String olderrcnt = pd.getString("CRCErrorLimit");
        String newclrcnt = msg.getString("CRCClearLimit");
        String oldclrcnt = pd.getString("CRCClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                // The AID must have at least 5 characters.
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-CRC");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-CRC");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CRC", laid);
            }
        }
    }

    /** This function issues command to set LOS parameters **/
    public void setPrmtrLOS(IStringMessage msg, IStringMessage pd) {
        // This is the same flow as setPrmtrAIS, but with the LOS keys and commands.
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        String newerrcnt = msg.getString("LOSErrorLimit");
        String olderrcnt = pd.getString("LOSErrorLimit");
        String newclrcnt = msg.getString("LOSClearLimit");
        String oldclrcnt = pd.getString("LOSClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                // The AID must have at least 5 characters.
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-LOS");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-LOS");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-LOS", laid);
            }
        }
    }

    /** This function issues command to set OOF parameters **/
    public void setPrmtrOOF(IStringMessage msg, IStringMessage pd) {
        // This is the same flow as setPrmtrAIS, but with the OOF keys and commands.
        boolean change = false;
        String parm1 = "";
        String parm2 = "";

        String newerrcnt = msg.getString("OOFErrorLimit");
        String olderrcnt = pd.getString("OOFErrorLimit");
        String newclrcnt = msg.getString("OOFClearLimit");
        String oldclrcnt = pd.getString("OOFClearLimit");
        String newApplyTo = msg.getString("ApplyToERR");
        String oldApplyTo = pd.getString("ApplyToERR");

        parm1 = olderrcnt;
        parm2 = oldclrcnt;

        if (isStringDifferent(newerrcnt, olderrcnt)) {
            parm1 = newerrcnt;
            change = true;
        }

        if (isStringDifferent(newclrcnt, oldclrcnt)) {
            parm2 = newclrcnt;
            change = true;
        }

        if (isStringDifferent(newApplyTo, oldApplyTo)) {
            change = true;
        }

        if (change) {
            if (msg.getString("ApplyToERR").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyToERR").equals("ThisModule")) {
                // The AID must have at least 5 characters.
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-OOF");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);
                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-OOF");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);
                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                utils.issueDelayedRtrvCommand("RTRV-PRMTR-OOF", laid);
            }
        }
    }

    /**
     * This function issues command to set the CC input parameters **
     */
    public void setPrmtrCCInput(IStringMessage msg, IStringMessage pd) {
        // isModuleStatusChanged records whether ENABLED changed. Only that change also refreshes
        // the LED in the single-target path.
        boolean change = false;
        boolean isModuleStatusChanged = false;
        String parm1 = "";
        String parm2 = "";
        String parm3 = "";
        String parm4 = "";

        // ENABLED goes out as Parm1, priority as Parm2, PQL as Parm3 and zero suppression as
        // Parm4.
        String newpstate = msg.getString("ENABLED");
        String oldpstate = pd.getString("ENABLED");
        String newpri = msg.getString("PortPriority");
        String oldpri = pd.getString("PortPriority");
        String newpql = msg.getString("ProvisionedPQL");
        String oldpql = pd.getString("ProvisionedPQL");
        String newzs = msg.getString("ZeroSuppression");
        String oldzs = pd.getString("ZeroSuppression");

        if (isStringDifferent(newpstate, oldpstate)) {
            parm1 = newpstate;
            change = true;
            isModuleStatusChanged = true;
        }

        if (isStringDifferent(newpri, oldpri)) {
            parm2 = newpri;
            change = true;
        }

        if (isStringDifferent(newpql, oldpql)) {
            parm3 = newpql;
            change = true;
        }

        if (isStringDifferent(newzs, oldzs)) {
            parm4 = newzs;
            change = true;
        }

        // Unlike the error-limit methods, unchanged fields here go out as the empty string.
        if (change) {
            if (msg.getString("ApplyTo").equals("ALL")) {
                getAllAids(msg.getString("AID"));
            }

            String laid = "";
            if (msg.getString("ApplyTo").equals("ThisModule")) {
                // The AID must have at least 5 characters.
                laid = msg.getString("AID").substring(0, 5);
            } else {
                laid = msg.getString("AID");
            }

            if (allIndex >= 0) {
                for (int j = 0; j <= allIndex; j++) {
                    IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                    ltl_msg.setString("Command", "SET-PRMTR-CCINP");
                    ltl_msg.setString("TID", tid);
                    ltl_msg.setString("AID", allAids[j]);

                    // After the first pass parm1 already holds ON or OFF, so later targets get the
                    // same value. Values other than YES or NO, and the empty string, pass through
                    // unchanged.
                    if (parm1.equalsIgnoreCase("YES")) {
                        parm1 = "ON";
                    }
                    if (parm1.equalsIgnoreCase("NO")) {
                        parm1 = "OFF";
                    }

                    ltl_msg.setString("Parm1", parm1);
                    ltl_msg.setString("Parm2", parm2);
                    ltl_msg.setString("Parm3", parm3);
                    ltl_msg.setString("Parm4", parm4);

                    ITLListener ltl_listener = new SetListener(ltl_msg, router);
                    connectionContext.register(ltl_listener);

                    utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", allAids[j]);

                    // Input status is read back for each stored AID as it stands.
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", allAids[j]);
                }
            } else {
                IStringMessage ltl_msg = MessagePool.getStringMessage("TL1CommandMessage");
                ltl_msg.setString("Command", "SET-PRMTR-CCINP");
                ltl_msg.setString("TID", tid);
                ltl_msg.setString("AID", laid);

                // Matching ignores case. Anything other than YES or NO is sent as it stands.
                if (parm1.equalsIgnoreCase("YES")) {
                    parm1 = "ON";
                }
                if (parm1.equalsIgnoreCase("NO")) {
                    parm1 = "OFF";
                }

                ltl_msg.setString("Parm1", parm1);
                ltl_msg.setString("Parm2", parm2);
                ltl_msg.setString("Parm3", parm3);
                ltl_msg.setString("Parm4", parm4);

                ITLListener ltl_listener = new SetListener(ltl_msg, router);
                connectionContext.register(ltl_listener);

                // This read-back uses the full AID, not laid, so the ThisModule cut does not apply
                // to it.
                utils.issueDelayedRtrvCommand("RTRV-PRMTR-CCINP", msg.getString("AID"));

                // Status is read by module. A 7-character AID uses its first 5 characters, and an
                // AID of 5 or fewer characters is used whole.
                if (msg.getString("AID").length() > 5) {
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg.getString("AID").substring(0, 5));

                } else {
                    utils.issueDelayedRtrvCommand("RTRV-STATUS-INPUT", msg.getString("AID"));
                }

                // The LED is only refreshed when ENABLED changed, and only on this single-target
                // path. Longer AIDs are cut to 5 characters as above.
                if (isModuleStatusChanged) {
                    if (msg.getString("AID").length() > 5) {
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID").substring(0, 5));

                    } else {
                        utils.issueDelayedRtrvCommand("RTRV-LED", msg.getString("AID"));
                    }
                }
            }
        }
    }

}
