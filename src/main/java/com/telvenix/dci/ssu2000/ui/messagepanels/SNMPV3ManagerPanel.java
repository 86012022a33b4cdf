/*
 * Shows the SNMPv3 manager list from an SNMPV3ConfigMessageWrapper either as an IP Address and
 * User Name table or as a single No Managers Set message. The constructors chain the same way as
 * in the configuration panel. The stored wrapper is read by the private createPanel, which adds
 * the built content to this panel at construction time.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class SNMPV3ManagerPanel extends AbstractDisplayPanel implements IPanel {

    private static final String COMMAND_NAME = "EditSNMPV3ManagerPanel";
    private static final int COLUMN_COUNT = 2;
    private static final String TITLE = "SNMPv3 Manager";

    private SNMPV3ConfigMessageWrapper messageWrapper = null;

    public SNMPV3ManagerPanel(INodeView aView, SNMPV3ConfigMessageWrapper aMessage, String aName) {
        super(aView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public SNMPV3ManagerPanel(INodeView aView, SNMPV3ConfigMessageWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }

    public SNMPV3ManagerPanel(INodeView aView, IMessageWrapper aMessage) {
        this(aView, (SNMPV3ConfigMessageWrapper) aMessage);
    }

    public String getTitle() {
        return TITLE;
    }

    private static void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel("IP Address"));
        columns[1].add(WidgetFactory.createColumnHeadLabel("User Name"));
    }

    private void createPanel() {
        super.add(createPanel(messageWrapper));
    }

    public JPanel createPanel(SNMPV3ConfigMessageWrapper messageData) {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        JPanel centerPanel = WidgetFactory.createNormalPanel();

        // Only manager slot 0 is tested. When it is null, the whole table is replaced by the
        // message even if later slots hold values; otherwise all four rows are drawn.
        if (messageData.getManagerIP(0) != null) {
            JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, 5);
            WidgetFactory.setColumns(centerPanel, columns);
            addColumnHeaders(columns);
            // Always draws four rows, for indexes 0 to 3. A null IP or name in a slot shows as an
            // empty cell, so unset slots appear as blank rows and both columns stay the same
            // length.
            for (int i=0; i<4; i++){
                String strIpAdd = messageData.getManagerIP(i);
                if (strIpAdd == null) strIpAdd = "";
                columns[0].add(WidgetFactory.createDisplayFieldLabel(strIpAdd));
                String strMgrName = messageData.getManagerName(i);
                if (strMgrName == null) strMgrName = "";
                columns[1].add(WidgetFactory.createDisplayFieldLabel(strMgrName));
            }
        } else {
            // FlowLayout centers the lone message label in the panel.
            centerPanel.setLayout(new FlowLayout());
            centerPanel.add(WidgetFactory.createDisplayFieldLabel("No Managers Set"));
        }
        lResult.add(centerPanel, BorderLayout.CENTER);

        return lResult;
    }

    /**
     * Casts the generic wrapper so callers holding only an IMessageWrapper reach the typed
     * builder.
     */
    public JPanel createPanel(IMessageWrapper message) {
        return createPanel((SNMPV3ConfigMessageWrapper) message);
    }
}
