/*
 * Asks for confirmation before a user is deleted, using a generic HTML message. The setters store
 * the target user name and the logon name in static fields that every instance shares. execute
 * compares the two names without regard to case. When they match, it opens the panel through the
 * overload that takes the string "DEL" in place of a height.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class DeleteUserCommandVerifier extends AbstractCommandVerifier
	implements IVerifierCommandSSU
{
	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to delete ";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	private static String userToDelete = "";
	private static String userLogon = "";

	private static String gFOLLOWING_USER = "the following user:";
	private static String gUSER = "a user.";
   
	/**
	 * Constructor 
	 */
	public DeleteUserCommandVerifier() 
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
		notificationMessage = ERRORMESSAGE + gUSER;
		notificationMessage += ERRORQUESTION;
	}

	/**
	 * execute the command use default
	 */
	public void execute()
	{
		compileMessage();
		useCurrentProxy = true;
		// Both names must be set to non-null values first. For example, "Admin" and "admin" match
		// and take the "DEL" branch, while "Admin" and "guest" open a 360 by 200 panel.
		if (userToDelete.equalsIgnoreCase(userLogon))
		{
			displayVerifierPanel(360,"DEL");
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
		// This stores the given proxy and clears the flag, the reverse of the no-argument
		// overload.
		nodeProxy = aProxy;
		useCurrentProxy = false;
		if (userToDelete.equalsIgnoreCase(userLogon))
		{
			displayVerifierPanel(360,"DEL");
		}
		else
		{
			displayVerifierPanel(360,200);
		}
	}
}
