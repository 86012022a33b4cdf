/*
 * Adds alarm-attribute lookups to the inherited alarm-status getters, each reading one scalar
 * string whose message key is a fixed prefix joined with the caller's name, row or alarm id.
 */
package com.telvenix.dci.th5500.ui.wrappers;

public class AlarmConfigMessageWrapper extends AbstractAlarmStatusWrapper
		implements IAlarmStatusWrapper, IAlarmConfigWrapper {
	
	public String getAlarmAttrAid(String name,int row){
		return super.getString("AlarmAttrAid"+name);
	}
	public String getAlarmAttrId(int row){
		return super.getString("AlarmAttrId"+row);
	}
	public String getAlarmAttrLevel(String alarmId){
		return super.getString("AlarmAttrLevel"+alarmId);
	}
	public String getAlarmAttrLog(String alarmId){
		return super.getString("AlarmAttrLog"+alarmId);	
	}
	
}
