/*
 * Declares the status view of output ports as single-string getters; the connector-card getters
 * take a row name, and getSquelch, getEnable and getPortLabel take a row name plus a column number
 * to pick one port.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IOutputPortStatusWrapper extends IMessageWrapper {
	public String getAid();
	public String getAidType();
	public String getHighestAlarm();
	public String getOut5MHz();
	public String getcpuVal();	
	public String getInService() ;
	public String getConnectorCard_1(String rowName);
	public String getConnectorCard_2(String rowName) ;
	public String getExpCard_1() ;
	public String getExpCard_2() ;
	public String getExpDriverCard() ;
	public String getExpProtection() ;
	public String getFraming_1();
	public String getFraming_2();
	public String getCCDelay_1() ;
	public String getCCDelay_2() ;
	public String getSquelch(String rowName,int colNo) ;
	public String getEnable(String rowName,int colNo) ;
	public String getPortLabel(String rowName, int colNo) ;
}
