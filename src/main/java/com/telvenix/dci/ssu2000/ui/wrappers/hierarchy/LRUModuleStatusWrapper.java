/*
 * Reads module status from the wrapped message on top of AlarmStatusWrapper. Single-valued fields
 * such as AID, module status and part numbers come from getString, while per-port values come from
 * getStringArray under a key and are indexed by row. getNumberOfRows takes the row count from the
 * SMFrame array alone, and each row getter needs a row index that lies inside the array it reads.
 * The class adds no state, and every getter goes through the inherited accessors.
 */
package com.telvenix.dci.ssu2000.ui.wrappers.hierarchy;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleDataBPVWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModulePortStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;
import com.telvenix.dci.ssu2000.ui.wrappers.IShortInventoryWrapper;

/**
 * 
 * This class extends {@link AlarmStatusWrapper} and implements additional get
 * methods.
 * 
 * 
 * @see AlarmStatusWrapper, {@link ILRUModulePortStatusWrapper},
 * @see {@link ILRUModuleDataBPVWrapper}, {@link IModuleStatus},
 * @see {@link IShortInventoryWrapper}, {@link ILRUModuleStatusWrapper},
 * @see {@link IMessageWrapper}, {@link ISSU2000}
 */

public class LRUModuleStatusWrapper extends AlarmStatusWrapper implements
		ILRUModulePortStatusWrapper, ILRUModuleDataBPVWrapper, IModuleStatus,
		IShortInventoryWrapper, ILRUModuleStatusWrapper, IMessageWrapper,
		ISSU2000 {

	// Getters
	/**
	 * @return AID of the module
     *
     * @see IShortInventoryWrapper.getAID()
	 */
	@Override
	public String getAID() {
		return super.getString("AID");
	}

	@Override
	public String getTtime(int row) {
		// Each row getter indexes the array directly, so a row at or past its length throws
		// ArrayIndexOutOfBoundsException, and a null array throws NullPointerException.
		return super.getStringArray("SMTtime")[row];
	}

	@Override
	public String get60Srate(int row) {
		return super.getStringArray("SM60srate")[row];
	}

	@Override
	public String get24Hrate(int row) {
		return super.getStringArray("SM24hrate")[row];
	}

	@Override
	public String getEs(int row) {
		return super.getStringArray("SMEs")[row];
	}

	@Override
	public String getSes(int row) {
		return super.getStringArray("SMSes")[row];
	}

	@Override
	public String getSesr(int row) {
		return super.getStringArray("SMSesr")[row];
	}

	@Override
	public String getPortAlarm(int row) {
		return super.getStringArray("PortAlarm")[row];
	}

	@Override
	public String getPortCID(int row) {
		// getPortCID and getPortName both read the "Name" array, so they return the same value for
		// a given row.
		return super.getStringArray("Name")[row];
	}

	@Override
	public String getPortName(int row) {
		return super.getStringArray("Name")[row];
	}

	@Override
	public String getPortAID(int row) {
		return super.getStringArray("PortAid")[row];
	}

	@Override
	public String getState(int row) {
		return super.getStringArray("State")[row];
	}

	@Override
	public String getEnable(int row) {
		return super.getStringArray("Enable")[row];
	}

	@Override
	public String getFrame(int row) {
		return super.getStringArray("SMFrame")[row];
	}

	@Override
	public String getLos(int row) {
		return super.getStringArray("SMLos")[row];
	}

	@Override
	public String getAis(int row) {
		return super.getStringArray("SMAis")[row];
	}

	@Override
	public String getLof(int row) {
		return super.getStringArray("SMLof")[row];
	}

	@Override
	public String getBpv(int row) {
		return super.getStringArray("SMBpv")[row];
	}

	@Override
	public String getSlip(int row) {
		return super.getStringArray("SMSlip")[row];
	}

	@Override
	public String getSlipcount(int row) {
		return super.getStringArray("SMSlipCount")[row];
	}

	@Override
	public String getLosside2(int row) {
		return super.getStringArray("SMLosSide2")[row];
	}

	@Override
	public String getEventBlocking() {
		// The event blocking value is stored under the key "EventFlag".
		return super.getString("EventFlag");
	}

	@Override
	public String getModuleStatus() {
		return super.getString("ModuleStatus");
	}

	@Override
	public String getClksrc() {
		return super.getString("ClockSource");
	}

	@Override
	public String getCtaid() {
		return super.getString("CTaid");
	}
	
	@Override
	public String getSoftwareRevision() {
		return super.getString("SoftwareRevision");
	}
	
	@Override
	public String getSoftwareRevisionLetter() {
		// The letter is derived from the SoftwareRevision value through WrapperUtility.parseLetter
		// rather than read from a key of its own.
		return WrapperUtility.parseLetter(getSoftwareRevision());
	}

	@Override
	public String getSoftwarePart() {
		return super.getString("SoftwarePart");
	}

	@Override
	public String getHardwarePart() {
		return super.getString("HardwarePart");
	}

	@Override
	public String getHardwareRevision() {
		return super.getString("HardwareRevision");
	}

	@Override
	public int getNumberOfRows() {
		// The count comes from SMFrame only, so another per-row array that is shorter than SMFrame
		// throws for rows below this count.
		return countRows(super.getStringArray("SMFrame"));
	}
	
	// Counts the leading non-null entries.
	private int countRows(String[] stringArray) {
		int numberOfRows;

		// The length test comes before the null test, so the loop stops cleanly at the end of a
		// fully filled array. For example, {"a","b",null,"c"} gives 2 and an empty array gives 0,
		// and entries after the first null are never counted.
		for (numberOfRows = 0; (numberOfRows < stringArray.length)&& (stringArray[numberOfRows] != null); numberOfRows++);

		return numberOfRows;
	}

}
