/*
 * Declares an AID array plus four getters that each take an alarm name and return one string.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IMonitoringConfigMessageWrapper extends IMessageWrapper{
	public String[] getAid();	
	public String getTHR(String alarm) ;
	public String getCRI(String alarm);
	public String getRPT(String alarm);
	public String getPM(String alarm);

}
