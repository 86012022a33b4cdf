/*
 * Concrete advanced-functions panel: the upper area holds two Set Mode buttons, and the lower row
 * holds Save User plus full user-restore and factory-restore buttons. Each restore action reaches
 * the node view through a VerifierClickCommand that wraps a NetWarningCommandVerifier bound to a
 * restore command for "ALL", and ClickCommandAction also gets a verifier for each button. The base
 * class constructor calls both overrides, so they run before this class's constructor returns.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.uicommands.RestoreFactoryDefaultsClickCommand;
import com.telvenix.dci.prr10.ui.uicommands.RestoreUserConfigurationClickCommand;
import com.telvenix.dci.prr10.ui.uicommands.SaveUserConfigurationClickCommand;
import com.telvenix.dci.prr10.ui.uicommands.SetModeCommand;
import com.telvenix.dci.prr10.ui.verifiers.NetWarningCommandVerifier;
import com.telvenix.dci.prr10.ui.verifiers.RestoreFactoryFullCommandVerifier;
import com.telvenix.dci.prr10.ui.verifiers.RestoreUserFullCommandVerifier;
import com.telvenix.dci.prr10.ui.verifiers.SaveUserCommandVerifier;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.uicommands.VerifierClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Advanced functions MessagePanel.
 */
public class AdvancedFunctionsPanel extends AbstractAdvancedFunctionsPanel {

  /**
   * These are the labels of the three bottom buttons; iFULL_RESTORE is the argument passed to both
   * restore commands.
   */
  private static final String iSAVE = "Save User";
  private static final String iRESTORE_USER_PARTIAL = "Restore User (Partial)";
  private static final String iRESTORE_USER_FULL = "Restore User (Full)";
  private static final String iRESTORE_FACTORY_FULL = "Restore Factory (Full)";
  private static final String iFULL_RESTORE = "ALL";
  private static final String iRESET = "Reset";

  /**
   * Constructor.
   * 
   * @param aNodeView View to fire commands at.
   * @param aMessage   Message to display
   * @param aName      type of panel.
   */
  public AdvancedFunctionsPanel(INodeView aNodeView, IMessageWrapper aMessage,
      String aName) {
    super(aNodeView, aMessage, aName);
  }

  /**
   * Constructor.
   * 
   * @param aNodeView View to fire commands at.
   * @param aMessage   Message to display
   */
  public AdvancedFunctionsPanel(INodeView aNodeView, IMessageWrapper aMessage) {
    // The two-argument form sets the panel name to "ReadOnly".
    this(aNodeView, aMessage, "ReadOnly");
  }

  /**
   * Create top panel.
   * 
   * @return panel
   */
  protected JPanel createTopPanel() {
    JButton saveUserButton = WidgetFactory.createButton(new ClickCommandAction(
        iSAVE, nodeView, new SaveUserConfigurationClickCommand(),
        new SaveUserCommandVerifier()));

    IVerifierCommand lVerifierCommand = new NetWarningCommandVerifier();
    
    lVerifierCommand = new NetWarningCommandVerifier();
    // The wrapper is built around the verifier, and initialize then binds that same verifier to
    // nodeView and a user-restore command for "ALL". The button's command therefore carries a
    // verifier that holds the restore command.
    VerifierClickCommand lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);
    lVerifierCommand.initialize(nodeView, new RestoreUserConfigurationClickCommand(iFULL_RESTORE));
    
    JButton restoreUserFullButton = WidgetFactory.createButton(new ClickCommandAction(iRESTORE_USER_FULL,
        nodeView, lVerifierClickCommand, new RestoreUserFullCommandVerifier()));
    
    // A new verifier and wrapper are built for the factory button instead of reusing the first
    // pair, so each button's verifier stays bound to its own restore command.
    lVerifierCommand = new NetWarningCommandVerifier();
    lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);
    lVerifierCommand.initialize(nodeView, new RestoreFactoryDefaultsClickCommand(iFULL_RESTORE));
    
    JButton restoreFactoryFullButton = WidgetFactory.createButton(new ClickCommandAction(iRESTORE_FACTORY_FULL,
        nodeView, lVerifierClickCommand, new RestoreFactoryFullCommandVerifier()));
    
    // This gives the three bottom buttons one shared width, the widest minimum width among them.
    sizeButtons(new JButton[] {saveUserButton, restoreUserFullButton, restoreFactoryFullButton});

    JPanel lReturnPanel = WidgetFactory.createTitlePanel("");

         
    int rows = 3;
    int cols = 3;
    JPanel[] columns = WidgetFactory.createColumns(cols, rows);
    WidgetFactory.setColumns(lReturnPanel, columns);

    columns[0].add(saveUserButton);
    columns[1].add(restoreUserFullButton);
    columns[2].add(restoreFactoryFullButton);

    return lReturnPanel;
  }

  

  /**
   * Create the panel holding the mode buttons.
   * 
   * @return panel
   */
  protected JPanel createSpecificPanel() {
    JPanel returnPanel = WidgetFactory.createNormalPanel();
    // Adds the two mode buttons to a normal panel; the base class grid places this panel in its
    // upper half.
    returnPanel.add(new SetPRSModeButton());
    returnPanel.add(new SetMODModeButton());

    return returnPanel;
  }


   /**
    * An inner, non-static button class that is its own ActionListener; because it is inner, it can
    * reach the enclosing panel's nodeView.
    */
   public class SetPRSModeButton extends JButton
                                 implements ActionListener {
     String label = "Set To PRS Mode";
     public SetPRSModeButton() {
       super.setText(label);
       addActionListener(this);
     }//end constructor

     public void actionPerformed(ActionEvent e) {
       // Each click fires a new SetModeCommand for "PRS" at the node view.
       nodeView.fireCommand(new SetModeCommand("PRS"));
     }//end actionPerformed
   }//end class SetPRSModeButton


   public class SetMODModeButton extends JButton
                                 implements ActionListener {
     String label = "Set To MOD Mode";
     public SetMODModeButton() {
       super.setText(label);
       addActionListener(this);
     }//end constructor

     public void actionPerformed(ActionEvent e) {
       // Works the same as the PRS button but requests "MOD".
       nodeView.fireCommand(new SetModeCommand("MOD"));
     }//end actionPerformed
   }//end class SetMODModeButton



}
