/*
 * Builds a titled two-column form for a controller configuration message: a fixed label on the
 * left and a combo box on the right for each of nine settings, each preselected with the wrapper's
 * current value. initialize runs the shared superclass setup, stores the wrapper and adds the
 * form. It has no null check, so a null message makes getConfigPanel throw NullPointerException on
 * its first getter. Labels and combo boxes are added in the same order, which is what lines each
 * label up with its setting.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IControllerConfigWrapper;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class EditControllerConfigPanel extends AbstractEditPanel implements IEditPanel, IPRR10 {
  //
  //******************************************************************************************************
  // PRIVATE MEMBER VARIABLES
  //******************************************************************************************************
  //
  IControllerConfigWrapper messageWrapper;
  //
  //******************************************************************************************************
  // PRIVATE CONSTANTS
  //******************************************************************************************************
  //
  private static final String TITLE = "Controller Configuration";
  /**
   * Label texts for the left column. Their position in getConfigPanel, not their names, decides
   * which combo box each sits beside.
   */
  private static final String LOOPSTATUS_TITLE = "Loop Status: ";
  private static final String AUTORETURN_TITLE = "Auto Return: ";
  private static final String AUTOSWITCH_TITLE = "Auto Switch: ";
  private static final String FREQA_TITLE = "Frequency A: ";
  private static final String FREQB_TITLE = "Frequency B: ";
  private static final String TYPEA_TITLE = "Type A: ";
  private static final String TYPEB_TITLE = "Type B: ";
  private static final String PRIMARY_TITLE = "Primary: ";
  private static final String SELECTED_TITLE = "Selected: ";
  /**
   * Choices for the LoopStatus combo box only.
   */
  private static final String[] LP_CHOICES = new String[] {
    "INI",
    "ACQ",
    "LOCK",
    "UHLT"
  };
  /**
   * On/off choices shared by the AutoReturn and AutoSwitch combo boxes.
   */
  private static final String[] OO_CHOICES = new String[] {
    "ON",
    "OFF"
  };
  /**
   * Input choices shared by the Primary and Selected combo boxes.
   */
  private static final String[] INPUT_CHOICES = new String[] {
    "A",
    "B"
  };
  /**
   * Frequency choices shared by the FrequencyA and FrequencyB combo boxes.
   */
  private static final String[] FREQ_CHOICES = new String[] {
    "5",
    "10"
  };
  /**
   * Type choices shared by the TypeA and TypeB combo boxes.
   */
  private static final String[] TYPE_CHOICES = new String[] {
    "RB",
    "XTAL"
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
    // The wrapper must be stored before getConfigPanel, which reads every value through this
    // field. A message of another type throws ClassCastException here.
    messageWrapper = (IControllerConfigWrapper)aMessage;
    // The finished titled form becomes this panel's single child.
    super.add(getConfigPanel());
  }
  //
  //******************************************************************************************************
  // PRIVATE METHODS
  //******************************************************************************************************
  //
  private JPanel getConfigPanel() {
    int numberOfColumns = 2;
    // Nine rows match the nine labels and nine combo boxes. Adding a setting means raising this
    // count and adding a label and a combo box at the same position in both columns.
    int rowsToCreate = 9;
    JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
    // Create columns and set up their spacing
    JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
    // Only column 0 gets the 2-pixel vertical gap. Column 1 keeps whatever gap createColumns gave
    // it.
    GridLayout glo = (GridLayout)columns[0].getLayout();
    glo.setVgap(2);
    // Set the columns for the panel.
    WidgetFactory.setColumns(lReturnPanel, columns);
    // The label order here must match the combo box order below: loop status, auto return, auto
    // switch, frequencies, types, primary, selected.
    columns[0].add(WidgetFactory.createDisplayLabel(LOOPSTATUS_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(AUTORETURN_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(AUTOSWITCH_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(FREQA_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(FREQB_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(TYPEA_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(TYPEB_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(PRIMARY_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(SELECTED_TITLE));
    // Each combo box gets a widget name, its choice list and the wrapper's current value as the
    // starting selection.
    columns[1].add(WidgetFactory.createComboBox("LoopStatus", LP_CHOICES
                                               , messageWrapper.getLoopStatus()));
    columns[1].add(WidgetFactory.createComboBox("AutoReturn", OO_CHOICES
                                               , messageWrapper.getAutoReturn()));
    columns[1].add(WidgetFactory.createComboBox("AutoSwitch", OO_CHOICES
                                               , messageWrapper.getAutoSwitch()));
    columns[1].add(WidgetFactory.createComboBox("FrequencyA", FREQ_CHOICES
                                               , messageWrapper.getFreqA()));
    columns[1].add(WidgetFactory.createComboBox("FrequencyB", FREQ_CHOICES
                                               , messageWrapper.getFreqB()));
    columns[1].add(WidgetFactory.createComboBox("TypeA", TYPE_CHOICES
                                               , messageWrapper.getTypeA()));
    columns[1].add(WidgetFactory.createComboBox("TypeB", TYPE_CHOICES
                                               , messageWrapper.getTypeB()));
    columns[1].add(WidgetFactory.createComboBox("Primary", INPUT_CHOICES
                                               , messageWrapper.getPrimary()));
    columns[1].add(WidgetFactory.createComboBox("Selected", INPUT_CHOICES
                                               , messageWrapper.getSelected()));
    // Returns the populated title panel for initialize to add.
    return lReturnPanel;

  }
  //
  //******************************************************************************************************
  // PUBLIC METHODS
  //******************************************************************************************************
  //
  public String getTitle() {
    // Same constant used for the title panel's heading.
    return TITLE;
  }
}
