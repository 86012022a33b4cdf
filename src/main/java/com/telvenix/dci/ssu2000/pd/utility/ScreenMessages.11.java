package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds the screen messages for one module or port, named by aid, from the data that ne returns.
 * ne and aid must be set before any method is called. LRUModuleInventory also needs pdRouter. wait
 * is passed as is to every returnStatusData call.
 */
public class ScreenMessages implements ISSU2000 {
    private ISSU2000NetworkElement ne = null;
    private String aid = null;

    private IPDRouter pdRouter = null;
    private boolean wait = false;

    private CommonUtils cu = new CommonUtils();

    /**
     * Returns the more severe of two alarm codes, in the order CL < MN < MJ < CR. For example,
     * ("MN", "CR") gives "CR" and ("MJ", "MN") gives "MJ". If either code is outside this set,
     * chalarm comes back unchanged. Both codes must be non-null.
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

    public IStringMessage LRUModuleStatus() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("LRUModuleStatusMessage");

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

        // Any SLRUMstat other than ENA or DIS leaves ModuleStatus unset. A null value throws.
        if (mstat.equalsIgnoreCase("ENA"))
            lscrmsg.setString("ModuleStatus", "ENABLED");
        else if (mstat.equalsIgnoreCase("DIS"))
            lscrmsg.setString("ModuleStatus", "DISABLED");

        lscrmsg.setString("ClockSource", lmsg.getString("SLRUClksrc"));
        lscrmsg.setString("CTaid", lmsg.getString("SLRUCtaid"));

        int numports = 0;

        // The port count depends on HW_PART_TABLE for this aid, not on the HardwarePart read
        // above. The table entry must be a non-null string, or length() throws.
        part = (String) HW_PART_TABLE.get(aid);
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

        // All per-port arrays hold four slots whatever numports is. On a two-port module, slots 2
        // and 3 stay null and are still sent.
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

        // Ports are numbered from one: k = 0..numports-1 gives aid-01 .. aid-04. Each port needs
        // three separate fetches: alarm, parm and status.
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

            // A null code array or null entries leave the port at "OK". The worst code present
            // wins, so ["MN", "CR"] gives CRITICAL.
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

            // Enable comes from the parm data, but State below comes from the status data.
            enable[k] = cu.translatePState(lmsg.getString("LRUEnable"));

            // status

            lmsg = ne.returnStatusData(paid, wait);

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

        // This is the module-level alarm from ne.getAlarm. It is not derived from the per-port
        // PortAlarm values built above.
        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;

    }

    public IStringMessage LRUModuleConfig() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("LRUModuleConfigMessage");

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
        // Only the exact string "0" is shown as "Disabled". Any other elevation time passes
        // through unchanged.
        if (elevtime.equals("0"))
            elevtime = "Disabled";

        lscrmsg.setString("AlarmElevation", elevtime);

        return lscrmsg;

    }

    public IStringMessage LRUModuleInventory() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("LRUModuleInventoryMessage");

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

        // The connection-info keys are the literal prefix followed directly by aid, for example
        // "PLDVersionCount" + aid. They are matched as spelled, including "Revison".
        lscrmsg.setStringArray("PLDRevisionCount",
                pdRouter.getConnectionInfo().getStringArray("PLDVersionCount" + aid));
        lscrmsg.setStringArray("PLDRevison",
                pdRouter.getConnectionInfo().getStringArray("PLDModuleRevison" + aid));

        return lscrmsg;

    }

    public IStringMessage LRUPortAlarmStatus() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("LRUPortAlarmStatusMessage");

        // parms

        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", aid);
        lscrmsg.setString("Name", lmsg.getString("Name"));
        lscrmsg.setString("Enable", cu.translatePState(lmsg.getString("LRUEnable")));
        // State here is read from the parm data, not from a status fetch.
        lscrmsg.setString("State", cu.translatePState(lmsg.getString("SLRUPstat")));

        // alarm
        lmsg = ne.returnAlarmData(aid);

        String[] alarmname = lmsg.getStringArray("AlarmName");
        String[] ntfcncde = lmsg.getStringArray("NotificationCode");
        String[] srveff = lmsg.getStringArray("ServiceEffecting");
        String[] condstr = lmsg.getStringArray("ConditionString");

        // Active alarms are packed into the front of 32-slot arrays. More than 32 non-null
        // notification codes would overflow them. alarmname, srveff and condstr must be at least
        // as long as ntfcncde.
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

        if (ntfcncde != null) {
            for (int i = 0; i < ntfcncde.length; i++) {
                if (ntfcncde[i] != null) {
                    j++;
                    // Alarm keeps the original index of each entry, so the gaps stay visible.
                    // Codes [null, "MJ", null, "CR"] give Alarm ["1", "3", null, ...] and
                    // HighestAlarm from "CR".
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

        // put it together

        if (crit)
            highestalarm = "CR";
        else if (maj)
            highestalarm = "MJ";
        else if (min)
            highestalarm = "MN";
        else
            highestalarm = "CL";

        lscrmsg.setStringArray("Alarm", alarm);
        lscrmsg.setStringArray("Description", description);
        lscrmsg.setStringArray("Level", level);
        lscrmsg.setStringArray("ServiceAffecting", serviceaffecting);
        lscrmsg.setStringArray("AlarmMessage", message);

        lscrmsg.setString("HighestAlarm", cu.translateAlarm(highestalarm));

        return lscrmsg;

    }

    public IStringMessage LRUPortAlarmConfig() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("LRUPortAlarmConfigMessage");

        // alarm

        IStringMessage lmsg = ne.returnAlarmData(aid);

        lscrmsg.setString("AID", lmsg.getString("AID"));
        lscrmsg.setStringArray("Description", lmsg.getStringArray("AlarmName"));

        String[] level = lmsg.getStringArray("Level");
        String[] sdelay = lmsg.getStringArray("StartDelay");
        String[] cdelay = lmsg.getStringArray("ClearDelay");

        // Level is translated in place. When level is non-null, sdelay and cdelay must also be
        // non-null and at least as long. When level is null, all three arrays are sent unchanged.
        if (level != null) {
            for (int i = 0; i < level.length; i++) {
                level[i] = cu.translateAlarm(level[i]);
                // Only "IMMED" (any case) is expanded. Other delay values and null entries pass
                // through.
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

    public IStringMessage LRUPortConfig() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("LRUPortConfigMessage");

        // parms

        IStringMessage lmsg = ne.returnParmData(aid);
        lscrmsg.setString("AID", aid);
        lscrmsg.setString("PortName", lmsg.getString("LRUCID"));

        String enable = lmsg.getString("LRUEnable");
        // ON and OFF (any case) become YES and NO. Other values are shown unchanged, and a null
        // value throws.
        if (enable.equalsIgnoreCase("ON"))
            enable = "YES";
        else if (enable.equalsIgnoreCase("OFF"))
            enable = "NO";
        lscrmsg.setString("ENABLED", enable);

        lscrmsg.setString("SMPLbo", lmsg.getString("LRULBO"));
        lscrmsg.setString("ModuleType", "LRU");
        lscrmsg.setString("SMPSlip", lmsg.getString("LRUSlip"));
        lscrmsg.setString("SMPFlt", lmsg.getString("LRUFLT"));
        lscrmsg.setString("SMPBpv", lmsg.getString("LRUBPV"));

        return lscrmsg;

    }

    /**
     * This is the same as LRUModuleStatus except for the message name, and except that DLRUTtime
     * is not read and SMTtime is not set.
     */
    public IStringMessage E1LRUModuleStatus() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("E1LRUModuleStatusMessage");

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

