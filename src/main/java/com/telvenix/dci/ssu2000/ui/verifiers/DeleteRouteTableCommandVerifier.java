/*
 * Shows a confirmation before a route table is deleted, using a fixed HTML message in the
 * inherited verifier panel. Callers may first pass the aid, index and destination to the setters.
 * execute then builds the message and opens a 360 by 200 panel, either on the current proxy or on
 * one passed in.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;
import com.telvenix.dci.ssu2000.ui.uicommands.IVerifierCommandRouteTable;

public class DeleteRouteTableCommandVerifier extends AbstractCommandVerifier
	implements IVerifierCommandRouteTable
{
	private static final String TITLE = "Information";
	private static final String ERRORMESSAGE = "You are about to delete ";
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

	/**
	 * These are static, so every instance shares them and the last setter call wins.
	 */
	private static String aidToDelete = "";
	private static String indexToDelete = "";
	private static String destToDelete = "";

	private static String gTABLE = "a table.";
   
	/**
	 * Constructor 
	 */
	public DeleteRouteTableCommandVerifier() 
	{
		super();
		title = TITLE;
		width = 360;
		height = 200;
	}
	
	public void setAid(String strAid)
	{
		aidToDelete = strAid;
	}

	public void setIndex(String strIndex)
	{
		indexToDelete = strIndex;
	}

	public void setDestination(String strDest)
	{
	    destToDelete = strDest;
	}

	private void compileMessage()
	{
		// The message names no particular table. It is rebuilt on each execute, so the red
		// question is added once and not piled up.
		notificationMessage = ERRORMESSAGE + gTABLE;
		notificationMessage += ERRORQUESTION;
	}

	/**
	 * execute the command use default
	 */
	public void execute()
	{
		compileMessage();
		useCurrentProxy = true;
		displayVerifierPanel(360,200);
	}

	/**
	 * execute the command, use specific
	 */
	public void execute(NodeProxy aProxy)
	{
		compileMessage();
		nodeProxy = aProxy;
		useCurrentProxy = false;
		displayVerifierPanel(360,200);
	}
}
