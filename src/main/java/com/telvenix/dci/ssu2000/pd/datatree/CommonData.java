/*
 * Holds the values reported for one network element entity in a string-keyed DataObject, and keeps
 * one boolean per screen view to mark which views those values feed. Most setters first check that
 * the new value is non-null and differs from the stored one; only then do they write the key into
 * modData and raise the flag of every view that shows it. notifyUI reads the AID and AidType. For
 * each raised flag that applies to that type, it takes a message from MessagePool, fills in the
 * AID and a view name, and passes it to the network element's processCommand. Flags stay raised
 * until reset() clears them or reset(boolean) sets those of the current type, so the cycle is:
 * call setters, call notifyUI, then reset. AidType must be set before notifyUI or reset(boolean)
 * runs, because both call equals on it.
 */
package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;

/**
 * There is no explicit constructor, so a new instance starts with an empty modData and every view
 * flag false. notifyUI sends nothing until a setter or reset(boolean) raises a flag.
 */
public class CommonData  implements ISSU2000 {

    /**
     * Single store behind every getter and setter. Setters read the value under the same key
     * before writing, so the stored value is the baseline for change detection. Some keys are
     * built by appending an index, a LED number or an AID to a fixed prefix.
     */
    private DataObject modData = new DataObject();

    // Change flags: a setter raises the flags of the views whose data it changed
    private boolean BufferModuleStatus = false;
    private boolean BufferModuleAlarmConfig = false;

    /**
     * notifyUI reads card-specific flags such as this one only inside the branch for the matching
     * AidType. A setter that raises flags for many card families therefore causes messages only
     * for the family this entity belongs to.
     */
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
    /**
     * notifyUI checks NTPConfig outside any AidType branch, so NTPConfigMessage goes out for any
     * entity type. It is raised by the Delay, Dispersion, Interval, IP, NTPMode and Offset array
     * setters, by setPrefer and by setNTP_SYSMODE.
     */
    private boolean NTPConfig = false;
    /**
     * The RS-422OutputType branch of notifyUI reads the OutputRS422 alarm config, config and
     * status flags, together with RS422OutputPortConfig and RS422OutputModuleConfig.
     */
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

    /**
     * Both SNMP flags are read outside any AidType branch. setSNMPConfig and the two setIP_ADDRESS
     * overloads choose between them, while the other SNMP setters raise one or both.
     */
    private boolean SNMPConfig = false;
    private boolean SNMPV3Config = false;

    /**
     * StatusBar, SystemConfig, SystemStatus, LEDInfo and Config each send their message for any
     * AidType. A CommType entity also receives StatusBarMessage and SystemStatusMessage on every
     * notifyUI call, whether or not these flags are raised.
     */
    private boolean StatusBar = false;
    private boolean SystemConfig = false;
    private boolean SystemStatus = false;
    /**
     * notifyUI addresses LEDInfoMessage with only the first five characters of the AID, while most
     * views get the full AID.
     */
    private boolean LEDInfo = false;
    private boolean LEDInfoAll = false;
    /**
     * Among the setters, only setSTATUS raises this flag; it makes notifyUI send
     * InitialConfigInfoMessage.
     */
    private boolean Config = false;
    /**
     * JCC and JSW input module flags can be sent in two forms. The card branch sends them with the
     * full AID; they go out again with the first five characters of the AID after a new card is
     * inserted, or when the entity is a port.
     */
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
    /**
     * Raised by the CL, EL, FA and FB counter setters. notifyUI sends
     * GPSMonitoringConfigurationMessage for it whatever the AidType.
     */
    private boolean gpsMonConfig = false;
    /**
     * notifyUI uses the AidType to choose one inventory message for this flag; for BufferType it
     * sends BufferModuleStatusMessage instead. reset(boolean) copies its argument into this flag.
     */
    private boolean moduleInventory = false;
    /**
     * Raised by the description, serial, hardware and software setters; notifyUI sends
     * SystemInventoryMessage for it for any AidType.
     */
    private boolean systemInventory = false;
    /**
     * The PTP flags are read only in the PtpOutputType branch of notifyUI, which calls getAID()
     * again for each message it builds.
     */
    private boolean PtpOutputModuleStatus=false;
    private boolean PtpOutputModuleConfig=false;
    private boolean PtpOutputPortConfig = false;
    private boolean PtpOutputModuleAlarmConfig=false;
    /**
     * Raised by each PTP client array setter and by setClientStatus; it produces
     * PtpClientListMessage.
     */
    private boolean PtpOutputClientList = false;
    private boolean PtpOutputVlanStatus = false;
    /**
     * Raised only by setPtpVlanStatus and by reset(boolean) on a PtpOutputType entity.
     */
    private boolean PtpOutputPing = false;
    /**
     * Raised only by setNTPVLANSTATE, by setNTPBONDSTATE and by reset(boolean) on an NtpOutputType
     * entity.
     */
    private boolean NtpOutputPing = false;
    /**
     * Raised on every call to the partition setters; notifyUI sends PartitionMessage for it
     * whatever the AidType.
     */
    private boolean partitionDetails = false;
	/**
	 * Raised on every call to setRadiusServer and setRadiusServerStatus; neither checks for
	 * change.
	 */
	private boolean radiusServer= false;
	/**
	 * Raised when either firewall array setter sees a change through arrayChanged.
	 */
	private boolean firewallService= false;

    /**
     * Set only by reset(boolean). notifyUI clears it once a card branch has also sent that card's
     * port-level views; reset() leaves it untouched.
     */
    private boolean isNewCardInserted = false;

	/**
	 * Raises exactly one of the two SNMP flags: true selects the SNMP view and clears the SNMPv3
	 * one, false does the reverse. Unlike the value setters, it stores nothing in modData.
	 */
	public void setSNMPConfig(boolean value){
		this.SNMPConfig = value;
		this.SNMPV3Config = !value;
	}


    public String[] getAlarmName() {
        return modData.getStringArray("AlarmName");
    }

    /**
     * Stores the array without a change check and raises no flag, so a changed alarm name on its
     * own causes no message in notifyUI.
     */
    public void setAlarmName(String[] newValue) {
        modData.setStringArray("AlarmName",newValue);
    }

    public String getAIDTYPE() {
        return modData.getString("AidType");
    }

    /**
     * Stores without a change check or flag. notifyUI and reset(boolean) dispatch on this value,
     * so it must hold a type string such as "GPSType" before either is called.
     */
    public void setAIDTYPE(String newValue) {
        modData.setString("AidType",newValue);
    }

    public String getACLRCNT() {
        return modData.getString("AISClearCount");
    }

