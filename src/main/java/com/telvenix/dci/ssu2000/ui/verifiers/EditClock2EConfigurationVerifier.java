/*
 * Checks one clock configuration text field against a range chosen by its field name and, on
 * failure, shows an HTML warning asking the user to confirm the value. execute calls
 * isVerifiedError, which parses the constructor's JTextField as a double and rebuilds
 * notificationMessage on each call. isMinMaxRangeCorrect separately requires Min Tau below Max
 * Tau. It then either shows a range warning or goes straight to yesCommand, which commits the
 * combined "MaxTAUMinTAU" field on the Swing event thread.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Class handles input verification for the Warmup, Min/Max Tau and Frequency Time Out fields of the Clock Configuration.
 * 
 */

public class EditClock2EConfigurationVerifier extends AbstractVerifier implements IExecuteCommand,ISSU2000
{
	private static final String TITLE = "Input Error";
	/**
	 * Opens red bold tags around the echoed input; each per-field suffix below begins by closing
	 * them.
	 */
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ENDERRORWARMUPTEXT = "</b></font> for Warmup Clock Configuration is incorrect.The expected value is 900 - 3,600 seconds.";
	private static final String ENDERRORMINTAUTEXT = "</b></font> for Min Tau Clock Configuration is incorrect.The expected value is 300 - 10,000 seconds.";
	private static final String ENDERRORMAXTAUTEXT = "</b></font> for Max Tau Clock Configuration is incorrect.The expected value is 300 - 10,000 seconds.";
	private static final String ENDERRORRANGETEXT = "The value for Min Tau Clock Configuration is not less than the Max Tau Clock Configuration. <br><br><font color=\"red\">Are you sure you want to use these values?</font>";
	private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	private static final String ENDERRORFREQTIMEOUTTEXT = "</b></font> for Frequency Time Out Configuration is incorrect.The expected value is 60 - 10,000 Minutes.";

	/**
	 * Set by isMinMaxRangeCorrect and read by the runnable in yesCommand; null until that method
	 * has run.
	 */
	protected IEditPanel editPanel;

	
	
	public EditClock2EConfigurationVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName)
	{
		super(nodeView, aMessage, component, fieldName);
		
		title = TITLE;
		width = 360;
		height = 200;
	}

	/*(non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
	 */
	public void execute()
	{

		if (isVerifiedError())
		{
			displayVerifierPanel(360,200);
		}
	}

	/**
	 * Returns true for empty, unparseable or negative text, or for a number outside the named
	 * field's range; a valid number for an unrecognised field name returns false.
	 */
	public boolean isVerifiedError()
	{
		boolean errorFound = false;
		JTextField editableText = (JTextField)component;
		String text = editableText.getText();

		if (text.length() <= 0)
		{
			errorFound = true;
		}
		else
		{
			double intValue = -1;

			// getNumber maps unparseable text to -1, so this single test rejects both non-numbers
			// and negatives: "abc" and "-5" both become errors.
			intValue = getNumber(text);
			if (intValue >= 0)
			{
				if (fieldName.equals("WarmupDelay"))
				{
					if(isInWarmUpDelayRange(intValue))
					{
						errorFound = false;
					}
					else
					{
						errorFound = true;
					}
				}
				else if (fieldName.equals("MinTAU"))
				{
					// Min and Max Tau share the same 300 to 10,000 check; their ordering is tested
					// only in isMinMaxRangeCorrect.
					if(isInTauRange(intValue))
					{
						errorFound = false;
					}
					else
					{
						errorFound = true;
					}
				}
				else if (fieldName.equals("MaxTAU"))
				{
					if(isInTauRange(intValue))
					{
						errorFound = false;
					}
					else
					{
						errorFound = true;
					}
				}
				else if (fieldName.equals("FrequencyTimeOut"))
				{

					if(isInFreqTimeOutRange(intValue))
					{
						errorFound = false;
					}
					else
					{
						errorFound = true;
					}
				}
			}
			else
			{
				errorFound = true;
			}
		}

		// Rebuilt whether or not an error was found, so the message always reflects the current
		// text.
		this.notificationMessage = BEGINEERRORTEXT;

		String displaytext = editableText.getText();

		if (displaytext.length() <= 0)
			displaytext = "EMPTY";

		this.notificationMessage = this.notificationMessage + displaytext;

		if (fieldName.equals("WarmupDelay"))
		{
			this.notificationMessage = this.notificationMessage + ENDERRORWARMUPTEXT;
		}
		else if (fieldName.equals("MinTAU"))
		{
			this.notificationMessage = this.notificationMessage + ENDERRORMINTAUTEXT;
		}
		else if (fieldName.equals("MaxTAU"))
		{ 
			this.notificationMessage = this.notificationMessage + ENDERRORMAXTAUTEXT;
		}


		else if (fieldName.equals("FrequencyTimeOut"))
		{ 
			this.notificationMessage = this.notificationMessage + ENDERRORFREQTIMEOUTTEXT;
		}

		this.notificationMessage = this.notificationMessage + ENDERRORTEXT;

		return errorFound;
	}

	/**
	 * Double.parseDouble ignores surrounding whitespace and accepts exponent forms, so " 1e3 "
	 * yields 1000.0 and passes the warmup check; any parse failure becomes -1.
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
	 * Inclusive bounds: 900 and 3600 pass, 899.5 fails.
	 */
	protected boolean isInWarmUpDelayRange(double warmup)
	{
		if(warmup >= 900 && warmup <= 3600)
			return true;
		else
			return false;
	}

	protected boolean isInFreqTimeOutRange(double warmup)

	{
		if(warmup >= 60 && warmup <= 10000) 
		{
			return true;
		}
		else
			return false;
	}

	protected boolean isInTauRange(double tau)
	{

		if(tau >= 300 && tau <= 10000 ) 
			return true;
		else
			return false;
	}

	/**
	 * Reports nothing back. Equal values are an error, so min "600" with max "600" shows the
	 * warning, while "300" and "600" call yesCommand directly; unparseable or negative text on
	 * either side also fails.
	 */
	public void isMinMaxRangeCorrect(String min, String max, IEditPanel editPanel) 
	{

		double minValue = -1;
		double maxValue = -1;
		boolean error = true;

		minValue = getNumber(min);
		maxValue = getNumber(max);
		if(minValue >= 0 && maxValue >= 0 && minValue < maxValue)
			error = false;

		// Stored before branching so yesCommand can reach the panel on either path.
		this.editPanel = editPanel;
		if (error) 
		{
			this.notificationMessage = ENDERRORRANGETEXT; 
			displayVerifierPanel(360,200);
		}
		else
			this.yesCommand();

	}

	protected void yesCommand()
	{
		String message = "MaxTAUMinTAU";

		if(fieldName.equals(message))
		{
			// Queued to run after the current event on the Swing thread; the runnable reads the
			// editPanel field when it runs, not when queued, so a later isMinMaxRangeCorrect call
			// in between changes which panel is committed.
			SwingUtilities.invokeLater(new Runnable() {
				public void run()
				{
					IClickCommand fireCommand = new ChangeDataCommand(editPanel);
					OkCommand eCommand = new OkCommand(nodeView, fireCommand);

					eCommand.execute();
				}
			});

		}
		else
		{
			super.yesCommand();
		}
	}

}
