/*
 * Shows hardware and software inventory as a ten-column table with one row per AID. createPanel
 * reads ten parallel arrays from the inventory wrapper and counts AIDs up to the first null entry.
 * It sizes the columns from that count, hands them to the base panel's table, then adds a caption
 * row and the values row by row. Entries at the same index in every array describe the same item.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.ISystemInventoryWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemInventoryPanel extends AbstractDisplayPanel {
    ISystemInventoryWrapper messageWrapper;

    private static final String TITLE = "System Inventory";

    private static final String G_AID = "AID:";
    private static final String G_SOFTWAREREV = "Software Revision:";
    private static final String G_DESCRIPTION = "Description:";
    private static final String G_ITEM = "Hardware Part:";
    private static final String G_HARDWAREREV = "Hardware Revision:";
    private static final String G_SERIAL = "Serial Number";
    private static final String G_MANDATE = "Manufacture Date:";
    private static final String G_SVCDAT = "Service Date:";
    private static final String G_SVCTIM = "Service Time:";
    private static final String G_USERDAT = "User Data:";

    /**
     * Constructor for ViewSystemInventoryPanel.
     */
    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        createPanel();
    }
    
    public ViewSystemInventoryPanel(INodeView aNodeView, ISystemInventoryWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    /**
     * Builds the inventory table, one row per AID.
     */
    private void createPanel() {

        // Get the corresponding tables
        String[] aids = messageWrapper.getAIDS();
        String[] item = messageWrapper.getItem();
        String[] hwrev = messageWrapper.getHardwareRevision();
        String[] serial = messageWrapper.getSerialNumber();
        String[] desc = messageWrapper.getDesc();
        String[] mandat = messageWrapper.getMandate();
        String[] svcdat = messageWrapper.getSvcdat();
        String[] svctim = messageWrapper.getSvctim();
        String[] userdat = messageWrapper.getUserdat();
        String[] swrev = messageWrapper.getSoftwareRevision();

        // Determine number of aids
        int i = 0;
        // Counts the leading non-null AIDs: with {"S1", "S2", null}, i ends at 2. The array must
        // hold a null after the last AID, or the scan runs past its end and throws
        // ArrayIndexOutOfBoundsException.
        for (i = 0; aids[i] != null; i++)
            ;

        // Ten columns match the ten captions, and i + 1 rows hold the caption row plus one row per
        // AID, so two AIDs give three rows.
        JPanel[] columns = WidgetFactory.createColumns(10, i + 1);
        super.setTable(columns);

        // Captions go in first so they form the top row, and their column positions must match the
        // value loop below.
        columns[0].add(WidgetFactory.createDisplayLabel(G_AID));
        columns[1].add(WidgetFactory.createDisplayLabel(G_DESCRIPTION));
        columns[2].add(WidgetFactory.createDisplayLabel(G_ITEM));
        columns[3].add(WidgetFactory.createDisplayLabel(G_HARDWAREREV));
        columns[4].add(WidgetFactory.createDisplayLabel(G_SERIAL));
        columns[5].add(WidgetFactory.createDisplayLabel(G_SOFTWAREREV));
        columns[6].add(WidgetFactory.createDisplayLabel(G_MANDATE));
        columns[7].add(WidgetFactory.createDisplayLabel(G_SVCDAT));
        columns[8].add(WidgetFactory.createDisplayLabel(G_SVCTIM));
        columns[9].add(WidgetFactory.createDisplayLabel(G_USERDAT));

        // Loop through the aids put the values on the panel.
        for (int j = 0; j < i; j++) {
            // Every other array is read at the same index j, so each must have at least i entries;
            // a shorter array throws here.
            columns[0].add(WidgetFactory.createDisplayFieldLabel(aids[j]));
            columns[1].add(WidgetFactory.createDisplayFieldLabel(desc[j]));
            columns[2].add(WidgetFactory.createDisplayFieldLabel(item[j]));
            columns[3].add(WidgetFactory.createDisplayFieldLabel(hwrev[j]));
            columns[4].add(WidgetFactory.createDisplayFieldLabel(serial[j]));
            columns[5].add(WidgetFactory.createDisplayFieldLabel(swrev[j]));
            columns[6].add(WidgetFactory.createDisplayFieldLabel(mandat[j]));
            columns[7].add(WidgetFactory.createDisplayFieldLabel(svcdat[j]));
            columns[8].add(WidgetFactory.createDisplayFieldLabel(svctim[j]));
            columns[9].add(WidgetFactory.createDisplayFieldLabel(userdat[j]));
        }
    }

    /**
     * Return the label of the display panel to be used in navigation titles, tree labels, etc
     */
    @Override
    public String getTitle() {
        return TITLE;
    }
}
