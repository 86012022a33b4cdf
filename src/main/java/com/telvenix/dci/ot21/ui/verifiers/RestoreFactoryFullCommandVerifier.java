/*
 * Builds the confirmation prompt for a full factory-defaults restore, which warns of a 30-second
 * TCP/IP outage. The constructor fills inherited dialog fields, and either execute overload then
 * opens the verifier panel.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class RestoreFactoryFullCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand
{

	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to restore the factory defaults."
			+ "<br>This restores all configuration settings."
			+ "<br><br><b>This function <u>will</u> result in a 30-second loss of current TCP/IP connections!</b>";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	public RestoreFactoryFullCommandVerifier()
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
		useCurrentProxy = true;
		// The 360 by 260 size passed here repeats the width and height set in the constructor, so
		// a change must touch both places.
		this.displayVerifierPanel(360, 260);
	}
	
	public void execute(NodeProxy aProxy)
	{
		nodeProxy = aProxy;
		useCurrentProxy = false;
		this.displayVerifierPanel(360, 260);
	}
	

}
