package com.telvenix.dci.ssu2000.pd.datatree;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.pd.utility.DataObject;

/**
 * Keeps shared card values in one DataObject keyed by strings and tracks, per module or port
 * category, a flag that is raised whenever a value feeding that category changes.
 */
public class CommonData implements ISSU2000 {

	/**
	 * Getters and setters must use the same key string, including case, or a read will not see the
	 * written value.
	 */
	private DataObject modData = new DataObject();

	/**
	 * All flags start false. Setters here only ever raise them, and reset(false) is the shown way
	 * to lower them.
	 */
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
	private boolean RS422OutputModuleConfig = false;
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
	private boolean JCCInputModuleConfig = false;
	private boolean JCCInputModuleStatus = false;
	private boolean JCCInputPortAlarmConfig = false;
	private boolean JCCInputPortAlarmStatus = false;
	private boolean JCCInputPortConfig = false;
	private boolean JSWInputModuleConfig = false;
	private boolean JSWInputModuleStatus = false;
	private boolean JSWInputPortAlarmConfig = false;
	private boolean JSWInputPortAlarmStatus = false;
	private boolean JSWInputPortConfig = false;
	private boolean JSWInputPortPerformance = false;
	private boolean NtpOutputModuleAlarmConfig = false;
	private boolean NtpOutputModuleStatus = false;
	private boolean NtpOutputPortConfig = false;
	private boolean NtpOutputModuleConfig = false;
	private boolean moduleInventory = false;
	private boolean PtpOutputModuleStatus = false;
	private boolean PtpOutputModuleConfig = false;
	private boolean PtpOutputPortConfig = false;
	private boolean PtpOutputModuleAlarmConfig = false;
	private boolean PtpOutputClientList = false;
	private boolean PtpOutputVlanStatus = false;

	/**
	 * Flags PTP output module config on every call, even when the new value equals the stored one.
	 */
	public void setPTPProfile(String newValue) {
		modData.setString("PTPProfile", newValue);
		PtpOutputModuleConfig = true;
	}

	/**
	 * The key is "PTPSSMOption", exactly as setPTPSSMOption writes it.
	 */
	public String getPTPSSMOption() {
		return modData.getString("PTPSSMOption");
	}

	public void setPTPSSMOption(String newValue) {
		modData.setString("PTPSSMOption", newValue);
		PtpOutputModuleConfig = true;
	}

	/**
	 * The key is "PTPMGMTMessage" in upper case, even though the method name starts with "ptp".
	 */
	public String[] getptpMGMTMessage() {
		return modData.getStringArray("PTPMGMTMessage");
	}

	/**
	 * Stores the array and raises the flag only when arrayChanged reports a difference. An
	 * identical array leaves the PTP config flag untouched.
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
	 * The synce status goes to the module status flag, not the config flag as the other PTP
	 * setters do.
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
	 * Stored under "MtieCalc". The same value feeds both E1 and DS1 input config, so both flags
	 * are raised on every call, whether or not the value changed.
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
	 * A null or unchanged value is ignored entirely, with no store and no flags raised.
	 */
	public void setFrequencyTimeOut(String newValue) {
		if (newValue != null && !newValue.equals(modData.getString("FrequencyTimeOut"))) {
			modData.setString("FrequencyTimeOut", newValue);
			// One timeout change marks three categories: clock config, clock status and comm
			// status.
			ClockModuleConfig = true;
			ClockModuleStatus = true;
			CommModuleStatus = true;
		}
	}

	public String[] getPhaseS1Port() {
		return modData.getStringArray("PhaseS1Port");
	}

	/**
	 * The phase S1 port list is shared by every input card type and GPS. A change marks all six
	 * config flags, for example a single differing entry raises CC, DS1, E1, JCC, JSW input config
	 * and GPS config together.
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
	 * Flags GPS config on every call, with no comparison to the stored value.
	 */
	public void setGpsGnssCMode(String newValue) {
		modData.setString("gpsGnssCMode", newValue);
		GPSModuleConfig = true;
	}

	/**
	 * Sets the flags for the current AID type to resetBoolean: true marks that whole category as
	 * changed, false clears it. Flags of other AID types are left as they are.
	 */
	public void reset(boolean resetBoolean) {
		// Set to true on every call, whatever resetBoolean is.
		isNewCardInserted = true;
		// Module inventory follows resetBoolean for every AID type, including ones with no branch
		// below.
		moduleInventory = resetBoolean;

		// Matching is exact and case-sensitive. An AID type with no branch changes only the two
		// values above.
		String aidType = getAIDTYPE();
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
			CCInputModuleConfig = resetBoolean;
			CCInputPortAlarmConfig = resetBoolean;
			CCInputPortAlarmStatus = resetBoolean;
			CCInputPortConfig = resetBoolean;
			CCInputPortPerformance = resetBoolean;
			CCInputModuleStatus = resetBoolean;
		} else if (aidType.equals("CCInputPortType")) {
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
			OutputRS422ModuleAlarmConfig = resetBoolean;
			OutputRS422ModuleConfig = resetBoolean;
			OutputRS422ModuleStatus = resetBoolean;
			RS422OutputPortConfig = resetBoolean;
			RS422OutputModuleConfig = resetBoolean;
		} else if (aidType.equals("NtpOutputType")) {
			NtpOutputModuleAlarmConfig = resetBoolean;
			NtpOutputModuleStatus = resetBoolean;
			NtpOutputPortConfig = resetBoolean;
			NtpOutputModuleConfig = resetBoolean;
			NtpOutputPing = resetBoolean;
		} else if (aidType.equals("JCCInputCardType")) {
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
			CommModuleAlarmConfig = resetBoolean;
			CommModuleConfig = resetBoolean;
		} else if ((aidType.equals("PtpOutputType"))) {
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
