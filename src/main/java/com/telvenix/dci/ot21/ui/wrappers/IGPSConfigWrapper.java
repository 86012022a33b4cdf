package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * GPS-CFG Response(Request) interface
 * 
 */
public interface IGPSConfigWrapper extends IMessageWrapper {

	/**
	 * Get Average value (static)
	 * 
	 * @return String value.
	 */
	public String getAverage();

	/**
	 * Get Height value (static)
	 * 
	 * @return String value.
	 */
	public String getHeight();

	/**
	 * Get Latitude value (static)
	 * 
	 * @return String value.
	 */
	public String getLatitude();

	/**
	 * Get Longitude value (static)
	 * 
	 * @return String value.
	 */
	public String getLongitude();

	/**
	 * Get PDOP value (static)
	 * 
	 * @return String value.
	 */
	public String getPdop();

	/**
	 * Get Posel value (static)
	 * 
	 * @return String value.
	 */
	public String getPosel();

	/**
	 * Get Source value (static)
	 * 
	 * @return String value.
	 */
	public String getSource();

	/**
	 * Get Timel value (static)
	 * 
	 * @return String value.
	 */
	public String getTimel();

	/**
	 * Get Searching value (static)
	 * 
	 * @return String value.
	 */
	public String getSearching();
}
