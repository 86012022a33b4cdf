/*
 * Checks alarm elevation time fields. Both verify methods run the same test, which reads the
 * JTextField component, requires a value from 60 to 500,000 seconds and stores a warning in a
 * static message returned by getMessage.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JTextField;

public class EditElevationConfigPanelVerifier extends AbstractEditPanelVerifier implements IExecuteCommand {
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ENDERRORTEXT = "</b></font> for Alarm Elevation Time is incorrect.The expected value is between 60 seconds and 500,000 seconds.<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	/**
	 * Static, so shared by every instance and kept from the last error.
	 */
	private static String currentMessage = "";
	
	private boolean getElevationError() {
		boolean errorFound = false;
		JTextField lField = (JTextField) component;
		String lText = lField.getText();
		// Empty or all-space text is an error and shows as "EMPTY" in the message.
		if (lText.trim().length() <= 0) {
			errorFound = true;
		} else {
			double lValue = super.getDouble(lText);	
			if (lValue != Double.NaN) {
				errorFound = !isInNumberRange(lValue);
			} else {
				errorFound = true;
			}
		}
		if (errorFound) {
			if (lText.trim().equals("")) {
				lText = "EMPTY";
			}
			currentMessage = BEGINEERRORTEXT+lText+ENDERRORTEXT;
		} 
		return errorFound;
	}
	
	public boolean verifyErrorElev1() {
		return getElevationError();
	}
	public boolean verifyErrorElev2() {
		return getElevationError();
	}

	protected String getTitle() {
		return TITLE;
	}
	
	protected String getMessage() {
		return currentMessage;
	}
	
	private boolean isInNumberRange(double aValue) {	
		// Inclusive: 60 and 500000 pass, 59.9 fails.
		if (aValue >= 60.0 && aValue <= 500000.0) //seconds
			return true;
		return false;
	}
}
