package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * PQL-CFG Response(Request) interface
 * 
 */
public interface IPqlConfigWrapper extends IMessageWrapper {

	/**
	 * Get PQL Number value from table.
	 * 
	 * @param aRow
	 *            row to get data from.
	 * @return String value.
	 */
	public String getPqlNumber(int aRow);

	/**
	 * Get DS1 Description value from table.
	 * 
	 * @param aRow
	 *            row to get data from.
	 * @return String value.
	 */
	public String getDs1Description(int aRow);

	/**
	 * Get DS1 SSM value from table.
	 * 
	 * @param aRow
	 *            row to get data from.
	 * @return String value.
	 */
	public String getDs1Ssm(int aRow);

	/**
	 * Get DS1 Standard value from table.
	 * 
	 * @param aRow
	 *            row to get data from.
	 * @return String value.
	 */
	public String getDs1Standard(int aRow);

	/**
	 * Get E1 Description value from table.
	 * 
	 * @param aRow
	 *            row to get data from.
	 * @return String value.
	 */
	public String getE1Description(int aRow);

	/**
	 * Get E1 SSM value from table.
	 * 
	 * @param aRow
	 *            row to get data from.
	 * @return String value.
	 */
	public String getE1Ssm(int aRow);

	/**
	 * Get E1 Standard value from table.
	 * 
	 * @param aRow
	 *            row to get data from.
	 * @return String value.
	 */
	public String getE1Standard(int aRow);

	/**
	 * Return the number of elements for PQL configuration elements.
	 * 
	 * @return the number of elements for PQL configuration elements.
	 */
	public int getNumberOfPQLRows();
}
