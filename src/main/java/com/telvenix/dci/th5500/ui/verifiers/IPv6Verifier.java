/*
 * Checks that a text field holds an IPv6 address and shows an error dialog when it does not.
 * isVerifiedError treats an empty field as an error on its own and otherwise returns the inverse
 * of Validator.validateIPv6Address, so true always means the input was rejected.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractNTPIPVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Validator;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class IPv6Verifier
  extends AbstractNTPIPVerifier
  implements IExecuteCommand
{
  private static final String TITLE = "Input Error";

  private static final String ERRORTEXT =  "Please enter a valid IPv6 address. "
	+ "The preferred form is X:X:X:X:X:X:X:X, \n"
  	+ "where the 'X's are the hexadecimal values of the eight 16-bit pieces "
  	+ "of the address.";

  protected IEditPanel editPanel;


  public IPv6Verifier(INodeView nodeView
                        , IMessageWrapper aMessage
                        , JComponent component
                        , String fieldName)
  {
    super(nodeView, aMessage, component, fieldName);
    title = TITLE;
    width = 360;
    height = 200;
  }

  /**
   * Takes an old field value instead of a message wrapper and passes it through to the parent.
   */
  public IPv6Verifier(INodeView nodeView, String oldValue
                    , JComponent component, String fieldName)
  {
    super(nodeView, oldValue, component,  fieldName);
    title = TITLE;
    width = 360;
    height = 200;
  }

  public void execute()
  {
    if(isVerifiedError())
    {
      displayVerifierPanel(360, 200);
    }
  }

	public boolean isVerifiedError()
	{
      JTextField   editableText;
      String    text;
  	  editableText = (JTextField)component;
      text = editableText.getText();

      // Set before the checks, so the text is in place whichever path reports an error.
      notificationMessage = ERRORTEXT;
	  // Empty input is rejected here without calling the validator.
	  if(text.equals("")) return true;
 
	  return !Validator.validateIPv6Address(text);
	}
}
