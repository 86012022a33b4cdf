/*
 * Adds getMinElTime, getMajElTime, type, AIS, mode, SSM and name, all as strings, to the inherited
 * alarm configuration arrays.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public interface ISystemConfigWrapper extends IAlarmConfigWrapper {

	public String getMinElTime();

	public String getMajElTime();

	public String getType();
	
	public String getAis();
	
	public String getMode();
	
	public String getSsm();
	
	public String getName();

}
