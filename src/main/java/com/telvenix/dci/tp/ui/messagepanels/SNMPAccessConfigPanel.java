package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * Creates the panel to display the Access Configuration
 *
 */
public class SNMPAccessConfigPanel extends AbstractDisplayPanel {
    
    ISNMPConfigMessageWrapper messageWrapper;
    private static final String TITLE = "SNMP Access Configuration";
    private static final String SNMP = "SNMP";
    private static final String ACCESSPORT = "Access Port";

    /**
     * Constructor of the SNMPAccessConfigPanel.
     * @param aNodeView The nodeview associated with this panel.
     * @param aMessage The message received from the node.
     * @param aName The name given to the panel.
     */
    public SNMPAccessConfigPanel(INodeView aNodeView, ISNMPConfigMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;

        // The table is built whatever the SNMP state, unlike the NTP peer table, which needs an
        // activated node.
        createActPanel();

    }

    public SNMPAccessConfigPanel(INodeView aNodeView, ISNMPConfigMessageWrapper aMessage) {
        // The default panel name is "EditSNMPAccessConfigPanel", not "ReadOnly" as in the other
        // panels.
        this(aNodeView, aMessage, "EditSNMPAccessConfigPanel");
    }

    /**
     * Creates the SNMP Access Configuration panel.
     */
    private void createActPanel() {

        //create two columns for the Access Configuration panel
        JPanel[] columns = WidgetFactory.createColumns(2, 2);

        //add the columns to the Access Configuration panel
        super.setTable(columns);

        //add the elements to the columns
        columns[0].add(WidgetFactory.createDisplayLabel(SNMP));
        // Labels go in column 0 and values in column 1. They are added in pairs so each value
        // lines up with its label.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSNMPPortStatus()));

        columns[0].add(WidgetFactory.createDisplayLabel(ACCESSPORT));
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSNMPPortValue()));


    }

    /**
     * Gets the name of the panel.
     * @return The big title of the panel.
     */
    public String getTitle() {
        return TITLE;
    }
}
