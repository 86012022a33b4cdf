package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * COMM-CFG Response(Request) interface
 * 
 */
public interface ICommConfigWrapper extends IMessageWrapper {

	/**
	 * Get AID value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAid(int aRow);

	/**
	 * Get ANSI value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getAnsi(int aRow);

	/**
	 * Get Baud value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getBaud(int aRow);

	/**
	 * Get Echo value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getEcho(int aRow);

	/**
	 * Get EOL value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getEol(int aRow);

	/**
	 * Get Hard Handshake value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getHardHandshake(int aRow);

	/**
	 * Get Mode value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getMode(int aRow);

	/**
	 * Get Soft Handshake value from table.
	 * 
	 * @param aRow
	 *            row to return value from.
	 * @return String value.
	 */
	public String getSoftHandshake(int aRow);

	/**
	 * get the number of rows in this wrapper.
	 * 
	 * @return the number of rows.
	 */
	public int getNumberOfRows();
}
