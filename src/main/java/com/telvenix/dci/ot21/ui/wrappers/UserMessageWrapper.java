/*
 * Reads one user's attributes from the message, using keys that carry a User prefix: UserName,
 * UserPassword and UserLevel.
 */
package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

public class UserMessageWrapper extends MessageWrapper  implements IUserAttributesWrapper, IMessageWrapper{
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.IUserAttributesWrapper#getUsername()
	 */
	@Override
	public String getUsername() {
		return super.getString("UserName");
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.IUserAttributesWrapper#getPassword()
	 */
	@Override
	public String getPassword() {
		// Returns the password exactly as the message holds it under "UserPassword", as a string
		// with no transformation here.
		return super.getString("UserPassword");
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.IUserAttributesWrapper#getLevel()
	 */
	@Override
	public String getLevel() {
		return super.getString("UserLevel");
	}
}
