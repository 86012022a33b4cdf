/*
 * Validates a host, mask or gateway address typed into the inherited text component as four
 * dot-separated integers from 0 to 255. Each public method rebuilds the message buffer, sets the
 * text for its field and then runs the shared check. That check returns true on rejection, and
 * only then appends the input and both prompts to the buffer.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.StringTokenizer;

import javax.swing.JTextField;

public class EditIpConfigPanelVerifier extends AbstractEditPanelVerifier 
	implements IExecuteCommand
{
	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	private static final String ENDERRORIPTEXT = "</b></font>"
		+ " for Host IP Address is not a properly formatted ip address.";
	private static final String ENDERRORMASKTEXT = "</b></font>"
		+ " for Mask IP Address is not a properly formatted ip address.";
	private static final String ENDERRORGATEWAYTEXT = "</b></font>"
		+ " for Gateway IP Address is not a properly formatted ip address.";
	private static final String ENDERRORTEXT = "<br><br>"
		+ "<font color=\"red\">Are you sure you want to use this value?</font>";
	
	/**
	 * Set by each public method just before verifyIPaddress reads it, so the message names the
	 * field being checked.
	 */
	private String changingPrompt = "";
	/**
	 * Created only in init, so getMessage needs at least one verify call first; before that it
	 * throws NullPointerException.
	 */
	private StringBuffer messageBuffer;

	protected String getTitle() { return TITLE; }

	protected String getMessage() { return messageBuffer.toString(); }
	
	private void init()
	{
		// A fresh buffer for each check drops the text of any earlier rejection, so the buffer
		// holds at most one message.
		messageBuffer = new StringBuffer(BEGINEERRORTEXT);
	}
	
	public boolean verifyErrorIPAddress()
	{
		init();
		changingPrompt = ENDERRORIPTEXT;
		return verifyIPaddress();
	}

	public boolean verifyErrorIPMask()
	{
		init();
		changingPrompt = ENDERRORMASKTEXT;
		return verifyIPaddress();
	}

	public boolean verifyErrorGateway()
	{
		init();
		changingPrompt = ENDERRORGATEWAYTEXT;
		return verifyIPaddress();
	}

	private boolean verifyIPaddress()
	{
		boolean errorFound = false;

		JTextField lField = (JTextField)component;
		String lText = lField.getText();
		errorFound = !isIpAddress(lText);
		if (errorFound)
		{
    	if (lText.equals(""))
    			lText = "EMPTY";
    	messageBuffer.append(lText);
    	messageBuffer.append(changingPrompt);
    	messageBuffer.append(ENDERRORTEXT);
		}

		return errorFound;
	}

	private boolean isIpAddress(String ipAddress)
  {
	  if (ipAddress.length() <= 0)
	    return false;
    String delimiter = ".";
    StringTokenizer tokenizer = new StringTokenizer(ipAddress, delimiter, false);
    int octets = tokenizer.countTokens();
    int intToken = 0;
    if (octets != 4) return false;

    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      try {
        intToken = Integer.parseInt(token);
      } catch (NumberFormatException nfe) {
        return false;
      }
      if (intToken < 0 || intToken > 255) return false;
    }
    return true;
  }
}
