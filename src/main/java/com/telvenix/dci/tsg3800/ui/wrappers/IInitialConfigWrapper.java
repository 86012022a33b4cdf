/*
 * String getters for an initial configuration message: AID, status, type, highest alarm, and
 * software revision and part.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInitialConfigWrapper extends IMessageWrapper {

	String getAid();

	String getStatus();

	String getType();
	
	String getHighestAlarm();
	
	String getSoftwareRevision();
	
	String getSoftwarePart();

}
