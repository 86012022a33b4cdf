/*
 * Exposes an input port's status fields from the wrapped message as strings, each read from one
 * fixed key through the inherited getString. It implements the alarm-status, input-port-status,
 * module-status and alarm-indicator interfaces at once, so the same message can feed alarm views,
 * module lists and port tables.
 */
package com.telvenix.dci.tp.ui.wrappers;

/**
 * Wrapper for input port status messages.
 */

public class InputPortStatusMessageWrapper
extends AbstractAlarmStatusWrapper
implements IAlarmStatusWrapper,
IInputPortStatusWrapper,
IModuleStatus,
IAlarmStatusIndicatorWrapper {

	public String getAid(){
		return super.getString("AID");
	}

	public String getAidType() {
		return super.getString("AidType");
	}	

	//each alarm provider method will be called getHighestAlarm()

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	/**
	 * The module name reuses the AID key; module status reads EQPT_STATUS, not the IocInp keys
	 * used by getState and getStatus.
	 */
	public String getModuleName() {
		return super.getString("AID");
	}

	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}

	//each status wrapper must implement the method getState()

	public String getState() {
		return super.getString("IocInpState");
	}

	//each status wrapper must implement the method getStatus()

	public String getStatus(){
		return super.getString("IocInpStatus");
	}

	public String getQualityLevel(){
		return super.getString("IocInpQualityLevel");
	}

	public String getPriority(){
		return super.getString("IocInpPriority");
	}

	public String getFrameType(){
		return super.getString("IocInpFrameType");
	}

	public String getSpanType(){
		return super.getString("IocInpSpanType");
	}

	public String getRqLevel(){
		return super.getString("IocInpRxQualityLevel");
	}

	public String getCrc(){
		return super.getString("IocInpCrcEnabled");
	}

	public String getSsm(){
		return super.getString("IocInpSsmEnabled");
	}

	public String getSsmBit(){
		return super.getString("IocInpSsmBit");
	}

	/**
	 * The port name comes from the IocCktid key, not from AID.
	 */
	public String getPortName(){
		return super.getString("IocCktid");
	}

	public String getIMCFW() {
		return getString("FirmwareVersionIMC");
	}
}
