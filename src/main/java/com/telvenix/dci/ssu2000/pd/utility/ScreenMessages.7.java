package com.telvenix.dci.ssu2000.pd.utility;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.ISSU2000NetworkElement;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * Builds screen messages for SSU2000 modules and ports, among them the 2048,
 * JSW, JCC and E12048 module and port views.
 */
public class ScreenMessages implements ISSU2000 {

    /**
     * Every output method dereferences ne and uses aid as its lookup key, so both must be set
     * before any call. The inventory methods also dereference pdRouter. The wait flag is passed to
     * each returnStatusData call and starts false.
     */
    private ISSU2000NetworkElement ne=null;  // the network element instance.
    private String aid=null;                 // the string identifying the object the screen is built for.
	private IPDRouter pdRouter= null;
    private boolean wait=false;
    private CommonUtils cu = new CommonUtils();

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
        // When the parameters carry no Names, 20 empty names are sent instead, so the Name field
        // is never set to null here.
        if (names == null) {
            names = new String[20];
            for (int i = 0;i < names.length;i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name",names);

       // Fill in squelches.
        String[] squelch = lmsg.getStringArray("Squelch");
        // Squelch is copied only when present. When it is absent, this method does not set the
        // field.
        if (squelch != null) {
            lscrmsg.setStringArray("Squelch",lmsg.getStringArray("Squelch"));
        }

        // Fill in the current pstates.
        lmsg = ne.returnStatusData(aid,wait);
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        // Each port state is translated in place. When the key is missing, null is set for
        // CurrentStatus.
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
        // The Last Reset field is sourced from the ServiceDate parameter, and ModuleName above
        // comes from Description.
        lscrmsg.setString("LastResetDate",lmsg.getString("ServiceDate")); // fill in the 'Last Reset' date.
        lscrmsg.setString("Adapter",lmsg.getString("Adapter")); // fill in the adapter information.
        // Connection info keys are the key text with aid appended, so aid "5" reads
        // "PLDVersionCount5". These lookup names and screen field names are matched as literal
        // text, so their spelling must not change.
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
        IStringMessage lscrmsg = MessagePool.getStringMessage("Output2048ModuleAlarmConfigMessage");       // The screen message to be displayed.
        IStringMessage lmsg = ne.returnAlarmData(aid); // Var to get data to put into the screen message.
       int i;

        // Fill in aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in alarm names.
        lscrmsg.setStringArray("Description",lmsg.getStringArray("AlarmName"));

        // Fill in the alarm levels.
        String[] level = lmsg.getStringArray("Level");
        // Alarm levels are translated in place. When Level is absent, null is set for the screen
        // field.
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
        // Keys are built as the key text followed by aid, the same as for the 2048 inventory, and
        // their spelling must stay as written.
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
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWModuleStatusMessage");
        // The status buffer read here supplies only the fields up to ModuleStatus. lmsg is then
        // reassigned to parameter data and then to alarm data, so a line moved across a
        // reassignment reads from a different buffer.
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
        int i=0;
        int j=-1;


        // Put the active alarm information into the arrays and string to be placed in the screen message.
        if (ntfcncde != null) {
            // Active alarms are packed to the front of the arrays. j starts at -1 and is increased
            // before each write, and Alarm keeps the source index i as text. With codes {null,
            // "A", null, "B"}, Alarm becomes {"1", "3", null, ...}, and every slot after the last
            // active alarm stays null.
            for (i = 0;i < ntfcncde.length;i++) {
                // A null notification code marks an alarm that is not active. It is skipped
                // without using a slot.
                if (ntfcncde[i]==null){
                }else {
                    // More than 32 non-null notification codes overflow the 32-slot arrays with
                    // ArrayIndexOutOfBoundsException. AlarmName, ServiceEffecting and
                    // ConditionString must be non-null and reach at least index i wherever a code
                    // is set, or this block throws.
                    j++;
                    alarm[j] = String.valueOf(i);
                    description[j] = alarmname[i];
                    // The displayed level is translated from the notification code, not from a
                    // separate level field.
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


        // HighestAlarm is read separately through ne.getAlarm and is not derived from the alarm
        // arrays above.
        lscrmsg.setString("HighestAlarm",cu.translateAlarm(ne.getAlarm(aid)));

        return lscrmsg;
    }

    /**
     * The outputJSWModuleConfig method cobbles together a screen message from the database for the JSW Module Config screen.
     *
     * @return <code>IStringMessage</code> The screen message with all fields for the JSW Module Config screen filled in.
     */
    public IStringMessage outputJSWModuleConfig() {
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in clock c bypass value.
        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("ON"))
            lscrmsg.setString("ClockCBypass","ENABLED");

        // Together with the ON check above, only ON or OFF in any case sets ClockCBypass, and any
        // other value leaves it unset. A null Output2048Bypass throws NullPointerException.
        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("OFF"))
            lscrmsg.setString("ClockCBypass","DISABLED");

        // Fill in the Frequency value.
        if(lmsg.getString("Frequency").equalsIgnoreCase("1.544"))
            lscrmsg.setString("Frequency","1.544");

        // Together with the check above, only 1.544 and 6.312 are copied. Any other Frequency
        // leaves the field unset, and a null value throws NullPointerException.
        if(lmsg.getString("Frequency").equalsIgnoreCase("6.312"))
            lscrmsg.setString("Frequency","6.312");

        // Fill in module status.
        lmsg = ne.returnStatusData(aid,wait);
        lscrmsg.setString("ModuleStatus",cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        // Fill in alarm elevation.
        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // An ElevationTime of exactly "0" is shown as Disabled, and any other value is passed
        // through unchanged. A null value throws NullPointerException.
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
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJSWPortConfigMessage");       // The screen message to be displayed.
        IStringMessage lmsg = ne.returnParmData(aid); // Var to get data to put into screen message.
        int i;

        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in names from port parameters.
        String[] names = lmsg.getStringArray("Names");
        // When the parameters carry no Names, 20 empty names are sent instead, so the Name field
        // is never set to null here.
        if (names == null) {
            names = new String[20];
            for (i = 0;i < names.length;i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name",names);

        // Fill in squelches.
        String[] squelch = lmsg.getStringArray("Squelch");
        // Squelch is copied only when present. When it is absent, this method does not set the
        // field.
        if (squelch != null) {
           lscrmsg.setStringArray("Squelch",lmsg.getStringArray("Squelch"));
        }

        // Fill in the current pstates.
        lmsg = ne.returnStatusData(aid,wait);
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        // Each port state is translated in place. When the key is missing, null is set for Status.
        if (pstate != null) {
            for (i = 0;i < pstate.length;i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("Status",pstate);

        return lscrmsg;
    }

    /**
     * Builds the JSW Module Alarm Config screen from the alarm data for aid. It uses the alarm
     * names as descriptions and the translated levels.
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
        // Alarm levels are translated in place. When Level is absent, null is set for the screen
        // field.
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
        // Keys are built as the key text followed by aid, the same as for the 2048 inventory, and
        // their spelling must stay as written.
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
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCModuleStatusMessage");
        // The status buffer read here supplies only the fields up to ModuleStatus. lmsg is later
        // reassigned to parameter and alarm data, so the order of reads decides which buffer each
        // field comes from.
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
            // Same packing as the other module status screens: active alarms fill slots from 0 and
            // Alarm holds each one's source index. This is limited to 32 non-null codes, and the
            // name, service and condition arrays must cover every index that has a code.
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
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCModuleConfigMessage");
        IStringMessage lmsg = ne.returnParmData(aid);

        // Fill in the aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in 2048 clockc bypass.
        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("ON"))
            lscrmsg.setString("ClockCBypass","ENABLED");

        // Only ON or OFF in any case sets ClockCBypass, and any other value leaves it unset. A
        // null Output2048Bypass throws NullPointerException.
        if(lmsg.getString("Output2048Bypass").equalsIgnoreCase("OFF"))
            lscrmsg.setString("ClockCBypass","DISABLED");

        // Fill in BPV 400Hz.
        if(lmsg.getString("BPV400Hz").equalsIgnoreCase("OFF"))
            lscrmsg.setString("BPV400Hz","DISABLED");

        // Only ON or OFF in any case sets BPV400Hz, and any other value leaves it unset. A null
        // BPV400Hz throws NullPointerException.
        if(lmsg.getString("BPV400Hz").equalsIgnoreCase("ON"))
            lscrmsg.setString("BPV400Hz","ENABLED");

        // Fill in module status.
        lmsg = ne.returnStatusData(aid,wait);
        lscrmsg.setString("ModuleStatus",cu.translateMStat(lmsg.getString("StatusOutputMStat")));

        // Fill in alarm elevation.
        lmsg = ne.returnAlarmData(aid);
        String elevtime = lmsg.getString("ElevationTime");
        // An ElevationTime of exactly "0" is shown as Disabled, and any other value is passed
        // through unchanged. A null value throws NullPointerException.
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
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputJCCPortConfigMessage"); // Screenmessage to be rendered.
        IStringMessage lmsg = ne.returnParmData(aid); // Var to get data to put into the screen message.
 	 	int i;


        // Fill in aid.
        lscrmsg.setString("AID",lmsg.getString("AID"));

        // Fill in names from port parameters.
        String[] names = lmsg.getStringArray("Names");
        // When the parameters carry no Names, 20 empty names are sent instead, so the Name field
        // is never set to null here.
        if (names == null) {
            names = new String[20];
            for (i = 0;i < names.length;i++) {
                names[i] = "";
            }
        }
        lscrmsg.setStringArray("Name",names);

        // Fill in line compensation.
        String[] linecomp = lmsg.getStringArray("LineComp");
        // LineComp is copied only when present. When it is absent, this method does not set the
        // field.
        if (linecomp != null) {
            lscrmsg.setStringArray("LineComp",linecomp);
        }

        // Fill in current port status.
        lmsg = ne.returnStatusData(aid,wait);
        String[] pstate = lmsg.getStringArray("StatusOutputPState");
        // Each port state is translated in place. When the key is missing, null is set for Status.
        if (pstate != null) {
            for (i = 0;i < pstate.length;i++) {
                pstate[i] = cu.translatePState(pstate[i]);
            }
        }
        lscrmsg.setStringArray("Status",pstate);

        return lscrmsg;
    }

    /**
     * Builds the JCC Module Alarm Config screen from the alarm data for aid. It uses the alarm
     * names as descriptions and the translated levels.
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
        // Alarm levels are translated in place. When Level is absent, null is set for the screen
        // field.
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
        IStringMessage lscrmsg = MessagePool.getStringMessage("OutputE12048ModuleStatusMessage");
        // The status buffer read here supplies only the fields up to ModuleStatus. lmsg is later
        // reassigned to parameter and alarm data, so the order of reads decides which buffer each
        // field comes from.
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
            // Same packing as the other module status screens: active alarms fill slots from 0 and
            // Alarm holds each one's source index. This is limited to 32 non-null codes, and the
            // name, service and condition arrays must cover every index that has a code.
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
}
