/*
 * Shows thirteen values from a constants-message wrapper as a two-column, read-only label/value
 * table. The constructor stores the wrapper and then builds the table once, so the values are read
 * at construction and not refreshed afterwards. Row pairing depends only on insertion order: the
 * i-th label added to the first column sits beside the i-th value added to the second.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.IConstantsMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewConstantsPanel extends AbstractDisplayPanel
{

  ///////////////////////////////////////////////////////////////////////////
  //
  //
  // Data
  //
  //
  ///////////////////////////////////////////////////////////////////////////
  IConstantsMessageWrapper messageWrapper;
  private static final String TITLE="Constants";



  ///////////////////////////////////////////////////////////////////////////
  //
  //
  // Public Methods
  //
  //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Constructs the panel for viewing
   */
  public ViewConstantsPanel(INodeView aNodeView, IConstantsMessageWrapper aMessage, String aName)
  {
    super(aNodeView, aMessage, aName)
    ;
    // Set before createPanel because every value in the table is read through this field.
    messageWrapper = aMessage;
    createPanel();
  }

 public ViewConstantsPanel(INodeView aNodeView, IConstantsMessageWrapper aMessage)
  {

   // The two-argument form defaults the panel name to "ReadOnly".
   this(aNodeView,aMessage,  "ReadOnly");
  }

  ///////////////////////////////////////////////////////////////////////////
  //
  //
  // Private Methods
  //
  //
  ///////////////////////////////////////////////////////////////////////////
  private void createPanel()
  {
    int numberOfColumns = 2;

    // The 13 rows must equal the number of labels and values added below; adding or removing a row
    // means changing this count and both lists together.
    JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, 13);
    super.setTable(columns);

    // Labels are added in the same order as the getters further down. Inserting a label here
    // without inserting its getter at the same position shifts every later value beside the wrong
    // label.
    columns[0].add(WidgetFactory.createDisplayLabel("Mass Spec Voltage:"));
    columns[0].add(WidgetFactory.createDisplayLabel("Ionizer Voltage:"));
    columns[0].add(WidgetFactory.createDisplayLabel("Hardware Gain:"));
    columns[0].add(WidgetFactory.createDisplayLabel("F Compensation 1:"));
    columns[0].add(WidgetFactory.createDisplayLabel("F Compensation 2:"));
    columns[0].add(WidgetFactory.createDisplayLabel("F Compensation 3:"));
    columns[0].add(WidgetFactory.createDisplayLabel("F Compensation 4:"));
    columns[0].add(WidgetFactory.createDisplayLabel("12.6 MHz Level:"));
    columns[0].add(WidgetFactory.createDisplayLabel("Zeeman Offset:"));
    columns[0].add(WidgetFactory.createDisplayLabel("F Auxiliary Output:"));
    columns[0].add(WidgetFactory.createDisplayLabel("Console Mode Language:"));
    columns[0].add(WidgetFactory.createDisplayLabel("Comments:"));
    columns[0].add(WidgetFactory.createDisplayLabel("Module ROM Version:"));

    // Each getter's string is shown as returned, with no formatting or unit conversion applied
    // here.
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getMassSpecVoltage()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getIonizerVoltage()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getHardwareGain()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getFCompensation1()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getFCompensation2()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getFCompensation3()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getFCompensation4()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getLevel126MHz()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getZeemanOffset()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getFAuxiliaryOutput()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getConsoleModeLanguage()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getComments()));
    columns[1].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getModuleROMVersion()));
  }

  public String getTitle()
  {
    return TITLE;
  }


}
