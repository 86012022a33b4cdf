/*
 * Builds the confirmation prompt for a partial factory-defaults restore, listing the IP settings,
 * GPS position and user list it keeps. The constructor fills inherited dialog fields, and the
 * execute overloads open the panel.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class RestoreFactoryPartialCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand
{

	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to restore the factory defaults."
			+ "<br>This option does not restore:<br><br>"
			+ " * IP address and related values<br>" + " * GPS position<br>"
			+ " * User list<br><br>Current connections should remain established.";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	public RestoreFactoryPartialCommandVerifier()
	{
		super();
		title = TITLE;
		width = 360;
		// Height 300 matches the value both execute overloads pass to displayVerifierPanel.
		height = 300;
		notificationMessage = ERRORMESSAGE;
		notificationMessage += ERRORQUESTION;
	}

	public void execute()
	{
		useCurrentProxy = true;
		this.displayVerifierPanel(360, 300);
	}

	public void execute(NodeProxy aProxy)
	{
		// The caller's proxy is stored before useCurrentProxy is cleared, so the panel works on
		// that node rather than the current one.
		nodeProxy = aProxy;
		useCurrentProxy = false;
		this.displayVerifierPanel(360, 300);
	}

}
