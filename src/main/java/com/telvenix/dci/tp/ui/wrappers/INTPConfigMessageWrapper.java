/*
 * Reads and partly updates NTP configuration: one message-wide authentication value, row-indexed
 * server and peer fields, and statistics.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface INTPConfigMessageWrapper extends IMessageWrapper
{
	public String getAuth();
	/**
	 * Row-indexed getters from here through getJitter share the row numbering bounded by
	 * getNumberOfRows.
	 */
	public String getMode(int row);
	public String getIPMask(int row);
	public String getKeyID(int row);
	public String getRate(int row);
	public String getTTL(int row);
	public String getNTPServerIP(int row);
	public String getNTPPeerIP(int row);
	public String getPeerKeyID(int row);
	public String getMinPoll(int row);
	public String getMaxPoll(int row);
	public String getPreffered(int row);
	public String getStratum(int row);
	public String getStatus(int row);
	public String getPrecision(int row);
	public String getFunc(int row);
	public String getOffset(int row);
	public String getDelay(int row);
	public String getDispersion(int row);
	public String getJitter(int row);
	public int  getNumberOfRows();
	/**
	 * setFunc, setAuthKey and setAuthKeyID are the only mutators, so the wrapper holds state that
	 * callers can change.
	 */
	public void setFunc(String newFunc);
	/**
	 * getActivate, getSerialNo and the auth key getters are message-wide and take no row.
	 */
	public String getActivate();
	public String getSerialNo();
	public String getAuthKey();
	public String getAuthKeyID();
	public void setAuthKey(String newAuthKey);
	public void setAuthKeyID(String newAuthKeyID);
}
