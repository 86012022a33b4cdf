/*
 * Declares the read-only view of one input port's status message as separate string getters, one
 * per field, which InputPortStatusMessageWrapper implements.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortStatusWrapper extends IMessageWrapper {
	
	String getAid();
	String getEnsembler();
	String getMonitor();
	String getSsm();
	String getSignal();
	String getSsmChannel();
	String getFrequency();
	String getDeviceType();
	String getFraming();
}
