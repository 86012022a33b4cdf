package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import javax.swing.JOptionPane;

/**
 * The FeatureNotImplementedDialog implements the IGUICommand interface to display
 * a dialog indicating a feature is currently not implemented.
 */
public class FeatureNotImplementedDialog implements IGUICommand {

  /**
   * The variable for the interface manager.
   */
  private IInterfaceManager uiUtils = null;

  /**
   * The constructor to access the interface manager.
   * @param interfaceManager The interface manager.
   */
  public FeatureNotImplementedDialog(IInterfaceManager interfaceManager) {
    uiUtils = interfaceManager;
  }


  /**
   * Override method to indicate to the user that a particular feature is not yet implemented.
   */
  @Override
  public void execute() {
    // Title and message come from the localized phrase table.
    String title = G11nFactory.getPhrase("dialogs.noimpl.info");
    String message = G11nFactory.getPhrase("dialogs.noimpl.message");
    // A null parent centres the message on screen without an owner. A null icon falls back to the
    // standard information icon for this message type.
    JOptionPane.showMessageDialog(null,
                message,
                title,
                JOptionPane.INFORMATION_MESSAGE,
                null);
  }

  /**
   * Unused.
   * @param cmdName Unused.
   */
  public void executeStub(String cmdName) {
    // Unused
  }

}
