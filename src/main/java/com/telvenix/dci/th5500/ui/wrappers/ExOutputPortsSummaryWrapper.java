/*
 * Exposes an output-ports summary held in the message: most getters return a whole column array by
 * fixed key, for the caller to index in parallel, while the CPU value, the 5 MHz output AID and
 * port labels are scalar lookups. A second set of columns under Five-prefixed keys is exposed
 * through the get5 methods.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class ExOutputPortsSummaryWrapper extends MessageWrapper 
	implements IMessageWrapper, ITIMEHUB5500,IExOutputPortsSummaryWrapper {

	public String[] getAid(){
		return getStringArray("AID");
	}
	
	@Override
	public String[] getHighestAlarm(){
		return getStringArray("HighestAlarm");
	}
	@Override
	public String getOut5MHz() {
		return getString("Output5MHzAid");
	}
	/**
	 * Returns a fixed empty string without reading the message.
	 */
	@Override
	public String getModuleName() {
		return "";
	}
		
	public String[] getInService() {
		return getStringArray("InService");
	}
	public String[] getAIS() {
		return getStringArray("AIS");
	}
	public String[] getConnectorCard_1() {
		return getStringArray("ConCard1");
	}
	public String[] getConnectorCard_2() {
		return getStringArray("ConCard2");
	}
	public String[] getExpCard_1() {
		return getStringArray("ExpCard1");
	}
	public String[] getExpCard_2() {
		return getStringArray("ExpCard2");
	}
	public String[] getExpDriverCard() {
		return getStringArray("ExpectedDriverCard");
	}
	public String[] getExpProtection() {
		return getStringArray("ExpectedProtection");
	}
	public String[] getFraming_1() {
		 return getStringArray("Framing1");
	}
	public String[] getFraming_2() {
		return getStringArray("Framing2");
	}
	public String[] getCCDelay_1() {
		return getStringArray("CCDelay1");
	}
	public String[] getCCDelay_2() {
		return getStringArray("CCDelay2");
	}
	public String getCpuVal() {
		return getString("CpuValue");
	}
	/**
	 * The key joins slot and port with no separator, so slot "1" with port 23 and slot "12" with
	 * port 3 both give Label123 and read the same value.
	 */
	public String getPortLabel(String slotNo,int portNo) {
		return getString("Label"+slotNo+portNo);
	}
	@Override
	public String[] get5ConnectorCard() {
		return getStringArray("FiveConCard");
	}
	@Override
	public String[] get5ExpCard() {
		return getStringArray("FiveExpCard");
	}
	@Override
	public String[] get5ExpDriver() {
		return getStringArray("FiveDriver");
	}
	@Override
	public String[] get5ExpProtection() {
		return getStringArray("FiveExpProtection");
	}
	@Override
	public String[] get5Aid() {
		return getStringArray("FiveAid");
	}
}
