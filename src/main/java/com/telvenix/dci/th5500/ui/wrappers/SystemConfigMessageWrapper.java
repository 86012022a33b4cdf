package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This class acts as a Wrapper for System Config Message.
 * It is responsible to read values from the System Config message.
 *
 */
public class SystemConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IMessageWrapper,ISystemConfigWrapper,ITIMEHUB5500{
	
	/**
	 * This method is used to get the AID from the message.
	 * @return {String} AID value
	 */
	public String getAid() {
	    // Each getter returns one field of the System Config message unconverted. The key must
	    // match the field name in the message exactly, including case.
	    return super.getString("AID");
	}
	
	/**
	 * This method is used to get the Selection mode from the message.
	 * @return {String} Selection mode value
	 */
	public String getSELMDE() {
	    return super.getString("SelectionMode");
	}

	/**
	 * This method is used to get the Discontinuity Time from the message.
	 * @return {String} Discontinuity Time value
	 */
	public String getDSCTIME() {
	    return super.getString("DiscontinuityTime");
	}

	/**
	 * This method is used to get the Holdover quality level from the message.
	 * @return {String} Holdover quality level value
	 */
	public String getHFQLEVL() {
	    return super.getString("HoldoverQualityLevel");
	}
	
	/**
	 * This method is used to get the PullIn Range from the message.
	 * @return {String} PullIn Range value
	 */
	public String getPIRANGE() {
	    return super.getString("PullInRange");
	}

	/**
	 * This method is used to get the WaitTime from the message.
	 * @return {String} WaitTime  value
	 */
	public String getWTRSS() {
	    return super.getString("WaitTime");
	}

	/**
	 * This method is used to get the SyncMode from the message.
	 * @return {String} SyncMode  value
	 */
	public String getSYNCMDE() {
	    return super.getString("SyncMode");
	}
	
	/**
	 * This method is used to get the reference clock value from the message.
	 * @return {String} Reference Clock value
	 */
	public String getRefClk() {
		return super.getString("ReferenceClock");

	}
	
	/**
	 * This method is used to get the Spread Channel value from the message.
	 * @return Spread channels value
	 */
	public String getSPRDCHN(){
	    return super.getString("SpreadChannels");
	}
	
	/**
	 * This method is used to get the CC Align value from the message.
	 * @return CC Align value
	 */
	public String getCCALIGN(){
	    return super.getString("CCAlign");
	}

	/**
	 * This method is used to get the Name from the message.
	 * @return {String} Name value
	 */
	public String getNAME() {
	    return super.getString("Name");
	}

	/**
	 * This method is used to get LCLAO from the message.
	 * @return {String} LCLAO value
	 */
	public String getLCLAO() {
	    return super.getString("LocalAutomaticMessages");
	}
	
	/**
	 * This method is used to get RMTAO from the message.
	 * @return {String} RMTAO value
	 */
	public String getRMTAO() {
	    // The key is spelled "RemoteAutoMaticMessages", with a capital M. It has to match the
	    // field name as it stands, so it cannot be aligned with the local key's spelling.
	    return super.getString("RemoteAutoMaticMessages");
	}
	
	/**
	 * This method is used to get LCLBAUD from the message.
	 * @return {String} LCLBAUD value
	 */
	public String getLCLBAUD() {
	    return super.getString("LocalBaudRateMessages");
	}
	
	/**
	 * This method is used to get IPNEX from the message.
	 * @return {String} IPNEX value
	 */
	public String getIPNEX() {
	    // The keys ending in "AuxMem" belong to the getters whose names end in X.
	    return super.getString("IpneAuxMem");
	}
	
	/**
	 * This method is used to get IPSUBNETX from the message.
	 * @return {String} IPSUBNETX value
	 */
	public String getIPSUBNETX() {
	    return super.getString("IpSubnetAuxMem");
	}
	
	/**
	 * This method is used to get IPGATEX from the message.
	 * @return {String} IPGATEX value
	 */
	public String getIPGATEX() {
	    return super.getString("IpGateAuxMem");
	}
	
	/**
	 * This method is used to get IPEM1X from the message.
	 * @return {String} IPEM1X value
	 */
	public String getIPEM1X() {
	    return super.getString("IpEm1AuxMem");
	}
	
