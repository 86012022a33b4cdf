package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.uicommands.ClearAlarmClickCommand;
import com.telvenix.dci.prs50.ui.uicommands.ClearEventLogClickCommand;
import com.telvenix.dci.prs50.ui.uicommands.CutoffAlarmsClickCommand;
import com.telvenix.dci.prs50.ui.verifiers.WarningCommandVerifier;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.EditCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.ui.wrappers.NullMessageWrapper;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**

 * Display panel for the advanced PRS50 functions on the UI.
 */
public class AdvancedFunctionsPanel extends AbstractDisplayPanel
{

  private static final String iTITLE = "Advanced Functions";
  

  /**
   * Constructor for AdvancedFunctionsPanel for a given node view and
   * message.
   * @param aNodeView the node view
   * @param aMessage the message
   * @param aName the panel name
   */
  public AdvancedFunctionsPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName)
  {
    super(aNodeView, aMessage, aName);
    createPanel();
  }

  /**
   * Constructor for AdvancedFunctionsPanel for a given node view and
   * message.
   * @param aNodeView the node view
   * @param aMessage the message
   */
  public AdvancedFunctionsPanel(INodeView aNodeView, IMessageWrapper aMessage)
  {
    // The two-argument form always uses the panel name "ReadOnly".
    this(aNodeView, aMessage, "ReadOnly");
  }

  /**
   * This method creates the display panel contents.
   */
  private void createPanel()
  {    
    JPanel lMainArea = WidgetFactory.createNormalPanel();
    // Two equal rows, but only the top one is filled, so the buttons occupy the upper half.
    lMainArea.setLayout(new GridLayout(2,1));
    lMainArea.add(createTopPanel());

    super.add(lMainArea);
  }

  /**
   * Gets the name of the Workarea
   * @return name of the workarea
   */
  @Override
  public String getTitle()
  {
    return iTITLE;
  }




  /**
   * Create the panel holding the function buttons, laid out in two columns.
   * @return the buttons panel
   */
  protected JPanel createTopPanel()
  {

    // The same variable is reassigned before each verifier is built. Strings are immutable, so
    // each WarningCommandVerifier keeps the text current when it was created.
    String warning = "You are about to clear the Event Log." +
    " <br>" + "Do you wish to continue?";
      JButton clearEventLogButton = WidgetFactory.createButton(
          new ClickCommandAction("Clear Event Log",
                                 nodeView,
                                 new ClearEventLogClickCommand(),
                                 new WarningCommandVerifier(warning)));

      warning = "You are about to clear all the Alarms." +
      " <br>" + "Do you wish to continue?";
    JButton clearAlarmsButton = WidgetFactory.createButton(
    		new ClickCommandAction("Clear Alarms", nodeView, 
    				new ClearAlarmClickCommand(),
    				 new WarningCommandVerifier(warning)));

    warning = "You are about to cut off the Alarms." +
    " <br>" + "Do you wish to continue?";
    JButton cutoffAlarmsButton = WidgetFactory.createButton(
    		new ClickCommandAction("Cutoff Alarms", nodeView,
    				new CutoffAlarmsClickCommand(), 
    				 new WarningCommandVerifier(warning) ));

    // The auxiliary output button asks for no confirmation. It opens the SetFrequencyPanel editor
    // with an empty message wrapper.
    EditCommand eCommand = new EditCommand(nodeView, "SetFrequencyPanel",
            new NullMessageWrapper());
        Action editAction = WidgetFactory.createWidgetAction("Set Auxiliary Output",
            eCommand);
    JButton auxOutputButton = WidgetFactory.createButton(editAction);
    
    // All four buttons get the widest minimum width, so both columns line up.
    sizeButtons(new JButton[] {clearEventLogButton, clearAlarmsButton, 
        cutoffAlarmsButton, auxOutputButton});

    JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
    
    // Each column holds three rows: a button, a blank spacer label, then a button.
    int rows = 3;
    int cols = 2;
    JPanel[] columns = WidgetFactory.createColumns(cols, rows);
    WidgetFactory.setColumns(lReturnPanel, columns);
    columns[0].add(clearAlarmsButton);
    columns[0].add(new JLabel(" "));
    columns[0].add(clearEventLogButton);
    columns[1].add(cutoffAlarmsButton);
    columns[1].add(new JLabel(" "));
    columns[1].add(auxOutputButton);

    return lReturnPanel;
  }
  
  /**
   * Sets the size of a group of buttons so that they are all the same 
   * size
   * @param someButtons the buttons to size
   */
  protected void sizeButtons(JButton[] someButtons)
  {
    // Only the width is equalised; each button keeps its own minimum height. For example, minimum
    // widths 90, 120 and 105 give every button a preferred width of 120. An empty array sizes
    // nothing.
    int lMaxWidth = -1;
    int lCurrentWidth = -1;
    int lCurrentHeight = -1;
    for (int i = 0; i < someButtons.length; i++)
    {
      lCurrentWidth = (int)someButtons[i].getMinimumSize().getWidth();
      if ( lCurrentWidth > lMaxWidth )
      {
        lMaxWidth = lCurrentWidth;
      }
    }
    for (int i = 0; i < someButtons.length; i++)
    {
      lCurrentHeight = (int)someButtons[i].getMinimumSize().getHeight();
      someButtons[i].setPreferredSize(new Dimension(lMaxWidth,
          lCurrentHeight));
    }
  }


}
