/*
 * Declares parameterless string getters for an AID with its status, type, highest alarm, software
 * revision and software part.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInitialConfigWrapper extends IMessageWrapper {

	public String getAid();

	public String getStatus();

	public String getType();

	public String getHighestAlarm();

	public String getSoftwareRevision();

	public String getSoftwarePart();

}
