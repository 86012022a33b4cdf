/*
 * Read-only view of one input port's status message. Each getter reads a single fixed key from the
 * underlying MessageWrapper and returns it unchanged as a String. The one exception is
 * getInputStatus, which builds its key from the caller's aid. getStatus and getHighestAlarm do not
 * read keys of their own, so callers see derived or empty values there.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputPortStatusMessageWrapper extends MessageWrapper implements IInputPortStatusWrapper,
                                                                             IModuleStatus,
                                                                             ITIMEHUB5500 {

	/**
	 * Always returns null without reading the message, so any caller comparing or trimming this
	 * value must check for null first.
	 */
	public String getHighestAlarm() {
		return null;
	}

	public String getAid() {
		return getString("AID");
	}

	public String getEnable() {
		return super.getString("Enable");
	}

	public String getQCutoff() {
		return super.getString("QualityCutoff");
	}

	public String getTconst() {
		return super.getString("TimeConstant");
	}

	public String getEsf() {
		return super.getString("ESF");
	}

	public String getTconstsec() {
		return super.getString("TConstSec");
	}

	public String getPriority() {
		return super.getString("Priority");
	}

	public String getCurssmVal() {
		return super.getString("CurrentSsmValue");
	}

	public String getPrcsig() {
		return super.getString("PRCSignal");
	}

	public String getQlevel() {
		return super.getString("QualityLevel");
	}

	public String getAutopm() {
		return super.getString("AutoUploadPm");
	}

	/**
	 * Reuses the Enable field, so getStatus and getEnable always return the same value.
	 */
	public String getStatus() {
		return getEnable();
	}
	
	public String getModelno() {
		return super.getString("ModelNumber");
	}

	public String getSsmenb() {
		return super.getString("SSMEnable");
	}

	public String getMonitor() {
		return super.getString("Monitor");
	}

	public String getMeasdly() {
		return super.getString("MeasurementDelay");
	}

	public String getB8ZS() {
		return super.getString("BipolarZeroSubstitution");
	}

	public String getBridged() {
		// The key contains a space, "Bridged Input", and must match the message exactly.
		return super.getString("Bridged Input");
	}

	public String getIfRemote() {
		return super.getString("IsRemote");
	}

	/**
	 * The aid is appended directly to the prefix with no separator, so aid "2" reads key
	 * "InputStatus2".
	 */
	public String getInputStatus(String aid) {		
		return getString("InputStatus"+aid);
	}
	public String getExpectedState(){
		return super.getString("Expected State");
	}
}
