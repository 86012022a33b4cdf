/*
 * Builds a delete-user confirmation message and shows a verifier panel for it. setUserName and
 * setLogonName should be called before either execute overload, because both overloads compare the
 * two names.
 */
package com.telvenix.dci.ts3x50.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class DeleteUserCommandVerifier extends AbstractCommandVerifier implements IVerifierCommandSSU
{
	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to delete ";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
	
	/**
	 * Static, so names set through one instance are seen by every instance; both stay empty
	 * strings until set.
	 */
	private static String userToDelete = "";
	private static String userLogon = "";

	private static String gFOLLOWING_USER = "the following user:"; 
	private static String gUSER = "a user.";
	
	public DeleteUserCommandVerifier()
	{
		super.title = TITLE;
		super.width = 360;
		super.height = 200;
	}
	
	@Override
	public void setUserName(String aName)
	{
		userToDelete = aName;
	}
	
	@Override
	public void setLogonName(String aName)
	{
		userLogon = aName;
	}

	
	private void compileMessage()
	{
		super.notificationMessage = ERRORMESSAGE +
										gUSER;
		super.notificationMessage += ERRORQUESTION;
	}
	
	@Override
	public void execute()
	{
		compileMessage();
		
		super.useCurrentProxy = true;
		// A case-insensitive match, for example "Admin" against "admin", picks the "DEL" panel
		// form; any other pair gets the 360 by 200 form.
		if(userToDelete.equalsIgnoreCase(userLogon))
		{
			// The user to delete is the one logged on
			displayVerifierPanel(360,"DEL");
		}
		else
		{
			displayVerifierPanel(360,200);
		}
	}
	
	
	public void execute(NodeProxy aProxy)
	{
		compileMessage();
		
		// Uses the given proxy instead of the current one; useCurrentProxy is cleared to match.
		super.nodeProxy = aProxy;
		super.useCurrentProxy = false;
		if(userToDelete.equalsIgnoreCase(userLogon))
		{
			displayVerifierPanel(360,"DEL");
		}
		else
		{
			 displayVerifierPanel(360,200);
		}
	}

}
