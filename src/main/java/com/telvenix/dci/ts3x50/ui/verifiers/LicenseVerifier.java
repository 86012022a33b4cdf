/*
 * Checks the text of a license key field and shows an input-error panel when the text is too long.
 * execute calls isVerifiedError, which reads the field and sets the message, and displays the 360
 * by 200 panel only when an error is found.
 */
package com.telvenix.dci.ts3x50.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.THAbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class LicenseVerifier extends THAbstractVerifier implements IExecuteCommand, ITIMEHUB5500
{
	private static final String TITLE = "Input Error - License";
	private static final String ERRORTEXT = "License key should not exceed 40 characters";
	
	protected IEditPanel  editPanel = null;
	
	public LicenseVerifier(INodeView nodeView, IMessageWrapper aMessage, 
							JComponent component, String fieldName)
	{
		super(nodeView, aMessage, component, fieldName);
		super.title = TITLE;
		super.width = 360;
		super.height = 200;
	}
	
	@Override
	public void execute()
	{
		if(isVerifiedError())
		{
			displayVerifierPanel(360,200);
		}
	}
	
	/**
	 * Max length is 40 and checking done
	 */
	@Override
	public boolean isVerifiedError() 
	{
		boolean errorFound = false;
		
		// The component must be a JTextField, or this cast throws ClassCastException.
		JTextField editableText= (JTextField)super.component;
		String data = editableText.getText();

		// Exactly 40 characters passes; 41 is an error.
		if(data.length() > 40)
		{
			errorFound = true;
		}
		// The message is set whether or not an error was found.
		super.notificationMessage = ERRORTEXT;
		
		return errorFound;
	}

}
