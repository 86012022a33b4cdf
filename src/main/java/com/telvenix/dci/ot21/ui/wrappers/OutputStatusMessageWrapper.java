/*
 * Reads output status on top of AbstractAlarmStatusWrapper: PQL, SSM description, type and AID are
 * single strings, while line AID and status are per-port arrays.
 */
package com.telvenix.dci.ot21.ui.wrappers;

public class OutputStatusMessageWrapper extends AbstractAlarmStatusWrapper
		implements IAlarmStatusWrapper, IOutputStatusWrapper {

	@Override
	public String getPql() {
		return super.getString("PQL");
	}

	@Override
	public String getSsmDesc() {
		return super.getString("SSMDesc");
	}

	@Override
	public String getType() {
		return super.getString("Type");
	}

	@Override
	public String getAid() {
		return super.getString("AID");
	}

	@Override
	public String getLineAid(int row) {
		return super.getStringArray("OutputLineAid")[row];
	}

	/**
	 * Unlike PortStatusMessageWrapper, this class reads "Status" as an array indexed by port row.
	 */
	@Override
	public String getCurrentStatus(int row) {
		return super.getStringArray("Status")[row];
	}

	@Override
	public int getNumberOfOutputPorts() {
		return super.getStringArray("OutputLineAid").length;
	}
}
