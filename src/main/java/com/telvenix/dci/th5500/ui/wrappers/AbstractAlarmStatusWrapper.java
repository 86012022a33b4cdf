/*
 * Reads an alarm-status table out of the message as parallel string arrays, one per column key,
 * and returns the entry at a given row index for subclasses to inherit.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

public abstract class AbstractAlarmStatusWrapper extends MessageWrapper
		implements IAlarmStatusWrapper {

	public String getAlarm(int row) {
		return super.getStringArray("StatusAlarm")[row];
	}
	
	public String getAlarmAid(int row) {
		return super.getStringArray("StatusAlarmAid")[row];
	}
	
	public String getNotificationCode(int row){
		return super.getStringArray("StatusNtfcncde")[row];
	}
	
	public String getServiceAffecting(int row){
		return super.getStringArray("ServiceEffecting")[row];
	}
	
	public String getCondType(int row) {
		return super.getStringArray("StatusCondType")[row];
	}
	
	/**
	 * Only getter here that tolerates an absent column: it returns null when StatusCondScr has no
	 * array, where the others would throw on indexing.
	 */
	public String getCondScr(int row) {
		String[] array = super.getStringArray("StatusCondScr");
		if (array == null) return null;
		return array[row];
	}
	
	public int getNumberOfRows(){
		return WrapperUtility.countRowsBaseOne(super.getStringArray("StatusCondScr"));
	}	
}
