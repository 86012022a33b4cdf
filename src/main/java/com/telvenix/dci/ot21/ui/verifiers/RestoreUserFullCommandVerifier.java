/*
 * Builds the confirmation prompt for restoring all previously saved user settings, warning of a
 * possible 30-second TCP/IP outage. The constructor fills inherited dialog fields, and either
 * execute overload opens the verifier panel.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class RestoreUserFullCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand
{

	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to restore previously saved user settings."
			+ "<br>This function restores all configuration settings."
			+ "<br><br><b>This function may result in a 30-second loss of current TCP/IP connections!</b>";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	public RestoreUserFullCommandVerifier()
	{
		super();
		title = TITLE;
		width = 360;
		height = 260;
		notificationMessage = ERRORMESSAGE;
		notificationMessage += ERRORQUESTION;
	}

	public void execute()
	{
		// Setting useCurrentProxy to true leaves nodeProxy untouched and selects the current-proxy
		// path instead of a supplied one.
		useCurrentProxy = true;
		this.displayVerifierPanel(360, 260);
	}

	public void execute(NodeProxy aProxy)
	{
		nodeProxy = aProxy;
		useCurrentProxy = false;
		// This 360 by 260 size must stay in step with the constructor's width and height.
		this.displayVerifierPanel(360, 260);
	}

}
