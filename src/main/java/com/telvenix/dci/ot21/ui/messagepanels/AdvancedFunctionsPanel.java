package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.uicommands.ResetUnitClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.RestoreFactoryDefaultsClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.RestoreUserConfigurationClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.SaveUserConfigurationClickCommand;
import com.telvenix.dci.ot21.ui.verifiers.NetWarningCommandVerifier;
import com.telvenix.dci.ot21.ui.verifiers.ResetUnitCommandVerifier;
import com.telvenix.dci.ot21.ui.verifiers.RestoreFactoryFullCommandVerifier;
import com.telvenix.dci.ot21.ui.verifiers.RestoreFactoryPartialCommandVerifier;
import com.telvenix.dci.ot21.ui.verifiers.RestoreUserFullCommandVerifier;
import com.telvenix.dci.ot21.ui.verifiers.RestoreUserPartialCommandVerifier;
import com.telvenix.dci.ot21.ui.verifiers.SaveUserCommandVerifier;
import com.telvenix.dci.ot21.ui.wrappers.IEmptyWrapper;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.uicommands.VerifierClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Puts a Reset button in the upper area and a grid of save and restore buttons below it. Every
 * button except Save User is first gated by a NetWarningCommandVerifier.
 */
public class AdvancedFunctionsPanel extends AbstractAdvancedFunctionsPanel {

  // Strings
  private static final String iSAVE = "Save User";
  private static final String iRESTORE_USER_PARTIAL = "Restore User (Partial)";
  private static final String iRESTORE_FACTORY_PARTIAL = "Restore Factory (Partial)";
  private static final String iRESTORE_USER_FULL = "Restore User (Full)";
  private static final String iRESTORE_FACTORY_FULL = "Restore Factory (Full)";
  
  /**
   * These are the arguments passed to the restore commands. "ALL" goes with the (Full) buttons and
   * "Most" with the (Partial) buttons.
   */
  private static final String iFULL_RESTORE = "ALL";
  private static final String iPARTIAL_RESTORE = "Most";

  private static final String iRESET = "Reset"; 

  
  public AdvancedFunctionsPanel(INodeView aNodeView, IEmptyWrapper aMessage, String aName) {
    super(aNodeView, aMessage, aName);
  }

  public AdvancedFunctionsPanel(INodeView aNodeView, IEmptyWrapper aMessage) {
      // The two-argument form always uses the name "ReadOnly".
      this(aNodeView, aMessage, "ReadOnly");
  }
 
  
  /**
   * Override this method to create the buttons
   */

  
  protected JPanel createTopPanel() {

      // Create the buttons
      
      JButton saveUserButton = WidgetFactory.createButton(
              new ClickCommandAction(iSAVE, nodeView, new SaveUserConfigurationClickCommand(),
                                     new SaveUserCommandVerifier()));

      // Setup the handler object for the button
      
      IVerifierCommand lVerifierCommand = new NetWarningCommandVerifier();
      // The click command runs the verifier, and the verifier is initialized with the command to
      // run once it passes. So each button needs its own pair.
      VerifierClickCommand lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);
      
      // Second, create the command to execute if the verifier is valid
      
      lVerifierCommand.initialize(nodeView, new RestoreUserConfigurationClickCommand(iPARTIAL_RESTORE));
      
      // Lastly, create the command as a whole
      
      JButton restoreUserPartialButton = WidgetFactory.createButton(
              new ClickCommandAction(iRESTORE_USER_PARTIAL, nodeView, lVerifierClickCommand,
                                                  new RestoreUserPartialCommandVerifier()));
      // Setup the handler object for the button
      
