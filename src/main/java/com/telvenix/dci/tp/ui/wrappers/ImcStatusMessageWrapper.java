/*
 * Exposes IMC status fields from the wrapped message as strings. Each accessor reads one fixed key
 * through the inherited getString, so one object can serve several interfaces.
 */
package com.telvenix.dci.tp.ui.wrappers;

/**
 * Message wrapper for IMC status information.
 * 
 */
public class ImcStatusMessageWrapper extends AbstractAlarmStatusWrapper
		implements IAlarmStatusWrapper, IImcStatusWrapper, IModuleStatus,
		IAlarmStatusIndicatorWrapper {

	public String getAid() {
		return super.getString("AID");
	}
	public String getAidType() {
		return super.getString("AidType");
	}

	public String getStatus() {
		return super.getString("Status");
	}

	public String getIoc1Comm() {
		return super.getString("ImcIoc1CommStatus");
	}

	public String getIoc2Comm() {
		return super.getString("ImcIoc2CommStatus");
	}

	public String getHighestAlarm() {
		return super.getString("HighestAlarm");
	}

	/**
	 * The module name is the AID field itself, the same key getAid reads.
	 */
	public String getModuleName() {
		return super.getString("AID");
	}

	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}

}
