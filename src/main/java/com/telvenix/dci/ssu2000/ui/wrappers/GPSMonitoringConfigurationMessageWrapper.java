/*
 * Reads GPS monitoring configuration by key through the inherited getString. The values are the
 * module type, two levels of alarm and clear thresholds with five T suffixes, A and B clear, error
 * and tau values, and clear and error limits for AIS, BPV, CRC, LOS and OOF. The user-defined MTIE
 * list is the exception. It lives outside the message, in a private static map keyed by getAID(),
 * and only getUserDefinedMTIE and setUserDefinedMTIE reach it. Nothing removes entries from the
 * map, so values set for an AID last as long as the class is loaded.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;

public class GPSMonitoringConfigurationMessageWrapper extends MessageWrapper implements ISSU2000, IMessageWrapper,
		IGPSMonitoringConfigurationMessageWrapper {

	/**
	 * Static, so every instance shares one 20-slot array per AID: a value set through one wrapper
	 * is seen through all wrappers of that AID. Slots never set stay null.
	 */
	private static HashMap<String, String[]> userMtie = new HashMap<String, String[]>();

	public GPSMonitoringConfigurationMessageWrapper() {
		super();
	}

	public String getModuleType() {
		return super.getString("ModuleType");
	}

	/**
	 * All alarm and clear getters follow one pattern: Level1 or Level2, then Alarm or Clear, then
	 * T10, T100, T1K, T10K or T100K. Each key read is the method name without its get prefix.
	 */
	public String getLevel1AlarmT10() {
		return super.getString("Level1AlarmT10");
	}

	public String getLevel1AlarmT100() {
		return super.getString("Level1AlarmT100");
	}

	public String getLevel1AlarmT100K() {
		return super.getString("Level1AlarmT100K");
	}

	public String getLevel1AlarmT10K() {
		return super.getString("Level1AlarmT10K");
	}

	public String getLevel1AlarmT1K() {
		return super.getString("Level1AlarmT1K");
	}

	public String getLevel1ClearT10() {
		return super.getString("Level1ClearT10");
	}

	public String getLevel1ClearT100() {
		return super.getString("Level1ClearT100");
	}

	public String getLevel1ClearT100K() {
		return super.getString("Level1ClearT100K");
	}

	public String getLevel1ClearT10K() {
		return super.getString("Level1ClearT10K");
	}

	public String getLevel1ClearT1K() {
		return super.getString("Level1ClearT1K");
	}

	public String getLevel2AlarmT10() {
		return super.getString("Level2AlarmT10");
	}

	public String getLevel2AlarmT100() {
		return super.getString("Level2AlarmT100");
	}

	public String getLevel2AlarmT100K() {
		return super.getString("Level2AlarmT100K");
	}

	public String getLevel2AlarmT10K() {
		return super.getString("Level2AlarmT10K");
	}

	public String getLevel2AlarmT1K() {
		return super.getString("Level2AlarmT1K");
	}

	public String getLevel2ClearT10() {
		return super.getString("Level2ClearT10");
	}

	public String getLevel2ClearT100() {
		return super.getString("Level2ClearT100");
	}

	public String getLevel2ClearT100K() {
		return super.getString("Level2ClearT100K");
	}

	public String getLevel2ClearT10K() {
		return super.getString("Level2ClearT10K");
	}

	public String getLevel2ClearT1K() {
		return super.getString("Level2ClearT1K");
	}

	/**
	 * Returns the AID's shared array itself, so changes made by the caller alter the stored values
	 * for every instance of that AID.
	 */
	public String[] getUserDefinedMTIE() {
		// Creates the AID's 20-slot array on first request, so a non-null array comes back even
		// before any value is set.
		if (!userMtie.containsKey(getAID()))
			userMtie.put(getAID(), new String[20]);
		return userMtie.get(getAID());
	}

	/**
	 * The index must be 0 to 19; any other index throws ArrayIndexOutOfBoundsException. Example:
	 * setUserDefinedMTIE(v, 3) fills slot 3 of the AID's shared array, and getUserDefinedMTIE()[3]
	 * then returns v through any wrapper of that AID.
	 */
	public void setUserDefinedMTIE(String userMTIE, int index) {
		getUserDefinedMTIE()[index] = userMTIE;
	}

	/**
	 * Clear, error and tau values each come in an A and a B variant, read under separate keys.
	 */
	public String getClearA() {
		return super.getString("ClearA");
	}

	public String getClearB() {
		return super.getString("ClearB");
	}

	public String getErrorA() {
		return super.getString("ErrorA");
	}

	public String getErrorB() {
		return super.getString("ErrorB");
	}

	public String getTauA() {
		return super.getString("TauA");
	}

	public String getTauB() {
		return super.getString("TauB");
	}

	public String getAISClearLimit() {
		return super.getString("AISClearLimit");
	}

	public String getAISErrorLimit() {
		return super.getString("AISErrorLimit");
	}
	public String getBPVClearLimit() {
		return super.getString("BPVClearLimit");
	}

	public String getBPVErrorLimit() {
		return super.getString("BPVErrorLimit");
	}
	public String getCRCClearLimit() {
		return super.getString("CRCClearLimit");
	}

	public String getCRCErrorLimit() {
		return super.getString("CRCErrorLimit");
	}
	public String getLOSClearLimit() {
		return super.getString("LOSClearLimit");
	}

	public String getLOSErrorLimit() {
		return super.getString("LOSErrorLimit");
	}
	public String getOOFClearLimit() {
		return super.getString("OOFClearLimit");
	}

	public String getOOFErrorLimit() {
		return super.getString("OOFErrorLimit");
	}
	

}
