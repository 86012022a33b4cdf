/*
 * Checks one GPS antenna position field, chosen by field name, and on failure shows an HTML
 * warning asking the user to confirm the value. isVerifiedError builds notificationMessage first,
 * then validates. Latitude and longitude are colon-separated degrees, minutes and seconds checked
 * against 90 or 180; height and average are plain numbers in fixed ranges. The boolean getNumber
 * only tests whether text parses, and the range helpers parse it again.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditGPSAntennaPositionVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000
{
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";

	private static final String LATITUDEERROR = "</b></font> for the latitude is incorrect.The expected value is between -90 degrees and 90 degrees in the format DD:MM:SS.ss.";

	private static final String LONGITUDEERROR = "</b></font> for the longitude is incorrect.The expected value is between -180 degrees and 180 degrees in the format DD:MM:SS.ss .";

	private static final String HEIGHTERROR = "</b></font> for the height is incorrect.The expected value is +/- 10,000 meters.";

	private static final String AVGERROR = "</b></font> for the average is incorrect.The expected value is between 10 and 3,600.";

	private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

	protected IEditPanel editPanel;

	/**
	 * Method EditGPSAntennaPositionVerifier.
	 * @param nodeView
	 * @param aMessage
	 * @param component
	 * @param fieldName
	 */
	public EditGPSAntennaPositionVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName)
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

		// The message is assembled before and regardless of the check; an unrecognised field name
		// gets no per-field text and returns false.
		this.notificationMessage = BEGINEERRORTEXT;
		String displaytext = text ;
		if ( displaytext.length() <= 0 )
			displaytext = "EMPTY";

		this.notificationMessage = this.notificationMessage + displaytext;

		if ( fieldName.equals("Latitude") )
		{
			this.notificationMessage = this.notificationMessage + LATITUDEERROR;
			
			// isInDegreeRange returns true when the value passes, so a true result clears
			// errorFound.
			if(isInDegreeRange(text, 90))
				errorFound = false;
			else
				errorFound = true;
		}
		else if ( fieldName.equals("Longitude") ) 
		{
			this.notificationMessage = this.notificationMessage + LONGITUDEERROR;

			if(isInDegreeRange(text, 180))
				errorFound = false;
			else
				errorFound = true;
		}

		else if ( fieldName.equals("Height") ) 
		{ 
			this.notificationMessage = this.notificationMessage + HEIGHTERROR;
			
			// isInRange treats empty text as valid, so an empty Height or Average is not an error,
			// unlike an empty latitude or longitude.
			if(isInRange(text, -10000, 10000) )
				errorFound = false;
			else
				errorFound = true;
		}

		else if ( fieldName.equals("Average") ) 
		{ 
			this.notificationMessage = this.notificationMessage + AVGERROR;

			if(isInRange(text, 10, 3600) )
				errorFound = false;
			else
				errorFound = true;
		}


		this.notificationMessage = this.notificationMessage + ENDERRORTEXT;

		return errorFound;
	}

	/**
	 * Only tests whether the text parses as a double, discarding the value.
	 */
	protected boolean getNumber(String text)
	{
		try
		{
			Double.parseDouble(text);
			return true;
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
	}

	/**
	 * Inclusive bounds on the parsed double: "-10000" passes for height, "9.5" fails for average.
	 */
	protected boolean isInRange(String text, int lowRange, int highRange)
	{

		if ( text.length() > 0 )
		{
			if (getNumber( text) == true)
			{
				double intValue = Double.parseDouble( text);
				if ((intValue >= lowRange) && (intValue <= highRange))
					return true;

				else
					return false;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * Despite the local's name, a true result means the text passed. It needs non-blank text that
	 * splits on ":" into exactly three numeric tokens, then the total-degree check; "45:30" has
	 * two tokens and fails.
	 */
	private boolean isInDegreeRange(String lText, int highRange)
	{
		//Latitude           1-2 digits     XX:XX:XX.XX; values from –90 to +90 degrees
		//The Latitiude should be between -90 and 90 degrees

		//Longitude 	     1 digit above Lat	X:XX:XX.XX; values from –180 to +180 degrees
		//The Longitude should be between -180 and 180 degrees
		
		boolean errorFound = true;
		
		if ( lText.length() > 0)
		{
			if (!lText.trim().equals(""))
			{
				// StringTokenizer skips empty tokens, so "45::30:00" still yields three tokens and
				// "45::30" only two.
				StringTokenizer tokstr = new StringTokenizer(lText, ":");
				
				if (tokstr.countTokens()==3)
				{
					String sHour = tokstr.nextToken();
					if (!this.getNumber(sHour))
					{
						errorFound = false;
					}	
					else
					{
						double lHour = Double.parseDouble(sHour);
						
						String sMinute = tokstr.nextToken();
						if (!this.getNumber(sMinute))
						{
							errorFound = false;
						}
						else
						{
							double lMinute = Double.parseDouble(sMinute);
							
							String sSecond = tokstr.nextToken();
							if (!this.getNumber(sSecond))
							{
								errorFound = false;
							}
							else
							{
								double lSecond = Double.parseDouble(sSecond);
								errorFound =isInDegreeRange(lHour, lMinute, lSecond, highRange);							
							}
						}
					}
				}
				else
				{
					errorFound = false;
				}
			}
			else
			{
				errorFound = false;
			}
		}
		else
		{
			errorFound = false;
		}

		return errorFound;
	}
	
	
	/**
	 * Converts to decimal degrees as |D| + (M + S/60)/60, so the sign of the degrees is ignored
	 * and both hemispheres share one limit. For "45:30:36", 36/60 = 0.6, 30.6/60 = 0.51, giving
	 * 45.51, which passes 90; "-90:00:01" gives about 90.0003 and fails.
	 */
	private boolean isInDegreeRange (double lHour, double lMinute, double lSecond, int highRange) 
	{
		double seconds = lSecond/60.0; 
		double minutes = (lMinute + seconds) / 60.0;
		double degrees = Math.abs(lHour) + minutes;
		
		if(degrees <= highRange) 
			return true;
		else 
			return false;
		
	}
}
