/*
 * Builds a communications module status view directly on MessageWrapper, so it reads its own alarm
 * table. Revision and part strings come from single keys. Alarm rows come from parallel string
 * arrays indexed by the same row number, and the row count that bounds those indexes is taken from
 * the Description array. Module status and event blocking are not read from the message at all.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

/**
 * A communications module status message.
 */
public class CommModuleStatusMessageWrapper extends MessageWrapper implements ISSU2000,
	IMessageWrapper, ICOMMStatusWrapper, IAlarmStatusIndicatorWrapper, IModuleStatus {

	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ICOMMStatusWrapper#getSoftwareRevision()
	 */
	public String getSoftwareRevision() {
		return super.getString("SoftwareRevision");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ICOMMStatusWrapper#getSoftwareRevisionLetter()
	 */
	public String getSoftwareRevisionLetter() {
		// Derives the letter from the full revision string through WrapperUtility.parseLetter, so
		// it changes whenever SoftwareRevision does.
		return WrapperUtility.parseLetter(getSoftwareRevision());		
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ICOMMStatusWrapper#getSoftwarePart()
	 */
	public String getSoftwarePart() {
		return super.getString("SoftwarePart");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ICOMMStatusWrapper#getHardwarePart()
	 */
	public String getHardwarePart() {
		return super.getString("HardwarePart");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.ICOMMStatusWrapper#getHardwareRevision()
	 */
	public String getHardwareRevision() {
		return super.getString("HardwareRevision");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper#getAlarmStatus(int)
	 */
	public String getAlarmStatus(int row) {
		// Alarm status is stored under the key Level. Every row getter indexes an array fetched
		// afresh, so a row past that array's end throws ArrayIndexOutOfBoundsException.
		return super.getStringArray("Level")[row];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper#getAlarm(int)
	 */
	public String getAlarm(int row) {
		return super.getStringArray("Alarm")[row];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper#getAlarmStatusDescription(int)
	 */
	public String getAlarmStatusDescription(int row) {
		return super.getStringArray("Description")[row];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper#getServiceEffecting(int)
	 */
	public String getServiceEffecting(int row) {
		return super.getStringArray("ServiceAffecting")[row];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper#getAlarmMessage(int)
	 */
	public String getAlarmMessage(int row) {
		return super.getStringArray("AlarmMessage")[row];
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper#getNumberOfRows()
	 */
	public int getNumberOfRows() {
		// The count comes only from the Description array through WrapperUtility.countRows, so
		// callers looping up to it rely on the Level, Alarm, ServiceAffecting and AlarmMessage
		// arrays being at least as long.
		return WrapperUtility.countRows(super.getStringArray("Description"));
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusIndicatorWrapper#getHighestAlarm()
	 */
	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusIndicatorWrapper#getSystemAlarmStatus()
	 */
	public String getSystemAlarmStatus() {
		return super.getString("SystemAlarm");
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus#getModuleStatus()
	 */
	public String getModuleStatus() {
		// Always returns an empty string instead of reading a key.
		return "";
	}
	/**
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus#getEventBlocking()
	 */
	public String getEventBlocking() {
		return "";
	}
}
