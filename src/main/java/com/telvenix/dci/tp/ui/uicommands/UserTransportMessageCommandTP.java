/*
 * Fills in the TP variant of the user message transport command with fixed string names. They
 * cover the user message, the list, delete, modify and add operations, and the user fields. The
 * node view goes to the base class, and no state is kept, so each getter always returns the same
 * literal.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommandTP;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandTP;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommandTP extends AbstractUserMessageTransportCommandTP implements
        IUserMessageTransportCommandTP, ITIMEPROVIDER {

    public UserTransportMessageCommandTP(INodeView aNodeView) {
        super(aNodeView);
    }

    protected String getUserMessageConstant() {
        return "UserMessage";
    }

    protected String getListUsersConstant() {
        return "ListUsers";
    }

    protected String getDeleteConstant() {
        return "DeleteUser";
    }

    protected String getEditConstant() {
        return "ModifyUser";
    }

    protected String getNewConstant() {
        return "AddUser";
    }

    protected String getUserNameConstant() {
        return "UserName";
    }

    protected String getUserLevelConstant() {
        return "UserLevel";
    }

    protected String getUserPasswordConstant() {
        return "UserPassword";
    }

    /**
     * Public, unlike the others, so code outside the hierarchy can read it.
     */
    public String getCurrentPasswordConstant() {
        return "CurrentPassword";
    }
    
    /**
     * The getters from here on are hooks of the TP base class only. They name the fields for the
     * name, the authentication and privacy passwords, the user type, the engine ID and the
     * authentication algorithm.
     */
    protected String getName() {
    	return "Name";
    }
    
    protected String getAuthPass() {
    	return "AuthenticationPassword";
    }
    
    protected String getPrivPass() {
    	return "PrivacyPassword";
    }
    
    /**
     * The user type field name is Type, which is separate from the level field returned by
     * getUserLevelConstant.
     */
    protected String getUserTypeConstant() {
    	return "Type";
    }
    
    protected String getEngineID() {
    	return "EngineID";
    }
    
    protected String getAuthAlgo() {
    	return "AuthAlgo";
    }
}
