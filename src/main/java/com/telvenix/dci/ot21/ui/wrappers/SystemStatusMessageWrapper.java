/*
 * Reads system status strings on top of AbstractAlarmStatusWrapper, each getter mapped to one key
 * of the message.
 */
package com.telvenix.dci.ot21.ui.wrappers;

public class SystemStatusMessageWrapper extends AbstractAlarmStatusWrapper
		implements IAlarmStatusWrapper, ISystemStatusWrapper {

	/**
	 * The keys here match SystemConfigMessageWrapper's system fields, so both classes read the
	 * same names.
	 */
	@Override
	public String getEngine() {
		return super.getString("Engine");
	}

	@Override
	public String getGroupTypeA() {
		return super.getString("GroupTypeA");
	}

	@Override
	public String getGroupTypeB() {
		return super.getString("GroupTypeB");
	}

	@Override
	public String getOscillator() {
		return super.getString("Oscillator");
	}

	@Override
	public String getPort() {
		return super.getString("Port");
	}

	/**
	 * The key is "NetworkElementType", the same one SystemConfigMessageWrapper.getNeType reads.
	 */
	@Override
	public String getNeType() {
		return super.getString("NetworkElementType");
	}

	@Override
	public String getInputReference() {
		return super.getString("InputReference");
	}
}
