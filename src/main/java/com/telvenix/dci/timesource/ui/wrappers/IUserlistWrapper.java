/*
 * Exposes a user list as user and level arrays, as a user-to-level map, and as the name of the
 * logged-on user.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

public interface IUserlistWrapper extends IMessageWrapper {

	public String[] getUsers();
	
	public String[] getLevels();
	
	public Map getUsersAndLevels();
	
	public String getLogonUser();
}
