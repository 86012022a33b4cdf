/*
 * Holds a user-list message in its own wrappedMessage field and overrides getString,
 * getStringArray and getMessageID to read from that field. setMessageWrapper or setWrapperMessage
 * must be called first. Until then wrappedMessage is null, and every read throws
 * NullPointerException except isValidMessage, which returns false.
 */
package com.telvenix.dci.timesource.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class UserListMessageWrapper extends MessageWrapper implements IMessageWrapper,
		IUserlistWrapper, ITIMESOURCE {

	/**
	 * Every read in this class goes through this field, which only setMessageWrapper assigns.
	 */
	private IStringMessage wrappedMessage = null;
	
	public String[] getUsers() {
		return this.getStringArray("Users");
	}

	public String[] getLevels() {
		return this.getStringArray("Levels");
	}
	
	/**
	 * Skips null or empty user names, and a repeated name keeps the level from its last
	 * occurrence. For example, Users [a, "", a] with Levels [1, 2, 3] gives {a=3}. A Levels array
	 * shorter than Users throws ArrayIndexOutOfBoundsException.
	 */
	public Map getUsersAndLevels() {
		String[] lUsers = getUsers();
		String[] lLevels = getLevels();
		
		Map lResult = new HashMap();
		for (int i = 0; i < lUsers.length; i++) {
			if (null != lUsers[i] && !"".equals(lUsers[i])) {
				lResult.put(lUsers[i], lLevels[i]);
			}
		}
		
		return lResult;
	}

	public void setMessageWrapper(IStringMessage aMessage) {
		this.wrappedMessage = aMessage;
	}

	public String getMessageID() {
		return wrappedMessage.getMessageID();
	}

	public String getString(String toGet) {
		return wrappedMessage.getString(toGet);
	}

	public String[] getStringArray(String toGet) {
		return wrappedMessage.getStringArray(toGet);
	}

	/**
	 * Delegates to setMessageWrapper, so both setters assign the same field.
	 */
	public void setWrapperMessage(IStringMessage aMessage) {
		setMessageWrapper(aMessage);
	}

	public IStringMessage getWrapperMessage() {
		return wrappedMessage;
	}

	/**
	 * Requires both a message and the ID UserListMessage. The null test comes first, so
	 * getMessageID is never called on a null message.
	 */
	public boolean isValidMessage() {
		if (wrappedMessage != null && "UserListMessage".equals
				(getMessageID())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Reads the CurrentUser key directly from the held message.
	 */
	public String getLogonUser() {
		return this.wrappedMessage.getString("CurrentUser");
	}

}
