/*
 * Edit panel for the command security message. initialize runs the common edit setup, keeps the
 * wrapper and adds a two-column table plus a "Restore Factory Settings" button. The table has a
 * header row, then one row per command with its name and a security level combo, and the combo is
 * disabled for commands in a fixed prohibited list. Components are appended column by column so
 * each command's name and level stay on the same row. The restore button runs its click command
 * through a command security verifier.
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
import com.telvenix.dci.tp.ui.uicommands.RestoreCommandSecurityClickCommand;
import com.telvenix.dci.tp.ui.verifiers.EditCommandSecurityVerifier;
import com.telvenix.dci.tp.ui.wrappers.ICommandSecurityMessageWrapper;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditCommandSecurityPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER {

   private ICommandSecurityMessageWrapper messageWrapper;
   private static final String TITLE = "Command Secuirty Configuration";
   private static final String COMMANDS = "Commands";
   private static final String LEVEL = "Level";
   private static final String[] LEVEL_CHOICES = { "NONE", "USER", "ADMIN", "SECURITY" };
   /**
    * Commands whose level combo is shown but disabled; names are matched exactly, so "act-user"
    * would not match "ACT-USER".
    */
   private static final String[] PROHIBITED_CMDS = { "ACT-USER", "CANC-USER", "ED-CMD-SECU", "ED-USER-SECU", "ENT-USER-SECU" };

   /**
    * Rebuilt from PROHIBITED_CMDS each time getAttributePanel runs.
    */
   private HashSet prohibitedCmdSet;

   private JButton factoryBtn = null;

   @Override
   public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

      super.setupEditPanelCommon(aNodeView, aMessage);

      // The message must be an ICommandSecurityMessageWrapper, and it must be stored before
      // getAttributePanel reads it.
      messageWrapper = (ICommandSecurityMessageWrapper) aMessage;
      super.add(getAttributePanel());
      super.addFrameButton(getRestoreButton());
   }

   private void addColumnHeaders(JPanel[] columns) {

      columns[0].add(WidgetFactory.createColumnHeadLabel(COMMANDS));
      columns[1].add(WidgetFactory.createColumnHeadLabel(LEVEL));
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
    * Lays out the command rows with their security level choices in columns.
    * 
    * @return the panel holding the columns
    */
   private JPanel getAttributePanel() {

      // Layout all components on JPanel
      Dimension dimCommands = new Dimension(100, 22);
      Dimension dimLevel = new Dimension(80, 22);

      // Need a list of prohibited commands for fields that can't be edited
      prohibitedCmdSet = new HashSet();
      for (int i = 0; i < PROHIBITED_CMDS.length; i++) {
         prohibitedCmdSet.add(PROHIBITED_CMDS[i]);
      }

      // Determine the maximum number of columns
      int numberOfColumns = 2;

      int rowsInMessage = messageWrapper.getNumberOfRows();
      // One extra row for the headers; e.g. 12 commands give 13 rows per column.
      int rowsToCreate = rowsInMessage + 1;

      JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

      // reduce the vertical gap between the rows of each column

      GridLayout glo = (GridLayout) columns[0].getLayout();
      glo.setVgap(1);
      glo = (GridLayout) columns[1].getLayout();
      glo.setVgap(1);

      super.setTable(columns);

      // Create Attributes panel
      JPanel lAttributePanel = WidgetFactory.createNormalPanel();

      WidgetFactory.setColumns(lAttributePanel, columns);

      // Added before any command rows, so the headers are the first row of each column.
      addColumnHeaders(columns);

      // Assemble the panel and return it
      JPanel lReturnPanel = WidgetFactory.createNormalPanel();

      lReturnPanel.add(lAttributePanel);

      // Add the modifiable columns to the frame
      for (int row = 0; row < rowsInMessage; row++) {
         String cmdName = messageWrapper.getCommand(row);

         columns[0].add(WidgetFactory.createTPDisplayFieldLabelWithSize(cmdName, dimCommands));
         // Each level combo is named "LEVEL" plus its row index and starts at that command's level
         // from the message.
         JComboBox levelCombo = WidgetFactory.createComboBoxWithSize("LEVEL" + row, LEVEL_CHOICES,
                     messageWrapper.getSecurityLevel(row), dimLevel);
         columns[1].add(levelCombo);
         // A prohibited command still shows its current level, but its combo is disabled so it
         // cannot be changed here.
         if (prohibitedCmdSet.contains(cmdName)) {
            levelCombo.setEnabled(false);
         }
      }

      return lReturnPanel;
   }

   /**
    * Reads the inherited nodeView, so it is called after setupEditPanelCommon; the verifier is
    * initialized after being wrapped, and the wrapper holds the same object.
    */
   JButton getRestoreButton() {

      // create the verifier command
      IVerifierCommand lVerifierCommand = new EditCommandSecurityVerifier();

      // create a click command with verifier and specific click command
      VerifierClickCommand lVerifierClickCommand = new VerifierClickCommand(lVerifierCommand);

      lVerifierCommand.initialize(nodeView, new RestoreCommandSecurityClickCommand());

      // Create button for restoring the factory settings
      JButton restoreCommandSecurityButton = WidgetFactory.createButton(new ClickCommandAction("Restore Factory Settings",
                  nodeView, lVerifierClickCommand, null));

      return restoreCommandSecurityButton;
   }
}
