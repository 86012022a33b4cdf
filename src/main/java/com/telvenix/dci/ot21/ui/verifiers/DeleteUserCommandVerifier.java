/*
 * Confirmation before deleting a user: each execute builds the message from the static user name,
 * then shows a 360 by 200 panel for the current or a given proxy.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class DeleteUserCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand {
    private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to delete ";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
	/**
	 * Static, so shared by every instance; compileMessage resets it to empty after each use.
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
	
	private	void compileMessage() {
		// With no user name the message is replaced by "You are about to delete a user.";
		// otherwise the name text is appended to the existing message.
		if (userToDelete.equals(""))
			notificationMessage = ERRORMESSAGE+gUSER;
		else
			notificationMessage += gFOLLOWING_USER+userToDelete;
		
		notificationMessage += ERRORQUESTION;
		userToDelete = ""; //good time to clear this
		
	}
	
	public void execute() {
		compileMessage();
		useCurrentProxy = true;
		this.displayVerifierPanel(360, 200);
	}
	
	public void execute(NodeProxy aProxy) {
		compileMessage();
		this.nodeProxy = aProxy;
		useCurrentProxy = false;
		this.displayVerifierPanel(360, 200);
	}
}
