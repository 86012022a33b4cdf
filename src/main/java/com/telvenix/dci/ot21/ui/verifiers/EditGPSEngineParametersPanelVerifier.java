/*
 * Checks one elevation text field and accepts a single number from 0 to 60 inclusive. The HTML
 * warning for a rejected value is kept in a static field that all instances share, and getMessage
 * returns it.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JTextField;

public class EditGPSEngineParametersPanelVerifier extends AbstractEditPanelVerifier
	implements IExecuteCommand
{
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ENDERRORTEXT = "</b></font> for the elevation " +
		"is incorrect." +
		"The expected value is between 0 degrees and 60 degrees." +
		"<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

	private static String currentMessage = "";

  /**
   * This tests only for the empty string, not for blank text. Whitespace-only input therefore goes
   * on to getDouble, and if it is rejected it is shown as typed rather than as EMPTY.
   */
  private boolean getDegreeError()
	{
		boolean errorFound = false;

		JTextField lField = (JTextField)component;
		String lText = lField.getText();
		if (lText.length() > 0 && !lText.equals(""))
    {
			double lValue = super.getDouble(lText);
      if (lValue != Double.NaN)
      {
    		errorFound = !isInNumberRange(lValue);
      } else
      {
    	  errorFound = true;
      }
		} else
    {
  	  errorFound = true;
    }
		if (errorFound)
		{
    	if (lText.equals(""))
    			lText = "EMPTY";
			currentMessage = BEGINEERRORTEXT + lText + ENDERRORTEXT;
		}

		return errorFound;
	}

	/**
	 * Both public checks run the same test and produce the same elevation message.
	 */
	public boolean verifyErrorPosel() { return getDegreeError(); }

	public boolean verifyErrorTimel() { return getDegreeError(); }

	protected String getTitle() { return TITLE; }

	protected String getMessage() { return currentMessage; }

	private boolean isInNumberRange(double degree) {
	  if ((degree >= 0.0) && (degree <= 60.0)) {
	    return true;
	  }
	  return false;
	}
}
