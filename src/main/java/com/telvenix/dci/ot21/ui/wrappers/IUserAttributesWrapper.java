/*
 * Declares string getters for one user's name, password and access level.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

public interface IUserAttributesWrapper extends IMessageWrapper {

	public String getUsername();

	public String getPassword();

	public String getLevel();
}
