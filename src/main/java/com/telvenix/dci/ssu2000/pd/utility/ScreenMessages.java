/*
 * Fills named string messages for the module, port and system screens of an SSU2000 network
 * element. Most public builders take a fresh message by name from MessagePool, copy or translate
 * fields from the element's parameter, status and alarm records for the AID given at construction,
 * and return it; ledInfo instead returns the element's own LED record. A few builders also read
 * the router's connection info, which is shared state: systemConfig writes DATE_OFFSET back into
 * it and puts the input AID array into INPUT_CHANNELS, and statusBar resets the element's
 * auto-alarm flag after reading it. CommonUtils turns raw state, alarm and clock-mode codes into
 * display text.
 */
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
     * The network element cast from the constructor argument. Nearly every builder reads its
     * parameter, status, alarm or LED records through it, so all screens built by one instance
     * describe the same element.
     */
    private ISSU2000NetworkElement ne = null;
    /**
     * Access identifier of the module or port this instance reports on. Builders key their record
     * lookups on it and derive port AIDs from it by appending -01, -02, -03 or -04; it also forms
     * the suffix of the PLD keys in the connection info.
     */
    private String aid = null;
    /**
     * Source of the connection info, a string message that holds PLD revision arrays keyed by
     * prefix plus AID, refresh settings, DATE_OFFSET, user level and VLAN values; it also supplies
     * the TID shown on the status bar.
     */
    private IPDRouter pdRouter = null;
    /**
     * Forwarded as the second argument of most returnStatusData calls. Several builders pass true
     * in its place, so changing this flag does not affect those lookups.
     */
    private boolean wait = false;
    /**
     * Translation helper for module states, port states, alarm codes and clock modes; one instance
     * is created per builder object and reused by every method.
     */
    private CommonUtils cu = new CommonUtils();


    /**
     * Only stores the context; no record is read until a builder runs. The cast throws
     * ClassCastException at once when ane is not an ISSU2000NetworkElement, so a wrongly typed
     * element fails here rather than inside a builder.
     */
    public ScreenMessages(INetworkElement ane, String aaid, IPDRouter arouter, boolean await) {

        ne = (ISSU2000NetworkElement) ane;
        aid = aaid;
        pdRouter = arouter;
        wait = await;
    }


    /**
     * Combines inventory fields from the parameter record, the packed active alarm list from the
     * alarm record and the PLD arrays from the connection info into one status screen. Description
     * is shown as ModuleName and ServiceDate as LastResetDate.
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
        // Only the module state is translated here; the other parameter fields are copied exactly
        // as read.
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("Status")));
        // Reassigning lmsg drops the parameter record, so every parameter field the screen needs
        // must already be copied at this point.
        lmsg = ne.returnAlarmData(aid);
        String [] alarmname = lmsg.getStringArray("AlarmName");
        String [] ntfcncde = lmsg.getStringArray("NotificationCode");
        String [] srveff = lmsg.getStringArray("ServiceEffecting");
        String [] condstr = lmsg.getStringArray("ConditionString");
        // The five arrays are parallel: slot j of each describes the same active alarm. The fixed
        // length of 32 gives the screen 32 slots, with unused ones left null, and assumes the
        // record never reports more than 32 active codes.
        String [] alarm = new String [32];
        String [] description = new String [32];
        String [] level = new String [32];
        String [] serviceaffecting = new String [32];
        String [] message = new String [32];
        // j is the index of the last filled slot; it starts at -1 and is advanced before each
        // write, so the first active alarm lands in slot 0.
        int j = -1;
        if (ntfcncde != null) {
            for (int i = 0 ; i < ntfcncde.length; i++) {
                // Only entries with a notification code are active. Example: codes [null, MJ,
                // null, CR] fill slot 0 with Alarm "1" and slot 1 with Alarm "3", so each slot
                // keeps its original index as text. The name, service-effecting and condition
                // arrays are read at the same index and must be at least as long as the code
                // array.
                if (ntfcncde[i] != null) {
                    j++;
                    alarm[j] = String.valueOf(i);
                    description[j] = alarmname[i];
                    level[j] = cu.translateAlarm(ntfcncde[i]);
                    // The service-effecting flag goes through the same alarm translator as the
                    // level code, so its display text depends on that translator's table.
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
        // HighestAlarm comes from the element's per-AID summary, not from the list built above, so
        // the two can be computed independently.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
        // PLD data is keyed by the prefix joined directly to the AID; for an AID of S1A05 the keys
        // are PLDVersionCountS1A05 and PLDModuleRevisonS1A05, spelled as in the connection info.
        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
        return lscrmsg;
    }


    /**
     * Shows the per-alarm configuration: names, translated levels and start and clear delays, all
     * kept at their original indexes. Unlike the status screens, nothing is packed, so an alarm's
     * row matches its position in the alarm record.
     */
    public IStringMessage bufferModuleAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("BufferModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");
        // The Level array sets the loop bound, so StartDelay and ClearDelay must be non-null and
        // at least as long whenever Level is present. Elements are rewritten in place before the
        // arrays are placed in the screen message; with a null Level, the delay arrays are passed
        // on untouched.
        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
                // IMMED, in any case, is expanded to IMMEDIATE; any other delay such as 5, and
                // null entries, pass through unchanged.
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
     * Reads the status record, then the parameter record, then the alarm record. Each lookup
     * replaces lmsg, so every field of one record must be copied before the next lookup.
     */
    public IStringMessage ccOutputModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputModuleStatusMessage");
        // The status record supplies PQL, redundancy and clock source; the wait flag is passed
        // through unchanged.
        IStringMessage lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
        lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
        lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
        // The output module state is translated for display, while the parameter Status copied
        // below stays raw, so both forms reach the screen.
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
        // The parameter record now supplies software and hardware revision data and the module
        // description.
        lmsg = ne.returnParmData(aid);
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("Status", lmsg.getString("Status"));
        // Active alarms are packed into 32 parallel slots exactly as on the buffer status screen,
        // each slot keeping the alarm's original index as text.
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
                // A null code marks an inactive alarm and is skipped without using a slot; the
                // other arrays must be indexable at i.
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
        // The summary alarm for this AID, translated, fills HighestAlarm independently of the
        // packed list.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
        return lscrmsg;

    }


    /**
     * Builds the CC output module configuration from three records: minimum clock and bypass from
     * parameters, module state from status, and alarm elevation from the alarm record.
     */
    public IStringMessage ccOutputModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        // CCLevel is shown as MinClock after translation through the clock-mode table.
        lscrmsg.setString("MinClock", cu.translateClkMode(lmsg.getString("CCLevel")));
        // ON maps to ENABLED and OFF to DISABLED, ignoring case; any other value leaves
        // ClockCBypass unset. A null CCBypass would throw NullPointerException here.
        if(lmsg.getString("CCBypass").equalsIgnoreCase("ON"))
            lscrmsg.setString("ClockCBypass", "ENABLED");
        if(lmsg.getString("CCBypass").equalsIgnoreCase("OFF"))
            lscrmsg.setString("ClockCBypass", "DISABLED");
        // The status record is fetched only after the parameter fields are copied, because lmsg is
        // reused.
        lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
        lmsg = ne.returnAlarmData(aid);
        // An elevation time of exactly "0" is shown as Disabled; any other text, such as "15", is
        // shown unchanged. The comparison is case sensitive and a null value would throw.
        String elevtime = lmsg.getString("ElevationTime");
        if (elevtime.equals("0"))
            elevtime = "Disabled";
        lscrmsg.setString("AlarmElevation", elevtime);
        return lscrmsg;

    }


    /**
     * Copies the inventory fields of the parameter record and the two PLD arrays from the
     * connection info; nothing is translated.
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
        // The screen's LastResetDate field is filled from the record's ServiceDate key.
        lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
        lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
        // The PLD arrays are taken from the connection info, not from the element, using the
        // prefix joined with this AID.
        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
        return lscrmsg;

    }


    /**
     * Like the other alarm-config screens but without start and clear delays: only alarm names and
     * translated levels are shown.
     */
    public IStringMessage ccOutputModuleAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        // When Level is null, null is placed in the screen field and nothing is translated.
        if (level != null) {
            for (int i = 0; i < level.length; i++)
                level[i] = cu.translateAlarm(level[i]);
        }
            lscrmsg.setStringArray("Level", level);
        return lscrmsg;

    }


    /**
     * Builds the output port table: names, line compensation and duty cycle from the parameter
     * record, and translated port states from the status record under both Status and
     * CurrentStatus.
     */
    public IStringMessage ccOutputPortConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("CCOutputPortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        String [] names = lmsg.getStringArray("Names");
        // With no name array in the record, twenty empty names are supplied so the screen still
        // receives a full array.
        if (names == null) {
            names = new String [20];
            for (int i =0; i < names.length; i++)
                names[i] = "";
        }
        lscrmsg.setStringArray("Name", names);
        // Line compensation codes are mapped to cable lengths
        String [] comp = lmsg.getStringArray("PComp");
        // Each compensation code 0 through 7 becomes a value that falls by 275 per step: 0 gives
        // 2200, 3 gives 1375 and 7 gives 275. Null entries and any other code stay as read, and
        // the array is rewritten in place.
        if (comp != null) {
            for (int i = 0; i < comp.length; i++) {
                // Each test checks for null first, so a missing entry in the middle of the array
                // is left alone instead of throwing.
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
        // Duty code 1 is shown as 5/8 and code 0 as 50/50; other entries, including null ones,
        // stay unchanged.
        if (duty != null) {
            for (int i = 0; i < duty.length; i++) {
                if (duty[i] != null && duty[i].equalsIgnoreCase("1"))
                    duty[i] = "5/8";
                if (duty[i] != null && duty[i].equalsIgnoreCase("0"))
                    duty[i] = "50/50";
            }
        }
        lscrmsg.setStringArray("Duty", duty);
        // The status record replaces the parameter record here, so all parameter fields must
        // already be copied.
        lmsg = ne.returnStatusData(aid, wait);
        // Port states are translated element by element in place before the array is placed under
        // Status.
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++)
                pstate[i] = cu.translatePState(pstate[i]);
        }
        lscrmsg.setStringArray("Status", pstate);
        // The array is fetched again and translated for the CurrentStatus field, so the screen
        // gets two port-state columns from the same status key.
        pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++)
                pstate[i] = cu.translatePState(pstate[i]);
        }
        lscrmsg.setStringArray("CurrentStatus", pstate);
        return lscrmsg;

    }


    /**
     * Builds the clock module status from status, parameter and alarm records, adding the S1A02
     * software revision. The parameter record's ModuleStatus can override the translated state
     * when the module is marked removed.
     */
    public IStringMessage clockModuleStatus() {

        String clockStatus = null;
        IStringMessage lscrmsg = MessagePool.getStringMessage("ClockModuleStatusMessage");
        IStringMessage lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusClkPQL"));
        // SEL in any case shows the clock as SELECTED; every other state, including an empty one,
        // shows STANDBY. A null state would throw here.
        if(lmsg.getString("StatusClkMStat").equalsIgnoreCase("SEL"))
            lscrmsg.setString("ClockStatus", "SELECTED");
        else
            lscrmsg.setString("ClockStatus", "STANDBY");
        // ModuleStatus is written from the status record first; the RMVD check further down may
        // replace it.
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusClkMStat")));
        // The clock mode is translated with the same clock-mode helper used for MinClock on the
        // output screens.
        lscrmsg.setString("Mode", cu.translateClkMode(lmsg.getString("StatusClkMode")));
        lscrmsg.setString("TAUValue", lmsg.getString("TAU"));
        lscrmsg.setString("Offset", lmsg.getString("Offset"));
        lscrmsg.setString("Sigma", lmsg.getString("Sigma"));
        lscrmsg.setString("PwdStatus", lmsg.getString("PwdStatus"));
        lmsg = ne.returnParmData(aid);
        // Kept in its own variable so the removal check after the parameter copies still sees it
        // after lmsg is reassigned to the alarm record.
        clockStatus = lmsg.getString("ModuleStatus");
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("MinTAU", lmsg.getString("MinTAU"));
        lscrmsg.setString("MaxTAU", lmsg.getString("MaxTAU"));
        lscrmsg.setString("Status", lmsg.getString("Status"));
        // A removed module, marked RMVD in the parameter record, replaces the translated state so
        // the screen reports RMVD. This write must follow the earlier ModuleStatus write to take
        // effect, and a null ModuleStatus would throw.
        if (clockStatus.equalsIgnoreCase("RMVD"))
            lscrmsg.setString("ModuleStatus", clockStatus);

        // Get software revision from S1A02
        IStringMessage lscrmsgComm = ne.returnParmData("S1A02");
        // The revision comes from the S1A02 record, not the clock's own AID, and is shown as
        // CommSwRev.
        String commSwRev = lscrmsgComm.getString("SoftwareRevision");
        lscrmsg.setString("CommSwRev", commSwRev);

        // Active alarms are packed into 32 parallel slots as on the other status screens.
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
        // HighestAlarm is the element summary for this AID, translated, not a value derived from
        // the packed list.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
        return lscrmsg;
    }


    /**
     * Builds the clock module configuration from the parameter record, then picks the displayed
     * module state from either the parameter or status record, then adds alarm elevation.
     */
    public IStringMessage clockModuleConfig() {

        String clockStatus = null;
        IStringMessage lscrmsg = MessagePool.getStringMessage("ClockModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        // The Warmup key feeds the screen's WarmupDelay field; the remaining parameter fields keep
        // their names.
        lscrmsg.setString("WarmupDelay", lmsg.getString("Warmup"));
        lscrmsg.setString("MinTAU", lmsg.getString("MinTAU"));
        lscrmsg.setString("MaxTAU", lmsg.getString("MaxTAU"));
        lscrmsg.setString("ClockAR", lmsg.getString("ClockAR"));
        lscrmsg.setString("InputSwitch", lmsg.getString("InputSwitch"));
        lscrmsg.setString("InputSelection", lmsg.getString("InputSelection"));
        lscrmsg.setString("MinTAULimit", lmsg.getString("MinTAULimit"));
        lscrmsg.setString("MaxTAULimit", lmsg.getString("MaxTAULimit"));
        lscrmsg.setString("FrequencyTimeOut", lmsg.getString("FrequencyTimeOut"));
        // The RMVD marker is read before lmsg switches to the status record; a null value here
        // would throw in the check below.
        clockStatus = lmsg.getString("ModuleStatus");
        lmsg = ne.returnStatusData(aid, wait);
        // A removed module shows RMVD; otherwise the status record's clock module state is
        // translated. Only one of the two writes happens, unlike the status screen, which writes
        // the translated value first and then replaces it.
        if (clockStatus.equalsIgnoreCase("RMVD"))
            lscrmsg.setString("ModuleStatus", clockStatus);
        else
            lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusClkMStat")));
        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // "0" becomes Disabled; other elevation times are shown as read.
        if (elevtime.equals("0"))
            elevtime = "Disabled";
        lscrmsg.setString("AlarmElevation", elevtime);
        return lscrmsg;
    }


    /**
     * Same inventory layout as the CC output screen: parameter fields copied as read plus the two
     * PLD arrays.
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
     * Clock module alarm configuration with names, translated levels and start and clear delays,
     * kept at their original indexes.
     */
    public IStringMessage clockModuleAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("ClockModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");
        // The delay arrays must be at least as long as Level whenever Level is present; IMMED
        // entries become IMMEDIATE in place.
        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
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
	 * Builds the communications module status. Besides the module's own alarm list and
	 * HighestAlarm, it adds SystemAlarm, the element-wide summary fetched with the AID ALL.
	 */
	public IStringMessage commModuleStatus()
	{
		int i;
		int j;
		String[] alarmname;
		String[] ntfcncde;
		String[] srveff;
		String[] condstr;
		String[] alarm;
		String[] description;
		String[] level;
		String[] serviceaffecting;
		String[] message;
		IStringMessage lmsg;
		IStringMessage lscrmsg = MessagePool.getStringMessage("CommModuleStatusMessage");

		// The parameter record supplies revision, part and description fields; Description is
		// shown as ModuleName.
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		// SystemAlarm uses the AID ALL, so it reflects the whole element rather than this module.
		lscrmsg.setString("SystemAlarm", cu.translateAlarm(ne.getAlarm("ALL")));

		// The alarm record replaces the parameter record; all parameter fields are already copied.
		lmsg = ne.returnAlarmData(aid);
		alarmname = lmsg.getStringArray("AlarmName");
		ntfcncde = lmsg.getStringArray("NotificationCode");
		srveff = lmsg.getStringArray("ServiceEffecting");
		condstr = lmsg.getStringArray("ConditionString");
		// Thirty-two parallel slots hold the packed active alarms, with unused slots left null.
		alarm = new String[32];
		description = new String[32];
		level = new String[32];
		serviceaffecting = new String[32];
		message = new String[32];
		// Starting at -1 and incrementing before each write puts the first active alarm in slot 0.
		j = -1;

		if (ntfcncde != null)
		{
			for (i = 0; i < ntfcncde.length; i++)
			{
				// Example: codes [MN, null, MJ] fill slot 0 with index "0" and slot 1 with index
				// "2"; the name, service-effecting and condition arrays must be indexable at each
				// i.
				if (ntfcncde[i] != null)
				{
					j++;
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i];
				}
				// end if
			}
			// end for
		}
		// end if

		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		// The module's own summary alarm, translated, next to the system-wide one set earlier.
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	}

	// commModuleStatus ends

	public IStringMessage commModuleConfig()
	{
		// Builds the communications configuration: network addresses and keep-alive time as single
		// values, and the first five entries of each serial-port array.
		int i;
		String[] newbaud, newecho, neweol, newmode, newtout;
		String[] baud, echo, eol, mode, tout;
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CommModuleConfigMessage");

		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		// Address is shown as HostIP and TL1Time as KeepAlive; the gateway, mask and MAC keep
		// their names.
		lscrmsg.setString("HostIP", lmsg.getString("Address"));
		lscrmsg.setString("Gateway", lmsg.getString("Gateway"));
		lscrmsg.setString("Mask", lmsg.getString("Mask"));
		lscrmsg.setString("Mac", lmsg.getString("Mac"));
		lscrmsg.setString("KeepAlive", lmsg.getString("TL1Time"));
		// Baud, Echo, EOL, CommMode and TOut must all be present with at least five entries, or
		// the copy loop and the timeout reads below throw.
		baud = lmsg.getStringArray("Baud");
		echo = lmsg.getStringArray("Echo");
		eol = lmsg.getStringArray("EOL");
		mode = lmsg.getStringArray("CommMode");
		tout = lmsg.getStringArray("TOut");
		// The five-slot copies fix how many port entries the screen receives, whatever the
		// record's array length.
		newbaud = new String[5];
		newecho = new String[5];
		neweol = new String[5];
		newmode = new String[5];
		newtout = new String[5];

		// TL1 timeout is taken from index 4,
		// telnet timeout from index 3
		lscrmsg.setString("TelnetTimeout", tout[3]);
		lscrmsg.setString("TL1Timeout", tout[4]);

		// Copies indexes 0 through 4 of each array; entries past the fifth are not shown.
		for (i = 0; i < 5; i++)
		{
			newbaud[i] = baud[i];
			newecho[i] = echo[i];
			neweol[i] = eol[i];
			newmode[i] = mode[i];
			newtout[i] = tout[i];
		}

		lscrmsg.setStringArray("BaudRate", newbaud);
		lscrmsg.setStringArray("Echo", newecho);
		lscrmsg.setStringArray("EOL", neweol);
		lscrmsg.setStringArray("Mode", newmode);
		lscrmsg.setStringArray("Timeout", newtout);
		// The alarm record is read only for its elevation time on this screen.
		lmsg = ne.returnAlarmData(aid);

		String elevtime = lmsg.getString("ElevationTime");

		// Exactly "0" becomes Disabled; other values pass through.
		if (elevtime.equals("0"))
		{
			elevtime = "Disabled";
		}

		lscrmsg.setString("AlarmElevation", elevtime);
		return lscrmsg;
	}

	// commModuleConfig ends
	public IStringMessage commModuleInventory()
	{
		// Builds the communications module inventory from the parameter record and the PLD arrays.
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CommModuleInventoryMessage");

		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		// PLD arrays are read from the connection info with the prefix joined directly to this
		// AID.
		lscrmsg.setStringArray("PLDRevisionCount", 
			 pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison",
			 pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	}

	// commModuleInventory ends

	public IStringMessage commModuleAlarmConfig()
	{
		// Communications module alarm configuration with names, translated levels and delays, kept
		// at original indexes.
		IStringMessage lmsg;
		IStringMessage lscrmsg = MessagePool.getStringMessage("CommModuleAlarmConfigMessage");

		lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		// When Level is null the delay arrays are not touched; otherwise StartDelay and ClearDelay
		// must be at least as long as Level.
		if (level != null)
		{
			for (int i = 0; i < level.length; i++)
			{
				level[i] = cu.translateAlarm(level[i]);

				// IMMED in any case becomes IMMEDIATE; other values, and null entries, are left.
				if ((sdelay[i] != null) && sdelay[i].equalsIgnoreCase("IMMED"))
				{
					sdelay[i] = "IMMEDIATE";
				}

				if ((cdelay[i] != null) && cdelay[i].equalsIgnoreCase("IMMED"))
				{
					cdelay[i] = "IMMEDIATE";
				}

			}

			// end for
		}

		// end if
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);
		return lscrmsg;
	}

	// commModuleAlarmConfig ends

	public IStringMessage ccInputModuleStatus()
	{
		// Builds one row per input port of a CC input module. Rows are filled in order -01, -02,
		// -03; each row takes its alarm severity from the port's alarm record, its name and
		// priority from the port's parameter record, and its measurements from the port's status
		// record.
		int i, k, numports;
		String paid, ntfcncde[], activeport, ports;
		String name[], portaid[], active[], portalarm[], state[];
		String pql[], phasea[], phaseb[], freqa[], freqb[], pri[];
		String loserr[], losclr[], aiserr[], aisclr[], ooferr[];
		String oofclr[], bpverr[], bpvclr[], crcerr[], crcclr[];
		IStringMessage lmsg;
		IStringMessage lscrmsg = MessagePool.getStringMessage("CCInputModuleStatusMessage");
		// The module's own parameter record supplies revisions, description and the Ports value
		// that sets the row count.
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));

		// How many ports does this module have?
		ports = lmsg.getString("Ports");
		// Starts at 0 and is always set by the branches below.
		numports = 0;

		// An empty Ports value or exactly 1 gives one port; any other value, such as 3 or 0, gives
		// three. A null Ports value would throw.
		if (ports.length() == 0)
		{
			numports = 1;
		}
		else if (ports.length() > 0 && ports.equals("1"))
		{
			numports = 1;
		}
		else
		{
			numports = 3;
		}

		// Module and port status here are fetched with true rather than the instance's wait flag.
		lmsg = ne.returnStatusData(aid, true);
		lscrmsg.setString("ModuleStatus", 
			cu.translateMStat(lmsg.getString("StatusInputMStat")));
		lmsg = ne.returnAlarmData(aid + "-01");
		// Row arrays are always three long; with one port, rows 1 and 2 stay null in every column.
		portalarm = new String[3];

		name = new String[3];
		portaid = new String[3];
		active = new String[3];
		state = new String[3];
		pri = new String[3];
		pql = new String[3];
		phasea = new String[3];
		phaseb = new String[3];
		freqa = new String[3];
		freqb = new String[3];
		loserr = new String[3];
		losclr = new String[3];
		aiserr = new String[3];
		aisclr = new String[3];
		ooferr = new String[3];
		oofclr = new String[3];
		bpverr = new String[3];
		bpvclr = new String[3];
		crcerr = new String[3];
		crcclr = new String[3];

		lmsg = ne.returnParmData("S1A02");
		// The active input port AID comes from the S1A02 parameter record and is compared with
		// each port AID to set the Y/N Active column.
		activeport = lmsg.getString("Port");
		paid = null;

		// k selects the suffix: 0 gives -01, 1 gives -02 and 2 gives -03, so paid is always set
		// before use.
		for (k = 0; k < numports; k++)
		{
			if (k == 0)
			{
				paid = aid + "-01";
			}

			if (k == 1)
			{
				paid = aid + "-02";
			}

			if (k == 2)
			{
				paid = aid + "-03";
			}

			// Each port's own alarm record supplies the codes used for its row severity.
			lmsg = ne.returnAlarmData(paid);
			ntfcncde = lmsg.getStringArray("NotificationCode");

			// Flags are reset for each port so one port's alarms do not carry into the next row.
			boolean crit = false;
			boolean maj = false;
			boolean min = false;

			if (ntfcncde != null)
			{
				for (i = 0; i < ntfcncde.length; i++)
				{
					// Every code is null-checked before comparison; matching ignores case.
					if (ntfcncde[i] != null && 
						ntfcncde[i].equalsIgnoreCase("CR"))
					{
						crit = true;
					}
					// end if

					if (ntfcncde[i] != null && 
						ntfcncde[i].equalsIgnoreCase("MJ"))
					{
						maj = true;
					}
					// end if

					if (ntfcncde[i] != null && 
						ntfcncde[i].equalsIgnoreCase("MN"))
					{
						min = true;
					}
					// end if
				}
				// end for
			}
			// end if

			if (crit)
			{
				// Severity ranks CR over MJ over MN. Example: codes [MN, null, CR] set crit and
				// min, and the row shows CRITICAL; with no recognized code the row shows OK.
				portalarm[k] = "CRITICAL";
			}
			else if (maj)
			{
				portalarm[k] = "MAJOR";
			}
			else if (min)
			{
				portalarm[k] = "MINOR";
			}
			else
			{
				portalarm[k] = "OK";
			}

			// The port's parameter record supplies the name and input priority.
			lmsg = ne.returnParmData(paid);
			name[k] = lmsg.getString("Name");
			portaid[k] = paid;
			pri[k] = lmsg.getString("InputPriority");

			// The comparison is exact and case sensitive, so the active port must be reported with
			// the same AID spelling; a null activeport would throw.
			if (activeport.equals(paid))
			{
				active[k] = "Y";
			}
			else
			{
				active[k] = "N";
			}

			// The port status record, again fetched with true, supplies PQL, translated state,
			// phases, frequencies and error and clear counters.
			lmsg = ne.returnStatusData(paid, true);
			pql[k] = lmsg.getString("StatusInputPQL");
			state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
			phasea[k] = lmsg.getString("PHA");
			phaseb[k] = lmsg.getString("PHB");
			freqa[k] = lmsg.getString("FrequencyA");
			freqb[k] = lmsg.getString("FrequencyB");
			loserr[k] = lmsg.getString("LOSError");
			losclr[k] = lmsg.getString("LOSClear");
			aiserr[k] = lmsg.getString("AISError");
			aisclr[k] = lmsg.getString("AISClear");
			ooferr[k] = lmsg.getString("OOFError");
			oofclr[k] = lmsg.getString("OOFClear");
			bpverr[k] = lmsg.getString("BPVError");
			bpvclr[k] = lmsg.getString("BPVClear");
			crcerr[k] = lmsg.getString("CRCError");
			crcclr[k] = lmsg.getString("CRCClear");
		}

		// end for

		lscrmsg.setStringArray("PortAlarm", portalarm);
		lscrmsg.setStringArray("Name", name);
		lscrmsg.setStringArray("PortAid", portaid);
		lscrmsg.setStringArray("Active", active);
		lscrmsg.setStringArray("State", state);
		lscrmsg.setStringArray("PQL", pql);
		lscrmsg.setStringArray("Priority", pri);
		lscrmsg.setStringArray("PhaseA", phasea);
		lscrmsg.setStringArray("PhaseB", phaseb);
		lscrmsg.setStringArray("FrequencyA", freqa);
		lscrmsg.setStringArray("FrequencyB", freqb);
		lscrmsg.setStringArray("LOSErrorCount", loserr);
		lscrmsg.setStringArray("LOSClearCount", losclr);
		lscrmsg.setStringArray("AISErrorCount", aiserr);
		lscrmsg.setStringArray("AISClearCount", aisclr);
		lscrmsg.setStringArray("OOFErrorCount", ooferr);
		lscrmsg.setStringArray("OOFClearCount", oofclr);
		lscrmsg.setStringArray("BPVErrorCount", bpverr);
		lscrmsg.setStringArray("BPVClearCount", bpvclr);
		lscrmsg.setStringArray("CRCErrorCount", crcerr);
		lscrmsg.setStringArray("CRCClearCount", crcclr);
		// HighestAlarm is the module summary, translated, while the per-port severities sit in
		// PortAlarm.
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	}

	// ccInputModuleStatus ends

	public IStringMessage ccInputModuleConfig()
	{
		// Only three fields: the AID and translated module state from the status record, and the
		// alarm elevation.
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputModuleConfigMessage");

		// The status record here is fetched with the wait flag, unlike the CC input status screen.
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleStatus", 
			cu.translateMStat(lmsg.getString("StatusInputMStat")));

		lmsg = ne.returnAlarmData(aid);

		String elevtime = lmsg.getString("ElevationTime");

		// "0" becomes Disabled; other text is shown unchanged.
		if (elevtime.equals("0"))
		{
			elevtime = "Disabled";
		}

		lscrmsg.setString("AlarmElevation", elevtime);
		return lscrmsg;
	}

	// ccInputModuleConfig ends

	public IStringMessage ccInputModuleInventory()
	{
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputModuleInventoryMessage");
		// Builds the CC input module inventory from the parameter record and the PLD arrays in the
		// connection info.
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", 
			lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		lscrmsg.setStringArray("PLDRevisionCount", 
			 pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison",
			 pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	}

	// ccInputModuleInventory ends

	public IStringMessage ccInputPortAlarmStatus()
	{
		// Builds one port's alarm status. Unlike the module screens, HighestAlarm is computed here
		// from the port's own active alarm codes instead of the element summary.
		int i;
		int j;
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		String highestalarm = null;
		String[] alarmname, ntfcncde, srveff, condstr, alarm;
		String[] description, level, serviceaffecting, message;
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputPortAlarmStatusMessage");
		lmsg = ne.returnParmData(aid);
		// The AID field is the instance AID itself, not a value from the record.
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("Name", lmsg.getString("Name"));
		// The port state is read from the parameter record, not the status record, then
		// translated.
		lscrmsg.setString("State", 
			cu.translatePState(lmsg.getString("StatusInputPState")));

		// The alarm record replaces the parameter record.
		lmsg = ne.returnAlarmData(aid);
		alarmname = lmsg.getStringArray("AlarmName");
		ntfcncde = lmsg.getStringArray("NotificationCode");
		srveff = lmsg.getStringArray("ServiceEffecting");
		condstr = lmsg.getStringArray("ConditionString");
		alarm = new String[32];
		description = new String[32];
		level = new String[32];
		serviceaffecting = new String[32];
		message = new String[32];
		// Packing starts at -1 so the first active alarm fills slot 0 of the 32 parallel arrays.
		j = -1;

		if (ntfcncde != null)
		{
			for (i = 0; i < ntfcncde.length; i++)
			{
				if (ntfcncde[i] != null)
				{
					j++;
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i];

					// Only non-null codes reach these checks, so no null test is needed; matching
					// ignores case.
					if (ntfcncde[i].equalsIgnoreCase("CR"))
					{
						crit = true;
					}
					// end if

					if (ntfcncde[i].equalsIgnoreCase("MJ"))
					{
						maj = true;
					}
					// end if

					if (ntfcncde[i].equalsIgnoreCase("MN"))
					{
						min = true;
					}
					// end if
				}
				// end if
			}
			// end for
		}
		// end if

		if (crit)
		{
			// Example: codes [MJ, MN] give MJ; no active code gives CL. The chosen code is
			// translated once when stored.
			highestalarm = "CR";
		}
		else if (maj)
		{
			highestalarm = "MJ";
		}
		else if (min)
		{
			highestalarm = "MN";
		}
		else
		{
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

	// ccInputPortAlarmStatus ends

	public IStringMessage ccInputPortAlarmConfig()
	{
		// Per-port alarm configuration with names, translated levels and delays. ModuleType is set
		// to CC, while the DS1, E1, JCC, JSW, LRU and E1LRU variants set their own names.
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputPortAlarmConfigMessage");

		lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		// Level sets the loop bound; the delay arrays must be non-null and at least as long
		// whenever it is present.
		if (level != null)
		{
			for (int i = 0; i < level.length; i++)
			{
				level[i] = cu.translateAlarm(level[i]);

				// IMMED in any case is expanded to IMMEDIATE; other values are left.
				if ((sdelay[i] != null) && sdelay[i].equalsIgnoreCase("IMMED"))
				{
					sdelay[i] = "IMMEDIATE";
				}

				if ((cdelay[i] != null) && cdelay[i].equalsIgnoreCase("IMMED"))
				{
					cdelay[i] = "IMMEDIATE";
				}
			}

			// end for
		}

		// end if
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);
		lscrmsg.setString("ModuleType", "CC");
		return lscrmsg;
	}

	// ccInputPortAlarmConfig ends

	public IStringMessage ccInputPortConfig()
	{
		// Builds one CC input port's configuration from its parameter record, then adds the
		// current PQL from its status record.
		IStringMessage lmsg;
		IStringMessage lscrmsg = 
			MessagePool.getStringMessage("CCInputPortConfigMessage");

		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("PortName", lmsg.getString("Name"));

		// The port counts as enabled unless its state is DIS or OFF in any case, or exactly 0.
		// Example: dis gives NO, ENA gives YES. The state is read from the parameter record and a
		// null value would throw.
		String enabled = "YES";

		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("DIS"))
		{
			enabled = "NO";
		}

		if (lmsg.getString("StatusInputPState").equalsIgnoreCase("OFF"))
		{
			enabled = "NO";
		}

		if (lmsg.getString("StatusInputPState").equals("0"))
		{
			enabled = "NO";
		}

		lscrmsg.setString("ENABLED", enabled);
		lscrmsg.setString("ModuleType", "CC");
		// InputMode is shown as FramingType, InputZS as ZeroSuppression and InputPQL as
		// ProvisionedPQL.
		lscrmsg.setString("FramingType", lmsg.getString("InputMode"));
		lscrmsg.setString("ZeroSuppression", lmsg.getString("InputZS"));
		lscrmsg.setString("ProvisionedPQL", lmsg.getString("InputPQL"));
		lscrmsg.setString("PortPriority", lmsg.getString("InputPriority"));

		// CurrentPQL comes from the status record while ProvisionedPQL comes from the parameter
		// record, so both appear side by side.
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));
		return lscrmsg;
	}

