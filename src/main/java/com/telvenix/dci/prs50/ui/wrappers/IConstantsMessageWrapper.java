/*
 * Contract for reading a constants message as strings, implemented by ConstantsMessageWrapper,
 * whose getters each read the key matching their name.
 */
package com.telvenix.dci.prs50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface
	IConstantsMessageWrapper
	extends IMessageWrapper {
	
	public String getMassSpecVoltage();

	public String getIonizerVoltage();

	public String getHardwareGain();

	/**
	 * Four compensation values numbered 1 to 4, each a separate key.
	 */
	public String getFCompensation1();

	public String getFCompensation2();

	public String getFCompensation3();

	public String getFCompensation4();

	public String getLevel126MHz();

	public String getZeemanOffset();

	public String getFAuxiliaryOutput();

	public String getConsoleModeLanguage();

	public String getComments();

	public String getModuleROMVersion();

}