    /**
     * AIS clear counts feed only the DS1 and E1 input port performance views. notifyUI sends those
     * for the port AidTypes, or for the card AidTypes right after reset(boolean) has marked a new
     * card.
     */
    public void setACLRCNT(String newValue) {

        // The null test comes first, so equals is never called on null. A stored null compares
        // unequal, so the first non-null value raises the flags. Repeating the same value, such as
        // "5" after "5", raises nothing.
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
     * Adapter appears only in the module inventory view, so a change raises moduleInventory and
     * nothing else.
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
     * Address feeds the Comm module config view, which notifyUI sends only for a CommType entity.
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

    /**
     * Feeds the same two port performance views as the AIS clear count; an unchanged count causes
     * no message.
     */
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
     * A changed AID raises moduleInventory. Every message notifyUI builds is addressed with this
     * value or its first five characters, so it must be set before notifyUI runs.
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
     * The AIS clear state is part of the DS1 and E1 input module status views. The CC input status
     * view is not raised here, unlike in the BPV and LOS setters.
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

    /**
     * Raises the same two module status views as setAISCLR, for the AIS error state.
     */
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
     * Average is a GPS config value; GPSModuleConfigMessage follows only for a GPSType entity.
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
     * BPV clear counts appear in the CC, DS1 and E1 port performance views, one family more than
     * the AIS and CRC counters.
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

    /**
     * Raises the same three port performance views as setBCLRCNT.
     */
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
     * Stores the boot revision with change detection but raises no flag, so this change alone
     * produces no message.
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
     * The BPV clear state raises the module status view of all three input card families: DS1, E1
     * and CC.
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

    /**
     * Raises the same three module status views as setBPVCLR.
     */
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
     * Stored with change detection but raises no flag; setREFBYPASSCLOCK, by contrast, raises
     * four.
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
     * CC bypass feeds the CC output module config view and the OutputRS422 config view, so a
     * change reaches both CCOutputType and RS-422OutputType entities.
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
     * Raises the same two config views as setCCBYPASS.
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

    /**
     * CRC clear counts feed only the DS1 and E1 port performance views.
     */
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
     * No flag is raised, so a CC mode change alone sends nothing.
     */
    public void setCCMODE(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("CCMode"))) {

            modData.setString("CCMode",newValue);
        }
    }

    public String getCERRCNT() {
        return modData.getString("CRCErrorCount");
    }

    /**
     * CRC error count; raises the same two performance views as setCCLRCNT.
     */
    public void setCERRCNT(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("CRCErrorCount"))) {

            modData.setString("CRCErrorCount",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;

        }
    }

    public String getCL1T10() {
        return modData.getString("CL1T10");
    }

    /**
     * The CL and EL counters each raise four flags. Three are card- or port-specific performance
     * views. The fourth, gpsMonConfig, is read outside any AidType branch, so every change also
     * sends GPSMonitoringConfigurationMessage whatever the entity type.
     */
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

    /**
     * Raises the same four flags as setCL1T10; only the stored key differs.
     */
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

    /**
     * Raises the same four flags. JSWInputPortPerformance is sent for a JSWInputPortType entity,
     * or for a JSWInputCardType entity just after reset(boolean).
     */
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

    /**
     * Raises the same flags as the other CL1 counters.
     */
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

    /**
     * Raises the same flags as the other CL1 counters; an unchanged count leaves them alone.
     */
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

    /**
     * Second-group counterpart of setCL1T10, with the same four flags.
     */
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

    /**
     * Raises the same four flags as the other CL2 counters.
     */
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

    /**
     * Raises the same four flags as the other CL2 counters.
     */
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

    /**
     * Raises the same four flags as the other CL2 counters.
     */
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

    /**
     * Raises the same four flags as the other CL2 counters.
     */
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
     * ClockAR appears in the system config view, which is sent for any AidType, and in the clock
     * config and status views, which are sent only for ClockType. CommModuleStatus is raised as
     * well and is also sent for any type.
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
     * The key is "Output2048Bypass", shared by five output module families, so one change raises
     * the config view of each. notifyUI sends only the one matching the AidType.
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
     * Writes the same "Frequency" key as setFREQ but raises the output JSW config view instead of
     * the JSW input views. Because both compare against one stored value, calling setFREQ("10")
     * after setCLKFREQ("10") raises nothing.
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
     * Clock level feeds the 2048, E1-2048 and OutputRS422 config views. Unlike setCLKBYPASS, it
     * leaves the JSW and JCC output views alone.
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
     * Stored with change detection only; no view flag follows.
     */
    public void setCLKMODE(String newValue) {

        if (newValue != null && !newValue.equals(modData.getString("ClockMode"))) {

            modData.setString("ClockMode",newValue);
        }
    }

    public String getCRCCLR() {
        return modData.getString("CRCClear");
    }

    /**
     * The CRC clear state feeds the DS1 and E1 input module status views.
     */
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

    /**
     * CRC error state; raises the same two module status views as setCRCCLR.
     */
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
     * CSFLT feeds the port config view of the CC, DS1, E1 and JSW input families; JCC ports are
     * not among them.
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
     * A changed description raises both inventory flags. moduleInventory selects the per-type
     * inventory message, and systemInventory sends SystemInventoryMessage for any AidType.
     */
    public void setDESC(String newValue) {
        if (newValue != null && !newValue.equals(modData.getString("Description"))) {

            modData.setString("Description",newValue);
            moduleInventory = true;
            systemInventory = true;

        }
    }

    public String getEL1T10() {
        return modData.getString("EL1T10");
    }

    /**
     * The EL counters work like the CL counters: they raise the DS1, E1 and JSW port performance
     * views plus the type-independent GPS monitoring view.
     */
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

    /**
     * Raises the same four flags as the other EL1 counters.
     */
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

    /**
     * Raises the same four flags as the other EL1 counters.
     */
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

    /**
     * Raises the same four flags as the other EL1 counters.
     */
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

    /**
     * Raises the same four flags as the other EL1 counters.
     */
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

    /**
     * Second-group EL counter, with the same four flags.
     */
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

    /**
     * Raises the same four flags as the other EL2 counters.
     */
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
//Each setter ignores null, and when the incoming value differs from the stored value,
// stores the new value and raises the matching flag(s).
	public void setEL2T100K(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("EL2T100K"))) {
			modData.setString("EL2T100K", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getEL2T10K() {
		return modData.getString("EL2T10K");
    }
	/**
	 * Raises the same four flags as the other EL2 counters.
	 */
	public void setEL2T10K(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("EL2T10K"))) {
			modData.setString("EL2T10K", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getEL2T1K() {
		return modData.getString("EL2T1K");
    }
	/**
	 * Raises the same four flags as the other EL2 counters.
	 */
	public void setEL2T1K(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("EL2T1K"))) {
			modData.setString("EL2T1K", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getELEVTIME() {
		return modData.getString("ElevationTime");
    }
	/**
	 * Elevation time raises the module config flag of eighteen families at once: CC, DS1 and E1 in
	 * and out, clock, Comm, GPS, each output family, JCC, JSW, NTP and PTP. notifyUI sends only
	 * the config view of this entity's type; for a JCC or JSW card that view can go out twice
	 * during the insertion block.
	 */
	public void setELEVTIME(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("ElevationTime"))) {
			modData.setString("ElevationTime", newValue);
			CCOutputModuleConfig = true;
			ClockModuleConfig = true;
			CommModuleConfig = true;
			CCInputModuleConfig = true;
			DS1InputModuleConfig = true;
			DS1OutputModuleConfig = true;
			E1InputModuleConfig = true;
			E1OutputModuleConfig = true;
			GPSModuleConfig = true;
			Output2048ModuleConfig = true;
			OutputJSWModuleConfig = true;
			OutputJCCModuleConfig = true;
			OutputE12048ModuleConfig = true;
			OutputRS422ModuleConfig = true;
			JCCInputModuleConfig = true;
			JSWInputModuleConfig = true;
			NtpOutputModuleConfig = true;
			PtpOutputModuleConfig = true;
        }
    }
	public String getFAC() {
		return modData.getString("FAC");
    }
	/**
	 * The FA and FB values raise the same four flags as the CL and EL counters.
	 */
	public void setFAC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FAC"))) {
			modData.setString("FAC", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFAE() {
		return modData.getString("FAE");
    }
	/**
	 * Raises the same four flags as setFAC.
	 */
	public void setFAE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FAE"))) {
			modData.setString("FAE", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFATAU() {
		return modData.getString("FATAU");
    }
	/**
	 * Raises the same four flags as setFAC.
	 */
	public void setFATAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FATAU"))) {
			modData.setString("FATAU", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFBC() {
		return modData.getString("FBC");
    }
	/**
	 * Raises the same four flags as setFAC.
	 */
	public void setFBC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FBC"))) {
			modData.setString("FBC", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFBE() {
		return modData.getString("FBE");
    }
	/**
	 * Raises the same four flags as setFAC.
	 */
	public void setFBE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FBE"))) {
			modData.setString("FBE", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFBTAU() {
		return modData.getString("FBTAU");
    }
	/**
	 * Raises the same four flags as setFAC.
	 */
	public void setFBTAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FBTAU"))) {
			modData.setString("FBTAU", newValue);
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
			JSWInputPortPerformance = true;
			gpsMonConfig = true;
        }
    }
	public String getFIRMWAREREV() {
		return modData.getString("FirmwareRevision");
    }
	/**
	 * Firmware revision is stored without any flag, whereas the hardware and software revision
	 * setters raise many.
	 */
	public void setFIRMWAREREV(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FirmwareRevision"))) {
			modData.setString("FirmwareRevision", newValue);
        }
    }
	public String getFLTMODE() {
		return modData.getString("FLTMode");
    }
	
	/**
	 * Filter mode feeds the same three output config views as setCLKLEVEL.
	 */
	public void setFLTMODE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FLTMode"))) {
			modData.setString("FLTMode", newValue);
			Output2048ModuleConfig = true;
			OutputE12048ModuleConfig = true;
			OutputRS422ModuleConfig = true;
        }
    }
	public String getFREQA() {
		return modData.getString("FrequencyA");
    }
	/**
	 * Stored with change detection; neither FrequencyA nor FrequencyB raises a flag.
	 */
	public void setFREQA(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FrequencyA"))) {
			modData.setString("FrequencyA", newValue);
        }
    }
	public String getFREQB() {
		return modData.getString("FrequencyB");
    }
	/**
	 * Stored only, as for FrequencyA.
	 */
	public void setFREQB(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("FrequencyB"))) {
			modData.setString("FrequencyB", newValue);
        }
    }
	public String getGAIN() {
		return modData.getString("Gain");
    }
	/**
	 * Gain feeds the CC, DS1 and E1 input port config views; INBIT, INCRC, INMODE and INZS raise
	 * the same three.
	 */
	public void setGAIN(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Gain"))) {
			modData.setString("Gain", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getGATEWAY() {
		return modData.getString("Gateway");
    }
	/**
	 * Gateway feeds the Comm module config view, which is sent only for CommType.
	 */
	public void setGATEWAY(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Gateway"))) {
			modData.setString("Gateway", newValue);
			CommModuleConfig = true;
        }
    }
	public String getMAC() {
		return modData.getString("Mac");
    }
	/**
	 * The key is "Mac". Like address, mask and gateway, it raises only the Comm module config
	 * view.
	 */
	public void setMAC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Mac"))) {
			modData.setString("Mac", newValue);
			CommModuleConfig = true;
        }
    }
	public String getGPSMODE() {
		return modData.getString("GPSMode");
    }
	/**
	 * Stored with change detection; no flag.
	 */
	public void setGPSMODE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("GPSMode"))) {
			modData.setString("GPSMode", newValue);
        }
    }
	public String getGPSPQL() {
		return modData.getString("GPSPQL");
    }
	/**
	 * GPS PQL feeds the GPS config view only.
	 */
	public void setGPSPQL(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("GPSPQL"))) {
			modData.setString("GPSPQL", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getGPSPRI() {
		return modData.getString("GPSPri");
    }
	/**
	 * GPS priority appears in both the GPS config and GPS status views, so both flags are raised.
	 */
	public void setGPSPRI(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("GPSPri"))) {
			modData.setString("GPSPri", newValue);
			GPSModuleConfig = true;
			GPSModuleStatus = true;
        }
    }
	public String getHGT() {
		return modData.getString("HGT");
    }
	/**
	 * Height feeds the GPS config view, as latitude and longitude do.
	 */
	public void setHGT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("HGT"))) {
			modData.setString("HGT", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getHW_PART() {
		return modData.getString("HardwarePart");
    }
	/**
	 * A hardware part change raises both inventory flags and a long list of module status and port
	 * alarm status flags across the card families, PTP excluded. Whatever the AidType, the next
	 * notifyUI sends that type's status view, and CommModuleStatusMessage for any type.
	 */
	public void setHW_PART(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("HardwarePart"))) {
			modData.setString("HardwarePart", newValue);
			moduleInventory = true;
			NtpOutputModuleStatus = true;
			BufferModuleStatus = true;
			CCOutputModuleStatus = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
			DS1OutputModuleStatus = true;
			E1OutputModuleStatus = true;
			GPSModuleStatus = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus = true;
			OutputE12048ModuleStatus = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus = true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus = true;
			LRUPortAlarmStatus = true;
			LRUModuleStatus = true;
			E1LRUPortAlarmStatus = true;
			E1LRUModuleStatus = true;
			systemInventory = true;
        }
    }
	public String getHW_REV() {
		return modData.getString("HardwareRevision");
    }
	/**
	 * Raises exactly the same flags as setHW_PART.
	 */
	public void setHW_REV(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("HardwareRevision"))) {
			modData.setString("HardwareRevision", newValue);
			moduleInventory = true;
			NtpOutputModuleStatus = true;
			BufferModuleStatus = true;
			CCOutputModuleStatus = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
			DS1OutputModuleStatus = true;
			E1OutputModuleStatus = true;
			GPSModuleStatus = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus = true;
			OutputE12048ModuleStatus = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus = true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus = true;
			LRUPortAlarmStatus = true;
			LRUModuleStatus = true;
			E1LRUPortAlarmStatus = true;
			E1LRUModuleStatus = true;
			systemInventory = true;
        }
    }
	public String getINBIT() {
		return modData.getString("InputBit");
    }
	/**
	 * Input bit feeds the CC, DS1 and E1 input port config views.
	 */
	public void setINBIT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputBit"))) {
			modData.setString("InputBit", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getINCRC() {
		return modData.getString("InputCRC");
    }
	/**
	 * Input CRC; raises the same three port config views as setINBIT.
	 */
	public void setINCRC(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputCRC"))) {
			modData.setString("InputCRC", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getINMODE() {
		return modData.getString("InputMode");
    }
	/**
	 * Input mode; raises the same three port config views as setINBIT.
	 */
	public void setINMODE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputMode"))) {
			modData.setString("InputMode", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getINPQL() {
		return modData.getString("InputPQL");
    }
	/**
	 * Input PQL adds JCC and JSW views to the three port config views. For those two families it
	 * raises both port config and module status.
	 */
	public void setINPQL(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputPQL"))) {
			modData.setString("InputPQL", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
        }
    }
	public String getINPRI() {
		return modData.getString("InputPriority");
    }
	/**
	 * Input priority reaches the port config and module status views of the CC, DS1 and E1
	 * families, the JCC and JSW views, and CommModuleStatus, which is sent for any AidType.
	 */
	public void setINPRI(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputPriority"))) {
			modData.setString("InputPriority", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CommModuleStatus = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
        }
    }
	public String getINPSTATE() {
		return modData.getString("InputPState");
    }
	/**
	 * Input port state raises port config, port alarm status and module status for the CC, DS1,
	 * E1, JCC and JSW families, plus CommModuleStatus and GPSModuleStatus. setSINPSTATE raises the
	 * same flags for its own key.
	 */
	public void setINPSTATE(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputPState"))) {
			modData.setString("InputPState", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			CCInputPortAlarmStatus = true;
			DS1InputPortAlarmStatus = true;
			E1InputPortAlarmStatus = true;
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CommModuleStatus = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
			JSWInputPortAlarmStatus = true;
			GPSModuleStatus = true;
        }
    }
	public String getINZS() {
		return modData.getString("InputZS");
    }
	/**
	 * Input zero suppression; raises the same three port config views as setINBIT.
	 */
	public void setINZS(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputZS"))) {
			modData.setString("InputZS", newValue);
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
        }
    }
	public String getLAT() {
		return modData.getString("Latitude");
    }
	/**
	 * Latitude feeds the GPS config view.
	 */
	public void setLAT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Latitude"))) {
			modData.setString("Latitude", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getLCLRCNT() {
		return modData.getString("LOSClearCount");
    }
	/**
	 * LOS clear counts feed the CC, DS1 and E1 port performance views.
	 */
	public void setLCLRCNT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSClearCount"))) {
			modData.setString("LOSClearCount", newValue);
			CCInputPortPerformance = true;
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
        }
    }
	public String getLERRCNT() {
		return modData.getString("LOSErrorCount");
    }
	/**
	 * Raises the same three performance views as setLCLRCNT.
	 */
	public void setLERRCNT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSErrorCount"))) {
			modData.setString("LOSErrorCount", newValue);
			CCInputPortPerformance = true;
			DS1InputPortPerformance = true;
			E1InputPortPerformance = true;
        }
    }
	public String getLON() {
		return modData.getString("Longitude");
    }
	/**
	 * Longitude feeds the GPS config view.
	 */
	public void setLON(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Longitude"))) {
			modData.setString("Longitude", newValue);
			GPSModuleConfig = true;
        }
    }
	public String getLOSCLR() {
		return modData.getString("LOSClear");
    }
	/**
	 * The LOS clear state raises the module status view of the DS1, E1 and CC input families.
	 */
	public void setLOSCLR(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSClear"))) {
			modData.setString("LOSClear", newValue);
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CCInputModuleStatus = true;
        }
    }
	public String getLOSERR() {
		return modData.getString("LOSError");
    }
	/**
	 * Raises the same three module status views as setLOSCLR.
	 */
	public void setLOSERR(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("LOSError"))) {
			modData.setString("LOSError", newValue);
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CCInputModuleStatus = true;
        }
    }
	public String getMANDAT() {
		return modData.getString("ManufactureDate");
    }
	/**
	 * Manufacture date appears only in the module inventory view.
	 */
	public void setMANDAT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("ManufactureDate"))) {
			modData.setString("ManufactureDate", newValue);
			moduleInventory = true;
        }
    }
	public String getMASK() {
		return modData.getString("Mask");
    }
	/**
	 * Mask feeds the Comm module config view.
	 */
	public void setMASK(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Mask"))) {
			modData.setString("Mask", newValue);
			CommModuleConfig = true;
        }
    }
	public String getMAXTAU() {
		return modData.getString("MaxTAU");
    }
	/**
	 * The TAU limits and the input switch and selection setters all raise the clock config and
	 * status views, sent for ClockType, and CommModuleStatus, sent for any type.
	 */
	public void setMAXTAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MaxTAU"))) {
			modData.setString("MaxTAU", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getMINTAU() {
		return modData.getString("MinTAU");
    }
	/**
	 * Raises the same three flags as setMAXTAU.
	 */
	public void setMINTAU(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MinTAU"))) {
			modData.setString("MinTAU", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getINPSWT() {
		return modData.getString("InputSwitch");
    }
	/**
	 * Raises the same three flags as setMAXTAU.
	 */
	public void setINPSWT(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputSwitch"))) {
			modData.setString("InputSwitch", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getINPSEL() {
		return modData.getString("InputSelection");
    }
	/**
	 * Raises the same three flags as setMAXTAU.
	 */
	public void setINPSEL(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("InputSelection"))) {
			modData.setString("InputSelection", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getMinTauLimit() {
		return modData.getString("MinTAULimit");
    }
	/**
	 * Raises the same three flags as setMAXTAU.
	 */
	public void setMinTauLimit(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MinTAULimit"))) {
			modData.setString("MinTAULimit", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getMaxTauLimit() {
		return modData.getString("MaxTAULimit");
    }
	/**
	 * Raises the same three flags as setMAXTAU.
	 */
	public void setMaxTauLimit(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("MaxTAULimit"))) {
			modData.setString("MaxTAULimit", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
        }
    }
	public String getNAME() {
		return modData.getString("Name");
    }
	/**
	 * Name raises input module status and port config views, JCC and JSW views, and SystemStatus
	 * and CommModuleStatus. The last two are sent for any AidType.
	 */
	public void setNAME(String newValue) {
		if (newValue == null) return;
		if (!newValue.equals(modData.getString("Name"))) {
			modData.setString("Name", newValue);
			CCInputModuleStatus = true;
			DS1InputModuleStatus = true;
			E1InputModuleStatus = true;
			CCInputPortConfig = true;
			DS1InputPortConfig = true;
			E1InputPortConfig = true;
			SystemStatus = true;
			CommModuleStatus = true;
			JCCInputPortConfig = true;
			JCCInputModuleStatus = true;
			JSWInputModuleStatus = true;
			JSWInputPortConfig = true;
        }
    }
	public String getOCLRCNT() {
		return modData.getString("OOFClearCount");
    }

	/**
	 * Stores the OOF clear count with change detection but raises no flag, whereas the OOF error
	 * count below raises the performance views.
	 */
	public void setOCLRCNT(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OOFClearCount"))) {
			modData.setString("OOFClearCount",newValue);
		}
	}
	
	public String getOERRCNT() {
		return modData.getString("OOFErrorCount");
	}	

	/**
	 * The OOF error count feeds the DS1 and E1 port performance views.
	 */
	public void setOERRCNT(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OOFErrorCount"))) {
			modData.setString("OOFErrorCount",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;	
		}
	}
	
	public String getOOFCLR() {
		return modData.getString("OOFClear");
	}

	/**
	 * The OOF clear state raises both the performance and the module status views of the DS1 and
	 * E1 families.
	 */
	public void setOOFCLR(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OOFClear"))) {
			modData.setString("OOFClear",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            DS1InputModuleStatus = true;
            E1InputModuleStatus  = true;
		}
	}

	public String getOOFERR() {
		return modData.getString("OOFError");
	}
	
	/**
	 * Raises the same four flags as setOOFCLR.
	 */
	public void setOOFERR(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OOFError"))) {
			modData.setString("OOFError",newValue);
            DS1InputPortPerformance = true;
            E1InputPortPerformance = true;
            DS1InputModuleStatus = true;
            E1InputModuleStatus  = true;
		}
	}	
		
	public String getOMODE() {
		return modData.getString("OMode");
	}

	/**
	 * Output mode is a system-level value; SystemConfigMessage follows for any AidType.
	 */
	public void setOMODE(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OMode"))) {
			modData.setString("OMode",newValue);
            SystemConfig = true;
		}
	}
	
	public String getTL1Format() {
		return modData.getString("TL1Format");
	}

	/**
	 * Raises only SystemConfig, as setOMODE does.
	 */
	public void setTL1Format(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("TL1Format"))) {
			modData.setString("TL1Format",newValue);
            SystemConfig = true;
		}
	}

	public String getOUTBIT() {
		return modData.getString("OutputBit");
	}

	/**
	 * Output bit feeds the DS1 and E1 output module config views. The RS-422 config view is not
	 * raised here, unlike in the other OUT setters.
	 */
	public void setOUTBIT(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputBit"))) {
			modData.setString("OutputBit",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
		}
	}
	
	public String getOUTBYPASS() {
		return modData.getString("OutputBypass");
	}
	/**
	 * Reads the "ClockCBypass" key that setCLOCKCBYAPSS writes.
	 */
	public String getCLOCKCBYPASS() {
		return modData.getString("ClockCBypass");
	}

	/**
	 * Output bypass feeds the DS1, E1 and RS-422 output module config views.
	 */
	public void setOUTBYPASS(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputBypass"))) {
			modData.setString("OutputBypass",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}

	/**
	 * Writes "ClockCBypass" and raises the same three output config views as setOUTBYPASS.
	 */
	public void setCLOCKCBYAPSS(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("ClockCBypass"))) {
			modData.setString("ClockCBypass",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}
	
	public String getOUTCRC() {
		return modData.getString("OutputCRC");
	}

	/**
	 * Raises the same three output config views as setOUTBYPASS.
	 */
	public void setOUTCRC(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputCRC"))) {
			modData.setString("OutputCRC",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}
	
	public String getOUTLEVEL() {
		return modData.getString("OutputLevel");
	}

	/**
	 * Raises the same three output config views as setOUTBYPASS.
	 */
	public void setOUTLEVEL(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputLevel"))) {
			modData.setString("OutputLevel",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}
	
	public String getOUTMODE() {
		return modData.getString("OutputMode");
	}

	/**
	 * Raises the same three output config views as setOUTBYPASS.
	 */
	public void setOUTMODE(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputMode"))) {
			modData.setString("OutputMode",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}

	public String getOUTZS() {
		return modData.getString("OutputZS");
	}

	/**
	 * Raises the same three output config views as setOUTBYPASS.
	 */
	public void setOUTZS(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("OutputZS"))) {
			modData.setString("OutputZS",newValue);
            DS1OutputModuleConfig = true;
            E1OutputModuleConfig  = true;
            RS422OutputModuleConfig = true;
		}
	}

	public String getPBO_MODE() {
		return modData.getString("PBOMode");
	}

	/**
	 * Raises only SystemConfig, which is sent for any AidType.
	 */
	public void setPBO_MODE(String newValue) {
		if(null != newValue && !newValue.equals(modData.getString("PBOMode"))) {
			modData.setString("PBOMode",newValue);
            SystemConfig = true;
		}
	}

	public String getCurrentPDOP() {
        return modData.getString("CurrentPDOP");
    }

    /**
     * Feeds the GPS config view.
     */
    public void setCurrentPDOP(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("CurrentPDOP"))) {
            modData.setString("CurrentPDOP",newValue);
            GPSModuleConfig = true;
        }
    }	
	
	public String getPOSELPrm() {
        return modData.getString("PoselPrm");
    }

    /**
     * Feeds the GPS config view.
     */
    public void setPOSELPrm(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("PoselPrm"))) {
            modData.setString("PoselPrm",newValue);
            GPSModuleConfig = true;
        }
    }	
	
	public String getTIMELPrm() {
        return modData.getString("TimelPrm");
    }

    /**
     * Feeds the GPS config view.
     */
    public void setTIMELPrm(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("TimelPrm"))) {
            modData.setString("TimelPrm",newValue);
            GPSModuleConfig = true;
        }
    }	

	
	public String getPDOP() {
        return modData.getString("PDOP");
    }

    /**
     * Feeds the GPS config view.
     */
    public void setPDOP(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("PDOP"))) {
            modData.setString("PDOP",newValue);
            GPSModuleConfig = true;
        }  
    }

    public String getPHA() {
        return modData.getString("PHA");
    }

    /**
     * Stored with change detection; no flag.
     */
    public void setPHA(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("PHA"))) {
            modData.setString("PHA",newValue);
        }          
    }

    public String getPHB() {
        return modData.getString("PHB");
    }

    /**
     * Stored with change detection; no flag.
     */
    public void setPHB(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("PHB"))) {
            modData.setString("PHB",newValue);
        }		
    }	

    public String getPLDREV() {
        return modData.getString("PLDRevision");
    }
	
    /**
     * Stored with change detection; no flag.
     */
    public void setPLDREV(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("PLDRevision"))) {
            modData.setString("PLDRevision",newValue);
        }		
    }
	
    public String getPORT() {
        return modData.getString("Port");
    }

    /**
     * Port raises input module status views and GPS status, plus StatusBar, SystemStatus and
     * CommModuleStatus. The last three are sent for any AidType, so a port change always produces
     * at least those messages.
     */
    public void setPORT(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("Port"))) {
            modData.setString("Port",newValue);
            CCInputModuleStatus = true;
            DS1InputModuleStatus = true;
            E1InputModuleStatus  = true;
            StatusBar = true;
            SystemStatus = true;
            CommModuleStatus = true;
            JCCInputModuleStatus = true;
    	    JSWInputModuleStatus = true;
    	    GPSModuleStatus = true;
        }		
    }
	
    public String getPOSEL() {
        return modData.getString("POSEL");
    }	

    /**
     * Feeds the GPS config view.
     */
    public void setPOSEL(String newValue) {
        if(null != newValue && !newValue.equals(modData.getString("POSEL"))) {
            modData.setString("POSEL",newValue);
            GPSModuleConfig = true;
        }			
    }

    public String getRED() {
        return modData.getString("Redundancy");
    }
	
    /**
     * Stored with change detection; no flag.
     */
    public void setRED(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Redundancy"))) {
            modData.setString("Redundancy",newValue);
        }	    
    }

    public String getREFBYPASSCLOCK() {
        return modData.getString("RefBypassClock");
    }
	
    /**
     * All four flags raised here are read outside any AidType branch, so a change sends the same
     * four messages for every entity type.
     */
    public void setREFBYPASSCLOCK(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("RefBypassClock"))) {
            modData.setString("RefBypassClock",newValue);
            StatusBar = true;
            SystemStatus = true;
            SystemConfig = true;
            CommModuleStatus = true;
        }	    
    }	

    public String getREFCLKSRC() {
        return modData.getString("RefClkSource");
    }
	
    /**
     * Adds LEDInfo to the four flags raised by setREFBYPASSCLOCK.
     */
    public void setREFCLKSRC(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("RefClkSource"))) {
            modData.setString("RefClkSource",newValue);
            StatusBar = true;
            SystemStatus = true;
            SystemConfig = true;
            LEDInfo = true;
            CommModuleStatus = true;
        }	    
    }

    public String getREFPORT() {
        return modData.getString("RefPort");
    }
	
    /**
     * Raises the same flags as setREFCLKSRC plus GPSModuleStatus, which is sent only for a GPSType
     * entity.
     */
    public void setREFPORT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("RefPort"))) {
            modData.setString("RefPort",newValue);
            StatusBar = true;
            SystemStatus = true;
            SystemConfig = true;
            LEDInfo = true;
            CommModuleStatus = true;
    	    GPSModuleStatus = true;
        }	    
    }	

    public String getSCLKMODE() {
        return modData.getString("StatusClkMode");
    }
	
    /**
     * Raises clock status, Comm status, system config and LED views; only the clock status view
     * depends on AidType.
     */
    public void setSCLKMODE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusClkMode"))) {
            modData.setString("StatusClkMode",newValue);
            ClockModuleStatus = true;
            CommModuleStatus  = true;
            SystemConfig = true;
            LEDInfo = true;
        }	    
    }

    public String getSCLKMSTAT() {
        return modData.getString("StatusClkMStat");
    }
	
    /**
     * Raises the same flags as setSCLKMODE plus the clock config view.
     */
    public void setSCLKMSTAT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusClkMStat"))) {
            modData.setString("StatusClkMStat",newValue);
            ClockModuleStatus = true;
            ClockModuleConfig = true;
            CommModuleStatus  = true;
            SystemConfig = true;
            LEDInfo = true;
        }	    
    }


    public String getSCLKPQL() {
        return modData.getString("StatusClkPQL");
    }
	
    /**
     * Stored with change detection; no flag.
     */
    public void setSCLKPQL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusClkPQL"))) {
            modData.setString("StatusClkPQL",newValue);
        }	    
    }

    public String getSELMODE() {
        return modData.getString("SelectionMode");
    }
	
    /**
     * Raises only SystemConfig.
     */
    public void setSELMODE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SelectionMode"))) {
            modData.setString("SelectionMode",newValue);
            SystemConfig = true;
        }	    
    }

    public String getSERIAL() {
        return modData.getString("Serial");
    }
	
    /**
     * Serial raises both inventory flags, as setDESC does.
     */
    public void setSERIAL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Serial"))) {
            modData.setString("Serial",newValue);
            moduleInventory = true;
            systemInventory = true;
        }	    
    }

    public String getSIGMA() {
        return modData.getString("Sigma");
    }
	
    /**
     * Shares the "Sigma" key with setCLKSIGMA, which raises ClockModuleStatus instead. Whichever
     * runs second compares against the value the first stored and raises nothing if they are
     * equal.
     */
    public void setSIGMA(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Sigma"))) {
            modData.setString("Sigma",newValue);
            GPSModuleConfig = true;
        }	    
    }	

    public String getSINMSTAT() {
        return modData.getString("StatusInputMStat");
    }
	
    /**
     * Input module state raises config, status, port config and port alarm status for all five
     * input families, plus the GPS views, LEDInfo and CommModuleStatus. notifyUI's type branch
     * narrows the messages to one family.
     */
    public void setSINMSTAT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusInputMStat"))) {
            modData.setString("StatusInputMStat",newValue);
            CommModuleStatus      = true;
            CCInputModuleStatus   = true;
            DS1InputModuleStatus  = true;
            CCInputModuleConfig   = true;
            DS1InputModuleConfig  = true;
            E1InputModuleStatus   = true;
            E1InputModuleConfig   = true;
            GPSModuleStatus       = true;
            GPSModuleConfig       = true;
            LEDInfo               = true;
            CCInputPortConfig     = true;
            DS1InputPortConfig    = true;
            E1InputPortConfig     = true;
            CCInputPortAlarmStatus = true;
            DS1InputPortAlarmStatus = true;
            E1InputPortAlarmStatus  = true;
    	    JCCInputModuleConfig         = true;
    	    JCCInputPortConfig           = true;
    	    JCCInputModuleStatus         = true;
    	    JCCInputPortAlarmStatus      = true;
    	    JSWInputModuleConfig         = true;
            JSWInputPortConfig           = true;
            JSWInputModuleStatus         = true;
            JSWInputPortAlarmStatus      = true;
        }	    
    }	
	
    public String getSINPQL() {
        return modData.getString("StatusInputPQL");
    }
	
    /**
     * Status input PQL raises only the JCC, JSW and GPS views, not the CC, DS1 and E1 views that
     * setINPQL raises.
     */
    public void setSINPQL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusInputPQL"))) {
            modData.setString("StatusInputPQL",newValue);
            JCCInputPortConfig           = true;
            JCCInputModuleStatus         = true;
            JSWInputPortConfig           = true;
            JSWInputModuleStatus         = true;
            GPSModuleStatus              = true;
        }	    
    }

    public String getSINPSTATE() {
        return modData.getString("StatusInputPState");
    }
	
    /**
     * Raises the same seventeen flags as setINPSTATE.
     */
    public void setSINPSTATE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusInputPState"))) {
            modData.setString("StatusInputPState",newValue);
            CCInputPortConfig           = true;
            DS1InputPortConfig          = true;
            E1InputPortConfig           = true;
            CCInputPortAlarmStatus      = true;
            DS1InputPortAlarmStatus     = true;
            E1InputPortAlarmStatus      = true;
            CCInputModuleStatus         = true;
            DS1InputModuleStatus        = true;
            E1InputModuleStatus         = true;
            CommModuleStatus            = true;
            JCCInputPortConfig          = true;
            JCCInputModuleStatus        = true;
            JCCInputPortAlarmStatus     = true;
            JSWInputPortConfig          = true;
            JSWInputModuleStatus        = true;
            JSWInputPortAlarmStatus     = true;
            GPSModuleStatus             = true;
        }	    
    }	

    public String getSNMP_TIME() {
        return modData.getString("SNMPTime");
    }
	
    /**
     * Raises both SNMP flags.
     */
    public void setSNMP_TIME(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPTime"))) {
            modData.setString("SNMPTime",newValue);
            SNMPConfig = true;
            SNMPV3Config = true;
        }	    
    }	
	
	public String getSNMPMODE() {
        return modData.getString("SNMPMode");
    }
	
    /**
     * Raises both SNMP flags on a real change.
     */
    public void setSNMPMODE(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPMode"))) {
            modData.setString("SNMPMode",newValue);
            SNMPConfig = true;
            SNMPV3Config = true;
        }	  
        // Runs after the change check, so SNMPConfig is raised on every call, including a null or
        // unchanged mode. SNMPV3Config is raised only on a real change.
        SNMPConfig = true;
    }

    public String getSNMPV3_NOTIFICATION() {
        return modData.getString("SNMPV3Notification");
    }
	
    /**
     * Raises only the SNMPv3 view.
     */
    public void setSNMPV3_NOTIFICATION(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPV3Notification"))) {
            modData.setString("SNMPV3Notification",newValue);
            SNMPV3Config = true;
        }	    
    }

    public String getSNMP_ENGINEID() {
        return modData.getString("SNMPEnginID");
    }
	
    /**
     * The stored key is "SNMPEnginID"; only the SNMPv3 view is raised.
     */
    public void setSNMP_ENGINEID(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SNMPEnginID"))) {
            modData.setString("SNMPEnginID",newValue);
            SNMPV3Config = true;
        }	    
    }
	
    public String getSOUTCLKSRC() {
        return modData.getString("StatusOutputClksrc");
    }
	
    /**
     * Raises only LEDInfo.
     */
    public void setSOUTCLKSRC(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusOutputClksrc"))) {
            modData.setString("StatusOutputClksrc",newValue);
            LEDInfo = true;
        }	    
    }

    public String getSOUTMSTAT() {
        return modData.getString("StatusOutputMStat");
    }
	
    /**
     * Output module state raises status and config for the DS1, E1, CC, 2048, JSW, JCC, E1-2048
     * and RS-422 output families. CommModuleStatus and LEDInfo make the change visible for any
     * AidType.
     */
    public void setSOUTMSTAT(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusOutputMStat"))) {
            modData.setString("StatusOutputMStat",newValue);
            DS1OutputModuleStatus = true;
	        DS1OutputModuleConfig = true;
	        E1OutputModuleStatus  = true;
	        E1OutputModuleConfig  = true;
	        CCOutputModuleStatus  = true;
	        CCOutputModuleConfig  = true;
	        Output2048ModuleStatus = true;
	        Output2048ModuleConfig = true;
	        OutputJSWModuleConfig  = true; 
	        OutputJCCModuleConfig  = true;
	        OutputE12048ModuleStatus = true;
	        OutputE12048ModuleConfig = true;
            OutputRS422ModuleConfig = true;
            RS422OutputModuleStatus = true;
            RS422OutputModuleConfig = true;
            RS422OutputModuleStatus = true;
	        CommModuleStatus = true;
	        OutputJCCModuleStatus = true;
	        OutputRS422ModuleStatus = true;
            OutputRS422ModuleConfig = true;
	        OutputJSWModuleStatus   = true;
            LEDInfo = true;
        }	    
    }	

    public String getSOUTPQL() {
        return modData.getString("StatusOutputPQL");
    }
	
    /**
     * Stored with change detection; no flag.
     */
    public void setSOUTPQL(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("StatusOutputPQL"))) {
            modData.setString("StatusOutputPQL",newValue);
        }	    
    }	
	
	
    public String getSSM() {
        return modData.getString("SSM");
    }
	
    /**
     * SSM feeds the CC, DS1 and E1 input port config views.
     */
    public void setSSM(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("SSM"))) {
            modData.setString("SSM",newValue);
            CCInputPortConfig  = true;
	        DS1InputPortConfig = true;
	        E1InputPortConfig  = true;
        }	    
    }

    public String getSTATUS() {
        return modData.getString("Status");
    }
	
    /**
     * Status raises Config, which sends InitialConfigInfoMessage for any AidType. It also raises
     * LEDInfo, CommModuleStatus and the module status of many card families, NTP and PTP included.
     */
    public void setSTATUS(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("Status"))) {
            modData.setString("Status",newValue);
            Config = true;
            LEDInfo = true;
            CommModuleStatus = true;
            NtpOutputModuleStatus = true;
            E1OutputModuleStatus = true;
            OutputRS422ModuleStatus = true;
            OutputJSWModuleStatus = true;
            DS1OutputModuleStatus = true;
            OutputE12048ModuleStatus = true;
            OutputJCCModuleStatus = true;
            CCOutputModuleStatus = true;
            Output2048ModuleStatus = true;
            E1LRUModuleStatus = true;
            DS1InputModuleStatus = true;
            GPSModuleStatus = true;
            E1InputModuleStatus = true;
            ClockModuleStatus = true;
            LRUModuleStatus = true;
            NtpOutputModuleStatus = true;
            PtpOutputModuleStatus = true;
        }	    
    }	
	
    public String getSVCDAT() {
        return modData.getString("ServiceDate");
    }
	
    /**
     * Stores without a null or change check, so every call, even with the same date, raises
     * moduleInventory and makes the next notifyUI resend the inventory view.
     */
    public void setSVCDAT(String newValue) {
        modData.setString("ServiceDate",newValue);
        moduleInventory = true;
    }	
	
    public String getSVCTIM() {
        return modData.getString("ServiceTime");
    }
	
    /**
     * Stored with change detection; no flag.
     */
    public void setSVCTIM(String newValue) {
        if(null != newValue  && !newValue.equals(modData.getString("ServiceTime"))) {
            modData.setString("ServiceTime",newValue);
        }	    
    }	

    public String getSW_PART() {
        return modData.getString("SoftwarePart");
    }

	/**
	 * @param SW_PART The SW_PART to set.
	 */
	public void setSW_PART(String newValue) {
		// Raises the flags of setHW_PART plus NTP and PTP module config and status and LEDInfo, so
		// a PtpOutputType entity is refreshed as well.
		if((newValue != null) && (!newValue.equals(modData.getString("SoftwarePart")))) {
			modData.setString("SoftwarePart", newValue);	
			moduleInventory = true;
	
			NtpOutputModuleStatus	= true;
			BufferModuleStatus		= true;
			CCOutputModuleStatus	= true;
			ClockModuleStatus		= true;
			CommModuleStatus		= true;
			DS1OutputModuleStatus	= true;
			E1OutputModuleStatus	= true;
			GPSModuleStatus			= true;
			Output2048ModuleStatus	= true;
			OutputJSWModuleStatus	= true;
			OutputE12048ModuleStatus= true;
			RS422OutputModuleStatus	= true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus	= true;
			CCInputModuleStatus		= true;
			DS1InputModuleStatus	= true;
			E1InputModuleStatus		= true;
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus	= true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus	= true;
			LRUPortAlarmStatus		= true;
			LRUModuleStatus			= true;
			E1LRUPortAlarmStatus	= true;
			E1LRUModuleStatus	    = true;
			systemInventory         = true;
            NtpOutputModuleConfig   = true;
            NtpOutputModuleStatus   = true;
            PtpOutputModuleConfig   = true;
            PtpOutputModuleStatus   = true;
            LEDInfo                 = true;
		}
	}

	/**
	 * @return Returns the SW_REV.
	 */
	public String getSW_REV() {
		return modData.getString ("SoftwareRevision");
	}

	/**
	 * @param SW_REV The SW_REV to set.
	 */
	public void setSW_REV(String newValue) {
		// Raises exactly the same flags as setSW_PART.
		if((newValue != null) && (!newValue.equals(modData.getString("SoftwareRevision")))) {
			modData.setString("SoftwareRevision", newValue);
			moduleInventory         = true;

			NtpOutputModuleStatus	= true;
			BufferModuleStatus		= true;
			CCOutputModuleStatus	= true;
			ClockModuleStatus		= true;
			CommModuleStatus		= true;
			DS1OutputModuleStatus	= true;
			E1OutputModuleStatus	= true;
			GPSModuleStatus			= true;
			Output2048ModuleStatus	= true;
			OutputJSWModuleStatus	= true;
			OutputE12048ModuleStatus= true;
			RS422OutputModuleStatus	= true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus	= true;
			CCInputModuleStatus		= true;
			DS1InputModuleStatus	= true;
			E1InputModuleStatus		= true;		
			JCCInputPortAlarmStatus = true;
			JCCInputModuleStatus	= true;
			JSWInputPortAlarmStatus = true;
			JSWInputModuleStatus	= true;
			LRUPortAlarmStatus		= true;
			LRUModuleStatus			= true;
			E1LRUPortAlarmStatus	= true;
			E1LRUModuleStatus	    = true;	
			systemInventory         = true;
			
            NtpOutputModuleConfig   = true;
            NtpOutputModuleStatus   = true;
            PtpOutputModuleConfig   = true;
            PtpOutputModuleStatus   = true;
            LEDInfo                 = true;
		}
	}

	/**
	 * @return Returns the SWTMODE.
	 */
	public String getSWTMODE() {
		return modData.getString ("SWTMode");
	}

	/**
	 * @param SWTMODE The SWTMODE to set.
	 */
	public void setSWTMODE(String newValue) {
		// Raises only SystemConfig.
		if((newValue != null) && (!newValue.equals(modData.getString("SWTMode")))) {
			modData.setString("SWTMode", newValue);
			SystemConfig   = true;
		}
	}
	/**
	 * @return Returns the SYSTEMNAME.
	 */
	public String getSYSTEMNAME() {
		return modData.getString ("SystemName");
	}

	/**
	 * @param SYSTEMNAME The SYSTEMNAME to set.
	 */
	public void setSYSTEMNAME(String newValue) {
		// System name appears in the status bar, system config, system status and Comm status
		// views; all four are sent for any AidType.
		if((newValue != null) && (!newValue.equals(modData.getString("SystemName")))) {
			modData.setString("SystemName", newValue);
			StatusBar       = true;
			SystemConfig   = true;
			SystemStatus    = true;
			CommModuleStatus = true;
		}
	}

	/**
	 * @return Returns the TAU.
	 */
	public String getTAU() {
		return modData.getString ("TAU");
	}

	/**
	 * @param TAU The TAU to set.
	 */
	public void setTAU(String newValue) {
		// Stored with change detection; no flag.
		if((newValue != null) && (!newValue.equals(modData.getString("TAU")))) {
			modData.setString("TAU", newValue);			
			
		}
	}

	/**
	 * @return Returns the TIMEL.
	 */
	public String getTIMEL() {
		return modData.getString ("TimeL");
	}

	/**
	 * @param TIMEL The TIMEL to set.
	 */
	public void setTIMEL(String newValue) {
		// Feeds the GPS config view.
		if((newValue != null) && (!newValue.equals(modData.getString("TimeL")))) {
			modData.setString("TimeL", newValue);
			GPSModuleConfig     = true;
		}
	}

	/**
	 * @return Returns the TL1_TIME.
	 */
	public String getTL1_TIME() {
		return modData.getString ("TL1Time");
	}

	/**
	 * @param TL1_TIME The TL1_TIME to set.
	 */
	public void setTL1_TIME(String newValue) {
		// Feeds the Comm module config view.
		if((newValue != null) && (!newValue.equals(modData.getString("TL1Time")))) {
			modData.setString("TL1Time", newValue);
			CommModuleConfig     = true;
		}
	}

	/**
	 * @return Returns the TRAP_FILTER.
	 */
	public String getTRAP_FILTER() {
		return modData.getString ("TrapFilter");
	}

	/**
	 * @param TRAP_FILTER The TRAP_FILTER to set.
	 */
	public void setTRAP_FILTER(String newValue) {
		// Raises both SNMP flags.
		if((newValue != null) && (!newValue.equals(modData.getString("TrapFilter")))) {
			modData.setString("TrapFilter", newValue);
			SNMPConfig  = true;
			SNMPV3Config= true;	
		}
	}

	/**
	 * @return Returns the USERDAT.
	 */
	public String getUSERDAT() {
		return modData.getString ("UserData");
	}

	/**
	 * @param USERDAT The USERDAT to set.
	 */
	public void setUSERDAT(String newValue) {
		// Stored with change detection; no flag.
		if((newValue != null) && (!newValue.equals(modData.getString("UserData")))) {
			modData.setString("UserData", newValue);
		}
	}

	/**
	 * @return Returns the WARMUP.
	 */
	public String getWARMUP() {
		return modData.getString ("Warmup");
	}

	/**
	 * @param WARMUP The WARMUP to set.
	 */
	public void setWARMUP(String newValue) {
		// Warmup feeds the clock config view only.
		if((newValue != null) && (!newValue.equals(modData.getString("Warmup")))) {
			modData.setString("Warmup", newValue);
			ClockModuleConfig = true;
		}
	}

	/**
	 * @return Returns the ALEVEL.
	 */
	public String[] getALEVEL() {
		return modData.getStringArray ("AlarmLevel");
	}

	/**
	 * @param ALEVEL The ALEVEL to set.
	 */
	public void setALEVEL(String[] newValue) {
		// Many families share the alarm level array, so a change refreshes the alarm config view
		// of whatever type this entity is, plus CommModuleStatus for any type. arrayChanged
		// compares element by element before the array is stored.
		if(arrayChanged(newValue, modData.getStringArray("AlarmLevel"))) {
			modData.setStringArray("AlarmLevel", newValue);
			
			BufferModuleAlarmConfig    = true;
			CCOutputModuleAlarmConfig  = true;
			ClockModuleAlarmConfig     = true;
			CommModuleAlarmConfig      = true;
			CommModuleStatus           = true;
			CCInputPortAlarmConfig     = true;
			DS1InputPortAlarmConfig    = true;
			DS1OutputModuleAlarmConfig = true;
			E1InputPortAlarmConfig     = true;
			E1OutputModuleAlarmConfig  = true;
			GPSModuleAlarmConfig       = true;
			Output2048ModuleAlarmConfig  = true;
			OutputJSWModuleAlarmConfig   = true;
			OutputJCCModuleAlarmConfig   = true;
			OutputE12048ModuleAlarmConfig= true;
			OutputRS422ModuleAlarmConfig = true;
			
			JCCInputPortAlarmConfig      = true;
			JSWInputPortAlarmConfig		 = true;
			LRUPortAlarmConfig           = true;
			E1LRUPortAlarmConfig         = true;
			NtpOutputModuleAlarmConfig   = true;
			PtpOutputModuleAlarmConfig   = true;
		}
	}

	/**
	 * @return Returns the ALMNUM.
	 */
	public String[] getALMNUM() {
		return modData.getStringArray ("AlarmNumber");
	}

	/**
	 * @param ALMNUM The ALMNUM to set.
	 */
	public void setALMNUM(String[] newValue) {
		// Stored only when arrayChanged reports a difference; no flag.
		if(arrayChanged(newValue, modData.getStringArray("AlarmNumber"))) {
			modData.setStringArray("AlarmNumber", newValue);
		}
	}

	/**
	 * @return Returns the AZIMUTH.
	 */
	public String[] getAZIMUTH() {
		return modData.getStringArray ("Azimuth");
	}

	/**
	 * @param AZIMUTH The AZIMUTH to set.
	 */
	public void setAZIMUTH(String[] newValue) {
		// Stored only on change; no flag.
		if(arrayChanged(newValue, modData.getStringArray("Azimuth"))) {
			modData.setStringArray("Azimuth", newValue);
		}
	}

	/**
	 * @return Returns the BAUD.
	 */
	public String[] getBAUD() {
		return modData.getStringArray ("Baud");
	}

	/**
	 * @param BAUD The BAUD to set.
	 */
	public void setBAUD(String[] newValue) {
		// Baud feeds the Comm module config view.
		if(arrayChanged(newValue, modData.getStringArray("Baud"))) {
			modData.setStringArray("Baud", newValue);
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the CCPSTATE.
	 */
	public String[] getCCPSTATE() {
		return modData.getStringArray ("CCPState");
	}

	/**
	 * @param CCPSTATE The CCPSTATE to set.
	 */
	public void setCCPSTATE(String[] newValue) {
		// CC port states feed the CC output port config view.
		if(arrayChanged(newValue, modData.getStringArray("CCPState"))) {
			modData.setStringArray("CCPState", newValue);
			CCOutputPortConfig = true;
		}
	}

	/**
	 * @return Returns the CHAN.
	 */
	public String[] getCHAN() {
		return modData.getStringArray ("Channel");
	}

	/**
	 * @param CHAN The CHAN to set.
	 */
	public void setCHAN(String[] newValue) {
		// Stored only on change; no flag.
		if(arrayChanged(newValue, modData.getStringArray("Channel"))) {
			modData.setStringArray("Channel", newValue);
		}
	}

	/**
	 * @return Returns the CLEARDELAY.
	 */
	public String[] getCLEARDELAY() {
		return modData.getStringArray ("ClearDelay");
	}

	/**
	 * @param CLEARDELAY The CLEARDELAY to set.
	 */
	public void setCLEARDELAY(String[] newValue) {
		// Clear delay raises a narrower alarm config set than setALEVEL: no output family except
		// NTP and PTP. setSTARTDELAY raises the same set.
		if(arrayChanged(newValue, modData.getStringArray("ClearDelay"))) {
			modData.setStringArray("ClearDelay", newValue);
			
			BufferModuleAlarmConfig    = true;
			ClockModuleAlarmConfig     = true;
			CommModuleAlarmConfig      = true;
			CommModuleStatus		   = true;
						
			CCInputPortAlarmConfig     = true;
			DS1InputPortAlarmConfig    = true;
			E1InputPortAlarmConfig     = true;
			GPSModuleAlarmConfig       = true;
						
			JCCInputPortAlarmConfig    = true;
			JSWInputPortAlarmConfig    = true;
			LRUPortAlarmConfig         = true;
			E1LRUPortAlarmConfig       = true;
			
            NtpOutputModuleAlarmConfig   = true;
            PtpOutputModuleAlarmConfig   = true;
	}
	}

	/**
	 * @return Returns the CLKPSTATE.
	 */
	public String[] getCLKPSTATE() {
		return modData.getStringArray ("ClockPState");
	}

	/**
	 * @param CLKPSTATE The CLKPSTATE to set.
	 */
	public void setCLKPSTATE(String[] newValue) {
		// Clock port states feed the port config view of the 2048, JSW, JCC and E1-2048 output
		// families.
		if(arrayChanged(newValue, modData.getStringArray("ClockPState"))) {
			modData.setStringArray("ClockPState", newValue);
			Output2048PortConfig = true;	
			OutputJSWPortConfig = true;
			OutputJCCPortConfig = true;			
			OutputE12048PortConfig = true;
		}
	}

	/**
	 * @return Returns the E12048ZS.
	 */
	public String getE12048ZS() {
		return modData.getString ("E12048ZS");
	}

	/**
	 * @param E12048ZS The E12048ZS to set.
	 */
	public void setE12048ZS(String newValue) {
		// Feeds the E1-2048 module config view.
		if((newValue != null) && (!newValue.equals(modData.getString("E12048ZS")))) {
			modData.setString("E12048ZS", newValue);
			OutputE12048ModuleConfig = true;
		}
	}	

	/**
	 * @return Returns the E12048MODE.
	 */
	public String getE12048MODE() {
		return modData.getString ("E12048Mode");
	}

	/**
	 * @param E12048Mode The E12048Mode to set.
	 */
	public void setE12048MODE(String newValue) {
		// Feeds both the E1-2048 port config and module config views.
		if((newValue != null) && (!newValue.equals(modData.getString("E12048Mode")))) {
			modData.setString("E12048Mode", newValue);
			
			OutputE12048PortConfig = true;
			OutputE12048ModuleConfig = true;				
		}
	}

	/**
	 * @return Returns the E12048BYPASS.
	 */
	public String getE12048BYPASS() {
		return modData.getString ("E12048Bypass");
	}

	/**
	 * @param E12048BYPASS The E12048BYPASS to set.
	 */
	public void setE12048BYPASS(String newValue) {
		// Feeds the E1-2048 module config view.
		if((newValue != null) && (!newValue.equals(modData.getString("E12048Bypass")))) {
			modData.setString("E12048Bypass", newValue);
			OutputE12048ModuleConfig = true;				
		}
	}

	/**
	 * @return Returns the E12048PSTATE.
	 */
	public String[] getE12048PSTATE() {
		return modData.getStringArray ("E12048PState");
	}

	/**
	 * @param E12048PSTATE The E12048PSTATE to set.
	 */
	public void setE12048PSTATE(String[] newValue) {
		// Feeds the E1-2048 port config view.
		if(arrayChanged(newValue, modData.getStringArray("E12048PState"))) {
			modData.setStringArray("E12048PState", newValue);
			OutputE12048PortConfig = true;
		}
	}

	/**
	 * @return Returns the SIGNAL.
	 */
	public String[] getSIGNAL() {
		return modData.getStringArray ("Signal");
	}

	/**
	 * @param SIGNAL The SIGNAL to set.
	 */
	public void setSIGNAL(String[] newValue) {
		// Signal feeds the E1-2048 port config view only.
		if(arrayChanged(newValue, modData.getStringArray("Signal"))) {
			modData.setStringArray("Signal", newValue);
			OutputE12048PortConfig = true;	
		}
	}

	/**
	 * @return Returns the COMMAID.
	 */
	public String[] getCOMMAID() {
		return modData.getStringArray ("CommunicationsCardAID");
	}

	/**
	 * @param COMMAID The COMMAID to set.
	 */
	public void setCOMMAID(String[] newValue) {
		// Feeds the Comm module config view.
		if(arrayChanged(newValue, modData.getStringArray("CommunicationsCardAID"))) {
			modData.setStringArray("CommunicationsCardAID", newValue);
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the COMMMODE.
	 */
	public String[] getCOMMMODE() {
		return modData.getStringArray ("CommMode");
	}

	/**
	 * @param COMMMODE The COMMMODE to set.
	 */
	public void setCOMMMODE(String[] newValue) {
		// Feeds the Comm module config view.
		if(arrayChanged(newValue, modData.getStringArray("CommMode"))) {
			modData.setStringArray("CommMode", newValue);
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the SYSALM.
	 */
	public String getSYSALM() {
		return modData.getString ("SystemAlarm");
	}

	/**
	 * @param SYSALM The SYSALM to set.
	 */
	public void setSYSALM(String newValue) {
		// No null or change check: every call stores the value and raises CommModuleStatus, which
		// is sent for any AidType, and GPSModuleStatus.
		modData.setString("SystemAlarm", newValue);
		
		CommModuleStatus = true;
		GPSModuleStatus  = true;
	}

	/**
	 * @return Returns the CONDSTR.
	 */
	public String[] getCONDSTR() {
		return modData.getStringArray ("ConditionString");
	}

	/**
	 * @param CONDSTR The CONDSTR to set.
	 */
	public void setCONDSTR(String[] newValue) {
		// Condition strings reach the module status or port alarm status views of most families,
		// and the GPS alarm config view. The input card module status flags and PTP are not among
		// them.
		if(arrayChanged(newValue, modData.getStringArray("ConditionString"))) {
			modData.setStringArray("ConditionString", newValue);		
			
			BufferModuleStatus     = true;
			CommModuleStatus       = true;
			CCOutputModuleStatus   = true;
			ClockModuleStatus      = true;
			CCInputPortAlarmStatus = true;
			DS1InputPortAlarmStatus= true;
			DS1OutputModuleStatus  = true;
			E1InputPortAlarmStatus = true;
			E1OutputModuleStatus   = true;
			GPSModuleStatus        = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus = true;
			OutputE12048ModuleStatus = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus = true;
			JCCInputPortAlarmStatus = true;
			JSWInputPortAlarmStatus = true;
			LRUPortAlarmStatus     = true;
			E1LRUPortAlarmStatus   = true;
			NtpOutputModuleStatus   = true;
			GPSModuleAlarmConfig   = true;
		}
	}

	/**
	 * @return Returns the CONDTYPE.
	 */
	public String[] getCONDTYPE() {
		return modData.getStringArray ("ConditionType");
	}

	/**
	 * @param CONDTYPE The CONDTYPE to set.
	 */
	public void setCONDTYPE(String[] newValue) {
		// Raises nearly the same set as setCONDSTR, without OutputE12048ModuleStatus and
		// GPSModuleAlarmConfig.
		if(arrayChanged(newValue, modData.getStringArray("ConditionType"))) {
			modData.setStringArray("ConditionType", newValue);
			
			BufferModuleStatus     = true;
			CCOutputModuleStatus   = true;
			ClockModuleStatus      = true;
			CommModuleStatus       = true;
			CCInputPortAlarmStatus = true;
			DS1InputPortAlarmStatus= true;
			DS1OutputModuleStatus  = true;
			E1InputPortAlarmStatus = true;
			E1OutputModuleStatus   = true;
			GPSModuleStatus        = true;
			Output2048ModuleStatus = true;
			OutputJSWModuleStatus  = true;
			RS422OutputModuleStatus = true;
			OutputRS422ModuleStatus = true;
			OutputJCCModuleStatus   = true;
			JCCInputPortAlarmStatus = true;
			JSWInputPortAlarmStatus = true;
			LRUPortAlarmStatus     = true;
			E1LRUPortAlarmStatus   = true;
			NtpOutputModuleStatus   = true;
		}
	}

	/**
	 * @return Returns the DELAY.
	 */
	public String[] getDELAY() {
		return modData.getStringArray ("Delay");
	}

	/**
	 * @param DELAY The DELAY to set.
	 */
	public void setDELAY(String[] newValue) {
		// Feeds the NTP config view.
		if(arrayChanged(newValue, modData.getStringArray("Delay"))) {
			modData.setStringArray("Delay", newValue);	
			NTPConfig = true;
		}
		
	}

	/**
	 * @return Returns the DISPERSION.
	 */
	public String[] getDISPERSION() {
		return modData.getStringArray ("Dispersion");
	}

	/**
	 * @param DISPERSION The DISPERSION to set.
	 */
	public void setDISPERSION(String[] newValue) {
		// Feeds the NTP config view.
		if(arrayChanged(newValue, modData.getStringArray("Dispersion"))) {
			modData.setStringArray("Dispersion", newValue);	
			NTPConfig = true;
		}		
	}

	/**
	 * @return Returns the Prefer value.
	 */
	public String getPrefer() {
		return modData.getString ("Prefer");
	}

	/**
	 * @param newVal The Prefer value to set.
	 */
	public void setPrefer(String newVal) {
		// No null or change check, so every call raises NTPConfig.
		modData.setString("Prefer", newVal);	
		NTPConfig = true;
	}

	/**
	 * @return Returns the DUTY.
	 */
	public String[] getDUTY() {
		return modData.getStringArray ("Duty");
	}

	/**
	 * @param DUTY The DUTY to set.
	 */
	public void setDUTY(String[] newValue) {
		// Feeds the CC output port config view.
		if(arrayChanged(newValue, modData.getStringArray("Duty"))) {
			modData.setStringArray("Duty", newValue);		
			CCOutputPortConfig = true;
		}
		
	}

	/**
	 * @return Returns the ECHO.
	 */
	public String[] getECHO() {
		return modData.getStringArray ("Echo");
	}

	/**
	 * @param ECHO The ECHO to set.
	 */
	public void setECHO(String[] newValue) {
		// Feeds the Comm module config view.
		if(arrayChanged(newValue, modData.getStringArray("Echo"))) {
			modData.setStringArray("Echo", newValue);		
			CommModuleConfig = true;
		}
		
	}

	/**
	 * @return Returns the ELEVATION.
	 */
	public String[] getELEVATION() {
		return modData.getStringArray ("Elevation");
	}

	/**
	 * @param ELEVATION The ELEVATION to set.
	 */
	public void setELEVATION(String[] newValue) {
		// Stored only on change; no flag.
		if(arrayChanged(newValue, modData.getStringArray("Elevation"))) {
			modData.setStringArray("Elevation", newValue);
		}
	}

	/**
	 * @return Returns the EOL.
	 */
	public String[] getEOL() {
		return modData.getStringArray ("EOL");
	}

	/**
	 * @param EOL The EOL to set.
	 */
	public void setEOL(String[] newValue) {
		// Feeds the Comm module config view.
		if(arrayChanged(newValue, modData.getStringArray("EOL"))) {
			modData.setStringArray("EOL", newValue);		
			CommModuleConfig = true;
		}
	}

	/**
	 * @return Returns the GPSSTATUS.
	 */
	public String[] getGPSSTATUS() {
		return modData.getStringArray ("GPSStatus");
	}

	/**
	 * @param GPSSTATUS The GPSSTATUS to set.
	 */
	public void setGPSSTATUS(String[] newValue) {
		// Stored only on change; no flag.
		if(arrayChanged(newValue, modData.getStringArray("GPSStatus"))) {
			modData.setStringArray("GPSStatus", newValue);
		}
	}

	/**
	 * @return Returns the GPSPPSSigma.
	 */
	public String getGPSPPSSigma() {
		return modData.getString ("GPSPPSigma");
	}

	/**
	 * @param GPSPPSigma The GPSPPSigma to set.
	 */
	public void setGPSPPSSigma(String newValue) {
		// The key is "GPSPPSigma"; stored with change detection and no flag.
		if((newValue != null) && (!newValue.equals(modData.getString("GPSPPSigma")))) {
			modData.setString("GPSPPSigma", newValue);
		}
	}	

	/**
	 * @return Returns the GPST3Sigma.
	 */
	public String getGPST3Sigma() {
		return modData.getString ("GPST3Sigma");
	}

	/**
	 * @param GPST3Sigma The GPST3Sigma to set.
	 */
	public void setGPST3Sigma(String newValue) {
		// Stored with change detection; no flag.
		if((newValue != null) && (!newValue.equals(modData.getString("GPST3Sigma")))) {
			modData.setString("GPST3Sigma", newValue);
		}
	}	

	/**
	 * @return Returns the HEALTH.
	 */
	public String[] getHEALTH() {
		return modData.getStringArray ("Health");
	}

	/**
	 * @param HEALTH The HEALTH to set.
	 */
	public void setHEALTH(String[] newValue) {
		// Stored only on change; no flag.
		if(arrayChanged(newValue, modData.getStringArray("Health"))) {
			modData.setStringArray("Health", newValue);		
		}
		
	}

	/**
	 * @return Returns the INTERVAL.
	 */
	public String[] getINTERVAL() {
		return modData.getStringArray ("Interval");
	}

	/**
	 * @param INTERVAL The INTERVAL to set.
	 */
	public void setINTERVAL(String[] newValue) {
		// Feeds the NTP config view.
		if(arrayChanged(newValue, modData.getStringArray("Interval"))) {
			modData.setStringArray("Interval", newValue);		
			NTPConfig = true;
		}	
	}

	/**
	 * @return Returns the IP.
	 */
	public String[] getIP() {
		return modData.getStringArray ("IP");
	}

	/**
	 * @param IP The IP to set.
	 */
	public void setIP(String[] newValue) {
		// This IP array feeds the NTP config view, not the Comm view.
		if(arrayChanged(newValue, modData.getStringArray("IP"))) {
			modData.setStringArray("IP", newValue);	
			NTPConfig = true;
		}
	}

	/**
	 * @return Returns the IP_ADDRESS.
	 */
	public String[] getIP_ADDRESS() {
		return modData.getStringArray ("IPAddress");
	}

	/**
	 * @param IP_ADDRESS The IP_ADDRESS to set.
	 */
	public void setIP_ADDRESS(String[] newValue) {
		// Raises both SNMP flags on a change.
		if(arrayChanged(newValue, modData.getStringArray("IPAddress"))) {
			modData.setStringArray("IPAddress", newValue);	
			  
			SNMPConfig   = true;
			SNMPV3Config = true;
		}
	}

	/**
	 * @param IP_ADDRESS The IP_ADDRESS to set, without marking the SNMPv3 configuration.
	 */
	public void setIP_ADDRESS(String[] newValue, int snmpValue) {
		// On a change, raises SNMPConfig and clears SNMPV3Config. This can undo an SNMPv3 raise
		// made earlier in the same cycle.
		if(arrayChanged(newValue, modData.getStringArray("IPAddress"))) {
			modData.setStringArray("IPAddress", newValue);	
			  
			SNMPConfig   = true;
			SNMPV3Config = false;
		}
	}	

	/**
	 * @return Returns the MODE.
	 */
	public String[] getMODE() {
		return modData.getStringArray ("Mode");
	}

	/**
	 * @param MODE The MODE to set.
	 */
	public void setMODE(String[] newValue) {
		// Stored only on change; no flag.
		if(arrayChanged(newValue, modData.getStringArray("Mode"))) {
			modData.setStringArray("Mode", newValue);		
		}
	}


	public String[] getNAMES() {
		return modData.getStringArray("Names");
	}

	public void setNAMES(String newValue[]) {
		// Port names feed the port config view of eight output families: DS1, E1, CC, 2048, JSW,
		// JCC, E1-2048 and RS-422.
		String[] str = modData.getStringArray("Names");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("Names", newValue);
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			CCOutputPortConfig=true;
			Output2048PortConfig=true;
			OutputJSWPortConfig=true;
			OutputJCCPortConfig=true;
			OutputE12048PortConfig=true;
			RS422OutputPortConfig=true;
			
		}
	}

	public String[] getNTFCNCDE() {
		return modData.getStringArray("NotificationCode");
	}

	/**
	 * Notification codes raise the status and port alarm status of almost all card families, plus
	 * StatusBar, SystemStatus, LEDInfo and the GPS alarm config view. A change therefore sends
	 * several global messages besides this type's views.
	 */
	public void setNTFCNCDE(String[] newValue) {
		String[] str = modData.getStringArray("NotificationCode");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("NotificationCode", newValue);
			
				BufferModuleStatus=true;
				CCOutputModuleStatus=true;
				ClockModuleStatus=true;
				CommModuleStatus=true;
				CCInputPortAlarmStatus=true;
				DS1InputPortAlarmStatus=true;
				DS1OutputModuleStatus=true;
				E1InputPortAlarmStatus=true;
				E1OutputModuleStatus=true;
				GPSModuleStatus=true;
				Output2048ModuleStatus=true;
				OutputJSWModuleStatus=true;
				OutputE12048ModuleStatus=true;
				RS422OutputModuleStatus=true;
				OutputRS422ModuleStatus=true;
				OutputJCCModuleStatus=true;
				CCInputModuleStatus=true;
				DS1InputModuleStatus=true;
				E1InputModuleStatus=true;
				JCCInputPortAlarmStatus=true;
				JCCInputModuleStatus=true;
				JSWInputPortAlarmStatus=true;
				JSWInputModuleStatus=true;
				LRUPortAlarmStatus=true;
				LRUModuleStatus=true;
				E1LRUPortAlarmStatus=true;
				E1LRUModuleStatus=true;
				StatusBar=true;
				SystemStatus=true;
				LEDInfo=true;
				NtpOutputModuleStatus=true;
				PtpOutputModuleStatus=true;
				GPSModuleAlarmConfig=true;
				
		}
	}

	public String[] getNTPMODE() {
		return modData.getStringArray("NTPMode");
	}

	/**
	 * Feeds the NTP config view.
	 */
	public void setNTPMODE(String[] newValue) {
		String[] str = modData.getStringArray("NTPMode");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("NTPMode", newValue);
			NTPConfig=true;
		}
	}

	public String getNTP_SYSMODE() {
		return modData.getString("NtpCurrentMode");
	}

	/**
	 * Returns early on null or on a value equal to the stored one; otherwise it stores the value
	 * and raises NTPConfig, the same effect as the other setters.
	 */
	public void setNTP_SYSMODE(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("NtpCurrentMode");
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("NtpCurrentMode",newValue);
		NTPConfig=true;
	}

	public String[] getOFFSET() {
		return modData.getStringArray("Offset");
	}

	/**
	 * This array uses the key name "Offset"; setCLKOFFSET uses the same name for its string.
	 */
	public void setOFFSET(String[] newValue) {
		String[] str = modData.getStringArray("Offset");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("Offset", newValue);
			NTPConfig=true;
		}
	}

	public String[] getOUTLENGTH() {
		return modData.getStringArray("OutputLenght");
	}

	/**
	 * Feeds the DS1, E1 and RS-422 output port config views.
	 */
	public void setOUTLENGTH(String[] newValue) {
		String[] str = modData.getStringArray("OutputLenght");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("OutputLenght", newValue);
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			RS422OutputPortConfig=true;
		}
	}

	public String[] getOUTPSTATE() {
		return modData.getStringArray("OutputPState");
	}

	/**
	 * Feeds the DS1, E1 and RS-422 output port config views.
	 */
	public void setOUTPSTATE(String[] newValue) {
		String[] str = modData.getStringArray("OutputPState");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("OutputPState", newValue);
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			RS422OutputPortConfig=true;
		}
	}

	public String[] getPCOMP() {
		return modData.getStringArray("PComp");
	}

	/**
	 * Feeds the CC output port config view.
	 */
	public void setPCOMP(String[] newValue) {
		String[] str = modData.getStringArray("PComp");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("PComp", newValue);
			CCOutputPortConfig=true;
		}
	}

	public String[] getLINECOMP() {
		return modData.getStringArray("LineComp");
	}

	/**
	 * Feeds the CC and JCC output port config views.
	 */
	public void setLINECOMP(String newValue[]) {
		String[] str = modData.getStringArray("LineComp");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("LineComp", newValue);
			CCOutputPortConfig=true;
			OutputJCCPortConfig=true;
		}
	}

	public String getBPV400HZ() {
		return modData.getString("BPV400Hz");
	}

	/**
	 * Feeds the JCC output module config view.
	 */
	public void setBPV400HZ(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("BPV400Hz");
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("BPV400Hz",newValue);
		OutputJCCModuleConfig=true;
	}

	public String[] getREAD_COMMUNITY() {
		return modData.getStringArray("ReadCommunity");
	}

	/**
	 * Read communities raise only the SNMP view.
	 */
	public void setREAD_COMMUNITY(String newValue[]) {
		String[] str = modData.getStringArray("ReadCommunity");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("ReadCommunity", newValue);
			SNMPConfig=true;
		}
	}

	public String[] getSNMPV3_UserName() {
		return modData.getStringArray("SNMPV3UserName");
	}

	/**
	 * Each SNMPv3 array setter raises only the SNMPv3 view.
	 */
	public void setSNMPV3_UserName(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3UserName");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3UserName", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_ManagerName() {
		return modData.getStringArray("SNMPV3ManagerName");
	}

	/**
	 * Raises only the SNMPv3 view.
	 */
	public void setSNMPV3_ManagerName(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3ManagerName");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3ManagerName", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_ManagerIP() {
		return modData.getStringArray("SNMPV3ManagerIP");
	}

	/**
	 * Raises only the SNMPv3 view.
	 */
	public void setSNMPV3_ManagerIP(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3ManagerIP");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3ManagerIP", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_AuthAlgo() {
		return modData.getStringArray("SNMPV3AuthAlgo");
	}

	/**
	 * Raises only the SNMPv3 view.
	 */
	public void setSNMPV3_AuthAlgo(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3AuthAlgo");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3AuthAlgo", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_AuthKey() {
		return modData.getStringArray("SNMPV3AuthKey");
	}

	/**
	 * Raises only the SNMPv3 view.
	 */
	public void setSNMPV3_AuthKey(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3AuthKey");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3AuthKey", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_PrivKey() {
		return modData.getStringArray("SNMPV3PrivKey");
	}

	/**
	 * Raises only the SNMPv3 view.
	 */
	public void setSNMPV3_PrivKey(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3PrivKey");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3PrivKey", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPV3_UserLevel() {
		return modData.getStringArray("SNMPV3UserLevel");
	}

	/**
	 * Raises only the SNMPv3 view.
	 */
	public void setSNMPV3_UserLevel(String[] newValue) {
		String[] str = modData.getStringArray("SNMPV3UserLevel");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SNMPV3UserLevel", newValue);
			SNMPV3Config=true;
		}
	}

	public String[] getSNMPLEVEL() {
		return modData.getStringArray("Level");
	}

	/**
	 * On a change, only the SNMP view is raised, not the SNMPv3 one.
	 */
	public void setSNMPLEVEL(String newValue[]) {
		String[] str = modData.getStringArray("Level");
		if (arrayChanged(newValue, str)) {
			for (int i = 0; i < 4; i++) {
				modData.setStringArray("Level",newValue);
			}
			SNMPConfig=true;
		}
	}

	public String[] getSNR() {
		return modData.getStringArray("SignaltoRatio");
	}

	/**
	 * Stored only on change; no flag.
	 */
	public void setSNR(String[] newValue) {
		String[] str = modData.getStringArray("SignaltoRatio");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SignaltoRatio", newValue);
		}
	}

	public String[] getSOUTPSTATE() {
		return modData.getStringArray("StatusOutputPState");
	}

	/**
	 * Status output port states feed the port config views of the same eight output families as
	 * setNAMES.
	 */
	public void setSOUTPSTATE(String[] newValue) {
		String[] str = modData.getStringArray("StatusOutputPState");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("StatusOutputPState", newValue);
			CCOutputPortConfig=true;
			DS1OutputPortConfig=true;
			E1OutputPortConfig=true;
			RS422OutputPortConfig=true;
			Output2048PortConfig=true;
			OutputJSWPortConfig=true;
			OutputJCCPortConfig=true;
			OutputE12048PortConfig=true;
		}
	}

	public String[] getSQUELCH() {
		return modData.getStringArray("Squelch");
	}

	/**
	 * Squelch feeds the 2048, JSW and E1-2048 output port config views.
	 */
	public void setSQUELCH(String[] newValue) {
		String[] str = modData.getStringArray("Squelch");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("Squelch", newValue);
			Output2048PortConfig=true;
			OutputJSWPortConfig=true;
			OutputE12048PortConfig=true;
		}
	}

	public String[] getSRVEFF() {
		return modData.getStringArray("ServiceEffecting");
	}

	/**
	 * Service-affecting flags raise much the same status set as setCONDSTR, plus the GPS alarm
	 * config view.
	 */
	public void setSRVEFF(String[] newValue) {
		String[] str = modData.getStringArray("ServiceEffecting");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("ServiceEffecting", newValue);
			BufferModuleStatus=true;
			CCOutputModuleStatus=true;
			CommModuleStatus=true;
			ClockModuleStatus=true;
			CCInputPortAlarmStatus=true;
			DS1InputPortAlarmStatus=true;
			DS1OutputModuleStatus=true;
			E1InputPortAlarmStatus=true;
			E1OutputModuleStatus=true;
			GPSModuleStatus=true;
			Output2048ModuleStatus=true;
			OutputJSWModuleStatus=true;
			OutputE12048ModuleStatus=true;
			RS422OutputModuleStatus=true;
			OutputRS422ModuleStatus=true;
			OutputJCCModuleStatus=true;
			JCCInputPortAlarmStatus=true;
			JSWInputPortAlarmStatus=true;
			LRUPortAlarmStatus=true;
			NtpOutputModuleStatus=true;
			GPSModuleAlarmConfig=true;
			
		}
	}

	public String[] getSTARTDELAY() {
		return modData.getStringArray("StartDelay");
	}

	/**
	 * Raises the same alarm config set as setCLEARDELAY.
	 */
	public void setSTARTDELAY(String[] newValue) {
		String[] str = modData.getStringArray("StartDelay");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("StartDelay", newValue);
			BufferModuleAlarmConfig=true;
			ClockModuleAlarmConfig=true;
			CommModuleAlarmConfig=true;
			CommModuleStatus=true;
			CCInputPortAlarmConfig=true;
			DS1InputPortAlarmConfig=true;
			E1InputPortAlarmConfig=true;
			GPSModuleAlarmConfig=true;
			JCCInputPortAlarmConfig=true;
			JSWInputPortAlarmConfig=true;
			LRUPortAlarmConfig=true;
			E1LRUPortAlarmConfig=true;
			NtpOutputModuleAlarmConfig=true;
			PtpOutputModuleAlarmConfig=true;
		}
	}

	public String[] getSV() {
		return modData.getStringArray("SatelliteVehicle");
	}

	/**
	 * Stored only on change; no flag.
	 */
	public void setSV(String newValue[]) {
		String[] str = modData.getStringArray("SatelliteVehicle");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("SatelliteVehicle", newValue);
		}
	}

	public String[] getTOUT() {
		return modData.getStringArray("TOut");
	}

	/**
	 * Feeds the Comm module config view.
	 */
	public void setTOUT(String[] newValue) {
		String[] str = modData.getStringArray("TOut");
		if (arrayChanged(newValue, str)) {
			modData.setStringArray("TOut", newValue);
			CommModuleConfig=true;
		}
	}

	public String getJCC400HZ() {
		return modData.getString("Jcc400Hz");
	}

	/**
	 * Feeds the JCC input port config view.
	 */
	public void setJCC400HZ(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("Jcc400Hz");
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("Jcc400Hz",newValue);
		JCCInputPortConfig=true;
	}

	public String getFREQ() {
		return modData.getString("Frequency");
	}

	/**
	 * Shares "Frequency" with setCLKFREQ but raises the JSW input port config and module status
	 * views.
	 */
	public void setFREQ(String newValue) {
		if (newValue == null) return;
		String str = modData.getString("Frequency");
		if (newValue != null && newValue.equals(str)) return;
		modData.setString("Frequency",newValue);
		JSWInputPortConfig=true;
		JSWInputModuleStatus=true;
	}

	/**
	 * Delegates to the DataObject, so the text shows the stored values and no flags.
	 */
	@Override
	public String toString() {
		return modData.toString();
	}

	/**
	 * Clears every view flag, global ones included, but leaves modData and isNewCardInserted as
	 * they are. notifyUI never clears flags itself, so calling this afterwards stops the same
	 * messages from going out on the next call.
	 */
	public void reset() {
		BufferModuleStatus = false;
		BufferModuleAlarmConfig = false;
		CCOutputModuleAlarmConfig = false;
		CCOutputModuleConfig = false;
		E1InputModuleStatus = false;
		E1InputPortAlarmConfig = false;
		E1InputPortAlarmStatus = false;
		CCOutputModuleStatus = false;
		CCOutputPortConfig = false;
		ClockModuleAlarmConfig = false;
		ClockModuleConfig = false;
		ClockModuleStatus = false;
		CommModuleAlarmConfig = false;
		CommModuleConfig = false;
		CommModuleStatus = false;
		CCInputModuleConfig = false;
		CCInputModuleStatus = false;
		CCInputPortAlarmConfig = false;
		CCInputPortAlarmStatus = false;
		CCInputPortConfig = false;
		CCInputPortPerformance = false;
		DS1InputModuleConfig = false;
		DS1InputModuleStatus = false;
		DS1InputPortAlarmConfig = false;
		DS1InputPortAlarmStatus = false;
		DS1InputPortConfig = false;
		DS1InputPortPerformance = false;
		DS1OutputModuleAlarmConfig = false;
		DS1OutputModuleConfig = false;
		DS1OutputModuleStatus = false;
		DS1OutputPortConfig = false;
		E1InputModuleConfig = false;
		E1InputPortConfig = false;
		E1InputPortPerformance = false;
		E1OutputModuleAlarmConfig = false;
		E1OutputModuleConfig = false;
		E1OutputModuleStatus = false;
		E1OutputPortConfig = false;
		GPSModuleAlarmConfig = false;
		GPSModuleConfig = false;
		GPSModuleStatus = false;
		GPSSatelliteTracking = false;
		NTPConfig = false;
		OutputRS422ModuleAlarmConfig = false;
		Output2048ModuleAlarmConfig = false;
		Output2048ModuleConfig = false;
		Output2048ModuleStatus = false;
		Output2048PortConfig = false;
		OutputJSWModuleAlarmConfig = false;
		OutputJSWModuleConfig = false;
		OutputJSWModuleStatus = false;
		OutputJSWPortConfig = false;
		OutputJCCModuleAlarmConfig = false;
		OutputJCCModuleConfig = false;
		OutputJCCModuleStatus = false;
		OutputJCCPortConfig = false;
		OutputE12048ModuleAlarmConfig = false;
		OutputE12048ModuleConfig = false;
		OutputE12048ModuleStatus = false;
		OutputE12048PortConfig = false;
		RS422OutputModuleAlarmConfig = false;
		RS422OutputModuleConfig = false;
		RS422OutputModuleStatus = false;
		OutputRS422ModuleStatus = false;
		OutputRS422ModuleConfig = false;
		RS422OutputPortConfig = false;
		LRUModuleConfig = false;
		LRUModuleStatus = false;
		LRUPortAlarmConfig = false;
		LRUPortAlarmStatus = false;
		LRUPortConfig = false;
		E1LRUModuleConfig = false;
		E1LRUModuleStatus = false;
		E1LRUPortAlarmConfig = false;
		E1LRUPortAlarmStatus = false;
		E1LRUPortConfig = false;
		SNMPConfig = false;
		SNMPV3Config = false;
		StatusBar = false;
		SystemConfig = false;
		SystemStatus = false;
		LEDInfo = false;
		LEDInfoAll = false;
		Config = false;
		JCCInputModuleConfig = false;
		JCCInputModuleStatus = false;
		JCCInputPortAlarmConfig = false;
		JCCInputPortAlarmStatus = false;
		JCCInputPortConfig = false;
		JSWInputModuleConfig = false;
		JSWInputModuleStatus = false;
		JSWInputPortAlarmConfig = false;
		JSWInputPortAlarmStatus = false;
		JSWInputPortConfig = false;
		JSWInputPortPerformance = false;
		gpsMonConfig = false;
		NtpOutputModuleAlarmConfig = false;
		NtpOutputModuleStatus = false;
		NtpOutputPortConfig = false;
		NtpOutputModuleConfig = false;
		moduleInventory=false;
		systemInventory=false;
		PtpOutputModuleStatus = false;
		PtpOutputModuleConfig = false;
		PtpOutputModuleAlarmConfig = false;
		PtpOutputPortConfig = false;
		PtpOutputClientList = false;
		PtpOutputVlanStatus = false;
		PtpOutputPing =false;
		NtpOutputPing =false;
		partitionDetails=false;
		radiusServer=false;
		firewallService=false;
	
	}

	/**
	 * Turns raised flags into screen messages. It sends, in this order: Comm status, system
	 * inventory, one module inventory message, the views of the branch matching the AidType, the
	 * global views, then the Comm and PTP branches. It reads flags without clearing them; only
	 * isNewCardInserted is cleared. getAIDTYPE must not return null.
	 */
	public void notifyUI(IPDRouter arouter) {
		// Routing To NE Communicator for UI Display
		INetworkElement ne = arouter.getNetworkElement();

		// Sent before the type branches and for any AidType, addressed with the full AID.
		if (CommModuleStatus) {
			// Each message is taken fresh from MessagePool under the name "ScreenMessage". It
			// carries two fields: the AID and a MessageType naming the view to refresh.
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "CommModuleStatusMessage");
			ne.processCommand(lsm);

		}

		// System Inventory Information
		if (systemInventory) {
			// Sent for any AidType whenever systemInventory is raised.
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemInventoryMessage");
			ne.processCommand(lsm);

		}

		// Module Inventory Information
		if (moduleInventory) {
			// Read inside the inventory block; a null AidType would make the equals calls below
			// throw, so setAIDTYPE must have run first.
			String aidType = getAIDTYPE();

			// This else-if chain picks exactly one inventory message; a type not listed here, such
			// as a port type, gets none.
			if (aidType.equals("NtpOutputType")) {
				// Only the NTP inventory send is wrapped in a try, so an exception there is
				// printed and notifyUI carries on. In the other branches an exception ends
				// notifyUI at once.
				try {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", getAID());
					lsm.setString("MessageType",
							"NtpOutputModuleInventoryMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			} else if (aidType.equals("ClockType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "ClockModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("CommType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CommModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("GPSType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "GPSModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("DS1InputCardType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "DS1InputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("E1InputCardType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "E1InputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("JSWInputCardType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "JSWInputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("DS1OutputType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "DS1OutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("CCOutputType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CCOutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("RS-422OutputType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"RS422OutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("OutputJCCType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"OutputJCCModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("OutputJSWType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"OutputJSWModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("Output2048Type")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType",
						"Output2048ModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("E1LRUCardType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "E1LRUModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("BufferType")) {
				// A BufferType entity gets the buffer status message here instead of an inventory
				// message, so it can receive that message twice when BufferModuleStatus is also
				// raised.
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "BufferModuleStatusMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("LRUCardType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "LRUModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("E1OutputType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "E1OutputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("JCCInputCardType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "JCCInputModuleInventoryMessage");
				ne.processCommand(lsm);
			} else if (aidType.equals("CCInputCardType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CCInputModuleInventoryMessage");
				ne.processCommand(lsm);
			}
			// A separate if rather than part of the chain; since no earlier branch matches
			// "PtpOutputType", the effect is the same.
			if (aidType.equals("PtpOutputType")) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleInventoryMessage");
				ne.processCommand(lsm);
			}

		}

		// Read once for the type branches. LEDInfo and the global views further down call getAID()
		// again.
		String aidType = getAIDTYPE();
		String aid = getAID();

		// Buffer

		if (aidType.equals("BufferType")) {

			// Buffer status and alarm config views, both sent with the full AID.
			if (BufferModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "BufferModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (BufferModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "BufferModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
		}

		// CCOutput Module

		if (aidType.equals("CCOutputType")) {
			// The four CC output views are independent; each raised flag sends its own message
			// with the full AID.
			if (CCOutputModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			if (CCOutputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (CCOutputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (CCOutputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCOutputPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// ClockModule
		if (aidType.equals("ClockType")) {
			// Clock alarm config, config and status views, sent with the full AID.
			if (ClockModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "ClockModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			if (ClockModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "ClockModuleConfigMessage");
				ne.processCommand(lsm);
			}
			if (ClockModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "ClockModuleStatusMessage");
				ne.processCommand(lsm);

			}
		}

		// CCInput Module

		if (aidType.equals("CCInputCardType")) {
			// Module config for a CC input card is sent with the full AID.
			if (CCInputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// For the CC card, this status view comes from the pool name "ScreenMessageFalse". The
			// copy sent in the insertion block below comes from "ScreenMessage".
			if (CCInputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			// The card branch sends port-level views only right after reset(boolean) has set
			// isNewCardInserted, so a newly inserted card also refreshes its ports. The marker is
			// cleared at the end of this block.
			if (isNewCardInserted) {
				if (CCInputPortAlarmConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"CCInputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (CCInputPortAlarmStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"CCInputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}

				if (CCInputPortConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "CCInputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (CCInputPortPerformance) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"CCInputPortPerformanceMessage");
					ne.processCommand(lsm);
				}

				if (CCInputModuleStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");

					// Sent again with the first five characters of the AID; an AID "ABCDE-3" would
					// give "ABCDE". The AID must be at least five characters long, or substring
					// throws.
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "CCInputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				// Cleared here, so the next notifyUI sends only the card-level views unless
				// reset(boolean) runs again.
				isNewCardInserted = false;
			}

		}
		// A CC port entity sends its four port views with its own AID, and the module status under
		// the five-character prefix.
		if (aidType.equals("CCInputPortType")) {
			if (CCInputPortAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (CCInputPortAlarmStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (CCInputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (CCInputPortPerformance) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "CCInputPortPerformanceMessage");
				ne.processCommand(lsm);
			}

			if (CCInputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				// For the CC port, this prefixed status message comes from "ScreenMessage".
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "CCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}

		}

		// DS1Input
		if (aidType.equals("DS1InputCardType")) {
			// Module config for a DS1 input card, sent with the full AID.
			if (DS1InputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// DS1 card status uses "ScreenMessageFalse", both here and in the insertion block.
			if (DS1InputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			// Same insertion handling as the CC card: four port views with the full AID, then the
			// module status under the prefix.
			if (isNewCardInserted) {
				if (DS1InputPortAlarmConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"DS1InputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (DS1InputPortAlarmStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"DS1InputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}

				if (DS1InputPortConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "DS1InputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (DS1InputPortPerformance) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"DS1InputPortPerformanceMessage");
					ne.processCommand(lsm);
				}

				if (DS1InputModuleStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "DS1InputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				// Clears the marker once the DS1 card has refreshed its ports.
				isNewCardInserted = false;
			}

		}

		// A DS1 port entity sends its port views and the prefixed module status; the status
		// message comes from "ScreenMessageFalse".
		if (aidType.equals("DS1InputPortType")) {
			if (DS1InputPortAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputPortAlarmStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputPortPerformance) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1InputPortPerformanceMessage");
				ne.processCommand(lsm);
			}

			if (DS1InputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "DS1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

		}

		// DS1Output
		if (aidType.equals("DS1OutputType")) {
			// DS1 output alarm config, config, status and port config views, all with the full
			// AID.
			if (DS1OutputModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm
						.setString("MessageType",
								"DS1OutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1OutputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (DS1OutputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1OutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (DS1OutputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "DS1OutputPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// e1input

		if (aidType.equals("E1InputCardType")) {
			// The E1 input card follows the same pattern as the DS1 card, pool names included.
			if (E1InputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1InputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			// E1 insertion block: four port views, then the prefixed module status.
			if (isNewCardInserted) {
				if (E1InputPortAlarmConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"E1InputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (E1InputPortAlarmStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"E1InputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}

				if (E1InputPortConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1InputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (E1InputPortPerformance) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"E1InputPortPerformanceMessage");
					ne.processCommand(lsm);
				}
				if (E1InputModuleStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "E1InputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				isNewCardInserted = false;
			}
		}

		// An E1 port entity sends its port views and the prefixed module status from
		// "ScreenMessageFalse".
		if (aidType.equals("E1InputPortType")) {
			if (E1InputPortAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1InputPortAlarmStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1InputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1InputPortPerformance) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1InputPortPerformanceMessage");
				ne.processCommand(lsm);
			}
			if (E1InputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "E1InputModuleStatusMessage");
				ne.processCommand(lsm);
			}

		}

		// E1Output
		if (aidType.equals("E1OutputType")) {
			// E1 output alarm config, config, status and port config views, all with the full AID.
			if (E1OutputModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1OutputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1OutputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1OutputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1OutputPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// GPS

		if (aidType.equals("GPSType")) {
			// GPS alarm config, config, status and satellite tracking views.
			if (GPSModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "GPSModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			if (GPSModuleConfig) {
				{
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "GPSModuleConfigMessage");
					ne.processCommand(lsm);
				}
			}

			if (GPSModuleStatus) {
				{
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "GPSModuleStatusMessage");
					ne.processCommand(lsm);
				}
			}
			// GPSSatelliteTracking is raised only by reset(true) on a GPSType entity, so this
			// message follows a reset rather than a value change.
			if (GPSSatelliteTracking) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "GPSSatelliteTrackingMessage");
				ne.processCommand(lsm);
			}

		}

		// output2048

		if (aidType.equals("Output2048Type")) {
			// The four 2048 output views, each with the full AID.
			if (Output2048ModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"Output2048ModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (Output2048ModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "Output2048ModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (Output2048ModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "Output2048ModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (Output2048PortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "Output2048PortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// output JSW

		if (aidType.equals("OutputJSWType")) {
			// The four JSW output views, each with the full AID.
			if (OutputJSWModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"OutputJSWModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJSWModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJSWModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJSWModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJSWModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (OutputJSWPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJSWPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// output JCC

		if (aidType.equals("OutputJCCType")) {
			// The four JCC output views, each with the full AID.
			if (OutputJCCModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"OutputJCCModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJCCModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJCCModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputJCCModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJCCModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (OutputJCCPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputJCCPortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// output E1-2048

		if (aidType.equals("OutputE12048Type")) {
			// The four E1-2048 output views, each with the full AID.
			if (OutputE12048ModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"OutputE12048ModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputE12048ModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputE12048ModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputE12048ModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputE12048ModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (OutputE12048PortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "OutputE12048PortConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// RS422Output
		if (aidType.equals("RS-422OutputType")) {
			// This branch reads the OutputRS422 alarm config, config and status flags and both
			// RS422 port and module config flags. RS422OutputModuleConfigMessage goes out twice
			// when OutputRS422ModuleConfig and RS422OutputModuleConfig are both raised.
			if (OutputRS422ModuleAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType",
						"RS422OutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputRS422ModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (OutputRS422ModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (RS422OutputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputPortConfigMessage");
				ne.processCommand(lsm);
			}

			// Second source of the same message type as the OutputRS422 config check above.
			if (RS422OutputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "RS422OutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// Output NTP

		if (aidType.equals("NtpOutputType")) {
			// Each NTP view send is wrapped separately, so a failure in one is printed and the
			// following views are still sent.
			if (NtpOutputModuleAlarmConfig) {
				try {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"NtpOutputModuleAlarmConfigMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			if (NtpOutputModuleStatus) {
				try {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"NtpOutputModuleStatusMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			if (NtpOutputPortConfig) {
				try {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "NtpOutputPortConfigMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			if (NtpOutputModuleConfig) {
				try {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm
							.setString("MessageType",
									"NtpOutputModuleConfigMessage");
					ne.processCommand(lsm);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			// This try catches RuntimeException, while the other NTP sends catch Exception.
			if (NtpOutputPing) {

				try {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "NtpOutputPingMessage");
					ne.processCommand(lsm);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}

		}

		// JCCInput

		if (aidType.equals("JCCInputCardType")) {
			// JCC card config and status, sent with the full AID.
			if (JCCInputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputModuleConfigMessage");
				ne.processCommand(lsm);

			}

			if (JCCInputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			// On insertion the JCC card sends its port alarm views, the module status again under
			// the five-character prefix, its port config, and the module config under the prefix.
			// The JCC family has no performance view.
			if (isNewCardInserted) {
				if (JCCInputPortAlarmConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JCCInputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (JCCInputPortAlarmStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JCCInputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				if (JCCInputModuleStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JCCInputModuleStatusMessage");
					ne.processCommand(lsm);
				}

				if (JCCInputPortConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "JCCInputPortConfigMessage");
					ne.processCommand(lsm);
				}
				if (JCCInputModuleConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JCCInputModuleConfigMessage");
					ne.processCommand(lsm);

				}
				// Clears the marker once the JCC card has refreshed its ports.
				isNewCardInserted = false;
			}

		}

		// A JCC port entity sends port views with its own AID and module views under the prefix.
		if (aidType.equals("JCCInputPortType")) {
			if (JCCInputPortAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (JCCInputPortAlarmStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}
			if (JCCInputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));

				lsm.setString("MessageType", "JCCInputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (JCCInputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JCCInputPortConfigMessage");
				ne.processCommand(lsm);
			}
			if (JCCInputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));

				lsm.setString("MessageType", "JCCInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// JSWInput
		if (aidType.equals("JSWInputCardType")) {
			// JSW card config and status, sent with the full AID.
			if (JSWInputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			// The JSW insertion block also sends the port performance view, which the JCC block
			// lacks.
			if (isNewCardInserted) {
				if (JSWInputPortAlarmConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JSWInputPortAlarmConfigMessage");
					ne.processCommand(lsm);
				}

				if (JSWInputPortAlarmStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JSWInputPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				if (JSWInputPortPerformance) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType",
							"JSWInputPortPerformanceMessage");
					ne.processCommand(lsm);
				}
				if (JSWInputModuleStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JSWInputModuleStatusMessage");
					ne.processCommand(lsm);
				}
				if (JSWInputPortConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "JSWInputPortConfigMessage");
					ne.processCommand(lsm);
				}

				if (JSWInputModuleConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "JSWInputModuleConfigMessage");
					ne.processCommand(lsm);

				}
				// Clears the marker once the JSW card has refreshed its ports.
				isNewCardInserted = false;
			}

		}

		// A JSW port entity sends its port alarm, performance and config views with its own AID,
		// and its module views under the prefix.
		if (aidType.equals("JSWInputPortType")) {
			if (JSWInputPortAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputPortAlarmStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputPortPerformance) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortPerformanceMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "JSWInputModuleStatusMessage");
				ne.processCommand(lsm);
			}
			if (JSWInputPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "JSWInputPortConfigMessage");
				ne.processCommand(lsm);
			}

			if (JSWInputModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));

				lsm.setString("MessageType", "JSWInputModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// LRU Module

		if (aidType.equals("LRUCardType")) {
			// LRU card status uses "ScreenMessageFalse" here, in the insertion block and in the
			// port branch.
			if (LRUModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (LRUModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// The LRU insertion block sends port alarm views, the prefixed status, port config and
			// the prefixed config.
			if (isNewCardInserted) {

				if (LRUPortAlarmConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "LRUPortAlarmConfigMessage");
					ne.processCommand(lsm);

				}

				if (LRUPortAlarmStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "LRUPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				if (LRUModuleStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "LRUModuleStatusMessage");
					ne.processCommand(lsm);
				}
				if (LRUPortConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "LRUPortConfigMessage");
					ne.processCommand(lsm);
				}
				if (LRUModuleConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "LRUModuleConfigMessage");
					ne.processCommand(lsm);
				}
				// Clears the marker once the LRU card has refreshed its ports.
				isNewCardInserted = false;

			}
		}

		// An LRU port entity sends port views with its own AID and module views under the prefix.
		if (aidType.equals("LRUPortType")) {
			if (LRUPortAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (LRUPortAlarmStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}
			if (LRUModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (LRUPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "LRUPortConfigMessage");
				ne.processCommand(lsm);
			}
			if (LRUModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// E1LRU Module

		if (aidType.equals("E1LRUCardType")) {
			// The E1 LRU card follows the same pattern as the LRU card, pool names included.
			if (E1LRUModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1LRUModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// E1 LRU insertion block, in the same order as the LRU block.
			if (isNewCardInserted) {

				if (E1LRUPortAlarmConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1LRUPortAlarmConfigMessage");
					ne.processCommand(lsm);

				}

				if (E1LRUPortAlarmStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1LRUPortAlarmStatusMessage");
					ne.processCommand(lsm);
				}
				if (E1LRUModuleStatus) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessageFalse");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "E1LRUModuleStatusMessage");
					ne.processCommand(lsm);
				}
				if (E1LRUPortConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid);
					lsm.setString("MessageType", "E1LRUPortConfigMessage");
					ne.processCommand(lsm);
				}
				if (E1LRUModuleConfig) {
					IStringMessage lsm = MessagePool
							.getStringMessage("ScreenMessage");
					lsm.setString("AID", aid.substring(0, 5));
					lsm.setString("MessageType", "E1LRUModuleConfigMessage");
					ne.processCommand(lsm);
				}
				// Clears the marker once the E1 LRU card has refreshed its ports.
				isNewCardInserted = false;

			}
		}

		// An E1 LRU port entity sends port views with its own AID and module views under the
		// prefix.
		if (aidType.equals("E1LRUPortType")) {
			if (E1LRUPortAlarmConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUPortAlarmConfigMessage");
				ne.processCommand(lsm);
			}

			if (E1LRUPortAlarmStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUPortAlarmStatusMessage");
				ne.processCommand(lsm);
			}
			if (E1LRUModuleStatus) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessageFalse");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "E1LRUModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (E1LRUPortConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid);
				lsm.setString("MessageType", "E1LRUPortConfigMessage");
				ne.processCommand(lsm);
			}
			if (E1LRUModuleConfig) {
				IStringMessage lsm = MessagePool
						.getStringMessage("ScreenMessage");
				lsm.setString("AID", aid.substring(0, 5));
				lsm.setString("MessageType", "E1LRUModuleConfigMessage");
				ne.processCommand(lsm);
			}

		}

		// Sent for any AidType; even a card-level entity addresses it with the first five
		// characters of the AID.
		if (LEDInfo) {

			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			// Reads the AID again instead of reusing aid; both hold the stored AID at this point.
			String taid = getAID();
			lsm.setString("AID", taid.substring(0, 5));
			lsm.setString("MessageType", "LEDInfoMessage");
			ne.processCommand(lsm);

		}

		// From here on the views are global: each is sent with the full AID whatever the AidType.
		if (NTPConfig) {

			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "NTPConfigMessage");
			ne.processCommand(lsm);
		}

		// Partition view, raised by the partition setters.
		if (partitionDetails) {
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "PartitionMessage");
			ne.processCommand(lsm);
		}

		// Radius server view.
		if (radiusServer) {
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "RadiusServerMessage");
			ne.processCommand(lsm);
		}

		// Firewall service view.
		if (firewallService) {
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "FirewallServiceMessage");
			ne.processCommand(lsm);
		}

		// SNMP config view; setSNMPConfig(false) or the two-argument setIP_ADDRESS decide which of
		// the two SNMP views is raised.
		if (SNMPConfig) {

			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SNMPConfigMessage");
			ne.processCommand(lsm);
		}

		// SNMPv3 config view.
		if (SNMPV3Config) {

			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SNMPV3ConfigMessage");
			ne.processCommand(lsm);
		}

		// Status bar view; a CommType entity also gets a second one in the Comm block below.
		if (StatusBar) {
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "StatusBarMessage");
			ne.processCommand(lsm);

		}

		// System config view.
		if (SystemConfig) {
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemConfigMessage");
			ne.processCommand(lsm);
		}

		// System status view; a CommType entity also gets another one below.
		if (SystemStatus) {
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemStatusMessage");
			ne.processCommand(lsm);

		}

		// Initial config view, raised only by setSTATUS.
		if (Config) {
			IStringMessage lsm = MessagePool
					.getStringMessage("ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "InitialConfigInfoMessage");
			ne.processCommand(lsm);

		}

		// for GPS MONITORING CONFIG
		if (gpsMonConfig) {
			// GPS monitoring config view, raised by the CL, EL, FA and FB setters.
			IStringMessage lsmGPS = MessagePool
					.getStringMessage("ScreenMessage");
			lsmGPS.setString("AID", getAID());
			lsmGPS.setString("MessageType", "GPSMonitoringConfigurationMessage");
			ne.processCommand(lsmGPS);
		}

		// Common

		if(aidType.equals("CommType")){
			
			// A Comm entity always sends StatusBarMessage and SystemStatusMessage here, flags or
			// not, in addition to any sent by the global checks above. The single lsm variable is
			// reused for each message.
			IStringMessage lsm;
			
			lsm = MessagePool.getStringMessage(
					"ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "StatusBarMessage");
			ne.processCommand(lsm);
						
			lsm = MessagePool.getStringMessage(
					"ScreenMessage");
			lsm.setString("AID", getAID());
			lsm.setString("MessageType", "SystemStatusMessage");
			ne.processCommand(lsm);
			
			
			// Comm alarm config and config views follow their flags.
			if (CommModuleAlarmConfig) {
				lsm = MessagePool.getStringMessage(
						"ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CommModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			
			if (CommModuleConfig) {
				lsm = MessagePool.getStringMessage(
						"ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "CommModuleConfigMessage");
				ne.processCommand(lsm);
			}
		}
		
		
		// PTP Output
		if (aidType.equals("PtpOutputType")) {
			// PTP views, each addressed with getAID() read again.
			if (PtpOutputModuleStatus) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleStatusMessage");
				ne.processCommand(lsm);
			}

			if (PtpOutputModuleConfig) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleConfigMessage");
				ne.processCommand(lsm);
			}

			// PtpOutputPortConfig is delivered under the message type
			// "PtpOutputPortStatusMessage".
			if (PtpOutputPortConfig) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputPortStatusMessage");
				ne.processCommand(lsm);
			}
			
			if (PtpOutputModuleAlarmConfig) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputModuleAlarmConfigMessage");
				ne.processCommand(lsm);
			}
			
			// Client list view, raised by the PTP client setters.
			if (PtpOutputClientList) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpClientListMessage");
				ne.processCommand(lsm);
			}
			// VLAN status view.
			if (PtpOutputVlanStatus) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpVlanStatusMessage");
				ne.processCommand(lsm);
			}
			// Ping view, raised by setPtpVlanStatus or by reset(boolean).
			if (PtpOutputPing) {
				IStringMessage lsm = MessagePool.getStringMessage("ScreenMessage");
				lsm.setString("AID", getAID());
				lsm.setString("MessageType", "PtpOutputPingMessage");
				ne.processCommand(lsm);
			}
		}
		
	}
    
              
    /**
     * Decides whether an array setter should store and raise flags. No stored array counts as
     * changed, so the first array always goes in, and different lengths count as changed.
     * Otherwise elements are compared in pairs: a null on one side only is a change, two nulls are
     * equal. Example: {"A","B"} against stored {"A","C"} returns true at index 1; against
     * {"A","B"} it returns false.
     */
    private boolean arrayChanged ( String [] newStr, String[] oldStr)
    {
        if ( oldStr==null) return true;
        // Checking length first also keeps the loop from indexing past the end of the stored
        // array.
        if ( newStr.length!= oldStr.length) return true;
        
        for ( int i=0; i<newStr.length; i++)
        {
            if ( (oldStr[i]==null) && (newStr[i] !=null)) return true; 
            if ( (newStr[i]==null) && (oldStr[i] !=null)) return true;
            // Reached only when both elements are null or both are non-null. The or-test skips the
            // equals call when both are null.
            if ( ( (newStr[i]!=null) || (oldStr[i]!=null) ) && (! newStr[i].equals( oldStr[i])) ) return true;                
        }
        return false;
    }
 
//========================================================================
      /**
       * Method which Returns the LRU Module status ot Shelf Controller card 
       * 
       *@return String
       */ 
    public String getSLRUMSTAT()
    {        
        return modData.getString ("SLRUMstat");  
    }    
//========================================================================
      /**
       * Method to set the LRU status of Shelf Controller card 
       * 
       *@param newValue String
       */ 
    public void setSLRUMSTAT ( String newValue)
    {
        // The shelf controller LRU module state raises all five LRU views, all five E1 LRU views
        // and LEDInfo. Only one family matches the AidType in notifyUI, while LEDInfo is sent for
        // any type.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUMstat")) ) 
            {
                modData.setString("SLRUMstat", newValue);
                LRUModuleStatus=true;  LRUModuleConfig=true;  LRUPortAlarmConfig=true;LRUPortAlarmStatus=true;LRUPortConfig=true;LEDInfo=true;
                E1LRUModuleStatus=true;  E1LRUModuleConfig=true;  E1LRUPortAlarmConfig=true;E1LRUPortAlarmStatus=true;E1LRUPortConfig=true;
            }
        }    
        
    }   
    //========================================================================
      /**
       * Method which Returns the LRU clock source Shelf Controller card 
       * 
       *@return String
       */ 
    public String getSLRUCLKSRC()
    {
        return modData.getString ("SLRUClksrc");
    }    
    //========================================================================
      /**
       * Method to Set the LRU clock source Shelf Controller card 
       * 
       *@param newValue String
       */ 
    public void setSLRUCLKSRC ( String newValue)
    {
        // Raises the LRU and E1 LRU module and port alarm views and LEDInfo, but not the port
        // config views.
        if  (newValue!=null)  {
            if( ! newValue.equals( modData.getString ("SLRUClksrc")) ) {
                modData.setString("SLRUClksrc", newValue);
                LRUModuleStatus=true;
                LRUPortAlarmConfig=true;            LRUPortAlarmStatus=true;
                LRUModuleConfig=true;                LEDInfo=true;
                E1LRUModuleStatus=true; 
                E1LRUPortAlarmConfig=true;   E1LRUPortAlarmStatus=true; E1LRUModuleConfig=true;
            }
        }
    }     
    
    //========================================================================
      /**
       * Method which returns the LRU Controlller AID Shelf Controlller card 
       * 
       *@return String
       */ 
    public String getSLRUCTAID()
    {
        return modData.getString ("SLRUCtaid");       
    }    
    //========================================================================
      /**
       * Method to Set the LRU Controlller AID Shelf Controlller card 
       * 
       *@param newValue String
       */    
    public void setSLRUCTAID ( String newValue)
    {
        // Raises the same flags as setSLRUCLKSRC.
        if  (newValue!=null)  {   
            if( ! newValue.equals( modData.getString ("SLRUCtaid")) )   {
                modData.setString("SLRUCtaid", newValue);
                LRUModuleStatus=true;
                LRUPortAlarmConfig=true;     LRUPortAlarmStatus=true;
                LRUModuleConfig=true;         LEDInfo=true;
                
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;    E1LRUPortAlarmStatus=true;  E1LRUModuleConfig=true;
            }
        }
    }                     
    
    
    
        //========================================================================
    /**
     * Returns the LRU Port Status of Shelf Controlller card
     *
     * @return String
     */
    public String getSLRUPSTAT() {
        return modData.getString("SLRUPstat");
    }
    
    //========================================================================
    /**
     * Method to Set LRU Port status
     *
     * @param newValue String
     */
public void setSLRUPSTAT(String newValue) {
    // Raises the same flags as setSLRUMSTAT: both families in full plus LEDInfo.
    if (newValue != null) {
        if (!newValue.equals(modData.getString("SLRUPstat"))) {
            modData.setString("SLRUPstat", newValue);
            LRUPortAlarmConfig = true;
            LRUPortAlarmStatus = true;
            LRUModuleStatus = true;
            LRUPortConfig = true;
            LRUModuleConfig = true;
            LEDInfo = true;
            
                E1LRUPortAlarmConfig = true;
                E1LRUPortAlarmStatus = true;
                E1LRUModuleStatus = true;
                E1LRUPortConfig = true;
                E1LRUModuleConfig = true;
        }
    }
}  

    //========================================================================
      /**
       * Method which Returns the LRU Frame status of Shelf Controlller card
       * 
       *@return String
       */ 
    public String getSLRUFRAME( )
    {
        return modData.getString ("SLRUFrame");  
    }    
    //========================================================================
      /**
       * Method to Set LRU Frame status
       * 
       *@param newValue String
       */ 
    public void setSLRUFRAME ( String newValue)
    {
        // Frame status raises module status, module config and port alarm views of both LRU
        // families, without LEDInfo or port config.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUFrame")) ) 
            {
                modData.setString("SLRUFrame", newValue);
                LRUModuleStatus=true;            LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;            LRUModuleConfig=true;
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }
    }   
    //========================================================================
    /**
     * Returns the LRU Loss of Signal status of Shelf Controlller card
     *
     * @return String
     */
    public String getSLRULOS() {
        return modData.getString("SLRULos");
    }
    
    //========================================================================
    /**
     * Method to Set LRU LOS status
     *
     * @param newValue String
     */
    public void setSLRULOS(String newValue) {
        // Raises the same flags as setSLRUFRAME.
        if (newValue != null) {
            if (!newValue.equals(modData.getString("SLRULos"))) {
                modData.setString("SLRULos", newValue);
                LRUModuleStatus = true;
                LRUPortAlarmConfig = true;
                LRUPortAlarmStatus = true;
                LRUModuleConfig = true;
                E1LRUModuleStatus = true;
                E1LRUPortAlarmConfig = true;
                E1LRUPortAlarmStatus = true;
                E1LRUModuleConfig = true;
            }
        }
    }
    
    //========================================================================
      /**
       * Method which Returns the LRU AIS status of Shelf Controlller card 
       * 
       *@return String
       */ 
    public String getSLRUAIS() 
    {
        return modData.getString ("SLRUAis");  
    }    
    //========================================================================
      /**
       * Method to Set LRU AIS status
       * 
       *@param newValue String
       */ 
    public void setSLRUAIS ( String newValue) 
    {
        // Raises the same flags as setSLRUFRAME.
        if  (newValue!=null)   
        {
            if( ! newValue.equals( modData.getString ("SLRUAis")) ) 
            {
                modData.setString("SLRUAis", newValue);
                LRUModuleStatus=true;           LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;         LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;     E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;  E1LRUModuleConfig=true;
            }
        }
    }    
            
        
    
    
    //========================================================================
      /**
       * Method which Returns the LRU LOF status of Shelf Controlller card 
       * 
       *@return String
       */ 
    public String getSLRULOF()
    {
        return modData.getString ("SLRULof");  
    }    
    
    //========================================================================
      /**
       * Method to Set the LRU LOF status
       * 
       *@param newValue String
       */ 
    public void setSLRULOF ( String newValue)
    {
        // Raises the same flags as setSLRUFRAME.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRULof")) ) 
            {
                modData.setString("SLRULof", newValue);
                LRUModuleStatus=true;       LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;     LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;     
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }
    }        
        
        
     //========================================================================
      /**
       * Method to get the LRU BPV status
       * 
       *@return String
       */ 
    public String getSLRUBPV() 
    {
         return modData.getString ("SLRUBpv");  
    }    
    
    
    //========================================================================
      /**
       * Method to Set the LRU BPV status
       * 
       *@param newValue String
       */ 
    public void setSLRUBPV ( String newValue)
    {
        // BPV also raises port config for both families, unlike frame, LOS, AIS and LOF.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUBpv")) )
            {
                modData.setString("SLRUBpv", newValue);
                LRUPortAlarmConfig=true;        LRUPortAlarmStatus=true;
                LRUModuleStatus=true;            LRUPortConfig=true;
                LRUModuleConfig=true;        
                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;    
                E1LRUPortAlarmStatus=true;      
                E1LRUPortConfig=true;
                E1LRUModuleConfig=true;
            }
        }
    }        
      
  
        //========================================================================
      /**
       * Method to get SLRU slip status
       * 
       *@return String
       */ 
    public String getSLRUSLIP()
    {
         
         return modData.getString ("SLRUSlip");  
    }    
    
    
    //========================================================================
      /**
       * Method to set SLRU slip status
       * 
       *@param newValue String
       */ 
    public void setSLRUSLIP ( String newValue) 
    {
        // Raises the same flags as setSLRUBPV.
        if  ( newValue != null) 
        {
            if( ! newValue.equals( modData.getString ("SLRUSlip")) ) 
            {
                modData.setString("SLRUSlip", newValue);
                LRUPortAlarmConfig=true;            LRUPortAlarmStatus=true;
                LRUModuleStatus=true;                LRUPortConfig=true; 
                LRUModuleConfig=true;        
                E1LRUModuleStatus=true; 
                E1LRUPortAlarmConfig=true; 
                E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true; 
                E1LRUModuleConfig=true;
            }
        }
    }           

  
  
        //========================================================================
      /**
       * Method to get SLRU Slip count
       * 
       *@return String
       */	
     public String getSLRUSLIPCOUNT()
    {
         return modData.getString ("SLRUSlipCount");  
    }    
         
      //========================================================================
      /**
       * Method to set SLRU Slip count
       * 
       *@param newValue  String
       */	
    public void setSLRUSLIPCOUNT ( String newValue)
    {
        // Raises the same flags as setSLRUFRAME.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRUSlipCount")) ) 
            {
                modData.setString("SLRUSlipCount", newValue);
                LRUModuleStatus=true;         LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;         LRUModuleConfig=true;

                E1LRUModuleStatus=true;
                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }
    }     
            
      
      //========================================================================
      /**
       * Method to get SLRU LOS2
       * 
       *@return String
       */	    
    public String getSLRULOSSIDE2( )
    {
         return modData.getString ("SLRULosSide2");  
    }   
        
       //========================================================================
      /**
       * Method to set SLRU LOS2
       * 
       *@param newValue  String
       */	 
    public void setSLRULOSSIDE2 ( String newValue )
    {
        // Raises the same flags as setSLRUFRAME.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("SLRULosSide2")) )
            {
                modData.setString("SLRULosSide2", newValue);
                LRUModuleStatus=true;            LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;         LRUModuleConfig=true;

                E1LRUModuleStatus=true; 
                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true; 
                E1LRUModuleConfig=true;
            }
        }        
    }    
     //========================================================================
      /**
       * Method to get LRU cardID
       * 
       *@return String
       */	  
    public String getLRUCID()
    {    
        return  modData.getString ("LRUCID"); 
    }    
    
    
    //========================================================================
      /**
       * Method to set LRU ID
       * 
       *@param newValue  String
       */	    
    public void setLRUCID ( String newValue)
    {
        // The card ID raises port config, port alarm and module config for both LRU families but
        // no module status, so the card-level status message is not resent.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUCID")) )
            {
                modData.setString("LRUCID", newValue);
                LRUPortConfig=true;            LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;        LRUModuleConfig=true;

                E1LRUPortAlarmConfig=true;     E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true;          E1LRUModuleConfig=true;
            }
        }        
    }         
    
    
    
    //========================================================================
      /**
       * Method to get LRU Enable status
       * 
       *@return String
       */	      
    public String getLRUENABLE()
    {
         return modData.getString ("LRUEnable"); 
    }    
        
    
    //========================================================================
      /**
       * Method to set LRU Enable status
       * 
       *@param newValue  String
       */	      
    public void setLRUENABLE ( String newValue)
    {
        // Enable state raises all five views of both LRU families and LEDInfo.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUEnable")) ) 
            {
                modData.setString("LRUEnable", newValue);
                LRUPortAlarmConfig=true;           LRUPortAlarmStatus=true;
                LRUModuleStatus=true;              LRUPortConfig=true;
                LRUModuleConfig=true;              LEDInfo=true;

                E1LRUModuleStatus=true;

                E1LRUPortAlarmConfig=true;           E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true;                E1LRUModuleConfig=true;
            }
        }        

    }         
    
          //========================================================================
      /**
       * Method to get LBO status
       * 
       *@return String
       */	   
    public String getLRULBO()
    {
         return modData.getString ("LRULBO");  
    }    
    
    
         //========================================================================
      /**
       * Method to set LBO status
       * 
       *@param newValue String
       */	  
    public void setLRULBO ( String newValue)
    {
        // LBO raises only the three LRU port views; no E1 LRU flag follows.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRULBO")) ) 
            {
                modData.setString("LRULBO", newValue);
                LRUPortConfig=true;          LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;
            }
        }
    }            
    
             //========================================================================
      /**
       * Method to get LRU Slip Status 
       *@return String
       */	      
    public String getLRUSLIP()
    {
        return  modData.getString ("LRUSlip"); 
    }    
    
    
    
    
    //========================================================================
      /**
       * Method to set LRU Slip status  
       * 
       *@param newValue  String
       */	      
    public void setLRUSLIP ( String newValue)
    {           
        // Raises the port config and port alarm views of both LRU families.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUSlip")) ) 
            {
                modData.setString("LRUSlip", newValue);
                LRUPortConfig=true;             LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;

                E1LRUPortAlarmConfig=true;      E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true; 
            }
        }        
    }           
    
                 //========================================================================
      /**
       * Method to get LRU FLT Status 
       *  
       * @return String 
       */	      
    public String getLRUFLT( )
    {    
        return modData.getString ("LRUFLT");          
    }    
    
                     
    //========================================================================
      /**
       * Method to set LRU FLT Status 
       * 
       * @param newValue  String
       */	      
    public void setLRUFLT ( String newValue)
    {
        // Raises the same flags as setLRUSLIP.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("LRUFLT")) ) 
            {
                modData.setString("LRUFLT", newValue);
                LRUPortConfig=true;           LRUPortAlarmConfig=true;
                LRUPortAlarmStatus=true;

                E1LRUPortAlarmConfig=true;
                E1LRUPortAlarmStatus=true;
                E1LRUPortConfig=true;
            }
        }        
    }   
    
    
                         //========================================================================
      /**
       * Method to get DLRUT Time	
       * 
       * @return String
       */	      
    public String getDLRUTTIME()
    {
         return modData.getString ("DLRUTtime");        
    }    
    
 
    
    //========================================================================
      /**
       * Method to set DLRUT Time
       * 
       * @param newValue  String
       */	      
    public void setDLRUTTIME ( String newValue)
    {
        // Raises LRU views only, port config included; no E1 LRU flag.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUTtime")) ) 
            {
                modData.setString("DLRUTtime", newValue);
                LRUModuleStatus=true;            LRUPortAlarmStatus=true;
                LRUModuleConfig=true;             LRUPortConfig=true;
            }
        }        

    }      
    
                         //========================================================================
      /**
       * Method to get DLRU 60S Rate	
       * 
       * @return String
       */	      
    public String getDLRU60SRATE()
    {     return modData.getString ("DLRU60srate");      
    }    
    
    
    
    //========================================================================
      /**
       * Method to set DLRU 60S Rate	
       * 
       * @param newValue  String
       */	      
    public void setDLRU60SRATE ( String newValue)
    {
        // Raises module status, port alarm status and module config of both LRU families.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRU60srate")) ) 
            {
                modData.setString("DLRU60srate", newValue);
                LRUModuleStatus=true;         LRUPortAlarmStatus=true;
                LRUModuleConfig=true;         
                
                E1LRUModuleStatus=true;      E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;      
            }
        }        
    }         
    
                    
                         //========================================================================
      /**
       * Method to get DLRU 24H Rate	
       * 
       * @return String
       */	      
    public String getDLRU24HRATE()
    {     return modData.getString ("DLRU24hrate");     
    }    
    
    
    
    //========================================================================
      /**
       * Method to set DLRU 24H Rate
       * 
       * @param newValue  String
       */	      
    public void setDLRU24HRATE ( String newValue)
    {
        // Raises the same flags as setDLRU60SRATE.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRU24hrate")) ) 
            {
                modData.setString("DLRU24hrate", newValue);
                LRUModuleStatus=true;          LRUPortAlarmStatus=true;
                LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;       E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }        
    }     
    //========================================================================
      /**
       * Method to get DLRU ES	
       * 
       * @return String
       */	      
    public String getDLRUES()
    {     return modData.getString ("DLRUEs"); 
        
    }    
 
    
    //========================================================================
      /**
       * Method to set DLRU ES
       * 
       * @param newValue  String
       */	     
    
    public void setDLRUES ( String newValue)
    {
        // Raises the same flags as setDLRU60SRATE.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUEs")) ) 
            {
                modData.setString("DLRUEs" , newValue);
                LRUModuleStatus=true;              LRUPortAlarmStatus=true;
                LRUModuleConfig=true;
                
                E1LRUModuleStatus=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }        
    }     
    
                    
                     //========================================================================
      /**
       * Method to get DLRU SES	
       * 
       * @return String
       */	      
    public String getDLRUSES()
    {    
        return modData.getString ("DLRUSes");         
    }    

    
    //========================================================================
      /**
       * Method to set DLRU SES  
       * 
       * @param newValue  String
       */	     
    public void setDLRUSES ( String newValue)
    {
        // Raises the same flags as setDLRU60SRATE.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUSes" )) ) 
            {
                modData.setString("DLRUSes" , newValue);
                LRUModuleStatus=true;                LRUPortAlarmStatus=true;
                LRUModuleConfig=true;
                E1LRUModuleStatus=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }        
    }               
  
    
                         //========================================================================
      /**
       * Method to get DLRU SESR	
       * 
       * @return String
       */	      
    public String getDLRUSESR()
    {
         return  modData.getString ("DLRUSesr");         
    }    
    
 
    
    //========================================================================
      /**
       * Method to set DLRU SESR
       * 
       * @param newValue  String
       */	    
    public void setDLRUSESR ( String newValue)
    {
        // Raises the same flags as setDLRU60SRATE.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("DLRUSesr")) ) 
            {
                modData.setString("DLRUSesr" , newValue);
                LRUModuleStatus=true;           LRUPortAlarmStatus=true;
                LRUModuleConfig=true;

                E1LRUModuleStatus=true;
                E1LRUPortAlarmStatus=true;
                E1LRUModuleConfig=true;
            }
        }          
    }                        
    
    
                                             //========================================================================
      /**
       * Method to get LED status
       * 
       * @return String
       */	      
    public String getLED()
    {    return modData.getString ("CardLeds");
    }    
    
    
    
    //========================================================================
      /**
       * Method to set LED status
       * 
       * @param newValue  String
       */	      
    public void setLED ( String newValue)
    {
        // The card LED value, key "CardLeds", raises the module status of most card families but
        // not LEDInfo; the per-AID variant setCARDLEDS raises LEDInfo instead.
        if  ( newValue != null)   
        {
            if( ! newValue.equals( modData.getString ("CardLeds")) )
            {
                modData.setString("CardLeds", newValue);
                LRUModuleStatus=true;
                E1LRUModuleStatus=true;
                CCInputModuleStatus=true;
                DS1InputModuleStatus=true;
                E1InputModuleStatus=true;
                CommModuleStatus=true;
                JCCInputModuleStatus=true;
                JSWInputModuleStatus=true;
                GPSModuleStatus=true;
                CCOutputModuleStatus=true;
                ClockModuleStatus=true;
                DS1OutputModuleStatus=true;
                E1OutputModuleStatus=true;
                Output2048ModuleStatus=true;
                OutputJSWModuleStatus=true;
                OutputJCCModuleStatus=true;
                OutputE12048ModuleStatus=true;
                OutputRS422ModuleStatus=true;
                NtpOutputModuleStatus=true;
            }
        }        

    }   
    
   
    
                                             //========================================================================
      /**
       * Method to get LED status of a card
       * 
       * @param aid  String
       * @return String
       */	      
    public String getCARDLEDS(String aid)
    {    return modData.getString ("CardLeds"+aid);
    }    
    
    
    
    //========================================================================
      /**
       * Method to set CARDLEDS
       * 
       * @param newValue  String
       */	      
    public void setCARDLEDS ( String newValue, String aid)
    {
        // The key is "CardLeds" followed by the AID argument, so each AID keeps its own LED value;
        // aid "5" uses "CardLeds5". A null or unchanged value is not stored.
        if  ( newValue != null)   
            if( ! newValue.equals( modData.getString ("CardLeds"+aid)) )
                modData.setString("CardLeds"+aid , newValue);
        // Outside the if, so LEDInfo is raised on every call, null or unchanged values included.
        LEDInfo=true;

    }   
    
    //========================================================================
      /**
       * Method to Convert command Color to Swing Color
       * 
       @return String
       */	 
    public String getLEDColor(String color)
    {
        // Maps a LED code, compared case-insensitively, to a display color name; "grn" gives
        // "Green", and both "BLK" and "ABLK" give "BYellow". A null color makes the first call
        // throw.
        if (color.equalsIgnoreCase("OFF"))
            return "Off";
        if (color.equalsIgnoreCase("GRN"))
            return "Green";
        if (color.equalsIgnoreCase("AMB"))
            return "Yellow";
        if (color.equalsIgnoreCase("RED"))
            return "Redundancy";
        if (color.equalsIgnoreCase("BLK"))
            return "BYellow";
        if (color.equalsIgnoreCase("ABLK"))
            return "BYellow";
        if (color.equalsIgnoreCase("GBLK"))
            return "BGreen";
        // Any code not listed falls back to "Off", the same result as "OFF".
        return "Off";
    }
    
                                                 //========================================================================
      /**
       * Method to get Output module E12048CRC
       * 
       * @return String
       */	      
    public String getE12048CRC()
    {     return modData.getString ("E12048Crc");
    }            
    
    
    //========================================================================
      /**
       * Method to set Output module E12048CRC
       * 
       * @param newValue  String
       */	      
    public void setE12048CRC ( String newValue)
    {
        // Feeds the E1-2048 module config view.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048Crc")) )
            {
                modData.setString("E12048Crc", newValue);
                OutputE12048ModuleConfig=true;
            }
        }        
    }                
    
                     
                                                 //========================================================================
      /**
       * Method to get Output module E12048SSM
       * 
       * @return String
       */	      
    public String getE12048SSM()
    {     return modData.getString ("E12048Ssm");
    }            
    
    
    //========================================================================
      /**
       * Method to set Output module E12048SSM
       * 
       * @param newValue  String
       */	      
    public void setE12048SSM ( String newValue)
    {
        // Feeds the E1-2048 module config view.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048Ssm")) )
            {
                modData.setString("E12048Ssm", newValue);
                OutputE12048ModuleConfig=true;
            }
        }        
    }     
    
                         
                                                 //========================================================================
      /**
       * Method to get Output module E12048SSMBIT
       * 
       * @return String
       */	      
    public String getE12048SSMBIT()
    {     return modData.getString ("E12048SsmBit");
    }            
    
    
    //========================================================================
      /**
       * Method to set Output module E12048SSM Bit
       * 
       * @param newValue  String
       */	      
    public void setE12048SSMBIT ( String newValue)
    {
        // Feeds the E1-2048 module config view.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048SsmBit")) )
            {
                modData.setString("E12048SsmBit", newValue);
                OutputE12048ModuleConfig=true;
            }
        }        
    }             
    
                                                 //========================================================================
      /**
       * Method to get Output module E12048SsmOverride
       * 
       * @return String
       */	      
    public String getE12048SSMOVERRIDE()
    {     return modData.getString ("E12048SsmOverride");      
    }            
    
    
    //========================================================================
      /**
       * Method to set Ouput module E12048SsmOverride
       * 
       * @param newValue  String
       */	      
    public void setE12048SSMOVERRIDE ( String newValue)
    {
        // The SSM override raises both status and config for the 2048 and E1-2048 output families.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("E12048SsmOverride")) ) 
            {
                modData.setString("E12048SsmOverride", newValue);
                Output2048ModuleStatus=true;
                Output2048ModuleConfig=true;
                OutputE12048ModuleStatus=true;
                OutputE12048ModuleConfig=true;
            }
        }        
    }             
    
    
    //========================================================================
      /**
       * Method to get the clock offset
       * 
       * @return String
       */	      
    public String getCLKOFFSET()
    {     return modData.getString ("Offset");       
    }            
    
    
    //========================================================================
      /**
       * Method to set the clock offset
       
       * @param newValue  String
       */	      
    public void setCLKOFFSET ( String newValue)
    {
        // Writes the string under "Offset", the key name the NTP offset array setter also uses,
        // and raises only the clock status view.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("Offset")) ) {
                modData.setString("Offset", newValue);
                ClockModuleStatus=true;
            }
        }        
    }                
    
    //========================================================================
      /**
       * Method to get the clock sigma
       * 
       * @return String
       */	      
    public String getCLKSIGMA()
    {     return modData.getString ("Sigma");      
    }            
    
    
    //========================================================================
      /**
       * Method to set the clock sigma
       * @param newValue  String
       */	      
    public void setCLKSIGMA ( String newValue)
    {
        // Writes "Sigma", shared with setSIGMA, and raises only the clock status view.
        if  (newValue!=null)  
        {
            if( ! newValue.equals( modData.getString ("Sigma")) )
            {
                modData.setString("Sigma", newValue);
                ClockModuleStatus=true;
            }
        }        
    }                
    
    //================== DATE_OFFSET Support =========================================//
    //========================================================================
    /**
     * Returns the local date offset
     *
     * @return String
     */
    public String getLocalOffset() {
        return modData.getString("DATE_OFFSET");
    }
    
    //========================================================================
    /**
     * Sets the local date offset
     *
     * @param newValue String
     */
    public void setLocalOffset(String newValue) {
        // The key is "DATE_OFFSET". Raises the clock status view and the Comm status, system
        // config and LED views, which are sent for any type.
        if (newValue != null) {
            if (!newValue.equals( modData.getString("DATE_OFFSET"))) {
                modData.setString("DATE_OFFSET", newValue);
                ClockModuleStatus = true;
                CommModuleStatus = true;
                SystemConfig = true;
                LEDInfo = true;
            }
        }
    }
    
    //================== NTP related methods =========================================//
    //========================================================================
    /**
     * Returns the firmware image of NTP Server card
     *
     * @return String
     */
    public String getNTPIMAGE() {
        return modData.getString("NtpFwImage");
    }
    
    //========================================================================
    /**
     * Sets the firmware image of NTP Server card
     *
     * @param newValue String
     */
    public void setNTPIMAGE(String newValue) {
        // The firmware image raises the NTP module config and status views.
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpFwImage"))) {
                modData.setString("NtpFwImage", newValue);
                NtpOutputModuleConfig = true;
                NtpOutputModuleStatus=true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the status of NTP Server card
     *
     * @return String
     */
    public String getNTPSTATUS() {
        return modData.getString("NtpModState");
    }
    
    //========================================================================
    /**
     * set the status of NTP Server card
     *
     * @param newValue String
     */
    public void setNTPSTATUS(String newValue) {
        // Raises the same views as setNTPIMAGE plus LEDInfo.
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpModState"))) {
                modData.setString("NtpModState", newValue);
                NtpOutputModuleConfig = true;
                NtpOutputModuleStatus=true;
                LEDInfo = true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the contents for NtpPreferredTOD
     *
     * @return String
     */
    public String getNTPPREFTOD() {
        return modData.getString("NtpPreferredTOD");
    }
    
    //========================================================================
    /**
     * Sets NtpPreferredTOD
     *
     * @param newValue String
     */
    public void setNTPPREFTOD(String newValue) {
        // Raises the NTP module config and status views.
        if (newValue != null) {
            if (!newValue.equals( modData.getString("NtpPreferredTOD"))) {
                modData.setString("NtpPreferredTOD", newValue);
                NtpOutputModuleConfig = true;
                NtpOutputModuleStatus=true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the contents for NtpWeight
     *
     * @return String
     */
    public String getNTPWEIGHT() {
        return modData.getString("NtpWeight");
    }
    
    //========================================================================
    /**
     * Sets NtpWeight
     *
     * @param newValue String
     */
    public void setNTPWEIGHT(String newValue) {
        // Raises the NTP module config view only.
        if (newValue != null) {
            if (!newValue.equals( modData.getString("NtpWeight"))) {
                modData.setString("NtpWeight", newValue);
                NtpOutputModuleConfig = true;
            }
        }
    }
    
    //========================================================================
    /**
     * Returns the contents for NtpTODPriority
     *
     * @return String
     */
    public String getNTPPRIORITY() {
        return modData.getString("NtpTODPriority");
    }
    
    //========================================================================
    /**
     * Sets NtpTODPriority
     *
     * @param newValue String
     */
    public void setNTPPRIORITY(String newValue) {
        // Raises the NTP module config view and SystemConfig, which is sent for any type.
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpTODPriority"))) {
                modData.setString("NtpTODPriority", newValue);
                NtpOutputModuleConfig = true;
                SystemConfig=true;
            }
        }
    }
    
    
//========================================================================
    /**
     * Returns the contents for NtpBondType
     *
     * @return String
     */
    public String getNTPBONDTYPE() 
    {
        return modData.getString("NtpBondType");
    }
    
    //========================================================================
    /**
     * Sets NtpBondType
     *
     * @param newValue String
     */
    public void setNTPBONDTYPE(String newValue) {
        // Bond type feeds the NTP port config view.
        if (newValue != null) {
            if (!newValue.equals(modData.getString("NtpBondType"))) {
                modData.setString("NtpBondType", newValue);
                NtpOutputPortConfig=true;     
            }
        }
    }
    

    //========================================================================
    /**
     * Returns the contents for NtpBondpair
     *
     * @return String
     */
    public String getNTPBOND()
    {
        return modData.getString("NtpBondpair");
    }

/* ====================================================================
   * NTP Elements
   * ==================================================================== */

  /**
   * Sets the NTP BOND pair setting.
   * @param newValue NTP BOND pair (e.g., "AB")
   */
  public void setNTPBOND(String newValue) {

    // Feeds the NTP port config view.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondpair")))
    {
      modData.setString("NtpBondpair", newValue);
      NtpOutputPortConfig = true;
    }
  }

  /**
   * Retrieves the NTP BOND IP address.
   * @return NTP BOND IP address (e.g., "203.0.113.50")
   */
  public String getNTPBONDIP() {
    return modData.getString("NtpBondSharedIp");
  }

  /**
   * Sets the NTP BOND IP address.
   * @param newValue NTP BOND IP address (e.g., "203.0.113.50")
   */
  public void setNTPBONDIP(String newValue) {

    // Writes "NtpBondSharedIp", the key setNTPBONDSHAREDIP also writes; this one raises the port
    // config view, that one the module config view.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondSharedIp"))) {
      modData.setString("NtpBondSharedIp", newValue);
      NtpOutputPortConfig = true;
    }
  }
  
  /**
   * Retrieves the BOND A port status.
   * @return BOND A port status (e.g., "Down")
   */
  public String getNTPBONDASTATUS() {
    return modData.getString("NtpBondPortAStatus");
  }

  /**
   * Sets the BOND A port status.
   * @param newValue BOND A port status (e.g., "Down")
   */
  public void setNTPBONDASTATUS(String newValue) {

    // Shares "NtpBondPortAStatus" with setNTPBONDPORTASTATUS, which raises module config instead
    // of port config.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortAStatus"))) {
      modData.setString("NtpBondPortAStatus", newValue);
      NtpOutputPortConfig = true;
    }

  }
  
  /**
   * Retrieves the BOND B port status.
   * @return BOND B port status (e.g., "Down")
   */
  public String getNTPBONDBSTATUS() {
    return modData.getString("NtpBondPortBStatus");
  }

  /**
   * Sets the BOND B port status.
   * @param newValue BOND B port status (e.g., "Down")
   */
  public void setNTPBONDBSTATUS(String newValue) {

    // Shares "NtpBondPortBStatus" with setNTPBONDPORTBSTATUS in the same way as port A.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortBStatus"))) {
      modData.setString("NtpBondPortBStatus", newValue);
      NtpOutputPortConfig = true;
    }

  }

  /**
   * Retrieves the NTP BOND mode.
   * @return NTP BOND mode (e.g., "4")
   */
  public String getNTPBONDMODE() {
    return modData.getString("NtpBondMode");
  }

  /**
   * Sets the NTP BOND mode.
   * @param newValue NTP BOND mode (e.g., "4")
   */
  public void setNTPBONDMODE(String newValue) {

    // Feeds the NTP port config view.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpBondMode"))) {
      modData.setString("NtpBondMode", newValue);
      NtpOutputPortConfig = true;
    }
  }

  /**
   * Retrieves the NTP PORT A IP address.
   * @return NTP PORT A IP address (e.g., "000.000.000.000")
   */
  public String getNTPPORTA_IP() {
    return modData.getString("NtpPortAIp");
  }
  /**
   * Retrieves the NTP PORT A subnet mask.
   * @return NTP PORT A subnet mask (e.g., "000.000.000.000")
   */
  public String getNTPPORTA_MASK() {
    return modData.getString("NtpPortAMask");
  }
  /**
   * Retrieves the NTP PORT A gateway.
   * @return NTP PORT A gateway (e.g., "000.000.000.000")
   */
  public String getNTPPORTA_GATE() {
    return modData.getString("NtpPortAGateway");
  }
  /**
   * Retrieves the NTP PORT A MAC address.
   * @return NTP PORT A MAC address
   */
  public String getNTPPORTA_MAC() {
    return modData.getString("NtpPortAMac");
  }

  /**
   * Storage of the NTP PORT A IP address.
   *
   * @param newValue NTP PORT A IP address (e.g., "000.000.000.000")
   */
  public void setNTPPORTA_IP(String newValue) {
    // The NTP port address setters store with no null or change check, so every call raises
    // NtpOutputPortConfig and a null is written through.
    modData.setString("NtpPortAIp", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT A subnet mask.
   *
   * @param newValue NTP PORT A subnet mask (e.g., "000.000.000.000")
   */
  public void setNTPPORTA_MASK(String newValue) {
    // Same unconditional store and flag as the port A IP.
    modData.setString("NtpPortAMask", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT A gateway.
   *
   * @param newValue NTP PORT A gateway (e.g., "000.000.000.000")
   */
  public void setNTPPORTA_GATE(String newValue) {
    // Same unconditional store and flag as the port A IP.
    modData.setString("NtpPortAGateway", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT A MAC address.
   *
   * @param newValue NTP PORT A MAC address
   */
  public void setNTPPORTA_MAC(String newValue) {
    // Same unconditional store and flag as the port A IP.
    modData.setString("NtpPortAMac", newValue);
    NtpOutputPortConfig = true;
  }

  /**
   * Retrieves the NTP PORT B IP address.
   * @return NTP PORT B IP address (e.g., "000.000.000.000")
   */
  public String getNTPPORTB_IP() {
    return modData.getString("NtpPortBIp");
  }
  /**
   * Retrieves the NTP PORT B subnet mask.
   * @return NTP PORT B subnet mask (e.g., "000.000.000.000")
   */
  public String getNTPPORTB_MASK() {
    return modData.getString("NtpPortBMask");
  }
  /**
   * Retrieves the NTP PORT B gateway.
   * @return NTP PORT B gateway (e.g., "000.000.000.000")
   */
  public String getNTPPORTB_GATE() {
    return modData.getString("NtpPortBGateway");
  }
  /**
   * Retrieves the NTP PORT B MAC address.
   * @return NTP PORT B MAC address
   */
  public String getNTPPORTB_MAC() {
    return modData.getString("NtpPortBMac");
  }

  /**
   * Storage of the NTP PORT B IP address.
   *
   * @param newValue NTP PORT B IP address (e.g., "000.000.000.000")
   */
  public void setNTPPORTB_IP(String newValue) {
    // Port B setters follow port A: stored on every call, each raising NtpOutputPortConfig.
    modData.setString("NtpPortBIp", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT B subnet mask.
   *
   * @param newValue NTP PORT B subnet mask (e.g., "000.000.000.000")
   */
  public void setNTPPORTB_MASK(String newValue) {
    // Unconditional store; raises the NTP port config view.
    modData.setString("NtpPortBMask", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT B gateway.
   *
   * @param newValue NTP PORT B gateway (e.g., "000.000.000.000")
   */
  public void setNTPPORTB_GATE(String newValue) {
    // Unconditional store; raises the NTP port config view.
    modData.setString("NtpPortBGateway", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT B MAC address.
   *
   * @param newValue NTP PORT B MAC address
   */
  public void setNTPPORTB_MAC(String newValue) {
    // Unconditional store; raises the NTP port config view.
    modData.setString("NtpPortBMac", newValue);
    NtpOutputPortConfig = true;
  }

  /**
   * Retrieves the NTP PORT M IP address.
   * @return NTP PORT M IP address (e.g., "000.000.000.000")
   */
  public String getNTPPORTM_IP() {
    return modData.getString("NtpPortMIp");
  }
  /**
   * Retrieves the NTP PORT M subnet mask.
   * @return NTP PORT M subnet mask (e.g., "000.000.000.000")
   */
  public String getNTPPORTM_MASK() {
    return modData.getString("NtpPortMMask");
  }
  /**
   * Retrieves the NTP PORT M gateway.
   * @return NTP PORT M gateway (e.g., "000.000.000.000")
   */
  public String getNTPPORTM_GATE() {
    return modData.getString("NtpPortMGateway");
  }
  /**
   * Retrieves the NTP PORT M MAC address.
   * @return NTP PORT M MAC address
   */
  public String getNTPPORTM_MAC() {
    return modData.getString("NtpPortMMac");
  }

  /**
   * Storage of the NTP PORT M IP address.
   *
   * @param newValue NTP PORT M IP address (e.g., "000.000.000.000")
   */
  public void setNTPPORTM_IP(String newValue) {
    // Port M setters follow ports A and B: stored on every call, each raising NtpOutputPortConfig.
    modData.setString("NtpPortMIp", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT M subnet mask.
   *
   * @param newValue NTP PORT M subnet mask (e.g., "000.000.000.000")
   */
  public void setNTPPORTM_MASK(String newValue) {
    // Unconditional store; raises the NTP port config view.
    modData.setString("NtpPortMMask", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT M gateway.
   *
   * @param newValue NTP PORT M gateway (e.g., "000.000.000.000")
   */
  public void setNTPPORTM_GATE(String newValue) {
    // Unconditional store; raises the NTP port config view.
    modData.setString("NtpPortMGateway", newValue);
    NtpOutputPortConfig = true;
  }
  /**
   * Storage of the NTP PORT M MAC address.
   *
   * @param newValue NTP PORT M MAC address
   */
  public void setNTPPORTM_MAC(String newValue) {
    // Unconditional store; raises the NTP port config view.
    modData.setString("NtpPortMMac", newValue);
    NtpOutputPortConfig = true;
  }

/**
 * Retrieves the NTP power LED status.
 * @param n LED number
 * @return LED status
 */
public String getNTPLED(String n) { return modData.getString("NtpPowerLed" + n);
}

/**
 * Storage of the NTP power LED status.
 *
 * @param n LED number
 * @param newValue LED status
 */
public void setNTPLED(String n, String newValue)
{

 // The key is "NtpPowerLed" plus the LED number, so "NtpPowerLed1" and "NtpPowerLed2" are separate
 // values. A change raises the NTP port config view and LEDInfo.
 if ((newValue != null) && !newValue.equals(modData.getString("NtpPowerLed" + n))) {
   modData.setString("NtpPowerLed" + n, newValue);
   NtpOutputPortConfig = true;
	   
   LEDInfo = true;
	 }
}

/**
 * Retrieves the NTP PEER INDEX .
 * @param index for the NTP PEER INDEX desired
 * @return NTP PEER INDEX (e.g., "1")
 */
public String getNTP_PEERINDEX(String index) {  return modData.getString("NtpPeerIndex" + index);}
    
/**
 * Retrieves the NTP PEER IP address.
 * @param index for the NTP PEER  desired
 * @return NTP PEER IP address (e.g., "203.0.113.50")
 */
public String getNTP_PEERIP(String index) {  return modData.getString("NtpPeerIp" + index);}

/**
 * Retrieves the NTP PEER MAX  
 * @param index for the NTP PEER  desired
 * @return NTP PEER MAX
 */
public String getNTP_PEERMAX (String index) { return modData.getString("NtpPeerMax" + index);}

/**
 * Retrieves the NTP PEER Min  
 * @param index for the NTP PEER  desired
 * @return NTP PEER Min
 */
public String getNTP_PEERMIN (String index) { return modData.getString("NtpPeerMin"+ index);}

/**
 * Retrieves the NTP PEER Key  
 * @param index for the NTP PEER  desired
 * @return NTP PEER Key
 */
public String getNTP_PEERKEY (String index) { return modData.getString("NtpPeerKey"+ index);}

/**
 * Sets the NTP PEER INDEX.
 * @param newValue NTP PEER INDEX (e.g., "1")
 */
 public void setNTP_PEERINDEX(String newValue, String index) {
    // Peer table cells use one key per column and row: the column prefix plus the index string,
    // such as "NtpPeerIndex2" for row 2. Any change raises the NTP module config view.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerIndex" + index))) {
      modData.setString("NtpPeerIndex" + index, newValue);
      NtpOutputModuleConfig = true;
     
    }
  }

/**
   * Sets the NTP PEER IP address.
   * @param newValue NTP PEER IP address (e.g., "203.0.113.50")
   */
public void setNTP_PEERIP(String newValue, String index) {

  // Row key "NtpPeerIp" plus index; the active peer table uses a different prefix,
  // "NtpPeerInfoIp".
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerIp" + index))) {
      modData.setString("NtpPeerIp" + index, newValue);
      NtpOutputModuleConfig = true;
    }
 
}

/**
 * Sets the NTP PEER MAX.
 * @param newValue NTP PEER MAX
 */

public void setNTP_PEERMAX(String newValue, String index) {

// Row key "NtpPeerMax" plus index; raises the NTP module config view.
if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerMax" + index))) {
    modData.setString("NtpPeerMax" + index, newValue);
    NtpOutputModuleConfig = true;
  } 
}
/**
 * Sets the NTP PEER MIN.
 * @param newValue NTP PEER MIN
 */
public void setNTP_PEERMIN(String newValue, String index) {

// Row key "NtpPeerMin" plus index; raises the NTP module config view.
if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerMin" + index))) {
    modData.setString("NtpPeerMin" + index, newValue);
    NtpOutputModuleConfig = true;
  }
}  

/**
 * Sets the NTP PEER Key.
 * @param newValue NTP PEER Key
 */
public void setNTP_PEERKEY(String newValue, String index) {

// Row key "NtpPeerKey" plus index; raises the NTP module config view.
if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerKey" + index))) {
    modData.setString("NtpPeerKey" + index, newValue);
    NtpOutputModuleConfig = true;
  }
 
}

public String getNTP_PEERROWS() {  return modData.getString("NtpPeerTotalRows");}

/**
 * Row count of the peer table; raises the NTP module config view.
 */
public void setNTP_PEERROWS(String newValue) {
    if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerTotalRows"))) {
      modData.setString("NtpPeerTotalRows", newValue);
      NtpOutputModuleConfig = true;
     
    }
  }

public String getNTP_PEERPREF() {  return modData.getString("NtpPeerPreferIndex");}

/**
 * Index of the preferred peer; raises the NTP module config view.
 */
public void setNTP_PEERPREF(String newValue) {
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerPreferIndex"))) {
    modData.setString("NtpPeerPreferIndex", newValue);
    NtpOutputModuleConfig = true;
   
  }
}
/**
 * Retrieves the NTP VLAN BOND State
 * @return NTP VLAN Bond State
 */

public String getNTPVLANBONDSTATE() {
  return modData.getString("NtpVlanBondState");
}

/**
 * Sets the NTP VLAN Bond State setting.
 * @param newValue NTP VLAN Bond State (e.g., "ENABLE","DISABLE")
 */
public void setNTPVLANBONDSTATE(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanBondState"))) {
    modData.setString("NtpVlanBondState", newValue);
    NtpOutputModuleConfig = true;
  }
}

/**
 * Retrieves the NTP VLAN State
 * @return NTP VLAN State
 */

public String getNTPVLANSTATE() { 
	return modData.getString("NtpVlanState"); 
}

/**
 * Sets the NTP VLAN State setting.
 * @param newValue NTP VLAN State (e.g., "ENABLE","DISABLE")
 */
public void setNTPVLANSTATE(String newValue) {

  // The VLAN state raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanState"))) {
    modData.setString("NtpVlanState", newValue);
    NtpOutputModuleConfig = true;
    // A VLAN state change also raises the NTP ping view, as a bond state change does.
    NtpOutputPing = true;
  }
}
 
/**
 * Retrieves the NTP VLAN PORTA ID
 * @return NTP VLAN PORTA ID (e.g., "100")
 */

public String getNTPVLANID_PORTA() { return modData.getString("NtpVlanId_PortA");
}

    /**
     * Sets the NTP VLAN PORTA ID setting.
     * @param newValue NTP VLAN PORTA ID (e.g., "100")
     */
public void setNTPVLANID_PORTA(String newValue) {

    // Raises the NTP module config view.
    if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanId_PortA"))) {
      modData.setString("NtpVlanId_PortA", newValue);
      NtpOutputModuleConfig = true;
 
    }
}

/**
 * Retrieves the NTP VLAN PORTA PRTY setting
 * @return NTP VLAN PRTY PORTA setting
 */

public String getNTPVLANPRTY_PORTA() {

	 return modData.getString("NtpVlanPrty_PortA");
}

/**
 * Sets the NTP VLAN PORTA PRTY setting
 * @param newValue NTP VLAN PORTA PRTY
 */
public void setNTPVLANPRTY_PORTA(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanPrty_PortA"))) {
    modData.setString("NtpVlanPrty_PortA", newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP VLAN PORTB ID
 * @return NTP VLAN PORTB ID (e.g., "100")
 */

public String getNTPVLANID_PORTB() { return modData.getString("NtpVlanId_PortB");}


/**
 * Sets the NTP VLAN PORTB ID setting.
 * @param newValue NTP VLAN PORTB ID (e.g., "100")
 */

public void setNTPVLANID_PORTB(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanId_PortB"))) {
    modData.setString("NtpVlanId_PortB", newValue);
    NtpOutputModuleConfig = true;
 
  }
}


/**
 * Retrieves the NTP VLAN PORTB PRTY setting
 * @return NTP VLAN PRTY PORTB setting
 */

public String getNTPVLANPRTY_PORTB() { 
	return modData.getString("NtpVlanPrty_PortB");
}

/**
 * Sets the NTP VLAN PORTB PRTY setting
 * @param newValue NTP VLAN PORTB PRTY
 */
public void setNTPVLANPRTY_PORTB(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanPrty_PortB"))) {
    modData.setString("NtpVlanPrty_PortB", newValue);
    NtpOutputModuleConfig = true;
   
  }
}


/**
 * Retrieves the NTP VLAN ID
 * @return NTP VLAN ID (e.g., "100")
 */

public String getNTPVLANID() { return modData.getString("NtpVlanId");}


/**
 * Sets the NTP VLAN ID setting.
 * @param newValue NTP VLAN ID (e.g., "100")
 */

public void setNTPVLANID(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanId"))) {
    modData.setString("NtpVlanId", newValue);
    NtpOutputModuleConfig = true;
  
  }
}


/**
 * Retrieves the NTP VLAN PRTY setting
 * @return NTP VLAN PRTY setting
 */

public String getNTPVLANPRTY() { return modData.getString("NtpVlanPrty");
  
}

/**
 * Sets the NTP VLAN PRTY setting
 * @param newValue NTP VLAN PRTY
 */
public void setNTPVLANPRTY(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpVlanPrty"))) {
    modData.setString("NtpVlanPrty", newValue);
    NtpOutputModuleConfig = true;
 
  }
}

/**
 * Retrieves the NTP TOD Timeout
 * @return NTP TOD Timeout (e.g., "10")
 */

public String getNTPTODTIMEOUT() { 
	return modData.getString("NtpTodTimeOut"); 
}

/**
 * Sets the NTP TOD Timeout setting.
 * @param newValue NTP TOD Timeout (e.g., "10")
 */
public void setNTPTODTIMEOUT(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpTodTimeOut"))) {
    modData.setString("NtpTodTimeOut", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP By Pass Master Time
 * @return NTP By Pass Master Time
 */
public String getNTPBYPASS() { 
	return modData.getString("NtpByPass"); 
}

/**
 * Sets the NTP By Pass Master Time setting.
 * @param newValue NTP By Pass Master Time
 */
public void setNTPBYPASS(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpByPass"))) {
    modData.setString("NtpByPass", newValue);
    NtpOutputModuleConfig = true;
    
   
  }
}

/**
 * Retrieves the NTP Clock Stabilization Compensation Factor
 * @return NTP Clock Stabilization Compensation Factor
 */
public String getNTPCOMPENSATION() { return modData.getString("NtpCompensation");
}

/**
 * Sets the NTP Clock Stabilization Compensation Factor setting.
 * @param newValue NTP Clock Stabilization Compensation Factor
 */
public void setNTPCOMPENSATION(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpCompensation"))) {
    modData.setString("NtpCompensation", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Probe Delay
 * @return NTP Probe Delay
 */
public String getNTPPROBE() { return modData.getString("NtpProbe");}

/**
 * Sets the NTP Probe Delay setting.
 * @param newValue NTP Probe Delay
 */
public void setNTPPROBE(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpProbe"))) {
    modData.setString("NtpProbe", newValue);
    NtpOutputModuleConfig = true;
    
  
  }
 }

/**
 * Retrieves the NTP Service setting
 * @return NTP Service setting
 */
public String getNTPSERVICE() { return modData.getString("NtpSerice");}

/**
 * Sets the NTP Service setting.
 * @param newValue NTP Service setting
 */
public void setNTPSERVICE(String newValue) {

  // The getter and setter use the same key as written, so reads and writes match.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpSerice"))) {
    modData.setString("NtpSerice", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Service State
 * @return NTP Service State
 */
public String getNTPSERVICESTATE() { return modData.getString("NtpServiceState");}

/**
 * Sets the NTP Service State.
 * @param newValue NTP Service State
 */
public void setNTPSERVICESTATE(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpServiceState"))) {
    modData.setString("NtpServiceState", newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Bond State
 * @return NTP Bond State
 */
public String getNTPBONDSTATE() { return modData.getString("NtpBondState");}

/**
 * Sets the NTP Bond State.
 * @param newValue NTP Bond State
 */
public void setNTPBONDSTATE(String newValue) {

  // A bond state change raises both the NTP module config and ping views.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondState"))) {
    modData.setString("NtpBondState", newValue);
    NtpOutputModuleConfig = true;
   NtpOutputPing = true;
  
  }
}

/**
 * Retrieves the NTP Bond Port A  status
 * @return NTP Bond Port A status
 */
public String getNTPBONDPORTASTATUS() { return modData.getString("NtpBondPortAStatus");}



/**
 * Sets the NTP Bond Port A Status setting.
 * @param newValue NTP Bond Port A status
 */
public void setNTPBONDPORTASTATUS(String newValue) {

  // Writes the same key as setNTPBONDASTATUS but raises module config rather than port config.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortAStatus"))) {
    modData.setString("NtpBondPortAStatus", newValue);
    NtpOutputModuleConfig = true;
    
  
  }
}

/**
 * Retrieves the NTP Bond Port B  status
 * @return NTP Bond Port B status
 */
public String getNTPBONDPORTBSTATUS() { return modData.getString("NtpBondPortBStatus");}



/**
 * Sets the NTP Bond Port B Status setting.
 * @param newValue NTP Bond Port B status
 */
public void setNTPBONDPORTBSTATUS(String newValue) {

  // Writes the same key as setNTPBONDBSTATUS but raises module config rather than port config.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondPortBStatus"))) {
    modData.setString("NtpBondPortBStatus", newValue);
    NtpOutputModuleConfig = true;
  
  }
}
/**
 * Retrieves the NTP Bond Module Shared IP
 * @return NTP Bond Module Shared IP (e.g., "000.000.000.000") 
 */
public String getNTPBONDSHAREDIP() {
	return modData.getString("NtpBondSharedIp"); 
}



/**
 * Sets the NTP Bond Module Shared IP setting.
 * @param newValue NTP Bond Module Shared IP (e.g., "000.000.000.000")
 */
public void setNTPBONDSHAREDIP(String newValue) {

  // Writes the same key as setNTPBONDIP but raises module config rather than port config.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpBondSharedIp"))) {
    modData.setString("NtpBondSharedIp", newValue);
    NtpOutputModuleConfig = true;
  }
}

/**
 * Retrieves the NTP Active Port setting
 * @return NTP Active Port setting (e.g., "A","B")
 */
public String getNTPACTIVEPORT() { 
	return modData.getString("NtpActivePort");
	
}

/**
 * Sets the NTP Active Port setting.
 * @param newValue NTP Active Port setting (e.g., "A")
 */
public void setNTPACTIVEPORT(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpActivePort"))) {
    modData.setString("NtpActivePort", newValue);
    NtpOutputModuleConfig = true;
   
  
  }
}

/**
 * Retrieves the NTP Redundant State
 * @return NTP Redundant State
 */
public String getNTPREDUNDANTSTATE() { 
	return modData.getString("NtpRedundantState"); 
}

/**
 * Sets the NTP Redundant State.
 * @param newValue NTP Redundant State
 */
public void setNTPREDUNDANTSTATE(String newValue) {

  // The redundant state raises the NTP module config and status views.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpRedundantState"))) {
    modData.setString("NtpRedundantState", newValue);
    NtpOutputModuleConfig = true;
    NtpOutputModuleStatus = true;
  
  }
}

/**
 * Retrieves the NTP Redundant TO setting
 * @return NTP Redundant TO setting
 */
public String getNTPREDUNDANTTO() { return modData.getString("NtpRedundantTo");}

/**
 * Sets the NTP Redundant TO setting.
 * @param newValue NTP Redundant TO
 */
public void setNTPREDUNDANTTO(String newValue) {

  // Raises the NTP module config and status views, as setNTPREDUNDANTSTATE does.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpRedundantTo"))) {
    modData.setString("NtpRedundantTo", newValue);
    NtpOutputModuleConfig = true;
    NtpOutputModuleStatus = true;
  }
}


/**
 * Retrieves the NTP Sys Peer IP address
 * @return NTP Sys Peer IP address (e.g., "203.0.113.50")
 */
public String getNTPSYSPEERIP() {	return modData.getString("NtpSysPeerIp"); }


/**
 * Sets the NTP Sys Peer IP address.
 * @param newValue NTP Sys Peer IP address (e.g., "203.0.113.50")
 */

public void setNTPSYSPEERIP(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpSysPeerIp"))) {
    modData.setString("NtpSysPeerIp", newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP Lead Indicator 
 * @return NTP Lead Indicator
 */
public String getNTPLEADINDICATOR() {	return modData.getString("NtpLeadIndicator");}


/**
 * Sets the NTP Lead Indicator setting.
 * @param newValue NTP Lead Indicator setting
 */

public void setNTPLEADINDICATOR(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpLeadIndicator"))) {
    modData.setString("NtpLeadIndicator", newValue);
    NtpOutputModuleConfig = true;
  
  }
}

/**
 * Retrieves the NTP Delay 
 * @return NTP Delay
 */
public String getNTPDELAY() {	return modData.getString("NtpDelay"); }


/**
 * Sets the NTP Delay.
 * @param newValue NTP Delay
 */

public void setNTPDELAY(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpDelay"))) {
    modData.setString("NtpDelay", newValue);
    NtpOutputModuleConfig = true;
    
  }
}
/**
 * Retrieves the NTP Precision Time 
 * @return NTP Precision Time
 */
public String getNTPPRECISION() {	return modData.getString("NtpPrecision"); }


/**
 * Sets the NTP Precision Time
 * @param newValue NTP Precision Time
 */
 public void setNTPPRECISION(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPrecision"))) {
    modData.setString("NtpPrecision", newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP Dispersion 
 * @return NTP Dispersion
 */
public String getNTPDISPERSION() { return modData.getString("NtpDispersion"); }


/**
 * Sets the NTP Dispersion 
 * @param newValue NTP Dispersion 
 */
public void setNTPDISPERSION(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpDispersion"))) {
    modData.setString("NtpDispersion", newValue);
    NtpOutputModuleConfig = true;
  
  }
}

/**
 * Retrieves the NTP System Stratum 
 * @return NTP System Stratum
 */
public String getNTPSYSSTRATUM() { return modData.getString("NtpSysStratum"); }


/**
 * Sets the NTP System Stratum 
 * @param newValue NTP System Stratum 
 */
public void setNTPSYSSTRATUM(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpSysStratum"))) {
    modData.setString("NtpSysStratum", newValue);
    NtpOutputModuleConfig = true;
    
  }
}


/**
 * Retrieves the NTP  Reference Time 
 * @return NTP Reference Time
 */
public String getNTPREFTIME() { return modData.getString("NtpRefTime"); }


/**
 * Sets the NTP Reference Time 
 * @param newValue NTP Reference Time
 */
public void setNTPREFTIME(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpRefTime"))) {
    modData.setString("NtpRefTime", newValue);
    NtpOutputModuleConfig = true;
  
  }
}


/**
 * Retrieves the NTP System Offset 
 * @return NTP System Offset
 */
public String getNTPSYSOFFSET() { return modData.getString("NtpSysOffset"); }


/**
 * Sets the NTP System Offset 
 * @param newValue NTP System Offset 
 */
public void setNTPSYSOFFSET(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpSysOffset"))) {
    modData.setString("NtpSysOffset", newValue);
    NtpOutputModuleConfig = true;
 
  }
}

/**
 * Retrieves the NTP Active Peer IP address
 * @return NTP Active Peer IP address (e.g., "203.0.113.50")
 */
public String getNTPPEERIP(String index) {
  return modData.getString("NtpPeerInfoIp" + index); 
}


/**
 * Sets the NTP Active Peer IP address.
 * @param newValue NTP Active Peer IP address (e.g., "203.0.113.50")
 */

public void setNTPPEERIP(String newValue, String index) {

  // Active peer entries use the key prefix "NtpPeerInfoIp", distinct from the configured peer
  // table's "NtpPeerIp", so the two tables do not overwrite each other.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPeerInfoIp" + index))) {
    modData.setString("NtpPeerInfoIp" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Array REF ID 
 * @return NTP Array REF ID 
 */
public String getNTPREFID(String index) { 
	return modData.getString("NtpRefId" + index);
}


/**
 * Sets the NTP Array REF ID 
 * @param newValue NTP Array REF ID 
 */

public void setNTPREFID(String newValue, String index) {

  // Row key "NtpRefId" plus index; raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpRefId" + index))) {
    modData.setString("NtpRefId" + index, newValue);
    NtpOutputModuleConfig = true;
  
  }
}

/**
 * Retrieves the NTP Array Stratum  
 * @return NTP Array Stratum  
 */
public String getNTPSTRATUM(String index) { 
	return modData.getString("NtpStratum" + index); 
}


/**
 * Sets the NTP Array Stratum   
 * @param newValue NTP Array Stratum   
 */

public void setNTPSTRATUM(String newValue, String index) {

  // Row key "NtpStratum" plus index; raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpStratum" + index))) {
    modData.setString("NtpStratum" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}
/**
 * Retrieves the NTP Array Poll
 * @return NTP Array Poll 
 */
public String getNTPPOLL(String index) { 
	return modData.getString("NtpPoll" + index); 
}


/**
 * Sets the NTP Array Poll  
 * @param newValue NTP Array Poll  
 */

public void setNTPPOLL(String newValue, String index) {

  // Row key "NtpPoll" plus index; raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpPoll" + index))) {
    modData.setString("NtpPoll" + index, newValue);
    NtpOutputModuleConfig = true;
    
  }
}

/**
 * Retrieves the NTP Array Reach
 * @return NTP Array Reach
 */
public String getNTPREACH(String index) { 
	return modData.getString("NtpReach" + index); 
}


/**
 * Sets the NTP Array Reach   
 * @param newValue NTP Array Reach   
 */

public void setNTPREACH(String newValue, String index) {

  // Row key "NtpReach" plus index; raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpReach" + index))) {
    modData.setString("NtpReach" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}

/**
 * Retrieves the NTP Array OFFSET  
 * @return NTP Array OFFSET  
 */
public String getNTPOFFSET(String index) { 
	return modData.getString("NtpOffset" + index); 
}


/**
 * Sets the NTP Array OFFSET  
 * @param newValue NTP Array OFFSET
 */

public void setNTPOFFSET(String newValue, String index) {

  // Row key "NtpOffset" plus index, separate from the unindexed "Offset" key.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpOffset" + index))) {
    modData.setString("NtpOffset" + index, newValue);
    NtpOutputModuleConfig = true;
   
  }
}


/**
 * Retrieves the NTP  Rows 
 * @return NTP Rows  
 */
public String getNTPROWS() { return modData.getString("NtpRows"); }


/**
 * Sets the NTP Rows  
 * @param newValue NTP Rows
 */
public void setNTPROWS(String newValue) {

  // Raises the NTP module config view.
  if ((newValue != null) && !newValue.equals(modData.getString("NtpRows"))) {
    modData.setString("NtpRows", newValue);
    NtpOutputModuleConfig = true;
    
  }
}


public String getNTPMD5AUTHINDEX(String index) { return modData.getString("NtpMD5AuthIndex" + index); }

	//----------------------------------------------------------
    // DataObject methods
    //----------------------------------------------------------
    
    /**
     * Set NTP MD5 authentication index string.
	 * @param  String newValue : new value for the object member
	 * @param  String index    : which NTP MD5 authentication entry
     */
    
    public void setNTPMD5AUTHINDEX(String newValue, String index) {
        // Written as empty branches: null and an unchanged value both do nothing, and only a
        // different value is stored and raises the NTP module config view.
        if (newValue == null) {
    	}
        else if (newValue.equals(modData.getString("NtpMD5AuthIndex" + index))) {
        }
        else {
        	modData.setString("NtpMD5AuthIndex" + index, newValue);
        	NtpOutputModuleConfig = true;
        }
    }

    
    /**
     * Get NTP MD5 authentication key identification value.
	 * @param  String index    : which NTP MD5 authentication entry
	 * @return String          : key identification value
     */
    
    public String getNTPMD5AUTHKEYID(String index) {
        // Same key scheme as the setter below: index "1" reads "NtpVQ8MnueDwrGe8". Callers must
        // pass the index in the same form they used when setting it.
        return modData.getString("NtpMD5AuthKeyId" + index);
    }

    
    /**
     * Set NTP MD5 authentication key identification value.
	 * @param  String newValue : key identification value
	 * @param  String index    : which NTP MD5 authentication entry
     */

    public void setNTPMD5AUTHKEYID(String newValue, String index) {
        // Stores under "NtpMD5AuthKeyId" followed by the index, the same key the getter reads, and
        // raises the NTP module config view on a change.
        if (newValue == null) {
    	}
        else if (newValue.equals(modData.getString("NtpMD5AuthKeyId" + index))) {
        }
        else {
        	modData.setString("NtpMD5AuthKeyId" + index, newValue);
        	NtpOutputModuleConfig = true;
        }
    }

    
    /**
     * Get NTP MD5 authentication key value.
	 * @param  String index    : which NTP MD5 authentication entry
	 * @return String          : key value
     */
    
    public String getNTPMD5AUTHKEYVALUE(String index) {
    	return modData.getString("NtpMD5AuthKeyValue" + index);
    }

    
    /**
     * Set NTP MD5 authentication key value.
	 * @param  String newValue : key value
	 * @param  String index    : which NTP MD5 authentication entry
     */
    
    public void setNTPMD5AUTHKEYVALUE(String newValue, String index) {
        // Stores under "NtpMD5AuthKeyValue" followed by the index; raises the NTP module config
        // view on a change.
        if (newValue == null) {
    	}
        else if (newValue.equals(modData.getString("NtpMD5AuthKeyValue" + index))) {
        }
        else {
        	modData.setString("NtpMD5AuthKeyValue" + index, newValue);
        	NtpOutputModuleConfig = true;
        }
    }

    public String getPTPLED(String n)
    {
        return modData.getString("PtpPowerLed" + n);
    }

    public void setPTPLED(String n, String newValue)
    {
        // The key is "PtpPowerLed" plus the LED number. A change raises PtpOutputPortConfig, sent
        // as PtpOutputPortStatusMessage, and LEDInfo.
        if (newValue == null) {

    	}
        else if (newValue.equals(modData.getString("PtpPowerLed" + n))) {

        }
        else {

        	modData.setString("PtpPowerLed" + n, newValue);
            PtpOutputPortConfig = true;
        	LEDInfo = true;
        }

    }
    public String getPTPFWIMAGE()
    {
        return modData.getString("PtpFwImage");
    }

    /**
     * The PTP firmware image raises the PTP module status and config views.
     */
    public void setPTPFWIMAGE(String newValue)
    {
        if (newValue == null) {

    	}
        else if (newValue.equals(modData.getString("PtpFwImage"))) {

        }
        else {

        	modData.setString("PtpFwImage", newValue);
        	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }

    }

    public String getPTPSTATUS()
    {
        return modData.getString("PtModState");
    }

    /**
     * The key is "PtModState" in both getter and setter; raises PTP status and config.
     */
    public void setPTPSTATUS(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtModState"))) {

        }
        else {

          	modData.setString("PtModState", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPREDUNDANTSTATE()
    {
        return modData.getString("PtpRedundantState");
    }

    /**
     * Raises PTP status and config.
     */
    public void setPTPREDUNDANTSTATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpRedundantState"))) {

        }
        else {

          	modData.setString("PtpRedundantState", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPREDUNDANTTO()
    {
        return modData.getString("PtpRedundantTo");
    }

    /**
     * Raises PTP status and config.
     */
    public void setPTPREDUNDANTTO(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpRedundantTo"))) {

        }
        else {

          	modData.setString("PtpRedundantTo", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPCLKSRC()
    {
        return modData.getString("PtpClockSrc");
    }

    /**
     * The clock source raises PTP status and config.
     */
    public void setPTPCLKSRC(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpClockSrc"))) {

        }
        else {

          	modData.setString("PtpClockSrc", newValue);
          	PtpOutputModuleStatus = true;
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPBYPASS()
    {
        return modData.getString("PtpBypass");
    }

    /**
     * The PTP settings from here on raise only the PTP module config view.
     */
    public void setPTPBYPASS(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpBypass"))) {

        }
        else {

          modData.setString("PtpBypass", newValue);
          PtpOutputModuleConfig = true;
        }
    }

    public String getPTPAUTO()
    {
        return modData.getString("PtpAuto");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPAUTO(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpAuto"))) {

        }
        else {

          	modData.setString("PtpAuto", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPETHRATE()
    {
        return modData.getString("PtpEthrate");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPETHRATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpEthrate"))) {

        }
        else {

          	modData.setString("PtpEthrate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPCLKID()
    {
        return modData.getString("PtpClkId");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPCLKID(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpClkId"))) {

        }
        else {

          	modData.setString("PtpClkId", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPPRTY1()
    {
        return modData.getString("PtpPriority1");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPPRTY1(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpPriority1"))) {

        }
        else {

        	modData.setString("PtpPriority1", newValue);
        	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPPRTY2()
    {
        return modData.getString("PtpPriority2");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPPRTY2(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpPriority2"))) {

        }
        else {

          	modData.setString("PtpPriority2", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDOMAIN()
    {
        return modData.getString("PtpDomain");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPDOMAIN(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDomain"))) {

        }
        else {

          	modData.setString("PtpDomain", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPTIMESCALE()
    {
        return modData.getString("PtpTimeScale");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPTIMESCALE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpTimeScale"))) {

        }
        else {

          	modData.setString("PtpTimeScale", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPMAXCLIENTS()
    {
        return modData.getString("PtpMaxClients");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPMAXCLIENTS(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpMaxClients"))) {

        }
        else {

          	modData.setString("PtpMaxClients", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPUNICAST()
    {
        return modData.getString("PtpUnicast");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPUNICAST(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpUnicast"))) {

        }
        else {

          	modData.setString("PtpUnicast", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPNEGOTIATE()
    {
        return modData.getString("PtpNegotiate");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPNEGOTIATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpNegotiate"))) {

        }
        else {

          	modData.setString("PtpNegotiate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDSCPSTATE()
    {
        return modData.getString("PtpDscpState");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPDSCPSTATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDscpState"))) {

        }
        else {

          	modData.setString("PtpDscpState", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDSCPVALUE()
    {
        return modData.getString("PtpDscpValue");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPDSCPVALUE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDscpValue"))) {

        }
        else {

          	modData.setString("PtpDscpValue", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPSYNCRATE()
    {
        return modData.getString("PtpSyncRate");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPSYNCRATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpSyncRate"))) {

        }
        else {

          	modData.setString("PtpSyncRate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPANNOUNCERATE()
    {
        return modData.getString("PtpAnnounceRate");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPANNOUNCERATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpAnnounceRate"))) {

        }
        else {

          	modData.setString("PtpAnnounceRate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPDELAYRATE()
    {
        return modData.getString("PtpDelayRate");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPDELAYRATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpDelayRate"))) {

        }
        else {

          	modData.setString("PtpDelayRate", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPSERVICE()
    {
        return modData.getString("PtpService");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPSERVICE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpService"))) {

        }
        else {

          	modData.setString("PtpService", newValue);
          	PtpOutputModuleConfig = true;
        }
    }

    public String getPTPSERVICESTATE()
    {
        return modData.getString("PtpServiceState");
    }

    /**
     * Raises the PTP module config view.
     */
    public void setPTPSERVICESTATE(String newValue)
    {
        if (newValue == null) {

        }
        else if (newValue.equals(modData.getString("PtpServiceState"))) {

        }
        else {

          	modData.setString("PtpServiceState", newValue);
          	PtpOutputModuleConfig = true;
        }
    }
    
    public String getPTPServicePORTA_IP()
    {
        return modData.getString("PtpServicePortAIp");
    }

    /**
     * The PTP service and management port setters store with no null or change check, so every
     * call raises PtpOutputPortConfig.
     */
    public void setPTPServicePORTA_IP(String newValue)
    {
    	modData.setString("PtpServicePortAIp", newValue);
        PtpOutputPortConfig = true;
    }
    
    public String getPTPServicePORTA_MASK()
    {
        return modData.getString("PtpServicePortAMask");
    }

    /**
     * Unconditional store; raises the PTP port config view.
     */
    public void setPTPServicePORTA_MASK(String newValue)
    {
    	modData.setString("PtpServicePortAMask", newValue);
        PtpOutputPortConfig = true;
    }
    
    public String getPTPServicePORTA_GATE()
    {
        return modData.getString("PtpServicePortAGate");
    }

    /**
     * Unconditional store; raises the PTP port config view.
     */
    public void setPTPServicePORTA_GATE(String newValue)
    {
    	modData.setString("PtpServicePortAGate", newValue);
        PtpOutputPortConfig = true;
    }
    
    public String getPTPServicePORTA_MAC()
    {
        return modData.getString("PtpServicePortAMac");
    }

    /**
     * Unconditional store; raises the PTP port config view.
     */
    public void setPTPServicePORTA_MAC(String newValue)
    {
    	modData.setString("PtpServicePortAMac", newValue);
        PtpOutputPortConfig = true;
    }
    
	public String getPTPMngmtPORTM_IP()
	{
		return modData.getString("PtpManagementPortMIp");
	}

	/**
	 * Unconditional store; raises the PTP port config view.
	 */
	public void setPTPMngmtPORTM_IP(String newValue)
	{
		modData.setString("PtpManagementPortMIp", newValue);
		PtpOutputPortConfig = true;
	}
	
	public String getPTPMngmtPORTM_MASK()
	{
		return modData.getString("PtpManagementPortMMask");
	}

	/**
	 * Unconditional store; raises the PTP port config view.
	 */
	public void setPTPMngmtPORTM_MASK(String newValue)
	{
		modData.setString("PtpManagementPortMMask", newValue);
		PtpOutputPortConfig = true;
	}
	
	public String getPTPMngmtPORTM_GATE()
	{
		return modData.getString("PtpManagementPortMGate");
	}

	/**
	 * Unconditional store; raises the PTP port config view.
	 */
	public void setPTPMngmtPORTM_GATE(String newValue)
	{
		modData.setString("PtpManagementPortMGate", newValue);
		PtpOutputPortConfig = true;
	}
	
	    
	public String getPTPMngmtPORTM_MAC()
	{
		return modData.getString("PtpManagementPortMMac");
	}

	/**
	 * Unconditional store; raises the PTP port config view.
	 */
	public void setPTPMngmtPORTM_MAC(String newValue)
	{
		modData.setString("PtpManagementPortMMac", newValue);
		PtpOutputPortConfig = true;
	}
    

    /**
     * Each PTP client field is kept as its own array; the setters below raise PtpOutputClientList
     * when any one of them changes.
     */
    public String[] getPTPCLIENT_INDEX()
    {
    	return modData.getStringArray("PTPClientIndex");
    }

    public String[] getPTPCLIENT_MODE()
    {
    	return modData.getStringArray("PTPClientMode");
    }

    public String[] getPTPCLIENT_IP()
    {
    	return modData.getStringArray("PTPClientIpAddress");
    }

    public String[] getPTPCLIENT_CLKID()
    {
    	return modData.getStringArray("PTPClientClockId");
    }

    public String[] getPTPCLIENT_VLANID()
    {
    	return modData.getStringArray("PTPClientVlanId");
    }

    public String[] getPTPCLIENT_VLANPRTY()
    {
    	return modData.getStringArray("PTPClientVlanPriority");
    }

    public String[] getPTPCLIENT_SYNC()
    {
    	return modData.getStringArray("PTPClientSyncInterval");
    }

    public String[] getPTPCLIENT_ANN_INT()
    {
    	return modData.getStringArray("PTPClientAnnounceInterval");
    }

    public String[] getPTPCLIENT_DELAY()
    {
    	return modData.getStringArray("PTPClientDelayInterval");
    }
    
    /**
     * Single string, unlike the client arrays; setClientStatus writes it without a change check.
     */
    public String getClientStatus()
    {
    	return modData.getString("PTPClientStatus");
    }

    /**
     * Stored and flagged only when arrayChanged reports a difference.
     */
    public void setPTPCLIENT_INDEX(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientIndex"))) {
        	modData.setStringArray("PTPClientIndex", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_MODE(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientMode"))) {
        	modData.setStringArray("PTPClientMode", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_IP(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientIpAddress"))) {
        	modData.setStringArray("PTPClientIpAddress", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_CLKID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientClockId"))) {
        	modData.setStringArray("PTPClientClockId", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_VLANID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientVlanId"))) {
        	modData.setStringArray("PTPClientVlanId", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_VLANPRTY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientVlanPriority"))) {
        	modData.setStringArray("PTPClientVlanPriority", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_SYNC(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientSyncInterval"))) {
        	modData.setStringArray("PTPClientSyncInterval", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_ANN_INT(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientAnnounceInterval"))) {
        	modData.setStringArray("PTPClientAnnounceInterval", newValue);
            PtpOutputClientList = true;
        }
    }

    /**
     * Stored and flagged only on change; raises the client list view.
     */
    public void setPTPCLIENT_DELAY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PTPClientDelayInterval"))) {
        	modData.setStringArray("PTPClientDelayInterval", newValue);
            PtpOutputClientList = true;
        }
    }
    
    /**
     * No check, so every call raises the client list view.
     */
    public void setClientStatus(String newValue)
    {
		modData.setString("PTPClientStatus", newValue);
		PtpOutputClientList = true;
    }


    public String getPTPVLAN_STATE()
    {
        return modData.getString("VlanState");
    }

    /**
     * Writes "VlanState" with no check on every call; the array setter below uses "PtpVlanStates".
     */
    public void setPTPVLAN_STATE(String newValue)
    {
		modData.setString("VlanState", newValue);
		PtpOutputVlanStatus = true;
    }
    
    public String[] getPTPVLAN_AID()
    {
    	return modData.getStringArray("PtpVlanAid");
    }

    /**
     * The PTP VLAN arrays each raise PtpOutputVlanStatus when arrayChanged reports a difference.
     */
    public void setPTPVLAN_AID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanAid"))) {
        	modData.setStringArray("PtpVlanAid", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    public String[] getPTPVLAN_INDEX()
    {
    	return modData.getStringArray("PtpVlanIndex");
    }

    /**
     * Raises the VLAN status view on change.
     */
    public void setPTPVLAN_INDEX(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIndex"))) {
        	modData.setStringArray("PtpVlanIndex", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    
    /**
     * Reads "PtpVlanStates", a key separate from the single "VlanState" value.
     */
    public String[] getPTP_VLAN_STATE()
    {
    	return modData.getStringArray("PtpVlanStates");
    }

    /**
     * Raises the VLAN status view on change.
     */
    public void setPTP_VLAN_STATE(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanStates"))) {
        	modData.setStringArray("PtpVlanStates", newValue);
    		PtpOutputVlanStatus = true;
        }
    }

    public String[] getPTPVLAN_ID()
    {
    	return modData.getStringArray("PtpVlanId");
    }

    /**
     * Raises the VLAN status view on change.
     */
    public void setPTPVLAN_ID(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanId"))) {
        	modData.setStringArray("PtpVlanId", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    public String[] getPTPVLAN_PRTY()
    {
    	return modData.getStringArray("PtpVlanPriority");
    }

    /**
     * Raises the VLAN status view on change.
     */
    public void setPTPVLAN_PRTY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanPriority"))) {
        	modData.setStringArray("PtpVlanPriority", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    

   
    public String[] getPTPVLAN_IPADDRESS()
    {
    	return modData.getStringArray("PtpVlanIpAddress");
    }

    /**
     * Raises the VLAN status view on change.
     */
    public void setPTPVLAN_IPADDRESS(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIpAddress"))) {
        	modData.setStringArray("PtpVlanIpAddress", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
    public String[] getPTPVLAN_IPMASK()
    {
    	return modData.getStringArray("PtpVlanIpMask");
    }

    /**
     * Raises the VLAN status view on change.
     */
    public void setPTPVLAN_IPMASK(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIpMask"))) {
        	modData.setStringArray("PtpVlanIpMask", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    

    public String[] getPTPVLAN_GATEWAY()
    {
    	return modData.getStringArray("PtpVlanIpGateway");
    }
    
    /**
     * Raises the VLAN status view on change.
     */
    public void setPTPVLAN_GATEWAY(String[] newValue)
    {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PtpVlanIpGateway"))) {
        	modData.setStringArray("PtpVlanIpGateway", newValue);
    		PtpOutputVlanStatus = true;
        }
    }
    
   
	public String getPtpVlanStatus()
	{
		return modData.getString("PtpVlanStatus");
	}

	/**
	 * No check: every call raises both the VLAN status and the PTP ping views.
	 */
	public void setPtpVlanStatus(String newValue)
	{
        modData.setString("PtpVlanStatus", newValue);
		PtpOutputVlanStatus = true;
		PtpOutputPing       = true;
	}

    public String getCurrentPartition() {
        return modData.getString("CurrentPartition");
    }

    /**
     * No check: every call raises partitionDetails, which is sent for any AidType.
     */
    public void setCurrentPartition(String newValue) {
        modData.setString("CurrentPartition", newValue);
        partitionDetails = true;
    }

    public String getRebootPartition() {
        return modData.getString("RebootPartition");
    }

    /**
     * No check: every call raises partitionDetails.
     */
    public void setRebootPartition(String newValue) {
		modData.setString("RebootPartition", newValue);
		partitionDetails = true;
    }

    public String[] getPartitionRevision() {
        return modData.getStringArray("PartitionRevision");
    }
    
    /**
     * Raises partitionDetails only when the array changes.
     */
    public void setPartitionRevision(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PartitionRevision"))) {
        	modData.setStringArray("PartitionRevision", newValue);
    		partitionDetails = true;
        }
    }

    public String[] getPartitionDate() {
        return modData.getStringArray("PartitionDate");
    }

    /**
     * Raises partitionDetails only when the array changes.
     */
    public void setPartitionDate(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("PartitionDate"))) {
        	modData.setStringArray("PartitionDate", newValue);
    		partitionDetails = true;
        }
    }

    public String getRadiusServer() {
        return modData.getString("RadiusServer");
    }

    /**
     * No check: every call raises the radius server view.
     */
    public void setRadiusServer(String newValue) {
        modData.setString("RadiusServer", newValue);
        radiusServer = true;
    }

    public String getRadiusServerStatus() {

        return modData.getString("RadiusServerStatus");
    }

    /**
     * No check: every call raises the radius server view.
     */
    public void setRadiusServerStatus(String newValue) {
        modData.setString("RadiusServerStatus", newValue);
        radiusServer = true;
    }

    public String[] getFirewallServices() {
        return modData.getStringArray("FirewallService");
    }

    /**
     * Raises the firewall service view only when the array changes.
     */
    public void setFirewallServices(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("FirewallService"))) {
        	modData.setStringArray("FirewallService", newValue);
        	firewallService = true;
        }
    }

    public String[] getServiceStatus() {
        return modData.getStringArray("FirewallServiceStatus");
    }
    
    /**
     * Raises the firewall service view only when the array changes.
     */
    public void setServiceStatus(String[] newValue) {
        if (arrayChanged(newValue,
        		 		 modData.getStringArray("FirewallServiceStatus"))) {
        	modData.setStringArray("FirewallServiceStatus", newValue);
        	firewallService = true;
        }
    }
    
    public String getPTPTwoStepState() {
        return modData.getString("PTPTwoStepState");
    }
    
    /**
     * No check: every call raises the PTP module config view.
     */
    public void setPTPTwoStepState(String newValue) {
		modData.setString("PTPTwoStepState", newValue);		
		PtpOutputModuleConfig = true;
	}
    
    public String getPTPProfile() {
        return modData.getString("PTPProfile");
    }

	/**
	 * No check: every call raises the PTP module config view.
	 */
	public void setPTPProfile(String newValue) {
		modData.setString("PTPProfile", newValue);
		PtpOutputModuleConfig = true;
	}

	public String getPTPSSMOption() {
		return modData.getString("PTPSSMOption");
	}

	/**
	 * No check: every call raises the PTP module config view.
	 */
	public void setPTPSSMOption(String newValue) {
		modData.setString("PTPSSMOption", newValue);
		PtpOutputModuleConfig = true;
	}

	public String[] getptpMGMTMessage() {
		return modData.getStringArray("PTPMGMTMessage");
	}

	/**
	 * Raises the PTP module config view when the array changes.
	 */
	public void setptpMGMTMessage(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("PTPMGMTMessage"))) {
			modData.setStringArray("PTPMGMTMessage", newValue);
			PtpOutputModuleConfig = true;
		}
	}

	public String[] getPTPStatusSynce() {
		return modData.getStringArray("PTPStatusSynce");
	}

	/**
	 * This array raises the PTP module status view, not the config view.
	 */
	public void setPTPStatusSynce(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("PTPStatusSynce"))) {
			modData.setStringArray("PTPStatusSynce", newValue);
			PtpOutputModuleStatus = true;
		}
	}

	public String[] getPTPSynce() {
		return modData.getStringArray("PTPSynce");
	}

	/**
	 * Raises the PTP module config view when the array changes.
	 */
	public void setPTPSynce(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("PTPSynce"))) {
			modData.setStringArray("PTPSynce", newValue);
			PtpOutputModuleConfig = true;
		}
	}

	public String getMTIECalc() {
		return modData.getString("MtieCalc");
	}

	/**
	 * No check: every call raises the E1 and DS1 input module config views.
	 */
	public void setMTIECalc(String newValue) {
		modData.setString("MtieCalc", newValue);
		E1InputModuleConfig = true;
		DS1InputModuleConfig = true;
	}

	public String getFrequencyTimeOut() {
		return modData.getString("FrequencyTimeOut");
	}

	/**
	 * Raises the clock config and status views and CommModuleStatus, as the TAU setters do.
	 */
	public void setFrequencyTimeOut(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FrequencyTimeOut"))) {
			modData.setString("FrequencyTimeOut", newValue);
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
		}
	}

	public String[] getPhaseS1Port() {
		return modData.getStringArray("PhaseS1Port");
	}

	/**
	 * Raises the module config of the CC, DS1, E1, JCC and JSW input families and of GPS.
	 */
	public void setPhaseS1Port(String[] newValue) {
		if (arrayChanged(newValue, modData.getStringArray("PhaseS1Port"))) {
			modData.setStringArray("PhaseS1Port", newValue);
			CCInputModuleConfig = true;
			DS1InputModuleConfig = true;
			E1InputModuleConfig = true;
			JCCInputModuleConfig = true;
			JSWInputModuleConfig = true;
			GPSModuleConfig = true;
		}
	}

	public String getGpsGnssCMode() {
		return modData.getString("gpsGnssCMode");
	}

	/**
	 * No check: every call raises the GPS config view.
	 */
	public void setGpsGnssCMode(String newValue) {
		modData.setString("gpsGnssCMode", newValue);
		GPSModuleConfig = true;
	}

	/**
	 * Prepares a full refresh, with true, or a silent one, with false, for this entity's type. It
	 * marks a new card, sets moduleInventory, and sets only the flags of the matching AidType to
	 * the argument.
	 */
	public void reset(boolean resetBoolean) {
		// Set whatever the argument. Even after reset(false), the next notifyUI on an input or LRU
		// card enters its insertion block, sends nothing there because the flags are false, and
		// clears the marker.
		isNewCardInserted = true;
		// Follows the argument for every AidType, so reset(true) always resends the inventory
		// view.
		moduleInventory = resetBoolean;

		// Must not be null. Flags of other types and the global flags keep their current values.
		String aidType = getAIDTYPE();
		// Buffer status and alarm config.
		if (aidType.equals("BufferType")) {
			BufferModuleStatus = resetBoolean;
			BufferModuleAlarmConfig = resetBoolean;
		} else if (aidType.equals("CCOutputType")) {
			CCOutputModuleAlarmConfig = resetBoolean;
			CCOutputModuleConfig = resetBoolean;
			CCOutputModuleStatus = resetBoolean;
			CCOutputPortConfig = resetBoolean;
		} else if (aidType.equals("ClockType")) {
			ClockModuleAlarmConfig = resetBoolean;
			ClockModuleConfig = resetBoolean;
			ClockModuleStatus = resetBoolean;
		} else if (aidType.equals("CCInputCardType")) {
			// For a card, the port flags are set too; together with isNewCardInserted, this makes
			// notifyUI refresh the card's ports.
			CCInputModuleConfig = resetBoolean;
			CCInputPortAlarmConfig = resetBoolean;
			CCInputPortAlarmStatus = resetBoolean;
			CCInputPortConfig = resetBoolean;
			CCInputPortPerformance = resetBoolean;
			CCInputModuleStatus = resetBoolean;
		} else if (aidType.equals("CCInputPortType")) {
			// A port entity also sets CCInputModuleStatus, which notifyUI sends under the
			// five-character prefix.
			CCInputPortAlarmConfig = resetBoolean;
			CCInputPortAlarmStatus = resetBoolean;
			CCInputPortConfig = resetBoolean;
			CCInputPortPerformance = resetBoolean;
			CCInputModuleStatus = resetBoolean;
		} else if (aidType.equals("DS1InputCardType")) {
			DS1InputModuleConfig = resetBoolean;
			DS1InputModuleStatus = resetBoolean;
			DS1InputPortAlarmConfig = resetBoolean;
			DS1InputPortAlarmStatus = resetBoolean;
			DS1InputPortConfig = resetBoolean;
			DS1InputPortPerformance = resetBoolean;
			DS1InputModuleStatus = resetBoolean;
		} else if (aidType.equals("DS1InputPortType")) {
			DS1InputPortAlarmConfig = resetBoolean;
			DS1InputPortAlarmStatus = resetBoolean;
			DS1InputPortConfig = resetBoolean;
			DS1InputPortPerformance = resetBoolean;
			DS1InputModuleStatus = resetBoolean;
		} else if (aidType.equals("DS1OutputType")) {
			DS1OutputModuleAlarmConfig = resetBoolean;
			DS1OutputModuleConfig = resetBoolean;
			DS1OutputModuleStatus = resetBoolean;
			DS1OutputPortConfig = resetBoolean;
		} else if (aidType.equals("E1InputCardType")) {
			E1InputModuleConfig = resetBoolean;
			E1InputModuleStatus = resetBoolean;
			E1InputPortAlarmConfig = resetBoolean;
			E1InputPortAlarmStatus = resetBoolean;
			E1InputPortConfig = resetBoolean;
			E1InputPortPerformance = resetBoolean;
			E1InputModuleStatus = resetBoolean;
		} else if (aidType.equals("E1InputPortType")) {
			E1InputPortAlarmConfig = resetBoolean;
			E1InputPortAlarmStatus = resetBoolean;
			E1InputPortConfig = resetBoolean;
			E1InputPortPerformance = resetBoolean;
			E1InputModuleStatus = resetBoolean;
		} else if (aidType.equals("E1OutputType")) {
			E1OutputModuleAlarmConfig = resetBoolean;
			E1OutputModuleConfig = resetBoolean;
			E1OutputModuleStatus = resetBoolean;
			E1OutputPortConfig = resetBoolean;
		} else if (aidType.equals("GPSType")) {
			// Also sets GPSSatelliteTracking; apart from reset(), this is the only assignment to
			// that flag.
			GPSModuleAlarmConfig = resetBoolean;
			GPSModuleConfig = resetBoolean;
			GPSModuleStatus = resetBoolean;
			GPSSatelliteTracking = resetBoolean;
		} else if (aidType.equals("Output2048Type")) {
			Output2048ModuleAlarmConfig = resetBoolean;
			Output2048ModuleConfig = resetBoolean;
			Output2048ModuleStatus = resetBoolean;
			Output2048PortConfig = resetBoolean;
		} else if (aidType.equals("OutputJSWType")) {
			OutputJSWModuleAlarmConfig = resetBoolean;
			OutputJSWModuleConfig = resetBoolean;
			OutputJSWModuleStatus = resetBoolean;
			OutputJSWPortConfig = resetBoolean;
		} else if (aidType.equals("OutputJCCType")) {
			OutputJCCModuleAlarmConfig = resetBoolean;
			OutputJCCModuleConfig = resetBoolean;
			OutputJCCModuleStatus = resetBoolean;
			OutputJCCPortConfig = resetBoolean;
		} else if (aidType.equals("OutputE12048Type")) {
			OutputE12048ModuleAlarmConfig = resetBoolean;
			OutputE12048ModuleConfig = resetBoolean;
			OutputE12048ModuleStatus = resetBoolean;
			OutputE12048PortConfig = resetBoolean;
		} else if (aidType.equals("RS-422OutputType")) {
			// The RS-422 type sets all five flags its notifyUI branch reads.
			OutputRS422ModuleAlarmConfig = resetBoolean;
			OutputRS422ModuleConfig = resetBoolean;
			OutputRS422ModuleStatus = resetBoolean;
			RS422OutputPortConfig = resetBoolean;
			RS422OutputModuleConfig = resetBoolean;
		} else if (aidType.equals("NtpOutputType")) {
			// NTP includes the ping view, so reset(true) resends NtpOutputPingMessage.
			NtpOutputModuleAlarmConfig = resetBoolean;
			NtpOutputModuleStatus = resetBoolean;
			NtpOutputPortConfig = resetBoolean;
			NtpOutputModuleConfig = resetBoolean;
			NtpOutputPing = resetBoolean;
		} else if (aidType.equals("JCCInputCardType")) {
			// Card and port flags of the JCC family; some are assigned twice with the same value.
			JCCInputModuleConfig = resetBoolean;
			JCCInputModuleStatus = resetBoolean;
			JCCInputPortAlarmConfig = resetBoolean;
			JCCInputPortAlarmStatus = resetBoolean;
			JCCInputModuleStatus = resetBoolean;
			JCCInputPortConfig = resetBoolean;
			JCCInputModuleConfig = resetBoolean;
		} else if (aidType.equals("JCCInputPortType")) {
			JCCInputPortAlarmConfig = resetBoolean;
			JCCInputPortAlarmStatus = resetBoolean;
			JCCInputModuleStatus = resetBoolean;
			JCCInputPortConfig = resetBoolean;
			JCCInputModuleConfig = resetBoolean;
		} else if (aidType.equals("JSWInputCardType")) {
			JSWInputModuleConfig = resetBoolean;
			JSWInputPortAlarmConfig = resetBoolean;
			JSWInputPortAlarmStatus = resetBoolean;
			JSWInputPortPerformance = resetBoolean;
			JSWInputModuleStatus = resetBoolean;
			JSWInputPortConfig = resetBoolean;
			JSWInputModuleConfig = resetBoolean;
			JSWInputModuleStatus = resetBoolean;
		} else if (aidType.equals("JSWInputPortType")) {
			JSWInputPortAlarmConfig = resetBoolean;
			JSWInputPortAlarmStatus = resetBoolean;
			JSWInputPortPerformance = resetBoolean;
			JSWInputModuleStatus = resetBoolean;
			JSWInputPortConfig = resetBoolean;
			JSWInputModuleConfig = resetBoolean;
		} else if (aidType.equals("LRUCardType")) {
			// LRU card flags, port views included, for the insertion refresh.
			LRUModuleStatus = resetBoolean;
			LRUModuleConfig = resetBoolean;
			LRUPortAlarmConfig = resetBoolean;
			LRUPortAlarmStatus = resetBoolean;
			LRUModuleStatus = resetBoolean;
			LRUPortConfig = resetBoolean;
			LRUModuleConfig = resetBoolean;
		} else if (aidType.equals("LRUPortType")) {
			LRUPortAlarmConfig = resetBoolean;
			LRUPortAlarmStatus = resetBoolean;
			LRUModuleStatus = resetBoolean;
			LRUPortConfig = resetBoolean;
			LRUModuleConfig = resetBoolean;
		} else if (aidType.equals("E1LRUCardType")) {
			E1LRUModuleStatus = resetBoolean;
			E1LRUModuleConfig = resetBoolean;
			E1LRUPortAlarmConfig = resetBoolean;
			E1LRUPortAlarmStatus = resetBoolean;
			E1LRUModuleStatus = resetBoolean;
			E1LRUPortConfig = resetBoolean;
			E1LRUModuleConfig = resetBoolean;
		} else if (aidType.equals("E1LRUPortType")) {
			E1LRUPortAlarmConfig = resetBoolean;
			E1LRUPortAlarmStatus = resetBoolean;
			E1LRUModuleStatus = resetBoolean;
			E1LRUPortConfig = resetBoolean;
			E1LRUModuleConfig = resetBoolean;
		} else if ((aidType.equals("CommType"))) {
			// Comm sets only its alarm config and config flags; CommModuleStatus keeps its value.
			CommModuleAlarmConfig = resetBoolean;
			CommModuleConfig = resetBoolean;
		} else if ((aidType.equals("PtpOutputType"))) {
			// PTP sets all seven flags its notifyUI branch reads.
			PtpOutputModuleStatus = resetBoolean;
			PtpOutputModuleConfig = resetBoolean;
			PtpOutputPortConfig = resetBoolean;
			PtpOutputModuleAlarmConfig = resetBoolean;
			PtpOutputClientList = resetBoolean;
			PtpOutputVlanStatus = resetBoolean;
			PtpOutputPing = resetBoolean;
		}
	}
}
