/*
 * Checks that a clock ID typed into a text field is 0x or 0X followed by hex digits and is not
 * zero, and shows a confirmation dialog when it is not. isVerifiedError runs three independent
 * tests (length, prefix and digits), any of which marks the error, and builds the HTML warning
 * only when one fails. execute then shows the dialog using the inherited width and height.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.verifiers.AbstractNTPIPVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditPTPClockIdVerifier extends AbstractNTPIPVerifier implements IExecuteCommand {

    private static final String TITLE = "Input Error";
    
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";	

    private static final String ENDERRORTEXT = "</b></font> for Clock ID is incorrect." +
    		"It must be in the following format " +
    		"'" + 
    		"0" + 
    		"X" + 
    		"aaaaaaaaaaaaaaaa" +
    		"'" +
    		" where 'a' represents a hex value [0-9, A-F]" +
    		" with minumum of 2 up to maxinum of 16 characters." +
    		" The input value has to be greater than 0.";

    public EditPTPClockIdVerifier(
        INodeView nodeView,
        IMessageWrapper aMessage,
        JComponent component,
        String fieldName)
    {
        super(nodeView, aMessage, component, fieldName);

        title = TITLE;
        width = 350;
        height = 180;
    }
    
    public void execute() {
        if (isVerifiedError()) {
            displayVerifierPanel(width, height);
        }
    }

    public boolean isVerifiedError() {
        boolean errorFound = false;

        JTextField editableText = (JTextField)component;
        
        String text = editableText.getText();

        // A total length of 4 to 18 means 2 to 16 characters after the two-character prefix; 0x1
        // is too short.
        if ( (text.length() > 3) && (text.length() <= 18) ) {
        } else {
        	errorFound = true;
        }
        
        if ( (text.startsWith("0X")) || text.startsWith("0x") ) {
        } else {
        	errorFound = true;
        }
        
    	// validate drops the first two characters, so it runs only when something follows them.
    	if (text.length() > 2) {
	        if (validate(text)) {
	        } else {
	        	errorFound = true;
	        }
    	}
        
        if (errorFound) {
	        notificationMessage = BEGINEERRORTEXT;
	        
	        String displaytext = editableText.getText();
	        if ( displaytext.length() <= 0 )
	        displaytext = "EMPTY";
	        notificationMessage = notificationMessage + displaytext;
	        
        	notificationMessage = notificationMessage + ENDERRORTEXT;
        }
        
        return(errorFound);
    }

	/**
	 * Returns false if any character after the first two is not a hex digit, or if all are hex and
	 * the digits read as a decimal integer equal to 0. The zero test uses Integer.parseInt, so
	 * 0x00 is rejected, while 0x1A, or a number too large for int, makes parseInt throw and is
	 * accepted.
	 */
	private boolean validate(String strText) {
		boolean isError = true;
		String strRegex = "[0-9a-fA-F]";

		strText = strText.substring(2);
		
		for (char s : strText.toCharArray()) {
			isError = Pattern.matches(strRegex, Character.toString(s));
			if (!isError) {
				break;
			}
		}

        try {
        	if (isError && Integer.parseInt(strText) == 0) {
        		return false;
        	} else {
        		return isError;
        	}
        }
        catch (NumberFormatException nfe) {
             return true;
        }

	}
	
}