//----------------------------------------------
//
//  Input Ports
//
//----------------------------------------------

    public IStringMessage ccInputPortPerformance()
    {
        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("CCInputPortPerformanceMessage");

        // get the port parameter data
        IStringMessage lmsg = ne.returnParmData(aid);

        // The AID field is the instance AID, and ModuleType is fixed to CC for this performance
        // screen.
        lscrmsg.setString
            ("AID",
             aid);

        lscrmsg.setString
            ("ModuleType",
             "CC");

        // The ELnTx keys become LevelnAlarmTx fields, one per threshold step from T10 to T100K;
        // values are copied unchanged.
        lscrmsg.setString
            ("Level1AlarmT10",
             lmsg.getString("EL1T10"));

        lscrmsg.setString
            ("Level1AlarmT100",
             lmsg.getString("EL1T100"));

        lscrmsg.setString
            ("Level1AlarmT1K",
             lmsg.getString("EL1T1K"));

        lscrmsg.setString
            ("Level1AlarmT10K",
             lmsg.getString("EL1T10K"));

        lscrmsg.setString
            ("Level1AlarmT100K",
             lmsg.getString("EL1T100K"));

        lscrmsg.setString
            ("Level2AlarmT10",
             lmsg.getString("EL2T10"));
   
        lscrmsg.setString
            ("Level2AlarmT100",
             lmsg.getString("EL2T100"));
   
        lscrmsg.setString
            ("Level2AlarmT1K",
             lmsg.getString("EL2T1K"));

        lscrmsg.setString
            ("Level2AlarmT10K",
             lmsg.getString("EL2T10K"));

        lscrmsg.setString
            ("Level2AlarmT100K",
             lmsg.getString("EL2T100K"));

        // The CLnTx keys become LevelnClearTx fields for the same steps, again without
        // translation.
        lscrmsg.setString
            ("Level1ClearT10",
             lmsg.getString("CL1T10"));

        lscrmsg.setString
            ("Level1ClearT100",
             lmsg.getString("CL1T100"));

        lscrmsg.setString
            ("Level1ClearT1K",
             lmsg.getString("CL1T1K"));

        lscrmsg.setString
            ("Level1ClearT10K",
             lmsg.getString("CL1T10K"));
  
        lscrmsg.setString
            ("Level1ClearT100K",
             lmsg.getString("CL1T100K"));

        lscrmsg.setString
            ("Level2ClearT10",
             lmsg.getString("CL2T10"));

        lscrmsg.setString
            ("Level2ClearT100",
             lmsg.getString("CL2T100"));

        lscrmsg.setString
            ("Level2ClearT1K",
             lmsg.getString("CL2T1K"));

        lscrmsg.setString
            ("Level2ClearT10K",
             lmsg.getString("CL2T10K"));

        lscrmsg.setString
            ("Level2ClearT100K",
             lmsg.getString("CL2T100K"));

        // FAE, FAC, FBE and FBC become ErrorA, ClearA, ErrorB and ClearB; FATAU and FBTAU become
        // TauA and TauB.
        lscrmsg.setString
            ("ErrorA",
             lmsg.getString("FAE"));

        lscrmsg.setString
            ("ClearA",
             lmsg.getString("FAC"));

        lscrmsg.setString
            ("ErrorB",
             lmsg.getString("FBE"));

        lscrmsg.setString
            ("ClearB",
             lmsg.getString("FBC"));

        lscrmsg.setString
            ("TauA",
             lmsg.getString("FATAU"));

        lscrmsg.setString
            ("TauB",
             lmsg.getString("FBTAU"));

        // Each xxxErrorCount or xxxClearCount key becomes an xxxErrorLimit or xxxClearLimit field,
        // so the screen shows these counts as limits.
        lscrmsg.setString
            ("LOSErrorLimit",
             lmsg.getString("LOSErrorCount"));

        lscrmsg.setString
            ("LOSClearLimit",
             lmsg.getString("LOSClearCount"));

        lscrmsg.setString
            ("AISErrorLimit",
             lmsg.getString("AISErrorCount"));

        lscrmsg.setString
            ("AISClearLimit",
             lmsg.getString("AISClearCount"));

        lscrmsg.setString
            ("OOFErrorLimit",
             lmsg.getString("OOFErrorCount"));

        lscrmsg.setString
            ("OOFClearLimit",
             lmsg.getString("OOFClearCount"));

        lscrmsg.setString
            ("BPVErrorLimit",
             lmsg.getString("BPVErrorCount"));

        lscrmsg.setString
            ("BPVClearLimit",
             lmsg.getString("BPVClearCount"));

        lscrmsg.setString
            ("CRCErrorLimit",
             lmsg.getString("CRCErrorCount"));

        lscrmsg.setString
            ("CRCClearLimit",
             lmsg.getString("CRCClearCount"));

        return lscrmsg;

    }                                      // ccInputPortPerformance


