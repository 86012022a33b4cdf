/*
 * Declares parameterless string getters for an AID, its type, getIoc1Comm, getIoc2Comm and the
 * highest alarm.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IImcStatusWrapper extends IMessageWrapper {
	
	public String getAid();

	public String getAidType();

	public String getIoc1Comm();

	public String getIoc2Comm();

	public String getHighestAlarm();

}
