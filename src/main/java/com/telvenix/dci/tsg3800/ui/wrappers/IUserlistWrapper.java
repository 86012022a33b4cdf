package com.telvenix.dci.tsg3800.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

/**
 * Interface defining methods used to retrieve values from messages that have
 * Userlist input format (i.e.<code>USERLIST</code>). 
 * 
 */
public interface IUserlistWrapper extends IMessageWrapper
{
	public String[] getUsers();
	public String[] getLevels();
	public String getSecurity();
	/**
	 * Returns a raw Map, so key and value types are unchecked.
	 */
	public Map getUsersAndLevels();
}
