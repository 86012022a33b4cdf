/*
 * Wraps a user list message held in its own field: the overridden getString and getStringArray
 * read from that field, not the superclass, so every getter needs a message set first through
 * either setter. isValidMessage checks that one is set and that its ID is UserListMessage.
 */
package com.telvenix.dci.ts3x50.ui.wrappers;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class UserListMessageWrapper extends MessageWrapper implements IMessageWrapper, IUserlistWrapper, ITS3X50 {
	
	private IStringMessage wrappedMessage = null;
	
	public String[] getUsers() {
		return getStringArray( "Users" );
	}
	
	public String[] getLevels() {
		return getStringArray( "Levels" );
	}
	
	/**
	 * Pairs Users and Levels by index, skipping null or empty names; Levels must be at least as
	 * long as Users, and a repeated name keeps the later level. For example Users [admin, "", op]
	 * with Levels [1, 2, 3] gives {admin=1, op=3}.
	 */
	public Map getUsersAndLevels() {
		
		String[] lUsers  = getUsers();
		String[] lLevels = getLevels();
		
		// since the lists are the same size and the rows match up than as we go through each array
		// add those values to the map...
		Map lResult = new HashMap();
		for( int i = 0; i < lUsers.length; i++ ) {
			
			// skip any blank users
			if ( lUsers[i] == null || "".equals( lUsers[i] )) {
				continue;
			}
			lResult.put( lUsers[i], lLevels[i] );
		}
		
		return lResult;
	}
	
	public void setMessageWrapper( IStringMessage aMessage ) {
		this.wrappedMessage = aMessage;
	}		
	
	public String getMessageID() {
		return this.wrappedMessage.getMessageID();
	}
	
	public String getString(String toGet) {
		return this.wrappedMessage.getString( toGet );
	}
	
	public String[] getStringArray(String toGet) {
		return this.wrappedMessage.getStringArray( toGet );
	}

	public void setWrapperMessage( IStringMessage aMessage ) {
		
		this.setMessageWrapper( aMessage );
	}
	public IStringMessage getWrapperMessage() {
		
		return this.wrappedMessage;
	}
	public boolean isValidMessage() {
		
		// The null check comes first so getMessageID is never called on a missing message.
		if ( this.wrappedMessage == null 
				|| !"UserListMessage".equals( this.getMessageID() )) {
			return false;
		}
		return true;
	}

	public String getLogonUser() {
		return this.wrappedMessage.getString( "CurrentUser" );
	}
	
	public String getLogonSSHUser() {
		return this.wrappedMessage.getString( "CurrentSSHUser" );
	}
}
