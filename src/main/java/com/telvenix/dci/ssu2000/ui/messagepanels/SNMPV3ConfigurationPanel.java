/*
 * Renders a read-only summary of SNMPv3 settings from one SNMPV3ConfigMessageWrapper as a single
 * value row under five column headers: SNMP status, Trap On, Notification, Keep Alive and Engine
 * ID. Every constructor funnels into the three-argument one. That constructor stores the wrapper
 * before calling the private createPanel, because that method reads the stored field. The public
 * createPanel builds the widget tree, and the private one adds the result to this panel, so the
 * display shows the wrapper's values as they were at construction time.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SNMPV3ConfigurationPanel extends AbstractDisplayPanel implements IPanel {

    /**
     * Shown in place of a keep-alive value of zero.
     */
    private static final String DISABLED = "Disabled";

    private static final String COMMAND_NAME = "EditSNMPV3ConfigurationPanel";
    private static final int COLUMN_COUNT = 5;
    private static final String TITLE = "SNMPv3 Configuration";

    private SNMPV3ConfigMessageWrapper messageWrapper = null;

    public SNMPV3ConfigurationPanel(INodeView aView, SNMPV3ConfigMessageWrapper aMessage, String aName) {
        super(aView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }

    public SNMPV3ConfigurationPanel(INodeView aView, SNMPV3ConfigMessageWrapper aMessage) {
        this(aView, aMessage, COMMAND_NAME);
    }

    /**
     * Accepts the generic wrapper type; a wrapper of any other class fails here with a
     * ClassCastException.
     */
    public SNMPV3ConfigurationPanel(INodeView aView, IMessageWrapper aMessage) {
        this(aView, (SNMPV3ConfigMessageWrapper) aMessage);
    }

    public String getTitle() {
        return TITLE;
    }

    private void createPanel() {
        super.add(createPanel(messageWrapper));
    }

    private static void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.createColumnHeadLabel("SNMP"));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Trap On"));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Notification"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Keep Alive"));
        columns[4].add(WidgetFactory.my_createDisplayLabel("Engine ID"));
    }

    public JPanel createPanel(SNMPV3ConfigMessageWrapper messageData) {
        JPanel lResult = WidgetFactory.createNormalPanel();
        lResult.setLayout(new BorderLayout());
        JPanel centerPanel = WidgetFactory.createNormalPanel();
        JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, 2);
        WidgetFactory.setColumns(centerPanel, columns);
        addColumnHeaders(columns);

        // Each of these six checks compares against a different literal, so at most one can match.
        // ENAV3, DISV2 and ENABLED show ENABLED, while ENAV2, DISV3 and DISABLED show DISABLED.
        // Any other status leaves the SNMP column holding only its header.
        if (messageData.getSNMPStatus().equals("ENAV3")) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel("ENABLED"));
        }
        if (messageData.getSNMPStatus().equals("ENAV2")) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel("DISABLED"));
        }
        if (messageData.getSNMPStatus().equals("DISV2")) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel("ENABLED"));
        }
        if (messageData.getSNMPStatus().equals("DISV3")) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel("DISABLED"));
        }
        if (messageData.getSNMPStatus().equals("ENABLED")) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel("ENABLED"));
        }
        if (messageData.getSNMPStatus().equals("DISABLED")) {
            columns[0].add(WidgetFactory.createDisplayFieldLabel("DISABLED"));
        }
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageData.getTrapOn()));
        columns[2].add(WidgetFactory.createDisplayFieldLabel(messageData.getSNMPV3Notification()));

        // A keep-alive of "0", ignoring surrounding whitespace, is shown as Disabled. For example,
        // " 0 " becomes Disabled while "30" is shown as is. A null value skips the check and is
        // passed to the label unchanged.
        String keepAlive = messageData.getKeepAlive();
        if (keepAlive != null && "0".equals(keepAlive.trim())) {
            keepAlive = DISABLED;
        }

        columns[3].add(WidgetFactory.createDisplayFieldLabel(keepAlive));
        columns[4].add(WidgetFactory.createDisplayFieldLabel(messageData.getSNMPEnginID()));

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
