/*
 * Builds a one-row form for picking a PTP profile from two fixed choices and writes the choice
 * back under the key "PTPProfile". initialize must run first: it does the shared edit-panel setup,
 * keeps the typed PtpOutputModuleConfigMessageWrapper and builds the combo box that
 * getModifiedMessage reads.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditPtpProfilePanel extends AbstractEditPanel {

    // Constants
    private static final String TITLE = "PTP Profile Configuration";
    private static final String PROFILE_TITLE = "PTP Profile";

    // Class data members
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private JComboBox profileCombo;

    /**
     * Fixed list shown in the combo; the wrapper's current profile string is passed with it as the
     * initial selection.
     */
    private String[] profile = { "ITU_G8265_1", "TELECOM_2008" };

    @Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    @Override
    public IMessageWrapper getModifiedMessage() {
        // Stores the selected item's text on the inherited wrapper field; choosing TELECOM_2008
        // writes that exact string. Returns the same wrapper.
        super.messageWrapper.setString("PTPProfile", profileCombo.getSelectedItem().toString());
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

        String strProfile;
        strProfile = messageWrapper.getPTPProfile();
        // The name given to the combo matches the key used when saving.
        profileCombo = WidgetFactory.createComboBox("PTPProfile", profile, strProfile);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(PROFILE_TITLE));
        columns[0].add(profileCombo);
        return lReturnPanel;
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
