/*
 * Validates the SNTP interval as a number from 0 to 3600 inclusive, and the broadcast mask as four
 * dot-separated integers from 0 to 255. Each public method recreates the message buffer with init
 * and sets the prompt for its field. It then runs a check that returns true on rejection and only
 * then appends the input, that prompt and the closing question.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.ui.verifiers.AbstractEditPanelVerifier;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.util.StringTokenizer;

import javax.swing.JTextField;

public class EditSNTPConfigPanelVerifier extends AbstractEditPanelVerifier
	implements IExecuteCommand
{
  private static final String TITLE = "Input Error";
  private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
  private static final String ENDERRORMASKTEXT = "</b></font>"
  	+ " for Mask IP Address is not a properly formatted ip address.";
  private static final String ENDERRORINTERVALTEXT = "</b></font>"
  	+ " for the Interval field is incorrect."
  	+ "The expected value is between 0 and 60 minutes.";
  private static final String ENDERRORTEXT = "<br><br>"
  	+ "<font color=\"red\">Are you sure you want to use this value?</font>";
  private static final String ENDERRORGATEWAYTEXT = "</b></font>"
  	+ " for Gateway IP Address is not a properly formatted ip address.";
  private static final String ENDERRORHOSTTEXT= "</b></font>"
  	+ " for Host IP Address is not a properly formatted ip address.";
  private static final String ENDERRORTELNETTEXT= "</b></font>"
  	+ " for Telnet Timeout is incorrect."
  	+ "The expected value is between 4 and 43,200 seconds or Never.";
  private static final String ENDERRORTL1TEXT= "</b></font>"
  	+ " for TL1 Timeout is incorrect."
  	+ "The expected value is between 4 and 43,200 seconds or Never.";

  private String changingPrompt = "";
  /**
   * Null until init runs, so getMessage must follow a verify call.
   */
  private StringBuffer messageBuffer;

  protected String getTitle() {
    return TITLE;
  }

  protected String getMessage() {
    return messageBuffer.toString();
  }

  private void init() {
    messageBuffer = new StringBuffer(BEGINEERRORTEXT);
  }

  public boolean verifyErrorInterval() {
    init();
    changingPrompt = ENDERRORINTERVALTEXT;
    return verifyInterval();
  }

  public boolean verifyErrorBroadCastMask() {
    init();
    changingPrompt = ENDERRORMASKTEXT;
    return verifyIPaddress();
  }
  
  /**
   * Empty text is an error. Otherwise the value from the inherited getDouble must pass
   * isIntervalRange.
   */
  private boolean verifyInterval() {
    
  	boolean errorFound = false;
    JTextField lField = (JTextField)component;
    String lText = lField.getText();
    try {
	  	if (lText.length() <= 0)
	  		errorFound = true;
	  	else
			errorFound = !isIntervalRange(super.getDouble(lText));
	  	
	  	if (errorFound) {
	      	if (lText.equals(""))
	      			lText = "EMPTY";
	      	messageBuffer.append(lText);
	      	messageBuffer.append(changingPrompt);
	      	messageBuffer.append(ENDERRORTEXT);
	  	}
	  	
	  	return errorFound;
	  	
    } catch (Exception e) {
        // Any exception raised in the try block ends here. It is logged to DCILog and Log.logData,
        // and false is returned, which reports no error and leaves the buffer holding only its
        // opening text.
        DCILog.debug(e.toString());
        e.printStackTrace(Log.logData);
      return false;
    }
  }

  private boolean verifyIPaddress() {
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

  /**
   * The bounds are inclusive: 0 and 3600 both pass, 3600.5 fails. The method is protected, so a
   * subclass can change the range and still use verifyInterval.
   */
  protected boolean isIntervalRange(double anInterval) {
    if ((anInterval >= 0) && (anInterval <= 3600)) {
      return true;
    }
    return false;
  }

  private boolean isIpAddress(String ipAddress) {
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
      if ((intToken < 0) || (intToken > 255)) return false;
    }
    return true;
  }
}
