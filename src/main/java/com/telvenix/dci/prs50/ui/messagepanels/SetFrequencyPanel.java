/*
 * Lets the user pick an output frequency from three fixed choices (1, 5 or 10 MHz). initialize
 * builds a one-row form with a label and a combo box, but only when it is given a non-null
 * message. The OK button is rewired to an OkCommand wrapping a SetFrequencyCommand that holds this
 * panel, which can read the choice through getFrequency.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.uicommands.SetFrequencyCommand;
import com.telvenix.dci.sm.constants.IPRS50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**

 * An Edit Panel that displays the current values of the frequency that can be set.
 */
public class SetFrequencyPanel extends AbstractEditPanel implements IEditPanel, IPRS50
{

  IMessageWrapper messageWrapper;
  JComboBox freqCombo = null;



  private static final String TITLE = "Set Output Frequency";



  private static final String[] FREQ_CHOICES = new String[]
                                                          {"1 MHz",
                                                           "5 MHz",
                                                           "10 MHz"};  

  /**
   * Initialize the panel and set up the display model
   */
  @Override
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
  {
    // Uses the common edit-panel setup without the help button, so no help verifier listener is
    // added here.
    super.setupEditPanelWithoutHelp(aNodeView, aMessage);
    messageWrapper = aMessage;
    // With a null message the combo is never built, and getFrequency then returns an empty string.
    if ( messageWrapper != null )
    {
      createMainPanel();
    }



  }

  /**
   * Create the Main Panel used to display the data
   */
  private void createMainPanel()
  {
    // Two columns in one row: the caption goes on the left and the combo box on the right.
    JPanel[] columns = WidgetFactory.createColumns(2,1);
    super.setTable(columns);

    columns[0].add(WidgetFactory.createDisplayLabel("Output Frequency:"));
    // The combo starts with "1 MHz" selected, so pressing OK without a change submits 1 MHz.
    freqCombo = WidgetFactory.createComboBox("Output Frequency: ",
        FREQ_CHOICES, "1 MHz");
    columns[1].add(freqCombo);    
  }

  @Override
  public String getTitle()
  {
    return TITLE;
  }

  @Override
  public void setOKButtonAction()
  {
  // The command receives this panel itself rather than a value, so the selection is whatever the
  // combo shows when the command runs.
  IClickCommand fireCommand = new SetFrequencyCommand(this);
    OkCommand eCommand = new OkCommand(nodeView, fireCommand);
    Action okAction = WidgetFactory.createWidgetAction("Ok",eCommand);
    okButton.setAction(okAction);
  }
  
  /**
   * Return the currently selected frequency
   */
  public String getFrequency()
  {
    // Guards against calls made before createMainPanel has run.
    if ( freqCombo == null ) return "";
    return (String) freqCombo.getSelectedItem();
  }

//End of class
  }