	/**
	 * This method is used to get IPEM2X from the message.
	 * @return {String} IPEM2X value
	 */
	public String getIPEM2X() {
	    return super.getString("IpEm2AuxMem");
	}
	
	/**
	 * This method is used to get IPLM1X from the message.
	 * @return {String} IPLM1X value
	 */
	public String getIPLM1X() {
	    return super.getString("IpLm1AuxMem");
	}
	
	/**
	 * This method is used to get IPLM2X from the message.
	 * @return {String} IPLM2X value
	 */
	public String getIPLM2X() {
	    return super.getString("IpLm2AuxMem");
	}
	
	/**
	 * This method is used to get PORTCMDSX from the message.
	 * @return {String} PORTCMDSX value
	 */
	public String getPORTCMDSX() {
	    return super.getString("PortCmdsAuxMem");
	}
	
	/**
	 * This method is used to get PORTAOX from the message.
	 * @return {String} PORTAOX value
	 */
	public String getPORTAOX() {
	    return super.getString("PortAoAuxMem");
	}
	
	
	/**
	 * This method is used to get the inactivity time from the message.
	 * @return {String} Inactivity time value
	 */
	public String getINACTTIME() {
	    // The key is "InActivityTime", with a capital A in the middle.
	    return super.getString("InActivityTime");
	}
	
	/**
	 * This method is used to get AoMerge  from the message.
	 * @return AoMerge value
	 */
	public String getAOMERGE(){
	    return super.getString("AoMerge");
	}
	
	/**
	 * This method is used to get Scramble  from the message.
	 * @return Scramble value
	 */
	public String getSCRAMBLE(){
	    // This key is all upper case, unlike most keys in this class.
	    return super.getString("SCRAMBLE");
	}

	/**
	 * This method is used to get Local Port Security from the message.
	 * @return {String} Local Port Security value
	 */
	public String getLocPortSecu() {
	    // The keys "Local" and "Remote" are separate fields from "TerminateLocal",
	    // "TerminateRemote", "LOC_CANC_SECU" and "REM_CANC_SECU", which are read below.
	    return super.getString("Local");
	}
	
	/**
	 * This method is used to get Remote Port Security from the message.
	 * @return {String} Remote Port Security value
	 */
	public String getRemPortSecu() {
	    return super.getString("Remote");
	}
	
	/**
	 * This method is used to get the Date Time from the message.
	 * @return {String} Date Time value
	 */
	public String getDateTime() {
	    return super.getString("DateTime");
	}
	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper#getTermLocal()
	 */
	public String getTermLocal() {
		return super.getString("TerminateLocal");
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper#getTermRemote()
	 */
	public String getTermRemote() {
		return super.getString("TerminateRemote");
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper#getTimeOffset()
	 */
	public String getTimeOffset() {
		// The time offset is read from "SysLocTime". It is a separate field from "UTCOffset",
		// which getUTCOffset reads.
		return super.getString("SysLocTime");
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper#getLoCCancSecu()
	 */
	public String getLoCCancSecu() {
		return super.getString("LOC_CANC_SECU");
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper#getRemCancSecu()
	 */	
	public String getRemCancSecu() {
		return super.getString("REM_CANC_SECU");
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper#getUTCOffset()
	 */
	public String getUTCOffset() {
		return super.getString("UTCOffset");
	}
	
	/*
	 *  (non-Javadoc)
	 * @see com.telvenix.dci.th5500.ui.wrappers.ISystemConfigWrapper#getModuleType()
	 */
	public String getModuleType() {
		return super.getString("ModuleType");
	}
	
	/**
	 * This method is used to get the Master Shelf version from the message.
	 * @return {String} Master Shelf version value
	 */
	public String getMasterShelfVersion() {
		return super.getString("MasterShelfVersion");
	}
	
	/**
	 * This method is used to get the IM Controller version information.
	 * @return {String} IM Controller version
	 */
	public String getTHVersion() {
		// The key "IMCVERSION" is a separate field from "MasterShelfVersion".
		return super.getString("IMCVERSION");
	}
}