        if (mstat.equalsIgnoreCase("ENA"))
            lscrmsg.setString("ModuleStatus", "ENABLED");
        else if (mstat.equalsIgnoreCase("DIS"))
            lscrmsg.setString("ModuleStatus", "DISABLED");

        lscrmsg.setString("ClockSource", lmsg.getString("SLRUClksrc"));
        lscrmsg.setString("CTaid", lmsg.getString("SLRUCtaid"));

        int numports = 0;

        // The same port-count rule as LRUModuleStatus applies. The HW_PART_TABLE entry for aid
        // must be non-null, and "001" must appear after the first character for four ports.
        part = (String) HW_PART_TABLE.get(aid);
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

        // Port aids run aid-01 .. aid-04 for k = 0..numports-1. Unused slots of the four-slot
        // arrays stay null.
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

            // A null code array or null entries leave the port at "OK". Otherwise the worst code
            // present decides the port alarm.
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

            enable[k] = cu.translatePState(lmsg.getString("LRUEnable"));

            // status

            lmsg = ne.returnStatusData(paid, wait);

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

        lscrmsg.setString("HighestAlarm", cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;

    }

    public IStringMessage E1LRUModuleConfig() {

        IStringMessage lscrmsg = (IStringMessage) MessagePool.getStringMessage("E1LRUModuleConfigMessage");

        // status

        IStringMessage lmsg = ne.returnStatusData(aid, wait);

        lscrmsg.setString("AID", lmsg.getString("AID"));

        String mstat = lmsg.getString("SLRUMstat");

        // Any SLRUMstat other than ENA or DIS leaves ModuleStatus unset. A null value throws.
        if (mstat.equalsIgnoreCase("ENA"))
            lscrmsg.setString("ModuleStatus", "ENABLED");
        else if (mstat.equalsIgnoreCase("DIS"))
            lscrmsg.setString("ModuleStatus", "DISABLED");

        // alarm

        lmsg = ne.returnAlarmData(aid);

        String elevtime = lmsg.getString("ElevationTime");
        if (elevtime.equals("0"))
            elevtime = "Disabled";

        return lscrmsg;

    }

}
