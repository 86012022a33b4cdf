package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Each method builds one screen message for the module or port named by aid. It fills a message
 * taken from MessagePool by name, using parameter, status and alarm data from ne. ne and aid must
 * be set before any method is called, or the first ne call throws NullPointerException.
 */
public class ScreenMessages implements ISSU2000 {

    private ISSU2000NetworkElement ne = null;
    private String aid = null;
    private IPDRouter pdRouter = null;
    /**
     * This is passed to every returnStatusData call to choose how status is fetched.
     */
    private boolean wait = false;
    private CommonUtils cu = new CommonUtils();

    /**
     * This builds the E1 input port alarm screen. The highest alarm is computed here from the
     * listed notification codes.
     */
    public IStringMessage e1InputPortAlarmStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputPortAlarmStatusMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", aid);
        lscrmsg.setString("Name", lmsg.getString("Name"));
        lscrmsg.setString("State", cu.translatePState(lmsg.getString("StatusInputPState")));

        lmsg = ne.returnAlarmData(aid);

        String[] alarmname = lmsg.getStringArray("AlarmName");
        String[] ntfcncde = lmsg.getStringArray("NotificationCode");
        String[] srveff = lmsg.getStringArray("ServiceEffecting");
        String[] condstr = lmsg.getStringArray("ConditionString");

        String[] alarm = new String[32];
        String[] description = new String[32];
        String[] level = new String[32];
        String[] serviceaffecting = new String[32];
        String[] message = new String[32];
        boolean crit = false;
        boolean maj = false;
        boolean min = false;


        String highestalarm = null;

        // j is the last filled slot in the compacted arrays, so -1 means none yet. Each non-null
        // notification code takes the next slot, and gaps in the source are squeezed out. Slots
        // after the last raised alarm stay null. A 33rd raised alarm would throw
        // ArrayIndexOutOfBoundsException, because the output arrays hold 32.
        int j = -1;
        if (ntfcncde != null) {
            for (int i = 0; i < ntfcncde.length; i++) {

                if (ntfcncde[i] != null) {
                    j++;
                    // This stores the alarm's position in the source arrays, not its compacted
                    // slot. For codes {null, "MJ", null, "MN"}, slots 0 and 1 get "1" and "3".
                    alarm[j] = String.valueOf(i);
                    // alarmname, srveff and condstr are read at the same index i, so each must be
                    // at least as long as ntfcncde.
                    description[j] = alarmname[i];
                    level[j] = cu.translateAlarm(ntfcncde[i]);
                    serviceaffecting[j] = cu.translateAlarm(srveff[i]);
                    message[j] = condstr[i];
                    if (ntfcncde[i].equalsIgnoreCase("CR")) {
                        crit = true;
                    }
                    if (ntfcncde[i].equalsIgnoreCase("MJ")) {
                        maj = true;
                    }
                    if (ntfcncde[i].equalsIgnoreCase("MN")) {
                        min = true;
                    }
                }

            }
        }
        //get the highest level of the alarm

        if (crit) {
            highestalarm = "CR";
        } else if (maj) {
            highestalarm = "MJ";
        } else if (min) {
            highestalarm = "MN";
        } else {
            highestalarm = "CL";
        }

