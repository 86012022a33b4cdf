/*
 * Reads a GPS input module status message that mixes module-level single values with per-port rows
 * held as string arrays. Each row getter indexes its own array, such as error counts, clear
 * counts, PQL, state, priority, frequency or phase, with the caller's row number. Module getters
 * each read one string field. The software revision letter is derived from the revision string by
 * WrapperUtility.parseLetter. Alarm status reading is inherited from AlarmStatusWrapper.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.hierarchy.AlarmStatusWrapper;

public class GPSInputModuleStatusWrapper extends AlarmStatusWrapper
		implements IInputModulePortStatusWrapper, IInputModuleErrorCountsWrapper, IModuleStatus, IShortInventoryWrapper,
		IInputModuleStatusWrapper, IMessageWrapper, ISSU2000 {
	/**
	 * Unlike getPortAID, this reads the single module-level AID field, not a per-row entry.
	 */
	public String getAID() {
		return super.getString("AID");
	}

	/**
	 * Row getters do no bounds or null check. A row past an array's end throws, and so does a
	 * field absent from the message if getStringArray returns null for it.
	 */
	public String getAISErrorCount(int row) {
		return super.getStringArray("AISErrorCount")[row];
	}

	public String getBPVErrorCount(int row) {
		return super.getStringArray("BPVErrorCount")[row];
	}

	public String getCRCErrorCount(int row) {
		return super.getStringArray("CRCErrorCount")[row];
	}

	public String getLOSErrorCount(int row) {
		return super.getStringArray("LOSErrorCount")[row];
	}

	public String getOOFErrorCount(int row) {
		return super.getStringArray("OOFErrorCount")[row];
	}

	public String getAISClearCount(int row) {
		return super.getStringArray("AISClearCount")[row];
	}

	public String getBPVClearCount(int row) {
		return super.getStringArray("BPVClearCount")[row];
	}

	public String getCRCClearCount(int row) {
		return super.getStringArray("CRCClearCount")[row];
	}

	public String getLOSClearCount(int row) {
		return super.getStringArray("LOSClearCount")[row];
	}

	public String getOOFClearCount(int row) {
		return super.getStringArray("OOFClearCount")[row];
	}

	public String getPQL(int row) {
		return super.getStringArray("PQL")[row];
	}

	public String getPortAlarm(int row) {
		return super.getStringArray("PortAlarm")[row];
	}

	public String getPortName(int row) {
		return super.getStringArray("Name")[row];
	}

	/**
	 * Reads the field PortAid, which is separate from the module-level AID field.
	 */
	public String getPortAID(int row) {
		return super.getStringArray("PortAid")[row];
	}

	public String getState(int row) {
		return super.getStringArray("State")[row];
	}

	public String getPriority(int row) {
		return super.getStringArray("Priority")[row];
	}

	public String getActive(int row) {
		return super.getStringArray("Active")[row];
	}

	public String getFrequencyA(int row) {
		return super.getStringArray("FrequencyA")[row];
	}

	public String getFrequencyB(int row) {
		return super.getStringArray("FrequencyB")[row];
	}

	public String getPhaseA(int row) {
		return super.getStringArray("PhaseA")[row];
	}

	public String getPhaseB(int row) {
		return super.getStringArray("PhaseB")[row];
	}

	public String getEventBlocking() {
		return super.getString("EventFlag");
	}

	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}

	public String getSoftwareRevision() {
		return super.getString("SoftwareRevision");
	}

	/**
	 * Goes through getSoftwareRevision, so the letter always comes from the SoftwareRevision
	 * field; WrapperUtility.parseLetter decides which part is extracted.
	 */
	public String getSoftwareRevisionLetter() {
		return WrapperUtility.parseLetter(getSoftwareRevision());
	}

	public String getSoftwarePart() {
		return super.getString("SoftwarePart");
	}

	public String getHardwarePart() {
		return super.getString("HardwarePart");
	}

	public String getHardwareRevision() {
		return super.getString("HardwareRevision");
	}
}
