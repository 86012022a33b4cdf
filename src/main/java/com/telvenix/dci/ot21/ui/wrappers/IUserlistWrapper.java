/*
 * Declares accessors for a user list: user and level arrays, and a map joining them.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

public interface IUserlistWrapper extends IMessageWrapper {

	public String[] getUsers();

	public String[] getLevels();

	public Map getUsersAndLevels();

}
