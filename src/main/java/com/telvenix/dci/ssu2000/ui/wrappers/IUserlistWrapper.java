/*
 * Gives the user list as String arrays (users, levels, password state, lockout, days left, user
 * state) and a map of users to levels. It also holds account policy values, current and logon
 * users, and software versions.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

public interface IUserlistWrapper extends IMessageWrapper {
    String[] getUsers();

	String[] getLevels();

	String[] getPswState();

	String[] getLockOut();

	String[] getDayLeft();

	String[] getUserState();

	/**
	 * Raw Map, so its entries are unchecked and callers must cast them.
	 */
	Map getUsersAndLevels();

    String getCommSwRev();

    String getSwPart();

    String getPwdStatus();

    String getLoginLogoutThreshold();

    String getLogoutRecovery();

    String getPasswordAging();

    String getCurrentUser();

    String getLogonUser();

	String getSSuVersion();
}
