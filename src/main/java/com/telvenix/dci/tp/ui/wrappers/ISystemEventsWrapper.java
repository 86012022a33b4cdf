package com.telvenix.dci.tp.ui.wrappers;

/**
 * Table-shaped view. The row getters take a row below getNumberOfRows(), while getQueryType()
 * applies to the whole message.
 */
public interface ISystemEventsWrapper extends IAlarmStatusWrapper {
	/**
	 * Returns the <code>AID</code> of the board on which the alarm or status
	 * occured.
	 */
	public abstract String getAid(int row);

	/**
	 * Returns the date and time of the alarm or status change.
	 */
	public abstract String getOcrDat(int row);

	/**
	 * Returns the notification type.
	 */
	public abstract String getNotification(int row);

	/**
	 * Returns the alarm severity or status.
	 */
	public abstract String getText(int row);

	/**
	 * Returns the query type (HISTORY, SESSION).
	 */
	public abstract String getQueryType();

	/**
	 * Returns the wrapper type for this message.
	 */
	public abstract String getType(int row);

	/**
	 * Returns the number of rows in the table data for the message.
	 */
	@Override
	public abstract int getNumberOfRows();

}
