/*
 * SSU user transport command that returns fixed strings to AbstractUserMessageTransportCommandSSU.
 * It returns the same message, operation and field strings as UserTransportMessageCommand. It adds
 * strings for disabling, enabling and unlocking users, editing security, the threshold, recovery
 * and aging settings, and setting a temporary password.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.ui.dialogs.commands.AbstractUserMessageTransportCommandSSU;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandSSU;
import com.telvenix.dci.sm.ui.views.INodeView;

public class UserTransportMessageCommandSSU
	extends AbstractUserMessageTransportCommandSSU
	implements IUserMessageTransportCommandSSU
{
	public UserTransportMessageCommandSSU(INodeView aNodeView)
	{
		// Only forwards the node view to the base; this class keeps no state of its own.
		super(aNodeView);
	}

	@Override
	protected String getUserMessageConstant() {
        return "UserMessage";
    }

	@Override
	protected String getListUsersConstant()
	{
		return "ListUsers";
	}

	@Override
	protected String getDeleteConstant()
	{
		return "DeleteUser";
	}

	@Override
	protected String getEditConstant()
	{
		return "ModifyUser";
	}

	@Override
	protected String getNewConstant()
	{
		return "AddUser";
	}

	@Override
	protected String getUserNameConstant()
	{
		return "UserName";
	}

	@Override
	protected String getUserLevelConstant()
	{
		return "UserLevel";
	}

	@Override
	protected String getUserPasswordConstant()
	{
		return "UserPassword";
	}
	
    /**
     * The eight hooks from here down have no counterpart in UserTransportMessageCommand. Each
     * returns the same literal on every call.
     */
    @Override
	protected String getDisableConstant()
    {
    	return "DisableUser";
    }
    
    @Override
	protected String getEnableConstant() 
    {
    	return "EnableUser";
    }

    @Override
	protected String getUnlockConstant() 
    {
    	return "UnlockUser";
    }
    
    @Override
	protected String getEditSecurityConstant() 
   {
   	return "EditSecurity";
   }
    
    @Override
	protected String getThresholdConstant() 
    {
    	return "SecuThreshold";
    }

    @Override
	protected String getRecoveryConstant()
    {
    	return "SecuRecovery";

    }
    
    @Override
	protected String getAgingConstant()
    {
    	return "SecuAging";
    }
    
    @Override
	protected String getTempPwdConstant()
    {
    	return "SetTempPwd";
    }
}
