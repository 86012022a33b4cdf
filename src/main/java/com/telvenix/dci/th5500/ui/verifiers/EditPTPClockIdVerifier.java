/*
 * Checks a PTP clock ID typed into a text field and, when the value is rejected, shows an error
 * dialog that quotes the entered value. execute calls isVerifiedError, which applies the length
 * and prefix rules and then validate on the hex part. Each failed rule only sets a flag, so all
 * checks run before the message is built.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.verifiers.AbstractNTPIPVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditPTPClockIdVerifier
	extends AbstractNTPIPVerifier
	implements IExecuteCommand
{
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT =
		"The input value <font color=\"red\"><b>";
	private static final String ENDERRORTEXT =
		"</b></font> for Clock ID is incorrect."
        + "It must be in the following format '0Xaaaaaaaaaaaaaaaa' where"
        + " 'a' represents a hex value [0-9, A-F] with minumum of 2 up to"
        + " maxinum of 16 characters. The input value has to be greater than 0.";

	public EditPTPClockIdVerifier(INodeView nodeView, IMessageWrapper aMessage,
			JComponent component, String fieldName)
	{
		super(nodeView, aMessage, component, fieldName);
		title = TITLE;
		width = 350;
		height = 180;
	}

	public void execute()
	{
		if (isVerifiedError())
		{
		  displayVerifierPanel(width, height);
		}
	}

  public boolean isVerifiedError()
  {
    boolean errorFound = false;

    JTextField editableText = (JTextField)component;
    String text = editableText.getText();

    System.out.println("text.... " + text.length());

    // The length includes the two-character prefix, so 4 to 18 characters allows 2 to 16 hex
    // digits.
    if (text.length()<= 3 || text.length() > 18)
    	errorFound = true;
    
    if (!text.startsWith("0X") && !text.startsWith("0x"))
    	errorFound = true;

    if (text.length() > 2)
      if (validate(text) == false)
        errorFound = true;


    if (errorFound)
    {
      notificationMessage = BEGINEERRORTEXT;
      String displaytext = editableText.getText();
      // An empty field is shown as EMPTY so the message never quotes a blank value.
      if (displaytext.length() <= 0)
        displaytext = "EMPTY";
      notificationMessage += displaytext;
      
     notificationMessage += ENDERRORTEXT;

    }

    return errorFound;
  }

  /**
   * Returns true when the text after the two-character prefix passes, and false when a character
   * is not a hex digit or the digits read as decimal zero. For example, "0x00" gives false, while
   * "0x1A" passes because parseInt throws on the letter and the catch keeps the result true.
   */
  private boolean validate(String strText)
  {
  String strRegex = "[0-9a-fA-F]";

    boolean isError = true;

    // Skip the "0x" prefix and check every remaining character is a hex digit
    strText = strText.substring(2);
    char[] chars = strText.toCharArray();
    for (char ch:chars)
    {
      isError = Pattern.matches(strRegex, Character.toString(ch));
      if (isError == false)
        break;
    }
    try
    {
      int testInt = 0;

      if (isError)
      {
              testInt = Integer.parseInt(strText);
              if (testInt == 0)
              {
                  isError = false;
                  return isError;
              }
      }
    }
    catch(NumberFormatException e)
    {
    DCILog.trace("EditPTPClockIdVerifier validate: " + e.getMessage());
    isError = true;
    }

    return isError;
  }
	
}
