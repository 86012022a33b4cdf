/*
 * Asks for confirmation before a user is disabled, naming that user in an HTML message.
 * setUserName and setLogonName fill static fields that every instance shares. They must be set
 * before execute, because both the message and the branch read them.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class DisableUserCommandVerifier extends AbstractCommandVerifier
	implements IVerifierCommandSSU
{
	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to disable user: ";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	private static String userToDelete = "";
	private static String userLogon = "";
   
	/**
	 * Constructor 
	 */
	public DisableUserCommandVerifier() 
	{
		super();
		title = TITLE;
		width = 360;
		height = 200;
	}
	
	public void setUserName(String aName)
	{
		userToDelete = aName;
	}

	public void setLogonName(String aName)
	{
		userLogon = aName;
	}
       
	private void compileMessage()
	{
	    // The name goes in as given. An empty name leaves "You are about to disable user: "
	    // followed directly by the red question.
	    notificationMessage = ERRORMESSAGE + userToDelete;
        notificationMessage += ERRORQUESTION;
	}

	/**
	 * execute the command use default
	 */
	public void execute()
	{
		compileMessage();
		useCurrentProxy = true;
		// A match without regard to case, such as "Admin" against "admin", selects the overload
		// that takes "DIS" in place of a height.
		if (userToDelete.equalsIgnoreCase(userLogon))
		{
			displayVerifierPanel(360,"DIS");
		}
		else
		{
			displayVerifierPanel(360,200);
		}
	}

	/**
	 * execute the command, use specific
	 */
	public void execute(NodeProxy aProxy)
	{
		compileMessage();
		nodeProxy = aProxy;
		useCurrentProxy = false;
		if (userToDelete.equalsIgnoreCase(userLogon))
		{
			displayVerifierPanel(360,"DIS");
		}
		else
		{
			displayVerifierPanel(360,200);
		}
	}
}
