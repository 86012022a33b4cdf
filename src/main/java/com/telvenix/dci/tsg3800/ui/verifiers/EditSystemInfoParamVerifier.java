/*
 * Checks a System Name text field and, when the entry breaks a rule, shows an input error dialog
 * with the Yes button hidden. isVerifiedError rebuilds the HTML message from the trimmed text on
 * each call and reports whether an error was found. execute shows the panel only when it was. For
 * the "Name" field, it tests three rules in order: 1 to 20 characters, no spaces, and no leading
 * digit. Only the first rule broken is reported.
 */
package com.telvenix.dci.tsg3800.ui.verifiers;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditSystemInfoParamVerifier extends AbstractVerifier implements IExecuteCommand, IOT21
{
	private static final String TITLE = "Input Error";
	
	private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
	
	private static final String NAMEERROR = "</b></font> for the System Name is incorrect.  The name cannot exceed 20 characters ";

	private static final String NUMBERERROR = "</b></font> for the System Name is incorrect.The name cannot begin with a number";

    private static final String NONSPACEERROR = "</b></font> for the System Name is incorrect.  The name cannot contain spaces.";
	
	private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

    protected IEditPanel editPanel;

    public EditSystemInfoParamVerifier(INodeView aNodeView, IMessageWrapper messageWrapper, JComponent aComponent, String aFieldName){
        super(aNodeView, messageWrapper, aComponent, aFieldName);
        
        title = TITLE;
        width = 360;
        height = 210;
    }

    public void execute() {
		if(isVerifiedError())
		{
			displayVerifierPanel(360, 210);
			super.setYesButtonVisible(false);
		}
	}

    public boolean isVerifiedError() {
    	// Starts as an error, so only a Name that passes all three checks clears it.
    	boolean errorFound = true;
		JTextField editableText = (JTextField)this.component;
		
		String	text = editableText.getText().trim();
		
		notificationMessage = BEGINEERRORTEXT;
		String displaytext = text;

		// An empty entry appears in the message as "EMPTY".
		if (text.length() <= 0) {
			displaytext = "EMPTY";
		}
		notificationMessage = notificationMessage + displaytext;

		if(fieldName.equals("Name")) {
			// Length is tested first, which also makes sure the text is not empty before
			// isFirstCharacterANumber takes its first character.
			if (isNotName (text)) {
				notificationMessage += NAMEERROR;
			}
			else if (isNonSpaceName (text)) {
				notificationMessage += NONSPACEERROR;
			}
			else if (isFirstCharacterANumber(text)){
				notificationMessage += NUMBERERROR;
			}
			else {
				errorFound = false;
			}
		}
		notificationMessage += ENDERRORTEXT;
		
		return errorFound;
	}

	protected boolean isNonSpaceName(String text) {
		if (text.indexOf (" ") > -1 ) {
			return true;
		}
		return false;
	}
	
	protected boolean isNotName(String text) {
		if(text.length() <= 0 || text.length() > 20) {
			return true;
		}
		return false;
	}
	private boolean isFirstCharacterANumber(String text){
		// A first character that Integer.parseInt accepts, such as "7" in "7rack", counts as a
		// number; a letter throws, so the method returns false.
		String firstCharacter = text.substring(0, 1);

		try {
			Integer.parseInt(firstCharacter);
		} catch( NumberFormatException nfe ) {
			 return false;
		}
		return true;
	}
}
