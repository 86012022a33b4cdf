/*
 * Reads system configuration from the message: name, date, time, active and system-status-style
 * fields as single strings, and the PQL table as parallel DS1, E1 and PQL-number arrays indexed by
 * row. PQLConfigMessageWrapper extends this class and redeclares the PQL getters with the same
 * keys.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class SystemConfigMessageWrapper extends MessageWrapper implements ISystemConfigWrapper, IPqlConfigWrapper, IMessageWrapper {

	@Override
	public String getDs1Description(int row) {
		// The row must be below the DS1Desc length, or the array index throws.
		return super.getStringArray("DS1Desc")[row];
	}

	@Override
	public String getDs1Ssm(int row) {
		return super.getStringArray("DS1SSM")[row];
	}

	@Override
	public String getDs1Standard(int row) {
		return super.getStringArray("DS1Standard")[row];
	}

	@Override
	public String getE1Description(int row) {
		return super.getStringArray("E1Desc")[row];
	}

	@Override
	public String getE1Ssm(int row) {
		return super.getStringArray("E1SSM")[row];
	}

	@Override
	public String getE1Standard(int row) {
		return super.getStringArray("E1Standard")[row];
	}

	@Override
	public String getPqlNumber(int row) {
		return super.getStringArray("PQLNumber")[row];
	}
	
	@Override
	public String getName() {
		return super.getString("Name");
	}

	@Override
	public String getDate() {
		return super.getString("Date");
	}
	
	@Override
	public String getTime() {
		return super.getString("Time");
	}

	
	public String getEngine() {
		return super.getString("Engine");
	}
	
	public String getGroupTypeA() {
		return super.getString("GroupTypeA");
	}
	
	public String getGroupTypeB() {
		return super.getString("GroupTypeB");
	}
	
	public String getOscillator() {
		return super.getString("Oscillator");
	}
	
	public String getPort() {
		return super.getString("Port");
	}
	
	/**
	 * The key is "NetworkElementType", not "NeType".
	 */
	public String getNeType() {
		return super.getString("NetworkElementType");
	}
	
	public String getInputReference() {
		return super.getString("InputReference");
	}
	
	@Override
	public String getActive() {
		return super.getString("Active");
	}
	
	/**
	 * One less than the PQLNumber length, so four entries give 3.
	 */
	@Override
	public int getNumberOfPQLRows() {
		return super.getStringArray("PQLNumber").length - 1;
	}

}
