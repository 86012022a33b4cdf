/*
 * Adds controller settings to the alarm configuration arrays inherited from IAlarmConfigWrapper.
 * These are loop status, position data, the A and B frequencies and types, auto switch and return,
 * and primary and selected, all as single strings.
 */
package com.telvenix.dci.prr10.ui.wrappers;

public interface IControllerConfigWrapper extends IAlarmConfigWrapper {

	public String getLoopStatus();

	public String getAverage();

	public String getHeight();

	public String getLatitude();

	public String getLongitude();

	public String getPStat();

	public String getAutoReturn();

	public String getAutoSwitch();

	public String getFreqA();

	public String getFreqB();

	public String getTypeA();

    public String getTypeB();

    public String getPrimary();
    
    public String getSelected();

}
