package com.telvenix.dci.sm.ui.dialogs;

import javax.swing.JDialog;

/**
 * The IMessageCapableJDialog interface is the interface by which
 * dialogs which are capable of having their view contents represented by
 * a message envelope expose their JDialog.
 */
public interface IMessageCapableJDialog extends IMessageCapableDialog {

  // ======================= SCREEN IDENTIFICATION ========================== //

  /** @return  The Dialog by which this interface was last set up. */
  public JDialog getSourceJDialog();


}
