/*
 * Reads system-wide configuration and status from a message, with each getter returning the string
 * stored under one fixed key. It covers identity (AID and name), date and time, sync and reference
 * selection, alarm clear and fault delays, power feed and external fault status, and the equipment
 * status of both IOC slots. There are no setters, so values only flow from the message to the
 * caller.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public class SystemConfigMessageWrapper extends AbstractAlarmStatusWrapper implements IMessageWrapper, ISystemConfigWrapper, ITIMEPROVIDER {

	public SystemConfigMessageWrapper() {
		super();
	}


	public String getAid() {
		return super.getString("AID");
	}

	public String getAidType() {
		return super.getString("AidType");
	}

	public String getDate() {
		return super.getString("Date");
	}

	public String getTime() {
		return super.getString("Time");
	}

	public String getTimeOffset() {
		// The time offset is read from the SysLocTime key.
		return super.getString("SysLocTime");
	}

	public String getName() {
		return super.getString("Name");
	}

	public String getSyncMode() {
		return super.getString("SysSyncMode");
	}

	public String getRefMode() {
		return super.getString("SysRefMode");
	}

	public String getRefInput() {
		// This is the same key that StatusBarMessageWrapper.getRefaid reads.
		return super.getString("SysRefInput");
	}
	
	public String getLastChange() {
		return super.getString("SysLastChange");
	}
	
	public String getClearDelay() {
		return super.getString("SysClearDelay");
	}

	public String getFaultDelay() {
		return super.getString("SysFaultDelay");
	}
	
	public String getPowerA() {
		return super.getString("SysPowerAStatus");
	}

	public String getPowerB() {
		return super.getString("SysPowerBStatus");
	}
	
	public String getExpStatus() {
		return super.getString("SysExpStatus");
	}
	
	public String getExt1Fault() {
		return super.getString("SysExtFault1");
	}

	public String getExt2Fault() {
		return super.getString("SysExtFault2");
	}
	
	public String getIoc1EqptStatus() {
		return super.getString("SysIoc1Eqpt");
	}

	public String getIoc2EqptStatus() {
		return super.getString("SysIoc2Eqpt");
	}
	
	public String getInactivityTime() {
		// The inactivity time is returned as stored, with no conversion to a number.
		return super.getString("SysInactTime");
	}

	public String getLogEcho() {
		return super.getString("SysLogEcho");
	}
	
	public String getOutputQLevel() {
		return super.getString("SysOutputQLevel");
	}

	public String getEvtFormat() {
		return super.getString("SysEvtFormat");
	}

}
