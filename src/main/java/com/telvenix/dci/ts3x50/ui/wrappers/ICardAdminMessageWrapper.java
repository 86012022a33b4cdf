package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

/**
 * This interface captures the data fields from the card administration screen.
 */
public interface ICardAdminMessageWrapper extends IMessageWrapper {

	public abstract String getROFREQ();

	public abstract String getAlmCond();

	public abstract String getDeviceName();

	/**
	 * CardAdminMessageWrapper inherits this from AbstractAlarmStatusWrapper.
	 */
	public abstract int getNumberOfRows();

}
