/*
 * Shows a plain-text confirmation before the selected VLAN is disabled, sized 320 by 150 through
 * instance fields set in the constructor. Each execute overload sets the question, picks the
 * current proxy or a given one, and opens the panel.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;
import com.telvenix.dci.ssu2000.ui.uicommands.IVerifierCommandVlan;

public class DisableVlanCommandVerifier extends AbstractCommandVerifier
	implements IVerifierCommandVlan
{
	private static final String TITLE = "Information";

	/**
	 * These are static, so every instance shares them; setAid and setIndex at the end of the class
	 * write here.
	 */
	private static String aidToDisable = "";
	private static String indexToDisable = "";

	private static final String ERRORMESSAGE = "Are you sure you want to disable the selected VLAN? ";

	private int panelWidth;
	private int panelHeight;
   
	/**
	 * Constructor 
	 */
	public DisableVlanCommandVerifier() 
	{
		super();
		title = TITLE;
		panelWidth = 320;
		panelHeight = 150;
	}

	private void compileMessage()
	{
		notificationMessage = ERRORMESSAGE;
	}

	/**
	 * execute the command use default
	 */
	public void execute()
	{
		compileMessage();
		useCurrentProxy = true;
		displayVerifierPanel(panelWidth,panelHeight);
	}

	/**
	 * execute the command, use specific
	 */
	public void execute(NodeProxy aProxy)
	{
		compileMessage();
		// This stores the passed proxy and sets useCurrentProxy to false, the reverse of the
		// no-argument overload.
		nodeProxy = aProxy;
		useCurrentProxy = false;
		displayVerifierPanel(panelWidth,panelHeight);
	}
	
	public void setAid(String strAid)
	{
		aidToDisable = strAid;
	}

	public void setIndex(String strIndex)
	{
		indexToDisable = strIndex;
	}
	
}
