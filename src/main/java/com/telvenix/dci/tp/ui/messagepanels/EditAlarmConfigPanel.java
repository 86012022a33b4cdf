/*
 * Edit panel for the alarm configuration message. initialize runs the common edit setup, keeps the
 * wrapper and adds a three-column table plus a "Restore Factory Settings" button. The table has an
 * elevation row with an enable/disable combo, a blank spacer row, a header row and then one row
 * per alarm with its AID, event ID and a level combo. Each component is appended column by column
 * so that row i lines up across all three columns. The restore button runs its click command
 * through an alarm config verifier.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.uicommands.VerifierClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.uicommands.RestoreAlarmConfigClickCommand;
import com.telvenix.dci.tp.ui.verifiers.EditAlarmConfigVerifier;
import com.telvenix.dci.tp.ui.wrappers.IAlarmConfigWrapper;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditAlarmConfigPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER {

   private IAlarmConfigWrapper messageWrapper;
   private static final String TITLE = "Alarm Configuration";
   private static final String EVENTID = "Event ID";
   private static final String LEVEL = "Level";
   private static final String ELEV_LABEL = "Elevation:";
   private static final String[] ELEV_CHOICES = { "ENABLE", "DISABLE" };
   private static final String[] LEVEL_CHOICES = { "CRITICAL", "MAJOR", "MINOR", "NOT ALARMED", "NOT REPORTED" };

   private JButton factoryBtn = null;

   @Override
   public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

      super.setupEditPanelCommon(aNodeView, aMessage);

      // The message must be an IAlarmConfigWrapper, and it must be stored before
      // getAttributePanel, which reads it.
      messageWrapper = (IAlarmConfigWrapper) aMessage;
      super.add(getAttributePanel());
      // Runs after setupEditPanelCommon, since getRestoreButton reads the inherited nodeView.
      super.addFrameButton(getRestoreButton());
   }

   /**
    * Called after the elevation and spacer rows, so the headers appear as the third row of each
    * column.
    */
   private void addColumnHeaders(JPanel[] columns) {

      columns[0].add(WidgetFactory.createColumnHeadLabel("AID"));
      columns[1].add(WidgetFactory.createColumnHeadLabel("Event ID"));
      columns[2].add(WidgetFactory.createColumnHeadLabel("Level"));
   }

   /**
    * A non-null value becomes a warning-styled label; null gives an empty display label.
    */
   private static JComponent makeLevelColumn(String aValue) {
      JLabel lResult = null;

      if (aValue != null) {
         lResult = WidgetFactory.createWarningLabel(aValue);
      } else {
         lResult = WidgetFactory.createDisplayLabel("");
      }

      return lResult;
   }

   @Override
   public String getTitle() {
      return TITLE;
   }

   /**
    * Lays out the elevation setting and the per-alarm rows in columns.
    * 
    * @return the panel holding the columns
    */
   private JPanel getAttributePanel() {

      // Layout all components on JPanel
      Dimension dimAID = new Dimension(70, 22);
      Dimension dimEventId = new Dimension(90, 22);
      Dimension dimLevel = new Dimension(110, 22);

      // Determine the maximum number of columns
      int numberOfColumns = 3;

      int rowsInMessage = messageWrapper.getNumberOfRows();
      // Three extra rows hold the elevation setting, the spacer and the headers; e.g. 5 alarms
      // give 8 rows per column.
      int rowsToCreate = rowsInMessage + 3;

      JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

      // reduce the vertical gap between the rows of each column

      GridLayout glo = (GridLayout) columns[0].getLayout();
      glo.setVgap(1);
      glo = (GridLayout) columns[1].getLayout();
      glo.setVgap(1);
      glo = (GridLayout) columns[2].getLayout();
      glo.setVgap(1);

      super.setTable(columns);

      // Create Attributes panel
      JPanel lAttributePanel = WidgetFactory.createNormalPanel();

      WidgetFactory.setColumns(lAttributePanel, columns);

      columns[0].add(WidgetFactory.createDisplayLabel(""));
      columns[1].add(WidgetFactory.createDisplayLabel(ELEV_LABEL));
      // The elevation combo is named "AlarmAttrElevTime" and starts at the message's elevation
      // value.
      columns[2].add(WidgetFactory.createComboBoxWithSize("AlarmAttrElevTime", ELEV_CHOICES,
                  messageWrapper.getAlarmElevTime(), dimLevel));

      // One blank label per column keeps the three columns the same height, so the rows below stay
      // aligned.
      columns[0].add(WidgetFactory.createDisplayLabel(""));
      columns[1].add(WidgetFactory.createDisplayLabel(""));
      columns[2].add(WidgetFactory.createDisplayLabel(""));

      addColumnHeaders(columns);

      // Assemble the panel and return it
      JPanel lReturnPanel = WidgetFactory.createNormalPanel();

      lReturnPanel.add(lAttributePanel);

      // Add the modifiable columns to the frame
      for (int row = 0; row < rowsInMessage; row++) {

         columns[0].add(WidgetFactory.createTPDisplayFieldLabelWithSize(messageWrapper.getAlarmAttrAid(row), dimAID));
         columns[1].add(WidgetFactory.createTPDisplayFieldLabelWithSize(messageWrapper.getAlarmAttrId(row), dimEventId));
         // Each level combo is named "LEVEL" plus its row index, e.g. LEVEL0 for the first alarm,
         // and starts at that alarm's level from the message.
         columns[2].add(WidgetFactory.createComboBoxWithSize("LEVEL" + row, LEVEL_CHOICES, messageWrapper
                     .getAlarmAttrLevel(row), dimLevel));

      }

      return lReturnPanel;
   }

   /**
    * The verifier is initialized after being wrapped; the wrapper holds the same object, so it
    * sees the node view and the restore command that will run once verification is done.
    */
   JButton getRestoreButton() {

      // create the verifier command
      IVerifierCommand lVerifierCommand = new EditAlarmConfigVerifier();

      // create a click command with verifier and specific click command
      VerifierClickCommand lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);

      lVerifierCommand.initialize(nodeView, new RestoreAlarmConfigClickCommand());

      // Create button for restoring the factory settings
      JButton restoreAlarmConfigButton = WidgetFactory.createButton(new ClickCommandAction("Restore Factory Settings",
                  nodeView, lVerifierClickCommand, null));

      return restoreAlarmConfigButton;
   }
}
