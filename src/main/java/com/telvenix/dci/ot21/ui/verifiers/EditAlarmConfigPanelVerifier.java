/*
 * Checks the start and clear delay fields of the alarm configuration panel. Each verify method
 * picks the matching prompt, then getDelayError reads the JTextField component, tests the value
 * against 0 to 86,400 seconds and builds the message that getMessage returns. yesCommand, run when
 * the user keeps a value, fills an empty field with zero and moves focus onward.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.DefaultFocusManager;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class EditAlarmConfigPanelVerifier extends AbstractEditPanelVerifier implements IExecuteCommand {
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ERRORSTART = "</b></font> for Start Delay for Alarm ";
	private static final String ERRORCLEAR = "</b></font> for Clear Delay for Alarm ";
	private static final String ERROR2 = " is incorrect.";
	private static final String ENDERRORINTEGER = "  The expected value is between 0 and 86,400 seconds.";
	private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	private String changingPrompt = "";
	/**
	 * Built anew on each delay check; getMessage needs a verify method to have run first.
	 */
	private StringBuffer messageBuffer;
	
	protected String getTitle() {
		return TITLE;
	}
	
	protected String getMessage() {
		return messageBuffer.toString();
	}
	
	private boolean getDelayError() {
		messageBuffer = new StringBuffer(BEGINEERRORTEXT);
		boolean errorFound = false;
		JTextField lField = (JTextField) component;
		String lText = lField.getText();
		// Exactly empty text is an error; text with only spaces goes on to getDouble.
		if (lText.length() <= 0)
			errorFound = true;
		else {
			double lValue = super.getDouble(lText);	
			if (lValue != Double.NaN) {
				errorFound = !isInDelayRange(lValue);
			} else {
				errorFound = true;
			}
		}
		// For an input of 90000 the message shows 90000, then the chosen prompt, then the range
		// and question text.
		if (errorFound) {
			if (lText.equals("")) {
				lText = "EMPTY";
			}
			messageBuffer.append(lText);
			messageBuffer.append(changingPrompt);
			messageBuffer.append(ERROR2);
			messageBuffer.append(ENDERRORINTEGER);
			messageBuffer.append(ENDERRORTEXT);
		} 
		return errorFound;
	}
	
	
	/**
	 * Inclusive bounds: 0 and 86400 pass, 86400.5 and -1 fail.
	 */
	private boolean isInDelayRange(double lValue) {  
		if (lValue >= 0d && lValue <= 86400d)
			return true;
		return false;
	}
	
	public boolean verifyErrorClearDelay() {
		changingPrompt = ERRORCLEAR;
		return getDelayError();
	}
	public boolean verifyErrorSetDelay() {
		changingPrompt = ERRORSTART;
		return getDelayError();
	}
	
	protected void yesCommand() {
		// Deferred to the Swing event thread so it runs after the current event is done.
		SwingUtilities.invokeLater( new Runnable() {
		public void run() {
			// an empty field is accepted as zero, then focus moves on as with a tab
			if (((JTextField)component).getText().length() <= 0)
				((JTextField)component).setText("0");
			DefaultFocusManager dfm = (DefaultFocusManager) DefaultFocusManager.getCurrentManager();
			dfm.focusNextComponent(component);
		}
		});
	}
}
