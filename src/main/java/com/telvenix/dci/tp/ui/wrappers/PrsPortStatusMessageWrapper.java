/*
 * Presents the status of a PRS input port from an alarm-status message, with each getter reading
 * one fixed key such as IocPrcInputStatus, IocPrcQualityLevel or IocPrcPriority. Module status
 * comes from EQPT_STATUS, while getModuleName returns a fixed literal without reading the message.
 */
package com.telvenix.dci.tp.ui.wrappers;

public class PrsPortStatusMessageWrapper extends AbstractAlarmStatusWrapper implements IAlarmStatusWrapper, IPrsPortStatusWrapper, IModuleStatus, IAlarmStatusIndicatorWrapper {

	public PrsPortStatusMessageWrapper() {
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
		return super.getString("IocPrcInputStatus");
	}

	// IModuleStatus methods.	
	public String getModuleName() {
		return "BLAH BLAH BLAH";
	}

	public String getModuleStatus() {
		return super.getString("EQPT_STATUS");
	}
	
	
	public String getState() {
		return super.getString("IocPrcInputState");
	}

	public String getQualityLevel() {
		return super.getString("IocPrcQualityLevel");
	}
	
	public String getPriority() {
		return super.getString("IocPrcPriority");
	}
	public String getFrameType() {
		return super.getString("IocPrcFrameType");
	}

	
	public String getPortName() {
		// Unlike the output-port wrapper, this circuit ID key has no AID suffix, so only one port
		// name is read.
		return super.getString("IocCktid");
	}

	public String getIMCFW() {
	    return getString("FirmwareVersionIMC");
    }

}
