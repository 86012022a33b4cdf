/*
 * Checks the Sigma field of the GPS input parameters against 10 to 1,000 and, on failure, shows an
 * HTML warning asking the user to confirm the value. execute calls isVerifiedError, whose true
 * result leads to displayVerifierPanel; other field names always pass.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Class handles input verification for GPS Input Parameter fields.
 * 
 */

public class EditGPSInputParametersVerifier extends AbstractVerifier implements IExecuteCommand,ISSU2000
{
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String SIGMAERROR = "</b></font> for the Sigma parameter is incorrect.The expected value is 10 - 1,000 us.";
	private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	protected IEditPanel editPanel;

	/**
	 * Method EditGPSInputParametersVerifier.
	 * @param nodeView
	 * @param aMessage
	 * @param component
	 * @param fieldName
	 */
	public EditGPSInputParametersVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName)
	{
		super(nodeView, aMessage, component, fieldName);

		title = TITLE;
		width = 360;
		height = 200;
	}

	
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
	 */
	public void execute()
	{
		if (isVerifiedError())
		{
			displayVerifierPanel(360, 200);
		}
	}

	
	public boolean isVerifiedError()
	{
		boolean errorFound = false;

		JTextField editableText = (JTextField)component;
		String text = editableText.getText();

		if(fieldName.equals("Sigma"))
		{
			if(isInSigmaRange(text))
				errorFound = false;
			else
				errorFound = true;
		}
		
		// The message is built only on error, so a passing value leaves notificationMessage as it
		// was.
		if(errorFound)
		{
			this.notificationMessage = BEGINEERRORTEXT;
			String displaytext = editableText.getText();
	
			// An empty field is echoed as "EMPTY" in the message.
			if ( displaytext.length() <= 0 )
				displaytext = "EMPTY";
	
			this.notificationMessage = this.notificationMessage + displaytext;
	
			this.notificationMessage = this.notificationMessage + SIGMAERROR;
	
			this.notificationMessage = this.notificationMessage + ENDERRORTEXT;
		}

		return errorFound;
	}

	
	/**
	 * Double.parseDouble trims surrounding whitespace; any NumberFormatException becomes -1.
	 */
	protected double getNumber(String text)
	{
		try
		{
			return Double.parseDouble(text);
		}
		catch (NumberFormatException nfe)
		{
			return -1;
		}

	}

	
	/**
	 * Empty text fails. Unparseable text becomes -1 through getNumber and fails the inclusive 10
	 * to 1,000 test, while "1e2" parses to 100 and passes.
	 */
	protected boolean isInSigmaRange(String sigma)
	{
		if ( sigma.length() > 0 )
		{
			double intValue = -1;

			intValue = getNumber(sigma);
			
			if(intValue >= 10 && intValue <= 1000)
				return true;
			else
				return false;
		}
		else
			return false;
	}
}
