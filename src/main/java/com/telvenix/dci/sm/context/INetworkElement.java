/*
 * Contract for one network element whose data is addressed by module name. It builds a data tree
 * envelope and per-module string messages, and returns alarm, parameter, LED and status data. It
 * takes config data and retrieve-command results, processes command messages, holds named alarm
 * values, runs a status thread and shuts down. IPDRouter holds one element through
 * getNetworkElement and setNetworkElement.
 */
package com.telvenix.dci.sm.context;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;

public interface INetworkElement {
	public abstract IMessageEnvelope buildDataTree();

	public abstract IStringMessage buildModule(String aModuleName);

	public abstract void addModule(String aModuleName);

	public abstract String getConnectionName();

	public abstract IStringMessage getInitialConfigInfo();

	public abstract IStringMessage returnAlarmData(String aModuleName);

	public abstract IStringMessage returnParmData(String aModuleName);

	public abstract IStringMessage returnLEDInfo(String aModuleName);

	public abstract void refreshModule(String aModuleName);

	public abstract IStringMessage returnStatusData(
			String aModuleName, boolean verboseFlag);

	public abstract void setConfigData(String newConfigName,
			IStringMessage newConfigData);

	public abstract void setDataFromRtrvCmd(IStringMessage tl1Message);

	public abstract void runStatusThread();

	public abstract void setAlarm(String alarmName, String newValue);

	public abstract String getAlarm(String usercode);

	public abstract IStringMessage getRefInfo();

	public abstract void processCommand(IStringMessage tl1Message);

	public abstract void shutdown();
}
