/*
 * Returns the row's fields as an array, with the row selected by a string key rather than an
 * index.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IMonitoringConfigWrapper extends IMessageWrapper
{
	public String[] getData(String aRow);
}
