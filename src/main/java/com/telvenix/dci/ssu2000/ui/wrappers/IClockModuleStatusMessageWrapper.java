/*
 * Extends the alarm status contract with clock module strings: PQL, clock status and mode, tau
 * range and current tau, offset, sigma, comm software revision and PwdStatus.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

public interface IClockModuleStatusMessageWrapper extends IAlarmStatusWrapper {

	public String getPQL();
	public String getClockStatus();
	public String getClockMode();
	public String getMinimumTau();
	public String getCurrentTau();
	public String getMaximumTau();
	public String getOffset();
	public String getSigma();
	public String getCommSwRev();
	public String getPwdStatus();
}
