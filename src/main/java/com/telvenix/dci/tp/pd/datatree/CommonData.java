/*
 * Caches one AID's status, configuration, LED, alarm, communication, NTP and SNMP values in a
 * single keyed DataObject, and tracks which UI messages those values feed. Nearly every setter
 * ignores null, compares the new value with the stored one and, only when they differ, stores it
 * and raises one or more boolean dirty flags. Per-AID values append the aid argument to a fixed
 * key prefix. notifyUI later reads the flags and sends string messages through the router's
 * network element, picking the status and config messages by the prefix of the stored AID.
 * notifyUI leaves the flags set, so a caller runs the setters for an update, calls notifyUI, then
 * calls reset before the next pass. Two static helpers convert between an LBO index and its
 * display string from a fixed five-entry table.
 */
package com.telvenix.dci.tp.pd.datatree;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * <p>
 * Title: Timing/PD
 * </p>
 * <p>
 * Description: <br/>
 * This leaf class stores the common type of data. These include fields such as: <br/>
 * SYS_LOCTIME, STATUS, Time, Date, AID, etc. <br/>
 * The following arrays store the AID/STS information: SALRM, SALRMAID, SCONDTYPE, etc. <br/>
 * 
 * NOTE: If you add a field, make sure to add corresponding notifications <br/>
 * in the update methods and the notifyUI(..) method!!! <br/>
 * </p>
 */

public class CommonData implements ITIMEPROVIDER {

    /** Contains the modifyable data for this Common Data object. */
    private DataObject modData = new DataObject();

    /** true if IOC, IMC config has changed. */
    private boolean aidConfig = false;

    /** true if the AID specific status/config messages must be sent. */
    private boolean aidStatus = false;

    /** true if AlarmConfig message must be sent. */
    private boolean alarmAttr = false;

    /** true if CommandSecurityMessage must be sent. */
    private boolean commandSecurity = false;

    /** true if GetCurrentUsersMessage must be sent. */
    private boolean currentUsers = false;

    /** true if EventsAndAlarmsMessage must be sent. */
    private boolean alarmList = false;

    /** true if ImcConfigMessage must be sent. */
    private boolean comms = false;

    /** true if StatusBarMessage must be sent. */
    private boolean statusBar = false;

    /** true if SystemStatusMessage must be sent. */
    private boolean systemStatus = false;

    /** true if LEDInfoMessage must be sent. */
    private boolean ledInfo = false;

    /** true if LogicalViewConfigMessage must be sent. */
    private boolean logicalView = false;

    /** Not used. */
    private boolean physicalView = false;

    /** true if InputPortsSummary must be sent. */
    private boolean inputsSummary = false;

    /** true if OutputPortsSummary must be sent. */
    private boolean outputsSummary = false;

    /** true if E422PortsSummary must be sent. */
    private boolean e422Summary = false;

    /** true if RetimerPortsSummary must be sent. */
    private boolean retimerSummary = false;
    
    /** true if NTPConfigMessage must be sent. */  
    private boolean NTPConfig = false;
    
    /** true if SystemInventoryMessage must be sent. */  
    private boolean systemInv = false;
    
    /** true if SNMPConfigMessage must be sent. */  
    private boolean SNMPConfig = false;

    /**
     * A list of PD LBO strings. This list maps an integer received from the controller
     * to the text string displayed in the retimer status display.
     */
    private static String[] lboString = new String[] { "0-133FT", "133-266FT", "266-399FT",
	    "399-533FT", "533-650FT" };

    // Getter and setter methods.

    public String getPART_NUMBER(String aid) {
	// Per-AID getters build the key by plain string concatenation, so aid "X" reads key
	// "PartNumberX". A null aid yields the key "PartNumbernull", so the aid must match exactly
	// what the setter was given.
	return modData.getString("PartNumber" + aid);
    }

    public String getSERIAL_NUMBER(String aid) {
	return modData.getString("SerialNumber" + aid);
    }

    public String getCLEI(String aid) {
	return modData.getString("Clei" + aid);
    }

    public String getHW_VER(String aid) {
	return modData.getString("HardwareVersion" + aid);
    }

    public String getFW_VER(String aid) {
	return modData.getString("FirmwareVersion" + aid);
    }

    /**
     * Clock type is kept per AID under "ClockType"+aid, separate from the single IocClockType
     * value written by setIOC_CLKTYPE.
     */
    public String getCLOCK_TYPE(String aid) {
	return modData.getString("ClockType" + aid);
    }

    /**
     * System-wide values from here on use fixed keys with no AID suffix, so each object holds only
     * one value of each kind.
     */
    public String getSYS_SYNCMODE() {
	return modData.getString("SysSyncMode");
    }

    public String getSYS_REFMODE() {
	return modData.getString("SysRefMode");
    }

    public String getSYS_REFINPUT() {
	return modData.getString("SysRefInput");
    }

    public String getSYS_LASTCHG() {
	return modData.getString("SysLastChange");
    }

    public String getSYS_CLRDELAY() {
	return modData.getString("SysClearDelay");
    }

    public String getSYS_FLTDELAY() {
	return modData.getString("SysFaultDelay");
    }

    public String getSYS_PWRA() {
	return modData.getString("SysPowerAStatus");
    }

    public String getSYS_PWRB() {
	return modData.getString("SysPowerBStatus");
    }

    public String getSYS_EXPSTATUS() {
	return modData.getString("SysExpStatus");
    }

    public String getSYS_EXTFAULT1() {
	return modData.getString("SysExtFault1");
    }

    public String getSYS_EXTFAULT2() {
	return modData.getString("SysExtFault2");
    }

    public String getSYS_IOC1EQPT() {
	return modData.getString("SysIoc1Eqpt");
    }

    public String getSYS_IOC2EQPT() {
	return modData.getString("SysIoc2Eqpt");
    }

    public String getSYS_OUTPUTQLEVEL() {
	return modData.getString("SysOutputQLevel");
    }

    public String getSYS_INACTTIME() {
	return modData.getString("SysInactTime");
    }

    public String getSYS_LOGECHO() {
	return modData.getString("SysLogEcho");
    }

    public String getSYS_EVTFORMAT() {
	return modData.getString("SysEvtFormat");
    }

    /**
     * These two keys are written by setIMC_IOC1 and setIMC_IOC2, whose names differ from the
     * getters.
     */
    public String getIMC_IOC1COMM() {
	return modData.getString("ImcIoc1CommStatus");
    }

    public String getIMC_IOC2COMM() {
	return modData.getString("ImcIoc2CommStatus");
    }

    /**
     * The IOC values below share one key each, so they describe whichever IOC this object's AID
     * names, not both IOCs at once.
     */
    public String getIOC_STATE() {
	return modData.getString("IocState");
    }

    public String getIOC_STATUS() {
	return modData.getString("IocStatus");
    }

    public String getIOC_MODE() {
	return modData.getString("IocMode");
    }

    public String getIOC_COMM() {
	return modData.getString("IocCommunications");
    }

    public String getIOC_IMCCOMM() {
	return modData.getString("IocImcCommunications");
    }

    public String getIOC_CLKMODE() {
	return modData.getString("IocClockMode");
    }

    public String getIOC_CLKTYPE() {
	return modData.getString("IocClockType");
    }

    public String getGPS_INPUT_STATE() {
	return modData.getString("GpsInputState");
    }

    public String getGPS_INPUT_STATUS() {
	return modData.getString("GpsInputStatus");
    }

    public String getGPS_QLEVEL() {
	return modData.getString("GpsQualityLevel");
    }

    public String getGPS_PRIORITY() {
	return modData.getString("GpsPriority");
    }

    public String getGPS_DATE() {
	return modData.getString("GpsDate");
    }

    public String getGPS_TIME() {
	return modData.getString("GpsTime");
    }

    public String getGPS_MODE() {
	return modData.getString("GpsMode");
    }

    public String getGPS_LATITUDE() {
	return modData.getString("GpsLatitude");
    }

    public String getGPS_LONGITUDE() {
	return modData.getString("GpsLongitude");
    }

    public String getGPS_HEIGHT() {
	return modData.getString("GpsHeight");
    }

    public String getGPS_ELEVMASK() {
	return modData.getString("GpsElevMask");
    }

    /**
     * The GPS array getters return what setGPS_CHAN and its siblings stored. Those setters raise
     * no flag, so a change to these arrays alone triggers no UI message.
     */
    public String[] getGPS_CHAN() {
	return modData.getStringArray("GpsChan");
    }

    public String[] getGPS_SV() {
	return modData.getStringArray("GpsSV");
    }

    public String[] getGPS_SNR() {
	return modData.getStringArray("GpsSNR");
    }

    public String[] getGPS_HEALTH() {
	return modData.getStringArray("GpsHealth");
    }

    public String[] getGPS_AZIMUTH() {
	return modData.getStringArray("GpsAzimuth");
    }

    public String[] getGPS_ELEVATION() {
	return modData.getStringArray("GpsElevation");
    }

    public String getGPS_SYSMODE() {
	return modData.getString("GpsSysMode");
    }

    public String getIOCPRC_INPSTATE() {
	return modData.getString("IocPrcInputState");
    }

    public String getIOCPRC_INPSTATUS() {
	return modData.getString("IocPrcInputStatus");
    }

