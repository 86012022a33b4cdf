/*
 * Declares user names, levels, and a raw, untyped Map of both from a user-list message.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.Map;

public interface IUserlistWrapper extends IMessageWrapper {
	public abstract String[] getUsers();

	public abstract String[] getLevels();

	public Map getUsersAndLevels();
}
