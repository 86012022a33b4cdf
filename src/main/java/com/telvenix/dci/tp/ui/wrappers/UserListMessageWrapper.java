/*
 * Wraps a string message holding parallel user and level arrays and pairs them into a map.
 * setMessageWrapper or setWrapperMessage must be called before any getter, because every read goes
 * straight to the wrapped message. isValidMessage checks that a message is set and that its ID is
 * the user-list ID.
 */
package com.telvenix.dci.tp.ui.wrappers;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class UserListMessageWrapper extends MessageWrapper implements IMessageWrapper, IUserlistWrapper, ITIMEPROVIDER {

	private IStringMessage wrappedMessage = null;

	public UserListMessageWrapper() {
	}

	public String[] getUsers() {
		return getStringArray( "Users" );
	}

	public String[] getLevels() {
		return getStringArray( "Levels" );
	}

	/**
	 * Pairs each user with the level at the same index. Null or empty user names are skipped, and
	 * a repeated name keeps its last level. The levels array must be at least as long as the users
	 * array.
	 */
	public Map getUsersAndLevels() {
		String lUsers[] = this.getUsers();
		String lLevels[] = this.getLevels();
		Map lResult = new HashMap();
		for( int i = 0 ; i < lUsers.length ; i++ ) {
			if( lUsers[i] != null && !"".equals( lUsers[i] ) ) {
				lResult.put( lUsers[i], lLevels[i] );
			}
		}
		return lResult;
	}

	public void setMessageWrapper( IStringMessage aMessage ) {
		this.wrappedMessage = aMessage;
	}

	public String getMessageID() {
		return this.wrappedMessage.getMessageID();
	}

	public String getString( String toGet ) {
		return this.wrappedMessage.getString( toGet );
	}

	public String[] getStringArray( String toGet ) {
		return this.wrappedMessage.getStringArray( toGet );
	}


	public void setWrapperMessage(IStringMessage aMessage) {
		this.setMessageWrapper( aMessage );
	}

	public IStringMessage getWrapperMessage() {
		return this.wrappedMessage;
	}

	public boolean isValidMessage() {
		if( this.wrappedMessage != null ) {
			if( "UserListMessage".equals( this.getMessageID() ) ) {
				return true;
			}
		}
		return false;
	}

}
