/*
 * Declares card reply accessors for frequency, alarm condition and device name, plus a row count,
 * and is implemented by CardAdminMessageWrapper.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface ICardAdminMessageWrapper extends IMessageWrapper
{


	public abstract String getROFREQ();

	public abstract String getAlmCond();

	public abstract String getDeviceName();

	public abstract int getNumberOfRows();

}
