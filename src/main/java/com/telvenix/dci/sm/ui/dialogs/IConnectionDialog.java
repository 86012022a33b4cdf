package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;

/**
 * Interface for indicating a dialog provides communication connection information.
 */
public interface IConnectionDialog {

  /** Gets the UI Manager for the connection dialog. */
  public IInterfaceManager getManager();

  /**
   * Gather up the connection information in the appropriate message.
   */
  public IStringMessage getConnectionInfoContents();

  /** Hide The Dialog interface. */
  public void hideDialog();


}
