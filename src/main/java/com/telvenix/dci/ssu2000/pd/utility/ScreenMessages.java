package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds the screen message objects for the buffer, clock and CC output
 * modules, covering their status, configuration, inventory and
 * alarm views.
 */
public class ScreenMessages implements ISSU2000 {

    /**
     * Each instance is bound to one element, one AID and one router, fixed at construction.
     */
    private ISSU2000NetworkElement ne = null;
    private String aid = null;
    private IPDRouter pdRouter = null;
    private boolean wait = false;
    private CommonUtils cu = new CommonUtils();


    public ScreenMessages(INetworkElement ane, String aaid, IPDRouter arouter, boolean await) {

        // The cast fails with ClassCastException unless the element is an SSU2000 network element.
        ne = (ISSU2000NetworkElement) ane;
        aid = aaid;
        pdRouter = arouter;
        // Passed to every returnStatusData call made by this instance.
        wait = await;
    }


    /**
     * Combines parameter, alarm and connection data for the buffer module named by aid.
     */
    public IStringMessage bufferModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("BufferModuleStatusMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("Serial", lmsg.getString("Serial"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
        lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
        lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("Status")));
        lmsg = ne.returnAlarmData(aid);
        String [] alarmname = lmsg.getStringArray("AlarmName");
        String [] ntfcncde = lmsg.getStringArray("NotificationCode");
        String [] srveff = lmsg.getStringArray("ServiceEffecting");
        String [] condstr = lmsg.getStringArray("ConditionString");
        // Fixed 32-row output. Rows after the last set alarm stay null, and with no alarm data
        // every row is null.
        String [] alarm = new String [32];
        String [] description = new String [32];
        String [] level = new String [32];
        String [] serviceaffecting = new String [32];
        String [] message = new String [32];
        int j = -1;
        if (ntfcncde != null) {
            // Packs the sparse alarm slots into dense rows. The row's Alarm field keeps the
            // original slot index, so codes [null, X, null, Y] give Alarm ["1", "3", null, ...].
            // More than 32 non-null codes would overrun the 32-row arrays.
            for (int i = 0 ; i < ntfcncde.length; i++) {
                // AlarmName, ServiceEffecting and ConditionString are read at the same index, so
                // each must be at least as long as NotificationCode.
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
        // HighestAlarm is looked up separately from the per-slot alarm rows, so it does not depend
        // on the 32-row limit.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
        // Connection info is keyed by name plus AID, so aid "S1A02" reads "PLDVersionCountS1A02".
        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
        return lscrmsg;
    }


    /**
     * Alarm settings screen. Descriptions are copied as given, and levels and delays are
     * normalised for display.
     */
    public IStringMessage bufferModuleAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("BufferModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");
        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                // Translated values are written back into the arrays read from the alarm message,
                // and those arrays are then set on the screen message.
                level[i] = cu.translateAlarm(level[i]);
                // StartDelay and ClearDelay share the Level index, so when Level is present both
                // must be non-null and at least as long. IMMED is matched in any case and
                // expanded. Other delays pass through.
                if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED"))
                    sdelay[i] = "IMMEDIATE";
                if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED"))
                    cdelay[i] = "IMMEDIATE";
            }
        }
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("StartDelay", sdelay);
        lscrmsg.setStringArray("ClearDelay", cdelay);
        return lscrmsg;

    }


    /**
     * Status screen for a CC output module, built from status, then parameter, then alarm data.
     */
    public IStringMessage ccOutputModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputModuleStatusMessage");
        IStringMessage lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        // The status fields come from the status data fetched with the wait flag, and the
        // inventory fields come from the parameter data below.
        lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
        lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
        lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
        // lmsg is reused, so every status field must be read before this line.
        lmsg = ne.returnParmData(aid);
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        // Status is copied untranslated, while ModuleStatus above goes through translateMStat.
        lscrmsg.setString("Status", lmsg.getString("Status"));
        // lmsg now holds the alarm data, and the parameter fields above are no longer reachable
        // through it.
        lmsg = ne.returnAlarmData(aid);
        String [] alarmname = lmsg.getStringArray("AlarmName");
        String [] ntfcncde = lmsg.getStringArray("NotificationCode");
        String [] srveff = lmsg.getStringArray("ServiceEffecting");
        String [] condstr = lmsg.getStringArray("ConditionString");
        String [] alarm = new String [32];
        String [] description = new String [32];
        String [] level = new String [32];
        String [] serviceaffecting = new String [32];
        String [] message = new String [32];
        int j = -1;
        if (ntfcncde != null) {
            for (int i = 0 ; i < ntfcncde.length; i++) {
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


    /**
     * Configuration screen combining the bypass and minimum clock setting, module state and alarm
     * elevation time.
     */
    public IStringMessage ccOutputModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("MinClock", cu.translateClkMode(lmsg.getString("CCLevel")));
        // A CCBypass value other than ON or OFF leaves ClockCBypass unset. A null value throws
        // here.
        if(lmsg.getString("CCBypass").equalsIgnoreCase("ON"))
            lscrmsg.setString("ClockCBypass", "ENABLED");
        if(lmsg.getString("CCBypass").equalsIgnoreCase("OFF"))
            lscrmsg.setString("ClockCBypass", "DISABLED");
        lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // The comparison is case-sensitive and exact. Only "0" becomes Disabled, and every other
        // elevation time is shown as given.
        if (elevtime.equals("0"))
            elevtime = "Disabled";
        lscrmsg.setString("AlarmElevation", elevtime);
        return lscrmsg;

    }


    /**
     * Inventory screen. Apart from the PLD revisions it reads only the parameter data.
     */
    public IStringMessage ccOutputModuleInventory() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputModuleInventoryMessage");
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
        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
        return lscrmsg;

    }


    public IStringMessage ccOutputModuleAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        if (level != null) {
            // Only Level is translated. This screen carries no start or clear delays.
            for (int i = 0; i < level.length; i++)
                level[i] = cu.translateAlarm(level[i]);
        }
            // Level is set even when absent, so the screen then gets a null array.
            lscrmsg.setStringArray("Level", level);
        return lscrmsg;

    }


    /**
     * Port screen. Names, line compensation and duty cycle come from the parameter data, and port
     * states from the status data.
     */
    public IStringMessage ccOutputPortConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputPortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        String [] names = lmsg.getStringArray("Names");
        // With no Names array, 20 empty names are shown instead of null.
        if (names == null) {
            names = new String [20];
            for (int i =0; i < names.length; i++)
                names[i] = "";
        }
        lscrmsg.setStringArray("Name", names);
        // Line compensation codes are mapped to cable lengths
        String [] comp = lmsg.getStringArray("PComp");
        if (comp != null) {
            // Codes 0 to 7 become cable lengths falling by 275 per step, so 0 gives 2200 and 7
            // gives 275. Any other code passes through unchanged. Each test sees the value left by
            // earlier tests, so no mapped result may equal a code tested later.
            for (int i = 0; i < comp.length; i++) {
                if (comp[i] != null && comp[i].equalsIgnoreCase("0"))
                    comp[i] = "2200";
                if (comp[i] != null && comp[i].equalsIgnoreCase("1"))
                    comp[i] = "1925";
                if (comp[i] != null && comp[i].equalsIgnoreCase("2"))
                    comp[i] = "1650";
                if (comp[i] != null && comp[i].equalsIgnoreCase("3"))
                    comp[i] = "1375";
                if (comp[i] != null && comp[i].equalsIgnoreCase("4"))
                    comp[i] = "1100";
                if (comp[i] != null && comp[i].equalsIgnoreCase("5"))
                    comp[i] = "825";
                if (comp[i] != null && comp[i].equalsIgnoreCase("6"))
                    comp[i] = "550";
                if (comp[i] != null && comp[i].equalsIgnoreCase("7"))
                    comp[i] = "275";
            }
        }
        lscrmsg.setStringArray("LineComp", comp);
        String[] duty = lmsg.getStringArray("Duty");
        if (duty != null) {
            for (int i = 0; i < duty.length; i++) {
                // The "1" test runs first. Its result "5/8" cannot match the "0" test, so each
                // entry is mapped at most once. Other values pass through.
                if (duty[i] != null && duty[i].equalsIgnoreCase("1"))
                    duty[i] = "5/8";
                if (duty[i] != null && duty[i].equalsIgnoreCase("0"))
                    duty[i] = "50/50";
            }
        }
        lscrmsg.setStringArray("Duty", duty);
        lmsg = ne.returnStatusData(aid, wait);
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++)
                pstate[i] = cu.translatePState(pstate[i]);
        }
        lscrmsg.setStringArray("Status", pstate);
        // CurrentStatus is filled from the same StatusOutputPState key as Status, read again from
        // the same status message.
        pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++)
                pstate[i] = cu.translatePState(pstate[i]);
        }
        lscrmsg.setStringArray("CurrentStatus", pstate);
        return lscrmsg;

    }


    /**
     * Clock status screen. ModuleStatus may be overwritten by the parameter data's RMVD value.
     */
    public IStringMessage clockModuleStatus() {

        String clockStatus = null;
        IStringMessage lscrmsg = MessagePool.getStringMessage("ClockModuleStatusMessage");
        IStringMessage lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusClkPQL"));
        // Only SEL gives SELECTED. Every other state, including a removed module, shows STANDBY.
        if(lmsg.getString("StatusClkMStat").equalsIgnoreCase("SEL"))
            lscrmsg.setString("ClockStatus", "SELECTED");
        else
            lscrmsg.setString("ClockStatus", "STANDBY");
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusClkMStat")));
        lscrmsg.setString("Mode", cu.translateClkMode(lmsg.getString("StatusClkMode")));
        lscrmsg.setString("TAUValue", lmsg.getString("TAU"));
        lscrmsg.setString("Offset", lmsg.getString("Offset"));
        lscrmsg.setString("Sigma", lmsg.getString("Sigma"));
        lscrmsg.setString("PwdStatus", lmsg.getString("PwdStatus"));
        lmsg = ne.returnParmData(aid);
        clockStatus = lmsg.getString("ModuleStatus");
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("MinTAU", lmsg.getString("MinTAU"));
        lscrmsg.setString("MaxTAU", lmsg.getString("MaxTAU"));
        lscrmsg.setString("Status", lmsg.getString("Status"));
        // Must come after ModuleStatus is set from the status data, so a removed module shows the
        // raw RMVD value instead of the translated one.
        if (clockStatus.equalsIgnoreCase("RMVD"))
            lscrmsg.setString("ModuleStatus", clockStatus);

        // Get software revision from S1A02
        IStringMessage lscrmsgComm = ne.returnParmData("S1A02");
        String commSwRev = lscrmsgComm.getString("SoftwareRevision");
        lscrmsg.setString("CommSwRev", commSwRev);

        lmsg = ne.returnAlarmData(aid);
        String [] alarmname = lmsg.getStringArray("AlarmName");
        String [] ntfcncde = lmsg.getStringArray("NotificationCode");
        String [] srveff = lmsg.getStringArray("ServiceEffecting");
        String [] condstr = lmsg.getStringArray("ConditionString");
        String [] alarm = new String [32];
        String [] description = new String [32];
        String [] level = new String [32];
        String [] serviceaffecting = new String [32];
        String [] message = new String [32];
        int j = -1;
        if (ntfcncde!=null) {
            for (int i = 0 ; i < ntfcncde.length; i++) {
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


    /**
     * Clock configuration screen. Removal in the parameter data takes precedence over the live
     * module state.
     */
    public IStringMessage clockModuleConfig() {

        String clockStatus = null;
        IStringMessage lscrmsg = MessagePool.getStringMessage("ClockModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("WarmupDelay", lmsg.getString("Warmup"));
        lscrmsg.setString("MinTAU", lmsg.getString("MinTAU"));
        lscrmsg.setString("MaxTAU", lmsg.getString("MaxTAU"));
        lscrmsg.setString("ClockAR", lmsg.getString("ClockAR"));
        lscrmsg.setString("InputSwitch", lmsg.getString("InputSwitch"));
        lscrmsg.setString("InputSelection", lmsg.getString("InputSelection"));
        lscrmsg.setString("MinTAULimit", lmsg.getString("MinTAULimit"));
        lscrmsg.setString("MaxTAULimit", lmsg.getString("MaxTAULimit"));
        lscrmsg.setString("FrequencyTimeOut", lmsg.getString("FrequencyTimeOut"));
        // Read before lmsg is replaced by the status data below. The status data is still fetched
        // when the module is RMVD, but only used otherwise.
        clockStatus = lmsg.getString("ModuleStatus");
        lmsg = ne.returnStatusData(aid, wait);
        if (clockStatus.equalsIgnoreCase("RMVD"))
            lscrmsg.setString("ModuleStatus", clockStatus);
        else
            lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusClkMStat")));
        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // Same rule as the CC output screen: only an exact "0" is shown as Disabled.
        if (elevtime.equals("0"))
            elevtime = "Disabled";
        lscrmsg.setString("AlarmElevation", elevtime);
        return lscrmsg;
    }


    /**
     * Same layout as the CC output inventory, for the clock module.
     */
    public IStringMessage clockModuleInventory() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("ClockModuleInventoryMessage");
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
        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
        return lscrmsg;
    }


    /**
     * Same normalisation as the buffer alarm screen, for the clock module.
     */
    public IStringMessage clockModuleAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("ClockModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");
        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
                // Same index rule as the Level loop: StartDelay and ClearDelay must cover every
                // Level entry.
                if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED"))
                    sdelay[i] = "IMMEDIATE";
                if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED"))
                    cdelay[i] = "IMMEDIATE";
            }
        }
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("StartDelay", sdelay);
        lscrmsg.setStringArray("ClearDelay", cdelay);
        return lscrmsg;
    }

}
