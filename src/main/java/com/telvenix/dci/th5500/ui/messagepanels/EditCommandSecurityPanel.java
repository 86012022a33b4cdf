/*
 * Builds a TL1 command security editor as a two-column grid, with command names on the left and a
 * security level combo box for each command on the right, filled from the command security message
 * wrapper. initialize must run first, because it stores the wrapper that getAttributePanel then
 * reads row by row. Commands listed in PROHIBITED_CMDS get a disabled combo box, so their level is
 * shown but cannot be changed here.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.wrappers.ICommandSecurityMessageWrapper;

import java.awt.GridLayout;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The TL1 Command Security Level Settings Screen.
 * 
 */
public class EditCommandSecurityPanel extends AbstractEditPanel implements
        IEditPanel, ITIMEPROVIDER {

    /**
     * Set by the cast in initialize; it gives each row's command name by index and that command's
     * current level by name.
     */
    private ICommandSecurityMessageWrapper messageWrapper;

    private static final String TITLE = "Command Secuirty Configuration";

    private static final String COMMANDS = "Commands";

    private static final String LEVEL = "Level";

    private static final String[] LEVEL_CHOICES = { "NONE", "USER", "ADMIN",
            "SECURITY" };

    // You can not change security level of following TL1 Commands
    private static final String[] PROHIBITED_CMDS = { "ACT-USER", "CANC-USER" };

    /**
     * Filled anew from PROHIBITED_CMDS by each getAttributePanel call; lookups are exact,
     * case-sensitive matches on the command name.
     */
    private HashSet prohibitedCmdSet;

    private JButton factoryBtn = null;

    /**
     * Initialize the panel.
     * 
     * @param aMessage
     *            IMessageWrapper
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // A wrapper of any other type makes this cast throw ClassCastException.
        this.messageWrapper = (ICommandSecurityMessageWrapper) aMessage;
        // The attribute panel is built only after the wrapper is stored, because it reads every
        // command from it.
        super.add(getAttributePanel());
    }

    private void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel(COMMANDS));
        columns[1].add(WidgetFactory.createColumnHeadLabel(LEVEL));
    }

    /**
     * Returns a warning label holding the value when the value is non-null, and a blank display
     * label when it is null.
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

    /**
     * Get the title of the Panel.
     * 
     * @return String
     */
    public String getTitle() {
        return TITLE;
    }

    /**
     * Creates the attribute panel with a command name column and a security
     * level column. Each command gets a label with its name and a combo box
     * with its security level.
     */
    private JPanel getAttributePanel() {

        this.prohibitedCmdSet = new HashSet();

        for (int i = 0; i < PROHIBITED_CMDS.length; i++) {
            prohibitedCmdSet.add(PROHIBITED_CMDS[i]);
        }

        int numberOfColumns = 2;
        // Rows 0 to 33 are read from the wrapper by index, and one more grid row is created for
        // the column headers, so 35 rows in all.
        int rowsInMessage = 34;
        int rowsToCreate = rowsInMessage + 1;
        final JPanel columns[] = WidgetFactory.createColumns(numberOfColumns,
                rowsToCreate);

        // Assumes the first column uses a GridLayout; the one-pixel vertical gap is set on that
        // column only.
        GridLayout gridLayout = (GridLayout) columns[0].getLayout();
        gridLayout.setVgap(1);
        super.setTable(columns);
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
        WidgetFactory.setColumns(lAttributePanel, columns);
        addColumnHeaders(columns);
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);
        for (int row = 0; row < rowsInMessage; row++) {

            String cmdName = this.messageWrapper.getCommand(row);
            columns[0].add(WidgetFactory.createTPDisplayFieldLabel(cmdName));
            // Each combo box is named "Levels" plus the command, for example "LevelsACT-USER", and
            // is given the wrapper's level for that command along with the four fixed choices.
            JComboBox levelCombo = WidgetFactory.createComboBox("Levels"
                    + cmdName, LEVEL_CHOICES, this.messageWrapper
                    .getSecurityLevel(cmdName));
            columns[1].add(levelCombo);

            // If the Command we are on is in the prohibited set, disable its
            // settings
            if (prohibitedCmdSet.contains(cmdName)) {
                levelCombo.setEnabled(false);
            }

        }
        return lReturnPanel;
    }

}
