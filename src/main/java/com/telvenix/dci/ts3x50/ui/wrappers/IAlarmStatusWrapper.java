/*
 * Declares the row-indexed alarm status accessors that AbstractAlarmStatusWrapper implements for
 * its subclasses.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface provides access to the alarm status fields.
 */
public interface IAlarmStatusWrapper extends IMessageWrapper {

	public abstract String getAlarm(int aRow);

	public abstract String getAlarmAid(int aRow);

	public abstract String getNotificationCode(int aRow);

	public abstract String getServiceAffecting(int aRow);

	public abstract String getCondType(int aRow);

	public abstract String getCondScr(int aRow);

	/**
	 * Sets the bound for the row argument of the accessors above.
	 */
	public abstract int getNumberOfRows();

}
