/*
 * Exposes IOC status fields from the wrapped message as strings, each read from one fixed key
 * through the inherited getString, for alarm, module and indicator views.
 */
package com.telvenix.dci.tp.ui.wrappers;

/**
 * Wrapper for IOC status messages.
 */

public class IocStatusMessageWrapper extends AbstractAlarmStatusWrapper
		implements IAlarmStatusWrapper, IIocStatusWrapper, IModuleStatus,
		IAlarmStatusIndicatorWrapper {

	public String getAid() {
		return super.getString("AID");
	}

	public String getAidType() {
		return super.getString("AidType");
	}

	public String getState() {
		return super.getString("IocState");
	}

	public String getStatus() {
		return super.getString("IocStatus");
	}

	public String getMode() {
		return super.getString("IocMode");
	}

	public String getClockMode() {
		return super.getString("IocClockMode");
	}

	public String getClockType() {
		return super.getString("IocClockType");
	}
	
	public String getComm() {
		return super.getString("IocCommunications");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}
	
	/**
	 * The module name reuses the AID key, and module status reads EQPT_STATUS rather than the
	 * IocStatus key behind getStatus.
	 */
	public String getModuleName() {
		return super.getString("AID");
	}

	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}
}
