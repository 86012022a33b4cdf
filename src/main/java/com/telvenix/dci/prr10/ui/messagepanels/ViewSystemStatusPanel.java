/*
 * Shows a one-row table that pairs the "Status: " caption with the highest alarm value from the
 * status wrapper. The constructor stores the wrapper before createPanel reads it, and the shorter
 * constructor supplies the default name "ReadOnly".
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.ISystemStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemStatusPanel extends AbstractDisplayPanel {
    ISystemStatusWrapper messageWrapper;

    private static final String TITLE = "System Status";
    
    private static final String TL1SECURITY_TITLE = "TL1 Security: ";
    private static final String STATUS_TITLE = "Status: ";

    /**
     * Constructor for ViewSystemStatusPanel.
     */
    public ViewSystemStatusPanel(INodeView aNodeView, ISystemStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);

        messageWrapper = aMessage;
        createPanel();
    }
    
    public ViewSystemStatusPanel(INodeView aNodeView, ISystemStatusWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    // Create the panel
    private void createPanel() {
        // Two columns of one row each hold the caption on the left and the value on the right.
        JPanel[] columns = WidgetFactory.createColumns(2, 1);
        super.setTable(columns);

        columns[0].add(WidgetFactory.createDisplayLabel(STATUS_TITLE));
        // The cell shows getHighestAlarm exactly as returned, with no substitution made here for
        // null.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getHighestAlarm()));
    }

    /**
     * Return the label of the display panel to be used in navigation titles, tree labels, etc
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
