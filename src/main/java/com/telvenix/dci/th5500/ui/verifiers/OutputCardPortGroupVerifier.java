/*
 * Checks the CC Delay value typed into an editable combo box and shows an error dialog quoting the
 * entered value when it falls outside 0 to 6000 feet. isVerifiedError reads the editor text,
 * converts it with getNumber, and applies the range only when the field name is CCDelay. For any
 * other field name, non-empty text passes.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.THAbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class OutputCardPortGroupVerifier
    extends THAbstractVerifier
    implements IExecuteCommand, ITIMEHUB5500
{
  private static final String TITLE = "Input Error - CC Delay";
  private static final String BEGINEERRORTEXT =
      "The input value <font color=\"red\"><b>";
  private static final String ENDERROR_CCDELAY_TEXT =
      "</b></font> for CC Delay is incorrect."
      +"<br><br>The expected value is <font color=\"green\"> <b> 0 to 6000 </b> </font>feet.";

  protected IEditPanel editPanel;

  public OutputCardPortGroupVerifier(INodeView nodeView,
                              IMessageWrapper aMessage,
                              JComponent component,
                              String fieldName)
  {
    super(nodeView, aMessage, component, fieldName);
    title = TITLE;
    width = 360;
    height = 200;
  }

  public void execute()
  {
    if (isVerifiedError())
    {
      displayVerifierPanel(360, 200);
    }
  }

  public boolean isVerifiedError()
  {
    boolean errorFound = false;

    JComboBox editableText = (JComboBox)component;
    String text = (String)editableText.getEditor().getItem();

    if (text.length() <= 0)
      errorFound = true;
    else
    {
      double intValue = -1;
      // Text that is not a number becomes -1, which the range check rejects; "12.5" gives 12.5 and
      // passes.
      intValue = getNumber(text);

      if (fieldName.equals("CCDelay"))
      {
        if (isInCCDelayRange(intValue) == true)
          errorFound = false;
        else
          errorFound = true;
      }

    }
    if (true)
    {
      // Built on every call, with EMPTY in place of blank text; the CC Delay explanation is added
      // only for that field.
      notificationMessage = BEGINEERRORTEXT;

      String displaytext = (String)editableText.getEditor().getItem();

      if (displaytext.length() <= 0)
        displaytext = "EMPTY";
      notificationMessage += displaytext;

      if (fieldName.equals("CCDelay"))
        notificationMessage += ENDERROR_CCDELAY_TEXT;

    }
    return errorFound;
  }

  protected double getNumber(String text)
  {
    double n = -1;
    try
    {
      n = Double.parseDouble(text);
    }
    catch (NumberFormatException nfe)
    {
      return -1;
    }
    return n;
  }

  /**
   * Checks whether the CC delay lies within 0 to 6000 feet.
   *
   * @param ccdelay double
   * @return boolean
   */
  protected boolean isInCCDelayRange(double ccdelay)
  {

    // Both ends are inclusive, so 0 and 6000 pass and 6000.1 fails.
    if (ccdelay >= 0 && ccdelay <= 6000)
      return true;
    return false;

  }

}
