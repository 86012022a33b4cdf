/*
 * Exposes an input port's configuration fields from the wrapped message, each accessor returning
 * the string stored under one fixed key via the inherited getString. Some names from different
 * interfaces map to the same key, so getModuleName and getAid return the same value, as do
 * getModuleStatus and getState.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class InputPortConfigMessageWrapper extends MessageWrapper implements IInputPortConfigWrapper {
	
	public String getAid() {
		return super.getString("AID");
	} 	
	public String getAidType() {
		return super.getString("AidType");
	} 	
	public String getHighestAlarm(){
		return super.getString("HighestAlarm");
	}	

	public String getModuleName(){
		return super.getString("AID");
	}
	public String getModuleStatus(){
		return super.getString("IocInpState");
	}	

	public String getState() {
		return super.getString("IocInpState");
	} 	
	public String getStatus() {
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
	
	/**
	 * Reads the IocInpRxQualityLevel key, distinct from the IocInpQualityLevel key that
	 * getQualityLevel uses.
	 */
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
}