      lVerifierCommand = new NetWarningCommandVerifier();
      // The variables are reassigned to fresh objects. The earlier button keeps the verifier it
      // was built with.
      lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);
      
      // Second, create the command to execute if the verifier is valid
      
      lVerifierCommand.initialize(nodeView, new RestoreFactoryDefaultsClickCommand(iPARTIAL_RESTORE));
      
      // Lastly, create the command as a whole
      
      JButton restoreFactoryPartialButton = WidgetFactory.createButton(
              new ClickCommandAction(iRESTORE_FACTORY_PARTIAL, nodeView, lVerifierClickCommand,
                                                       new RestoreFactoryPartialCommandVerifier()));
      
      // Setup the handler object for the button
      
      lVerifierCommand = new NetWarningCommandVerifier();
      lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);
      
      // Second, create the command to execute if the verifier is valid
      
      lVerifierCommand.initialize(nodeView, new RestoreUserConfigurationClickCommand(iFULL_RESTORE));
      
      // Lastly, create the command as a whole
      
      JButton restoreUserFullButton = WidgetFactory.createButton(
              new ClickCommandAction(iRESTORE_USER_FULL, nodeView, lVerifierClickCommand,
                                                       new RestoreUserFullCommandVerifier()));
      // Setup the handler object for the button
      
      lVerifierCommand = new NetWarningCommandVerifier();
      lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);
      
      // Second, create the command to execute if the verifier is valid
      
      lVerifierCommand.initialize(nodeView, new RestoreFactoryDefaultsClickCommand(iFULL_RESTORE));
      
      // Lastly, create the command as a whole
      
      JButton restoreFactoryFullButton = WidgetFactory.createButton(
              new ClickCommandAction(iRESTORE_FACTORY_FULL, nodeView, lVerifierClickCommand,
                                                       new RestoreFactoryFullCommandVerifier()));
      
      // Force all buttons to be the same width
      
      sizeButtons(new JButton[] {saveUserButton, restoreUserPartialButton, restoreFactoryPartialButton,
                                 restoreUserFullButton, restoreFactoryFullButton});
      
       
      // Create a simple grid to hold the buttons.
      
      JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
      
      // The layout is 3 by 3. Row 1 holds Save User, User Full and Factory Full. Row 2 is blank in
      // columns 1 and 2. Row 3 holds User Partial and Factory Partial. Column 0 gets only the Save
      // button.
      int rows = 3;
      int cols = 3;
      JPanel[] columns;
      columns = WidgetFactory.createColumns(cols, rows);
      WidgetFactory.setColumns(lReturnPanel, columns);
      
      
      // Add the buttons to the grid.  To make the grid display nice, need to add
      // to the columns (a vertical slice of the grid) instead of the rows.
      
      columns[0].add(saveUserButton);
      // Within a column the order of the add calls sets the row, so these must come before the
      // blanks and partial buttons.
      columns[1].add(restoreUserFullButton);
      columns[2].add(restoreFactoryFullButton);
      // empty cells
      columns[1].add(WidgetFactory.createNormalLabel(""));
      columns[2].add(WidgetFactory.createNormalLabel(""));
      // bottom row
      columns[1].add(restoreUserPartialButton);
      columns[2].add(restoreFactoryPartialButton);
      
      return lReturnPanel;
  }
  
  /**
   * Override this method to create the reset button
   */

  protected JPanel createSpecificPanel() {

      // Runs from the superclass constructor, so it uses only nodeView and static constants.
      JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
      
      // Setup the handler object for the button
      
      IVerifierCommand lVerifierCommand = new NetWarningCommandVerifier();
      // Reset passes the network warning first and ResetUnitCommandVerifier on the action as well.
      VerifierClickCommand lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);
      
      // Second, create the command to execute if the verifier is valid
      
      lVerifierCommand.initialize(nodeView, new ResetUnitClickCommand());
      
      // Lastly, create the command as a whole
      
      JButton resetButton = WidgetFactory.createButton(
              new ClickCommandAction(iRESET, nodeView, lVerifierClickCommand,
                                               new ResetUnitCommandVerifier()));
      
      // This is a single cell holding only the Reset button.
      int rows = 1;
      int cols = 1;
      JPanel[] columns;
      columns = WidgetFactory.createColumns(cols, rows);
      WidgetFactory.setColumns(lReturnPanel, columns);
      columns[0].add(resetButton);
  
      return lReturnPanel;
  }
}
