package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * ELEV-CFG Response(Request)
 * 
 */
public interface IElevationConfigWrapper extends IMessageWrapper {

	/**
	 * Get Elevation Time value (line 1).
	 * 
	 * @return String value
	 */
	public String getElevationTime1();

	/**
	 * Get Elevation Time value (line 2).
	 * 
	 * @return String value
	 */
	public String getElevationTime2();
}
