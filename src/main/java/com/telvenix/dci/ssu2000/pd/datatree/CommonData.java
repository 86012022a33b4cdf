package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Holds one device's values and tracks which views must be redrawn. Guarded setters store a value
 * only when it is non-null and differs from the stored one. Only then do they raise the change
 * flags of the views that show it.
 */
public class CommonData  implements ISSU2000 {

    /**
     * Every value lives here under a string key. A getter and its setter must use the same key, or
     * a read will never see the write. Keys do not always follow method names: AIDTYPE uses
     * "AidType", CLKBYPASS uses "Output2048Bypass" and CLKFREQ uses "Frequency".
     */
    private DataObject modData = new DataObject();

    // Change flags: a setter raises the flags of the views whose data it changed
    private boolean BufferModuleStatus = false;
    private boolean BufferModuleAlarmConfig = false;

    private boolean CCOutputModuleAlarmConfig = false;
    private boolean CCOutputModuleConfig = false;
    private boolean E1InputModuleStatus = false;
    private boolean E1InputPortAlarmConfig = false;
    private boolean E1InputPortAlarmStatus = false;
    private boolean CCOutputModuleStatus = false;
    private boolean CCOutputPortConfig = false;
    private boolean ClockModuleAlarmConfig = false;
    private boolean ClockModuleConfig = false;
    private boolean ClockModuleStatus = false;
    private boolean CommModuleAlarmConfig = false;
    private boolean CommModuleConfig = false;
    private boolean CommModuleStatus = false;
    private boolean CCInputModuleConfig = false;
    private boolean CCInputModuleStatus = false;
    private boolean CCInputPortAlarmConfig = false;
    private boolean CCInputPortAlarmStatus = false;
    private boolean CCInputPortConfig = false;
    private boolean CCInputPortPerformance = false;
    private boolean DS1InputModuleConfig = false;
    private boolean DS1InputModuleStatus = false;
    private boolean DS1InputPortAlarmConfig = false;
    private boolean DS1InputPortAlarmStatus = false;
    private boolean DS1InputPortConfig = false;
    private boolean DS1InputPortPerformance = false;
    private boolean DS1OutputModuleAlarmConfig = false;
    private boolean DS1OutputModuleConfig = false;
    private boolean DS1OutputModuleStatus = false;
    private boolean DS1OutputPortConfig = false;
    private boolean E1InputModuleConfig = false;
    private boolean E1InputPortConfig = false;
    private boolean E1InputPortPerformance = false;
    private boolean E1OutputModuleAlarmConfig = false;
    private boolean E1OutputModuleConfig = false;
    private boolean E1OutputModuleStatus = false;
    private boolean E1OutputPortConfig = false;
    private boolean GPSModuleAlarmConfig = false;
    private boolean GPSModuleConfig = false;
    private boolean GPSModuleStatus = false;
    private boolean GPSSatelliteTracking = false;
    private boolean NTPConfig = false;
    private boolean OutputRS422ModuleAlarmConfig = false;
    private boolean Output2048ModuleAlarmConfig = false;
    private boolean Output2048ModuleConfig = false;
    private boolean Output2048ModuleStatus = false;
    private boolean Output2048PortConfig = false;
    private boolean OutputJSWModuleAlarmConfig = false;
    private boolean OutputJSWModuleConfig = false;
    private boolean OutputJSWModuleStatus = false;
    private boolean OutputJSWPortConfig = false;
    private boolean OutputJCCModuleAlarmConfig = false;
    private boolean OutputJCCModuleConfig = false;
    private boolean OutputJCCModuleStatus = false;
    private boolean OutputJCCPortConfig = false;
    private boolean OutputE12048ModuleAlarmConfig = false;
    private boolean OutputE12048ModuleConfig = false;
    private boolean OutputE12048ModuleStatus = false;
    private boolean OutputE12048PortConfig = false;

