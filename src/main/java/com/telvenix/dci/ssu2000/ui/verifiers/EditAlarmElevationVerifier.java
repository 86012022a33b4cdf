package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * This class verifies alarm elevation time editing.
 */
public class EditAlarmElevationVerifier extends AbstractVerifier
	implements IExecuteCommand,ISSU2000
{
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	/**
	 * Keep the stated range in step with isInNumberRange.
	 */
	private static final String ENDERRORTEXT = "</b></font> for Alarm Elevation Time is incorrect." 
		+ "The expected value is 0(Disabled) or 60 - 500,000 seconds.<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

	/**
	 * Constructor
	 * @param nodeView
	 * @param aMessage
	 * @param component
	 * @param fieldName
	 */
	public EditAlarmElevationVerifier(INodeView nodeView,
							          IMessageWrapper aMessage,
							          JComponent component,
	                                  String fieldName)
	{
		super(nodeView,aMessage,component,fieldName);
		width = 360;
		height = 200;
		title = TITLE; 
	}    

	/**
	 * execute checking
	 */
	public void execute()
	{
	    if (isVerifiedError())
		{
			displayVerifierPanel(360,200);
		}
	}

	public boolean isNewVerifiedError()
	{
		return true;
	}

	/**
	 * check input
	 * @return <code>true</code> if an error was found
	 */
	public boolean isVerifiedError()
	{
		boolean errorFound = false;
		JTextField editableText = (JTextField) component;
		String text = editableText.getText();
		// Empty input is always an error, while "Disabled" in any case is accepted without
		// parsing.
		if (text.length() <= 0)
		{
		    errorFound = true;
		}
	    else if( text.equalsIgnoreCase("Disabled") )
	    {
	        errorFound = false;
	    }
		else
		{
			double alarmTime = -1;
            // A failed parse returns -1, so it and any negative number land in the error branch.
            alarmTime = getNumber(text);
       
		    /** verify value range */
		    if( alarmTime >= 0)
			{
                if (isInNumberRange(alarmTime))
				{
		            errorFound = false;
			    }
                else
				{
		            errorFound = true;
				}
			}
			else
			{
				errorFound = true; 
			}
		}

		// The message is built only when an error is found, so otherwise notificationMessage keeps
		// whatever it held before.
		if (errorFound)
		{
		    /** build error message */
		    notificationMessage = BEGINEERRORTEXT;

            String displaytext = editableText.getText();
            if ( displaytext.length() <= 0)
			{
               displaytext = "EMPTY";
			}
		    notificationMessage += displaytext;

		    notificationMessage += ENDERRORTEXT;
		}

		return errorFound;
	}
	
	/**
	 * Convert input string to double value.
	 *
	 * @param text input string.
	 * @return double value, negative value if input not valid.
	 */
	protected double getNumber(String text) 
	{
		double n;
		try 
		{
			n = Double.parseDouble(text);			
		}
		catch (NumberFormatException nfe) 
		{
			n = (double)-1;
		}
		return n;
	}

	/**
	 * Check is input 0 or in Range 60 - 500,000 or not.
	 *
	 * @param alarmTime input value
	 * @return  boolean,if alarmTime is in valid range 
	 * will return true,otherwise return false.
	 */
	protected boolean isInNumberRange(double alarmTime) 
	{
        // Values above 0 and below 60 are rejected, because 0 means disabled. Both 60 and 500000
        // are accepted, and so are decimals such as 60.5.
        if( (alarmTime == 0) || (alarmTime >= 60 && alarmTime <= 500000) )
		{
            return true;
		}
        else
		{
            return false;
		}   
	}
}
