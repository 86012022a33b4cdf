/*
 * Checks that a text field holds a dotted IPv4 address and shows an error dialog if it does not.
 * isVerifiedError splits the text with the dots kept as tokens and counts number tokens and dot
 * tokens separately. It requires every number to parse and to lie between 0 and 255.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractNTPIPVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class IPVerifier
  extends AbstractNTPIPVerifier
  implements IExecuteCommand
{
  private static final String TITLE = "Input Error";
  private static final String ERRORTEXT =
      "The address must be in dot format e.g.\n192.168.24.41\n\n" +
      "There must be four numbers, each between\n" +
      "0 and 255 and each number must be separated\nby a '.' character\n";

    protected IEditPanel editPanel;


  public IPVerifier(INodeView nodeView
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
   * Takes an old value in place of a message wrapper; both constructors set the same title and
   * size.
   */
  public IPVerifier(INodeView nodeView, String oldValue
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
      StringTokenizer  st;
      String    text;
      String    token;

    boolean  errorFound = false;

    editableText = (JTextField)component;
    text = editableText.getText();

    // Returning the delimiters as tokens lets empty parts be caught: "1..2.3" yields only three
    // numbers and three dots, so the count check fails.
    st = new StringTokenizer(text,  ".", true);
    int tokenCount = 0;
    int delimitCount = 0;
    while(st.hasMoreTokens())
    {
      token = st.nextToken();
      if(token.equals("."))
      {
        delimitCount++;
      }
      else
      {
        try
        {
          tokenCount++;
          Integer i = new Integer(token);
          if(i.intValue() < 0 || i.intValue() > 255)
          {
            errorFound = true;
            // The break leaves the counts incomplete, but errorFound is already true.
            break;
          }
        }
        catch(NumberFormatException nfe)
        {
            DCILog.trace("IPVerifier isVerifiedError: " + nfe.getMessage());
          errorFound = true;
          break;
        }
      }
    }

    if(tokenCount != 4 || delimitCount != 3)
    {
          errorFound = true;
    }

    // Set on every call, even when the address passes, because the text is only shown when an
    // error is returned.
    notificationMessage = ERRORTEXT;

    return errorFound;
  }


}
