/*
 * Asks for confirmation before a user is deleted. The setters store the target user and the logon
 * name in static fields, and each execute builds a fixed warning message, then shows the verifier
 * panel. It uses the "DEL" variant when the two names match ignoring case. The no-argument execute
 * uses the current proxy; the other sets the given one.
 */
package com.telvenix.dci.timesource.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class DeleteUserCommandVerifier extends AbstractCommandVerifier implements IVerifierCommandSSU {
	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to delete ";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
	/**
	 * Static, so shared by every instance; both start empty and so match until a setter runs.
	 */
	private static String userToDelete = "";
	private static String userLogon = "";
	private static String gFOLLOWING_USER = "the following user:";
	private static String gUSER = "a user.";

	public DeleteUserCommandVerifier() {
		super();
		title = TITLE;
		width = 360;
		height = 200;
	}

	@Override
	public void setUserName(String aUser) {
		userToDelete = aUser;
	}
	@Override
	public void setLogonName(String aLogon) {
		userLogon = aLogon;
	}

	/**
	 * Form the execution Message 
	 */
	private void compileMessage() {
		this.notificationMessage = ERRORMESSAGE + gUSER;
		notificationMessage = new StringBuilder(notificationMessage).append(ERRORQUESTION).toString();
	}
	
	
	@Override
	public void execute() {
		compileMessage();
	    useCurrentProxy = true;
		// For example, user "Admin" with logon "admin" gets the "DEL" panel.
		if (userToDelete.equalsIgnoreCase(userLogon)) {
			displayVerifierPanel(360, "DEL");
		} else {
	    	displayVerifierPanel(360, 200);
		}
    }
	
	public void execute(NodeProxy aProxy) {
		compileMessage();
    	
	    nodeProxy = aProxy;
	    useCurrentProxy = false;
		if (userToDelete.equalsIgnoreCase(userLogon)) {
			displayVerifierPanel(360, "DEL");
		} else {
	    	displayVerifierPanel(360, 200);
		}
	}
}
