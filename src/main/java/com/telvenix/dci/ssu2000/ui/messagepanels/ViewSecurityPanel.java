/*
 * Shows read-only security settings from a user-list wrapper as a two-column form. The left column
 * holds captions and the right column holds the wrapper's current lockout threshold, recovery time
 * and password aging values. The constructor stores the wrapper before building the widgets, and
 * the panel reports a fixed title.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IUserlistWrapper;

import javax.swing.JPanel;

public class ViewSecurityPanel extends AbstractDisplayPanel {

    /**
     * Typed as IUserlistWrapper so createPanel can call its getters. It must be assigned before
     * createPanel runs, or those calls fail with a NullPointerException.
     */
    IUserlistWrapper messageWrapper;

    private static final String TITLE = "Security";
    private static final String THRESHOLD_TITLE =
            "Fail Login Lockout Threshold (0 = Disable) :";

    private static final String RECOVERY_TITLE =
            "Lockout Recovery (Seconds) :";

    private static final String AGING_TITLE =
            "Password Aging (Days) (0 = Disable) :";

    /**
     * Constructs a ViewSecurityPanel.
     */
    public ViewSecurityPanel(INodeView aNodeView, IUserlistWrapper aMessage,
            String anID) {
        super(aNodeView, aMessage, anID);
        
        messageWrapper = aMessage;

        createPanel();

    }

    public ViewSecurityPanel(INodeView aNodeView, IUserlistWrapper aMessage) {
        // Without an explicit ID, the ID passed up to the superclass is "EditSecurityPanel".
        this(aNodeView, aMessage, "EditSecurityPanel");
    }

    private void createPanel() {

        JPanel[] columns = WidgetFactory.createColumns(2, 5);
        super.setTable(columns);

        // Both columns get five entries in the same order, with blank labels at positions two and
        // four in each. This keeps every caption on the same row as its value.
        columns[0].add(WidgetFactory.createDisplayLabel(THRESHOLD_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(""));
        columns[0].add(WidgetFactory.createDisplayLabel(RECOVERY_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(""));
        columns[0].add(WidgetFactory.createDisplayLabel(AGING_TITLE));

        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLoginLogoutThreshold()));
        columns[1].add(WidgetFactory.createDisplayLabel(""));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLogoutRecovery()));
        columns[1].add(WidgetFactory.createDisplayLabel(""));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPasswordAging()));

    }

    @Override
    public String getTitle() {
        return TITLE;
    }

}
