/*
 * Declares the status view of a single input port: each getter returns one string, unlike the
 * mostly array-returning ports summary interface, and only getInputStatus takes a row name to
 * choose its value.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputPortStatusWrapper extends IMessageWrapper {
	public String getAid();	
	public String getEnable() ;
	public String getQCutoff();
	public String getTconst();
	public String getEsf();	
	public String getPriority();
	public String getTconstsec();
	public String getHighestAlarm();
	public String getCurssmVal();
	public String getPrcsig();
	public String getQlevel();
	public String getAutopm();
	public String getModelno();
	public String getSsmenb();
	public String getMonitor();
	public String getMeasdly();
	public String getB8ZS();
	public String getBridged();
	public String getIfRemote();
	public String getExpectedState();
	public String getInputStatus(String rowName);

}
