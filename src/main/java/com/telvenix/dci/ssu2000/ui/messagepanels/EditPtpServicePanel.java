/*
 * Builds a one-row form for switching the PTP service state, seeded from a
 * PtpOutputModuleConfigMessageWrapper and saved under "PtpServiceState". initialize does the
 * shared setup, keeps the typed wrapper and creates the combo box that getModifiedMessage reads,
 * so it must be called first.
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

public class EditPtpServicePanel extends AbstractEditPanel {

    // Constants
    private static final String TITLE = "PTP Service Configuration";
    private static final String SERVICE_TITLE = "PTP State";

    // Class data members
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private JComboBox serviceCombo;

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    @Override
    public IMessageWrapper getModifiedMessage() {
        // The saved value is the combo's display text, such as "ENABLED", not the short form read
        // from the wrapper.
        super.messageWrapper.setString("PtpServiceState", serviceCombo.getSelectedItem().toString());
        return super.messageWrapper;
    }

    private JPanel getConfigPanel() {
        final int numberOfColumns = 2;
        final int rowsToCreate = 2;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel lcolumns[] = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
        JPanel columns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        String strService;
        strService = messageWrapper.getPtpServiceState();
        // Maps the stored state to a combo label: "ENA" in any letter case, such as "ena", becomes
        // ENABLED, and every other string becomes DISABLED. The state from the wrapper must not be
        // null, because equalsIgnoreCase is called on it.
        if (strService.equalsIgnoreCase("ENA")) {
            strService = "ENABLED";
        } else {
            strService = "DISABLED";
        }
        // The choices come from the shared ISSU2000 state list, and the mapped label is passed as
        // the initial selection.
        serviceCombo = WidgetFactory.createComboBox("PtpServiceState", ISSU2000.STATE_CHOICES, strService);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SERVICE_TITLE));
        columns[0].add(serviceCombo);
        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
