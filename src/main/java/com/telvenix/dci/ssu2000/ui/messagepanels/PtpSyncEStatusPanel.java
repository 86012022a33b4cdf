/*
 * Shows a read-only two-row table of a module's SyncE port status, taken from the same PTP status
 * wrapper type. Four column titles sit over four values from the wrapper's SyncE status array, all
 * built once in the constructor.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleStatusMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class PtpSyncEStatusPanel extends AbstractDisplayPanel {
    PtpOutputModuleStatusMessageWrapper messageWrapper;

    public PtpSyncEStatusPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // The cast throws ClassCastException unless the message is a
        // PtpOutputModuleStatusMessageWrapper.
        messageWrapper = (PtpOutputModuleStatusMessageWrapper) aMessage;
        createcontentContainer(messageWrapper);
    }

    public PtpSyncEStatusPanel(INodeView aNodeView, IMessageWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly");
    }

    private void createcontentContainer(PtpOutputModuleStatusMessageWrapper messageData) {
        // The array must hold at least four entries. Index 0 is the port direction, and indexes 1
        // to 3 fill the Ethernet mode, RX SSM and TX SSM cells, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        String[] ptpStatusSyncEArray = messageData.getPtpStatusSyncE();
        JPanel dataPanel = WidgetFactory.createNormalPanel();
        // Two rows of four with a 10-pixel horizontal gap; cells fill row by row, headers first,
        // so values must be added in header order.
        dataPanel.setLayout(new GridLayout(2, 4, 10, 0));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Port Direction"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("Ethernet Mode"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("RX SSM"));
        dataPanel.add(WidgetFactory.createColumnHeadLabel("TX SSM"));
        // Only an exact "OUT" shows OUTPUT; every other value, including "out", is shown as INPUT.
        if (ptpStatusSyncEArray[0].equals("OUT")) {
            dataPanel.add(WidgetFactory.createDisplayFieldLabel("OUTPUT"));
        } else {
            dataPanel.add(WidgetFactory.createDisplayFieldLabel("INPUT"));
        }
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(ptpStatusSyncEArray[1]));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(ptpStatusSyncEArray[2]));
        dataPanel.add(WidgetFactory.createDisplayFieldLabel(ptpStatusSyncEArray[3]));
        add(dataPanel);
    }

    public String getTitle() {
        return "SyncE Status";
    }
}
