/*
 * Declares the string getters a logical view configuration panel reads: device identity, alarm
 * states with their times, module and clock state, and input and output port fields.
 * LogicalViewConfigMessageWrapper maps only some of these to message keys and returns a constant
 * null for the rest, so callers of this interface have to expect null values.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ILogicalViewConfigMsgWrapper extends IMessageWrapper {
	
	String getAid();
	String getEnsemble();
	String getMonitor();
	String getSignalType();
	String getName();
	String getRoFreq();
	String getSpanALos();
	String getSpanBLos();
	String getPartNum();
	String getLOSAlarm();
	String getLOSAlarmTime();
	String getAISAlarm();
	String getAISAlarmTime();
	String getErrorAlarm();
	String getErrorAlarmTime();
	String getRefInput();
	String getSyncMode();
	String getRefMode();
	String getState();
	String getMode();
	String getComm();
	String getClockMode();
	String getModuleStatus();
	String getHighestAlarm();
	String getFreeFault();
	String getHoldFault();
	
	String getInputFrameType();
	String getInputStatus();
	String getInputSpanType();
	String getInputPriority();
	String getInputLosStatus();
	String getInputRQLevel();
	String getInputQualityLevel();
	String getInputState();

	String getOutputState();
	String getOutputStatus();
	String getOutputFrameType();
	/**
	 * The count comes back as a string rather than an int; the implementation reads it unchanged
	 * from the NO_OF_AID key.
	 */
	String getNoOfAids();
}
