/*
 * Holds the registered custom control panels and stacks them vertically below an optional "Use
 * Default Settings" switch. Panels are queued by setCustomControlPanel and consumed by initialize,
 * which nests each one in BorderLayout containers. The switch hides the stacked area while ticked
 * and posts a PackDialogEvent whenever it is toggled.
 */
package com.telvenix.dci.sm.chart.tpcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CustomControlPanel extends JPanel {

    LinkedList theControlPanels = new LinkedList();
    JPanel centerPanel = new JPanel();

    public void initialize() {

        this.setLayout(new BorderLayout());
        this.setAlignmentX(LEFT_ALIGNMENT);

        this.add(centerPanel, BorderLayout.SOUTH);

        // The switch is added only when panels were registered; without it centerPanel stays
        // visible.
        if (theControlPanels.size() > 0) {
            JPanel switchPanel = new JPanel();
            switchPanel.setAlignmentX(LEFT_ALIGNMENT);
            switchPanel.add(new SwitchBox());
            this.add(switchPanel, BorderLayout.NORTH);
        }
        centerPanel.setLayout(new BorderLayout());
        createContainerPanels(theControlPanels, centerPanel);
    }

    /**
     * The head panel goes NORTH and a fresh container goes SOUTH to hold the rest, so panels A and
     * B give centerPanel{A, container{B, empty container}}. Removing from theControlPanels empties
     * the queue, so a second initialize finds no panels.
     */
    private void createContainerPanels(LinkedList thePanels, JPanel toAddto) {

        if (thePanels.size() > 0) {
            JPanel containerPanel = new JPanel();
            containerPanel.setLayout(new BorderLayout());
            JPanel toAdd = (JPanel)theControlPanels.remove(0);

            toAddto.add(toAdd, BorderLayout.NORTH);
            toAddto.add(containerPanel, BorderLayout.SOUTH);
            if (thePanels.size() > 0) {
                createContainerPanels(theControlPanels, containerPanel);
            }
        }
    }

    public void setCustomControlPanel(JPanel thePanel) {
        theControlPanels.add(thePanel);
    }

    /**
     * Overrides isEnabled to mean shown rather than enabled: both this panel and centerPanel must
     * be visible.
     */
    public boolean isEnabled() {
        if (super.isVisible() && centerPanel.isVisible()) return true;
        else return false;
    }

    protected class SwitchBox extends JCheckBox implements ActionListener {

        public SwitchBox() {
            this.addActionListener(this);
            this.setText("Use Default Settings");
            this.setSelected(true);
            // The switch starts ticked, so the custom controls begin hidden until the user unticks
            // it.
            centerPanel.setVisible(false);
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (this.isSelected()) centerPanel.setVisible(false);
            else centerPanel.setVisible(true);

            ComponentBus.getBus().notify(new PackDialogEvent());
        }
    }
}
