/*
 * Returns one user entry for an int argument, plus the number of rows.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IGetCurrentUsersMessageWrapper extends IMessageWrapper
{
	public String getUsers(int aLength);
	public int    getNumberOfRows();
}
