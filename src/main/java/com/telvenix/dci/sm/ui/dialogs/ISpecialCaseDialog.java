package com.telvenix.dci.sm.ui.dialogs;

import java.util.Map;

/**
 * The interface for which a dialog may perform special case functions.
 */
public interface ISpecialCaseDialog {

  /**
   * Dialog should determine the appropriate content.
   */
  public void populateSpecialCase();

  /**
   * Interface extracts any special case details for the dialog.
   * The dialog itself performs any validation and data management.
   *
   * @param lSpecialCaseProtocol The special case details.
   */
  public void extractSpecialCase(Map lSpecialCaseProtocol);




}
