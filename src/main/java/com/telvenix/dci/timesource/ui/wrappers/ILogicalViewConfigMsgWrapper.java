/*
 * Declares single-valued accessors for the configuration and status shown in the logical view.
 * They are grouped as identity and frequency, alarm settings, reference and clock mode, module
 * status, and then input and output port details.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Wrapper for logical view config messages.
 * 
 *
 */

public interface ILogicalViewConfigMsgWrapper extends IMessageWrapper
{

	public abstract String getAid();

	/**
	 * Return the ensemble state.
	 */

	public abstract String getEnsemble();

	public abstract String getMonitor();

	public abstract String getSignalType();

	public abstract String getName();

	public abstract String getRoFreq();

	public abstract String getSpanALos();

	public abstract String getSpanBLos();

	public abstract String getPartNum();

	/**
	 * Each alarm has a name getter paired with a time getter, for LOS, AIS and error alarms. These
	 * match the Alm and Time settings of IInputAlarmConfigWrapper.
	 */
	public abstract String getLOSAlarm();

	public abstract String getLOSAlarmTime();

	public abstract String getAISAlarm();

	public abstract String getAISAlarmTime();

	public abstract String getErrorAlarm();

	public abstract String getErrorAlarmTime();

	public abstract String getRefInput();

	public abstract String getSyncMode();

	public abstract String getRefMode();

	public abstract String getState();

	public abstract String getMode();

	public abstract String getComm();

	public abstract String getClockMode();

	public abstract String getModuleStatus();

	public abstract String getHighestAlarm();

	public abstract String getFreeFault();

	public abstract String getHoldFault();

	/**
	 * Getters prefixed Input describe the input port, and those prefixed Output describe the
	 * output port.
	 */
	public abstract String getInputFrameType();

	public abstract String getInputStatus();

	public abstract String getInputSpanType();

	public abstract String getInputPriority();

	public abstract String getInputLosStatus();

	public abstract String getInputRQLevel();

	public abstract String getInputQualityLevel();

	public abstract String getInputState();

	public abstract String getOutputState();

	public abstract String getOutputStatus();

	public abstract String getOutputFrameType();

}
