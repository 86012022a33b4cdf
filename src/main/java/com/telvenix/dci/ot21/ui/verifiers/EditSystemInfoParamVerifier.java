/*
 * Checks the system name field in execute. It builds an HTML message in the inherited
 * notificationMessage and shows the verifier panel only when the name is rejected.
 */
package com.telvenix.dci.ot21.ui.verifiers;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Verifier for the system name entry: the name must be 1 to 20 characters,
 * contain no spaces and not begin with a number.
 */
public class EditSystemInfoParamVerifier extends AbstractVerifier
  implements IExecuteCommand, IOT21
{
  private static final String TITLE = "Input Error";
  private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
  private static final String NAMEERROR = "</b></font> for the System Name is incorrect. "
      + " The name cannot exceed 20 characters ";
  private static final String NUMBERERROR = "</b></font> for the System Name is incorrect."
      + "The name cannot begin with a number";
  private static final String NONSPACEERROR = "</b></font> for the System Name is incorrect. "
      + " The name cannot contain spaces.";
  private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you " +
    "want to use this value?</font>";

  protected IEditPanel editPanel;

  /**
   * Sets the inherited title and panel size; the same 360 by 210 size is passed again to
   * displayVerifierPanel in execute.
   */
  public EditSystemInfoParamVerifier(INodeView nodeView, IMessageWrapper aMessage,
    JComponent component, String fieldName) {
    super(nodeView, aMessage, component, fieldName);

    title = TITLE;
    width = 360;
    height = 210;
  }    
    
  /**
   * On rejection the panel is shown, and setYesButtonVisible(false) is called after it. Nothing is
   * displayed for an accepted name.
   */
  public void execute() {
    if (isVerifiedError()) {
      displayVerifierPanel(360, 210);
      super.setYesButtonVisible(false);
    }
  }

  /**
   * The text is trimmed first, so only inner spaces fail the space test. The tests run in the
   * order length, spaces, leading digit, and the first failure picks the message: "my node" gets
   * NONSPACEERROR and "9node" gets NUMBERERROR. For any fieldName other than "Name", no test runs
   * and the result stays true.
   */
  public boolean isVerifiedError() {
  	boolean errorFound = true;
    JTextField editableText = (JTextField) component;
  	String text = editableText.getText().trim();
  	notificationMessage = BEGINEERRORTEXT;
  	String displaytext = text;
  	if (text.length() <= 0)
  		displaytext = "EMPTY";
  	notificationMessage += displaytext;
  	if (fieldName.equals("Name"))
  	{
    	if (isNotName(text))
    	{
    		notificationMessage += NAMEERROR;
    	} else if (isNonSpaceName(text))
    	{
    		notificationMessage += NONSPACEERROR;
    	} else if (isFirstCharacterANumber(text))
    	{
    		notificationMessage += NUMBERERROR;
    	} else
    		errorFound = false;
  	}
  	notificationMessage += ENDERRORTEXT;

    return errorFound;
  }

  protected boolean isNonSpaceName(String text)
  {
  	if (text.indexOf(" ") > -1)
  		return true;
  	return false;
  }

  protected boolean isNotName(String text) {
    if ((text.length() > 0) && (text.length() <= 20)) {
      return false;
    }
    return true;
  }

  /**
   * Called only after isNotName has rejected empty text, so substring(0,1) always has a character.
   * A lone sign such as "-" fails Integer.parseInt and counts as not a number.
   */
  private boolean isFirstCharacterANumber(String text)
  {
    String firstCharacter = text.substring(0,1);
    try
    {
      Integer.parseInt(firstCharacter);
      return true;
    } catch (NumberFormatException nfe)
    {
      return false;
    }
  }
}
