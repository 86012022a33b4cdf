package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.g11n.IG11nCommand;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.uicommands.ForceClockResetCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.G11nCommandHolder;
import com.telvenix.dci.ssu2000.ui.uicommands.RemoveModuleCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.RestartModuleCommand;
import com.telvenix.dci.ssu2000.ui.verifiers.ForceResetVerifier;
import com.telvenix.dci.ssu2000.ui.verifiers.RestartModuleVerifier;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * A small panel offering restart and forced reset of a clock module.
 *
 */

public class ClockAdvancedFunctionsRenderer extends ModuleAdvancedFunctionsRenderer implements IRenderer
{

  /** All keys to all text on this panel. */
  private static final String[] CUSTOM_KEYS = {
    "renderers.advanced.clock.restart",
    "renderers.advanced.clock.hardrestart"
  };

  /** The string this renderer puts in its border.  */
  private static final String CUSTOM_TITLE = "Module Functions";



  /**
   * Builds the control panel in the panel.
   *
   * @return A panel having actions thereon.
   */
  public JPanel getModuleSpecificPanel()
  {
    //build the commands
    new RemoveModuleCommand();
    // Each command pairs with its own verifier in a G11nCommandHolder below.
    final IClickCommand restartModule = new RestartModuleCommand();

    final IClickCommand forceReset = new ForceClockResetCommand();

    //build the verifiers
    final IVerifierCommand restartModuleVerifier = new RestartModuleVerifier();
    final IVerifierCommand forceResetVerifier = new ForceResetVerifier();

    // Entries follow the order of CUSTOM_KEYS: restart first, forced reset second. Adding a button
    // means adding its key at the same position.
    final IG11nCommand[] lButtons =
      {
      new G11nCommandHolder(restartModule,nodeView, restartModuleVerifier),
      new G11nCommandHolder(forceReset,nodeView, forceResetVerifier)
      };
    // This has one slot per button in lButtons.
    final Action[] lOutActions = new Action[2];

    // No extra argument is given for the last parameter.
    final JPanel lControl = WidgetFactory.createControlPanel(CUSTOM_KEYS, lButtons, lOutActions, null);
    final JPanel lResult = WidgetFactory.createTitledWorkArea(CUSTOM_TITLE);

    // A leading FlowLayout keeps the control panel at its preferred size, aligned to the start
    // edge instead of stretched.
    lResult.setLayout(new FlowLayout(FlowLayout.LEADING));
    lResult.add(lControl);

    return lResult;
  }
}
