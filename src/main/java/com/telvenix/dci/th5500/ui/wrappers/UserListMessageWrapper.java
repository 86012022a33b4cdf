package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.WrapperUtility;

import java.util.HashMap;
import java.util.Map;

/**
 * This class acts as a Wrapper for User List Message.
 *
 */
public class UserListMessageWrapper extends MessageWrapper implements IMessageWrapper,IUserlistWrapper {
	/**
	 * Every accessor reads this field. It must be set through setMessageWrapper or
	 * setWrapperMessage before any getter is called. Otherwise the getters throw a
	 * NullPointerException.
	 */
	private IStringMessage wrappedMessage = null;
	
	/**
	 * This method is used to get the User names from the message.
	 * @return {String[]} User names
	 */
	public String[] getUsers() {
		return getStringArray("Users");		
	}
	
	/**
	 * This method is used to get the User Levels from the message.
	 * @return {String[]} Levels
	 */
	public String[] getLevels() {
		return getStringArray("Levels");
	}
	
	/**
	 * This method is used to get the current user at the given row from the message.
	 * @return {String} Current user
	 */
	public String getCurrentUsers(int row) {		
		// The whole CurrUsers array is fetched on every call. A row outside 0 to length-1 throws
		// ArrayIndexOutOfBoundsException.
		return getStringArray("CurrUsers")[row];
	}
	
	/**
	 * This method is to get the number of rows in the message.
	 * @return {int} number of rows
	 */
	public int getNumberOfRows() {
        // The row count comes from CurrUsers, not from Users or Levels.
        return WrapperUtility.countRows(getStringArray("CurrUsers")); 
	}
	
	/**
	 * This method is used to get the Session ID from the message.
	 * @return {String[]} Session IDs
	 */
	public String[] getSessionId() {
		return getStringArray("SessionId");
	}
	
	/**
	 * This method is used to get the System IP from the message.
	 * @return {String[]} System IP
	 */
	public String[] getSystemIp() {
		return getStringArray("SystemIp");
	}
	
	/**
	 * This method is used to return the all the users and their levels obtained
	 * from the message.
	 * @return Users and levels
	 */
	public Map getUsersAndLevels() {
		// Users[i] is paired with Levels[i], and null or empty user names are skipped. A repeated
		// user keeps the level of its last occurrence. For example, Users {"a","","a"} with Levels
		// {"1","2","3"} gives {a=3}. A kept user with no matching Levels entry throws
		// ArrayIndexOutOfBoundsException.
		String[] lUsers = getUsers();
		String[] lLevels = getLevels();
		// The map is a HashMap, so the order of users is not kept.
		Map lResult = new HashMap();
		for(int i=0; i<lUsers.length; i++){
			if(lUsers[i]!=null && !"".equals(lUsers[i])){
			    lResult.put(lUsers[i],lLevels[i]);
			}
			
		}
		return lResult;		
	}
	
	/**
	 * To set the message obtained to this wrapper
	 * @param aMessage{IStringMessage}
	 */
	public void setMessageWrapper(IStringMessage aMessage) {
		wrappedMessage = aMessage;

	}

	/**
	 * To get the message ID of the wrapped message.
	 * @return {String} Message ID
	 */
	public String getMessageID() {
		return wrappedMessage.getMessageID();
	}

	/**
	 * To obtain a string value for a particular field from the message.
	 * @param toGet{String} Name of the field whose value is required
	 * @return {String} Field value
	 */
	public String getString(String toGet) {
		return wrappedMessage.getString(toGet);
	}
	
	/**
	 * To obtain an array value for a particular field from the message.
	 * @param toGet{String} Name of the field whose value is required
	 * @return {String[]} String array
	 */
	public String[] getStringArray(String toGet) {
		return wrappedMessage.getStringArray(toGet);
	}

	/**
	 * To set the messageWrapper
	 * @param aMessge{IStringMessage} 
	 */
	public void setWrapperMessage(IStringMessage aMessge) {
		setMessageWrapper(aMessge);
	}	
	
	/**
	 * To get the wrapper message
	 * @return wrappedMessage{IStringMessage}
	 */
	public IStringMessage getWrapperMessage() {
		return wrappedMessage;
	}

	/**
	 * To test whether the message is valid message or not.
	 * @return boolean value
	 */
	public boolean isValidMessage() {
		// The null check comes first, so an unset wrapper reports false instead of throwing from
		// getMessageID.
		if(wrappedMessage!=null && "UserListMessage".equals(getMessageID())){
			return true;
		}
		return false;
	}
}
