/*
 * Checks one GPS antenna position text field per call. Latitude and longitude must be three
 * colon-separated numbers within a degree limit, and height and averaging time must be plain
 * numbers within fixed ranges. Each public verifyError method hands off to a private check that
 * returns true when the input is rejected, and only then stores an HTML warning in currentMessage.
 * getTitle and getMessage return the fixed title and the last stored warning.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.StringTokenizer;

import javax.swing.JTextField;

public class EditGPSAntennaPositionPanelVerifier extends AbstractEditPanelVerifier
	implements IExecuteCommand
{
	private static final String TITLE = "Input Error";
	/**
	 * Opening HTML shared by every message: the rejected text goes after it, and one of the END
	 * texts then closes the bold and font tags and adds the range and the confirmation question.
	 */
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ENDLATERRORTEXT = "</b></font> for the Latitude " +
		"parameter is incorrect." +
		"The expected value is between -90 degrees and 90 degrees in the format HH:MM:SS.ss." +
		"<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	private static final String ENDLONGERRORTEXT = "</b></font> for the Longitude " +
		"parameter is incorrect." +
		"The expected value is between -180 degrees and 180 degrees in the format HH:MM:SS.ss." +
		"<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	private static final String ENDHEIGHTERRORTEXT = "</b></font> for the Height " +
		"parameter is incorrect." +
		"The expected value is between -2,000 meters and 20,000 meters." +
		"<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	private static final String ENDAVERAGEERRORTEXT = "</b></font> for the Average " +
		"parameter is incorrect." +
		"The expected value is between 10 and 7200." +
		"<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

	/**
	 * This field is static, so one message slot serves every instance. A passing check leaves the
	 * previous warning in place, and getMessage returns the empty string until some check has
	 * rejected a value.
	 */
	private static String currentMessage = "";

	/**
	 * Returns true unless the text is three colon-separated parts whose combined degree value
	 * passes isInLatitudeRange. Empty or whitespace-only text is rejected.
	 */
	private boolean getLatitudeError()
	{
		boolean errorFound = false;

		// Precondition: the inherited component must be a JTextField, or this cast throws
		// ClassCastException.
		JTextField lField = (JTextField)component;
		String lText = lField.getText();
		if (lText.length() > 0 && !lText.trim().equals(""))
    {
			// StringTokenizer merges adjacent colons and drops empty parts, so "10::20:30" still
			// counts as three tokens, while "10:20" or "1:2:3:4" goes to the error branch.
			StringTokenizer tokstr = new StringTokenizer(lText, ":");
			if (tokstr.countTokens() == 3)
			{
				// The tokens are read in order as the degrees, minutes and seconds values, each
				// converted by the inherited getDouble.
				double lHour = super.getDouble(tokstr.nextToken());
				if (lHour == Double.NaN)
				  errorFound = true;
				else
	      {
					double lMinute = super.getDouble(tokstr.nextToken());
					if (lMinute == Double.NaN)
					  errorFound = true;
					else
	        {
						double lSecond = super.getDouble(tokstr.nextToken());
						if (lSecond == Double.NaN)
						  errorFound = true;
						else
						  errorFound = !isInLatitudeRange(lHour, lMinute, lSecond);
	        }
	      }
	    }
			else
	      errorFound = true;
		} else
    {
  	  errorFound = true;
    }
		if (errorFound)
		{
    	// Whitespace-only input is shown as the word EMPTY, so the message does not show invisible
    	// blanks.
    	if (lText.trim().equals(""))
    			lText = "EMPTY";
			currentMessage = BEGINEERRORTEXT + lText + ENDLATERRORTEXT;
		}

		return errorFound;
	}

  /**
   * Same flow as getLatitudeError, but the value is checked by isInLongitudeRange and reported
   * with the longitude message.
   */
  private boolean getLongitudeError()
  {
    boolean errorFound = false;

    JTextField lField = (JTextField) component;
    String lText = lField.getText();
    if (lText.length() > 0 && !lText.trim().equals(""))
    {
			StringTokenizer tokstr = new StringTokenizer(lText, ":");
			if (tokstr.countTokens() == 3)
			{
				double lHour = super.getDouble(tokstr.nextToken());
				if (lHour == Double.NaN)
				  errorFound = true;
				else
	      {
					double lMinute = super.getDouble(tokstr.nextToken());
					if (lMinute == Double.NaN)
					  errorFound = true;
					else
	        {
						double lSecond = super.getDouble(tokstr.nextToken());
						if (lSecond == Double.NaN)
						  errorFound = true;
						else
						  errorFound = !isInLongitudeRange(lHour, lMinute, lSecond);
	        }
	      }
	    }
			else
	      errorFound = true;
		} else
    {
  	  errorFound = true;
    }
    if (errorFound)
    {
      if (lText.trim().equals(""))
        lText = "EMPTY";
      currentMessage = BEGINEERRORTEXT + lText + ENDLONGERRORTEXT;
    }

    return errorFound;
  }

  /**
   * Accepts a single number from 10 to 7200 inclusive. Blank or whitespace-only text is an error.
   */
  private boolean getAverageError()
	{
		boolean errorFound = false;

		JTextField lField = (JTextField)component;
		String lText = lField.getText();
		if (lText.length() > 0 && !lText.trim().equals(""))
    {
			double lValue = super.getDouble(lText);
      if (lValue != Double.NaN)
      {
    		errorFound = !isInAverageRange(lValue);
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
    	if (lText.trim().equals(""))
    			lText = "EMPTY";
			currentMessage = BEGINEERRORTEXT + lText + ENDAVERAGEERRORTEXT;
		}

		return errorFound;
	}

  /**
   * Accepts a single number from -2000 to 20000 inclusive. Blank or whitespace-only text is an
   * error.
   */
  private boolean getHeightError()
	{
		boolean errorFound = false;

		JTextField lField = (JTextField)component;
		String lText = lField.getText();
		if (lText.length() > 0 && !lText.trim().equals(""))
    {
			double lValue = super.getDouble(lText);
      if (lValue != Double.NaN)
      {
    		errorFound = !isInHeightRange(lValue);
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
    	if (lText.trim().equals(""))
    			lText = "EMPTY";
			currentMessage = BEGINEERRORTEXT + lText + ENDHEIGHTERRORTEXT;
		}

		return errorFound;
	}

  public boolean verifyErrorAverage() { return getAverageError(); }

  public boolean verifyErrorLatitude() { return getLatitudeError(); }

  public boolean verifyErrorLongitude() { return getLongitudeError(); }

  public boolean verifyErrorHeight() { return getHeightError(); }

	protected String getTitle() { return TITLE; }

	protected String getMessage() { return currentMessage; }

  /**
   * Converts to decimal degrees: seconds/60 is added to minutes, and that sum /60 is added to the
   * absolute first part. For "-45:30:36": 36/60 = 0.6, 30.6/60 = 0.51, and 45 + 0.51 = 45.51,
   * which is within 90. Only the first part is made absolute, and minutes and seconds are not held
   * under 60.
   */
  private boolean isInLatitudeRange(double lHour, double lMinute, double lSecond) {
    double seconds = lSecond/60.0;
    double minutes = (lMinute + seconds)/60.0;
    double degrees = Math.abs(lHour) + minutes;
    if (degrees <= 90.0) {
      return true;
    }
    return false;
  }

  /**
   * Uses the same conversion as isInLatitudeRange with a 180 limit. "179:59:60" gives 179 + (59 +
   * 1)/60 = 180.0, which passes because the test is <=.
   */
  private boolean isInLongitudeRange(double lHour, double lMinute, double lSecond) {
    double seconds = lSecond/60.0;
    double minutes = (lMinute + seconds)/60.0;
    double degrees = Math.abs(lHour) + minutes;
    if (degrees <= 180.0) {
      return true;
    }
    return false;
  }

  private boolean isInHeightRange(double height) {
    if ((height >= -2000.0) && (height <= 20000.0)) {
      return true;
    }
    return false;
  }

  private boolean isInAverageRange(double average) {
    if ((average >= 10.0) && (average <= 7200.0)) {
      return true;
    }
    return false;
  }
}
