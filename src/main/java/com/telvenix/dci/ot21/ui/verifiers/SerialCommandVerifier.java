/*
 * Builds the confirmation prompt shown before serial parameters change, warning that clients on
 * affected ports may lose their connection. The constructor fills inherited dialog fields, and the
 * execute overloads open the verifier panel.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class SerialCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand
{

	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "Changing serial parameters may cause clients <br>currently connected to affected port(s) to lose the connection.";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	public SerialCommandVerifier()
	{
		super();
		title = TITLE;
		width = 360;
		height = 230;
		notificationMessage = ERRORMESSAGE;
		notificationMessage += ERRORQUESTION;
	}

	public void execute()
	{
		useCurrentProxy = true;
		this.displayVerifierPanel(360, 230);
	}
	
	public void execute(NodeProxy aProxy)
	{
		// Storing aProxy and clearing useCurrentProxy makes the panel act on that node instead of
		// the current one.
		nodeProxy = aProxy;
		useCurrentProxy = false;
		this.displayVerifierPanel(360, 230);
	}

}
