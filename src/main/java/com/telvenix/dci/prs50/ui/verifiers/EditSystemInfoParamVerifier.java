/*
 * Checks a system-info text field and, when the value breaks a rule, shows a panel built from HTML
 * text. isVerifiedError trims the field's text and builds notificationMessage from the opening
 * text, the value (or "EMPTY"), one reason and the closing question, then reports whether an error
 * was found. execute calls it and shows the panel only on error. Only the "Name" field is checked
 * against rules; for any other field name the result stays true.
 */
package com.telvenix.dci.prs50.ui.verifiers;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditSystemInfoParamVerifier  extends AbstractVerifier implements IExecuteCommand, IOT21{

	private static final String TITLE = "Input Error";
	private static final String BEGINEERRORTEXT =
		"The input value <font color=\"red\"><b>";
	private static final String NAMEERROR = "</b></font> for the System Name is incorrect.  "+
		"The name cannot exceed 20 characters ";
	private static final String NUMBERERROR = "</b></font> for the System Name is incorrect."+
	"The name cannot begin with a number";
	private static final String NONSPACEERROR = "</b></font> for the System Name is incorrect.  "+
		"The name cannot contain spaces.";
	private static final String ENDERRORTEXT =
		"<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

	protected IEditPanel editPanel; // panel verifying

   public EditSystemInfoParamVerifier (INodeView nodeView, IMessageWrapper aMessage,
											 JComponent component, String fieldName) {
		super(nodeView,aMessage, component, fieldName);
		title = TITLE;
		width = 360;
		height = 210;
	}

	public void execute(){
		// The Yes button is hidden after the panel is displayed.
		if (isVerifiedError()) {
			displayVerifierPanel(360,210);
			super.setYesButtonVisible(false);
		}
	}

	public boolean isVerifiedError(){
		boolean errorFound=true;
		JTextField editableText = (JTextField)component;
		String text = editableText.getText().trim();
		this.notificationMessage = BEGINEERRORTEXT;

		String displaytext = text;
		if (text.length() <= 0) {
			displaytext = "EMPTY";
		}
		this.notificationMessage += displaytext;
		if(fieldName.equals("Name")){

			// The length check runs first, so empty text never reaches isFirstCharacterANumber,
			// whose substring(0,1) would throw on an empty string. For example, "1 ab" reports the
			// spaces error, not the number error.
			if(isNotName(text)){
				this.notificationMessage +=NAMEERROR;
			}
			else if(isNonSpaceName(text)){
				this.notificationMessage +=NONSPACEERROR;
			}
			else if (isFirstCharacterANumber(text)){
				this.notificationMessage +=NUMBERERROR;
			}
			else {errorFound=false; }
		}

		this.notificationMessage +=ENDERRORTEXT;
		return errorFound;
	}

	protected boolean isNonSpaceName(String text){
		if(text.indexOf(" ") > -1 ){
			return true;
		}
		return false;
	}

	protected boolean isNotName(String text){
		// After trimming, 1 to 20 characters pass; empty text or 21 or more characters is an
		// error.
		if (text.length() > 0  && text.length() <= 20 ){
			return false;
		}
		return true;
	}

	/**
	 * Parses the first character alone: "7abc" parses to 7 and returns true, while "a7" throws
	 * NumberFormatException and returns false.
	 */
	private boolean isFirstCharacterANumber ( String text ) {
		String firstCharacter = text.substring(0,1);
		try {
			Integer.parseInt(firstCharacter);
			return true;
		}
		catch( NumberFormatException nfe ) {
		}
		return false;
	}
}
