package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * Flat view of one logical-view configuration message, read as strings: module fields first, then
 * fields prefixed with Input and Output.
 */
public interface ILogicalViewConfigMsgWrapper extends IMessageWrapper
{
	public String getAid();
	public String getAidType();
	public String getState();
	public String getMode();
	public String getComm();
	public String getModuleStatus();
	public String getClockMode();
	public String getHighestAlarm();
	public String getSyncMode();
	public String getRefMode();
	public String getRefInput();
	public String getLastChange();
	public String getFreeFault();
	public String getHoldFault();
	public String getClearDelay();
	public String getFaultDelay();
	/**
	 * The Input-prefixed getters mirror the per-port fields of IInputPortConfigWrapper, each
	 * returning one value rather than an array.
	 */
	public String getInputState();
	public String getInputStatus();
	public String getInputQualityLevel();
	public String getInputPriority();
	public String getInputFrameType();
	public String getInputSpanType();
	public String getInputRQLevel();
	public String getInputCRCEnable();
	public String getInputSSMEnable();
	public String getInputSSMBit();
	public String getInputLosStatus();
	/**
	 * Output state, status and frame type come from the same message as the module and input
	 * fields.
	 */
	public String getOutputState();
	public String getOutputStatus();
	public String getOutputFrameType();
}
