package com.telvenix.dci.th5500.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

/**
 * This class acts as a Wrapper for User Command History Message.
 *
 */
public class UserCommandHistoryMessageWrapper extends MessageWrapper implements IMessageWrapper,IUserCommandHistoryWrapper {
    /**
     * This private field is what every accessor in this class reads. It must be set through
     * setMessageWrapper or setWrapperMessage before any getter is called. Otherwise the getters
     * throw a NullPointerException.
     */
    private IStringMessage wrappedMessage = null;

    /**
     * Retrieves the user who issued the command.
     * @param index{String} Index of the array
     * @return {String} history user
     */
	public String getHistUser(String index){
	    // The field name is the fixed prefix followed by the index exactly as given. For example,
	    // index "3" reads "CommandHistUser3", while "03" names a different field.
	    return getString("CommandHistUser"+index);
	}

	/**
	 * Retrieves history level.
	 * @param index{String} Index of the array
	 * @return {String} history level
	 */
	public String getHistLevel(String index) {
		return getString("CommandHistLevel"+index);
		
	}
	
	/**
	 * Retrieves history port.
	 * @param index{String} Index of the array
	 * @return {String} history port
	 */
	public String getHistPort(String index) {
		// This prefix is plural, "CommandHistPorts", unlike the other prefixes.
		return getString("CommandHistPorts"+index);
		
	}
	
	/**
	 * Retrieves history command.
	 * @param index{String} Index of the array
	 * @return {String} history command
	 */
	public String getHistCommand(String index) {
		return getString("CommandHistCommand"+index);
		
	}
	
	/**
	 * Retrieves history time in.
	 * @param index{String} Index of the array
	 * @return {String} time in
	 */
	public String getHistTimeIn(String index) {
		return getString("CommandHistTimeIn"+index);
		
	}
	
	/**
	 * Retrieves history time out.
	 * @param index{String} Index of the array
	 * @return {String} history time out
	 */
	public String getHistTimeOut(String index) {
		return getString("CommandHistTimeOut"+index);
		
	}
	
	/**
	 * Retrieves history response.
	 * @param index{String} Index of the array
	 * @return {String} history response
	 */
	public String getHistResponse(String index) {
		return getString("CommandHistResponse"+index);
		
	}

	/**
	 * Retrieves the number of rows to be displayed
	 * @return {int} row count
	 */	
	public int getNumberOfRows(){
	    // Integer.parseInt throws NumberFormatException when the field is null, empty or not a
	    // decimal integer.
	    return Integer.parseInt(getString("CommandHistTotalRecords"));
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
		// getString and getStringArray replace the inherited lookups, so every read goes to this
		// class's wrappedMessage.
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
		// This only forwards to setMessageWrapper, so both setters set the same field.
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
		if(wrappedMessage!=null && "UserCommandHistoryMessage".equals(getMessageID())){
			return true;
		}
		return false;
	}

}
