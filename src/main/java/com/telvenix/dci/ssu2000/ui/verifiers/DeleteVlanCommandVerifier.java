/*
 * Shows a plain-text confirmation before the selected VLAN is deleted. The constructor sets the
 * panel size to 320 by 150 in instance fields. Each execute overload sets the question, picks the
 * current proxy or a given one, and opens the panel at that size.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;
import com.telvenix.dci.ssu2000.ui.uicommands.IVerifierCommandVlan;

public class DeleteVlanCommandVerifier extends AbstractCommandVerifier
	implements IVerifierCommandVlan
{
	private static final String TITLE = "Information";
	private static final String ERRORQUESTION = "Are you sure you want to delete the selected VLAN?";

	/**
	 * These are static, so every instance shares them; a later setAid or setIndex call on any
	 * instance overwrites them.
	 */
	private static String aidToDelete = "";
	private static String indexToDelete = "";

	private int panelWidth;
	private int panelHeight;
   
	/**
	 * Constructor 
	 */
	public DeleteVlanCommandVerifier() 
	{
		super();
		title = TITLE;
		panelWidth = 320;
		panelHeight = 150;
	}
	
	public void setAid(String strAid)
	{
		aidToDelete = strAid;
	}

	public void setIndex(String strIndex)
	{
		indexToDelete = strIndex;
	}

	private void compileMessage()
	{
		// This is plain text with no HTML, unlike the user verifiers.
		notificationMessage = ERRORQUESTION;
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
		nodeProxy = aProxy;
		useCurrentProxy = false;
		displayVerifierPanel(panelWidth,panelHeight);
	}
}