    public String getIOCPRC_QLEVEL() {
	return modData.getString("IocPrcQualityLevel");
    }

    public String getIOCPRC_PRIORITY() {
	return modData.getString("IocPrcPriority");
    }

    public String getIOCPRC_FRMTYPE() {
	return modData.getString("IocPrcFrameType");
    }

    public String getIOCINP_INPSTATE() {
	return modData.getString("IocInpState");
    }

    public String getIOCINP_INPSTATUS() {
	return modData.getString("IocInpStatus");
    }

    public String getIOCINP_QLEVEL() {
	return modData.getString("IocInpQualityLevel");
    }

    public String getIOCINP_PRIORITY() {
	return modData.getString("IocInpPriority");
    }

    public String getIOCINP_FRMTYPE() {
	return modData.getString("IocInpFrameType");
    }

    public String getIOCINP_SPANTYPE() {
	return modData.getString("IocInpSpanType");
    }

    public String getIOCINP_RQLEVEL() {
	return modData.getString("IocInpRxQualityLevel");
    }

    public String getIOCINP_CRCENA() {
	return modData.getString("IocInpCrcEnabled");
    }

    public String getIOCINP_SSMENA() {
	return modData.getString("IocInpSsmEnabled");
    }

    public String getIOCINP_SSMBIT() {
	return modData.getString("IocInpSsmBit");
    }

    public String getIOCINP_INPLOS() {
	return modData.getString("IocInpLos");
    }

    public String getIOCOUT_OUTSTATE() {
	return modData.getString("IocOutState");
    }

    public String getIOCOUT_OUTSTATUS() {
	return modData.getString("IocOutStatus");
    }

    public String getIOCOUT_FRMTYPE() {
	return modData.getString("IocOutFrameType");
    }

    public String getIOCOUT_FREEFLT() {
	return modData.getString("IocOutFreeFault");
    }

    public String getIOCOUT_HOLDFLT() {
	return modData.getString("IocOutHoldFault");
    }

    public String getIOCOUT_CRCENA() {
	return modData.getString("IocOutCrcEnabled");
    }

    public String getIOCOUT_SSMENA() {
	return modData.getString("IocOutSsmEnabled");
    }

    public String getIOCOUT_SSMBIT() {
	return modData.getString("IocOutSsmBit");
    }

    public String getIOCEXP_STATUS() {
	return modData.getString("IocExpStatus");
    }

    /**
     * This key, with its trailing colon and space, is written only by setREFAID, which raises no
     * flag.
     */
    public String getREFAID() {
	return modData.getString("Reference AID: ");
    }

    /**
     * Each LED getter pairs with a setLED_ setter that raises ledInfo, which makes notifyUI send
     * LEDInfoMessage for this AID.
     */
    public String getLED_POWER() {
	return modData.getString("LEDPower");
    }

    public String getLED_FAIL() {
	return modData.getString("LEDFail");
    }

    public String getLED_ALARM() {
	return modData.getString("LEDAlarm");
    }

    public String getLED_ANTSIG() {
	return modData.getString("LEDANTSIG");
    }

    public String getLED_ANTPWR() {
	return modData.getString("LEDANTPWR");
    }

    public String getLED_CRITICAL() {
	return modData.getString("LEDCritical");
    }

    public String getLED_MAJOR() {
	return modData.getString("LEDMajor");
    }

    public String getLED_MINOR() {
	return modData.getString("LEDMinor");
    }

    public String getLED_ACO() {
	return modData.getString("LEDAco");
    }

    public String getLED_ACTIVE() {
	return modData.getString("LEDActive");
    }

    public String getLED_HOLDOVER() {
	return modData.getString("LEDHoldover");
    }

    public String getLED_PRC_Q() {
	return modData.getString("LEDPrcQ");
    }

    public String getLED_PRC_A() {
	return modData.getString("LEDPrcA");
    }

    public String getLED_INPUT1_Q() {
	return modData.getString("LEDInput1Q");
    }

    public String getLED_INPUT1_A() {
	return modData.getString("LEDInput1A");
    }

    public String getLED_INPUT2_Q() {
	return modData.getString("LEDInput2Q");
    }

    public String getLED_INPUT2_A() {
	return modData.getString("LEDInput2A");
    }

    public String getLED_GPS() {
	return modData.getString("LEDGps");
    }

    /**
     * Communication settings are keyed per AID and written by the setCOM_ setters near the end of
     * the class. Those setters raise comms, which makes notifyUI send ImcConfigMessage.
     */
    public String getCOM_AOMerge(String aid) {
	return modData.getString("ComAOMerge" + aid);
    }

    public String getCOM_IPGate(String aid) {
	return modData.getString("ComIPGate" + aid);
    }

    public String getCOM_IPAddr(String aid) {
	return modData.getString("ComIPAddr" + aid);
    }

    public String getCOM_IPSubnet(String aid) {
	return modData.getString("ComIPSubnet" + aid);
    }

    public String getCOM_IPHost1(String aid) {
	return modData.getString("ComIPHost1" + aid);
    }

    public String getCOM_IPHost2(String aid) {
	return modData.getString("ComIPHost2" + aid);
    }

    public String getCOM_IPHost3(String aid) {
	return modData.getString("ComIPHost3" + aid);
    }

    public String getCOM_IPHost4(String aid) {
	return modData.getString("ComIPHost4" + aid);
    }

    public String getCOM_Baud(String aid) {
	return modData.getString("ComBaud" + aid);
    }

    public String getCOM_Echo(String aid) {
	return modData.getString("ComEcho" + aid);
    }

    public String getCOM_Flow(String aid) {
	return modData.getString("ComFlow" + aid);
    }

    public String getCOM_TidQuiet(String aid) {
	return modData.getString("ComTidQuiet" + aid);
    }

    public String getCOML_BAUD() {
	return modData.getString("ComLBaud");
    }

    public String getCOML_FLOW() {
	return modData.getString("ComLFlow");
    }

    public String getCOMR_BAUD() {
	return modData.getString("ComRBaud");
    }

    public String getCOMR_FLOW() {
	return modData.getString("ComRFlow");
    }

    public String getCOMI_IPADDR() {
	return modData.getString("ComIIPAddr");
    }

    public String getCOMI_IPGATE() {
	return modData.getString("ComIIPGate");
    }

    public String getCOMI_IPSUBNET() {
	return modData.getString("ComIIPSubnet");
    }

    /**
     * The alarm attribute arrays and the elevation time are written by the setALARM_ATTR_ setters,
     * and any change raises alarmAttr, which makes notifyUI send AlarmConfigMessage.
     */
    public String[] getALARM_ATTR_AID() {
	return modData.getStringArray("AlarmAttrAid");
    }

    public String[] getALARM_ATTR_ID() {
	return modData.getStringArray("AlarmAttrId");
    }

    public String[] getALARM_ATTR_LEVEL() {
	return modData.getStringArray("AlarmAttrLevel");
    }

    public String getALARM_ATTR_ELEVTIME() {
	return modData.getString("AlarmAttrElevTime");
    }

    /**
     * Commands and Levels are written by setCMD_SECU_commands and setCMD_SECU_levels, and any
     * change raises commandSecurity, which makes notifyUI send CommandSecurityMessage.
     */
    public String[] getCommands_CMD_SECU() {
	return modData.getStringArray("Commands");
    }

    public String[] getLevels_CMD_SECU() {
	return modData.getStringArray("Levels");
    }

    /**
     * Written by setRRV_USER_currentUsers, and a change raises currentUsers, which makes notifyUI
     * send GetCurrentUsersMessage.
     */
    public String[] getCurrentUser_RTRV_USER() {
	return modData.getStringArray("CurrentUsers");
    }

    /**
     * The performance arrays are stored by the setPM_ setters without raising any flag.
     */
    public String[] getPM_GPS() {
	return modData.getStringArray("PmGps");
    }

    public String[] getPM_PRS() {
	return modData.getStringArray("PmPrs");
    }

    public String[] getPM_INP1() {
	return modData.getStringArray("PmInp1");
    }

    public String[] getPM_INP2() {
	return modData.getStringArray("PmInp2");
    }

    /**
     * The retimer values share one key each, so they hold the data of the retimer AID this object
     * represents.
     */
    public String getIOCRTMP_STATE() {
	return modData.getString("IocRtmPState");
    }

    public String getIOCRTMP_STATUS() {
	return modData.getString("IocRtmPStatus");
    }

    /**
     * Returns the display string produced by index2LboString, for example "133-266FT", not the
     * numeric index that arrived in the update.
     */
    public String getIOCRTMP_LBO() {
	return modData.getString("IocRtmPLbo");
    }

    public String getIOCRTMP_FREEFLT() {
	return modData.getString("IocRtmPFreeFault");
    }

    public String getIOCRTMP_HOLDFLT() {
	return modData.getString("IocRtmPHoldFault");
    }

    public String getIOCRTMP_SLIPCHG() {
	return modData.getString("IocRtmPSlipChg");
    }

    /**
     * The unsuffixed "IocCktid" key belongs to this object's own AID, while getIOCOUTCKTID reads
     * the same prefix with an output aid appended.
     */
    public String getIOCCKTID() {
	return modData.getString("IocCktid");
    }

