/*
 * Builds a titled two-column GPS form. Labels sit on the left. On the right, edit fields hold
 * average, height, latitude and longitude, while PStat appears as a plain display label, so it is
 * shown but not editable here. Values are read through an IControllerConfigWrapper. initialize
 * runs the shared superclass setup, stores the wrapper and adds the form without a null check, so
 * a null message throws NullPointerException when the first value is read.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IControllerConfigWrapper;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;

public class EditGPSConfigPanel extends AbstractEditPanel implements IEditPanel, IPRR10 {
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
  private static final String TITLE = "GPS Configuration";
  /**
   * Left-column label texts. Their add order in getConfigPanel pairs each with its value widget.
   */
  private static final String AVERAGE_TITLE = "Average: ";
  private static final String HEIGHT_TITLE = "Height: ";
  private static final String LATITUDE_TITLE = "Latitude: ";
  private static final String LONGITUDE_TITLE = "Longitude: ";
  private static final String PSTAT_TITLE = "PStat: ";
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
    // Five rows match the five labels and five value widgets added below. Keep these counts in
    // step when adding a field.
    int rowsToCreate = 5;
    JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
    // Create columns
    JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
    // Set the columns for the panel.
    WidgetFactory.setColumns(lReturnPanel, columns);
    // The label order must match the value order below: average, height, latitude, longitude,
    // PStat.
    columns[0].add(WidgetFactory.createDisplayLabel(AVERAGE_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(HEIGHT_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(LATITUDE_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(LONGITUDE_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(PSTAT_TITLE));
    // Each edit field gets a widget name string and is pre-filled with the wrapper's current
    // value.
    columns[1].add(WidgetFactory.createEditField("Average"
                                               , messageWrapper.getAverage()));
    columns[1].add(WidgetFactory.createEditField("Height"
                                               , messageWrapper.getHeight()));
    columns[1].add(WidgetFactory.createEditField("Latituce"
                                               , messageWrapper.getLatitude()));
    columns[1].add(WidgetFactory.createEditField("Longitude"
                                               , messageWrapper.getLongitude()));
    // PStat uses a display label rather than an edit field, so its value is read-only on this
    // form.
    columns[1].add(WidgetFactory.createDisplayLabel(messageWrapper.getPStat()));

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
