/*
 * Builds a four-row form for the PTP SyncE settings: port direction, ESMC state, quality-level
 * state and output quality-level mode. The settings come as one string array from the wrapper's
 * getPTPSynce. getModifiedMessage writes them back as one array under "PTPSynce" in the same index
 * order. initialize must run first, because it keeps the typed wrapper and creates the four combo
 * boxes.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditPtpSyncEPanel extends AbstractEditPanel {

    // Constants
    private static final String TITLE = "PTP SyncE Configuration";
    private static final String PORT_DIRECTION_TITLE = "Port Direction";
    private static final String ESMC_STATE_TITLE = "ESMC State";
    private static final String QUALITY_LEVEL_STATE_TITLE = "Quality Level State";
    private static final String OUTPUT_QUALITY_LEVEL_MODE_TITLE = "Output Quality Level Mode";

    // Class data members
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private JComboBox portDirectionCombo;
    private JComboBox esmcStateCombo;
    private JComboBox qualityLevelStateCombo;
    private JComboBox outputQualityLevelModeCombo;

    /**
     * Fixed choices for the direction and output-mode combos; the ESMC and quality-level combos
     * use the shared ISSU2000 state list.
     */
    private String[] portDirectionList = { "INPUT", "OUTPUT" };
    private String[] outputQLModeList = { "UNIDIRECTIONAL", "BIDIRECTIONAL" };

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    @Override
    public IMessageWrapper getModifiedMessage() {
        // Index order must match the array read in getConfigPanel: 0 direction, 1 ESMC, 2 quality
        // level, 3 output mode.
        String[] modifiedValuesArray = new String[4];
        // Direction is written back even though its combo is disabled, so it carries whatever
        // value was shown.
        modifiedValuesArray[0] = portDirectionCombo.getSelectedItem().toString();
        modifiedValuesArray[1] = esmcStateCombo.getSelectedItem().toString();
        modifiedValuesArray[2] = qualityLevelStateCombo.getSelectedItem().toString();
        modifiedValuesArray[3] = outputQualityLevelModeCombo.getSelectedItem().toString();

        // The four values are stored together under one key as an array on the inherited wrapper
        // field.
        super.messageWrapper.setStringArray("PTPSynce", modifiedValuesArray);
        return super.messageWrapper;
    }

    private JPanel getConfigPanel() {
        final int numberOfColumns = 2;
        final int rowsToCreate = 5;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel lcolumns[] = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
        JPanel columns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // The wrapper's array must hold at least four entries; with fewer, reading an index below
        // throws ArrayIndexOutOfBoundsException.
        String[] syncEArray = messageWrapper.getPTPSynce();
        portDirectionCombo = WidgetFactory.createComboBox(PORT_DIRECTION_TITLE, portDirectionList, syncEArray[0]);
        // Direction is shown but cannot be changed by the user.
        portDirectionCombo.setEnabled(false);
        // Each label goes into the label column in the same order as its combo so the rows line
        // up.
        lcolumns[0].add(WidgetFactory.createDisplayLabel(PORT_DIRECTION_TITLE));
        columns[0].add(portDirectionCombo);

        esmcStateCombo = WidgetFactory.createComboBox(ESMC_STATE_TITLE, ISSU2000.STATE_CHOICES, syncEArray[1]);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(ESMC_STATE_TITLE));
        columns[0].add(esmcStateCombo);

        qualityLevelStateCombo = WidgetFactory.createComboBox(QUALITY_LEVEL_STATE_TITLE, ISSU2000.STATE_CHOICES, syncEArray[2]);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(QUALITY_LEVEL_STATE_TITLE));
        columns[0].add(qualityLevelStateCombo);

        outputQualityLevelModeCombo = WidgetFactory.createComboBox(OUTPUT_QUALITY_LEVEL_MODE_TITLE, outputQLModeList, syncEArray[3]);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(OUTPUT_QUALITY_LEVEL_MODE_TITLE));
        columns[0].add(outputQualityLevelModeCombo);

        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