        lscrmsg.setStringArray("Alarm", alarm);
        lscrmsg.setStringArray("Description", description);
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage", message);
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(highestalarm));

        return lscrmsg;
    }

    /**
     * This lists provisioned alarm levels and delays for an E1 input port, with the levels
     * translated for display.
     */
    public IStringMessage e1InputPortAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputPortAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");

        if (level != null) {
            // sdelay and cdelay are indexed by i and are not checked for null as arrays, so they
            // must be present and at least as long as level. Level is rewritten in place before it
            // is stored.
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
                // Only the abbreviation IMMED, in any case, is expanded. Every other delay value
                // passes through unchanged.
                if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")) {
                    sdelay[i] = "IMMEDIATE";
                }
                if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED")) {
                    cdelay[i] = "IMMEDIATE";
                }
            }
        }
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("StartDelay", sdelay);
        lscrmsg.setStringArray("ClearDelay", cdelay);
        lscrmsg.setString("ModuleType", "E1");
        return lscrmsg;
    }

    /**
     * This shows E1 input port settings from parameter data, plus the current PQL from status
     * data.
     */
    public IStringMessage e1InputPortConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputPortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", aid);
        lscrmsg.setString("PortName", lmsg.getString("Name"));
        // The port reads as enabled unless the provisioned state is DIS or OFF in any case, or
        // exactly "0". A missing StatusInputPState throws NullPointerException.
        String enabled = "YES";
        if (lmsg.getString("StatusInputPState").equalsIgnoreCase("DIS")) {
            enabled = "NO";
        }
        if (lmsg.getString("StatusInputPState").equalsIgnoreCase("OFF")) {
            enabled = "NO";
        }
        if (lmsg.getString("StatusInputPState").equals("0")) {
            enabled = "NO";
        }
        
        lscrmsg.setString("ENABLED", enabled);
        lscrmsg.setString("Gain", lmsg.getString("Gain"));
        // HI and LO are spelled out, and OFF is normalised to upper case. Any other CSFLT value is
        // copied as it is. A missing CSFLT throws NullPointerException.
        if (lmsg.getString("CSFLT").equalsIgnoreCase("HI")) {
            lscrmsg.setString("ExternalFault", "HIGH");
        } else if (lmsg.getString("CSFLT").equalsIgnoreCase("LO")) {
            lscrmsg.setString("ExternalFault", "LOW");
        } else if (lmsg.getString("CSFLT").equalsIgnoreCase("OFF")) {
            lscrmsg.setString("ExternalFault", "OFF");
        } else {
            lscrmsg.setString("ExternalFault", lmsg.getString("CSFLT"));
        }
        lscrmsg.setString("ModuleType", "E1");
        lscrmsg.setString("FramingType", lmsg.getString("InputMode"));
        lscrmsg.setString("SyncStatusMsg", lmsg.getString("SSM"));
        lscrmsg.setString("ZeroSuppression", lmsg.getString("InputZS"));
        lscrmsg.setString("CRC", lmsg.getString("InputCRC"));
        lscrmsg.setString("ProvisionedPQL", lmsg.getString("InputPQL"));
        lscrmsg.setString("SSMBitPosition", lmsg.getString("InputBit"));
        lscrmsg.setString("PortPriority", lmsg.getString("InputPriority"));
        // The current PQL comes from live status, while ProvisionedPQL above comes from parameter
        // data. This fetch replaces lmsg, so every parameter read must come before it.
        lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));

        return lscrmsg;
    }

    /**
     * This copies the E1 input performance thresholds straight across. The three ApplyTo fields
     * always start as ThisPort.
     */
    public IStringMessage e1InputPortPerformance() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputPortPerformanceMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", aid);
        lscrmsg.setString("ModuleType", "E1");
        lscrmsg.setString("Level1AlarmT10", lmsg.getString("EL1T10"));
        lscrmsg.setString("Level1AlarmT100", lmsg.getString("EL1T100"));
        lscrmsg.setString("Level1AlarmT1K", lmsg.getString("EL1T1K"));
        lscrmsg.setString("Level1AlarmT10K", lmsg.getString("EL1T10K"));
        lscrmsg.setString("Level1AlarmT100K", lmsg.getString("EL1T100K"));
        lscrmsg.setString("Level2AlarmT10", lmsg.getString("EL2T10"));
        lscrmsg.setString("Level2AlarmT100", lmsg.getString("EL2T100"));
        lscrmsg.setString("Level2AlarmT1K", lmsg.getString("EL2T1K"));
        lscrmsg.setString("Level2AlarmT10K", lmsg.getString("EL2T10K"));
        lscrmsg.setString("Level2AlarmT100K", lmsg.getString("EL2T100K"));
        lscrmsg.setString("Level1ClearT10", lmsg.getString("CL1T10"));
        lscrmsg.setString("Level1ClearT100", lmsg.getString("CL1T100"));
        lscrmsg.setString("Level1ClearT1K", lmsg.getString("CL1T1K"));
        lscrmsg.setString("Level1ClearT10K", lmsg.getString("CL1T10K"));
        lscrmsg.setString("Level1ClearT100K", lmsg.getString("CL1T100K"));
        lscrmsg.setString("Level2ClearT10", lmsg.getString("CL2T10"));
        lscrmsg.setString("Level2ClearT100", lmsg.getString("CL2T100"));
        lscrmsg.setString("Level2ClearT1K", lmsg.getString("CL2T1K"));
        lscrmsg.setString("Level2ClearT10K", lmsg.getString("CL2T10K"));
        lscrmsg.setString("Level2ClearT100K", lmsg.getString("CL2T100K"));
        lscrmsg.setString("ErrorA", lmsg.getString("FAE"));
        lscrmsg.setString("ClearA", lmsg.getString("FAC"));
        lscrmsg.setString("ErrorB", lmsg.getString("FBE"));
        lscrmsg.setString("ClearB", lmsg.getString("FBC"));
        lscrmsg.setString("TauA", lmsg.getString("FATAU"));
        lscrmsg.setString("TauB", lmsg.getString("FBTAU"));
        lscrmsg.setString("LOSErrorLimit", lmsg.getString("LOSErrorCount"));
        lscrmsg.setString("LOSClearLimit", lmsg.getString("LOSClearCount"));
        lscrmsg.setString("AISErrorLimit", lmsg.getString("AISErrorCount"));
        lscrmsg.setString("AISClearLimit", lmsg.getString("AISClearCount"));
        lscrmsg.setString("OOFErrorLimit", lmsg.getString("OOFErrorCount"));
        lscrmsg.setString("OOFClearLimit", lmsg.getString("OOFClearCount"));
        lscrmsg.setString("BPVErrorLimit", lmsg.getString("BPVErrorCount"));
        lscrmsg.setString("BPVClearLimit", lmsg.getString("BPVClearCount"));
        lscrmsg.setString("CRCErrorLimit", lmsg.getString("CRCErrorCount"));
        lscrmsg.setString("CRCClearLimit", lmsg.getString("CRCClearCount"));
        lscrmsg.setString("ApplyToALM", "ThisPort");
        lscrmsg.setString("ApplyToMTIE", "ThisPort");
        lscrmsg.setString("ApplyToERR", "ThisPort");

        return lscrmsg;
    }

    /**
     * This builds the E1 output module status screen from status, parameter and alarm data, in
     * that order, and each fetch replaces lmsg.
     */
    public IStringMessage e1OutputModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputModuleStatusMessage");

        IStringMessage lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
        lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
        lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        lmsg = ne.returnParmData(aid);
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));

        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("Status", lmsg.getString("Status"));

        lmsg = ne.returnAlarmData(aid);

        String[] alarmname = lmsg.getStringArray("AlarmName");
        String[] ntfcncde = lmsg.getStringArray("NotificationCode");
        String[] srveff = lmsg.getStringArray("ServiceEffecting");
        String[] condstr = lmsg.getStringArray("ConditionString");

        String[] alarm = new String[32];
        String[] description = new String[32];
        String[] level = new String[32];
        String[] serviceaffecting = new String[32];
        String[] message = new String[32];

        // This is the same compaction as for the input port: 32 slots, with the source index kept
        // as a string.
        int j = -1;
        if (ntfcncde != null) {
            for (int i = 0; i < ntfcncde.length; i++) {

                if (ntfcncde[i] != null) {
                    j++;
                    alarm[j] = String.valueOf(i);
                    description[j] = alarmname[i];
                    level[j] = cu.translateAlarm(ntfcncde[i]);
                    serviceaffecting[j] = cu.translateAlarm(srveff[i]);
                    message[j] = condstr[i];
                }

            }
        }

        lscrmsg.setStringArray("Alarm", alarm);
        lscrmsg.setStringArray("Description", description);
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage", message);

        // This module's highest level comes from the network element's own getAlarm, not from the
        // codes listed above. The two may disagree.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    public IStringMessage e1OutputModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("Mode", lmsg.getString("OutputMode"));
        lscrmsg.setString("MinClock", cu.translateClkMode(lmsg.getString("OutputLevel")));
        // ClockCBypass is only set for ON or OFF. Any other OutputBypass value leaves the field as
        // the pooled message holds it.
        if (lmsg.getString("OutputBypass").equalsIgnoreCase("ON")) {
            lscrmsg.setString("ClockCBypass", "ENABLED");
        }
        if (lmsg.getString("OutputBypass").equalsIgnoreCase("OFF")) {
            lscrmsg.setString("ClockCBypass", "DISABLED");
        }
        lscrmsg.setString("ZeroSuppression", lmsg.getString("OutputZS"));
        lscrmsg.setString("CRCGeneration", lmsg.getString("OutputCRC"));
        lscrmsg.setString("SSMBitPosition", lmsg.getString("OutputBit"));

        lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // An elevation time of "0" is shown as Disabled. Any other value is passed through. A
        // missing ElevationTime throws NullPointerException.
        if (elevtime.equals("0")) {
            elevtime = "Disabled";
        }
        lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
    }

    /**
     * This shows output port names and lengths from parameter data and port states from status
     * data.
     */
    public IStringMessage e1OutputPortConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputPortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        String[] names = lmsg.getStringArray("Names");
        if (names == null) {
            // With no names reported, 20 empty names are shown in their place so the Name field is
            // never null.
            names = new String[20];
            for (int i = 0; i < names.length; i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name", names);
        lscrmsg.setStringArray("Length", lmsg.getStringArray("Length"));

        //the port states come from the status data
        lmsg = ne.returnStatusData(aid, wait);
        // Each state is translated in place in the array taken from the status message.
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("Status", pstate);
        // CurrentStatus reads the same StatusOutputPState key again and translates it a second
        // time. It is not copied from Status.
        pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("CurrentStatus", pstate);

        return lscrmsg;
    }

    public IStringMessage e1OutputModuleInventory() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputModuleInventoryMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("Serial", lmsg.getString("Serial"));
        lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
        lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
        lscrmsg.setString("Adapter", lmsg.getString("Adapter"));

        // The connection info keys each module by appending aid to the key name, so
        // "PLDVersionCount" + aid is the lookup for this module only. pdRouter must be set before
        // this call.
        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));

        return lscrmsg;
    }

    public IStringMessage e1OutputModuleAlarmConfig() {


        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");


        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                // Levels are translated in place before being stored.
                level[i] = cu.translateAlarm(level[i]);
            }
        }
        lscrmsg.setStringArray("Level", level);

        return lscrmsg;
    }

    /**
     * This builds the RS422 output module status screen. It fills the same fields as the E1 output
     * module status.
     */
    public IStringMessage rs422OutputModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputModuleStatusMessage");
        IStringMessage lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
        lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
        lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        lmsg = ne.returnParmData(aid);
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));

        lscrmsg.setString("ModuleName", lmsg.getString("Description"));

        lscrmsg.setString("Status", lmsg.getString("Status"));

        lmsg = ne.returnAlarmData(aid);

        String[] alarmname = lmsg.getStringArray("AlarmName");
        String[] ntfcncde = lmsg.getStringArray("NotificationCode");
        String[] srveff = lmsg.getStringArray("ServiceEffecting");
        String[] condstr = lmsg.getStringArray("ConditionString");

        String[] alarm = new String[32];
        String[] description = new String[32];
        String[] level = new String[32];
        String[] serviceaffecting = new String[32];
        String[] message = new String[32];

        // This is the same compaction as for the E1 output module: 32 slots, with the source index
        // kept as a string.
        int j = -1;
        if (ntfcncde != null) {
            for (int i = 0; i < ntfcncde.length; i++) {

                if (ntfcncde[i] != null) {
                    j++;
                    alarm[j] = String.valueOf(i);
                    description[j] = alarmname[i];
                    level[j] = cu.translateAlarm(ntfcncde[i]);
                    serviceaffecting[j] = cu.translateAlarm(srveff[i]);
                    message[j] = condstr[i];
                }

            }
        }

        lscrmsg.setStringArray("Alarm", alarm);
        lscrmsg.setStringArray("Description", description);
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage", message);
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    public IStringMessage rs422OutputModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("Mode", lmsg.getString("OutputMode"));
        // This module reads the bypass from the ClockCBypass key, not from OutputBypass. Only ON
        // and OFF set the screen field.
        if (lmsg.getString("ClockCBypass").equalsIgnoreCase("ON")) {
            lscrmsg.setString("ClockCBypass", "ENABLED");
        }
        if (lmsg.getString("ClockCBypass").equalsIgnoreCase("OFF")) {
            lscrmsg.setString("ClockCBypass", "DISABLED");
        }
        lscrmsg.setString("FLTMode", lmsg.getString("FLTMode"));

        lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // As for the E1 module, "0" means Disabled, and a missing value throws
        // NullPointerException.
        if (elevtime.equals("0")) {
            elevtime = "Disabled";
        }
        lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
    }
}
