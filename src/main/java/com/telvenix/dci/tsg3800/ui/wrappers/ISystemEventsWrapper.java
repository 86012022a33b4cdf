/*
 * Adds row-indexed event getters to the inherited alarm rows; only getQueryType is message-wide,
 * and getNumberOfRows is redeclared unchanged.
 */
package com.telvenix.dci.tsg3800.ui.wrappers;

public interface ISystemEventsWrapper extends IAlarmStatusWrapper {

	public String getAid(int currentRow);

	public String getOcrDat(int currentRow);

	public String getNotification(int currentRow);

	public String getText(int currentRow);

	public String getQueryType();

	public int getNumberOfRows();

	public String getType(int currentRow);

}
