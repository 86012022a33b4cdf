/*
 * Contract for a user list message, giving per-field String arrays, a combined user-to-level Map
 * and a row count.
 */
package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

public interface IUserlistWrapper extends IMessageWrapper{

	String[]  getUsers();
	String[]  getLevels();
	/**
	 * Raw Map type, so callers must cast both keys and values.
	 */
	Map       getUsersAndLevels();
	
	String []  getSessionId();
	String []  getSystemIp();
	
	String   getCurrentUsers(int mode );
	int    getNumberOfRows();
	
}
