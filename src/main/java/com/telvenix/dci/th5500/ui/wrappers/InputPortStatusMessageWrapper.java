package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * Single-port view. Getters read fields by their literal key names, and some keys contain spaces
 * ("Bridged Input", "Expected State"), so these keys must be copied exactly.
 */
public class InputPortStatusMessageWrapper extends MessageWrapper implements IInputPortStatusWrapper,
                                                                             IModuleStatus,
                                                                             ITIMEHUB5500 {

	public String getHighestAlarm() {
		return null;
	}

	public String getAid() {
		return (String)getString("AID");
	}

	public String getEnable() {
		return (String)super.getString("Enable");
	}

	public String getQCutoff() {
		return (String)super.getString("QualityCutoff");
	}

	public String getTconst() {
		return (String)super.getString("TimeConstant");
	}

	public String getEsf() {
		return (String)super.getString("ESF");
	}

	public String getTconstsec() {
		return (String)super.getString("TConstSec");
	}

	public String getPriority() {
		return (String)super.getString("Priority");
	}

	public String getCurssmVal() {
		return (String)super.getString("CurrentSsmValue");
	}

	public String getPrcsig() {
		return (String)super.getString("PRCSignal");
	}

	public String getQlevel() {
		return (String)super.getString("QualityLevel");
	}

	public String getAutopm() {
		return (String)super.getString("AutoUploadPm");
	}

	public String getStatus() {
		return getEnable();
	}
	
	public String getModelno() {
		return (String)super.getString("ModelNumber");
	}

	public String getSsmenb() {
		return (String)super.getString("SSMEnable");
	}

	public String getMonitor() {
		return (String)super.getString("Monitor");
	}

	public String getMeasdly() {
		return (String)super.getString("MeasurementDelay");
	}

	public String getB8ZS() {
		return (String)super.getString("BipolarZeroSubstitution");
	}

	/**
	 * This key contains a space.
	 */
	public String getBridged() {
		return (String)super.getString("Bridged Input");
	}

	public String getIfRemote() {
		return (String)super.getString("IsRemote");
	}

	/**
	 * The key is built by appending the AID to "InputStatus", so AID "1" reads "InputStatus1". A
	 * null AID reads "InputStatusnull".
	 */
	public String getInputStatus(String aid) {		
		return getString("InputStatus"+aid);
	}
	public String getExpectedState(){
		return (String)super.getString("Expected State");
	}
}
