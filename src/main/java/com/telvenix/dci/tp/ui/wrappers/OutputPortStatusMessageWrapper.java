/*
 * Presents the status of a single output port from an alarm-status message, with each getter
 * returning the string stored under one fixed key, such as IocOutStatus for status and IocOutState
 * for state. Because it implements several interfaces, the module, alarm-indicator and port views
 * all read from the same underlying message.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class OutputPortStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, IOutputPortStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper {

	public OutputPortStatusMessageWrapper() {
		super();
	}

	public String getAid() {
		return super.getString("AID");
	}

	public String getAidType() {
		return super.getString("AidType");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	public String getStatus() {
		return super.getString("IocOutStatus");
	}

	public String getState() {
		return super.getString("IocOutState");
	}

	public String getFrameType() {
		return super.getString("IocOutFrameType");
	}

	public String getFreeFault() {
		return super.getString("IocOutFreeFault");
	}

	public String getHoldoverFault() {
		return super.getString("IocOutHoldFault");
	}

	public String getModuleName() {
		// The module name is the AID value, the same one that getAid returns.
		return super.getString("AID");
	}

	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}

	public String getPortName(String oaid) {
		// The key is built by appending the output AID, so oaid "3" reads "IocCktid3".
		return getString("IocCktid" + oaid);
	}	

	public String getIMCFW() {
	    return getString("FirmwareVersionIMC");
	}

	public String getCRCEna() {
		return super.getString("IocOutCrcEnabled");
	}

	public String getSSM() {
		return super.getString("IocOutSsmEnabled");
	}

	public String getSSMBit() {
		return super.getString("IocOutSsmBit");
	}
	
	
}
