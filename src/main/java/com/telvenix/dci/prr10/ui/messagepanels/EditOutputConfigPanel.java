package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IOutputConfigWrapper;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Edit panel with one row per output: the output number and a combo box for its compensation
 * setting.
 */
public class EditOutputConfigPanel extends AbstractEditPanel implements IEditPanel, IPRR10 {
  //
  //******************************************************************************************************
  // PRIVATE MEMBER VARIABLES
  //******************************************************************************************************
  //
  IOutputConfigWrapper messageWrapper;
  //
  //******************************************************************************************************
  // PRIVATE CONSTANTS
  //******************************************************************************************************
  //
  private static final String TITLE = "Output Compensation Configuration";
  /**
   * Compensation values offered are "0" through "7". The wrapper's value is used as the initial
   * selection.
   */
  private static final String[] COMP_CHOICES = new String[] {
    "0",
    "1",
    "2",
    "3",
    "4",
    "5",
    "6",
    "7"
  };
  //
  //******************************************************************************************************
  // INITIALIZATION
  //******************************************************************************************************
  //
  /**
   * Initializes the panel with the node view and the message to be edited.
   * Calls setupEditPanelCommon, from the AbstractEditPanel class to perform shared functionality.
   * @param aNodeView the INodeView from which the edits are being made.
   * @param aMessage the IMessageWrapper to be edited.
   */
  public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
    super.setupEditPanelCommon(aNodeView, aMessage);
    messageWrapper = (IOutputConfigWrapper)aMessage;
    // A null message leaves the panel empty, because casting null succeeds.
    if (messageWrapper != null) {
      createMainPanel();
    }
  }
  //
  //******************************************************************************************************
  // PRIVATE METHODS
  //******************************************************************************************************
  //
  //******************************************************************************************************
  // Primary panel
  //******************************************************************************************************
  //
  /**
   * Creates the main panel as a table with one row per output:
   * output number and its compensation value.
   */
  private void createMainPanel() {
    int numberOfColumns = 2;
    int rowsToCreate = 7;
    String[] comps = messageWrapper.getComp();
    // Replaces the 7 above, so the row count always follows the wrapper's array. An empty array
    // gives no rows. A null array throws NullPointerException.
    rowsToCreate = comps.length;
    JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
    // Only column 0 gets the vertical gap of 1.
    GridLayout glo = (GridLayout)columns[0].getLayout();
    glo.setVgap(1);
    super.setTable(columns);
    JComponent lComponent;
    lComponent = null;
    // Create data
    for (int i=0;i < rowsToCreate; i++) {
      // Outputs are numbered from zero, so the first row is labelled "0".
      columns[0].add(WidgetFactory.createDisplayLabel(String.valueOf(i)));
      lComponent = WidgetFactory.createComboBox("Comp", COMP_CHOICES, comps[i], i);
      columns[1].add(lComponent);
    }
  }

  //******************************************************************************************************
  // PUBLIC METHODS
  //******************************************************************************************************
  //
  public String getTitle() {
    return TITLE;
  }

}