//----------------------------------------------
//
//  DS1 Module
//
//----------------------------------------------

    public IStringMessage ds1InputModuleStatus()
    {
        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("DS1InputModuleStatusMessage");

        // get the module data
        IStringMessage lmsg = ne.returnParmData(aid);

        // Same port-table layout as the CC input status screen, but the port count comes from the
        // hardware part table rather than the Ports parameter, and port status is fetched with the
        // wait flag.
        lscrmsg.setString
            ("AID",
             lmsg.getString("AID"));

        lscrmsg.setString
            ("SoftwareRevision",
             lmsg.getString("SoftwareRevision"));

        lscrmsg.setString
            ("ModuleName",
             lmsg.getString("Description"));

        lscrmsg.setString
            ("SoftwarePart",
             lmsg.getString("SoftwarePart"));

        lscrmsg.setString
            ("HardwareRevision",
             lmsg.getString("HardwareRevision"));

        lscrmsg.setString
            ("HardwarePart",
             lmsg.getString("HardwarePart"));

        lscrmsg.setString
            ("ModuleName",
             lmsg.getString("Description"));

        // Status is the raw parameter value; the translated module state is added from the status
        // record below.
        lscrmsg.setString
            ("Status",
             lmsg.getString("Status"));

        lmsg.getString("Description");

        // get the module status data
        lmsg = ne.returnStatusData(aid, wait);

        // The module state translation uses the StatusInputMStat key from the status record.
        lscrmsg.setString
            ("ModuleStatus",
             cu.translateMStat
                 (lmsg.getString("StatusInputMStat")));

        // assume 3 ports on the DS1 module unless the H/W part number indicates otherwise
        int numports = 0;						// number of ports supported on this module
		// check if the H/W part number indicates otherwise
		String part = ISSU2000.HW_PART_TABLE.get (aid);
		// HW_PART_TABLE comes from the ISSU2000 interface. A part containing 001 after its first
		// character gives one port; otherwise three. Example: if 001 starts at index 4, one port;
		// if the string starts with 001, indexOf returns 0 and three ports are used. A missing
		// table entry would make part null and throw.
		if (part.length() > 0 && part.indexOf ("001") > 0)
			numports = 1;
		else
			numports = 3;

        // get the alarm data for the first port
        lmsg = ne.returnAlarmData
            (aid + "-01");

        // Row arrays are three long whatever numports is; unused rows stay null.
        String[] portalarm = new String[3];
        String[] name = new String[3];
        String[] portaid = new String[3];
        String[] active = new String[3];
        String[] state = new String[3];
        String[] pri = new String[3];
        String[] pql = new String[3];
        String[] phasea = new String[3];
        String[] phaseb = new String[3];
        String[] freqa = new String[3];
        String[] freqb = new String[3];
        String[] loserr = new String[3];
        String[] losclr = new String[3];
        String[] aiserr = new String[3];
        String[] aisclr = new String[3];
        String[] ooferr = new String[3];
        String[] oofclr = new String[3];
        String[] bpverr = new String[3];
        String[] bpvclr = new String[3];
        String[] crcerr = new String[3];
        String[] crcclr = new String[3];

        // get the current active port data
        lmsg = ne.returnParmData("S1A02");
        // The active input port AID is read from the S1A02 parameter record once, before the loop.
        String activeport = lmsg.getString("Port");
        String paid = null;

        // process each input port
        for (int k = 0; k < numports; k++) {

            // k maps to the suffixes -01, -02 and -03 in order.
            if (k == 0)
                paid = aid + "-01";
            if (k == 1)
                paid = aid + "-02";
            if (k == 2)
                paid = aid + "-03";

            // get the alarm data
            lmsg = ne.returnAlarmData(paid);

            String[] ntfcncde = lmsg.getStringArray
                ("NotificationCode");

            // Flags are local to each iteration, so every port starts with no severity.
            boolean crit = false;
            boolean maj = false;
            boolean min = false;

            // determine highest level alarm on port
            if (ntfcncde != null) {
                for (int i = 0; i < ntfcncde.length; i++) {
                    // Each code is null-checked before the case-insensitive comparison.
                    if (ntfcncde[i] != null
                            && ntfcncde[i].equalsIgnoreCase("CR"))
                        crit = true;
                    if (ntfcncde[i] != null
                            && ntfcncde[i].equalsIgnoreCase("MJ"))
                        maj = true;
                    if (ntfcncde[i] != null
                            && ntfcncde[i].equalsIgnoreCase("MN"))
                        min = true;
                }
            }

            // CRITICAL beats MAJOR, which beats MINOR; a port with only unrecognized or null codes
            // shows OK.
            if (crit)
                portalarm[k] = "CRITICAL";
            else if (maj)
                portalarm[k] = "MAJOR";
            else if (min)
                portalarm[k] = "MINOR";
            else
                portalarm[k] = "OK";

            // get the parameter data
            lmsg = ne.returnParmData(paid);

            name[k] = lmsg.getString("Name");

            portaid[k] = paid;

            pri[k] = lmsg.getString("InputPriority");
 
            // Y marks the port whose AID equals the S1A02 Port value exactly; all others get N.
            if (activeport.equals(paid)) {
                active[k] = "Y";
            }
            else {
                active[k] = "N";
            }

            // get the status data
            lmsg = ne.returnStatusData(paid, wait);

            // The port's status record supplies PQL and the measurement columns.
            pql[k] = lmsg.getString("StatusInputPQL");

            // translate the port state for display
            state[k] = cu.translatePState
                (lmsg.getString("StatusInputPState"));
            phasea[k] = lmsg.getString("PHA");
            phaseb[k] = lmsg.getString("PHB");
            freqa[k] = lmsg.getString("FrequencyA");
            freqb[k] = lmsg.getString("FrequencyB");
            loserr[k] = lmsg.getString("LOSError");
            losclr[k] = lmsg.getString("LOSClear");
            aiserr[k] = lmsg.getString("AISError");
            aisclr[k] = lmsg.getString("AISClear");
            ooferr[k] = lmsg.getString("OOFError");
            oofclr[k] = lmsg.getString("OOFClear");
            bpverr[k] = lmsg.getString("BPVError");
            bpvclr[k] = lmsg.getString("BPVClear");
            crcerr[k] = lmsg.getString("CRCError");
            crcclr[k] = lmsg.getString("CRCClear");

        }                                                // for k

        // set the array values
        lscrmsg.setStringArray
            ("PortAlarm",
             portalarm);

        lscrmsg.setStringArray
            ("Name",
             name);

        lscrmsg.setStringArray
            ("PortAid",
             portaid);

        lscrmsg.setStringArray
            ("Active",
             active);

        lscrmsg.setStringArray
            ("State",
             state);

        lscrmsg.setStringArray
            ("PQL",
             pql);

        lscrmsg.setStringArray
            ("Priority",
             pri);

        lscrmsg.setStringArray
            ("PhaseA",
             phasea);

        lscrmsg.setStringArray
            ("PhaseB",
             phaseb);

        lscrmsg.setStringArray
            ("FrequencyA",
             freqa);

        lscrmsg.setStringArray
            ("FrequencyB",
             freqb);

        lscrmsg.setStringArray
            ("LOSErrorCount",
             loserr);

        lscrmsg.setStringArray
            ("LOSClearCount",
             losclr);

        lscrmsg.setStringArray
            ("AISErrorCount",
             aiserr);

        lscrmsg.setStringArray
            ("AISClearCount",
             aisclr);

        lscrmsg.setStringArray
            ("OOFErrorCount",
             ooferr);

        lscrmsg.setStringArray
            ("OOFClearCount",
             oofclr);

        lscrmsg.setStringArray
            ("BPVErrorCount",
             bpverr);

        lscrmsg.setStringArray
            ("BPVClearCount",
             bpvclr);

        lscrmsg.setStringArray
            ("CRCErrorCount",
             crcerr);

        lscrmsg.setStringArray
            ("CRCClearCount",
             crcclr);

        // HighestAlarm is the module summary, separate from the per-port PortAlarm column.
        lscrmsg.setString
            ("HighestAlarm",
             cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
 
    }                                               // ds1InputModuleStatus

    /**
     * Builds the DS1 input module configuration from the status record, adding MtieCalc to the
     * usual AID, module state and alarm elevation.
     */
    public IStringMessage ds1InputModuleConfig()
    {
        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("DS1InputModuleConfigMessage");

        // get the module data
        IStringMessage lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString
            ("AID",
             lmsg.getString("AID"));

        lscrmsg.setString
            ("ModuleStatus",
             cu.translateMStat
                 (lmsg.getString("StatusInputMStat")));

        // MtieCalc is copied unchanged from the status record.
        lscrmsg.setString
            ("MtieCalc",
             lmsg.getString("MtieCalc"));

        // get the alarm data
        lmsg = ne.returnAlarmData(aid);

        String elevtime = lmsg.getString("ElevationTime");
        // "0" becomes Disabled; other text is shown as read.
        if (elevtime.equals("0")) elevtime = "Disabled";

        lscrmsg.setString
            ("AlarmElevation",
             elevtime);

        return lscrmsg;

    }                                               // ds1InputModuleConfig

    /**
     * Builds the DS1 input module inventory; the PLD keys are built in a local variable but have
     * the same prefix-plus-AID form as on the other inventory screens.
     */
    public IStringMessage ds1InputModuleInventory()
    {
        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("DS1InputModuleInventoryMessage");

        // get the module data
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString
            ("AID",
             lmsg.getString("AID"));

        lscrmsg.setString
            ("ModuleName",
             lmsg.getString("Description"));

        lscrmsg.setString
            ("SoftwareRevision",
             lmsg.getString("SoftwareRevision"));

        lscrmsg.setString
            ("SoftwarePart",
             lmsg.getString("SoftwarePart"));

        lscrmsg.setString
            ("ModuleName",
             lmsg.getString("Description"));

        lscrmsg.setString
            ("HardwareRevision",
             lmsg.getString("HardwareRevision"));

        lscrmsg.setString
            ("HardwarePart",
             lmsg.getString("HardwarePart"));

        lscrmsg.setString
            ("Serial",
             lmsg.getString("Serial"));

        lscrmsg.setString
            ("ManufactureDate",
             lmsg.getString("ManufactureDate"));

        lscrmsg.setString
            ("LastResetDate",
             lmsg.getString("ServiceDate"));

        lscrmsg.setString
            ("Adapter",
             lmsg.getString("Adapter"));

        // For an AID such as S1A07 this key is PLDVersionCountS1A07.
        String tag = "PLDVersionCount"
             + aid;

        lscrmsg.setStringArray
            ("PLDRevisionCount",
             pdRouter.getConnectionInfo().getStringArray(tag));

        tag = "PLDModuleRevison"
             + aid;

        lscrmsg.setStringArray
            ("PLDRevison",
             pdRouter.getConnectionInfo().getStringArray(tag));

        return lscrmsg;

    }                                           // ds1InputModuleInventory


//----------------------------------------------
//
//  DS1 Input Port Alarm Status and Config
//
//----------------------------------------------

    public IStringMessage  ds1InputPortAlarmStatus() {

        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("DS1InputPortAlarmStatusMessage");

        // get the port data
        IStringMessage lmsg = ne.returnParmData(aid);

        // The AID field is the instance AID; Name and the translated state come from the port's
        // parameter record.
        lscrmsg.setString
            ("AID",
             aid);

        lscrmsg.setString
            ("Name",
             lmsg.getString("Name"));

        // get the current port status
        lscrmsg.setString
            ("State",
             cu.translatePState(lmsg.getString
                                     ("StatusInputPState")));

        // get the alarm data
        lmsg = ne.returnAlarmData(aid);

        // The four alarm arrays are parallel by index; the codes decide which entries are active.
        String[] alarmname = lmsg.getStringArray
            ("AlarmName");

        String[] ntfcncde = lmsg.getStringArray
            ("NotificationCode");

        String[] srveff = lmsg.getStringArray
            ("ServiceEffecting");

        String[] condstr = lmsg.getStringArray
            ("ConditionString");

        // set the maximum number of alarms allowed
        String[] alarm = new String[32];
        // Thirty-two parallel slots hold the packed active alarms.
        String[] description = new String[32];
        String[] level = new String[32];
        String[] serviceaffecting = new String[32];
        String[] message = new String[32];

        boolean crit = false;
        boolean maj = false;
        boolean min = false;
        String highestalarm = null;

        // add each alarm that is active
        int j = -1;
        // Active entries move to the front; each also raises the CR, MJ or MN flag used for the
        // port's HighestAlarm.
        if (ntfcncde != null) {
            for (int i = 0; i < ntfcncde.length; i++) {
                if (ntfcncde[i] != null) {
                    j++;
                    alarm[j] = String.valueOf(i);
                    description[j] = alarmname[i];
                    level[j] = cu.translateAlarm(ntfcncde[i]);
                    serviceaffecting[j] = cu.translateAlarm(srveff[i]);
                    message[j] = condstr[i];

                    // set alarm flags
                    if (ntfcncde[i].equalsIgnoreCase("CR"))
                        crit = true;
                    if (ntfcncde[i].equalsIgnoreCase("MJ"))
                        maj = true;
                    if (ntfcncde[i].equalsIgnoreCase("MN"))
                        min = true;

                }
            }
        }

        // return the highest alarm
        if (crit)
            highestalarm = "CR";
        else if (maj)
            highestalarm = "MJ";
        else if (min)
            highestalarm = "MN";
        else
            highestalarm = "CL";

        lscrmsg.setStringArray
            ("Alarm",
             alarm);

        lscrmsg.setStringArray
            ("Description",
             description);

        lscrmsg.setStringArray
            ("Level",
             level);

        lscrmsg.setStringArray
            ("ServiceAffecting",
             serviceaffecting);

        lscrmsg.setStringArray
            ("AlarmMessage",
             message);

        lscrmsg.setString
            ("HighestAlarm",
             cu.translateAlarm(highestalarm));

        return lscrmsg;

    }                                        // ds1InputPortAlarmStatus

    /**
     * DS1 input port alarm configuration with ModuleType set to DS1.
     */
    public IStringMessage ds1InputPortAlarmConfig() {

        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("DS1InputPortAlarmConfigMessage");

        // get the alarm data
        IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString
            ("AID",
             lmsg.getString("AID"));

        lscrmsg.setStringArray
            ("Description",
             lmsg.getStringArray
                 ("AlarmName"));

        String[] level = lmsg.getStringArray
            ("Level");

        String[] sdelay = lmsg.getStringArray
            ("StartDelay");

        String[] cdelay = lmsg.getStringArray
            ("ClearDelay");

        // StartDelay and ClearDelay must be at least as long as Level whenever Level is present.
        if (level != null) {

            for (int i = 0; i < level.length; i++) {

                level[i] = cu.translateAlarm(level[i]);

                // IMMED in any case becomes IMMEDIATE; other entries are left.
                if (sdelay[i] != null
                        && sdelay[i].equalsIgnoreCase("IMMED")) {
                    sdelay[i] = "IMMEDIATE";
                }

                if (cdelay[i] != null
                        && cdelay[i].equalsIgnoreCase("IMMED")) {
                    cdelay[i] = "IMMEDIATE";
                }

            }

        }

        lscrmsg.setStringArray
            ("Level",
             level);

        lscrmsg.setStringArray
            ("StartDelay",
             sdelay);

        lscrmsg.setStringArray
            ("ClearDelay",
             cdelay);

        lscrmsg.setString
            ("ModuleType",
             "DS1");

        return lscrmsg;

    }                                          // ds1InputPortAlarmConfig

    /**
     * Builds one DS1 input port's configuration from its parameter record, adding the current PQL
     * from its status record.
     */
    public IStringMessage ds1InputPortConfig() {

        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("DS1InputPortConfigMessage");

        // get the port data
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString
            ("AID",
             aid);

        lscrmsg.setString
            ("PortName",
             lmsg.getString("Name"));

        // lookup up the enabled value for display
        String enabled = "YES";
        // DIS or OFF in any case, or exactly 0, turns ENABLED to NO; every other state keeps YES.
        if (lmsg.getString("StatusInputPState").equalsIgnoreCase("DIS"))
            enabled = "NO";
        if (lmsg.getString("StatusInputPState").equalsIgnoreCase("OFF"))
            enabled = "NO";
        if (lmsg.getString("StatusInputPState").equals("0"))
            enabled = "NO";
        lscrmsg.setString
            ("ENABLED",
             enabled);

        // Gain is copied raw. The external fault code after it maps HI to HIGH, LO to LOW and OFF
        // to OFF, ignoring case; any other value, such as an empty string, is shown as read, and a
        // null value would throw.
        lscrmsg.setString
            ("Gain",
             lmsg.getString("Gain"));

        // translate the external fault value for display
        if (lmsg.getString("CSFLT").equalsIgnoreCase("HI"))
            lscrmsg.setString
                ("ExternalFault",
                 "HIGH");
        else if (lmsg.getString("CSFLT").equalsIgnoreCase("LO"))
            lscrmsg.setString
                ("ExternalFault",
                 "LOW");
        else if (lmsg.getString("CSFLT").equalsIgnoreCase("OFF"))
            lscrmsg.setString
                ("ExternalFault",
                 "OFF");
        else
            lscrmsg.setString
                ("ExternalFault",
                 lmsg.getString("CSFLT"));

        lscrmsg.setString
            ("ModuleType",
             "DS1");

        lscrmsg.setString
            ("FramingType",
             lmsg.getString("InputMode"));

        // SSM is shown as SyncStatusMsg, InputCRC as CRC and InputBit as SSMBitPosition.
        lscrmsg.setString
            ("SyncStatusMsg",
             lmsg.getString("SSM"));

        lscrmsg.setString
            ("ZeroSuppression",
             lmsg.getString("InputZS"));

        lscrmsg.setString
            ("CRC",
             lmsg.getString("InputCRC"));

        lscrmsg.setString
            ("ProvisionedPQL",
             lmsg.getString("InputPQL"));

        lscrmsg.setString
            ("SSMBitPosition",
             lmsg.getString("InputBit"));

        lscrmsg.setString
            ("PortPriority",
             lmsg.getString("InputPriority"));

        // get the status data
        lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString
            ("CurrentPQL",
             lmsg.getString("StatusInputPQL"));

        return lscrmsg;

    }
    
  /**
   * Same threshold copy as the CC performance screen, with ModuleType DS1 and three ApplyTo fields
   * preset to ThisPort.
   */
  public IStringMessage ds1InputPortPerformance() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1InputPortPerformanceMessage");
    IStringMessage lmsg = ne.returnParmData(aid);

    lscrmsg.setString("AID", aid);
    lscrmsg.setString("ModuleType", "DS1");
    // Alarm thresholds map ELnTx keys to LevelnAlarmTx fields and clear thresholds map CLnTx keys
    // to LevelnClearTx fields.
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
    // The error and clear counts of the record fill the screen's limit fields.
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
    // ApplyToALM, ApplyToMTIE and ApplyToERR always start as ThisPort on this screen.
    lscrmsg.setString("ApplyToALM", "ThisPort");
    lscrmsg.setString("ApplyToMTIE", "ThisPort");
    lscrmsg.setString("ApplyToERR", "ThisPort");

    return lscrmsg;
  }
  
  /**
   * Builds the DS1 output module configuration: mode, minimum clock, bypass and framing options
   * from parameters, module state from status, and alarm elevation.
   */
  public IStringMessage ds1OutputModuleConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleConfigMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setString("Mode", lmsg.getString("OutputMode"));
    // OutputLevel is shown as MinClock after clock-mode translation.
    lscrmsg.setString("MinClock", cu.translateClkMode(lmsg.getString("OutputLevel")));
    // ON maps to ENABLED and OFF to DISABLED, ignoring case; other values leave ClockCBypass
    // unset.
    if (lmsg.getString("OutputBypass").equalsIgnoreCase("ON")) {
    	lscrmsg.setString("ClockCBypass", "ENABLED");
    }
    if (lmsg.getString("OutputBypass").equalsIgnoreCase("OFF")) {
        lscrmsg.setString("ClockCBypass", "DISABLED");
    }
    // OutputZS, OutputCRC and OutputBit fill ZeroSuppression, CRCGeneration and SSMBitPosition
    // unchanged.
    lscrmsg.setString("ZeroSuppression", lmsg.getString("OutputZS"));
    lscrmsg.setString("CRCGeneration", lmsg.getString("OutputCRC"));
    lscrmsg.setString("SSMBitPosition", lmsg.getString("OutputBit"));
    lmsg = ne.returnStatusData(aid,wait);
    lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
    lmsg = ne.returnAlarmData(aid);
    String elevtime = lmsg.getString("ElevationTime");
    // "0" becomes Disabled; other text is shown as read.
    if(elevtime.equals("0")){
      elevtime = "Disabled";
    }
    lscrmsg.setString("AlarmElevation", elevtime);

    return lscrmsg;
  }
  
  /**
   * Builds the DS1 output module status: status fields first, then parameter fields, then the
   * packed alarm list and summary.
   */
  public IStringMessage ds1OutputModuleStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleStatusMessage");
    IStringMessage lmsg = ne.returnStatusData(aid,wait);
    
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
    // The alarm record replaces the parameter record; parameter fields are already copied.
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
    int j = -1;
    // Active alarms move to the front of 32 parallel slots, each keeping its original index as
    // text.
    if (ntfcncde!=null) {
      for (int i=0; i<ntfcncde.length; i++) {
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
   * Builds the DS1 output port table: names and lengths from parameters, translated port states
   * from status.
   */
  public IStringMessage ds1OutputPortConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputPortConfigMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    String names[] = lmsg.getStringArray("Names");
    // Twenty empty names are supplied when the record has no name array.
    if(names==null){
      names = new String[20];
      for(int i=0;i<names.length;i++){
          names[i] = "";
      }
    }
    lscrmsg.setStringArray("Name", names);
    // The record key OutputLenght is used exactly as spelled to fill the Length field.
    lscrmsg.setStringArray("Length", lmsg.getStringArray("OutputLenght"));
    lmsg = ne.returnStatusData(aid,wait);
    // Port states are translated in place for CurrentStatus, then the array is fetched and
    // translated again for Status.
    String pstate[]=lmsg.getStringArray("StatusOutputPState");
    if(pstate!=null){
        for(int i=0;i<pstate.length;i++){
            pstate[i] = cu.translatePState(pstate[i]);
        }
    }
    lscrmsg.setStringArray("CurrentStatus", pstate);
    pstate=lmsg.getStringArray("StatusOutputPState");
    if(pstate!=null){
        for(int i=0;i<pstate.length;i++){
            pstate[i]=cu.translatePState(pstate[i]);
        }
    }
    lscrmsg.setStringArray("Status", pstate);

    return lscrmsg;
  }
  
  /**
   * Builds the DS1 output module inventory from the parameter record and the PLD arrays.
   */
  public IStringMessage ds1OutputModuleInventory() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleInventoryMessage");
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
    lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
    lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));
    
    return lscrmsg;
  }

  /**
   * DS1 output module alarm configuration with names and translated levels only.
   */
  public IStringMessage ds1OutputModuleAlarmConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("DS1OutputModuleAlarmConfigMessage");
    IStringMessage lmsg = ne.returnAlarmData(aid);

    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
    String level[] = lmsg.getStringArray("Level");
    if(level!=null){
        for(int i=0;i<level.length;i++){
            level[i]=cu.translateAlarm(level[i]);
        }
    }
    lscrmsg.setStringArray("Level", level);

    return lscrmsg;
  }

  /**
   * Builds the E1 input module status with the same per-port table and part-table port count as
   * the DS1 input screen.
   */
  public IStringMessage e1InputModuleStatus() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputModuleStatusMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
    
    lscrmsg.setString("AID", lmsg.getString("AID"));
    lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
    lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
    lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
    lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
    lscrmsg.setString("ModuleName", lmsg.getString("Description"));
    lscrmsg.setString("Status", lmsg.getString("Status"));
    lmsg.getString("Description");
    int numports;
    // a hardware part number containing "001" marks a single-port module
    String part = HW_PART_TABLE.get(aid);
    // A part with 001 after its first character gives one port; any other non-empty part gives
    // three. An empty part gives three, and a missing table entry would throw.
    if ((part.length() > 0) && (part.indexOf("001") > 0)) {
        numports = 1;
    } else {
        numports = 3;
    }
      // The module's status record supplies the translated module state before the per-port loop
      // starts.
      lmsg = ne.returnStatusData(aid,wait);
      lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
    lmsg = ne.returnAlarmData(aid + "-01");
    
    String[] portalarm = new String[3];
    String[] name = new String[3];
    String[] portaid = new String[3];
    String[] active = new String[3];
    String[] state = new String[3];
    String[] pri = new String[3];
    String[] pql = new String[3];
    String[] phasea = new String[3];
    String[] phaseb = new String[3];
    String[] freqa = new String[3];
    String[] freqb = new String[3];
    String[] loserr = new String[3];
    String[] losclr = new String[3];
    String[] aiserr = new String[3];
    String[] aisclr = new String[3];
    String[] ooferr = new String[3];
    String[] oofclr = new String[3];
    String[] bpverr = new String[3];
    String[] bpvclr = new String[3];
    String[] crcerr = new String[3];
    String[] crcclr = new String[3];
   
    // The active input port AID comes from the S1A02 parameter record.
    lmsg = ne.returnParmData("S1A02");
    String activeport = lmsg.getString("Port");
    String paid=null;

	// Ports are visited in order -01, -02, -03, up to numports.
	for (int k=0; k<numports; k++) {
        if(k==0){paid=aid+"-01";}
        if(k==1){paid=aid+"-02";}
        if(k==2){paid=aid+"-03";}

		lmsg = ne.returnAlarmData(paid);
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		boolean crit = false;
		boolean maj = false;
		boolean min = false;
		if (ntfcncde!=null) {
			for (int i=0; i<ntfcncde.length; i++) {
				// Each code is null-checked before the case-insensitive match.
				if ((ntfcncde[i] != null) && (ntfcncde[i].equalsIgnoreCase("CR"))){crit=true;}
				if ((ntfcncde[i] != null) && (ntfcncde[i].equalsIgnoreCase("MJ"))){maj=true;}
				if ((ntfcncde[i] != null) && (ntfcncde[i].equalsIgnoreCase("MN"))){min=true;}
			}
		}
		// CR beats MJ, which beats MN; a port with none of them shows OK.
		if (crit==true){portalarm[k]="CRITICAL";}
		else if (maj==true){portalarm[k]="MAJOR";}
		else if (min==true){portalarm[k]="MINOR";}
		else{portalarm[k]="OK";}

		lmsg = ne.returnParmData(paid);
		name[k] = lmsg.getString("Name");
		portaid[k] = paid;
		pri[k] = lmsg.getString("InputPriority");
		// Exact string match against the S1A02 Port value; a null activeport would throw.
		if(activeport.equals(paid)){active[k] = "Y";}
		else{active[k] = "N";}
		// Port status uses the instance wait flag, as on the DS1 screen.
		lmsg = ne.returnStatusData(paid,wait);
		pql[k] = lmsg.getString("StatusInputPQL");
		state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
		phasea[k] = lmsg.getString("PHA");
		phaseb[k] = lmsg.getString("PHB");
		freqa[k] = lmsg.getString("FrequencyA");
		freqb[k] = lmsg.getString("FrequencyB");
		loserr[k] = lmsg.getString("LOSError");
		losclr[k] = lmsg.getString("LOSClear");
		aiserr[k] = lmsg.getString("AISError");
		aisclr[k] = lmsg.getString("AISClear");
		ooferr[k] = lmsg.getString("OOFError");
		oofclr[k] = lmsg.getString("OOFClear");
		bpverr[k] = lmsg.getString("BPVError");
		bpvclr[k] = lmsg.getString("BPVClear");
		crcerr[k] = lmsg.getString("CRCError");
		crcclr[k] = lmsg.getString("CRCClear");
	}

    lscrmsg.setStringArray("PortAlarm", portalarm);
    lscrmsg.setStringArray("Name", name);
    lscrmsg.setStringArray("PortAid", portaid);
    lscrmsg.setStringArray("Active", active);
    lscrmsg.setStringArray("State", state);
    lscrmsg.setStringArray("PQL", pql);
    lscrmsg.setStringArray("Priority", pri);
    lscrmsg.setStringArray("PhaseA", phasea);
    lscrmsg.setStringArray("PhaseB", phaseb);
    lscrmsg.setStringArray("FrequencyA", freqa);
    lscrmsg.setStringArray("FrequencyB", freqb);
    lscrmsg.setStringArray("LOSErrorCount", loserr);
    lscrmsg.setStringArray("LOSClearCount", losclr);
    lscrmsg.setStringArray("AISErrorCount", aiserr);
    lscrmsg.setStringArray("AISClearCount", aisclr);
    lscrmsg.setStringArray("OOFErrorCount", ooferr);
    lscrmsg.setStringArray("OOFClearCount", oofclr);
    lscrmsg.setStringArray("BPVErrorCount", bpverr);
    lscrmsg.setStringArray("BPVClearCount", bpvclr);
    lscrmsg.setStringArray("CRCErrorCount", crcerr);
    lscrmsg.setStringArray("CRCClearCount", crcclr);
    // HighestAlarm is the module summary, translated.
    lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

    return lscrmsg;
  }
  
  /**
   * Builds the E1 input module configuration: AID, translated module state, MtieCalc and the
   * PhaseS1Port array from status, plus alarm elevation.
   */
  public IStringMessage e1InputModuleConfig() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputModuleConfigMessage");
    IStringMessage lmsg = ne.returnParmData(aid);
   
    lscrmsg.setString("AID", lmsg.getString("AID"));
      // Only the AID is taken from the parameter record; everything else on this screen comes from
      // the status and alarm records.
      lmsg = ne.returnStatusData(aid,wait);
      lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
      lscrmsg.setString("MtieCalc", lmsg.getString("MtieCalc"));
      // PhaseS1Port is passed through as an array without change.
      lscrmsg.setStringArray("PhaseS1Port", lmsg.getStringArray("PhaseS1Port"));
      lmsg = ne.returnAlarmData(aid);
      String elevtime = lmsg.getString("ElevationTime");
      if(elevtime.equals("0")){
        elevtime = "Disabled";
      }
      lscrmsg.setString("AlarmElevation", elevtime);

    return lscrmsg;
  }
  
  /**
   * Builds the E1 input module inventory from the parameter record and the PLD arrays.
   */
  public IStringMessage e1InputModuleInventory() {
    IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputModuleInventoryMessage");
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
    lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
    lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));

    return lscrmsg;
  }

    /**
     * Builds one E1 input port's alarm status, deriving HighestAlarm from the port's own active
     * codes.
     */
    public IStringMessage e1InputPortAlarmStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputPortAlarmStatusMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", aid);
        lscrmsg.setString("Name", lmsg.getString("Name"));
        // The port state comes from the parameter record, translated.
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

        // The first active alarm fills slot 0 of the 32 parallel arrays.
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
                    // Only non-null codes reach these tests; CR, MJ and MN raise their flags,
                    // ignoring case.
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
            // Example: codes [MN] give MN, codes [MN, CR] give CR, no active code gives CL.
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
     * E1 input port alarm configuration with ModuleType set to E1.
     */
    public IStringMessage e1InputPortAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputPortAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");

        // The delay arrays must be non-null and at least as long as Level whenever Level is
        // present.
        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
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
     * Builds one E1 input port's configuration; same field mapping as the DS1 port screen with
     * ModuleType E1.
     */
    public IStringMessage e1InputPortConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1InputPortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", aid);
        lscrmsg.setString("PortName", lmsg.getString("Name"));
        // DIS or OFF in any case, or exactly 0, gives NO; other states give YES.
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
        // HI becomes HIGH, LO becomes LOW, OFF stays OFF; any other value is shown as read.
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
        // CurrentPQL comes from the status record, next to the provisioned PQL from parameters.
        lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));

        return lscrmsg;
    }

    /**
     * E1 input port performance thresholds copied as on the DS1 screen, with ModuleType E1 and
     * ApplyTo fields preset to ThisPort.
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
        // Error and clear counts fill the limit fields; nothing is translated.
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
     * Builds the E1 output module status from status, parameter and alarm records in that order.
     */
    public IStringMessage e1OutputModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputModuleStatusMessage");

        IStringMessage lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
        lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
        lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
        // The output module state is translated; the parameter Status below stays raw.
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

        // Packing starts at -1 so active alarms fill slots from 0.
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

    /**
     * Builds the E1 output module configuration with the same field mapping as the DS1 output
     * configuration.
     */
    public IStringMessage e1OutputModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("Mode", lmsg.getString("OutputMode"));
        lscrmsg.setString("MinClock", cu.translateClkMode(lmsg.getString("OutputLevel")));
        // ON gives ENABLED and OFF gives DISABLED; other values leave ClockCBypass unset.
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
        // "0" becomes Disabled.
        if (elevtime.equals("0")) {
            elevtime = "Disabled";
        }
        lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
    }

    /**
     * Builds the E1 output port table: names and lengths from parameters, and translated port
     * states under Status and CurrentStatus.
     */
    public IStringMessage e1OutputPortConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputPortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        String[] names = lmsg.getStringArray("Names");
        if (names == null) {
            names = new String[20];
            for (int i = 0; i < names.length; i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name", names);
        // The OutputLenght key, as spelled, fills the Length field.
        lscrmsg.setStringArray("Length", lmsg.getStringArray("OutputLenght"));

        //the port states come from the status data
        lmsg = ne.returnStatusData(aid, wait);
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("Status", pstate);
        // The states are fetched again and translated for CurrentStatus.
        pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0; i < pstate.length; i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("CurrentStatus", pstate);

        return lscrmsg;
    }

    /**
     * Builds the E1 output module inventory from the parameter record and the PLD arrays.
     */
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

        lscrmsg.setStringArray("PLDRevisionCount", pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison", pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));

        return lscrmsg;
    }

    /**
     * E1 output module alarm configuration with names and translated levels only.
     */
    public IStringMessage e1OutputModuleAlarmConfig() {


        IStringMessage lscrmsg = MessagePool.getStringMessage("E1OutputModuleAlarmConfigMessage");
        IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
        String[] level = lmsg.getStringArray("Level");


        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
            }
        }
        lscrmsg.setStringArray("Level", level);

        return lscrmsg;
    }

    /**
     * Builds the RS422 output module status from status, parameter and alarm records in that
     * order.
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

        // Active alarms are packed into 32 parallel slots from slot 0.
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

    /**
     * Builds the RS422 output module configuration: mode, bypass and fault mode from parameters,
     * module state, and alarm elevation.
     */
    public IStringMessage rs422OutputModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("Mode", lmsg.getString("OutputMode"));
        // The parameter key here is ClockCBypass, the same name as the screen field; ON gives
        // ENABLED and OFF gives DISABLED, other values leave it unset.
        if (lmsg.getString("ClockCBypass").equalsIgnoreCase("ON")) {
            lscrmsg.setString("ClockCBypass", "ENABLED");
        }
        if (lmsg.getString("ClockCBypass").equalsIgnoreCase("OFF")) {
            lscrmsg.setString("ClockCBypass", "DISABLED");
        }
        // FLTMode is copied raw, unlike the 2048 screen, which expands AUTO.
        lscrmsg.setString("FLTMode", lmsg.getString("FLTMode"));

        lmsg = ne.returnStatusData(aid, wait);
        lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        if (elevtime.equals("0")) {
            elevtime = "Disabled";
        }
        lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
    }
	
	/**
	 * Builds the RS422 output port table: names and lengths from parameters, and translated port
	 * states under Status and CurrentStatus.
	 */
	public IStringMessage rs422OutputPortConfig()
	{
		String[] pstate;
		IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputPortConfigMessage");
		IStringMessage lmsg = this.ne.returnParmData( this.aid );

		lscrmsg.setString("AID", lmsg.getString("AID"));
		String[] names = lmsg.getStringArray( "Names" );
		if( names == null )
		{
			names = new String[ 20 ];
			for( int i = 0; i < names.length; i++ )
			{
				names[i] = "";
			}
		}
		lscrmsg.setStringArray("Name", names);

		// The misspelled OutputLenght key is used both to read the record and as the screen field
		// name.
		lscrmsg.setStringArray("OutputLenght", lmsg.getStringArray("OutputLenght"));

		lmsg = this.ne.returnStatusData( this.aid, this.wait );
		pstate = lmsg.getStringArray("StatusOutputPState");
		if( pstate != null )
		{
			for( int i = 0; i < pstate.length; i++ )
			{
				pstate[i] = this.cu.translatePState(pstate[i]);
			}
		}
		lscrmsg.setStringArray("Status", pstate);

		// The state array is fetched again and translated for CurrentStatus.
		pstate = lmsg.getStringArray("StatusOutputPState");
		if( pstate != null )
		{
			for( int i = 0; i < pstate.length; i++ )
			{
				pstate[i] = this.cu.translatePState(pstate[i]);
			}
		}
		lscrmsg.setStringArray("CurrentStatus", pstate);
		
		return lscrmsg;
	}
	
	/**
	 * Builds the RS422 output module inventory from the parameter record and the PLD arrays.
	 */
	public IStringMessage rs422OutputModuleInventory()
	{
		IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputModuleInventoryMessage");
		IStringMessage lmsg = this.ne.returnParmData( this.aid );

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
		lscrmsg.setStringArray("PLDRevisionCount", this.pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+this.aid));
		lscrmsg.setStringArray("PLDRevison", this.pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+this.aid));
		
		return lscrmsg;
	}
	
	/**
	 * RS422 output module alarm configuration with names and translated levels only.
	 */
	public IStringMessage rs422OutputModuleAlarmConfig()
	{
		IStringMessage lscrmsg = MessagePool.getStringMessage("RS422OutputModuleAlarmConfigMessage");
		IStringMessage lmsg = this.ne.returnAlarmData( this.aid );

		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
		String[] level = lmsg.getStringArray("Level");
		if( level != null )
		{
			for( int i = 0; i < level.length; i++ )
			{
				level[i] = this.cu.translateAlarm( level[i] );
			}
		}
		lscrmsg.setStringArray("Level", level);
		
		return lscrmsg;
	}
	
	/**
	 * Builds the GPS module status. Arrays of length one fill the same table fields (State, PQL,
	 * Priority, PhaseA, PhaseB, Active) that the input module screens fill per port, followed by
	 * the packed alarm list.
	 */
	public IStringMessage gpsModuleStatus()
	{
		String[] state = new String[1];
		String[] pri = new String[1];
		String[] pql = new String[1];
		String[] phasea = new String[1];
		String[] phaseb = new String[1];
		String[] active = new String[1];

		IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleStatusMessage");

		IStringMessage lmsg = this.ne.returnParmData( this.aid );

		lscrmsg.setString("AID", lmsg.getString("AID"));

		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("Status", lmsg.getString("Status"));
		
		// The parameter record for the same AID is fetched again, only to read GPSPri.
		lmsg = this.ne.returnParmData(this.aid);
		pri[0] = lmsg.getString("GPSPri");
		
		lmsg = this.ne.returnStatusData( this.aid, this.wait );		
		lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusInputMStat")));
		// The port state is copied raw here, unlike the input port screens, which translate it.
		state[0] = lmsg.getString("StatusInputPState");
		pql[0] = lmsg.getString("StatusInputPQL");
		phasea[0] = lmsg.getString("PHA");
		phaseb[0] = lmsg.getString("PHB");
		
		lscrmsg.setStringArray("State", state);
		lscrmsg.setStringArray("PhaseA", phasea);
		lscrmsg.setStringArray("PhaseB", phaseb);
		lscrmsg.setStringArray("PQL", pql);
		lscrmsg.setStringArray("Priority", pri);

		lmsg = this.ne.returnAlarmData( this.aid );
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");		
		String[] condstr = lmsg.getStringArray("ConditionString");
		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		
		// Active alarms are packed into 32 parallel slots from slot 0.
		int j = -1;
		if( ntfcncde != null )
		{
			for( int i = 0; i < ntfcncde.length; i++ )
			{
				if( ntfcncde[i] != null )
				{
					j++;
					alarm[j] = String.valueOf( i );
					description[j] = alarmname[i];
					level[j] = this.cu.translateAlarm( ntfcncde[i] );
					serviceaffecting[j] = this.cu.translateAlarm( srveff[i] );
					message[j] = condstr[i];
				}
			}
		}
		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		
		// HighestAlarm is the module summary, translated.
		lscrmsg.setString("HighestAlarm",this.cu.translateAlarm(this.ne.getAlarm(this.aid)));
		
		lmsg = this.ne.returnParmData("S1A02");
		String activeport = lmsg.getString("Port");
		active[0] = "N";
		// Active is Y when the S1A02 Port value starts with this AID, so a reference given as this
		// AID plus a suffix such as -01 also counts; a null Port would throw.
		if (activeport.startsWith(this.aid)) {
			active[0]= "Y";
		}
		lscrmsg.setStringArray("Active", active);
		
		return lscrmsg;
	}
	
	/**
	 * Builds the GPS module configuration: priority, PQL, position and receiver settings from
	 * parameters, state fields from status, and alarm elevation.
	 */
	public IStringMessage gpsModuleConfig()
	{
		IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleConfigMessage");

		IStringMessage lmsg = this.ne.returnParmData(this.aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));

		String pri = lmsg.getString("GPSPri");
		// A priority of exactly 0 is shown as MONITOR; any other priority is shown as read.
		if (pri.equals("0")) {
			pri = "MONITOR";
		}
		lscrmsg.setString("Priority", pri);
		lscrmsg.setString("PQL", lmsg.getString("GPSPQL"));

		lscrmsg.setString("Sigma", lmsg.getString("Sigma"));
		String tempString = lmsg.getString("Latitude");
		// A value starting with an opening parenthesis loses its first and last characters: (100)
		// becomes 100. The last character is removed without checking what it is, and a null value
		// would throw.
		if (tempString.startsWith("(")){
			tempString = tempString.substring(1, tempString.length() - 1);
		}
		lscrmsg.setString("Latitude", tempString);
		tempString = lmsg.getString("Longitude");
		if (tempString.startsWith("(")){
			tempString = tempString.substring(1, tempString.length() - 1);
		}
		lscrmsg.setString("Longitude", tempString);
		tempString = lmsg.getString("HGT");
		if (tempString.startsWith("(")){
			tempString = tempString.substring(1, tempString.length() - 1);
		}
		// HGT is shown in the Height field after the same parenthesis stripping.
		lscrmsg.setString("Height", tempString);
		lscrmsg.setString("Mode", lmsg.getString("GPSMode"));
		lscrmsg.setString("CurrentPDOP", lmsg.getString("CurrentPDOP"));
		lscrmsg.setString("Average", lmsg.getString("Average"));
		lscrmsg.setString("POSEL", lmsg.getString("POSEL"));
		lscrmsg.setString("TimeL", lmsg.getString("TimeL"));
		lscrmsg.setString("PDOP", lmsg.getString("PDOP"));
		lscrmsg.setString("PoselPrm", lmsg.getString("PoselPrm"));
		lscrmsg.setString("TimelPrm", lmsg.getString("TimelPrm"));

		lmsg = this.ne.returnStatusData( this.aid, this.wait );
		lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusInputMStat")));
		lscrmsg.setStringArray("PhaseS1Port", lmsg.getStringArray("PhaseS1Port"));
		// gpsGnssCMode is passed through the module-state translator before display.
		lscrmsg.setString("gpsGnssCMode",this.cu.translateMStat(lmsg.getString("gpsGnssCMode")));

		lmsg = this.ne.returnAlarmData(this.aid);
		String elevtime = lmsg.getString("ElevationTime");
		// "0" becomes Disabled.
		if (elevtime.equals("0")) {
			elevtime = "Disabled";
		}
		lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
	}
	
	/**
	 * Builds the GPS module inventory from the parameter record and the PLD arrays.
	 */
	public IStringMessage gpsModuleInventory() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleInventoryMessage");
        IStringMessage lmsg = this.ne.returnParmData( this.aid );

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
		lscrmsg.setStringArray("PLDRevisionCount", this.pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+this.aid));
		lscrmsg.setStringArray("PLDRevison", this.pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+this.aid));

        return lscrmsg;
    }
    
    /**
     * GPS alarm configuration with names, translated levels and delays, plus CommSwRev taken from
     * the S1A02 record.
     */
    public IStringMessage gpsModuleAlarmConfig() {
    	IStringMessage lscrmsg = MessagePool.getStringMessage("GPSModuleAlarmConfigMessage");
        IStringMessage lmsg = this.ne.returnAlarmData( this.aid );

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));
		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		// StartDelay and ClearDelay must be at least as long as Level when Level is present; each
		// entry is null-checked before the IMMED test.
		if( level != null ){
			for( int i = 0; i < level.length; i++ ){
				level[i] = this.cu.translateAlarm( level[i] );
				if (sdelay[i] != null) {
					if (sdelay[i].equalsIgnoreCase("IMMED")) {
						sdelay[i]="IMMEDIATE";
					}
				}
				if (cdelay[i] != null) {
					if (cdelay[i].equalsIgnoreCase("IMMED")) {
						cdelay[i]="IMMEDIATE";
					}
				}
			}
		}
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("StartDelay", sdelay);
		lscrmsg.setStringArray("ClearDelay", cdelay);

		// The revision is read from the S1A02 record, not from the GPS module's own AID.
		IStringMessage lscrmsgComm = this.ne.returnParmData("S1A02");
		String commSwRev = lscrmsgComm.getString("SoftwareRevision");
		lscrmsg.setString("CommSwRev", commSwRev);
        
        return lscrmsg;
    }
    
    /**
     * Builds the satellite tracking table from the GPS status record, packing listed satellites
     * into the screen arrays together with the receiver's sigma and status values.
     */
    public IStringMessage gpsSatelliteTracking(){
    	IStringMessage lscrmsg = MessagePool.getStringMessage("GPSSatelliteTrackingMessage");
    	IStringMessage lmsg = this.ne.returnStatusData(this.aid, this.wait);
        lscrmsg.setString("AID", lmsg.getString("AID"));
		// Thirty-three slots; slot 0 is never written because k is incremented before each write,
		// so satellites fill slots 1 to 32. Example: SatelliteVehicle [null, 12, 5] puts 12 in
		// slot 1 and 5 in slot 2.
		String[] svs = new String[33];
		String[] snrs = new String[33];
		String[] statuses = new String[33];
		String[] healths = new String[33];
		String[] azimuths = new String[33];
		String[] elevations = new String[33];
		
		for (int i = 0; i < svs.length; i++) {
			svs[i] = null;
			snrs[i] = null;
			statuses[i] = null;
			healths[i] = null;
        	azimuths[i] = null;
        	elevations[i] = null;
		}
		
		String[] sv = lmsg.getStringArray("SatelliteVehicle");
		String[] snr = lmsg.getStringArray("SignaltoRatio");
		String[] status = lmsg.getStringArray("GPSStatus");
        String[] health = lmsg.getStringArray("Health");
        String[] azimuth = lmsg.getStringArray("Azimuth");
        String[] elevation = lmsg.getStringArray("Elevation");
        
        int k = 0;
        // Only entries with a satellite number are copied; the SNR, status, health, azimuth and
        // elevation arrays must be indexable at each such j, and at most 32 satellites fit.
        if (sv != null) {
        	for (int j = 0; j < sv.length; j++) {
				if (sv[j] != null) {
					k++;
					svs[k] = sv[j];
					snrs[k]= snr[j];
					statuses[k] = status[j];
					healths[k] = health[j];
        			azimuths[k] = azimuth[j];
        			elevations[k] = elevation[j];
        		}
			}
        }
        lscrmsg.setStringArray("SVNumber", svs);
        lscrmsg.setStringArray("SignaltoRatio", snrs);
        lscrmsg.setStringArray("Status", statuses);
        lscrmsg.setStringArray("Health", healths);
        lscrmsg.setStringArray("Azimuth", azimuths);
        lscrmsg.setStringArray("Elevation", elevations);
        // The sigma and status fields come from the same status record as the satellite arrays.
        lscrmsg.setString("GPSPPSigma", lmsg.getString("GPSPPSigma"));
        lscrmsg.setString("GPST3Sigma", lmsg.getString("GPST3Sigma"));
        lscrmsg.setString("PwdStatus", lmsg.getString("PwdStatus"));
        
        return lscrmsg;        
    }
    
    /**
     * GPS monitoring thresholds copied from the parameter record under the same names as the input
     * port performance screens, without the error and clear limit fields.
     */
    public IStringMessage gpsMonitoringConfiguration() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("GPSMonitoringConfigurationMessage");
        IStringMessage lmsg = this.ne.returnParmData(this.aid);

        lscrmsg.setString("AID", this.aid);
        // The ELnTx keys fill LevelnAlarmTx and the CLnTx keys fill LevelnClearTx, one field per
        // step from T10 to T100K.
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

		// FAE, FAC, FBE, FBC, FATAU and FBTAU fill ErrorA, ClearA, ErrorB, ClearB, TauA and TauB
		// unchanged.
		lscrmsg.setString("ErrorA", lmsg.getString("FAE"));
		lscrmsg.setString("ClearA", lmsg.getString("FAC"));
		lscrmsg.setString("ErrorB", lmsg.getString("FBE"));
		lscrmsg.setString("ClearB", lmsg.getString("FBC"));
		lscrmsg.setString("TauA", lmsg.getString("FATAU"));
		lscrmsg.setString("TauB", lmsg.getString("FBTAU"));

        return lscrmsg;                
    }
    
    /**
     * Builds the 2048 output module status from status, parameter and alarm records in that order.
     */
    public IStringMessage output2048ModuleStatus() {
    	IStringMessage lscrmsg = MessagePool.getStringMessage("Output2048ModuleStatusMessage");
        IStringMessage lmsg = this.ne.returnStatusData(this.aid, this.wait);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
        lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
        lscrmsg.setString("Clock", lmsg.getString("StatusOutputClksrc"));
        lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        lmsg = this.ne.returnParmData(this.aid);
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("Status", lmsg.getString("Status"));
        
		lmsg = this.ne.returnAlarmData(this.aid);
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");		
		String[] condstr = lmsg.getStringArray("ConditionString");
		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		
		// Active alarms are packed into 32 parallel slots from slot 0.
		int j = -1;
		if( ntfcncde != null ){
			for( int i = 0; i < ntfcncde.length; i++ ){
				if( ntfcncde[i] != null ){
					j++;
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = this.cu.translateAlarm( ntfcncde[i] );
					serviceaffecting[j] = this.cu.translateAlarm( srveff[i] );
					message[j] = condstr[i];
				}
			}
		}
		lscrmsg.setStringArray("Alarm", alarm);
		lscrmsg.setStringArray("Description", description);
		lscrmsg.setStringArray("Level", level);
		lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage", message);
		
		lscrmsg.setString("HighestAlarm",this.cu.translateAlarm(this.ne.getAlarm(this.aid)));

        return lscrmsg;                 
    }
    
    /**
     * Builds the 2048 output module configuration: minimum clock, fault mode and bypass from
     * parameters, then module state and alarm elevation.
     */
    public IStringMessage output2048ModuleConfig() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("Output2048ModuleConfigMessage");
        IStringMessage lmsg = this.ne.returnParmData(this.aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        // ClockLevel is translated through the clock-mode table for MinClock.
        lscrmsg.setString("MinClock", this.cu.translateClkMode(lmsg.getString("ClockLevel")));
        // AUTO in any case is shown as AUTOMATIC; any other fault mode is shown as read, and a
        // null value would throw.
        if (lmsg.getString("FLTMode").equalsIgnoreCase("AUTO")) {
        	lscrmsg.setString("FaultMode", "AUTOMATIC");
        } else {
        	lscrmsg.setString("FaultMode", lmsg.getString("FLTMode"));
        }
        // Output2048Bypass ON gives ENABLED and OFF gives DISABLED; other values leave
        // ClockCBypass unset.
        if (lmsg.getString("Output2048Bypass").equalsIgnoreCase("ON"))
        	lscrmsg.setString("ClockCBypass", "ENABLED");
        if (lmsg.getString("Output2048Bypass").equalsIgnoreCase("OFF"))
        	lscrmsg.setString("ClockCBypass", "DISABLED");

        lmsg = this.ne.returnStatusData(this.aid, this.wait);
        lscrmsg.setString("ModuleStatus", this.cu.translateMStat(lmsg.getString("StatusOutputMStat")));

		lmsg = this.ne.returnAlarmData(this.aid);
		String elevtime = lmsg.getString("ElevationTime");
		// "0" becomes Disabled.
		if (elevtime.equals("0")) {
			elevtime = "Disabled";
		}
		lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;
    }

    /**
     * The output2048PortConfig assembles a screen message from the database for the 2048 Port Config screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for
     * the 2048 Port Config screen filled in.
     */
    public IStringMessage output2048PortConfig() {
        IStringMessage lscrmsg = MessagePool.getStringMessage(
                "Output2048PortConfigMessage");        // The screen message to be displayed.

        IStringMessage lmsg = ne.returnParmData(aid); // Var to get data to put into screen message.


        // Fill in aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in names from port parameters.
        String[] names = lmsg.getStringArray("Names");
        // Twenty empty names are supplied when the record has none.
        if (names == null) {
            names = new String[20];
            for (int i = 0;i < names.length;i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name",names);

       // Fill in squelches.
        String[] squelch = lmsg.getStringArray("Squelch");
        // Squelch is set only when the record has a squelch array; otherwise the field is not
        // written at all.
        if (squelch != null) {
            lscrmsg.setStringArray("Squelch",lmsg.getStringArray("Squelch"));
        }

        // Fill in the current pstates.
        lmsg = ne.returnStatusData(aid,wait);
        // Port states are translated in place for CurrentStatus; the array is then fetched and
        // translated again for Status.
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0;i < pstate.length;i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("CurrentStatus",pstate);


        // Fill in statses.
        pstate = lmsg.getStringArray("StatusOutputPState");
        if (pstate != null) {
            for (int i = 0;i < pstate.length;i++) {
            pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("Status",pstate);

return lscrmsg;
    }

    /**
     * The output2048ModuleInventory method cobbles together a screen message
     * from the database for the 2048 Module Inventory screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for
     * the 2048 Module Inventory screen filled in.
     */
    public IStringMessage output2048ModuleInventory() {
        // Parameter fields are copied as read; the PLD arrays come from the connection info keyed
        // by prefix plus AID.
        IStringMessage lscrmsg = MessagePool.getStringMessage(
        "Output2048ModuleInventoryMessage");

        IStringMessage lmsg = ne.returnParmData(aid);



        lscrmsg.setString("AID",lmsg.getString("AID")); // Fill in aid.
        lscrmsg.setString("ModuleName",lmsg.getString("Description")); // Fill in the module name.
        lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision")); // fill in the software revision.
        lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart")); // fill in the software part number.
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision")); // fill in the hardware revision.
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart")); // fill in the hardware part number.
        lscrmsg.setString("Serial",lmsg.getString("Serial")); // fill in the serial number.
        lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate")); // fill in the manufacture date.
        lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate")); // fill in the 'Last Reset' date.
        lscrmsg.setString("Adapter",lmsg.getString("Adapter")); // fill in the adapter information.
        lscrmsg.setStringArray("PLDRevisionCount",pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid)); // fill in pld revision count.
        lscrmsg.setStringArray("PLDRevison",pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid)); // fill in plds revision.
		return lscrmsg;
    }

    /**
     * The output2048ModuleAlarmConfig assembles a screen message from the database for the 2048 Module Alarm Config screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the 2048 Module Alarm Config screen filled in.
     */
    public IStringMessage output2048ModuleAlarmConfig() {
        // Only names and translated levels are shown; there are no delays on this screen.
        IStringMessage lscrmsg = MessagePool.getStringMessage("Output2048ModuleAlarmConfigMessage");       // The screen message to be displayed.
        IStringMessage lmsg = ne.returnAlarmData(aid); // Var to get data to put into the screen message.
       int i;

        // Fill in aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in alarm names.
        lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));

        // Fill in the alarm levels.
        String[] level = lmsg.getStringArray("Level");
        // A null Level array is placed in the screen as is.
        if (level != null) {
            for (i = 0;i < level.length;i++) {
            level[i] = cu.translateAlarm(level[i]);
            }
        }
        lscrmsg.setStringArray("Level",level);
	return lscrmsg;
}

    /**
     * The outputJSWModuleInventory method cobbles together a screen message from the database for the JSW Module Inventory screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JSW Module Inventory screen filled in.
     */
    public IStringMessage outputJSWModuleInventory() {
        // Builds the JSW output module inventory from the parameter record and the PLD arrays.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWModuleInventoryMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID",lmsg.getString("AID")); // Fill in aid.
        lscrmsg.setString("ModuleName",lmsg.getString("Description")); // Fill in module name.
        lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision")); // fill in the software revision.
        lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart")); // fill in the software part number.
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision")); // fill in the hardware revision.
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart")); // fill in the hardware part number.
        lscrmsg.setString("Serial",lmsg.getString("Serial")); // fill in the serial number.
        lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate")); // fill in the manufacture date.
        lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate")); // fill in the 'Last Reset' date.
        lscrmsg.setString("Adapter",lmsg.getString("Adapter")); // fill in the adapter information.
        lscrmsg.setStringArray("PLDRevisionCount",pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid)); // fill in PLD Revision Count.
        lscrmsg.setStringArray("PLDRevison",pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid)); // fill in PLD revison.

		return lscrmsg;
    }

    /**
     * The outputJSWModuleStatus assembles a screen message from the database for the JSW Module Status screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JSW Module Status screen filled in.
     */
    public IStringMessage outputJSWModuleStatus() {
        // Builds the JSW output module status from status, parameter and alarm records in that
        // order.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWModuleStatusMessage");
        IStringMessage lmsg = ne.returnStatusData(aid,wait);

        // Fill in aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in the PQL.
        lscrmsg.setString("PQL",lmsg.getString("StatusOutputPQL"));

        // Fill in the redundundancy.
        lscrmsg.setString("Redundancy",lmsg.getString("Redundancy"));

        // Fill in the clock.
        lscrmsg.setString("Clock",lmsg.getString("StatusOutputClksrc"));

        // Fill in the switch MStat.
        lscrmsg.setString("ModuleStatus",cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        // Fill in data that is held in both the parameter and status buffers.
        lmsg = ne.returnParmData(aid);

        // Fill in the software revision.
        lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));

        // fill in the software part number.
        lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));

        // fill in the hardware revision.
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));

        // fill in the hardware part number.
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));

        // Fill in module name.
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));

        // fill in the MStat.
        lscrmsg.setString("Status",lmsg.getString("Status"));

        // Get alarms.
        lmsg = ne.returnAlarmData(aid);

        String[] alarmname = lmsg.getStringArray("AlarmName"); // The names of the alarms.

        String[] ntfcncde = lmsg.getStringArray("NotificationCode"); // The notification codes of all of the alarms.

        String[] srveff = lmsg.getStringArray("ServiceEffecting"); // The service effects of all of the alarms.

        String[] condstr = lmsg.getStringArray("ConditionString"); // The condition string of all alarms.


        // Build arrays and strings to hold active alarm information.
        String[] alarm = new String[32];
        String[] description = new String[32];
        String[] level = new String[32];
        String[] serviceaffecting = new String[32];
        String[] message = new String[32];
        // i and j are declared at method level; j starts at -1 so the first active alarm fills
        // slot 0.
        int i=0;
        int j=-1;


        // Put the active alarm information into the arrays and string to be placed in the screen message.
        if (ntfcncde != null) {
            for (i = 0;i < ntfcncde.length;i++) {
                // The empty branch skips inactive entries; only the else branch uses a slot.
                if (ntfcncde[i]==null){
                }else {
                    j++;
                    alarm[j] = String.valueOf(i);
                    description[j] = alarmname[i];
                    level[j] = cu.translateAlarm(ntfcncde[i]);
                    serviceaffecting[j] = cu.translateAlarm(srveff[i]);
                    message[j] = condstr[i];
                }
            }
        }

        // Place the variables in the screen message.
        lscrmsg.setStringArray("Alarm",alarm);
        lscrmsg.setStringArray("Description",description);
        lscrmsg.setStringArray("Level",level);
        lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage",message);


        // HighestAlarm is the module summary, translated.
        lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    /**
     * The outputJSWModuleConfig method cobbles together a screen message from the database for the JSW Module Config screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JSW Module Config screen filled in.
     */
    public IStringMessage outputJSWModuleConfig() {
        // Builds the JSW output module configuration: bypass and frequency from parameters, module
        // state, and alarm elevation.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in clock c bypass value.
        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("ON"))
            lscrmsg.setString("ClockCBypass","ENABLED");

        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("OFF"))
            lscrmsg.setString("ClockCBypass","DISABLED");

        // Fill in the Frequency value.
        if(lmsg.getString("Frequency").equalsIgnoreCase("1.544"))
            lscrmsg.setString("Frequency","1.544");

        if(lmsg.getString("Frequency").equalsIgnoreCase("6.312"))
            lscrmsg.setString("Frequency","6.312");

        // Fill in module status.
        lmsg = ne.returnStatusData(aid,wait);
        lscrmsg.setString("ModuleStatus",cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        // Fill in alarm elevation.
        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // "0" becomes Disabled.
        if (elevtime.equals("0")) {
                elevtime = "Disabled";
        }
        lscrmsg.setString("AlarmElevation",elevtime);
        return lscrmsg;
    }

    /**
     * The outputJSWPortConfig assembles a screen message from the database for the JSW Port Config screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JSW Port Config screen filled in.
     */
    public IStringMessage outputJSWPortConfig() {
        // Builds the JSW output port table: names and squelch from parameters and translated port
        // states under Status only.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWPortConfigMessage");       // The screen message to be displayed.
        IStringMessage lmsg = ne.returnParmData(aid); // Var to get data to put into screen message.
        int i;

        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in names from port parameters.
        String[] names = lmsg.getStringArray("Names");
        if (names == null) {
            names = new String[20];
            for (i = 0;i < names.length;i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name",names);

        // Fill in squelches.
        String[] squelch = lmsg.getStringArray("Squelch");
        // Squelch is written only when the record has an array.
        if (squelch != null) {
           lscrmsg.setStringArray("Squelch",lmsg.getStringArray("Squelch"));
        }

        // Fill in the current pstates.
        lmsg = ne.returnStatusData(aid,wait);
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        // States are translated in place; unlike the 2048 screen there is no separate
        // CurrentStatus field.
        if (pstate != null) {
            for (i = 0;i < pstate.length;i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("Status",pstate);

        return lscrmsg;
    }

    /**
     * JSW output module alarm configuration with names and translated levels only.
     */
    public IStringMessage outputJSWModuleAlarmConfig() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWModuleAlarmConfigMessage");       // The screen message to be displayed.
        IStringMessage lmsg = ne.returnAlarmData(aid); // Var to get data to put into the screen message.
        int i;

        // Fill in aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in alarm names.
        lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));

        // Fill in the alarm levels.
        String[] level = lmsg.getStringArray("Level");
        if (level != null) {
            for (i = 0;i < level.length;i++) {
                level[i] = cu.translateAlarm(level[i]);
            }
        }
        lscrmsg.setStringArray("Level",level);
        return lscrmsg;
    }

    /**
     * The outputJCCModuleInventory method cobbles together a screen message from the database for the JCC Module Inventory screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JCC Module Inventory screen filled in.
     */
    public IStringMessage outputJCCModuleInventory() {
        // Builds the JCC output module inventory from the parameter record and the PLD arrays.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCModuleInventoryMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID",lmsg.getString("AID")); // Fill in aid.
        lscrmsg.setString("ModuleName",lmsg.getString("Description")); // Fill in the module name.
        lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision")); // fill in the software revision.
        lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart")); // fill in the software part number.
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision")); // fill in the hardware revision.
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart")); // fill in the hardware part number.
        lscrmsg.setString("Serial",lmsg.getString("Serial")); // fill in the serial number.
        lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate")); // fill in the manufacture date.
        lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate")); // fill in the 'Last Reset' date.
        lscrmsg.setString("Adapter",lmsg.getString("Adapter")); // fill in the adapter information.
        lscrmsg.setStringArray("PLDRevisionCount",pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid)); // fill in plds revision count.
        lscrmsg.setStringArray("PLDRevison",pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid)); // fill in plds revison.

		return lscrmsg;
    }

    /**
     * The outputJCCModuleStatus method cobbles together a screen message from the database for the JCC Module Status screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JCC Module Status screen filled in.
     */
    public IStringMessage outputJCCModuleStatus() {
        // Builds the JCC output module status from status, parameter and alarm records in that
        // order.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCModuleStatusMessage");
        IStringMessage lmsg = ne.returnStatusData(aid,wait);

        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in the PQL.
        lscrmsg.setString("PQL",lmsg.getString("StatusOutputPQL"));

        // Fill in the redundundancy.
        lscrmsg.setString("Redundancy",lmsg.getString("Redundancy"));

        // Fill in the clock.
        lscrmsg.setString("Clock",lmsg.getString("StatusOutputClksrc"));

        // Fill in the switch MStat.
        lscrmsg.setString("ModuleStatus",cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        // Fill in data that is held in both the parameter and status buffers.
        lmsg = ne.returnParmData(aid);

        // Fill in the software revision.
        lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));

        // fill in the software part number.
        lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));

        // fill in the hardware revision.
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));

        // fill in the hardware part number.
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));

        // Fill in module name.
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));

        // fill in the MStat.
        lscrmsg.setString("Status",lmsg.getString("Status"));

        // Get alarms.
        lmsg = ne.returnAlarmData(aid);

        String[] alarmname = lmsg.getStringArray("AlarmName"); // The names of the alarms.

        String[] ntfcncde = lmsg.getStringArray("NotificationCode"); // The notification codes of all of the alarms.

        String[] srveff = lmsg.getStringArray("ServiceEffecting"); // The service effects of all of the alarms.

        String[] condstr = lmsg.getStringArray("ConditionString"); // The condition string of all alarms.

        // Build arrays and strings to hold active alarm information.
        String[] alarm = new String[32];
        String[] description = new String[32];
        String[] level = new String[32];
        String[] serviceaffecting = new String[32];
        String[] message = new String[32];
        int i=0;
        int j=-1;

        // Put the active alarm information into the arrays and string to be placed in the screen message.
        if (ntfcncde != null) {
            for (i = 0;i < ntfcncde.length;i++) {
                if (ntfcncde[i]==null){
                 }else {
                     j++;
                     alarm[j] = String.valueOf(i);
                     description[j] = alarmname[i];
                     level[j] = cu.translateAlarm(ntfcncde[i]);
                     serviceaffecting[j] = cu.translateAlarm(srveff[i]);
                     message[j] = condstr[i];
                 }
             }
        }

        // Place the variables in the screen message.
        lscrmsg.setStringArray("Alarm",alarm);
        lscrmsg.setStringArray("Description",description);
        lscrmsg.setStringArray("Level",level);
        lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage",message);

        lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    /**
     * The outputJCCModuleConfig method cobbles together a screen message from the database for the JCC Module Config screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JCC Module Config screen filled in.
     */
    public IStringMessage outputJCCModuleConfig() {
        // Builds the JCC output module configuration: bypass and the 400 Hz BPV setting from
        // parameters, then module state and alarm elevation.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in 2048 clockc bypass.
        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("ON"))
            lscrmsg.setString("ClockCBypass","ENABLED");

        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("OFF"))
            lscrmsg.setString("ClockCBypass","DISABLED");

        // Fill in BPV 400Hz.
        if(lmsg.getString("BPV400Hz").equalsIgnoreCase("OFF"))
            lscrmsg.setString("BPV400Hz","DISABLED");

        if(lmsg.getString("BPV400Hz").equalsIgnoreCase("ON"))
            lscrmsg.setString("BPV400Hz","ENABLED");

        // Fill in module status.
        lmsg = ne.returnStatusData(aid,wait);
        lscrmsg.setString("ModuleStatus",cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        // Fill in alarm elevation.
        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // "0" becomes Disabled.
        if (elevtime.equals("0")) {
                elevtime = "Disabled";
        }
        lscrmsg.setString("AlarmElevation",elevtime);

        return lscrmsg;
    }

    /**
     * The outputJCCPortConfig assembles a screen message from the database for the JCC Port Config screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JCC Port Config screen filled in.
     */
    public IStringMessage outputJCCPortConfig() {
        // Builds the JCC output port table: names and line compensation from parameters,
        // translated port states from status.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCPortConfigMessage"); // Screenmessage to be rendered.
        IStringMessage lmsg = ne.returnParmData(aid); // Var to get data to put into the screen message.
 	 	int i;


        // Fill in aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in names from port parameters.
        String[] names = lmsg.getStringArray("Names");
        if (names == null) {
            names = new String[20];
            for (i = 0;i < names.length;i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name",names);

        // Fill in line compensation.
        String[] linecomp = lmsg.getStringArray("LineComp");
        // LineComp is passed through untranslated, unlike the CC output screen, which maps codes
        // to numbers; it is written only when present.
        if (linecomp != null) {
            lscrmsg.setStringArray("LineComp",linecomp);
        }

        // Fill in current port status.
        lmsg = ne.returnStatusData(aid,wait);
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        // Port states are translated in place and shown under Status.
        if (pstate != null) {
            for (i = 0;i < pstate.length;i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("Status",pstate);

        return lscrmsg;
    }

    /**
     * JCC output module alarm configuration with names and translated levels only.
     */
    public IStringMessage outputJCCModuleAlarmConfig() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCModuleAlarmConfigMessage");       // The screen message to be displayed.
        IStringMessage lmsg = ne.returnAlarmData(aid); // Var to get data to put into the screen message.
        int i;

        // Fill in the AID.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in the alarm names.
        lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));

        //Fill in alarm levels.
        String[] level = lmsg.getStringArray("Level");
        if (level != null) {
            for (i = 0;i < level.length;i++) {
                level[i] = cu.translateAlarm(level[i]);
		 	 	 }
        }
        lscrmsg.setStringArray("Level",level);
        return lscrmsg;
    }

    /**
     * The outputE12048ModuleStatus method cobbles together a screen message from the database for the E12048 Module Status screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the E12048 Module Status screen filled in.
     */
    public IStringMessage outputE12048ModuleStatus() {
        // Builds the E1/2048 output module status from status, parameter and alarm records in that
        // order.
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputE12048ModuleStatusMessage");
        IStringMessage lmsg = ne.returnStatusData(aid,wait);


        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in the PQL.
        lscrmsg.setString("PQL",lmsg.getString("StatusOutputPQL"));

        // Fill in the redundundancy.
        lscrmsg.setString("Redundancy",lmsg.getString("Redundancy"));

        // Fill in the clock.
        lscrmsg.setString("Clock",lmsg.getString("StatusOutputClksrc"));

        // Fill in the switch MStat.
        lscrmsg.setString("ModuleStatus",cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        // Fill in data that is held in both the parameter and status buffers.
        lmsg = ne.returnParmData(aid);

        // Fill in the software revision.
        lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));

        // fill in the software part number.
        lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));

        // fill in the hardware revision.
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));

        // fill in the hardware part number.
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));

        // Fill in module name.
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));

        // fill in the MStat.
        lscrmsg.setString("Status",lmsg.getString("Status"));

        // Get alarms.
        lmsg = ne.returnAlarmData(aid);

        String[] alarmname = lmsg.getStringArray("AlarmName"); // The names of the alarms.

        String[] ntfcncde = lmsg.getStringArray("NotificationCode"); // The notification codes of all of the alarms.

        String[] srveff = lmsg.getStringArray("ServiceEffecting"); // The service effects of all of the alarms.

        String[] condstr = lmsg.getStringArray("ConditionString"); // The condition string of all alarms.

        // Build arrays and strings to hold active alarm information.
        String[] alarm = new String[32];
        String[] description = new String[32];
        String[] level = new String[32];
        String[] serviceaffecting = new String[32];
        String[] message = new String[32];
        int i=0;
        int j=-1;

        // Put the active alarm information into the arrays and string to be placed in the screen message.
        if (ntfcncde != null) {
            for (i = 0;i < ntfcncde.length;i++) {
                if (ntfcncde[i]==null){
                }else {
                    j++;
                    alarm[j] = String.valueOf(i);
                    description[j] = alarmname[i];
                    level[j] = cu.translateAlarm(ntfcncde[i]);
                    serviceaffecting[j] = cu.translateAlarm(srveff[i]);
                    message[j] = condstr[i];
                }
            }
        }

        // Place the variables in the screen message.
        lscrmsg.setStringArray("Alarm",alarm);
        lscrmsg.setStringArray("Description",description);
        lscrmsg.setStringArray("Level",level);
        lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage",message);

        lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    /**
     * Builds the E1/2048 output module configuration: zero suppression, bypass, software data and
     * SSM settings from parameters, then module state and alarm elevation.
     */
    public IStringMessage outputE12048ModuleConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("OutputE12048ModuleConfigMessage");
        IStringMessage lmsg       = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setString("E12048ZS", lmsg.getString("E12048ZS"));
		  // ON gives ENABLED and OFF gives DISABLED for E12048Bypass; other values leave it unset.
		  if(lmsg.getString("E12048Bypass").equalsIgnoreCase("ON"))
			  lscrmsg.setString("E12048Bypass", "ENABLED");
		  if(lmsg.getString("E12048Bypass").equalsIgnoreCase("OFF"))
			  lscrmsg.setString("E12048Bypass", "DISABLED");
		    lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
      			lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
           lscrmsg.setString("E12048Mode", lmsg.getString("E12048Mode"));
           lscrmsg.setString("E12048Crc", lmsg.getString("E12048Crc"));
           lscrmsg.setString("E12048Ssm",lmsg.getString("E12048Ssm"));
           lscrmsg.setString("E12048SsmBit",lmsg.getString("E12048SsmBit"));
           lscrmsg.setString("E12048SsmOverride",lmsg.getString("E12048SsmOverride"));

           // The status record replaces the parameter record; the SSM fields must be copied first.
           lmsg       = ne.returnStatusData(aid,wait);
           lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusOutputMStat")));
           lmsg = ne.returnAlarmData(aid);
           String elevtime = lmsg.getString("ElevationTime");
           // "0" becomes Disabled.
           if(elevtime.equals("0"))
        	   elevtime = "Disabled";
           lscrmsg.setString("AlarmElevation",elevtime);
        return lscrmsg;
    }

    /**
     * Builds the E1/2048 output port table: names, signal type and squelch from parameters, and
     * translated port states under E12048PState.
     */
    public IStringMessage outputE12048PortConfig(){
        IStringMessage lscrmsg  = MessagePool.getStringMessage("OutputE12048PortConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
          String [] names = lmsg.getStringArray("Names");
          if(names == null){
        	  names = new String[20];
        	  for(int i=0;i<names.length;i++)
        		  names[i] = "";
          }
          lscrmsg.setStringArray("Name",names);
          String [] signal = lmsg.getStringArray("Signal");
          // Signal 1 becomes E1 and 0 becomes 2048; other values stay. Every entry must be
          // non-null, because equals is called on it directly.
          if(signal != null){
	           for(int i=0;i<signal.length;i++)
	        	   if(signal[i].equals("1"))
	        		   signal[i]="E1";
	        	   else if(signal[i].equalsIgnoreCase("0"))
	        		   signal[i]="2048";
          }
           lscrmsg.setStringArray("Signal",signal);

        String [] squelch = lmsg.getStringArray("Squelch");
     	  	// Squelch is written only when the record has an array.
     	  	if(squelch != null)
     	  		lscrmsg.setStringArray("Squelch",lmsg.getStringArray("Squelch"));


           lmsg = ne.returnStatusData(aid,wait);
           String [] pstate = lmsg.getStringArray("StatusOutputPState");
           // States are translated in place when present; a null array is placed in the screen as
           // is.
           if(pstate != null)
        	   for(int i=0;i<pstate.length;i++)
        		   pstate[i] = cu.translatePState(pstate[i]);
           lscrmsg.setStringArray("E12048PState",pstate);
        return lscrmsg;
    }

    /**
     * Builds the E1/2048 output module inventory from the parameter record and the PLD arrays.
     */
    public IStringMessage outputE12048ModuleInventory(){
        IStringMessage lscrmsg  = MessagePool.getStringMessage("OutputE12048ModuleInventoryMessage");
                   IStringMessage lmsg       = ne.returnParmData(aid);

          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setString("ModuleName",lmsg.getString("Description"));
          lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
          lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
          lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
          lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
          lscrmsg.setString("Serial",lmsg.getString("Serial"));
          lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate"));
          lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate"));
          lscrmsg.setString("Adapter",lmsg.getString("Adapter"));

          lscrmsg.setStringArray("PLDRevisionCount",pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
  		lscrmsg.setStringArray("PLDRevison",pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));
        return lscrmsg;
    }

    /**
     * E1/2048 output module alarm configuration with names and translated levels only.
     */
    public IStringMessage outputE12048ModuleAlarmConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("OutputE12048ModuleAlarmConfigMessage");
        IStringMessage lmsg       = ne.returnAlarmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));
          String [] level = lmsg.getStringArray("Level");
           if(level != null)
	           for(int i=0;i<level.length;i++)
	        	   level[i] = cu.translateAlarm(level[i]);

           lscrmsg.setStringArray("Level",level);

        return lscrmsg;
    }

    /**
     * Builds the NTP configuration from the S1A02 records: addresses, modes and intervals from
     * parameters, and offset, delay, dispersion and mode state from status fetched with true.
     */
    public IStringMessage ntpConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("NTPConfigMessage");
        IStringMessage lmsg = ne.returnParmData("S1A02");
          lscrmsg.setString("AID",lmsg.getString("AID"));
          lscrmsg.setStringArray("IPAddress",lmsg.getStringArray("IP"));
          String [] mode = lmsg.getStringArray("NTPMode");
          // NTPMode must be non-null, because the loop reads its length without a check.
          for(int i=0;i<mode.length;i++){
        	  // BCLIENT becomes BROADCAST CLIENT and BROADCAST becomes BROADCAST SERVER; CLIENT
        	  // becomes upper-case CLIENT. Any value starting with capital N then becomes empty.
        	  // The tests run in order on the rewritten value, and none of the new texts starts
        	  // with N, so the last test never blanks them.
        	  if(mode[i]!= null && mode[i].equalsIgnoreCase("BCLIENT"))
        		  mode[i] = "BROADCAST CLIENT";
        	  if(mode[i]!= null && mode[i].equalsIgnoreCase("CLIENT"))
        		  mode[i] = "CLIENT";
        	  if(mode[i]!= null && mode[i].equalsIgnoreCase("BROADCAST"))
        		  mode[i] = "BROADCAST SERVER";
           if(mode[i]!= null && mode[i].startsWith("N"))
        	   mode[i] = "";
          }

          lscrmsg.setStringArray("Mode",mode);
          lscrmsg.setStringArray("Interval",lmsg.getStringArray("Interval"));

          // The S1A02 status record is fetched with true regardless of the wait flag.
          lmsg = ne.returnStatusData("S1A02",true);
          lscrmsg.setStringArray("Offset",lmsg.getStringArray("Offset"));
          lscrmsg.setStringArray("Delay",lmsg.getStringArray("Delay"));
          lscrmsg.setStringArray("Dispersion",lmsg.getStringArray("Dispersion"));
          lscrmsg.setString("Prefer",lmsg.getString("Prefer"));
          lscrmsg.setString("NtpCurrentMode",lmsg.getString("NtpCurrentMode"));


        return lscrmsg;
    }

    /**
     * Builds the SNMP configuration from the S1A02 parameter record: mode, trap filter,
     * keep-alive, access levels, read communities and manager addresses.
     */
    public IStringMessage snmpConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("SNMPConfigMessage");
        IStringMessage lmsg = ne.returnParmData("S1A02");
          lscrmsg.setString("AID",lmsg.getString("AID"));
		  // ENA gives ENABLED and DIS gives DISABLED; the version-specific modes are shown under
		  // their own names, and an unlisted mode leaves SNMP unset.
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENA"))
			  lscrmsg.setString("SNMP", "ENABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DIS"))
			  lscrmsg.setString("SNMP", "DISABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV2"))
			  lscrmsg.setString("SNMP", "ENAV2");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV2"))
			  lscrmsg.setString("SNMP", "DISV2");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV3"))
			  lscrmsg.setString("SNMP", "ENAV3");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV3"))
			  lscrmsg.setString("SNMP", "DISV3");

		  // ALM gives ALARMS and ALL gives EVENTS AND ALARMS; other filters leave TrapOn unset.
		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALM"))
			  lscrmsg.setString("TrapOn", "ALARMS");
		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALL"))
			  lscrmsg.setString("TrapOn", "EVENTS AND ALARMS");

        lscrmsg.setString("KeepAlive",lmsg.getString("SNMPTime"));
        // The level handling sits in a try block with an empty catch, so a missing Level array or
        // one shorter than four entries stops the block without any error reaching the caller.
        try{
        String [] levels = lmsg.getStringArray("Level");
        for(int i=0;i<4;i++) {}

        // Levels 1, 2 and 3 become User, Craft and Supervisor in the first four entries; other
        // values stay.
        for(int i=0;i<4;i++){
        		if (levels[i]!= null && levels[i].equals("1"))
        			levels[i] = "User";
        		if(levels[i]!= null && levels[i].equals("2"))
        			levels[i] = "Craft";
        		if(levels[i]!= null && levels[i].equals("3"))
        			levels[i] = "Supervisor";
        }
	       for(int i=0;i<4;i++) {}
        lscrmsg.setStringArray("Level",levels);
        lscrmsg.setStringArray("Level",lmsg.getStringArray("Level"));
        }catch(Exception e){}
        lscrmsg.setStringArray("Read",lmsg.getStringArray("ReadCommunity"));
        // Write always receives four empty strings; no write community is read from the record.
        String writes[] = {"","","",""};
        lscrmsg.setStringArray("Write",writes);
        lscrmsg.setStringArray("IPAddress",lmsg.getStringArray("IPAddress"));
        return lscrmsg;
    }

    /**
     * Builds the SNMPv3 configuration from the S1A02 parameter record: mode, notification type,
     * trap filter, engine ID, and user and manager arrays passed through unchanged.
     */
    public IStringMessage snmpv3Config(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("SNMPV3ConfigMessage");
        IStringMessage lmsg = ne.returnParmData("S1A02");
          lscrmsg.setString("AID",lmsg.getString("AID"));


		  // ENA and DIS are expanded; the version-specific modes are shown under their own names.
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENA"))
			  lscrmsg.setString("SNMP", "ENABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DIS"))
			  lscrmsg.setString("SNMP", "DISABLED");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV3"))
			  lscrmsg.setString("SNMP", "ENAV3");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV3"))
			  lscrmsg.setString("SNMP", "DISV3");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("ENAV2"))
			  lscrmsg.setString("SNMP", "ENAV2");
		  if(lmsg.getString("SNMPMode").equalsIgnoreCase("DISV2"))
			  lscrmsg.setString("SNMP", "DISV2");

		  // V2 gives SNMPv2, V3 gives SNMPv3 and ALL gives SNMPv2 & SNMPv3; other values leave the
		  // field unset.
		  if(lmsg.getString("SNMPV3Notification").equalsIgnoreCase("V2"))
			  lscrmsg.setString("SNMPV3Notification", "SNMPv2");
		  if(lmsg.getString("SNMPV3Notification").equalsIgnoreCase("V3"))
			  lscrmsg.setString("SNMPV3Notification", "SNMPv3");
		  if(lmsg.getString("SNMPV3Notification").equalsIgnoreCase("ALL"))
			  lscrmsg.setString("SNMPV3Notification", "SNMPv2 & SNMPv3");

		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALM"))
			  lscrmsg.setString("TrapOn", "ALARMS");
		  if(lmsg.getString("TrapFilter").equalsIgnoreCase("ALL"))
			  lscrmsg.setString("TrapOn", "EVENTS AND ALARMS");

        lscrmsg.setString("KeepAlive",lmsg.getString("SNMPTime"));
        lscrmsg.setString("EnginID",lmsg.getString("SNMPEnginID"));

        // The user arrays are copied unchanged under the same field names as the record keys.
        String userName[] = lmsg.getStringArray("SNMPV3UserName");
        String authAlgo[] = lmsg.getStringArray("SNMPV3AuthAlgo");
        String authKey[] = lmsg.getStringArray("SNMPV3AuthKey");
        String privKey[] = lmsg.getStringArray("SNMPV3PrivKey");
        String userLevel[] = lmsg.getStringArray("SNMPV3UserLevel");

          lscrmsg.setStringArray("SNMPV3UserName",userName);
          lscrmsg.setStringArray("SNMPV3AuthAlgo",authAlgo);
          lscrmsg.setStringArray("SNMPV3AuthKey",authKey);
          lscrmsg.setStringArray("SNMPV3PrivKey",privKey);
          lscrmsg.setStringArray("SNMPV3UserLevel",userLevel);

          String mgrName[] = lmsg.getStringArray("SNMPV3ManagerName");
          String mgrIP[] = lmsg.getStringArray("SNMPV3ManagerIP");
          lscrmsg.setStringArray("SNMPV3ManagerName",mgrName);
          lscrmsg.setStringArray("SNMPV3ManagerIP",mgrIP);




        return lscrmsg;
    }

	    /**
	     * Builds the JCC input module status with a per-port table limited to alarm, name, AID,
	     * active flag, state, PQL, priority and phases.
	     */
	    public IStringMessage jccInputModuleStatus(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("JCCInputModuleStatusMessage");
        IStringMessage lmsg       = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
           lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
        	 lscrmsg.setString("ModuleName",lmsg.getString("Description"));
             lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
             lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
             lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
       	     lscrmsg.setString("ModuleName",lmsg.getString("Description"));

          // one port unless the module reports a port count other than "1"
          String ports = lmsg.getString("Ports");
          int numports = 0;
          // An empty Ports value or exactly 1 gives one port; any other value gives three, and a
          // null value would throw.
          if(ports.length() == 0)
        	  numports = 1;
          else if(ports.length()>0 && ports.equals("1"))
        	  numports = 1;
          else
        	numports = 3;
          lmsg       = ne.returnStatusData(aid,wait);
          lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
          lmsg = ne.returnAlarmData(aid+"-01");

          String [] portalarm = new String[3];
          String [] name = new String[3];
          String [] portaid = new String[3];
          String [] active = new String[3];
          String [] state = new String[3];
          String [] pri = new String[3];
          String [] pql = new String[3];
          String [] phasea = new String[3];
          String [] phaseb = new String[3];

          // The active input port AID comes from the S1A02 parameter record.
          lmsg = ne.returnParmData("S1A02");
          String activeport = lmsg.getString("Port");
		  String paid=null;

		  // k maps to the suffixes -01, -02 and -03; row arrays stay three long.
		  for(int k=0;k<numports;k++){ 			  
			  	 if(k==0) paid=aid+"-01";
			  	 if(k==1) paid=aid+"-02";
			  	 if(k==2) paid=aid+"-03";

	           lmsg = ne.returnAlarmData(paid);
	           String [] ntfcncde = lmsg.getStringArray("NotificationCode");
	           boolean crit = false;
	           boolean maj = false;
	           boolean min = false;
if(ntfcncde != null){
	           for(int i=0;i<ntfcncde.length;i++){
	        	   // Each code is null-checked; CR, MJ and MN raise their flags ignoring case.
	        	   if(ntfcncde[i]!= null && ntfcncde[i].equalsIgnoreCase("CR"))
	        		   crit = true;
	        	   if(ntfcncde[i]!= null && ntfcncde[i].equalsIgnoreCase("MJ"))
	        		   maj = true;
	        	   if(ntfcncde[i]!= null && ntfcncde[i].equalsIgnoreCase("MN"))
	        		   min = true;
	        	}
             }
	           // CRITICAL beats MAJOR, which beats MINOR; otherwise the row shows OK.
	           if(crit)
	        	   portalarm[k] = "CRITICAL";
	           else if(maj)
	        	   portalarm[k]= "MAJOR";
	           else if(min)
	        	   portalarm[k]= "MINOR";
	           else
	        	   portalarm[k]= "OK";
	           lmsg = ne.returnParmData(paid);
	           name[k]=lmsg.getString("Name");
	           portaid[k] = paid;
	           pri[k]=lmsg.getString("InputPriority");

	              // Y only when the S1A02 Port value equals this port AID exactly.
	              if(activeport.equals(paid))
	        	  active[k] = "Y";
		        else
		        	active[k] = "N";

	           // Port status is fetched with true, not with the wait flag.
	           lmsg = ne.returnStatusData(paid,true);
	           pql[k]=lmsg.getString("StatusInputPQL");
	           state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
	           phasea[k] = lmsg.getString("PHA");
	           phaseb[k] = lmsg.getString("PHB");
        }
		  lscrmsg.setStringArray("PortAlarm",portalarm);
		  lscrmsg.setStringArray("Name",name);
		  lscrmsg.setStringArray("PortAid",portaid);
		  lscrmsg.setStringArray("Active",active);
		  lscrmsg.setStringArray("State",state);
		  lscrmsg.setStringArray("PQL",pql);
		  lscrmsg.setStringArray("Priority",pri);
		  lscrmsg.setStringArray("PhaseA",phasea);
		  lscrmsg.setStringArray("PhaseB",phaseb);
		  // HighestAlarm is the module summary, translated.
		  lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    /**
     * Builds the JCC input module configuration: AID and translated module state from status, and
     * the alarm elevation.
     */
    public IStringMessage jccInputModuleConfig(){
        IStringMessage lscrmsg    = MessagePool.getStringMessage("JCCInputModuleConfigMessage");

           IStringMessage lmsg       = ne.returnStatusData(aid,wait);
           lscrmsg.setString("AID",lmsg.getString("AID"));

           lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));

           lmsg = ne.returnAlarmData(aid);
           String elevtime = lmsg.getString("ElevationTime");
           // "0" becomes Disabled.
           if(elevtime.equals("0"))
        	   elevtime = "Disabled";

           lscrmsg.setString("AlarmElevation",elevtime);
        return lscrmsg;
    }

    /**
     * Builds the JCC input module inventory from the parameter record and the PLD arrays.
     */
    public IStringMessage jccInputModuleInventory(){
        IStringMessage lscrmsg  = MessagePool.getStringMessage("JCCInputModuleInventoryMessage");
                   IStringMessage lmsg       = ne.returnParmData(aid);
          lscrmsg.setString("AID",lmsg.getString("AID"));
        	 lscrmsg.setString("ModuleName",lmsg.getString("Description"));
          lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
          lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
        	 lscrmsg.setString("ModuleName",lmsg.getString("Description"));
          lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
          lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
          lscrmsg.setString("Serial",lmsg.getString("Serial"));
          lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate"));
          lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate"));
          lscrmsg.setString("Adapter",lmsg.getString("Adapter"));
          lscrmsg.setStringArray("PLDRevisionCount",pdRouter.getConnectionInfo().getStringArray("PLDVersionCount"+aid));
  		lscrmsg.setStringArray("PLDRevison",pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison"+aid));
        return lscrmsg;
    }

	/**
	 * Builds one JCC input port's alarm status, deriving HighestAlarm from the port's own active
	 * codes.
	 */
	public IStringMessage jccInputPortAlarmStatus() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JCCInputPortAlarmStatusMessage");
		IStringMessage lmsg = ne.returnParmData(aid);

		lscrmsg.setString("AID", aid);
		lscrmsg.setString("Name", lmsg.getString("Name"));
		lscrmsg.setString("State", cu.translatePState(lmsg.getString("StatusInputPState")));

		// alarm status
		lmsg = ne.returnAlarmData(aid);
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");
		String[] condstr = lmsg.getStringArray("ConditionString");
		String alarm[] = new String[32];
		String description[] = new String[32];
		String level[] = new String[32];
		String serviceaffecting[] = new String[32];
		String message[] = new String[32];
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		String highestalarm = null;
		// Packing starts at -1 so the first active alarm fills slot 0.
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
		// Example: codes [MJ, CR] give CR; no active code gives CL, which is translated like any
		// other code.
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
	 * JCC input port alarm configuration with ModuleType set to JCC.
	 */
	public IStringMessage jccInputPortAlarmConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JCCInputPortAlarmConfigMessage");
		IStringMessage lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");
		// StartDelay and ClearDelay must be at least as long as Level when Level is present.
		if (level != null) {
			for (int i = 0; i < level.length; i++) {
				level[i] = cu.translateAlarm(level[i]);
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
		lscrmsg.setString("ModuleType", "JCC");

		return lscrmsg;
	}
	/**
	 * Builds one JCC input port's configuration; Jcc400Hz is copied raw alongside the enabled
	 * flag, PQL and priority.
	 */
	public IStringMessage jccInputPortConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JCCInputPortConfigMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("PortName", lmsg.getString("Name"));
		// DIS or OFF in any case, or exactly 0, gives NO; other states give YES.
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
		lscrmsg.setString("ModuleType", "JCC");
		lscrmsg.setString("ProvisionedPQL", lmsg.getString("InputPQL"));

		lscrmsg.setString("PortPriority", lmsg.getString("InputPriority"));
		lscrmsg.setString("Jcc400Hz", lmsg.getString("Jcc400Hz"));
		// CurrentPQL comes from the status record.
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));

		return lscrmsg;
	}

	/**
	 * Builds the JSW input module status with a per-port table that adds frequencies to the JCC
	 * columns.
	 */
	public IStringMessage jswInputModuleStatus() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputModuleStatusMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));

		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));

		String ports = lmsg.getString("Ports");
		int numports = 0;
		// Exactly 1 gives one port; any other value, including an empty one, gives three. The CC
		// and JCC screens treat an empty value as one port instead.
		if (ports.equals("1")) {
			numports = 1;
		} else {
			numports = 3;
		}
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));

		lmsg = ne.returnAlarmData(aid + "-01");
		String[] portalarm = new String[3];
		String[] name = new String[3];
		String[] portaid = new String[3];
		String[] active = new String[3];
		String[] state = new String[3];
		String[] pri = new String[3];
		String[] pql = new String[3];
		String[] freqa = new String[3];
		String[] freqb = new String[3];
		String[] phasea = new String[3];
		String[] phaseb = new String[3];
		// the currently active input port
		lmsg = ne.returnParmData("S1A02");
		String activeport = lmsg.getString("Port");
		String paid = null;
		// Ports are visited in order -01, -02, -03 up to numports; the row arrays are three long.
		for (int k = 0; k < numports; k++) {
			if (k == 0) {
				paid = aid + "-01";
			}
			if (k == 1) {
				paid = aid + "-02";
			}
			if (k == 2) {
				paid = aid + "-03";
			}
			lmsg = ne.returnAlarmData(paid);
			String[] ntfcncde = lmsg.getStringArray("NotificationCode");
			boolean crit = false;
			boolean maj = false;
			boolean min = false;
			if (ntfcncde != null) {
				for (int i = 0; i < ntfcncde.length; i++) {
					// Only non-null codes are compared; matching ignores case.
					if (ntfcncde[i] != null) {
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
			// CR beats MJ, which beats MN; otherwise OK.
			if (crit) {
				portalarm[k] = "CRITICAL";
			} else if (maj) {
				portalarm[k] = "MAJOR";
			} else if (min) {
				portalarm[k] = "MINOR";
			} else {
				portalarm[k] = "OK";
			}

			lmsg = ne.returnParmData(paid);
			name[k] = lmsg.getString("Name");
			portaid[k] = paid;
			pri[k] = lmsg.getString("InputPriority");
			// Y only for an exact match with the S1A02 Port value.
			if (activeport.equals(paid)) {
				active[k] = "Y";
			} else {
				active[k] = "N";
			}
			// Port status is fetched with true.
			lmsg = ne.returnStatusData(paid, true);
			pql[k] = lmsg.getString("StatusInputPQL");
			state[k] = cu.translatePState(lmsg.getString("StatusInputPState"));
			phasea[k] = lmsg.getString("PHA");
			phaseb[k] = lmsg.getString("PHB");
			freqa[k] = lmsg.getString("FrequencyA");
			freqb[k] = lmsg.getString("FrequencyB");
		}
		lscrmsg.setStringArray("PortAlarm", portalarm);
		lscrmsg.setStringArray("Name", name);
		lscrmsg.setStringArray("PortAid", portaid);
		lscrmsg.setStringArray("Active", active);
		lscrmsg.setStringArray("State", state);
		lscrmsg.setStringArray("PQL", pql);
		lscrmsg.setStringArray("Priority", pri);
		lscrmsg.setStringArray("PhaseA", phasea);
		lscrmsg.setStringArray("PhaseB", phaseb);
		lscrmsg.setStringArray("FrequencyA", freqa);
		lscrmsg.setStringArray("FrequencyB", freqb);
                lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	}

	/**
	 * Builds the JSW input module configuration: AID, translated module state and PhaseS1Port from
	 * status, plus alarm elevation.
	 */
	public IStringMessage jswInputModuleConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputModuleConfigMessage");
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleStatus", cu.translateMStat(lmsg.getString("StatusInputMStat")));
		lscrmsg.setStringArray("PhaseS1Port", lmsg.getStringArray("PhaseS1Port"));
 		lmsg = ne.returnAlarmData(aid);
		String elevtime = lmsg.getString("ElevationTime");
		// "0" becomes Disabled.
		if (elevtime.equals("0")) {
			elevtime = "Disabled";
		}
		lscrmsg.setString("AlarmElevation", elevtime);
		return lscrmsg;
	}

	/**
	 * Builds the JSW input module inventory from the parameter record and the PLD arrays.
	 */
	public IStringMessage jswInputModuleInventory() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputModuleInventoryMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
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
	 * Builds one JSW input port's alarm status, deriving HighestAlarm from the port's own active
	 * codes.
	 */
	public IStringMessage jswInputPortAlarmStatus() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortAlarmStatusMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("Name", lmsg.getString("Name"));
		lscrmsg.setString("State", cu.translatePState(lmsg.getString("StatusInputPState")));

		// alarm status
		lmsg = ne.returnAlarmData(aid);
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");
		String[] condstr = lmsg.getStringArray("ConditionString");
		String alarm[] = new String[32];
		String description[] = new String[32];
		String level[] = new String[32];
		String serviceaffecting[] = new String[32];
		String message[] = new String[32];
		boolean crit = false;
		boolean maj = false;
		boolean min = false;

		String highestalarm = null;
		// Active alarms fill the 32 parallel slots from slot 0.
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
		// CR beats MJ, which beats MN; no active code gives CL.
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
	 * JSW input port alarm configuration with ModuleType set to JSW.
	 */
	public IStringMessage jswInputPortAlarmConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortAlarmConfigMessage");
		IStringMessage lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");

		// The delay arrays must be at least as long as Level when Level is present.
		if (level != null) {
			for (int i = 0; i < level.length; i++) {
				level[i] = cu.translateAlarm(level[i]);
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
		lscrmsg.setString("ModuleType", "JSW");

		return lscrmsg;
	}
	/**
	 * Builds one JSW input port's configuration: enabled flag, PQL, priority, frequency and
	 * external fault setting, plus the current PQL.
	 */
	public IStringMessage jswInputPortConfig() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortConfigMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("PortName", lmsg.getString("Name"));
		// DIS or OFF in any case, or exactly 0, gives NO; other states give YES.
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
		lscrmsg.setString("ModuleType", "JSW");
		lscrmsg.setString("ProvisionedPQL", lmsg.getString("InputPQL"));
		lscrmsg.setString("PortPriority", lmsg.getString("InputPriority"));
		lscrmsg.setString("Frequency", lmsg.getString("Frequency"));
		// HI gives HIGH, LO gives LOW, OFF stays OFF; any other value is shown as read.
		if (lmsg.getString("CSFLT").equalsIgnoreCase("HI")) {
			lscrmsg.setString("ExternalFault", "HIGH");
		} else if (lmsg.getString("CSFLT").equalsIgnoreCase("LO")) {
			lscrmsg.setString("ExternalFault", "LOW");
		} else if (lmsg.getString("CSFLT").equalsIgnoreCase("OFF")) {
			lscrmsg.setString("ExternalFault", "OFF");
		} else {
			lscrmsg.setString("ExternalFault", lmsg.getString("CSFLT"));
		}
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("CurrentPQL", lmsg.getString("StatusInputPQL"));


		return lscrmsg;
	}

	/**
	 * JSW input port thresholds copied as on the other performance screens but without the error
	 * and clear limits; only ApplyToALM and ApplyToMTIE are preset to ThisPort.
	 */
	public IStringMessage jswInputPortPerformance() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("JSWInputPortPerformanceMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("ModuleType", "JSW");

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
		lscrmsg.setString("ApplyToALM", "ThisPort");
		lscrmsg.setString("ApplyToMTIE", "ThisPort");

		return lscrmsg;
	}

	/**
	 * Builds the initial configuration info for one AID: parameter identity fields, the translated
	 * summary alarm, a fixed element type and the refresh settings from the connection info.
	 */
	public IStringMessage config() {
		IStringMessage lscrmsg =
			MessagePool.getStringMessage("InitialConfigInfoMessage");
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID", lmsg.getString("AID"));
		lscrmsg.setString("Status", lmsg.getString("Status"));
		lscrmsg.setString("Description", lmsg.getString("Description"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Revision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		// NotificationCode and HighestAlarm both hold the same translated summary for this AID.
		lscrmsg.setString("NotificationCode", cu.translateAlarm(ne.getAlarm(aid)));
		lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));
		lscrmsg.setString("NetworkElementType", "SSU2000");
		// The three refresh settings are copied from the connection info, not from the element.
		lscrmsg.setString("REFRESH_STATUS", pdRouter.getConnectionInfo().getString("REFRESH_STATUS"));
                lscrmsg.setString("AUTO_REFRESH", pdRouter.getConnectionInfo().getString("AUTO_REFRESH"));
                lscrmsg.setString("REFRESH_INTERVAL", pdRouter.getConnectionInfo().getString("REFRESH_INTERVAL"));

		return lscrmsg;
	}

	/**
	 * Builds the status bar: reference clock and port from the S1A02 record, the router TID, the
	 * element-wide alarm and the auto-alarm flag.
	 */
	public IStringMessage statusBar() {
		IStringMessage lmsg = MessagePool.getStringMessage("StatusBarMessage");
		IStringMessage tempMsg = ne.returnParmData("S1A02");
		lmsg.setString("Clock", tempMsg.getString("RefClkSource"));
		// Reference Port
		String port = tempMsg.getString("Port");
		String portname = "";

		// A port AID starting with S is looked up for its name; any other value, such as an empty
		// one, is shown as is.
		if (port.startsWith("S")) {
			tempMsg = ne.returnParmData(port);
			portname = tempMsg.getString("Name");
		}
		// With no name found, the port AID itself is shown.
		if (portname.equals("")) {
			lmsg.setString("Port", port);
		} else {
			lmsg.setString("Port", portname);
		}
		lmsg.setString("System", pdRouter.getTid());
		// The status uses the element-wide summary fetched with the AID ALL.
		lmsg.setString("Status", cu.translateAlarm(ne.getAlarm("ALL")));
		// The auto-alarm flag is read before it is reset to NO, so a later call reads NO unless
		// something sets the flag again; swapping these two lines would always show NO.
		lmsg.setString("AutoAlarm", ne.getAutoAlarm());
		ne.setAutoAlarm("NO");
		return lmsg;
	}

	/**
	 * Builds the system configuration: both clocks' status, the date offset, the list of input
	 * ports with names, phase build-out, switch and selection modes, the reference port, auto
	 * return, clock source, refresh settings and time-of-day source.
	 */
	public IStringMessage systemConfig() {
		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemConfigMessage");
		// Clock Status Info
		String[] clock = new String[2];
		String[] pql = new String[2];
		String[] mstat = new String[2];
		String[] clkmode = new String[2];
		String[] tau = new String[2];

		// Clock A is read from S1A01 and clock B from S1A12, each with true, filling slot 0 and
		// slot 1 of the clock arrays.
		IStringMessage tempMsg = ne.returnStatusData("S1A01", true);
		clock[0] = "A";
		pql[0] = tempMsg.getString("StatusClkPQL");
		// Module states here use the SC-specific translator, unlike the clock module screens.
		mstat[0] = cu.translateSCMStat(tempMsg.getString("StatusClkMStat"));
		clkmode[0] = cu.translateClkMode(tempMsg.getString("StatusClkMode"));
		tau[0] = tempMsg.getString("TAU");

		tempMsg = ne.returnStatusData("S1A12", true);
		clock[1] = "B";
		pql[1] = tempMsg.getString("StatusClkPQL");
		mstat[1] = cu.translateSCMStat(tempMsg.getString("StatusClkMStat"));
		clkmode[1] = cu.translateClkMode(tempMsg.getString("StatusClkMode"));
		tau[1] = tempMsg.getString("TAU");

		// pick up Date Offset here
		String localOffset = tempMsg.getString("DATE_OFFSET");

		lmsg.setStringArray("Clock", clock);
		lmsg.setStringArray("PQL", pql);
		lmsg.setStringArray("MStat", mstat);
		lmsg.setStringArray("ClockMode", clkmode);
		lmsg.setStringArray("TAU", tau);
		// The date offset comes from the S1A12 status record; an empty value falls back to the
		// connection info. A null value would throw.
		if (localOffset.length() == 0)
			localOffset = pdRouter.getConnectionInfo().getString("DATE_OFFSET");

		lmsg.setString("DATE_OFFSET", localOffset);
		// The chosen offset is written back into the shared connection info, so later readers see
		// the same value.
		pdRouter.getConnectionInfo().setString("DATE_OFFSET", localOffset);

		// Input References List
		String[] aids = new String[28];
		// Slot 0 of the 28-entry aids and names arrays is filled later with the reference port;
		// index starts at 0 and is incremented before each write, so input ports fill slots 1 to
		// 27.
		String[] names = new String[28];
		String pbo = null;
		int index = 0;
		// Status and AID arrays from the initial configuration info are parallel by module index.
		IStringMessage configinfo = ne.getInitialConfigInfo();
		String[] status = configinfo.getStringArray("Status");
		configinfo.getStringArray("HardwarePart");
		String[] conaids = configinfo.getStringArray("AID");
		// Null status entries are skipped, and only modules with status OK are listed.
		for (int i = 0; i < status.length; i++) {
			if (status[i] == null)
				continue;

			if (status[i].equalsIgnoreCase("OK")) {

				tempMsg = ne.returnParmData(conaids[i]);
				// Ports 0 lists the module itself as AID plus -01 with the module's Name; Ports 1
				// lists the -01 port record; Ports 3 lists -01, -02 and -03. Example: an OK module
				// with Ports 3 adds three rows.
				if (tempMsg.getString("Ports").equals("0")) {
					index++;
					aids[index] = tempMsg.getString("AID") + "-01";
					names[index] = tempMsg.getString("Name");
				}
				if (tempMsg.getString("Ports").equals("1")) {
					tempMsg = ne.returnParmData(conaids[i] + "-01");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
					// The first port record reached supplies PBOMode; later ports do not change
					// it.
					if (pbo == null) {
						pbo = tempMsg.getString("PBOMode");

					}
				}
				if (tempMsg.getString("Ports").equals("3")) {
					tempMsg = ne.returnParmData(conaids[i] + "-01");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
					if (pbo == null) {
						pbo = tempMsg.getString("PBOMode");
					}
					tempMsg = ne.returnParmData(conaids[i] + "-02");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
					tempMsg = ne.returnParmData(conaids[i] + "-03");
					index++;
					aids[index] = tempMsg.getString("AID");
					names[index] = tempMsg.getString("Name");
				}
			}
		}
		// With no port found, the mode is empty and falls through to the raw branch below.
		if (pbo == null) {
			pbo = "";
		}
		// DIS gives DISABLED, EVT gives EVENT and REP gives REPORT, ignoring case; any other value
		// is shown as read.
		if (pbo.equalsIgnoreCase("DIS")) {
			lmsg.setString("PhaseBuildOut", "DISABLED");
		} else if (pbo.equalsIgnoreCase("EVT")) {
			lmsg.setString("PhaseBuildOut", "EVENT");
		} else if (pbo.equalsIgnoreCase("REP")) {
			lmsg.setString("PhaseBuildOut", "REPORT");
		} else {
			lmsg.setString("PhaseBuildOut", pbo);
		}
		// System-wide settings are read from the S1A02 parameter record.
		tempMsg = ne.returnParmData("S1A02");
		lmsg.setString("Name", tempMsg.getString("SystemName"));
		lmsg.setString("OMode", tempMsg.getString("OMode"));
		// The switch mode tests after this line map AR to AUTO SWITCH AND RETURN, AS to AUTO
		// SWITCH and OFF to OFF; any other value leaves SwitchMode unset.
		lmsg.setString("TL1Format", tempMsg.getString("TL1Format"));
		// Switch Mode
		if (tempMsg.getString("SWTMode").equalsIgnoreCase("AR")) {
			lmsg.setString("SwitchMode", "AUTO SWITCH AND RETURN");
		}
		if (tempMsg.getString("SWTMode").equalsIgnoreCase("AS")) {
			lmsg.setString("SwitchMode", "AUTO SWITCH");
		}
		if (tempMsg.getString("SWTMode").equalsIgnoreCase("OFF")) {
			lmsg.setString("SwitchMode", "OFF");
		}
		// Selection Mode
		if (tempMsg.getString("SelectionMode").equalsIgnoreCase("PRI")) {
			// PRI gives PRIORITY; any other selection mode is shown as read.
			lmsg.setString("SelectionMode", "PRIORITY");
		} else {
			lmsg.setString("SelectionMode", tempMsg.getString("SelectionMode"));
		}

		// Reference Port
		String port = tempMsg.getString("Port");
		String portname = null;
		// A port AID starting with S is looked up for its name; otherwise the name is empty.
		if (port.startsWith("S")) {
			tempMsg = ne.returnParmData(port);
			portname = tempMsg.getString("Name");
		} else
			portname = "";
		aids[0] = port;
		names[0] = portname;
		// Port shows the bare AID when there is no name, and AID - Name otherwise; an empty
		// reference AID leaves Port unset.
		if (aids[0] != null && !aids[0].equals("")) {
			if (names == null || names[0].equals("")) {
				lmsg.setString("Port", aids[0]);
			} else {
				lmsg.setString("Port", aids[0] + " - " + names[0]);
			}
		}

		lmsg.setStringArray("InputAids", aids);
		// The same array object is placed in INPUT_CHANNELS under InputAids, so later changes to
		// it are seen through both.
		INPUT_CHANNELS.put("InputAids", aids);
		lmsg.setStringArray("InputNames", names);
		// Auto Return Info
		tempMsg = ne.returnParmData("S1A01");
		// ClockAR ON gives ON; every other value gives OFF.
		if (tempMsg.getString("ClockAR").equalsIgnoreCase("ON"))
			lmsg.setString("AutoReturn", "ON");
		else
			lmsg.setString("AutoReturn", "OFF");
		// Get the Reference Clock Source
		tempMsg = ne.getRefInfo();
		// The clock source comes from the element's reference info rather than a parameter record.
		lmsg.setString("ClockSource", tempMsg.getString("ClockSource"));
		// DateOffset
		CommonUtils.getDateOffset();
		lmsg.setString("REFRESH_STATUS", pdRouter.getConnectionInfo().getString(
				"REFRESH_STATUS"));
				
		lmsg.setString("AUTO_REFRESH", pdRouter.getConnectionInfo().getString(
				"AUTO_REFRESH"));
		lmsg.setString("REFRESH_INTERVAL", pdRouter.getConnectionInfo()
				.getString("REFRESH_INTERVAL"));
		// BASE_OFFSET and the refresh fields are copied from the connection info.
		lmsg.setString("BASE_OFFSET", pdRouter.getConnectionInfo().getString(
				"BASE_OFFSET"));
		
		lmsg.setStringArray("TodSourceAids", pdRouter.getConnectionInfo()
				.getStringArray("TodSourceAids"));
		
		// setTod receives the configured time-of-day source AIDs and returns a combined string.
		String tod = cu.setTod(pdRouter.getConnectionInfo().getStringArray(
				"TodSourceAids"));
		
		if (tod != "") {
			// All but the last two characters form the AID and the last character the priority.
			// Example: a nine-character result gives a seven-character AID and a one-character
			// priority, with the eighth character dropped.
			String tod_aid = tod.substring(0, tod.length() - 2);
			String tod_prior = tod.substring(tod.length() - 1, tod.length());
			lmsg.setString("TodSourceAid", tod_aid);
			lmsg.setString("TodSourcePriority", tod_prior);
		} else {
			// Without a source both fields are set to empty strings, so the screen still receives
			// them.
			lmsg.setString("TodSourceAid", "");
			lmsg.setString("TodSourcePriority", "");
		}
		return lmsg;
	}

	/**
	 * Builds the system status: shelf types, the worst alarm per shelf, the clock bypass source,
	 * reference clock and port, and the element-wide alarm.
	 */
	public IStringMessage systemStatus() {
		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemStatusMessage");
		IStringMessage lici = ne.getInitialConfigInfo();
		String[] shelves = lici.getStringArray("ShelfType");
		// The ShelfType array must hold at least five entries: the main shelf and four expansion
		// shelves.
		lmsg.setString("MainShelfType", shelves[0]);
		lmsg.setString("Expansion1Type", shelves[1]);
		lmsg.setString("Expansion2Type", shelves[2]);
		lmsg.setString("Expansion3Type", shelves[3]);
		lmsg.setString("Expansion4Type", shelves[4]);

		// Each shelf's worst alarm is folded slot by slot through checkAlarm starting from CL; the
		// main shelf covers slots 01 to 12 and each expansion shelf slots 01 to 16.
		String halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S1A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S1A12"));
		lmsg.setString("MainShelfAlarm", cu.translateAlarm(halarm));
		// The accumulator is reset to CL before each new shelf.
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S2A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S2A16"));
		lmsg.setString("Expansion1Alarm", cu.translateAlarm(halarm));
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S3A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S3A16"));
		lmsg.setString("Expansion2Alarm", cu.translateAlarm(halarm));
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S4A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S4A16"));
		lmsg.setString("Expansion3Alarm", cu.translateAlarm(halarm));
		halarm = "CL";
		halarm = checkAlarm(halarm, ne.getAlarm("S5A01"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A02"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A03"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A04"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A05"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A06"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A07"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A08"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A09"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A10"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A11"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A12"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A13"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A14"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A15"));
		halarm = checkAlarm(halarm, ne.getAlarm("S5A16"));
		lmsg.setString("Expansion4Alarm", cu.translateAlarm(halarm));
		// Product name
		lmsg.setString("Product", "SSU-2000");
		// CoBITS Source, ...found all cards having CoBITS input
		IStringMessage tempMsg1 = ne.returnParmData("S1A02");
		// Each record in the list whose RefBypassClock passes the test overwrites ClockCSource, so
		// the last such record wins; the list runs through modules S1A02 to S1A06 and then ports
		// -01 of S1A07 to S1A12.
		if (tempMsg1.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg1
					.getString("RefBypassClock"));
		IStringMessage tempMsg2 = ne.returnParmData("S1A03");
		if (tempMsg2.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg2
					.getString("RefBypassClock"));
		IStringMessage tempMsg3 = ne.returnParmData("S1A04");
		if (tempMsg3.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg3
					.getString("RefBypassClock"));
		IStringMessage tempMsg4 = ne.returnParmData("S1A05");
		if (tempMsg4.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg4
					.getString("RefBypassClock"));
		IStringMessage tempMsg5 = ne.returnParmData("S1A06");
		if (tempMsg5.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg5
					.getString("RefBypassClock"));
		IStringMessage tempMsg6 = ne.returnParmData("S1A07-01");
		if (tempMsg6.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg6
					.getString("RefBypassClock"));
		IStringMessage tempMsg7 = ne.returnParmData("S1A08-01");
		if (tempMsg7.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg7
					.getString("RefBypassClock"));
		IStringMessage tempMsg8 = ne.returnParmData("S1A09-01");
		if (tempMsg8.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg8
					.getString("RefBypassClock"));
		IStringMessage tempMsg9 = ne.returnParmData("S1A10-01");
		if (tempMsg9.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg9
					.getString("RefBypassClock"));
		IStringMessage tempMsg10 = ne.returnParmData("S1A11-01");
		if (tempMsg10.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg10
					.getString("RefBypassClock"));
		IStringMessage tempMsg11 = ne.returnParmData("S1A12-01");
		if (tempMsg11.getString("RefBypassClock") != "")
			lmsg.setString("ClockCSource", tempMsg11
					.getString("RefBypassClock"));
		// Reference Clock Source
		IStringMessage tempMsg = ne.returnParmData("S1A02");
		// The S1A02 record supplies the reference clock, system name, output mode and TL1 format.
		lmsg.setString("Clock", tempMsg.getString("RefClkSource"));
		lmsg.setString("Name", tempMsg.getString("SystemName"));
		lmsg.setString("OMode", tempMsg.getString("OMode"));
		lmsg.setString("TL1Format", tempMsg.getString("TL1Format"));
		// Reference Port
		String port = tempMsg.getString("Port");

		// A port whose first character is S and third is A, such as S1A07-01, is looked up for its
		// name; other ports, including an empty one, get an empty name. A port shorter than three
		// characters that starts with S would throw.
		if (!port.equals("") && port.charAt(0) == 'S' && port.charAt(2) == 'A') {
			tempMsg = ne.returnParmData(port);
			lmsg.setString("ReferenceInputName", tempMsg.getString("Name"));
		} else
			lmsg.setString("ReferenceInputName", "");
		lmsg.setString("ReferenceInputAid", port);
		// Alarms
		lmsg.setString("Status", cu.translateAlarm(ne.getAlarm("ALL")));
		return lmsg;
	}

	/**
	 * Builds the system inventory from the initial configuration info, listing only entries with a
	 * non-empty status.
	 */
	public IStringMessage systemInventory() {
		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemInventoryMessage");
		IStringMessage cfig = ne.getInitialConfigInfo();
		int counter = 0;
		String[] cstat = cfig.getStringArray("Status");
		// Counting starts at index 1, so entry 0 of the configuration arrays is never listed.
		// Example: Status [x, OK, null, OK] counts 2.
		for (int i = 1; i < cstat.length; i++) {
			if (cstat[i] != null && !cstat[i].equals("")) {
				counter++;
			}
		}
		// The output arrays have exactly as many slots as listed entries, so the screen receives
		// no trailing nulls.
		String[] iaid = new String[counter];
		String[] idesc = new String[counter];
		String[] iserial = new String[counter];
		String[] ihpart = new String[counter];
		String[] ihrev = new String[counter];
		String[] ispart = new String[counter];
		String[] isrev = new String[counter];
		String[] caid = cfig.getStringArray("AID");
		String[] cdesc = cfig.getStringArray("Description");
		String[] cserial = cfig.getStringArray("Serial");
		String[] chpart = cfig.getStringArray("HardwarePart");
		String[] chrev = cfig.getStringArray("Revision");
		String[] cspart = cfig.getStringArray("SoftwarePart");
		String[] csrev = cfig.getStringArray("SoftwareRevision");
		counter = -1;
		// The bound is the AID array's length while status is read at the same index, so all
		// configuration arrays must be parallel and at least as long.
		for (int i = 1; i < caid.length; i++) {
			if (cstat[i] != null && !cstat[i].equals("")) {
				counter++;
				iaid[counter] = caid[i];
				idesc[counter] = cdesc[i];
				iserial[counter] = cserial[i];
				ihpart[counter] = chpart[i];
				ihrev[counter] = chrev[i];
				ispart[counter] = cspart[i];
				isrev[counter] = csrev[i];
			}
		}
		lmsg.setStringArray("AID", iaid);
		lmsg.setStringArray("Description", idesc);
		lmsg.setStringArray("SoftwareRevision", isrev);
		lmsg.setStringArray("SoftwarePart", ispart);
		lmsg.setStringArray("Serial", iserial);
		lmsg.setStringArray("HardwareRevision", ihrev);
		lmsg.setStringArray("HardwarePart", ihpart);
		return lmsg;
	}

    /**
     * Returns whichever of the two codes ranks higher in the order CL, MN, MJ, CR, comparing
     * without case. Example: (MN, MJ) gives MJ, (MJ, MN) keeps MJ, and CR is never replaced. A
     * current value outside CL, MN and MJ is also never replaced, and a null current value throws
     * on the first test.
     */
    private String checkAlarm(String chalarm, String nalarm) {

        String halarm = chalarm;

        if (chalarm.equalsIgnoreCase("CL") && nalarm.equalsIgnoreCase("MJ"))
            halarm = nalarm;

        if (chalarm.equalsIgnoreCase("CL") && nalarm.equalsIgnoreCase("MN"))
            halarm = nalarm;

        if (chalarm.equalsIgnoreCase("CL") && nalarm.equalsIgnoreCase("CR"))
            halarm = nalarm;

        if (chalarm.equalsIgnoreCase("MN") && nalarm.equalsIgnoreCase("MJ"))
            halarm = nalarm;

        if (chalarm.equalsIgnoreCase("MN") && nalarm.equalsIgnoreCase("CR"))
            halarm = nalarm;

        if (chalarm.equalsIgnoreCase("MJ") && nalarm.equalsIgnoreCase("CR"))
            halarm = nalarm;

        return halarm;

    }

    /**
     * Builds the LRU module status: module fields from parameters, module state and clock data
     * from status, and a per-port table of up to four rows with alarm severity, enable and state,
     * and line counters.
     */
    public IStringMessage LRUModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("LRUModuleStatusMessage");

        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("Status", lmsg.getString("Status"));

        // need hardware PART for port counts

        lmsg.getString("Description");
        String part = lmsg.getString("HardwarePart");

        lmsg = ne.returnStatusData(aid, wait);

        String mstat = lmsg.getString("SLRUMstat");

        // ENA gives ENABLED and DIS gives DISABLED, ignoring case; other values leave ModuleStatus
        // unset, and a null value would throw.
        if (mstat.equalsIgnoreCase("ENA"))
            lscrmsg.setString("ModuleStatus", "ENABLED");
        else if (mstat.equalsIgnoreCase("DIS"))
            lscrmsg.setString("ModuleStatus", "DISABLED");

        // SLRUClksrc and SLRUCtaid are shown as ClockSource and CTaid.
        lscrmsg.setString("ClockSource", lmsg.getString("SLRUClksrc"));
        lscrmsg.setString("CTaid", lmsg.getString("SLRUCtaid"));

        int numports = 0;

        // The port count comes from HW_PART_TABLE: an empty part gives four, a part with 001 after
        // its first character gives four, anything else gives two. A missing entry would throw.
        part = HW_PART_TABLE.get(aid);
        // a blank hardware part counts as a four-port module
        if (part.length() == 0)
            numports = 4;
        else if (part.length() > 0 && part.indexOf("001") > 0)
        {
            numports = 4;
        }
        else
        {
            numports = 2;
        }

        // Row arrays are four long; with two ports, rows 2 and 3 stay null.
        String[] portalarm = new String[4];
        String[] name = new String[4];
        String[] portaid = new String[4];

        String[] active = new String[4];
        String[] state = new String[4];
        String[] enable = new String[4];
        String[] frame = new String[4];
        String[] los = new String[4];
        String[] ais = new String[4];
        String[] lof = new String[4];
        String[] bpv = new String[4];
        String[] slip = new String[4];
        String[] slipcount = new String[4];
        String[] losside2 = new String[4];
        String[] ttime = new String[4];
        String[] srate = new String[4];
        String[] hrate = new String[4];
        String[] es = new String[4];
        String[] ses = new String[4];
        String[] sesr = new String[4];

        String[] ntfcncde = null;

        String paid = null;

        // k maps to the suffixes -01, -02, -03 and -04 in order.
        for (int k = 0; k < numports; k++) {

            if (k == 0) {
                paid = aid + "-01";
            }

            if (k == 1) {
                paid = aid + "-02";

            }

            if (k == 2) {
                paid = aid + "-03";

            }

            if (k == 3) {
                paid = aid + "-04";
            }

            // alarm

            lmsg = ne.returnAlarmData(paid);

            portaid[k] = paid;

            // Each port's alarm record supplies the codes for its severity.
            ntfcncde = lmsg.getStringArray("NotificationCode");

            boolean crit = false;
            boolean maj = false;
            boolean min = false;

            // Each code is null-checked; CR, MJ and MN raise their flags ignoring case.
            if (ntfcncde != null) {
                for (int i = 0; i < ntfcncde.length; i++) {
                    if (ntfcncde[i] != null && ntfcncde[i].equalsIgnoreCase("CR")) {
                        crit = true;
                    }

                    if (ntfcncde[i] != null && ntfcncde[i].equalsIgnoreCase("MJ")) {
                        maj = true;
                    }

                    if (ntfcncde[i] != null && ntfcncde[i].equalsIgnoreCase("MN")) {
                        min = true;
                    }

                }
            }

            // CRITICAL beats MAJOR, which beats MINOR; otherwise OK.
            if (crit) {
                portalarm[k] = "CRITICAL";
            } else if (maj) {
                portalarm[k] = "MAJOR";
            } else if (min) {
                portalarm[k] = "MINOR";
            } else
                portalarm[k] = "OK";

            // parms

            lmsg = ne.returnParmData(paid);

            // The enable value is read from the port's parameter record and passed through the
            // port-state translator.
            enable[k] = cu.translatePState(lmsg.getString("LRUEnable"));

            // status

            lmsg = ne.returnStatusData(paid, wait);

            // The row name is LRUCID from the status record, not a Name parameter.
            name[k] = lmsg.getString("LRUCID");
            state[k] = cu.translatePState(lmsg.getString("SLRUPstat"));
            frame[k] = lmsg.getString("SLRUFrame");
            los[k] = lmsg.getString("SLRULos");
            ais[k] = lmsg.getString("SLRUAis");
            lof[k] = lmsg.getString("SLRULof");
            bpv[k] = lmsg.getString("SLRUBpv");
            slip[k] = lmsg.getString("SLRUSlip");
            slipcount[k] = lmsg.getString("SLRUSlipCount");
            losside2[k] = lmsg.getString("SLRULosSide2");
            // DLRUTtime fills the SMTtime column; the E1 LRU screen has no such column.
            ttime[k] = lmsg.getString("DLRUTtime");

            srate[k] = lmsg.getString("DLRU60srate");
            hrate[k] = lmsg.getString("DLRU24hrate");
            es[k] = lmsg.getString("DLRUEs");
            ses[k] = lmsg.getString("DLRUSes");
            sesr[k] = lmsg.getString("DLRUSesr");
        }

        // set all arrays

        lscrmsg.setStringArray("PortAlarm", portalarm);
        lscrmsg.setStringArray("Name", name);
        lscrmsg.setStringArray("PortAid", portaid);
        lscrmsg.setStringArray("State", state);
        lscrmsg.setStringArray("Enable", enable);
        lscrmsg.setStringArray("SMFrame", frame);
        lscrmsg.setStringArray("SMLos", los);
        lscrmsg.setStringArray("SMAis", ais);
        lscrmsg.setStringArray("SMLof", lof);
        lscrmsg.setStringArray("SMBpv", bpv);
        lscrmsg.setStringArray("SMSlip", slip);
        lscrmsg.setStringArray("SMSlipCount", slipcount);
        lscrmsg.setStringArray("SMLosSide2", losside2);
        lscrmsg.setStringArray("SMTtime", ttime);
        lscrmsg.setStringArray("SM60srate", srate);
        lscrmsg.setStringArray("SM24hrate", hrate);
        lscrmsg.setStringArray("SMEs", es);
        lscrmsg.setStringArray("SMSes", ses);
        lscrmsg.setStringArray("SMSesr", sesr);

        // HighestAlarm is the module summary, translated.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;

    }

    /**
     * Builds the LRU module configuration: AID and module state from status, and the alarm
     * elevation.
     */
    public IStringMessage LRUModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("LRUModuleConfigMessage");

        // status

        IStringMessage lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString("AID", lmsg.getString("AID"));

        String mstat = lmsg.getString("SLRUMstat");

        // ENA gives ENABLED and DIS gives DISABLED; other values leave the field unset.
        if (mstat.equalsIgnoreCase("ENA"))
            lscrmsg.setString("ModuleStatus", "ENABLED");
        else if (mstat.equalsIgnoreCase("DIS"))
            lscrmsg.setString("ModuleStatus", "DISABLED");

        // alarm

        lmsg = ne.returnAlarmData(aid);

        String elevtime = lmsg.getString("ElevationTime");
        // "0" becomes Disabled.
        if (elevtime.equals("0"))
            elevtime = "Disabled";

        lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;

    }

    /**
     * Builds the LRU module inventory from the parameter record and the PLD arrays.
     */
    public IStringMessage LRUModuleInventory() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("LRUModuleInventoryMessage");

        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("Serial", lmsg.getString("Serial"));
        lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
        lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
        lscrmsg.setString("Adapter", lmsg.getString("Adapter"));

        lscrmsg.setStringArray("PLDRevisionCount",
                pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison",
                pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));

        return lscrmsg;

    }

    /**
     * Builds one LRU port's alarm status, deriving HighestAlarm from the port's own active codes.
     */
    public IStringMessage LRUPortAlarmStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("LRUPortAlarmStatusMessage");

        // parms

        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", aid);
        lscrmsg.setString("Name", lmsg.getString("Name"));
        // Enable and State both come from the port's parameter record and pass through the
        // port-state translator.
        lscrmsg.setString("Enable", cu.translatePState(lmsg.getString("LRUEnable")));
        lscrmsg.setString("State", cu.translatePState(lmsg.getString("SLRUPstat")));

        // alarm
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

        // Packing starts at -1 so active alarms fill the 32 slots from slot 0.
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

                    // Only non-null codes are compared; matching ignores case.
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

        // put it together

        if (crit)
            highestalarm = "CR";
        else if (maj)
            highestalarm = "MJ";
        else if (min)
            highestalarm = "MN";
        else
            highestalarm = "CL";

        // The packed arrays keep each alarm's original index in the Alarm column.
        lscrmsg.setStringArray("Alarm", alarm);
        lscrmsg.setStringArray("Description", description);
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage", message);

        lscrmsg.setString("HighestAlarm", cu.translateAlarm(highestalarm));

        return lscrmsg;

    }

    /**
     * LRU port alarm configuration with ModuleType set to LRU.
     */
    public IStringMessage LRUPortAlarmConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("LRUPortAlarmConfigMessage");

        // alarm

        IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");

        // StartDelay and ClearDelay must be at least as long as Level when Level is present.
        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
                if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED"))
                    sdelay[i] = "IMMEDIATE";
                if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED"))
                    cdelay[i] = "IMMEDIATE";
            }
        }

        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("StartDelay", sdelay);
        lscrmsg.setStringArray("ClearDelay", cdelay);
        lscrmsg.setString("ModuleType", "LRU");

        return lscrmsg;

    }

    /**
     * Builds one LRU port's configuration from its parameter record: circuit ID as the port name,
     * enabled flag, line build-out, slip, fault and BPV settings.
     */
    public IStringMessage LRUPortConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("LRUPortConfigMessage");

        // parms

        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", aid);
        lscrmsg.setString("PortName", lmsg.getString("LRUCID"));

        // ON gives YES and OFF gives NO, ignoring case; any other value is shown as read, and a
        // null value would throw.
        String enable = lmsg.getString("LRUEnable");
        if (enable.equalsIgnoreCase("ON"))
            enable = "YES";
        else if (enable.equalsIgnoreCase("OFF"))
            enable = "NO";
        lscrmsg.setString("ENABLED", enable);

        // LRULBO, LRUSlip, LRUFLT and LRUBPV fill SMPLbo, SMPSlip, SMPFlt and SMPBpv unchanged.
        lscrmsg.setString("SMPLbo", lmsg.getString("LRULBO"));
        lscrmsg.setString("ModuleType", "LRU");
        lscrmsg.setString("SMPSlip", lmsg.getString("LRUSlip"));
        lscrmsg.setString("SMPFlt", lmsg.getString("LRUFLT"));
        lscrmsg.setString("SMPBpv", lmsg.getString("LRUBPV"));

        return lscrmsg;

    }

    /**
     * Builds the E1 LRU module status with the same structure as the LRU screen, minus the SMTtime
     * column.
     */
    public IStringMessage E1LRUModuleStatus() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUModuleStatusMessage");

        IStringMessage lmsg = ne.returnParmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
        lscrmsg.setString("ModuleName", lmsg.getString("Description"));
        lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
        lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
        lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
        lscrmsg.setString("Status", lmsg.getString("Status"));

        // need hardware PART for port counts

        lmsg.getString("Description");
        String part = lmsg.getString("HardwarePart");

        lmsg = ne.returnStatusData(aid, wait);

        String mstat = lmsg.getString("SLRUMstat");

        // ENA gives ENABLED and DIS gives DISABLED; other values leave ModuleStatus unset.
        if (mstat.equalsIgnoreCase("ENA"))
            lscrmsg.setString("ModuleStatus", "ENABLED");
        else if (mstat.equalsIgnoreCase("DIS"))
            lscrmsg.setString("ModuleStatus", "DISABLED");

        lscrmsg.setString("ClockSource", lmsg.getString("SLRUClksrc"));
        lscrmsg.setString("CTaid", lmsg.getString("SLRUCtaid"));

        int numports = 0;

        // An empty part gives four ports, a part with 001 after its first character gives four,
        // anything else gives two.
        part = HW_PART_TABLE.get(aid);
        // a blank hardware part counts as a four-port module
        if (part.length() == 0)
            numports = 4;
        else if (part.length() > 0 && part.indexOf("001") > 0)
        {
            numports = 4;
        }
        else
        {
            numports = 2;
        }

        String[] portalarm = new String[4];
        String[] name = new String[4];
        String[] portaid = new String[4];

        String[] active = new String[4];
        String[] state = new String[4];
        String[] enable = new String[4];
        String[] frame = new String[4];
        String[] los = new String[4];
        String[] ais = new String[4];
        String[] lof = new String[4];
        String[] bpv = new String[4];
        String[] slip = new String[4];
        String[] slipcount = new String[4];
        String[] losside2 = new String[4];
        String[] ttime = new String[4];
        String[] srate = new String[4];
        String[] hrate = new String[4];
        String[] es = new String[4];
        String[] ses = new String[4];
        String[] sesr = new String[4];

        String[] ntfcncde = null;

        String paid = null;

        // k maps to the suffixes -01 to -04 in order; row arrays are four long.
        for (int k = 0; k < numports; k++) {

            if (k == 0) {
                paid = aid + "-01";
            }

            if (k == 1) {
                paid = aid + "-02";

            }

            if (k == 2) {
                paid = aid + "-03";

            }

            if (k == 3) {
                paid = aid + "-04";
            }

            // alarm

            lmsg = ne.returnAlarmData(paid);

            portaid[k] = paid;

            ntfcncde = lmsg.getStringArray("NotificationCode");

            boolean crit = false;
            boolean maj = false;
            boolean min = false;

            // Each code is null-checked before the case-insensitive match.
            if (ntfcncde != null) {
                for (int i = 0; i < ntfcncde.length; i++) {
                    if (ntfcncde[i] != null && ntfcncde[i].equalsIgnoreCase("CR")) {
                        crit = true;
                    }

                    if (ntfcncde[i] != null && ntfcncde[i].equalsIgnoreCase("MJ")) {
                        maj = true;
                    }

                    if (ntfcncde[i] != null && ntfcncde[i].equalsIgnoreCase("MN")) {
                        min = true;
                    }

                }
            }

            // CRITICAL beats MAJOR, which beats MINOR; otherwise OK.
            if (crit) {
                portalarm[k] = "CRITICAL";
            } else if (maj) {
                portalarm[k] = "MAJOR";
            } else if (min) {
                portalarm[k] = "MINOR";
            } else
                portalarm[k] = "OK";

            // parms

            lmsg = ne.returnParmData(paid);

            // The port's enable value is translated with the port-state helper.
            enable[k] = cu.translatePState(lmsg.getString("LRUEnable"));

            // status

            lmsg = ne.returnStatusData(paid, wait);

            // The row name is LRUCID from the status record.
            name[k] = lmsg.getString("LRUCID");
            state[k] = cu.translatePState(lmsg.getString("SLRUPstat"));
            frame[k] = lmsg.getString("SLRUFrame");
            los[k] = lmsg.getString("SLRULos");
            ais[k] = lmsg.getString("SLRUAis");
            lof[k] = lmsg.getString("SLRULof");
            bpv[k] = lmsg.getString("SLRUBpv");
            slip[k] = lmsg.getString("SLRUSlip");
            slipcount[k] = lmsg.getString("SLRUSlipCount");
            losside2[k] = lmsg.getString("SLRULosSide2");
            srate[k] = lmsg.getString("DLRU60srate");
            hrate[k] = lmsg.getString("DLRU24hrate");
            es[k] = lmsg.getString("DLRUEs");
            ses[k] = lmsg.getString("DLRUSes");
            sesr[k] = lmsg.getString("DLRUSesr");
        }

        // set all arrays

        lscrmsg.setStringArray("PortAlarm", portalarm);
        lscrmsg.setStringArray("Name", name);
        lscrmsg.setStringArray("PortAid", portaid);
        lscrmsg.setStringArray("State", state);
        lscrmsg.setStringArray("Enable", enable);
        lscrmsg.setStringArray("SMFrame", frame);
        lscrmsg.setStringArray("SMLos", los);
        lscrmsg.setStringArray("SMAis", ais);
        lscrmsg.setStringArray("SMLof", lof);
        lscrmsg.setStringArray("SMBpv", bpv);
        lscrmsg.setStringArray("SMSlip", slip);
        lscrmsg.setStringArray("SMSlipCount", slipcount);
        lscrmsg.setStringArray("SMLosSide2", losside2);
        lscrmsg.setStringArray("SM60srate", srate);
        lscrmsg.setStringArray("SM24hrate", hrate);
        lscrmsg.setStringArray("SMEs", es);
        lscrmsg.setStringArray("SMSes", ses);
        lscrmsg.setStringArray("SMSesr", sesr);

        // HighestAlarm is the module summary, translated.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;

    }

    /**
     * Builds the E1 LRU module configuration: AID and module state from status, and the alarm
     * elevation.
     */
    public IStringMessage E1LRUModuleConfig() {

        IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUModuleConfigMessage");

        // status

        IStringMessage lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString("AID", lmsg.getString("AID"));

        String mstat = lmsg.getString("SLRUMstat");

        if (mstat.equalsIgnoreCase("ENA"))
            lscrmsg.setString("ModuleStatus", "ENABLED");
        else if (mstat.equalsIgnoreCase("DIS"))
            lscrmsg.setString("ModuleStatus", "DISABLED");

        // alarm

        lmsg = ne.returnAlarmData(aid);

        String elevtime = lmsg.getString("ElevationTime");
        // "0" becomes Disabled.
        if (elevtime.equals("0"))
            elevtime = "Disabled";

        lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;

    }
	
	/**
	 * Builds the E1 LRU module inventory from the parameter record and the PLD arrays.
	 */
	public IStringMessage E1LRUModuleInventory() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUModuleInventoryMessage");  
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		
		lscrmsg.setStringArray("PLDRevisionCount", 
				pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison", 
				pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
	
		return lscrmsg;
	} // E1LRUModuleInventory

	
	/**
	 * Builds one E1 LRU port's alarm status, with Enable and State from its parameter record and
	 * HighestAlarm from its own active codes.
	 */
	public IStringMessage E1LRUPortAlarmStatus() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUPortAlarmStatusMessage");  //return data 
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("Name",lmsg.getString("Name"));
		lscrmsg.setString("Enable",cu.translatePState(lmsg.getString("LRUEnable")));
		lscrmsg.setString("State",cu.translatePState(lmsg.getString("SLRUPstat")));	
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
		int j = -1;
		
		// Active alarms fill the 32 parallel slots from slot 0 and raise the CR, MJ and MN flags.
		if (ntfcncde != null){
	 		for(int i=0; i < ntfcncde.length; i++ ) {
	 			if (ntfcncde[i] != null){
	 				j++;
		 			alarm[j] = String.valueOf(i);
		 			description[j] = alarmname[i];
		 			level[j] = cu.translateAlarm(ntfcncde[i]);
		 			serviceaffecting[j] = cu.translateAlarm(srveff[i]);
		 			message[j] = condstr[i];					
		 		    if (ntfcncde[i].equalsIgnoreCase("CR"))
		 		    	crit=true;
		 		    if (ntfcncde[i].equalsIgnoreCase("MJ"))
		 		    	maj=true;
		 		    if (ntfcncde[i].equalsIgnoreCase("MN"))
		 		    	min=true;	
	 			}
	 		}
		} // if
 		
 		// CR beats MJ, which beats MN; no active code gives CL.
 		if (crit) {
 			highestalarm = "CR";
 		} else if (maj) {
 			highestalarm = "MJ";
 		} else if (min) {
 			highestalarm = "MN";
 		} else {
 			highestalarm = "CL";
 		}
 		
		lscrmsg.setStringArray("Alarm",alarm);
		lscrmsg.setStringArray("Description",description);
		lscrmsg.setStringArray("Level",level);
		lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);		
		lscrmsg.setStringArray("AlarmMessage",message);	
 		lscrmsg.setString("HighestAlarm",cu.translateAlarm(highestalarm));			
		
		return lscrmsg;
	} // E1LRUPortAlarmStatus
	
	/**
	 * E1 LRU port alarm configuration with ModuleType set to E1LRU.
	 */
	public IStringMessage E1LRUPortAlarmConfig() {

		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUPortAlarmConfigMessage");  //return data 
		IStringMessage lmsg = ne.returnAlarmData(aid);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));
 		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		String[] cdelay = lmsg.getStringArray("ClearDelay");
		// The delay arrays must be at least as long as Level when Level is present.
		if (level != null){
	 		for(int i=0; i < level.length; i++ ) {
	 			level[i] = cu.translateAlarm(level[i]);
		    	if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")){
		    		sdelay[i] = "IMMEDIATE";
		    	}
		    	if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED")){
		    		cdelay[i] = "IMMEDIATE";
		    	}
	 		}	
		} // if
	    lscrmsg.setStringArray("Level",level);
	    lscrmsg.setStringArray("StartDelay",sdelay);
	    lscrmsg.setStringArray("ClearDelay",cdelay);
	    lscrmsg.setString("ModuleType","E1LRU");

		return lscrmsg;
		
	} // E1LRUPortAlarmConfig	
	
	/**
	 * Builds one E1 LRU port's configuration; it matches the LRU port screen except that no line
	 * build-out is shown.
	 */
	public IStringMessage E1LRUPortConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("E1LRUPortConfigMessage");  //return data 
		IStringMessage lmsg = ne.returnParmData(aid);		
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("PortName",lmsg.getString("LRUCID"));
		// ON gives YES and OFF gives NO; other values are shown as read.
		String enable = lmsg.getString("LRUEnable");
		if ( enable.equalsIgnoreCase("ON") ) {
			enable = "YES";
		} else if ( enable.equalsIgnoreCase("OFF") ) {
			enable = "NO";
		}
		lscrmsg.setString("ENABLED",enable);
	    lscrmsg.setString("ModuleType","E1LRU");
        lscrmsg.setString("SMPSlip", lmsg.getString("LRUSlip"));
        lscrmsg.setString("SMPFlt", lmsg.getString("LRUFLT"));
        lscrmsg.setString("SMPBpv", lmsg.getString("LRUBPV"));
		return lscrmsg;
	} // E1LRUPortConfig

	
	/**
	 * Builds the NTP output module inventory from the parameter record and the PLD arrays.
	 */
	public IStringMessage ntpOutputModuleInventory() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleInventoryMessage");  
		IStringMessage lmsg = ne.returnParmData(aid);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial", lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate", lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate", lmsg.getString("ServiceDate"));
		lscrmsg.setString("Adapter", lmsg.getString("Adapter"));
		
		lscrmsg.setStringArray("PLDRevisionCount", 
				pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison", 
				pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	} // ntpOutputModuleInventory()

	/**
	 * Builds the NTP output module status: state, firmware, TOD and redundancy fields from status,
	 * revisions from parameters, then the packed alarm list and summary.
	 */
	public IStringMessage ntpOutputModuleStatus() {
		
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleStatusMessage");  //return data 
		IStringMessage lmsg = ne.returnStatusData(aid,wait);	
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("PQL", lmsg.getString("StatusOutputPQL"));
		lscrmsg.setString("Redundancy", lmsg.getString("Redundancy"));
		// ENA gives ENABLED and DIS gives DISABLED for ModuleStatus; the raw value is also copied
		// to NtpModState below.
		if ( lmsg.getString("NtpModState").equalsIgnoreCase("ENA") ) {
			lscrmsg.setString("ModuleStatus", "ENABLED");
		} else if ( lmsg.getString("NtpModState").equalsIgnoreCase("DIS") ) {
			lscrmsg.setString("ModuleStatus", "DISABLED");
		}
		lscrmsg.setString("NtpFwImage", lmsg.getString("NtpFwImage"));
		lscrmsg.setString("NtpModState", lmsg.getString("NtpModState"));
		lscrmsg.setString("NtpPreferredTOD", lmsg.getString("NtpPreferredTOD"));
		// Status is taken from the status record here, not from the parameter record as on most
		// other status screens.
		lscrmsg.setString("Status", lmsg.getString("Status"));
		lscrmsg.setString("NtpRedundantState", lmsg.getString("NtpRedundantState"));
		lscrmsg.setString("NtpRedundantTo", lmsg.getString("NtpRedundantTo"));
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("SoftwareRevision", lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart", lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision", lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart", lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName", lmsg.getString("Description"));
		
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
		
 		
		// Packing starts at -1 so active alarms fill the 32 slots from slot 0.
		int j = -1;
		
		if (ntfcncde != null){
	 		for(int i=0; i < ntfcncde.length; i++ ) {
	 			if (ntfcncde[i] != null){
	 				j++;
		 			alarm[j] = String.valueOf(i);
		 			description[j] = alarmname[i];
		 			level[j] = cu.translateAlarm(ntfcncde[i]);
		 			serviceaffecting[j] = cu.translateAlarm(srveff[i]);
		 			message[j] = condstr[i];					
	 			}
	 		}
		} // if
 		
 		
		lscrmsg.setStringArray("Alarm",alarm);
		lscrmsg.setStringArray("Description",description);
		lscrmsg.setStringArray("Level",level);
		lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);		
		lscrmsg.setStringArray("AlarmMessage",message);	
		// HighestAlarm is the module summary, translated.
		lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));		
	
		return lscrmsg;
	} // ntpOutputModuleStatus()

	
	/**
	 * Returns the element's LED record for this AID with the AID field set, instead of a pooled
	 * screen message; a null record is returned as null without change.
	 */
	public IStringMessage ledInfo() {
		IStringMessage lmsg = ne.returnLEDInfo(aid);
		if (lmsg != null) {
			lmsg.setString("AID", aid);
		}
        return lmsg;
    } // ledInfo()


	/**
	 * Builds the NTP output alarm configuration: power LED state from the LED record, then names,
	 * translated levels and delays, with ModuleType PackeTime.
	 */
	public IStringMessage ntpOutputAlarmConfig() {
       IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleAlarmConfigMessage");         
       // The LED record must be non-null here, unlike in ledInfo, which checks before use.
       IStringMessage led_msg = ne.returnLEDInfo(aid);
       lscrmsg.setString("NtpPowerLed", led_msg.getString("NtpPowerLed"));
       IStringMessage lmsg = ne.returnAlarmData(aid);
       lscrmsg.setString("AID",lmsg.getString("AID"));
       lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));
       String[] level = lmsg.getStringArray("Level");
       String[] sdelay = lmsg.getStringArray("StartDelay");
       String[] cdelay = lmsg.getStringArray("ClearDelay");
       // The delay arrays must be at least as long as Level when Level is present; IMMED becomes
       // IMMEDIATE.
       if (level != null){
    	   for(int i=0; i < level.length; i++ ) {
    		   level[i] = cu.translateAlarm(level[i]);
    		   if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")){
    			   sdelay[i] = "IMMEDIATE";
    		   }
    		   if (cdelay[i] != null && cdelay[i].equalsIgnoreCase("IMMED")){
    			   cdelay[i] = "IMMEDIATE";
    		   }
    	   }
    	} // if
       lscrmsg.setStringArray("Level",level);
       lscrmsg.setStringArray("StartDelay",sdelay);
       lscrmsg.setStringArray("ClearDelay",cdelay);
       lscrmsg.setString("ModuleType","PackeTime");
       return lscrmsg;
    } 	// ntpOutputAlarmConfig()
	
	/**
	 * Builds the NTP output port table from the status record: IP, mask, gateway and MAC for ports
	 * A, B and M, with the instance AID.
	 */
	public IStringMessage ntpOutputPortConfig(){
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputPortConfigMessage");  //return data 
		IStringMessage lmsg = ne.returnStatusData(aid,wait);
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("NtpPortAIp",lmsg.getString("NtpPortAIp"));
		lscrmsg.setString("NtpPortAMask", lmsg.getString("NtpPortAMask"));
		lscrmsg.setString("NtpPortAGateway", lmsg.getString("NtpPortAGateway"));
		lscrmsg.setString("NtpPortAMac", lmsg.getString("NtpPortAMac"));
		lscrmsg.setString("NtpPortBIp", lmsg.getString("NtpPortBIp"));
		lscrmsg.setString("NtpPortBMask", lmsg.getString("NtpPortBMask"));
		lscrmsg.setString("NtpPortBGateway", lmsg.getString("NtpPortBGateway"));
		lscrmsg.setString("NtpPortBMac", lmsg.getString("NtpPortBMac"));
		lscrmsg.setString("NtpPortMIp", lmsg.getString("NtpPortMIp"));
		lscrmsg.setString("NtpPortMMask", lmsg.getString("NtpPortMMask"));
		lscrmsg.setString("NtpPortMGateway", lmsg.getString("NtpPortMGateway"));
		lscrmsg.setString("NtpPortMMac", lmsg.getString("NtpPortMMac"));
		
		return lscrmsg;
	} // ntpOutputPortConfig()

	
	/**
	 * Builds the NTP output module configuration from the status record, copying fixed key
	 * families by index, then adds the alarm elevation.
	 */
	public IStringMessage ntpOutputModuleConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputModuleConfigMessage");
		IStringMessage lmsg = ne.returnStatusData(aid,wait);
		lscrmsg.setString("AID", aid);
		lscrmsg.setString("NtpFwImage", lmsg.getString("NtpFwImage"));
		lscrmsg.setString("NtpModState", lmsg.getString("NtpModState"));
		lscrmsg.setString("NtpPreferredTOD", lmsg.getString("NtpPreferredTOD"));
		lscrmsg.setString("NtpWeight", lmsg.getString("NtpWeight"));
		lscrmsg.setString("NtpTODPriority", lmsg.getString("NtpTODPriority"));
	    // First block of NTP peer info data
    	for (int i=1; i<=8; i++){
    		lscrmsg.setString("NtpPeerIndex" + i, lmsg.getString("NtpPeerIndex" + i));
    		lscrmsg.setString("NtpPeerIp" + i, lmsg.getString("NtpPeerIp" + i));
    		lscrmsg.setString("NtpPeerMax" + i, lmsg.getString("NtpPeerMax" + i));
    		lscrmsg.setString("NtpPeerMin" + i, lmsg.getString("NtpPeerMin" + i));
    		lscrmsg.setString("NtpPeerKey" + i, lmsg.getString("NtpPeerKey" + i));
    	}
		lscrmsg.setString("NtpPeerPreferIndex", lmsg.getString("NtpPeerPreferIndex"));	
		lscrmsg.setString("NtpPeerTotalRows", lmsg.getString("NtpPeerTotalRows"));	
		lscrmsg.setString("NtpVlanBondState", lmsg.getString("NtpVlanBondState"));
		lscrmsg.setString("NtpVlanState", lmsg.getString("NtpVlanState"));
		lscrmsg.setString("NtpVlanId_PortA", lmsg.getString("NtpVlanId_PortA"));
		lscrmsg.setString("NtpVlanPrty_PortA", lmsg.getString("NtpVlanPrty_PortA"));
		lscrmsg.setString("NtpVlanId_PortB", lmsg.getString("NtpVlanId_PortB"));
		lscrmsg.setString("NtpVlanPrty_PortB", lmsg.getString("NtpVlanPrty_PortB"));
		lscrmsg.setString("NtpVlanId", lmsg.getString("NtpVlanId"));
		lscrmsg.setString("NtpVlanPrty", lmsg.getString("NtpVlanPrty"));
		lscrmsg.setString("NtpCompensation", lmsg.getString("NtpCompensation"));
		lscrmsg.setString("NtpTodTimeOut", lmsg.getString("NtpTodTimeOut"));
		lscrmsg.setString("NtpByPass", lmsg.getString("NtpByPass"));
		lscrmsg.setString("NtpSerice", lmsg.getString("NtpSerice"));
		lscrmsg.setString("NtpServiceState", lmsg.getString("NtpServiceState"));
		lscrmsg.setString("NtpProbe", lmsg.getString("NtpProbe"));
		lscrmsg.setString("NtpBondState", lmsg.getString("NtpBondState"));
		lscrmsg.setString("NtpBondSharedIp", lmsg.getString("NtpBondSharedIp"));
		lscrmsg.setString("NtpBondPortAStatus", lmsg.getString("NtpBondPortAStatus"));
		lscrmsg.setString("NtpBondPortBStatus", lmsg.getString("NtpBondPortBStatus"));
		lscrmsg.setString("NtpActivePort", lmsg.getString("NtpActivePort"));
		lscrmsg.setString("NtpRedundantState", lmsg.getString("NtpRedundantState"));
		lscrmsg.setString("NtpRedundantTo", lmsg.getString("NtpRedundantTo"));
		
		// Status data for output module
    	lscrmsg.setString("NtpSysPeerIp", lmsg.getString("NtpSysPeerIp"));
    	lscrmsg.setString("NtpLeadIndicator", lmsg.getString("NtpLeadIndicator"));
    	lscrmsg.setString("NtpPrecision", lmsg.getString("NtpPrecision"));
    	lscrmsg.setString("NtpDelay", lmsg.getString("NtpDelay"));
    	lscrmsg.setString("NtpDispersion", lmsg.getString("NtpDispersion"));
    	lscrmsg.setString("NtpRefTime", lmsg.getString("NtpRefTime"));
    	lscrmsg.setString("NtpSysStratum", lmsg.getString("NtpSysStratum"));
    	lscrmsg.setString("NtpSysOffset", lmsg.getString("NtpSysOffset"));
	    // Second block of NTP peer info data
    	for (int i=1; i<=9; i++){
    		lscrmsg.setString("NtpPeerInfoIp" + i, lmsg.getString("NtpPeerInfoIp" + i));
    		lscrmsg.setString("NtpRefId" + i, lmsg.getString("NtpRefId" + i));
    		lscrmsg.setString("NtpStratum" + i, lmsg.getString("NtpStratum" + i));
    		lscrmsg.setString("NtpPoll" + i, lmsg.getString("NtpPoll" + i));
    		lscrmsg.setString("NtpReach" + i, lmsg.getString("NtpReach" + i));
    		lscrmsg.setString("NtpOffset" + i, lmsg.getString("NtpOffset" + i));
    	}
		lscrmsg.setString("NtpRows", lmsg.getString("NtpRows"));
    	// MD5 authentication key table
		for (int i=1; i<=16; i++){
    		lscrmsg.setString("NtpMD5AuthIndex" + i, lmsg.getString("NtpMD5AuthIndex" + i));
    		lscrmsg.setString("NtpMD5AuthKeyId" + i, lmsg.getString("NtpMD5AuthKeyId" + i));
    	}
		
		// Add in alarm elevation data from alarm config
	    lmsg = ne.returnAlarmData(aid);
	    String elevtime = lmsg.getString("ElevationTime");
	    // "0" becomes Disabled.
	    if (elevtime.equals("0")){
	    	elevtime = "Disabled";
	    }
	    lscrmsg.setString("AlarmElevation", elevtime);
		
		return lscrmsg;
		
	} // ntpOutputModuleConfig() 
	
	/**
	 * The ping screen gets the instance AID and the NtpVlanState value from the connection info,
	 * not from the status record.
	 */
	public IStringMessage ntpOutputPing(){
		IStringMessage lscrmsg = MessagePool.getStringMessage("NtpOutputPingMessage");  //return data  
		ne.returnStatusData(aid,wait);
		lscrmsg.setString("AID",aid);
		lscrmsg.setString("NtpVlanState", pdRouter.getConnectionInfo().getString("NtpVlanState"));
		return lscrmsg;
	}
		
	/**
	 * The following function will fill the
	 * PTP output module details window
	 * <p>
	 * @return		Screen Message Object.
	 */
	public IStringMessage ptpOutputModuleStatus() {
		//declarations
		IStringMessage temp;
		// Builds the PTP output module status: state, firmware, clock source and redundancy from
		// status, revisions from parameters, then the packed alarm list and summary.
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleStatusMessage"); 
		IStringMessage lmsg;
		int j = -1;	
		//retrieve status message
		
		lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("PtpFwImage",lmsg.getString("PtpFwImage"));
		lscrmsg.setString("PtModState",lmsg.getString("PtModState"));
		// The clock source passes through getNewClockString before display.
		lscrmsg.setString("PtpClockSrc",cu.getNewClockString(lmsg.getString("PtpClockSrc")));
		lscrmsg.setString("PtpRedundantState",lmsg.getString("PtpRedundantState"));
		lscrmsg.setString("PtpRedundantTo",lmsg.getString("PtpRedundantTo"));
		
		lscrmsg.setString("Status",lmsg.getString("Status"));
		lscrmsg.setStringArray("PTPStatusSynce",lmsg.getStringArray("PTPStatusSynce"));
		// ENA gives ENABLED and DIS gives DISABLED; other values leave ModuleStatus unset.
		if (lmsg.getString("PtModState").equalsIgnoreCase("ENA"))
			lscrmsg.setString("ModuleStatus","ENABLED");
		else if (lmsg.getString("PtModState").equalsIgnoreCase("DIS"))
			lscrmsg.setString("ModuleStatus","DISABLED");
			
		lmsg = ne.returnParmData(aid);
		lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
		lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));

		temp = ne.returnAlarmData(aid);
		lmsg = temp;
		
		String[] alarmname = lmsg.getStringArray("AlarmName");
		String[] ntfcncde = lmsg.getStringArray("NotificationCode");
		String[] srveff = lmsg.getStringArray("ServiceEffecting");
		String[] condstr = lmsg.getStringArray("ConditionString");
		
		
		String[] alarm = new String[32];
		String[] description = new String[32];
		String[] level = new String[32];
		String[] serviceaffecting = new String[32];
		String[] message = new String[32];
		// pack the alarms that have a notification code to the front of the screen arrays
		if (ntfcncde != null) {
			for (int i=0; i < ntfcncde.length; i++) {
				if (ntfcncde[i] != null) {
					j++;
					alarm[j] = String.valueOf(i);
					description[j] = alarmname[i];
					level[j] = cu.translateAlarm(ntfcncde[i]);
					serviceaffecting[j] = cu.translateAlarm(srveff[i]);
					message[j] = condstr[i]; 
				} //if
			} //for
		} //if
		lscrmsg.setStringArray("Alarm",alarm);
		lscrmsg.setStringArray("Description",description);
		lscrmsg.setStringArray("Level",level);
		lscrmsg.setStringArray("ServiceAffecting",serviceaffecting);
		lscrmsg.setStringArray("AlarmMessage",message);
		
		// HighestAlarm is the module summary, translated.
		lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));
		return lscrmsg;
	} //ptpOutputModuleStatus
	
	
	/**
	 * The following function will fill the
	 * PTP output module Config window
	 * <p>
	 * @return		Screen Message Object.
	 */
	public IStringMessage ptpOutputModuleConfig() {
		// Builds the PTP output module configuration from the status record and adds the alarm
		// elevation.
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleConfigMessage"); 
		IStringMessage lmsg = ne.returnStatusData(aid, wait);
		lscrmsg.setString("AID",aid);
		
		lscrmsg.setString("PtpFwImage",lmsg.getString("PtpFwImage"));
		lscrmsg.setString("PtModState",lmsg.getString("PtModState"));
		lscrmsg.setString("PtpRedundantState",lmsg.getString("PtpRedundantState"));
		lscrmsg.setString("PtpRedundantTo",lmsg.getString("PtpRedundantTo"));
		// The clock source passes through the same conversion as on the status screen.
		lscrmsg.setString("PtpClockSrc",cu.getNewClockString(lmsg.getString("PtpClockSrc")));
		lscrmsg.setString("PtpBypass",lmsg.getString("PtpBypass"));
		lscrmsg.setString("PtpAuto",lmsg.getString("PtpAuto"));
		lscrmsg.setString("PtpEthrate",lmsg.getString("PtpEthrate"));
		lscrmsg.setString("PtpClkId",lmsg.getString("PtpClkId"));
		lscrmsg.setString("PtpPriority1",lmsg.getString("PtpPriority1"));
		lscrmsg.setString("PtpPriority2",lmsg.getString("PtpPriority2"));
		lscrmsg.setString("PtpDomain",lmsg.getString("PtpDomain"));
		lscrmsg.setString("PtpTimeScale",lmsg.getString("PtpTimeScale"));		
		lscrmsg.setString("PtpMaxClients",lmsg.getString("PtpMaxClients"));
		lscrmsg.setString("PtpUnicast",lmsg.getString("PtpUnicast"));
		lscrmsg.setString("PtpNegotiate",lmsg.getString("PtpNegotiate"));
		lscrmsg.setString("PtpDscpState",lmsg.getString("PtpDscpState"));
		lscrmsg.setString("PtpDscpValue",lmsg.getString("PtpDscpValue"));
		lscrmsg.setString("PtpSyncRate",lmsg.getString("PtpSyncRate"));
		lscrmsg.setString("PtpAnnounceRate",lmsg.getString("PtpAnnounceRate"));
		lscrmsg.setString("PtpDelayRate",lmsg.getString("PtpDelayRate"));
		
		lscrmsg.setString("PtpService",lmsg.getString("PtpService"));
		lscrmsg.setString("PtpServiceState",lmsg.getString("PtpServiceState"));
		
		lscrmsg.setString("PTPTwoStepState",lmsg.getString("PTPTwoStepState"));
		lscrmsg.setString("PTPProfile",lmsg.getString("PTPProfile"));
		lscrmsg.setString("PTPSSMOption",lmsg.getString("PTPSSMOption"));
		
		// The management, SyncE status and SyncE arrays are passed through unchanged.
		lscrmsg.setStringArray("PTPMGMTMessage",lmsg.getStringArray("PTPMGMTMessage"));
		lscrmsg.setStringArray("PTPStatusSynce",lmsg.getStringArray("PTPStatusSynce"));
		lscrmsg.setStringArray("PTPSynce",lmsg.getStringArray("PTPSynce"));
		lmsg = ne.returnAlarmData(aid);
		String elevtime = lmsg.getString("ElevationTime");
		// "0" becomes DISABLED in upper case on this screen, unlike the other configuration
		// screens, which show Disabled.
		if (elevtime.equals("0")) {
			elevtime = "DISABLED";
		} //if
		lscrmsg.setString("AlarmElevation",elevtime); 
		
		return lscrmsg;
	}//ptpOutputModuleConfig
	
	
	/**
	 * Builds the PTP port table from the status record: service port A and management port M
	 * addresses; it uses the pooled PtpOutputPortStatusMessage.
	 */
	public IStringMessage ptpOutputPortConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputPortStatusMessage"); 
		IStringMessage lmsg;
		lmsg = ne.returnStatusData(aid, wait);		
		lscrmsg.setString("AID",aid); 
		
		lscrmsg.setString("PtpServicePortAIp",lmsg.getString("PtpServicePortAIp"));
		lscrmsg.setString("PtpServicePortAMask",lmsg.getString("PtpServicePortAMask"));
		lscrmsg.setString("PtpServicePortAGate",lmsg.getString("PtpServicePortAGate"));
		lscrmsg.setString("PtpServicePortAMac",lmsg.getString("PtpServicePortAMac"));
		
		lscrmsg.setString("PtpManagementPortMIp",lmsg.getString("PtpManagementPortMIp"));
		lscrmsg.setString("PtpManagementPortMMask",lmsg.getString("PtpManagementPortMMask"));
		lscrmsg.setString("PtpManagementPortMGate",lmsg.getString("PtpManagementPortMGate"));
		lscrmsg.setString("PtpManagementPortMMac",lmsg.getString("PtpManagementPortMMac"));
		return lscrmsg;
	}//ptpOutputPortConfig
	
	
	
	
	
	/**
	 * Builds the PTP alarm configuration: power LED from the LED record, names, translated levels
	 * and start delays only, with ModuleType PTP.
	 */
	public IStringMessage ptpOutputAlarmConfig() {
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleAlarmConfigMessage"); 
		
		// The LED record must be non-null, because it is read without a check.
		IStringMessage led_msg = ne.returnLEDInfo(aid);
		lscrmsg.setString("PtpPowerLed",led_msg.getString("PtpPowerLed")); 

		IStringMessage lmsg1 = ne.returnAlarmData(aid); 
		IStringMessage lmsg = lmsg1;
		lscrmsg.setString("AID",lmsg.getString("AID")); 
		
		lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName")); 
			
		String[] level = lmsg.getStringArray("Level");
		String[] sdelay = lmsg.getStringArray("StartDelay");
		// StartDelay must be at least as long as Level when Level is present; no clear delays are
		// read for this module.
		if (level != null) {
			for(int i = 0; i < level.length; i++){
				level[i] = cu.translateAlarm(level[i]);
				if (sdelay[i] != null && sdelay[i].equalsIgnoreCase("IMMED")) {
					sdelay[i] = "IMMEDIATE";
				} //if
			}//for
		} //if 
		lscrmsg.setStringArray("Level",level); 
		lscrmsg.setStringArray("StartDelay",sdelay);
		lscrmsg.setString("ModuleType","PTP");
		return lscrmsg;
	} //ptpOutputAlarmConfig
	
	
	/**
	 * The following function will fill the
	 * PTP output module Inventory Window
	 * <p>
	 * @return		Screen Message Object.
	 */
	public IStringMessage ptpOutputModuleInventory() {
		//declarations
		IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputModuleInventoryMessage"); 
		// Builds the PTP output module inventory from the parameter record and the PLD arrays.
		IStringMessage lmsg = ne.returnParmData(aid);
		
		lscrmsg.setString("AID",lmsg.getString("AID"));
		lscrmsg.setString("ModuleName",lmsg.getString("Description"));
		lscrmsg.setString("HardwareRevision",lmsg.getString("HardwareRevision"));
		lscrmsg.setString("HardwarePart",lmsg.getString("HardwarePart"));
		lscrmsg.setString("Serial",lmsg.getString("Serial"));
		lscrmsg.setString("ManufactureDate",lmsg.getString("ManufactureDate"));
		lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate"));
		lscrmsg.setString("SoftwareRevision",lmsg.getString("SoftwareRevision"));
		lscrmsg.setString("SoftwarePart",lmsg.getString("SoftwarePart"));
		lscrmsg.setString("Adapter",lmsg.getString("Adapter"));
		lscrmsg.setStringArray("PLDRevisionCount",
								(pdRouter.getConnectionInfo()).getStringArray("PLDVersionCount" + aid));
		lscrmsg.setStringArray("PLDRevison",
								(pdRouter.getConnectionInfo()).getStringArray("PLDModuleRevison" + aid));
		return lscrmsg;
	}//ptpOutputModuleInventory
	
	 /**
	  * This method returns a screen-message object for PING INFO
	  * @return IStringMessage	screen-message object
	  */
	 public IStringMessage ptpOutputPing() {
		 // No element record is read; the VLAN fields come only from the connection info, under
		 // the keys VLAN_STATUS and VlanState.
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PtpOutputPingMessage");
		 lscrmsg.setString("AID",aid);
		 lscrmsg.setString("VlanStatus",pdRouter.getConnectionInfo().getString("VLAN_STATUS"));
		 lscrmsg.setString("VlanState",pdRouter.getConnectionInfo().getString("VlanState"));
		 return lscrmsg;
	 }//ptpOutputPing
	
	
	 
	 /**
	  * Builds the PTP client list from the status record, passing each client array through
	  * unchanged and adding the user level from the connection info.
	  */
	 public IStringMessage ptpOutputClientList() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PtpClientListMessage"); 
		 IStringMessage lmsg = ne.returnStatusData(aid, wait);
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setStringArray("PTPClientIndex",lmsg.getStringArray("PTPClientIndex"));
		 lscrmsg.setStringArray("PTPClientMode",lmsg.getStringArray("PTPClientMode"));
		 lscrmsg.setStringArray("PTPClientIpAddress",lmsg.getStringArray("PTPClientIpAddress"));
		 lscrmsg.setStringArray("PTPClientClockId",lmsg.getStringArray("PTPClientClockId"));
		 lscrmsg.setStringArray("PTPClientVlanId",lmsg.getStringArray("PTPClientVlanId"));
		 lscrmsg.setStringArray("PTPClientVlanPriority",lmsg.getStringArray("PTPClientVlanPriority"));
		 lscrmsg.setStringArray("PTPClientSyncInterval",lmsg.getStringArray("PTPClientSyncInterval"));
		 lscrmsg.setStringArray("PTPClientAnnounceInterval",lmsg.getStringArray("PTPClientAnnounceInterval"));
		 lscrmsg.setStringArray("PTPClientDelayInterval",lmsg.getStringArray("PTPClientDelayInterval"));
		 lscrmsg.setString("PTPClientStatus",lmsg.getString("PTPClientStatus"));
		 lscrmsg.setString("UserLevel",pdRouter.getConnectionInfo().getString("UserLevel"));
		 return lscrmsg;
	 }//ptpOutputClientList

	 
	 /**
	  * Builds the PTP VLAN table from the status record, passing each VLAN array through
	  * unchanged.
	  */
	 public IStringMessage ptpOutputVlanStatus() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PtpVlanStatusMessage"); 
		 IStringMessage lmsg = ne.returnStatusData(aid, wait);
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setString("VlanState",lmsg.getString("VlanState"));
		 
		 lscrmsg.setStringArray("PtpVlanAid",lmsg.getStringArray("PtpVlanAid"));
		 lscrmsg.setStringArray("PtpVlanIndex",lmsg.getStringArray("PtpVlanIndex"));
		 lscrmsg.setStringArray("PtpVlanStates",lmsg.getStringArray("PtpVlanStates"));
		 lscrmsg.setStringArray("PtpVlanId",lmsg.getStringArray("PtpVlanId"));
		 lscrmsg.setStringArray("PtpVlanPriority",lmsg.getStringArray("PtpVlanPriority"));
		 lscrmsg.setStringArray("PtpVlanIpAddress",lmsg.getStringArray("PtpVlanIpAddress"));
		 lscrmsg.setStringArray("PtpVlanIpMask",lmsg.getStringArray("PtpVlanIpMask"));
		 lscrmsg.setStringArray("PtpVlanIpGateway",lmsg.getStringArray("PtpVlanIpGateway"));
		 
		 lscrmsg.setString("PtpVlanStatus",lmsg.getString("PtpVlanStatus"));
		 return lscrmsg;
	 }//ptpOutputVlanStatus
	 
	 

	 
	 
	 
	 
	 
	 /**
	  * Builds the partition details from the S1A02 parameter record: current and reboot partitions
	  * and per-partition revisions and dates.
	  */
	 public IStringMessage partitionDetails() {
		 
		 IStringMessage lscrmsg = MessagePool.getStringMessage("PartitionMessage"); 
		 
		 IStringMessage lmsg = ne.returnParmData("S1A02");
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setString("CurrentPartition",lmsg.getString("CurrentPartition"));
		 lscrmsg.setString("RebootPartition",lmsg.getString("RebootPartition"));
		 lscrmsg.setStringArray("PartitionRevision",lmsg.getStringArray("PartitionRevision"));
		 lscrmsg.setStringArray("PartitionDate",lmsg.getStringArray("PartitionDate"));
		return lscrmsg;
	 }
	 
	 
	
	 /**
	  * Builds the RADIUS server details from the S1A02 parameter record and adds the user level
	  * from the connection info.
	  */
	 public IStringMessage radiusServerDetails() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("RadiusServerMessage"); 
		 IStringMessage lmsg = ne.returnParmData("S1A02");
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setString("RadiusServer",lmsg.getString("RadiusServer"));
		 lscrmsg.setString("RadiusServerStatus",lmsg.getString("RadiusServerStatus"));
		 lscrmsg.setString("UserLevel",pdRouter.getConnectionInfo().getString("UserLevel"));
		return lscrmsg;
	 }
	 
	 
	
	 /**
	  * Builds the firewall service list from the S1A02 parameter record and adds the user level
	  * from the connection info.
	  */
	 public IStringMessage firewallServiceDetails() {
		 IStringMessage lscrmsg = MessagePool.getStringMessage("FirewallServiceMessage"); 
		 IStringMessage lmsg = ne.returnParmData("S1A02");
		 lscrmsg.setString("AID",lmsg.getString("AID"));
		 lscrmsg.setStringArray("FirewallService",lmsg.getStringArray("FirewallService"));
		 lscrmsg.setStringArray("FirewallServiceStatus",lmsg.getStringArray("FirewallServiceStatus"));
		 lscrmsg.setString("UserLevel",pdRouter.getConnectionInfo().getString("UserLevel"));
		return lscrmsg;
	 }
}
