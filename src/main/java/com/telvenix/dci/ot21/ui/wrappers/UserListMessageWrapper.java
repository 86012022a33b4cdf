package com.telvenix.dci.ot21.ui.wrappers;

import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * A MessageWrapper to explode both the list of 1. users and 2. these users' levels.
 * 
 *
 */
public class UserListMessageWrapper extends MessageWrapper implements IUserlistWrapper,IMessageWrapper {

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.IUserlistWrapper#getUsers()
	 */
	@Override
	public String[] getUsers() {
		return super.getStringArray("Users");
	}
	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.IUserlistWrapper#getLevels()
	 */
	@Override
	public String[] getLevels() {
		return super.getStringArray("Levels");
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.ot21.ui.wrappers.IUserlistWrapper#getUsersAndLevels()
	 */
	@Override
	public Map getUsersAndLevels() {
		// Users and Levels are paired by index, so entry i of Levels belongs to entry i of Users.
		String[] lUsers  = getUsers();
		String[] lLevels = getLevels();
		
		// HashMap, so iteration order does not follow the Users array.
		Map lResult = new HashMap();
		
		for (int i = 0; i < lUsers.length; i++) {
			// Null or empty names are skipped and a repeated name keeps its last level, e.g. users
			// [a, "", b] with levels [1, 2, 3] give {a=1, b=3}.
			if (lUsers[i] != null && !"".equals(lUsers[i])) {
				lResult.put(lUsers[i], lLevels[i]);
			}
		}
		return lResult;
	}
	
}
