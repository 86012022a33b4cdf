package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.DefaultFocusManager;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * This class verifies alarm start and clear delay editing.
 */
public class EditAlarmConfigurationVerifier extends AbstractVerifier
	implements IExecuteCommand,ISSU2000
{
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ERRORSTART = "</b></font> for Start Delay for Alarm ";
	private static final String ERRORCLEAR = "</b></font> for Clear Delay for Alarm ";
	private static final String ERROR2 = " is incorrect.";
	/**
	 * This must match isInDelayRange, which accepts 0 through 86400 inclusive.
	 */
	private static final String ENDERRORINTEGER="  The expected value is between 0 and 86,400 seconds.";
	private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
	protected IEditPanel editPanel;

	/**
	 * Constructor
	 * @param nodeView
	 * @param aMessage
	 * @param component
	 * @param fieldName
	 */
	public EditAlarmConfigurationVerifier(INodeView nodeView, 
									 IMessageWrapper aMessage, 
									 JComponent component,
	                                 String fieldName)
	{
		super(nodeView, aMessage, component, fieldName);
		title = TITLE;
		width = 360;
		height = 210;
	}


	/**
	 * Constructor for existing filed.
	 * @param nodeView
	 * @param oldValue
	 * @param component
	 * @param fieldName
	 */
	public EditAlarmConfigurationVerifier(INodeView nodeView, String oldValue, JComponent component, String fieldName)
	{
		super(nodeView, oldValue, component, fieldName);
		title = TITLE;
		width = 360;
		height = 210;
	}
	
	/**
	 * execute checking
	 */
	public void execute()
	{
		if (isVerifiedError())
		{
			displayVerifierPanel(360,210);
		}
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
		
		// The message is built on every call, error or not. execute shows it only when an error is
		// found.
		notificationMessage = BEGINEERRORTEXT;

		String displaytext = text;
		// Blank input is shown as EMPTY in the message but is still checked as "", which fails the
		// range check.
		if ( text.length() <= 0)
		{
		    displaytext = "EMPTY";
		}
		notificationMessage += displaytext;

		if (fieldName.startsWith("StartDelay"))
		{
		    notificationMessage += ERRORSTART;
		    // This assumes one separator after the prefix, so "StartDelay_2" gives "2". A field
		    // named exactly "StartDelay" makes substring throw StringIndexOutOfBoundsException.
		    notificationMessage += fieldName.substring(("StartDelay").length()+1);

		    if (this.isInDelayRange(text))
			{
		        errorFound = false;
			}
		    else
			{
		        errorFound = true;
			}
		}
		else if (fieldName.startsWith("ClearDelay"))
		{
		    notificationMessage += ERRORCLEAR;
		    notificationMessage += fieldName.substring(("ClearDelay").length()+1);

		    if (this.isInDelayRange(text))
			{
		        errorFound = false;
			}
		    else
			{
		        errorFound = true;
			}
		}

		// A field with neither prefix leaves errorFound false, so no panel is shown for it.
		notificationMessage += ERROR2;
		notificationMessage += ENDERRORINTEGER;

		notificationMessage += ENDERRORTEXT;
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
			// -1 is below every accepted range, so unparsable text reads as out of range.
			n = (double)-1;
		}
		return n;
	}


	/**
	 * Check is input in Range 0 - 86400 or not.
	 *
	 * @param text input value string
	 * @return  boolean, true for input in valid range otherwise
	 * will return false.
	 */
	protected boolean isInDelayRange(String text) 
	{
		double intValue = -1;

		if(text.length() > 0) 
		{
			intValue = getNumber(text);
			// Fractions such as "1.5" pass. "NaN" fails both comparisons, and parseDouble ignores
			// surrounding spaces.
			if (intValue >= 0 && intValue <= 86400) 
			{
				return true;
			}
			else
			{
				return false; 
			}
		}
		else
		{
			return false;
		}
	}


	protected void yesCommand()
	{
		// Queued on the event thread so the text change and focus move run after the current event
		// has been handled.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
			    // Accepting a blank value stores it as 0, the low end of the range.
			    if( ((JTextField)component).getText().length() <= 0)
				{
					((JTextField)component).setText("0");
				}
				DefaultFocusManager dfm = (DefaultFocusManager)(DefaultFocusManager.getCurrentManager());
				dfm.focusNextComponent(component);
			}	
		});
	}
}
