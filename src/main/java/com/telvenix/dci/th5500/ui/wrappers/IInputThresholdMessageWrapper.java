/*
 * Declares getAid plus five getters, getTHR through getGOOD, that each take a row name and return
 * one string.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IInputThresholdMessageWrapper extends IMessageWrapper{
	public String getAid();	
	public String getTHR(String rowName) ;
	public String getCRI(String rowName);
	public String getRPT(String rowName);
	public String getPM(String rowName);
	public String getGOOD(String rowName);

}
