/*
 * Declares sixteen string getters for GPS module configuration. GPSModuleConfigMessageWrapper
 * implements them by reading each value from its message by key; for example, getAvg reads
 * Average.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IGPSModuleConfig extends IMessageWrapper {

	public String getAlarmElevation();

	public String getModuleStatus();

	public String getPriority();

	public String getPQL();

	public String getSigma();

	public String getCurrentPDOP();

	public String getPOSEL();

	public String getTimeEL();

	public String getLatitude();

	public String getLongitude();

	public String getHeight();

	public String getMode();

	public String getAvg();

	public String getPDOP();

	public String getPOSELPrm();

	public String getTIMELPrm();

}
