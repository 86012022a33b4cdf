/*
 * Wraps the reply to an IOC input request. Its port accessors read the same IocInp, IocCktid,
 * HighestAlarm and FirmwareVersionIMC keys as the input-port status wrapper through the inherited
 * getString, so views written against those interfaces can take either wrapper.
 */
package com.telvenix.dci.tp.ui.wrappers;

/**
 * Wrapper for an return message from an IOC input request.
 *
 */
public class IocInputMessageWrapper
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
	public String getHighestAlarm(){
		return super.getString("HighestAlarm");
	}
	
	public String getModuleName(){
		return "BLAH BLAH BLAH";
	}
	
	public String getModuleStatus(){
		return "BLAH BLAH BLAH";
	}
	public String getState(){
		return super.getString("IocInpState");
	}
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
	 * The port name is read from IocCktid rather than from the AID.
	 */
	public String getPortName(){
		return super.getString("IocCktid");
	}

	/**
	 * Reads FirmwareVersionIMC through the inherited getString, which is the same method the
	 * super-prefixed accessors call, because this class does not override it.
	 */
	public String getIMCFW() {
		return getString("FirmwareVersionIMC");
	}

}  // end "IocInputMessageWrapper"