    /**
     * The value is stored only when it is non-null and differs from the stored one. systemInv is
     * set outside that check, so every call queues SystemInventoryMessage, even a call with an
     * unchanged or null value. The five inventory setters that follow behave the same way.
     */
    public void setPART_NUMBER(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("PartNumber" + aid)))
	    modData.setString("PartNumber" + aid, newValue);
	systemInv = true;
    }

    public void setSERIAL_NUMBER(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SerialNumber" + aid)))
	    modData.setString("SerialNumber" + aid, newValue);
	systemInv = true;
    }

    public void setCLEI(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("Clei" + aid)))
	    modData.setString("Clei" + aid, newValue);
	systemInv = true;
    }

    public void setHW_VER(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("HardwareVersion" + aid)))
	    modData.setString("HardwareVersion" + aid, newValue);
	systemInv = true;
    }

    public void setFW_VER(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("FirmwareVersion" + aid)))
	    modData.setString("FirmwareVersion" + aid, newValue);
	systemInv = true;
    }

    public void setCLOCK_TYPE(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ClockType" + aid)))
	    modData.setString("ClockType" + aid, newValue);
	systemInv = true;
    }

    /**
     * This is the common setter shape. A null value is ignored, and a value equal to the stored
     * one leaves both data and flags untouched. When nothing is stored yet, equals(null) is false,
     * so the first value is always stored and flagged.
     */
    public void setSYS_PWRA(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysPowerAStatus"))) {
	    modData.setString("SysPowerAStatus", newValue);
	    logicalView = true;// system logical view: left panel (POWER A)
	    aidStatus = true;
	}
    }

    public void setSYS_PWRB(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysPowerBStatus"))) {
	    modData.setString("SysPowerBStatus", newValue);
	    logicalView = true;// system logical view: left panel (POWER B)
	    aidStatus = true;
	}
    }

    /**
     * Expansion status and the external fault inputs raise only aidStatus, so they refresh the
     * per-AID status message but not the logical view.
     */
    public void setSYS_EXPSTATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysExpStatus"))) {
	    modData.setString("SysExpStatus", newValue);
	    aidStatus = true;
	}
    }

    public void setSYS_EXTFAULT1(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysExtFault1"))) {
	    modData.setString("SysExtFault1", newValue);
	    aidStatus = true;
	}
    }

    public void setSYS_EXTFAULT2(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysExtFault2"))) {
	    modData.setString("SysExtFault2", newValue);
	    aidStatus = true;
	}
    }

    /**
     * Both IOC equipment values refresh only the per-AID status message, which is
     * SystemConfigMessage plus MonitoringConfigMessage when the AID is "SYS".
     */
    public void setSYS_IOC1EQPT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysIoc1Eqpt"))) {
	    modData.setString("SysIoc1Eqpt", newValue);
	    aidStatus = true;
	}
    }

    public void setSYS_IOC2EQPT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysIoc2Eqpt"))) {
	    modData.setString("SysIoc2Eqpt", newValue);
	    aidStatus = true;
	}
    }

    public void setSYS_INACTTIME(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysInactTime"))) {
	    modData.setString("SysInactTime", newValue);
	    aidStatus = true;
	}
    }

    /**
     * This method writes the same key and raises the same flag as setSYS_LOGECHO below, so either
     * method gives the same result.
     */
    public void SYS_LOGECHO(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysLogEcho"))) {
	    modData.setString("SysLogEcho", newValue);
	    aidStatus = true;
	}
    }

    /**
     * The output quality level, sync mode and reference mode also raise logicalView, so the
     * logical view is refreshed along with the status message.
     */
    public void setSYS_OUTPUTQLEVEL(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysOutputQLevel"))) {
	    modData.setString("SysOutputQLevel", newValue);
	    logicalView = true;
	    aidStatus = true;
	}
    }

    public void setSYS_SYNCMODE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysSyncMode"))) {
	    modData.setString("SysSyncMode", newValue);
	    logicalView = true;
	    aidStatus = true;
	}
    }

    public void setSYS_REFMODE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysRefMode"))) {
	    modData.setString("SysRefMode", newValue);
	    logicalView = true;
	    aidStatus = true;
	}
    }

    public void setSYS_REFINPUT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysRefInput"))) {
	    modData.setString("SysRefInput", newValue);
	    logicalView = true; // system logical view: left panel (INPUT)
	    statusBar = true; // local sync status display: status bar
	    aidStatus = true; // sync input in IMC status display: input A or B
	}
    }

    /**
     * The last-change time and the clear and fault delays raise only aidStatus.
     */
    public void setSYS_LASTCHG(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysLastChange"))) {
	    modData.setString("SysLastChange", newValue);
	    aidStatus = true;
	}
    }

    public void setSYS_CLRDELAY(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysClearDelay"))) {
	    modData.setString("SysClearDelay", newValue);
	    aidStatus = true;
	}
    }

    public void setSYS_FLTDELAY(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysFaultDelay"))) {
	    modData.setString("SysFaultDelay", newValue);
	    aidStatus = true;
	}
    }

    public void setSYS_LOGECHO(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysLogEcho"))) {
	    modData.setString("SysLogEcho", newValue);
	    aidStatus = true;
	}
    }

    /**
     * The event format raises only aidStatus, which for a "SYS" AID sends SystemConfigMessage and
     * MonitoringConfigMessage.
     */
    public void setSYS_EVTFORMAT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysEvtFormat"))) {
	    modData.setString("SysEvtFormat", newValue);
	    aidStatus = true;
	}
    }

    /**
     * The stored key is "ImcIoc1CommStatus", read back by getIMC_IOC1COMM.
     */
    public void setIMC_IOC1(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ImcIoc1CommStatus"))) {
	    modData.setString("ImcIoc1CommStatus", newValue);
	    aidStatus = true;
	}
    }

    public void setIMC_IOC2(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ImcIoc2CommStatus"))) {
	    modData.setString("ImcIoc2CommStatus", newValue);
	    aidStatus = true;
	}
    }

    /**
     * This stores the value but raises no flag, so notifyUI sends nothing for a reference AID
     * change on its own.
     */
    public void setREFAID(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("Reference AID: ")))
	    modData.setString("Reference AID: ", newValue);
    }

    /**
     * IOC state, status, mode, clock mode and clock type raise both aidStatus and logicalView. For
     * an AID starting with "IOC", aidStatus yields IocStatusMessage.
     */
    public void setIOC_STATE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocState"))) {
	    modData.setString("IocState", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel
				// (IOC1,IOC2)
	}
    }

    public void setIOC_STATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocStatus"))) {
	    modData.setString("IocStatus", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    public void setIOC_MODE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocMode"))) {
	    modData.setString("IocMode", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    /**
     * The two communication values raise only aidStatus, with no logical-view refresh.
     */
    public void setIOC_COMM(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocCommunications"))) {
	    modData.setString("IocCommunications", newValue);
	    aidStatus = true;
	}
    }

    public void setIOC_IMCCOMM(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocImcCommunications"))) {
	    modData.setString("IocImcCommunications", newValue);
	    aidStatus = true;
	}
    }

    public void setIOC_CLKMODE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocClockMode"))) {
	    modData.setString("IocClockMode", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (IOC1,IOC2)
	}
    }

    public void setIOC_CLKTYPE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocClockType"))) {
	    modData.setString("IocClockType", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (IOC1,IOC2)
	}
    }

    /**
     * The GPS input setters add inputsSummary, which makes notifyUI send InputPortsSummary under
     * the fixed AID "Inputs" in addition to the per-AID messages.
     */
    public void setGPS_INPUT_STATE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsInputState"))) {
	    modData.setString("GpsInputState", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    public void setGPS_INPUT_STATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsInputStatus"))) {
	    modData.setString("GpsInputStatus", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    public void setGPS_QLEVEL(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsQualityLevel"))) {
	    modData.setString("GpsQualityLevel", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (GPS)
	    inputsSummary = true; // input ports summary
	}
    }

    public void setGPS_PRIORITY(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsPriority"))) {
	    modData.setString("GpsPriority", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    public void setGPS_DATE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsDate"))) {
	    modData.setString("GpsDate", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    public void setGPS_TIME(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsTime"))) {
	    modData.setString("GpsTime", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    /**
     * Mode, latitude, longitude and height raise aidStatus and logicalView but not inputsSummary,
     * so the input ports summary is not refreshed for them.
     */
    public void setGPS_MODE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsMode"))) {
	    modData.setString("GpsMode", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    public void setGPS_LATITUDE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsLatitude"))) {
	    modData.setString("GpsLatitude", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    public void setGPS_LONGITUDE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsLongitude"))) {
	    modData.setString("GpsLongitude", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    public void setGPS_HEIGHT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsHeight"))) {
	    modData.setString("GpsHeight", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    public void setGPS_ELEVMASK(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsElevMask"))) {
	    modData.setString("GpsElevMask", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    /**
     * The GPS array setters store only when arrayChanged reports a difference, and they raise no
     * flag. notifyUI sends nothing for these arrays unless another setter in the same pass raised
     * a flag.
     */
    public void setGPS_CHAN(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("GpsChan")))
	    modData.setStringArray("GpsChan", newValue);
    }
    
    public void setGPS_SV(String[] newValue) {
        if (arrayChanged(newValue, modData.getStringArray("GpsSV")))
            modData.setStringArray("GpsSV", newValue);
    }
    
    public void setGPS_SNR(String[] newValue) {
        if (arrayChanged(newValue, modData.getStringArray("GpsSNR")))
            modData.setStringArray("GpsSNR", newValue);
    }
    
    public void setGPS_HEALTH(String[] newValue) {
        if (arrayChanged(newValue, modData.getStringArray("GpsHealth")))
            modData.setStringArray("GpsHealth", newValue);
    }
    
    public void setGPS_AZIMUTH(String[] newValue) {
        if (arrayChanged(newValue, modData.getStringArray("GpsAzimuth")))
            modData.setStringArray("GpsAzimuth", newValue);
    }
    
    public void setGPS_ELEVATION(String[] newValue) {
        if (arrayChanged(newValue, modData.getStringArray("GpsElevation")))
            modData.setStringArray("GpsElevation", newValue);
    }
    
    
    /**
     * GPS system mode raises the same three flags as the GPS input state setters.
     */
    public void setGPS_SYSMODE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("GpsSysMode"))) {
	    modData.setString("GpsSysMode", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel
	    inputsSummary = true; // input ports summary
	}
    }

    /**
     * PRC input values raise aidStatus, logicalView and inputsSummary. For the exact AID "PRS",
     * aidStatus yields PrsPortStatusMessage.
     */
    public void setIOCPRC_INPSTATE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocPrcInputState"))) {
	    modData.setString("IocPrcInputState", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (PRC)
	    inputsSummary = true; // input ports summary
	}
    }

    public void setIOCPRC_INPSTATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocPrcInputStatus"))) {
	    modData.setString("IocPrcInputStatus", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (PRC)
	    inputsSummary = true; // input ports summary
	}
    }

    public void setIOCPRC_QLEVEL(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocPrcQualityLevel"))) {
	    modData.setString("IocPrcQualityLevel", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (PRC)
	    inputsSummary = true; // input ports summary
	}
    }

    public void setIOCPRC_PRIORITY(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocPrcPriority"))) {
	    modData.setString("IocPrcPriority", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    public void setIOCPRC_FRMTYPE(String newValue) {
	// "2M" is stored as "2.048M".
	if ((newValue != null) && newValue.equals("2M")) {
	    newValue = "2.048M";
	}
	// The "2M" rewrite runs before this comparison, so a repeated "2M" compares equal to the
	// stored "2.048M" and raises no flags.
	if (newValue != null
		&& !newValue.equals(modData.getString("IocPrcFrameType"))) {
	    modData.setString("IocPrcFrameType", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    /**
     * Input port setters raise aidStatus, logicalView and inputsSummary. For an AID starting with
     * "INP", aidStatus yields InputPortStatusMessage.
     */
    public void setIOCINP_INPSTATE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpState"))) {
	    modData.setString("IocInpState", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    inputsSummary = true; // input ports summary
	}
    }

    public void setIOCINP_INPSTATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpStatus"))) {
	    modData.setString("IocInpStatus", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    public void setIOCINP_QLEVEL(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpQualityLevel"))) {
	    modData.setString("IocInpQualityLevel", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    inputsSummary = true; // input ports summary
	}
    }

    public void setIOCINP_PRIORITY(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpPriority"))) {
	    modData.setString("IocInpPriority", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    public void setIOCINP_FRMTYPE(String newValue) {
	// "2M" is stored as "2.048M".
	if ((newValue != null) && newValue.equals("2M")) {
	    newValue = "2.048M";
	}
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpFrameType"))) {
	    modData.setString("IocInpFrameType", newValue);
	    aidStatus = true;
	    logicalView = true;
	    inputsSummary = true;
	}
    }

    /**
     * Span type and received quality level refresh the status message and logical view but not the
     * input ports summary.
     */
    public void setIOCINP_SPANTYPE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpSpanType"))) {
	    modData.setString("IocInpSpanType", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    public void setIOCINP_RQLEVEL(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpRxQualityLevel"))) {
	    modData.setString("IocInpRxQualityLevel", newValue);
	    aidStatus = true;
	    logicalView = true;
	}
    }

    /**
     * CRC enable, SSM enable and SSM bit raise only aidStatus.
     */
    public void setIOCINP_CRCENA(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpCrcEnabled"))) {
	    modData.setString("IocInpCrcEnabled", newValue);
	    aidStatus = true;
	}
    }

    public void setIOCINP_SSMENA(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpSsmEnabled"))) {
	    modData.setString("IocInpSsmEnabled", newValue);
	    aidStatus = true;
	}
    }

    public void setIOCINP_SSMBIT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpSsmBit"))) {
	    modData.setString("IocInpSsmBit", newValue);
	    aidStatus = true;
	}
    }

    /**
     * Output state and status raise four flags, so one change queues the per-AID status, the
     * logical view, OutputPortsSummary and E422PortsSummary.
     */
    public void setIOCOUT_OUTSTATE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutState"))) {
	    modData.setString("IocOutState", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    outputsSummary = true; // output ports summary
	    e422Summary = true; // serial ports summary
	}
    }

    public void setIOCOUT_OUTSTATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutStatus"))) {
	    modData.setString("IocOutStatus", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    outputsSummary = true; // output ports summary
	    e422Summary = true; // serial ports summary
	}
    }

    /**
     * The received names are mapped before the comparison, so the check is against the display
     * form. For example "ESF" becomes "T1 ESF" and "ISOLATED_1" becomes "T1 PULSE", and a later
     * "ESF" raises nothing. Names not listed are stored as received.
     */
    public void setIOCOUT_FRMTYPE(String newValue) {
	// Map the received frame type names to the displayed names.
	if (newValue != null) {
	    if (newValue.equals("2M")) {
		newValue = "2.048M";
	    } else if (newValue.equals("CAS")) {
		newValue = "E1 CAS";
	    } else if (newValue.equals("D4")) {
		newValue = "T1 D4";
	    } else if (newValue.equals("ESF")) {
		newValue = "T1 ESF";
	    } else if (newValue.equals("ISOLATED_1")) {
		newValue = "T1 PULSE";
	    }
	}
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutFrameType"))) {
	    modData.setString("IocOutFrameType", newValue);
	    aidStatus = true;
	    logicalView = true;
	    outputsSummary = true;
	    e422Summary = true;
	}
    }

    /**
     * This method writes the same key as setIOCOUT_FRMTYPE but stores values as received, without
     * the display-name mapping, and raises e422Summary instead of outputsSummary.
     */
    public void setE422_FRMTYPE(String newValue) {
	if ((newValue != null) && newValue.equals("2M")) {
	    newValue = "2M";
	}
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutFrameType"))) {
	    modData.setString("IocOutFrameType", newValue);
	    aidStatus = true;
	    logicalView = true;
	    e422Summary = true;
	}
    }

    /**
     * Free-run and holdover faults raise the same four flags as output state.
     */
    public void setIOCOUT_FREEFLT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutFreeFault"))) {
	    modData.setString("IocOutFreeFault", newValue);
	    aidStatus = true;
	    logicalView = true;
	    outputsSummary = true;
	    e422Summary = true;
	}
    }

    public void setIOCOUT_HOLDFLT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutHoldFault"))) {
	    modData.setString("IocOutHoldFault", newValue);
	    aidStatus = true;
	    logicalView = true;
	    outputsSummary = true;
	    e422Summary = true;
	}
    }

    /**
     * The output CRC and SSM values raise aidStatus and outputsSummary but not logicalView or
     * e422Summary.
     */
    public void setIOCOUT_CRCENA(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutCrcEnabled"))) {
	    modData.setString("IocOutCrcEnabled", newValue);
	    aidStatus = true;
	    outputsSummary = true;
	}
    }

    public void setIOCOUT_SSMENA(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutSsmEnabled"))) {
	    modData.setString("IocOutSsmEnabled", newValue);
	    aidStatus = true;
	    outputsSummary = true;
	}
    }

    public void setIOCOUT_SSMBIT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocOutSsmBit"))) {
	    modData.setString("IocOutSsmBit", newValue);
	    aidStatus = true;
	    outputsSummary = true;
	}
    }

    /**
     * Retimer setters raise aidStatus, logicalView and retimerSummary. For an AID starting with
     * "RTM", aidStatus yields RetimerPortStatusMessage, and retimerSummary sends
     * RetimerPortsSummary under the fixed AID "Retimers".
     */
    public void setIOCRTMP_STATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocRtmPStatus"))) {
	    modData.setString("IocRtmPStatus", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    retimerSummary = true;
	}
    }

    public void setIOCRTMP_STATE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocRtmPState"))) {
	    modData.setString("IocRtmPState", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    retimerSummary = true;
	}
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-numeric input, and that exception
     * reaches the caller before anything is stored. A numeric index maps through index2LboString,
     * for example "1" to "133-266FT", and an out-of-range "9" falls back to "0-133FT".
     */
    public void setIOCRTMP_LBO(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocRtmPLbo"))) {
	    // The LBO arrives as an index; the display string is stored.
	    modData.setString("IocRtmPLbo", index2LboString(Integer
		    .parseInt(newValue)));
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    retimerSummary = true;
	}
    }

    public void setIOCRTMP_FREEFLT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocRtmPFreeFault"))) {
	    modData.setString("IocRtmPFreeFault", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    retimerSummary = true;
	}
    }

    public void setIOCRTMP_HOLDFLT(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocRtmPHoldFault"))) {
	    modData.setString("IocRtmPHoldFault", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    retimerSummary = true;
	}
    }

    public void setIOCRTMP_SLIPCHG(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocRtmPSlipChg"))) {
	    modData.setString("IocRtmPSlipChg", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (CDAx)
	    retimerSummary = true;
	}
    }

    /**
     * Expansion status is stored with no flag, so a change alone triggers no message.
     */
    public void setIOCEXP_STATUS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocExpStatus"))) {
	    modData.setString("IocExpStatus", newValue);
	}
    }

    /**
     * Each LED setter raises ledInfo, and all LED changes in one pass collapse into a single
     * LEDInfoMessage.
     */
    public void setLED_POWER(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDPower"))) {
	    modData.setString("LEDPower", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_FAIL(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("LEDFail"))) {
	    modData.setString("LEDFail", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_ALARM(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDAlarm"))) {
	    modData.setString("LEDAlarm", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_ANTSIG(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDANTSIG"))) {
	    modData.setString("LEDANTSIG", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_ANTPWR(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDANTPWR"))) {
	    modData.setString("LEDANTPWR", newValue);
	    ledInfo = true;
	}
    }

    /**
     * The critical, major and minor LEDs also raise aidConfig. In notifyUI this sends
     * ImcStatusMessage with the fixed AID "IMC" for IMC AIDs and IocConfigMessage for IOC AIDs,
     * and nothing for other AIDs.
     */
    public void setLED_CRITICAL(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDCritical"))) {
	    modData.setString("LEDCritical", newValue);
	    ledInfo = true;
	    aidConfig = true;
	}
    }

    public void setLED_MAJOR(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDMajor"))) {
	    modData.setString("LEDMajor", newValue);
	    ledInfo = true;
	    aidConfig = true;
	}
    }

    public void setLED_MINOR(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDMinor"))) {
	    modData.setString("LEDMinor", newValue);
	    ledInfo = true;
	    aidConfig = true;
	}
    }

    public void setLED_ACO(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("LEDAco"))) {
	    modData.setString("LEDAco", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_ACTIVE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDActive"))) {
	    modData.setString("LEDActive", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_HOLDOVER(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDHoldover"))) {
	    modData.setString("LEDHoldover", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_PRC_Q(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("LEDPrcQ"))) {
	    modData.setString("LEDPrcQ", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_PRC_A(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("LEDPrcA"))) {
	    modData.setString("LEDPrcA", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_INPUT1_Q(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDInput1Q"))) {
	    modData.setString("LEDInput1Q", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_INPUT1_A(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDInput1A"))) {
	    modData.setString("LEDInput1A", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_INPUT2_Q(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDInput2Q"))) {
	    modData.setString("LEDInput2Q", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_INPUT2_A(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("LEDInput2A"))) {
	    modData.setString("LEDInput2A", newValue);
	    ledInfo = true;
	}
    }

    public void setLED_GPS(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("LEDGps"))) {
	    modData.setString("LEDGps", newValue);
	    ledInfo = true;
	}
    }

    public String getAIDTYPE() {
	return modData.getString("AidType");
    }

    /**
     * Unlike the other setters, this stores the value with no null or change check and raises no
     * flag.
     */
    public void setAIDTYPE(String newValue) {
	modData.setString("AidType", newValue);
    }

    public String getAID() {
	return modData.getString("AID");
    }

    /**
     * The stored AID drives every routing choice in notifyUI. It must be non-null before notifyUI
     * runs with aidStatus or aidConfig set, because it is tested with startsWith.
     */
    public void setAID(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("AID")))
	    modData.setString("AID", newValue);
    }

    public String getDATE() {
	return modData.getString("Date");
    }

    /**
     * Date, network element type and time are stored with no flag, so they never trigger a message
     * by themselves.
     */
    public void setDATE(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("Date")))
	    modData.setString("Date", newValue);
    }

    public String getNAME() {
	return modData.getString("Name");
    }

    /**
     * A name change refreshes the status bar and the per-AID status message.
     */
    public void setNAME(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("Name"))) {
	    modData.setString("Name", newValue);
	    statusBar = true;// IMC ID: status bar
	    aidStatus = true;
	}
    }

    public String getNETYPE() {
	return modData.getString("NetworkElementType");
    }

    public void setNETYPE(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("NetworkElementType")))
	    modData.setString("NetworkElementType", newValue);
    }

    public String getSTATUS() {
	return modData.getString("Status");
    }

    /**
     * Status refreshes the per-AID status message and the logical view.
     */
    public void setSTATUS(String newValue) {
	if (newValue != null && !newValue.equals(modData.getString("Status"))) {
	    modData.setString("Status", newValue);
	    aidStatus = true;
	    logicalView = true; // system logical view: left panel (IMCx)
	}
    }

    public String getSYS_LOCTIME() {
	return modData.getString("SysLocTime");
    }

    /**
     * Local system time raises only aidStatus.
     */
    public void setSYS_LOCTIME(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SysLocTime"))) {
	    modData.setString("SysLocTime", newValue);
	    aidStatus = true;
	}
    }

    public String getTIME() {
	return modData.getString("Time");
    }

    public void setTIME(String newValue) {
	if (newValue != null &&  !newValue.equals(modData.getString("Time")))
	    modData.setString("Time", newValue);
    }

    public String[] getSALRM() {
	return modData.getStringArray("StatusAlarm");
    }

    /**
     * An alarm array change has the widest fan-out of any single setter: status message, status
     * bar, system status dialog, LEDs and logical view.
     */
    public void setSALRM(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusAlarm"))) {
	    modData.setStringArray("StatusAlarm", newValue);
	    aidStatus = true;
	    statusBar = true;
	    systemStatus = true;
	    ledInfo = true;
	    logicalView = true; // system logical view: left panel (ALARM LED)
	}
    }

    public String[] getSALRMAID() {
	return modData.getStringArray("StatusAlarmAid");
    }

    /**
     * The alarm AID, AID type, condition description, service-effecting, date and time arrays
     * store changes without flags. They reach the UI only through flags raised by setSALRM,
     * setSCONDTYPE or setSNTFCNCDE in the same pass.
     */
    public void setSALRMAID(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusAlarmAid"))) {
	    modData.setStringArray("StatusAlarmAid", newValue);
	}
    }

    public String[] getSAIDTYPE() {
	return modData.getStringArray("StatusAidType");
    }

    public void setSAIDTYPE(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusAidType"))) {
	    modData.setStringArray("StatusAidType", newValue);
	}
    }

    public String[] getSCONDSCR() {
	return modData.getStringArray("StatusCondScr");
    }

    public void setSCONDSCR(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusCondScr"))) {
	    modData.setStringArray("StatusCondScr", newValue);
	}
    }

    public String[] getSCONDTYPE() {
	return modData.getStringArray("StatusCondType");
    }

    /**
     * Condition type and notification code also raise alarmList, so they additionally send
     * EventsAndAlarmsMessage. setSALRM does not raise that flag.
     */
    public void setSCONDTYPE(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusCondType"))) {
	    modData.setStringArray("StatusCondType", newValue);
	    aidStatus = true;
	    alarmList = true;// refresh active alarm list
	    statusBar = true;// refresh status bar display
	    systemStatus = true;// refresh popup status dialog
	    logicalView = true;// refresh left panel logical view
	}
    }

    public String[] getSNTFCNCDE() {
	return modData.getStringArray("StatusNtfcncde");
    }

    public void setSNTFCNCDE(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusNtfcncde"))) {
	    modData.setStringArray("StatusNtfcncde", newValue);
	    aidStatus = true;
	    alarmList = true;// refresh active alarm list
	    statusBar = true;// refresh status bar display
	    systemStatus = true;// refresh popup status dialog
	    logicalView = true;// refresh left panel logical view
	}
    }

    public String[] getSRVEFF() {
	return modData.getStringArray("ServiceEffecting");
    }

    public void setSRVEFF(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("ServiceEffecting"))) {
	    modData.setStringArray("ServiceEffecting", newValue);
	}
    }

    public String[] getSALRMDATE() {
	return modData.getStringArray("StatusAlarmDate");
    }

    public void setSALRMDATE(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusAlarmDate"))) {
	    modData.setStringArray("StatusAlarmDate", newValue);
	}
    }

    public String[] getSALRMTIME() {
	return modData.getStringArray("StatusAlarmTime");
    }

    public void setSALRMTIME(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("StatusAlarmTime"))) {
	    modData.setStringArray("StatusAlarmTime", newValue);
	}
    }

    /**
     * Returns a string representation of this object (for debugging).
     */
    @Override
    public String toString() {
	// The text is whatever DataObject.toString produces for all stored keys, and it does not
	// include the dirty flags.
	return modData.toString();
    }

    /**
     * This clears the dirty flags but leaves the stored values, so the next pass still compares
     * against the last values. notifyUI does not clear the flags itself, so skipping reset makes
     * the next notifyUI resend every message from this pass.
     */
    public void reset() {
	aidConfig = false;
	aidStatus = false;
	alarmAttr = false;
	commandSecurity = false;
	currentUsers = false;
	alarmList = false;
	comms = false;
	statusBar = false;
	systemStatus = false;
	ledInfo = false;
	logicalView = false;
	inputsSummary = false;
	outputsSummary = false;
	retimerSummary = false;
	e422Summary = false;
	NTPConfig = false;
	systemInv = false;
	SNMPConfig = false;
    }

    /**
     * Sends the appropriate messages to the UI indicating data has changed.
     * 
     * @param arouter,
     *                the router providing the network element
     */
    public void notifyUI(IPDRouter arouter) {
	// The network element is fetched once. Each raised flag then takes its own message from
	// MessagePool under the "ScreenMessageFalse" key and hands it to processCommand.
	INetworkElement ne = arouter.getNetworkElement();

	// Messages go out in a fixed order: LED, status bar, logical view, the four port summaries,
	// system status, inventory, alarm attributes, command security, current users, alarm list,
	// communications, then the AID status and AID config messages.
	if (ledInfo) {
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    String taid = getAID();
	    lsm.setString("AID", taid);
	    lsm.setString("MessageType", "LEDInfoMessage");
	    ne.processCommand(lsm);
	}

	if (statusBar) {
	    // status bar
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "StatusBarMessage");
	    ne.processCommand(lsm);
	}

	if (logicalView) {
	    // system logical view, left top
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "LogicalViewConfigMessage");
	    ne.processCommand(lsm);
	}

	if (inputsSummary) {
	    // Inputs Summary, center panel
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

	    // The port summaries use fixed AIDs "Inputs", "Outputs", "RS-E422" and "Retimers" instead
	    // of this object's AID, so they address a shared view rather than one port.
	    lsm.setString("AID", "Inputs");
	    lsm.setString("MessageType", "InputPortsSummary");
	    ne.processCommand(lsm);
	}

	if (outputsSummary) {
	    // OutputsSummary, center panel
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", "Outputs");
	    lsm.setString("MessageType", "OutputPortsSummary");
	    ne.processCommand(lsm);
	}

	if (e422Summary) {
	    // E422PortsSummary, center panel
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

	    lsm.setString("AID", "RS-E422");
	    lsm.setString("MessageType", "E422PortsSummary");
	    ne.processCommand(lsm);
	}

	if (retimerSummary) {
	    // RetimerPortsSummary, center panel
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");

	    lsm.setString("AID", "Retimers");
	    lsm.setString("MessageType", "RetimerPortsSummary");
	    ne.processCommand(lsm);
	}

	if (systemStatus) {
	    // system status dialog
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "SystemStatusMessage");
	    ne.processCommand(lsm);
	}
	
	if (systemInv) {
	    // system inventory dialog
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "SystemInventoryMessage");
	    ne.processCommand(lsm);
	}

	if (alarmAttr) {
	    // alarm attribute table
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "AlarmConfigMessage");
	    ne.processCommand(lsm);
	}

	if (commandSecurity) {
	    // command security table
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "CommandSecurityMessage");
	    ne.processCommand(lsm);
	}

	if (currentUsers) {
	    // current users table
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "GetCurrentUsersMessage");
	    ne.processCommand(lsm);
	}

	if (alarmList) {
	    // events and alarms list
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "EventsAndAlarmsMessage");
	    ne.processCommand(lsm);
	}

	if (comms) {
	    // IMC communication config
	    IStringMessage lsm = MessagePool.getStringMessage("ScreenMessageFalse");
	    lsm.setString("AID", getAID());
	    lsm.setString("MessageType", "ImcConfigMessage");
	    ne.processCommand(lsm);
	}

	// The prefixes are tested in order and the first match wins: IOC, IMC, INP, OUT, E422, then
	// exact "PRS", "GPS" and "SYS", then RTM, NTP and SNMP. For example "OUT3" sends
	// OutputPortStatusMessage. "GPS2" equals none of the exact names and starts with none of the
	// prefixes, so it sends nothing.
	if (aidStatus) {
	    // The message type depends on the kind of AID.
	    String taid = getAID();
	    IStringMessage lsm;
	    // A null AID throws NullPointerException here whenever aidStatus is set.
	    if (taid.startsWith("IOC")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "IocStatusMessage");
		ne.processCommand(lsm);
	    } else if (taid.startsWith("IMC")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "ImcStatusMessage");
		ne.processCommand(lsm);
	    } else if (taid.startsWith("INP")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "InputPortStatusMessage");
		ne.processCommand(lsm);
	    } else if (taid.startsWith("OUT")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "OutputPortStatusMessage");
		ne.processCommand(lsm);

	    } else if (taid.startsWith("E422")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "E422PortStatusMessage");
		ne.processCommand(lsm);

	    } else if (taid.equals("PRS")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "PrsPortStatusMessage");
		ne.processCommand(lsm);
	    } else if (taid.equals("GPS")) { // GPS status and configuration
		// GPS is the only AID, together with SYS, that sends two messages. The first comes from
		// the "ScreenMessage" pool key and the second from "ScreenMessageFalse".
		lsm = MessagePool.getStringMessage("ScreenMessage");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "GpsPortStatusMessage");
		ne.processCommand(lsm);

		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "GpsConfigMessage");
		ne.processCommand(lsm);

	    } else if (taid.equals("SYS")) { // SYS data
		// SYS sends SystemConfigMessage from the "ScreenMessage" pool key, then
		// MonitoringConfigMessage from "ScreenMessageFalse".
		lsm = MessagePool.getStringMessage("ScreenMessage");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "SystemConfigMessage");
		ne.processCommand(lsm);

		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "MonitoringConfigMessage");
		ne.processCommand(lsm);

	    }

	    else if (taid.startsWith("RTM")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "RetimerPortStatusMessage");
		ne.processCommand(lsm);

	    }
	    else if (taid.startsWith("NTP")) {
		    lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		    lsm.setString("AID", getAID());
		    lsm.setString("MessageType", "NTPConfigMessage");
		    ne.processCommand(lsm);

	    }
	    else if (taid.startsWith("SNMP")) {
		    lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		    lsm.setString("AID", getAID());
		    lsm.setString("MessageType", "SNMPConfigMessage");
		    ne.processCommand(lsm);

	    }
	}

	// aidConfig is handled after aidStatus. An IMC AID with both flags set therefore sends
	// ImcStatusMessage twice, first with its own AID and then with the fixed AID "IMC".
	if (aidConfig) {

	    String taid = getAID();
	    IStringMessage lsm;
	    if (taid.startsWith("IMC")) {
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		// The fixed AID "IMC" replaces the full AID here, unlike every other per-AID message.
		lsm.setString("AID", "IMC");
		lsm.setString("MessageType", "ImcStatusMessage");
		ne.processCommand(lsm);
	    } else if (taid.startsWith("IOC")) { // IOC config
		lsm = MessagePool.getStringMessage("ScreenMessageFalse");
		lsm.setString("AID", getAID());
		lsm.setString("MessageType", "IocConfigMessage");
		ne.processCommand(lsm);
	    }

	}
    }

    /**
     * Determines if an array has changed or not.
     * 
     * @param newStr,
     *                the new array
     * @param oldStr,
     *                the old array
     * @return true if the values are different, false otherwise
     */
    private boolean arrayChanged(String[] newStr, String[] oldStr) {
	// A missing stored array counts as changed, so the first array is always stored. Otherwise
	// newStr is dereferenced, so it must be non-null. A length difference counts as a change
	// before any element is read.
	if (oldStr == null)
	    return true;
	if (newStr.length != oldStr.length)
	    return true;
	// Elements are compared pairwise, and two nulls count as equal. For example, old ["a", null]
	// against new ["a", null] gives false, while new ["a", "b"] gives true at index 1.
	for (int i = 0; i < newStr.length; i++) {
	    if (oldStr[i] == null && newStr[i] != null)
		return true;
	    if (newStr[i] == null && oldStr[i] != null)
		return true;
	    if (newStr[i] == null && oldStr[i] == null)
		continue;
	    if (newStr[i].equals(oldStr[i]) == false)
		return true;
	}
	return false;
    }

    /**
     * Each communication setter keys its value by aid and raises only comms, which makes notifyUI
     * send ImcConfigMessage for this object's AID and not a per-AID status message.
     */
    public void setCOM_AOMerge(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComAOMerge" + aid))) {
	    modData.setString("ComAOMerge" + aid, newValue);
	    comms = true;
	}
    }
    
    /**
     * The inactivity time is keyed per AID like the other communication values, separate from the
     * single SysInactTime.
     */
    public void setCOM_InactTime(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComInactTime" + aid))) {
	    modData.setString("ComInactTime" + aid, newValue);
	    comms = true;
	}
    }


    public void setCOM_IPGate(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComIPGate" + aid))) {
	    modData.setString("ComIPGate" + aid, newValue);
	    comms = true;
	}
    }

    public void setCOM_IPAddr(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComIPAddr" + aid))) {
	    modData.setString("ComIPAddr" + aid, newValue);
	    comms = true;
	}
    }

    public void setCOM_IPSubnet(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComIPSubnet" + aid))) {
	    modData.setString("ComIPSubnet" + aid, newValue);
	    comms = true;
	}
    }

    public void setCOM_IPHost1(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComIPHost1" + aid))) {
	    modData.setString("ComIPHost1" + aid, newValue);
	    comms = true;
	}
    }
    
    public void setCOM_IPHost2(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComIPHost2" + aid))) {
	    modData.setString("ComIPHost2" + aid, newValue);
	    comms = true;
	}
    }
    
    public void setCOM_IPHost3(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComIPHost3" + aid))) {
	    modData.setString("ComIPHost3" + aid, newValue);
	    comms = true;
	}
    }
    
    public void setCOM_IPHost4(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComIPHost4" + aid))) {
	    modData.setString("ComIPHost4" + aid, newValue);
	    comms = true;
	}
    }
    

    public void setCOM_Baud(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComBaud" + aid))) {
	    modData.setString("ComBaud" + aid, newValue);
	    comms = true;
	}
    }

    
    public void setCOM_Echo(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComEcho" + aid))) {
	    modData.setString("ComEcho" + aid, newValue);
	    comms = true;
	}
    }

    public void setCOM_Flow(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComFlow" + aid))) {
	    modData.setString("ComFlow" + aid, newValue);
	    comms = true;
	}
    }

    public void setCOM_TidQuiet(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComTidQuiet" + aid))) {
	    modData.setString("ComTidQuiet" + aid, newValue);
	    comms = true;
	}
    }
    /**
     * The log echo is kept per AID here, separate from the system-wide SysLogEcho written by
     * setSYS_LOGECHO.
     */
    public void setCOM_LogEcho(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("ComLogEcho" + aid))) {
	    modData.setString("ComLogEcho" + aid, newValue);
	    comms = true;
	}
    }

    /**
     * Any change among the three alarm attribute arrays or the elevation time raises alarmAttr, so
     * one AlarmConfigMessage covers them all.
     */
    public void setALARM_ATTR_AID(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("AlarmAttrAid"))) {
	    modData.setStringArray("AlarmAttrAid", newValue);
	    alarmAttr = true;
	}
    }

    public void setALARM_ATTR_ID(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("AlarmAttrId"))) {
	    modData.setStringArray("AlarmAttrId", newValue);
	    alarmAttr = true;
	}
    }

    public void setALARM_ATTR_LEVEL(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("AlarmAttrLevel"))) {
	    modData.setStringArray("AlarmAttrLevel", newValue);
	    alarmAttr = true;
	}
    }

    /**
     * Only the elevation time is a single string. The other alarm attribute values are arrays
     * compared with arrayChanged.
     */
    public void setALARM_ATTR_ELEVTIME(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("AlarmAttrElevTime"))) {
	    modData.setString("AlarmAttrElevTime", newValue);
	    alarmAttr = true;
	}
    }

    /**
     * A change to the current user list raises only currentUsers.
     */
    public void setRRV_USER_currentUsers(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("CurrentUsers"))) {
	    modData.setStringArray("CurrentUsers", newValue);
	    currentUsers = true;
	}
    }

    /**
     * Commands and levels both raise commandSecurity, so updating either one refreshes the whole
     * command security table.
     */
    public void setCMD_SECU_commands(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Commands"))) {
	    modData.setStringArray("Commands", newValue);
	    commandSecurity = true;
	}
    }

    public void setCMD_SECU_levels(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Levels"))) {
	    modData.setStringArray("Levels", newValue);
	    commandSecurity = true;
	}
    }

    /**
     * Input loss of signal raises only logicalView, with no status message or input summary.
     */
    public void setIOCINP_INPLOS(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("IocInpLos"))) {
	    modData.setString("IocInpLos", newValue);
	    logicalView = true;

	}

    }

    /**
     * The performance setters store on change but raise no flag.
     */
    public void setPM_GPS(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("PmGps")))
	    modData.setStringArray("PmGps", newValue);
    }

    public void setPM_PRS(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("PmPrs"))) {
	    modData.setStringArray("PmPrs", newValue);
	}
    }

    public void setPM_INP1(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("PmInp1")))
	    modData.setStringArray("PmInp1", newValue);
    }

    public void setPM_INP2(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("PmInp2")))
	    modData.setStringArray("PmInp2", newValue);
    }
    
    public String[] getUserName() {
	return modData.getStringArray("UserName");
    }

    /**
     * The user, access level, user type and engine ID setters raise SNMPConfig and aidStatus. For
     * an AID starting with "SNMP", aidStatus yields SNMPConfigMessage.
     */
    public void setUserName(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("UserName"))) {
	    modData.setStringArray("UserName", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getAccessLevel() {
	return modData.getStringArray("AccessLevel");
    }

    public void setAccessLevel(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("AccessLevel"))) {
	    modData.setStringArray("AccessLevel", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getUserType() {
	return modData.getStringArray("UserType");
    }

    public void setUserType(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("UserType"))) {
	    modData.setStringArray("UserType", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getEngineId() {
	return modData.getStringArray("Engine_ID");
    }

    public void setEngineId(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Engine_ID"))) {
	    modData.setStringArray("Engine_ID", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
    
    
    /**
     * The AID is read before the change check. When the value changes, the AID is used with
     * startsWith, so it must be non-null. The summary flag follows the AID prefix: "RTM1" raises
     * retimerSummary, "INP2", "GPS" or "PRS" raise inputsSummary, and other AIDs such as "OUT1"
     * raise neither.
     */
    public void setIOCCKTID(String newValue) {
	String aaid = modData.getString("AID");

	if (newValue != null
		&& !newValue.equals(modData.getString("IocCktid"))
		) {
	    modData.setString("IocCktid", newValue);
	    aidStatus = true;
	    logicalView = true;

	    if (aaid.startsWith("RTM"))
		retimerSummary = true;
	    else if (aaid.startsWith("INP") || aaid.startsWith("GPS")
		    || aaid.startsWith("PRS")) {
		inputsSummary = true;
	    }
	}

    }

    /**
     * Converts the LBO index value to the PD LBO string used within the GUI.
     * 
     * @param lboIndex,
     *                the LBO index value.
     * @return the PD LBO string.
     */
    public static synchronized String index2LboString(int lboIndex) {
	// An index outside 0 to 4 falls back to the first entry. For example 2 gives "266-399FT",
	// while -1 or 7 give "0-133FT".
	return (((lboIndex < 0) || (lboIndex >= lboString.length)) ? lboString[0]
		: lboString[lboIndex]);
    }

    /**
     * Converts the PD LBO string used within the GUI to the LBO index value.
     * 
     * @param lboStr,
     *                the PD LBO string used within the GUI.
     * @return the LBO index value, "0" if the string is unknown.
     */
    public static synchronized String lboString2Index(String lboStr) {
	// This is a linear search of the five-entry table, so "399-533FT" returns "3". lboStr is
	// dereferenced, so it must be non-null.
	for (int i = 0; i < lboString.length; i++) {
	    if (lboStr.equals(lboString[i])) {
		return Integer.toString(i);
	    }
	}
	// An unknown string returns the same "0" as "0-133FT", so the two cases cannot be told apart
	// from the result.
	return new String("0");
    }

    /**
     * The key is "IocCktid"+aid, read back through getIOCOUTCKTID. A change raises aidStatus and
     * outputsSummary but not logicalView.
     */
    public void setIOCOUTCKTID(String aid, String newValue) {
	if (newValue != null
		&& !newValue.equals(getIOCOUTCKTID(aid))) {
	    modData.setString("IocCktid"+aid, newValue);
	    aidStatus = true;
	    outputsSummary = true;
	}
    }

    public String getIOCOUTCKTID(String aid) {
	return modData.getString("IocCktid"+aid);
    }
    
    /* NTP starts HERE*/
    public String[] getNTPMODE() {
	return modData.getStringArray("NTPMode");
    }

    /**
     * NTP setters raise NTPConfig and aidStatus. For an AID starting with "NTP", aidStatus yields
     * NTPConfigMessage.
     */
    public void setNTPMode(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("NTPMode"))) {
	    modData.setStringArray("NTPMode", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String getAUTH() {
	return modData.getString("Authentication");
    }

    /**
     * Authentication, key and key ID are single strings compared with equals. The server, peer and
     * timing values below are arrays compared with arrayChanged.
     */
    public void setAuth(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("Authentication"))) {
	    modData.setString("Authentication", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String getAUTHKEY() {
	return modData.getString("AuthKey");
    }
    
    public void setAuthKey(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("AuthKey"))) {
	    modData.setString("AuthKey", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
  
    public String getAUTHKEYID() {
	return modData.getString("AuthKeyID");
    }
    
    public void setAuthKeyID(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("AuthKeyID"))) {
	    modData.setString("AuthKeyID", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getIPMASK() {
	return modData.getStringArray("IPMask");
    }

    /**
     * The flags here are set outside the change check, so every call queues the NTP and status
     * refresh, even when the array is unchanged.
     */
    public void setIPMask(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("IPMask")))
	    modData.setStringArray("IPMask", newValue);
	NTPConfig = true;
	aidStatus = true;
    }
    
    public String[] getKEYID() {
	return modData.getStringArray("KeyID");
    }

    public void setKeyID(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("KeyID"))) {
	    modData.setStringArray("KeyID", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getRATE() {
	return modData.getStringArray("Rate");
    }

    public void setRate(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Rate"))) {
	    modData.setStringArray("Rate", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getTTL() {
	return modData.getStringArray("TTL");
    }

    public void setTTL(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("TTL"))) {
	    modData.setStringArray("TTL", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }

    public String[] getNTPSERVERIP() {
	return modData.getStringArray("NtpServerIP");
    }

    /**
     * Server and peer IP arrays follow the same store-on-change rule, with the same two flags
     * raised.
     */
    public void setNTPServerIP(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("NtpServerIP"))) {
	    modData.setStringArray("NtpServerIP", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getNTPPEERIP() {
	return modData.getStringArray("NtpPeerIP");
    }

    public void setNTPPeerIP(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("NtpPeerIP"))) {
	    modData.setStringArray("NtpPeerIP", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getPEERKEYID() {
	return modData.getStringArray("PeerKeyID");
    }
 
    public void setPeerKeyID(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("PeerKeyID"))) {
	    modData.setStringArray("PeerKeyID", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getMINPOLL() {
	return modData.getStringArray("MinPoll");
    }

    /**
     * The poll limits, preferred flags and stratum arrays each keep their own key. A change to any
     * one of them raises the same two flags.
     */
    public void setMINPoll(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("MinPoll"))) {
	    modData.setStringArray("MinPoll", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getMAXPOLL() {
	return modData.getStringArray("MaxPoll");
    }

    public void setMAXPoll(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("MaxPoll"))) {
	    modData.setStringArray("MaxPoll", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getPREFFERED() {
	return modData.getStringArray("Prefferred");
    }

    public void setPreffered(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Prefferred"))) {
	    modData.setStringArray("Prefferred", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getSTRATUM() {
	return modData.getStringArray("Stratum");
    }

    public void setStratum(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Stratum"))) {
	    modData.setStringArray("Stratum", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getNTPSTATUS() {
	return modData.getStringArray("Status");
    }

    /**
     * The NTP status array raises NTPConfig and aidStatus like the other NTP arrays.
     */
    public void setNTPStatus(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Status"))) {
	    modData.setStringArray("Status", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getPRECISION() {
	return modData.getStringArray("Precision");
    }

    /**
     * Precision, delay, offset, dispersion and jitter are arrays that change on most updates. Each
     * change raises aidStatus, so it refreshes the NTP status message.
     */
    public void setPrecision(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Precision"))) {
	    modData.setStringArray("Precision", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getDELAY() {
	return modData.getStringArray("Delay");
    }

    public void setDelay(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Delay"))) {
	    modData.setStringArray("Delay", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getOFFSET() {
	return modData.getStringArray("Offset");
    }

    public void setOffset(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Offset"))) {
	    modData.setStringArray("Offset", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getDISPERSION() {
	return modData.getStringArray("Dispersion");
    }

    public void setDispersion(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Dispersion"))) {
	    modData.setStringArray("Dispersion", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String[] getJITTER() {
	return modData.getStringArray("Jitter");
    }

    public void setJitter(String[] newValue) {
	if (arrayChanged(newValue, modData.getStringArray("Jitter"))) {
	    modData.setStringArray("Jitter", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
       
    public String getACTIVATE() {
	return modData.getString("Activate");
    }

    /**
     * Activate and serial number are single NTP strings, compared and flagged like the arrays.
     */
    public void setActivate(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("Activate"))) {
	    modData.setString("Activate", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String getSERIALNO() {
	return modData.getString("SerialNo");
    }

    public void setSerialNo(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SerialNo"))) {
	    modData.setString("SerialNo", newValue);
	    NTPConfig = true;
	    aidStatus = true;
	}
    }
          
    /* NTP   ends HERE*/
    
    
    /* SNMP starts HERE*/
    public String getSNMPMode() {
	return modData.getString("SNMPMode");
    }

    /**
     * SNMP string setters raise SNMPConfig and aidStatus. For an AID starting with "SNMP",
     * aidStatus yields SNMPConfigMessage.
     */
    public void setSNMPMode(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SNMPMode"))) {
	    modData.setString("SNMPMode", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
  
    public String getSNMPKey() {
	return modData.getString("SNMPKey");
    }
  
    public void setSNMPKey(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SNMPKey"))) {
	    modData.setString("SNMPKey", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String getSNMPPortStatus() {
	return modData.getString("SNMPPortStatus");
    }

    public void setSNMPPortStatus(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SNMPPortStatus"))) {
	    modData.setString("SNMPPortStatus", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String getSNMPPortValue() {
	return modData.getString("SNMPPortValue");
    }

    public void setSNMPPortValue(String newValue) {
	if (newValue != null
		&& !newValue.equals(modData.getString("SNMPPortValue"))) {
	    modData.setString("SNMPPortValue", newValue);
	    SNMPConfig = true;
	    aidStatus = true;
	}
    }
    
    public String getSNMP_MIBDesc() {
   	return modData.getString("SNMP-MIBDesc");
       }

       /**
        * The four MIB text values use hyphenated keys such as "SNMP-MIBDesc", which differ from
        * the "Snmp" prefix used by the array keys below.
        */
       public void setSNMP_MIBDesc(String newValue) {
   	if (newValue != null
   		&& !newValue.equals(modData.getString("SNMP-MIBDesc"))) {
   	    modData.setString("SNMP-MIBDesc", newValue);
   	    SNMPConfig = true;
   	    aidStatus = true;
   	}
       }
       
       
    public String getSNMP_MIBContact() {
   	return modData.getString("SNMP-MIBContact");
       }

       public void setSNMP_MIBContact(String newValue) {
   	if (newValue != null
   		&& !newValue.equals(modData.getString("SNMP-MIBContact"))) {
   	    modData.setString("SNMP-MIBContact", newValue);
   	    SNMPConfig = true;
   	    aidStatus = true;
   	}
       }

       public String getSNMP_MIBName() {
   	return modData.getString("SNMP-MIBName");
       }

       public void setSNMP_MIBName(String newValue) {
   	if (newValue != null
   		&& !newValue.equals(modData.getString("SNMP-MIBName"))) {
   	    modData.setString("SNMP-MIBName", newValue);
   	    SNMPConfig = true;
   	    aidStatus = true;
   	}
       }

       public String getSNMP_MIBLocation() {
   	return modData.getString("SNMP-MIBLocation");
       }

       public void setSNMP_MIBLocation(String newValue) {
   	if (newValue != null
   		&& !newValue.equals(modData.getString("SNMP-MIBLocation"))) {
   	    modData.setString("SNMP-MIBLocation", newValue);
   	    SNMPConfig = true;
   	    aidStatus = true;
   	}
       }
       
       public String[] getSNMP_IPAddress() {
   	return modData.getStringArray("SnmpIPAddress");
       }
       
       public String[] getSNMP_RetryCount() {
   	return modData.getStringArray("SnmpRetryCount");
       }
       
       public String[] getSNMP_TimeOut() {
   	return modData.getStringArray("SnmpTimeOut");
       }
       
       public String[] getSNMP_UserName() {
   	return modData.getStringArray("SnmpUserName");
       }
       
       /**
        * The SNMP array setters store on change and raise aidStatus, which for an AID starting
        * with "SNMP" yields SNMPConfigMessage in notifyUI.
        */
       public void setSNMP_IPAddress(String[] newValue) {
   	if (arrayChanged(newValue, modData.getStringArray("SnmpIPAddress"))) {
   	    modData.setStringArray("SnmpIPAddress", newValue);
   	    NTPConfig = true;
   	    aidStatus = true;
   	}
       }

       public void setSNMP_RetryCount(String[] newValue) {
   	if (arrayChanged(newValue, modData.getStringArray("SnmpRetryCount"))) {
   	    modData.setStringArray("SnmpRetryCount", newValue);
   	    NTPConfig = true;
   	    aidStatus = true;
   	}
       }
       
       public void setSNMP_TimeOut(String[] newValue) {
   	if (arrayChanged(newValue, modData.getStringArray("SnmpTimeOut"))) {
   	    modData.setStringArray("SnmpTimeOut", newValue);
   	    NTPConfig = true;
   	    aidStatus = true;
   	}
       }
       
       public void setSNMP_UserName(String[] newValue) {
   	if (arrayChanged(newValue, modData.getStringArray("SnmpUserName"))) {
   	    modData.setStringArray("SnmpUserName", newValue);
   	    NTPConfig = true;
   	    aidStatus = true;
   	}
       }
       
       public String getSNMP_TrapPort() {
   	return modData.getString("SnmpTrapPort");
   }
       /**
        * The trap port is a single string stored on change, raising SNMPConfig and aidStatus like
        * the other SNMP strings.
        */
       public void setSNMP_TrapPort(String newValue) {
   	if (newValue != null
   		&& !newValue.equals(modData.getString("SnmpTrapPort"))) {
   	    modData.setString("SnmpTrapPort", newValue);
   	    SNMPConfig = true;
   	    aidStatus = true;
   	}
       }
       
       /*SNMP   ends HERE*/
    
}
