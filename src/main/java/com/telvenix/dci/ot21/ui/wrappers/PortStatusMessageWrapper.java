/*
 * Reads a port's AID, PQL, SSM description and status as single strings, each from one key, on top
 * of AbstractAlarmStatusWrapper.
 */
package com.telvenix.dci.ot21.ui.wrappers;

public class PortStatusMessageWrapper extends AbstractAlarmStatusWrapper
		implements IAlarmStatusWrapper, IPortStatusWrapper {

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getPql() {
		return super.getString("PQL");
	}

	@Override
	public String getSsmDesc() {
		return super.getString("SSMDesc");
	}

	@Override
	public String getStatus() {
		return super.getString("Status");
	}

}
