/*
 * Shows the general configuration of an LRU port as one grid of five headings with their read-only
 * values. The headings and data arrays are matched by index. When a field is added or moved, both
 * arrays must keep the same order and length.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class LRUPortConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI {

    /**
     * These panels are created with the object, before the constructor body runs. The constructor
     * then attaches the center panel and fills it.
     */
    JPanel lCenterPanel = WidgetFactory.createNormalPanel();
    JPanel lEditPanel = WidgetFactory.createNormalPanel();

    public LRUPortConfigPanel(INodeView aNodeView, ILRUPortConfigurationWrapper aMessageWrapper) {
        super(aNodeView, aMessageWrapper, "EditLRUPortConfigPanel");

        super.add(lCenterPanel);

        String[] Headings = {"Circuit ID", "Enabled", "Line Build-out Len", "Slip Error Threshold", "Reference Fault"};
        String[] lHeadings = Headings;
        // Entries follow the heading order: port name under "Circuit ID", enable flag under
        // "Enabled", and so on.
        String[] lData = {
                aMessageWrapper.getPortName(),
                aMessageWrapper.getEnabled(),
                aMessageWrapper.getLbo(),
                aMessageWrapper.getSlip(),
                aMessageWrapper.getFlt()};

        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
        JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);

        // The edit panel passed here is empty, so the grid holds only the read-only values.
        lCenterPanel.add(
                MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData, lEditPanel));

    }

    public String getTitle() {
        return "LRU Port General";
    }
}
