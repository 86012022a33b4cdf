package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds the screen messages for one module or port, named by aid, from the parameter, status and
 * alarm data held by ne. Each method reads these fields, so they must be set before any method is
 * called.
 */
public class ScreenMessages implements ISSU2000
{
    private ISSU2000NetworkElement ne = null;
    private String aid = null;
    private IPDRouter pdRouter = null;
    /**
     * Passed to every returnStatusData call.
     */
    private boolean wait = false;
    private CommonUtils cu = new CommonUtils();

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

        // This screen copies the stored thresholds and limits without translating them. Only the
        // screen field names differ from the data keys.
        lscrmsg.setString
            ("AID",
             aid);

        lscrmsg.setString
            ("ModuleType",
             "CC");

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

        // The data keys ending in Count feed fields ending in Limit here. In ds1InputModuleStatus,
        // fields named ...Count hold the per-port status values instead.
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

        // AID comes from the returned data rather than from the aid field.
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

        lscrmsg.setString
            ("Status",
             lmsg.getString("Status"));

        lmsg.getString("Description");

        // get the module status data
        lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString
            ("ModuleStatus",
             cu.translateMStat
                 (lmsg.getString("StatusInputMStat")));

        // assume 3 ports on the DS1 module unless the H/W part number indicates otherwise
        int numports = 0;						// number of ports supported on this module
		// check if the H/W part number indicates otherwise
		String part = ISSU2000.HW_PART_TABLE.get (aid);
		// A part containing "001" anywhere after its first character means a one-port module. For
		// example, "ABC001" gives index 3 and so one port, while "001X" gives index 0 and so three
		// ports. An empty part also gives three ports.
		if (part.length() > 0 && part.indexOf ("001") > 0)
			numports = 1;
		else
			numports = 3;

        // get the alarm data for the first port
        lmsg = ne.returnAlarmData
            (aid + "-01");

        // Sized for the largest module of three ports. On a one-port module, slots 1 and 2 stay
        // null and are still sent to the screen.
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
        // The active port is taken from the "Port" parameter of S1A02. Each port aid is compared
        // with it below.
        String activeport = lmsg.getString("Port");
        String paid = null;

        // process each input port
        for (int k = 0; k < numports; k++) {

            // k maps to the port suffix: 0 gives -01, 1 gives -02 and 2 gives -03. k never exceeds
            // 2, because numports is at most 3.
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

            // Each flag is set if any notification code on the port has that level. Codes are
            // matched ignoring case, and null entries are skipped.
            boolean crit = false;
            boolean maj = false;
            boolean min = false;

            // determine highest level alarm on port
            if (ntfcncde != null) {
                for (int i = 0; i < ntfcncde.length; i++) {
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

            // Only the most severe level is shown, in the order CR, then MJ, then MN. A port with
            // no matching code, or with no code array, shows OK.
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
 
            // Exact, case-sensitive match of the full port aid. For example, "<aid>-02" is marked
            // Y only if the Port parameter holds that same string.
            if (activeport.equals(paid)) {
                active[k] = "Y";
            }
            else {
                active[k] = "N";
            }

            // get the status data
            lmsg = ne.returnStatusData(paid, wait);

            // The current PQL comes from the status data, not the parameter data. So lmsg must be
            // reread before this line.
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

        // Here LOSErrorCount and the other ...Count fields carry each port's live status values
        // (LOSError, LOSClear, ...). They are not the configured limits.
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

        // The module-level alarm comes straight from ne.getAlarm(aid). It is not derived from the
        // per-port alarms gathered above.
        lscrmsg.setString
            ("HighestAlarm",
             cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
 
    }                                               // ds1InputModuleStatus

    public IStringMessage ds1InputModuleConfig()
    {
        // get the string message for some of the information
        IStringMessage lscrmsg = MessagePool.getStringMessage
            ("DS1InputModuleConfigMessage");

        // get the module data
        IStringMessage lmsg = ne.returnStatusData(aid, wait);

        // This screen reads AID and module status from the status data, not the parameter data.
        lscrmsg.setString
            ("AID",
             lmsg.getString("AID"));

        lscrmsg.setString
            ("ModuleStatus",
             cu.translateMStat
                 (lmsg.getString("StatusInputMStat")));

        lscrmsg.setString
            ("MtieCalc",
             lmsg.getString("MtieCalc"));

        // get the alarm data
        lmsg = ne.returnAlarmData(aid);

        String elevtime = lmsg.getString("ElevationTime");
        // An elevation time of exactly "0" is shown as Disabled. Any other value passes through
        // unchanged.
        if (elevtime.equals("0")) elevtime = "Disabled";

        lscrmsg.setString
            ("AlarmElevation",
             elevtime);

        return lscrmsg;

    }                                               // ds1InputModuleConfig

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

        // The lookup key is the tag name with aid appended and no separator. The key is read from
        // the router's connection info, not from ne.
        String tag = "PLDVersionCount"
             + aid;

        lscrmsg.setStringArray
            ("PLDRevisionCount",
             pdRouter.getConnectionInfo().getStringArray(tag));

        // The key and screen field are matched literally, so their spelling must stay the same on
        // both sides.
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

        lscrmsg.setString
            ("AID",
             aid);

        // On this screen, Name and State come from the parameter data, read before lmsg is
        // replaced by the alarm data.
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
        if (ntfcncde != null) {
            for (int i = 0; i < ntfcncde.length; i++) {
                if (ntfcncde[i] != null) {
                    j++;
                    // Stores the alarm's original position, not its packed slot. For example,
                    // codes present only at positions 0 and 4 give Alarm = {"0", "4"}.
                    alarm[j] = String.valueOf(i);
                    // alarmname, srveff and condstr are read at the same index as ntfcncde, so
                    // they must be parallel to it and at least as long.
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

        // With no Level array, the delay arrays are passed on untranslated. When present, sdelay
        // and cdelay are indexed alongside level, so they must be at least as long.
        if (level != null) {

            for (int i = 0; i < level.length; i++) {

                // The arrays are rewritten in place and then set on the screen message.
                level[i] = cu.translateAlarm(level[i]);

                // Only IMMED, in any case, is expanded to IMMEDIATE. Other delay values and null
                // entries pass through unchanged.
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
        // The port shows as disabled when its state is DIS or OFF in any case, or exactly "0".
        // Every other value, including an empty one, shows YES.
        if (lmsg.getString("StatusInputPState").equalsIgnoreCase("DIS"))
            enabled = "NO";
        if (lmsg.getString("StatusInputPState").equalsIgnoreCase("OFF"))
            enabled = "NO";
        if (lmsg.getString("StatusInputPState").equals("0"))
            enabled = "NO";
        lscrmsg.setString
            ("ENABLED",
             enabled);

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

        // All parameter-based fields are set before lmsg is replaced by the status data below.
        // Moving them after that line would read the wrong message.
        lscrmsg.setString
            ("ModuleType",
             "DS1");

        lscrmsg.setString
            ("FramingType",
             lmsg.getString("InputMode"));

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

        // CurrentPQL is the live value from the status data. ProvisionedPQL above is the
        // configured value from the parameter data.
        lscrmsg.setString
            ("CurrentPQL",
             lmsg.getString("StatusInputPQL"));

        return lscrmsg;

    }                                               // ds1InputPortConfig

}         // class ScreenMessages

// end of ScreenMessages.java
