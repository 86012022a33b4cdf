/*
 * Displays firmware partition details for a node as six caption and value rows: the running
 * partition, the partition for the next reboot, and the revision and date of partitions 0 and 1.
 * The constructor reads every value from the partition wrapper first, then builds the grid. Each
 * row pairs a right-aligned caption with its value. A missing wrapper leaves every value empty and
 * disables the inherited edit button.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.PartitionMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The Class RadiusPartitionPanel.
 * 
 */
public class RadiusPartitionPanel extends AbstractDisplayPanel implements ISSU2000 {

    /** The message wrapper. */
    PartitionMessageWrapper messageWrapper;

    /**
     * Instantiates a new radius partition panel.
     * 
     * @param aNodeView the node view
     * @param aMessage the message
     * @param aName the name
     */
    public RadiusPartitionPanel(INodeView aNodeView, PartitionMessageWrapper aMessage, String aName) {

        super(aNodeView, aMessage, aName);

        // Each value starts as null, so a null wrapper leaves it unset; every field below then
        // shows an empty string in place of null.
        String currentPartition = null;
        String rebootPartition = null;
        String revisionOne = null;
        String revisionTwo = null;
        String dateOne = null;
        String dateTwo = null;

        messageWrapper = aMessage;

        if (messageWrapper != null) {

            currentPartition = messageWrapper.getCurrentPartition();

            rebootPartition = messageWrapper.getRebootPartition();

            // Indexes 0 and 1 select the two partitions. revisionOne and dateOne hold partition 0
            // and feed the "Partition-0" rows, while revisionTwo and dateTwo hold partition 1.
            revisionOne = messageWrapper.getPartitionRevision(0);

            revisionTwo = messageWrapper.getPartitionRevision(1);

            dateOne = messageWrapper.getPartitionDate(0);

            dateTwo = messageWrapper.getPartitionDate(1);
        }

        JPanel myPanel = WidgetFactory.createPanel();

        // Six rows of two cells, one row per caption and value pair. Cells fill left to right, so
        // each caption must be added just before its value or every later pair shifts.
        myPanel.setLayout(new GridLayout(6, 2));

        JLabel currentPartitionLbl = WidgetFactory.createDisplayLabel("Current Partition : ");
        currentPartitionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        currentPartitionLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(currentPartitionLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(currentPartition != null ? currentPartition : ""));

        JLabel rebootPartitionLbl = WidgetFactory.createDisplayLabel("Next Reboot Partition : ");
        rebootPartitionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        rebootPartitionLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(rebootPartitionLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(rebootPartition != null ? rebootPartition : ""));

        JLabel part0RevLbl = WidgetFactory.createDisplayLabel("Partition-0 Rev : ");
        part0RevLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        part0RevLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(part0RevLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(revisionOne != null ? revisionOne : ""));

        JLabel part1RevLbl = WidgetFactory.createDisplayLabel("Partition-1 Rev : ");
        part1RevLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        part1RevLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(part1RevLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(revisionTwo != null ? revisionTwo : ""));

        JLabel part0DateLbl = WidgetFactory.createDisplayLabel("Partition-0 Date : ");
        part0DateLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        part0DateLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(part0DateLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(dateOne != null ? dateOne : ""));

        JLabel part1DateLbl = WidgetFactory.createDisplayLabel("Partition-1 Date : ");
        part1DateLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        part1DateLbl.setHorizontalTextPosition(SwingConstants.RIGHT);
        myPanel.add(part1DateLbl);
        myPanel.add(WidgetFactory.createDisplayFieldLabel(dateTwo != null ? dateTwo : ""));

        super.add(myPanel);
        /* Without partition data there is nothing to edit */
        if ((messageWrapper == null) && (editButton != null)) {
            // Editing is disabled only for a missing wrapper, and only when the inherited edit
            // button exists. The check on editButton keeps a panel without one from throwing
            // NullPointerException.
            editButton.setEnabled(false);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
     */
    public String getTitle() {
        return "Partition Details";
    }

}
