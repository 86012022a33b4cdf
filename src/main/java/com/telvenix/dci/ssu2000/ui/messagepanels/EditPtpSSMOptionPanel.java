/*
 * Builds a one-row form for choosing the PTP SSM option from two fixed values, seeded from a
 * PtpOutputModuleConfigMessageWrapper and saved back under "PTPSSMOption". initialize must run
 * before getModifiedMessage, because it creates the combo box that method reads.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditPtpSSMOptionPanel extends AbstractEditPanel {

    // Constants
    private static final String TITLE = "PTP SSM Option Configuration";
    private static final String SSM_OPTION_TITLE = "PTP SSM Option State";

    // Class data members
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private JComboBox ssmOptionCombo;

    /**
     * Options listed in the combo; the wrapper's current option is passed as the initial
     * selection.
     */
    private String[] ssmOptions = { "OPTION1", "OPTION2" };

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    @Override
    public IMessageWrapper getModifiedMessage() {
        // Writes the selected text, for example "OPTION2", through the inherited wrapper field
        // rather than the typed field declared above, then returns that same wrapper.
        super.messageWrapper.setString("PTPSSMOption", ssmOptionCombo.getSelectedItem().toString());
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

        String strSSMOption;
        strSSMOption = messageWrapper.getPTPSSMOption();
        // The combo's name and the save key are both "PTPSSMOption", so a change to one must be
        // matched in the other.
        ssmOptionCombo = WidgetFactory.createComboBox("PTPSSMOption", ssmOptions, strSSMOption);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SSM_OPTION_TITLE));
        columns[0].add(ssmOptionCombo);
        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