    private boolean RS422OutputModuleAlarmConfig = false;
    private boolean RS422OutputModuleConfig = false;
    private boolean RS422OutputModuleStatus = false;
    private boolean OutputRS422ModuleStatus = false;
    private boolean OutputRS422ModuleConfig = false;
    private boolean RS422OutputPortConfig = false;
    private boolean LRUModuleConfig = false;
    private boolean LRUModuleStatus = false;
    private boolean LRUPortAlarmConfig = false;
    private boolean LRUPortAlarmStatus = false;
    private boolean LRUPortConfig = false;
    private boolean E1LRUModuleConfig = false;
    private boolean E1LRUModuleStatus = false;
    private boolean E1LRUPortAlarmConfig = false;
    private boolean E1LRUPortAlarmStatus = false;
    private boolean E1LRUPortConfig = false;

    private boolean SNMPConfig = false;
    private boolean SNMPV3Config = false;

    private boolean StatusBar = false;
    private boolean SystemConfig = false;
    private boolean SystemStatus = false;
    private boolean LEDInfo = false;
    private boolean LEDInfoAll = false;
    private boolean Config = false;
    private boolean JCCInputModuleConfig = false;
    private boolean JCCInputModuleStatus=false;
    private boolean JCCInputPortAlarmConfig = false;
    private boolean JCCInputPortAlarmStatus = false;
    private boolean JCCInputPortConfig = false;
    private boolean JSWInputModuleConfig = false;
    private boolean JSWInputModuleStatus=false;
    private boolean JSWInputPortAlarmConfig = false;
    private boolean JSWInputPortAlarmStatus = false;
    private boolean JSWInputPortConfig = false;
    private boolean JSWInputPortPerformance = false;
    private boolean NtpOutputModuleAlarmConfig = false;
    private boolean NtpOutputModuleStatus=false;
    private boolean NtpOutputPortConfig = false;
    private boolean NtpOutputModuleConfig = false;
    private boolean gpsMonConfig = false;
    private boolean moduleInventory = false;
    private boolean systemInventory = false;
    private boolean PtpOutputModuleStatus=false;
    private boolean PtpOutputModuleConfig=false;
    private boolean PtpOutputPortConfig = false;
    private boolean PtpOutputModuleAlarmConfig=false;
    private boolean PtpOutputClientList = false;
    private boolean PtpOutputVlanStatus = false;
    private boolean PtpOutputPing = false;
    private boolean NtpOutputPing = false;
    private boolean partitionDetails = false;
	private boolean radiusServer= false;
	private boolean firewallService= false;

    private boolean isNewCardInserted = false;

	/**
	 * This is the only shown method that can set a flag to false. The two SNMP flags always end up
	 * opposite, so exactly one of them is raised after each call. The call has no value guard: it
	 * assigns both flags even when nothing changed.
	 */
	public void setSNMPConfig(boolean value){
		this.SNMPConfig = value;
		this.SNMPV3Config = !value;
	}


    public String[] getAlarmName() {
        return modData.getStringArray("AlarmName");
    }

    /**
     * Writes without a null or equality check and raises no flag. Views are therefore not marked
     * changed by a new alarm name list.
     */
    public void setAlarmName(String[] newValue) {
        modData.setStringArray("AlarmName",newValue);
    }

    public String getAIDTYPE() {
        return modData.getString("AidType");
    }

    /**
     * Unlike the guarded setters, this writes every value, null included, and raises no flag.
     */
    public void setAIDTYPE(String newValue) {
        modData.setString("AidType",newValue);
    }

    public String getACLRCNT() {
        return modData.getString("AISClearCount");
    }

