/*
 * Checks one Key ID text field against the stored keys and against the other Key ID fields on the
 * same panel, then shows a dialog naming the first problem found. isVerifiedError first walks
 * stored slots 1 to 16 from the NTP wrapper. If nothing has failed, it compares the 16 given text
 * fields pairwise, and "0" is never treated as a duplicate.
 */
package com.telvenix.dci.th5500.ui.verifiers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.verifiers.THAbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/****************************************************************
 * 
 * Verifies NTP authentication Key IDs: a Key ID must lie
 * between 0 and 65534 and must not already be in use.
 * 
*****************************************************************/
public class NtpAuthenticationKeyValueVerifiers
    extends THAbstractVerifier
    implements IExecuteCommand, ITIMEHUB5500
{
  private static final String TITLE = "NTP Authentication";

  private INtpPortStatusWrapper messageWrapper;
  private String KeyValue;
  private String initVal;
  private javax.swing.JTextField[] keytxt;
  /**
   * Index 0 is unused; slots 1 to 16 hold the keys read during the last check.
   */
  private String[] key = new String[17];

  public NtpAuthenticationKeyValueVerifiers(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName, javax.swing.JTextField tf[])
  {
    super(nodeView, aMessage, component, fieldName);
    title = TITLE;
    width = 360;
    height = 200;
    messageWrapper = (INtpPortStatusWrapper)aMessage;
    // The field name is kept to recognise the field's own slot: a name ending in the slot number,
    // such as one ending in "3" for slot 3, is not flagged as a duplicate of itself.
    initVal = fieldName;
    keytxt = tf;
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
    JTextField txt = (JTextField)component;

    String text = txt.getText();

    for (int j = 1; j < 17; j++)
    {
      KeyValue = messageWrapper.getAuthKey(Integer.toString(j));

      key[j] = KeyValue;

      if (!text.equals("0") && key[j].equals(text) && !initVal.endsWith(Integer.toString(j)))
      {
        errorFound = true;
        notificationMessage = "Entered Key Already Exists.Please use a Different one.";
        break;
      }
      else if (text.equals("") || !isKeyIdInRange(text))
      {
        errorFound = true;
        notificationMessage = "The valid value for Key ID is 0 - 65534";
        break;
      }
    }

    // Cross check if the entered Key Ids exists
    for (int k = 0; k < 16 && !errorFound; k++)
      for (int m = 0; m < 16; m++)
      {
        if (!keytxt[k].getText().equals("0") && keytxt[k].getText().equals(keytxt[m].getText()) && k != m)
        {
          errorFound = true;
          notificationMessage = "Entered Key Already Exists.Please use a Different one.";
          break;
        }
      }

    return errorFound;
  }

  private static boolean isKeyIdInRange(String text)
  {
    try
    {
      int value = Integer.parseInt(text);
      return value >= 0 && value <= 65534;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

}
