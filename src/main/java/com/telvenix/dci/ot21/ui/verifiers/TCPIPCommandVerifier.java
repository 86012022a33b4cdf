/*
 * Builds the confirmation prompt shown before the unit's IP address changes, warning that IP
 * clients will lose their connection. The constructor fills inherited dialog fields, and the
 * execute overloads open the verifier panel.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class TCPIPCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand
{

	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "Changing the IP address of the unit will cause<br>clients connected to the NE via IP to lose the connection.";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	public TCPIPCommandVerifier()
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
		// The 360 by 230 size repeats the constructor's width and height, so both places change
		// together.
		this.displayVerifierPanel(360, 230);
	}
	
	public void execute(NodeProxy aProxy)
	{
		nodeProxy = aProxy;
		useCurrentProxy = false;
		this.displayVerifierPanel(360, 230);
	}
	

}
