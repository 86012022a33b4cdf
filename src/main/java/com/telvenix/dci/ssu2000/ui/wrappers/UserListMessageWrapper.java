/*
 * Reads a user list message through its own IStringMessage field rather than the inherited
 * storage. getString, getStringArray and getMessageID are overridden to delegate to that field, so
 * every getter here sees only the message handed to setMessageWrapper or setWrapperMessage. A
 * message must be set before any getter runs, since each one dereferences the field directly. The
 * per-user arrays are read separately and joined into one map by getUsersAndLevels, while the
 * remaining getters return single account and security settings.
 */
package com.telvenix.dci.ssu2000.ui.wrappers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.MessageWrapper;

import java.util.HashMap;
import java.util.Map;

public class UserListMessageWrapper extends MessageWrapper implements
														IMessageWrapper,
														IUserlistWrapper
{
	/**
	 * Stays null until a message is set; isValidMessage is the only method that checks for that.
	 */
	private IStringMessage wrappedMessage = null;

	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper#getUsers()
	 */
	public String[] getUsers() {
		return getStringArray("Users");
	}

	
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper#getLevels()
     */
    public String[] getLevels() {
    	return getStringArray("Levels");
    }

    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper#getPswState()
     */
    public String[] getPswState() {
        return getStringArray("PswState");
    }


    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper#getLockOut()
     */
    public String[] getLockOut() {
        return getStringArray("LockOut");
    }
    
    
    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper#getUserState()
     */
    public String[] getUserState() {
        return getStringArray("UserState");
    }


    /* (@inheritDoc)
     * @see com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper#getDayLeft()
     */
    public String[] getDayLeft() {
        return getStringArray("DaysLeft");
    }
    

	/* (@inheritDoc)
	 * @see com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper#getUsersAndLevels()
	 */
	public Map getUsersAndLevels() {

		String[] lUsers = getUsers();
		String[] lLevels = getLevels();
		String[] daysLeft = getDayLeft();
		String[] userState = getUserState();
		String[] lockOut = getLockOut();
		String[] pswState = getPswState();
		
		Map lResult = new HashMap();
		// The user array must be non-null, and every other array must be at least as long as it or
		// the lookup throws ArrayIndexOutOfBoundsException; a null entry in those arrays is
		// concatenated as the text "null", and a repeated user name keeps only its last row.
		for(int i=0; i<lUsers.length; i++){
			if(lUsers[i] != null && !"".equals(lUsers[i])){
				// The value joins the arrays at the same index in the order level, user state,
				// password state, days left, lock-out, which is not the order they were read; for
				// users ["ops",""], levels ["2","1"] and first entries "u", "p", "30", "n" in the
				// others, the map holds only ops -> "2:u:p:30:n".
				lResult.put(lUsers[i], lLevels[i] + ":" + userState[i]
				+":"+ pswState[i] +":"+ daysLeft[i]+ ":"+lockOut[i]);
			}
		}
		return lResult;
	}

    
	public void setMessageWrapper(IStringMessage aMessage) {
		wrappedMessage = aMessage;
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

	public void setWrapperMessage(IStringMessage aMessage) {
			setMessageWrapper(aMessage);
	}
	
	public IStringMessage getWrapperMessage() {
			return wrappedMessage;
	}

	public boolean isValidMessage() {
		if( wrappedMessage != null &&
			"UserListMessage".equals(getMessageID())){
				return true;
		}
		return false;
	}

	public String getCommSwRev() {
		return wrappedMessage.getString("CommSwRev");
	}

	public String getSwPart() {
		return wrappedMessage.getString("SoftwarePart");
	}

	public String getPwdStatus() {
		return wrappedMessage.getString("PwdStatus");
	}

	public String getLoginLogoutThreshold() {
		return wrappedMessage.getString("SecuThreshold");
	}

	public String getLogoutRecovery() {
		return wrappedMessage.getString("SecuRecovery");
	}

	public String getPasswordAging() {
		return wrappedMessage.getString("SecuAging");
	}

	public String getCurrentUser() {
		return wrappedMessage.getString("CurrentUser");
	}

	public String getLogonUser() {
		return wrappedMessage.getString("UserName");
	}

	public String getSSuVersion() {
		return wrappedMessage.getString("SSUVersion");
	}



}
