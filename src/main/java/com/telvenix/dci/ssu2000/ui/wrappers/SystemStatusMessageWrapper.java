/*
 * Exposes a system status message as named string getters, each reading one fixed key through the
 * inherited getString and returning its value unchanged. The getters cover shelf types, shelf
 * alarm values, and general product, reference input and clock fields; none of them keeps state or
 * depends on call order.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemStatusMessageWrapper extends MessageWrapper implements ISSU2000,
														IMessageWrapper
{

	public String getMainShelfType(){
		return super.getString("MainShelfType");
	}

	public String getExpansionShelfType1(){
		return super.getString("Expansion1Type");
	}

	public String getExpansionShelfType2(){
		return super.getString("Expansion2Type");
	}

	public String getExpansionShelfType3(){
		return super.getString("Expansion3Type");
	}

	public String getExpansionShelfType4(){
		return super.getString("Expansion4Type");
	}

	
	
	
	/**
	 * The shelf getters without "Type" in their name read the matching Alarm key, so getMainShelf
	 * returns "MainShelfAlarm" and getExpansionShelf3 returns "Expansion3Alarm".
	 */
	public String getMainShelf() {
		return super.getString("MainShelfAlarm");
	}

	public String getExpansionShelf1() {
		return super.getString("Expansion1Alarm");
	}

	public String getExpansionShelf2() {
		return super.getString("Expansion2Alarm");
	}

	public String getExpansionShelf3() {
		return super.getString("Expansion3Alarm");
	}

	public String getExpansionShelf4() {
		return super.getString("Expansion4Alarm");
	}

	public String getProduct(){
		return super.getString("Product");
	}

	public String getName(){
		return super.getString("Name");
	}

	public String getStatus(){
		return super.getString("Status");
	}

	public String getRefInputName(){
		return super.getString("ReferenceInputName");
	}

	public String getRefInputAID(){
		return super.getString("ReferenceInputAid");
	}

	
	public String getClock(){
		return super.getString("Clock");
	}


	/**
	 * Reads the key "OMode", not "Opermode".
	 */
	public String getOpermode() {
		return super.getString("OMode");
	}


	public String getClockCSource() {
		return super.getString("ClockCSource");
	}

}
