/*
 * Checks the CDMA frequency field: getFrequencyError reads the JTextField component, tests the
 * value against two MHz bands and stores a warning in a static message returned by getMessage.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JTextField;

public class EditCDMAConfigPanelVerifier extends AbstractEditPanelVerifier implements IExecuteCommand {
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ENDERRORTEXT = "</b></font> for the CDMA Frequency is incorrect.The expected value is between 860.000 MHz and 910.000 MHz or between 1920.000 MHz and 1999.000 MHz.<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	/**
	 * Static, so shared by every instance, and kept from the last error when a later check passes.
	 */
	private static String currentMessage = "";
	
	private boolean getFrequencyError() {
		boolean errorFound = false;
		JTextField lField = (JTextField) component;
		String lText = lField.getText();
		// Empty or all-space text is not an error here.
		if (lText.length() > 0 && !lText.trim().equals("")) {
			double lValue = super.getDouble(lText);	
			if (lValue != Double.NaN) {
				errorFound = !isInNumberRange(lValue);
			} else {
				errorFound = true;
			}
		} else {
			//do not display warning, when editing, the user may clear the field to type a new number
			errorFound = false;
		}
		if (errorFound) {
			if (lText.equals("")) {
				lText = "EMPTY";
			}
			// Only set on error, e.g. "850" gives the input value in red followed by the range
			// text.
			currentMessage = BEGINEERRORTEXT+lText+ENDERRORTEXT;
		} 

		return errorFound;
	}
	
	public boolean verifyErrorFrequency() {
		return getFrequencyError();
	}
	
	protected String getTitle() {
		return TITLE;
	}
	
	protected String getMessage() {
		return currentMessage;
	}
	
	/**
	 * Two inclusive bands: 905.5 and 1999 pass, 915 and 2000 fail.
	 */
	private boolean isInNumberRange(double aValue) {	
		if (aValue >= 860.0 && aValue <= 910.0) //MHz
			return true;
		if (aValue >= 1920.0 && aValue <= 1999.0) //MHz
			return true;
		return false;
	}
}
