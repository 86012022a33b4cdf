/*
 * Builds an editable alarm table from three parallel arrays in an alarm configuration message.
 * Each row shows a fixed label with the alarm name, a combo box for its state and an edit field
 * for its delay. initialize must run first: it performs the shared superclass setup, keeps the
 * wrapper, and builds the table only for a non-null message. Each editable widget is created with
 * its row index, and the row count stops at the first null alarm name.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IAlarmConfigWrapper;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class EditAlarmConfigPanel extends AbstractEditPanel implements IEditPanel, IPRR10 {
  //
  //******************************************************************************************************
  // PRIVATE MEMBER VARIABLES
  //******************************************************************************************************
  //
  IAlarmConfigWrapper messageWrapper;
  //
  //******************************************************************************************************
  // PRIVATE CONSTANTS
  //******************************************************************************************************
  //
  private static final String TITLE = "Alarm Configuration";
  /**
   * The four state choices offered identically on every row's AlarmState combo box.
   */
  private static final String[] NTFCNCDE_CHOICES = new String[] {
    "IGNORE",
    "MINOR",
    "MAJOR",
    "CRITICAL"
  };
  private static final String ALARM_TITLE = "Alarm: ";
  private static final String ALARMSTATE_TITLE = "Alarm State: ";
  private static final String DELAY_TITLE = "Delay: ";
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
    // A null message passes the cast and skips table building, leaving only the shared setup from
    // setupEditPanelCommon.
    messageWrapper = (IAlarmConfigWrapper)aMessage;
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
   * Creates the main panel as a table with one row per alarm:
   * alarm name, alarm state and delay.
   */
  private void createMainPanel() {
   // States and delays are read by the same index as alarms. Each must therefore be at least as
   // long as the counted alarm rows, or the loop below throws ArrayIndexOutOfBoundsException.
   String[] alarms = messageWrapper.getAlarm();
   String[] states = messageWrapper.getAlarmState();
   String[] delays = messageWrapper.getDelay();
   // j ends as the number of alarms before the first null entry, or the full length if there is
   // none. For example, {"A","B",null,"D"} gives j = 2, so "D" is never shown.
   int j=0;
   // count the alarms up to the first empty entry
   for (j=0; j < alarms.length && alarms[j]!=null; j++)
     ;
    int numberOfColumns = 3;
    int rowsToCreate = j;
    // One extra row is reserved for the header labels. With 2 alarms each column gets 3 rows: the
    // header plus two data rows.
    JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate+1);
    // The cast assumes createColumns gives each column a GridLayout. All three columns get the
    // same 1-pixel vertical gap so their rows stay level.
    GridLayout glo = (GridLayout)columns[0].getLayout();
    glo.setVgap(1);
    glo = (GridLayout)columns[1].getLayout();
    glo.setVgap(1);
    glo = (GridLayout)columns[2].getLayout();
    glo.setVgap(1);
    super.setTable(columns);
    JComponent lComponent;
    lComponent = null;
    // Create headers
    columns[0].add(WidgetFactory.createDisplayLabel(ALARM_TITLE));
    columns[1].add(WidgetFactory.createDisplayLabel(ALARMSTATE_TITLE));
    columns[2].add(WidgetFactory.createDisplayLabel(DELAY_TITLE));
    // One Dimension instance is shared by every data cell, giving each a preferred size of 21 by
    // 7. The header labels are not resized.
    Dimension prefSz = new Dimension(21, 7);
    // Create data
    for (int i=0;i < rowsToCreate; i++) {
      lComponent = WidgetFactory.createDisplayLabel(alarms[i]);
      lComponent.setPreferredSize(prefSz);
      columns[0].add(lComponent);
      // The combo box starts on states[i] and carries its row index i along with the name
      // "AlarmState".
      lComponent = WidgetFactory.createComboBox("AlarmState", NTFCNCDE_CHOICES, states[i], i);
      lComponent.setPreferredSize(prefSz);
      columns[1].add(lComponent);
      // The delay field likewise carries the name "Delay" and row index i, pre-filled with
      // delays[i].
      lComponent = WidgetFactory.createEditField("Delay", delays[i], i);
      lComponent.setPreferredSize(prefSz);
      columns[2].add(lComponent);
    }
  }

  //******************************************************************************************************
  // PUBLIC METHODS
  //******************************************************************************************************
  //
  public String getTitle() {
    // Returns the fixed title; it does not depend on the message.
    return TITLE;
  }

}
