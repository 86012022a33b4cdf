/*
 * Builds an edit panel for three security settings (fail-login lockout threshold, lockout recovery
 * time and password aging) taken from a user-list message wrapper. initialize stores the wrapper
 * and adds the panel that getConfigPanel builds. getConfigPanel puts the labels in one column set
 * and matching edit fields in a second, pre-filled from the wrapper. The wrapper must be assigned
 * before getConfigPanel runs, because it reads the current values from it.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Message Panel to support the SSU2000 security configuration
 * attributes - SecuThreshold, SecuRecovery and SecuAging
 *
 *
 */

public class EditSecurityPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

    private IUserlistWrapper messageWrapper;
    private static final String TITLE = "Edit Security Configuration"; //$NON-NLS-1$
    private static final String THRESHOLD_TITLE = "Fail Login Lockout Threshold (0 = Disable) :"; //$NON-NLS-1$
    private static final String RECOVERY_TITLE = "Lockout Recovery (Seconds) :"; //$NON-NLS-1$
    private static final String AGING_TITLE = "Password Aging (Days) (0 = Disable) :"; //$NON-NLS-1$

    /**
     * These fields are set by getConfigPanel and stay null until initialize has run.
     */
    JTextField threshold;
    JTextField recovery;
    JTextField aging;

    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize
     */
    @Override
    public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // aMessage must be a non-null IUserlistWrapper, because getConfigPanel calls its getters
        // without a check.
        messageWrapper = (IUserlistWrapper) aMessage;
        super.add(getConfigPanel());
    }

    /**
     * The configuration panel contains the labels of the settings and their
     * edit fields.
     */

    private JPanel getConfigPanel() {
        final int numberOfColumns = 1;
        final int rowsToCreate = 5;
        final JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        // Labels and fields go into separate column sets with the same row count, added to the
        // same panel in this order.
        final JPanel lcolumns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        final JPanel columns[] = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // Each column holds five rows, with blanks on rows two and four, so that each label lines
        // up with its field; reordering one column without the other breaks the pairing.
        lcolumns[0].add(WidgetFactory.createDisplayLabel(THRESHOLD_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(RECOVERY_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(""));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(AGING_TITLE));

        // Each field is named after the attribute it edits and starts with the wrapper's current
        // value.
        threshold = WidgetFactory.createEditField("SecuThreshold", messageWrapper.getLoginLogoutThreshold());
        recovery = WidgetFactory.createEditField("SecuRecovery", messageWrapper.getLogoutRecovery());
        aging = WidgetFactory.createEditField("SecuAging", messageWrapper.getPasswordAging());

        columns[0].add(threshold);
        columns[0].add(WidgetFactory.createDisplayLabel(""));
        columns[0].add(recovery);
        columns[0].add(WidgetFactory.createDisplayLabel(""));
        columns[0].add(aging);

        return lReturnPanel;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    @Override
    public String getTitle() {
        // The same TITLE string heads the panel border and is returned as the panel title.
        return TITLE;
    }
}
