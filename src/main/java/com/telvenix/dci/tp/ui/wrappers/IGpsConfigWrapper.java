/*
 * Reads GPS configuration as strings: getElevMask, mode, latitude, longitude and height.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IGpsConfigWrapper extends IMessageWrapper
{
	public String getElevMask();
	public String getMode();
	public String getLatitude();
	public String getLongitude();
	public String getHeight();
}