    /**
     * The clear count is per-port performance data shown for DS1 and E1 inputs only.
     */
    public void setACLRCNT(String newValue) {

        // The null test must come before equals, since newValue.equals would throw on null. A null
        // value is ignored, leaving the stored value and every flag as they were. An equal value
        // is also ignored, so repeating a write raises nothing. The stored side may be null:
        // equals(null) is false, so the first value ever written always counts as a change. The
        // comparison is exact and case-sensitive, so "ON" replacing "on" is stored and raises the
        // flags.
        if (newValue != null && !newValue.equals(modData.getString("AISClearCount"))) {

            modData.setString("AISClearCount",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;

        }
    }

    public String getADAPTER() {
        return modData.getString("Adapter");
    }

    /**
     * Adapter changes affect only the module inventory view.
     */
    public void setADAPTER(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("Adapter"))) {

            modData.setString("Adapter",newValue);
            moduleInventory = true;

        }
    }

    public String getADDRESS() {
        return modData.getString("Address");
    }

    /**
     * An address change is shown only in the comm module config view.
     */
    public void setADDRESS(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("Address"))) {

            modData.setString("Address",newValue);
            CommModuleConfig = true;

        }
    }

    public String getAERRCNT() {
        return modData.getString("AISErrorCount");
    }

    public void setAERRCNT(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("AISErrorCount"))) {

            modData.setString("AISErrorCount",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;

        }
    }

    public String getAID() {
        return modData.getString("AID");
    }

    /**
     * AID changes affect only the module inventory view. AIDTYPE raises nothing.
     */
    public void setAID(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("AID"))) {

            modData.setString("AID",newValue);
            moduleInventory = true;

        }
    }

    public String getAISCLR() {
        return modData.getString("AISClear");
    }

    /**
     * AIS clear and error thresholds are module-level status, so they raise status flags, not port
     * performance flags.
     */
    public void setAISCLR(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("AISClear"))) {

            modData.setString("AISClear",newValue);
            DS1InputModuleStatus = true;
            E1InputModuleStatus = true;

        }
    }

    public String getAISERR() {
        return modData.getString("AISError");
    }

    public void setAISERR(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("AISError"))) {

            modData.setString("AISError",newValue);
            DS1InputModuleStatus = true;
            E1InputModuleStatus = true;

        }
    }

    public String getAVG() {
        return modData.getString("Average");
    }

    /**
     * Averaging belongs to the GPS module config, so only that flag is raised.
     */
    public void setAVG(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("Average"))) {

            modData.setString("Average",newValue);
            GPSModuleConfig = true;

        }
    }

    public String getBCLRCNT() {
        return modData.getString("BPVClearCount");
    }

    /**
     * BPV counts also affect the CC input performance view. The AIS and CRC counts flag only the
     * DS1 and E1 performance views.
     */
    public void setBCLRCNT(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("BPVClearCount"))) {

            modData.setString("BPVClearCount",newValue);
            CCInputPortPerformance = true;
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;

        }
    }

    public String getBERRCNT() {
        return modData.getString("BPVErrorCount");
    }

    public void setBERRCNT(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("BPVErrorCount"))) {

            modData.setString("BPVErrorCount",newValue);
            CCInputPortPerformance = true;
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;

        }
    }

    public String getBOOTREV() {
        return modData.getString("BootRevision");
    }

    /**
     * Stores a changed value but raises no flag, so no view is marked for refresh by this field
     * alone.
     */
    public void setBOOTREV(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("BootRevision"))) {

            modData.setString("BootRevision",newValue);
        }
    }

    public String getBPVCLR() {
        return modData.getString("BPVClear");
    }

    /**
     * BPV clear and error also reach the CC input module status view. AIS and CRC status flag only
     * DS1 and E1.
     */
    public void setBPVCLR(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("BPVClear"))) {

            modData.setString("BPVClear",newValue);
            DS1InputModuleStatus = true;
            E1InputModuleStatus = true;
            CCInputModuleStatus = true;

        }
    }

    public String getBPVERR() {
        return modData.getString("BPVError");
    }

    public void setBPVERR(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("BPVError"))) {

            modData.setString("BPVError",newValue);
            DS1InputModuleStatus = true;
            E1InputModuleStatus = true;
            CCInputModuleStatus = true;

        }
    }

    public String getBYPASSCLOCK() {
        return modData.getString("BypassClock");
    }

    /**
     * Same as BOOTREV: it stores on change and flags nothing.
     */
    public void setBYPASSCLOCK(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("BypassClock"))) {

            modData.setString("BypassClock",newValue);

        }
    }

    public String getCCBYPASS() {
        return modData.getString("CCBypass");
    }

    /**
     * A CC bypass change flags the CC output config and the RS422 output config.
     */
    public void setCCBYPASS(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("CCBypass"))) {

            modData.setString("CCBypass",newValue);
            CCOutputModuleConfig = true;
            OutputRS422ModuleConfig = true;
        }
    }

    public String getCCLEVEL() {
        return modData.getString("CCLevel");
    }

    /**
     * The level follows the same two-flag rule as CCBYPASS.
     */
    public void setCCLEVEL(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("CCLevel"))) {

            modData.setString("CCLevel",newValue);
            CCOutputModuleConfig = true;
            OutputRS422ModuleConfig = true;
        }
    }

    public String getCCLRCNT() {
        return modData.getString("CRCClearCount");
    }

    public void setCCLRCNT(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CRCClearCount"))) {

            modData.setString("CRCClearCount",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;

        }
    }

    public String getCCMODE() {
        return modData.getString("CCMode");
    }

    /**
     * Stores on change and flags nothing. The CC output views are raised by CCBYPASS and CCLEVEL,
     * not by this field.
     */
    public void setCCMODE(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("CCMode"))) {

            modData.setString("CCMode",newValue);
        }
    }

    public String getCERRCNT() {
        return modData.getString("CRCErrorCount");
    }

    public void setCERRCNT(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CRCErrorCount"))) {

            modData.setString("CRCErrorCount",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;

        }
    }

    /**
     * Each CL and EL level/threshold counter raises the same four flags: DS1, E1 and JSW input
     * performance plus gpsMonConfig. A new counter setter should raise all four to stay in line.
     */
    public String getCL1T10() {
        return modData.getString("CL1T10");
    }

    public void setCL1T10(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL1T10"))) {

            modData.setString("CL1T10",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;

        }
    }

    public String getCL1T100() {
        return modData.getString("CL1T100");
    }

    public void setCL1T100(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL1T100"))) {

            modData.setString("CL1T100",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getCL1T100K() {
        return modData.getString("CL1T100K");
    }

    public void setCL1T100K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL1T100K"))) {

            modData.setString("CL1T100K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;

        }
    }

    public String getCL1T10K() {
        return modData.getString("CL1T10K");
    }

    public void setCL1T10K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL1T10K"))) {

            modData.setString("CL1T10K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getCL1T1K() {
        return modData.getString("CL1T1K");
    }

    public void setCL1T1K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL1T1K"))) {

            modData.setString("CL1T1K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;

        }
    }

    public String getCL2T10() {
        return modData.getString("CL2T10");
    }

    public void setCL2T10(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL2T10"))) {

            modData.setString("CL2T10",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;

        }
    }

    public String getCL2T100() {
        return modData.getString("CL2T100");
    }

    public void setCL2T100(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL2T100"))) {

            modData.setString("CL2T100",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getCL2T100K() {
        return modData.getString("CL2T100K");
    }

    public void setCL2T100K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL2T100K"))) {

            modData.setString("CL2T100K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;

        }
    }

    public String getCL2T10K() {
        return modData.getString("CL2T10K");
    }

    public void setCL2T10K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL2T10K"))) {

            modData.setString("CL2T10K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;

        }
    }

    public String getCL2T1K() {
        return modData.getString("CL2T1K");
    }

    public void setCL2T1K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CL2T1K"))) {

            modData.setString("CL2T1K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getCLKAR() {
        return modData.getString("ClockAR");
    }

    /**
     * A clock AR change reaches four views: system config, clock module config and status, and
     * comm module status. Removing any of them leaves that view showing the old value.
     */
    public void setCLKAR(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("ClockAR"))) {

            modData.setString("ClockAR",newValue);
            SystemConfig = true;
            ClockModuleConfig = true;
            ClockModuleStatus = true;
            CommModuleStatus = true;
        }
    }

    public String getCLKBYPASS() {
        return modData.getString("Output2048Bypass");
    }

    /**
     * One bypass value is shared by five output module types. Every config view that displays it
     * is flagged, including RS422, which CCBYPASS also raises.
     */
    public void setCLKBYPASS(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("Output2048Bypass"))) {
            modData.setString("Output2048Bypass",newValue);
            Output2048ModuleConfig = true;
            OutputJSWModuleConfig = true;
            OutputJCCModuleConfig = true;
            OutputE12048ModuleConfig= true;
            OutputRS422ModuleConfig = true;
        }
    }

    public String getCLKFREQ() {
        return modData.getString("Frequency");
    }

    /**
     * Frequency is shown only on the JSW output module config, so that is the one flag raised.
     */
    public void setCLKFREQ(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("Frequency"))) {
            modData.setString("Frequency",newValue);
            OutputJSWModuleConfig = true;
        }
    }

    public String getCLKLEVEL() {
        return modData.getString("ClockLevel");
    }

    /**
     * Only the 2048, E1 2048 and RS422 output configs are raised here. The JSW and JCC configs are
     * left alone, unlike CLKBYPASS.
     */
    public void setCLKLEVEL(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("ClockLevel"))) {

            modData.setString("ClockLevel",newValue);
            Output2048ModuleConfig = true;
            OutputE12048ModuleConfig= true;
            OutputRS422ModuleConfig = true;
        }
    }

    public String getCLKMODE() {
        return modData.getString("ClockMode");
    }

    /**
     * Stores on change and flags nothing, unlike CLKBYPASS and CLKLEVEL.
     */
    public void setCLKMODE(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("ClockMode"))) {

            modData.setString("ClockMode",newValue);
        }
    }

    public String getCRCCLR() {
        return modData.getString("CRCClear");
    }

    public void setCRCCLR(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("CRCClear"))) {

            modData.setString("CRCClear",newValue);
            DS1InputModuleStatus = true;
            E1InputModuleStatus = true;
        }
    }

    public String getCRCERR() {
        return modData.getString("CRCError");
    }

    public void setCRCERR(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CRCError"))) {

            modData.setString("CRCError",newValue);
            DS1InputModuleStatus = true;
            E1InputModuleStatus = true;
        }
    }

    public String getCSFLT() {
        return modData.getString("CSFLT");
    }

    /**
     * This field is part of the port config on four input types: CC, DS1, E1 and JSW. All four
     * views are flagged together.
     */
    public void setCSFLT(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CSFLT"))) {

            modData.setString("CSFLT",newValue);
            CCInputPortConfig = true;
            DS1InputPortConfig = true;
            E1InputPortConfig = true;
            JSWInputPortConfig = true;
        }
    }

    public String getDESC() {
        return modData.getString("Description");
    }

    /**
     * A description appears in both inventories, so one change marks both for refresh.
     */
    public void setDESC(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("Description"))) {

            modData.setString("Description",newValue);
            moduleInventory = true;
            systemInventory = true;

        }
    }

    /**
     * EL counters follow the same four-flag rule as the CL counters above.
     */
    public String getEL1T10() {
        return modData.getString("EL1T10");
    }

    public void setEL1T10(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("EL1T10"))) {

            modData.setString("EL1T10",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;
        }
    }

    public String getEL1T100() {
        return modData.getString("EL1T100");
    }

    public void setEL1T100(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("EL1T100"))) {

            modData.setString("EL1T100",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getEL1T100K() {
        return modData.getString("EL1T100K");
    }

    public void setEL1T100K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("EL1T100K"))) {

            modData.setString("EL1T100K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;
        }
    }

    public String getEL1T10K() {
        return modData.getString("EL1T10K");
    }

    public void setEL1T10K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("EL1T10K"))) {

            modData.setString("EL1T10K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getEL1T1K() {
        return modData.getString("EL1T1K");
    }

    public void setEL1T1K(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("EL1T1K"))) {

            modData.setString("EL1T1K",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance= true;
            gpsMonConfig = true;

        }
    }

    public String getEL2T10() {
        return modData.getString("EL2T10");
    }

    public void setEL2T10(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("EL2T10"))) {

            modData.setString("EL2T10",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getEL2T100() {
        return modData.getString("EL2T100");
    }

    public void setEL2T100(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("EL2T100"))) {

            modData.setString("EL2T100",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            JSWInputPortPerformance = true;
            gpsMonConfig = true;

        }
    }

    public String getEL2T100K() {
        return modData.getString("EL2T100K");
    }

}
