/*
 * Declares the output-ports summary contract that ExOutputPortsSummaryWrapper implements: column
 * getters return arrays for callers to index by row, scalar getters give module name, 5 MHz
 * output, CPU value and port labels, and a get5 set covers further columns.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IExOutputPortsSummaryWrapper extends IMessageWrapper {
	public String[] getAid();	
	public String[] getHighestAlarm();
	public String getModuleName();
	public String getOut5MHz();
	public String getCpuVal();
	public String getPortLabel(String slotNo,int portNo);
	public String[] getInService();
	public String[] getConnectorCard_1();
	public String[] getConnectorCard_2() ;
	public String[] getExpCard_1() ;
	public String[] getExpCard_2() ;
	public String[] getExpDriverCard() ;
	public String[] getExpProtection() ;
	public String[] getFraming_1();
	public String[] getFraming_2();
	public String[] getCCDelay_1() ;
	public String[] getCCDelay_2() ;
	public String[] get5Aid();	
	public String[] get5ConnectorCard();
	public String[] get5ExpCard() ;
	public String[] get5ExpDriver() ;
	public String[] get5ExpProtection() ;

	
}
