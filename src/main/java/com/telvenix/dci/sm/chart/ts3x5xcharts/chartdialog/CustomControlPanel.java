/*
 * Holds extra controls a dialog can add, stacked by nesting BorderLayouts, behind a "Use Default
 * Settings" check box that hides them while ticked. Panels are queued by setCustomControlPanel and
 * consumed by initialize, so every panel must be queued before it runs; the queue is empty
 * afterwards.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CustomControlPanel extends JPanel {
    LinkedList theControlPanels = new LinkedList();
    JPanel centerPanel = new JPanel();

    public void initialize() {
        setLayout(new BorderLayout());
        setAlignmentX(Component.LEFT_ALIGNMENT);
        add(centerPanel, BorderLayout.SOUTH);
        // The switch exists only when panels were queued; otherwise centerPanel keeps its default
        // visibility and isEnabled turns on this panel's visibility alone.
        if (theControlPanels.size() > 0) {
            JPanel switchPanel = new JPanel();
            switchPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            switchPanel.add(new SwitchBox());
            add(switchPanel, BorderLayout.NORTH);
        }
        //Nest the custom panels inside the center panel
        centerPanel.setLayout(new BorderLayout());
        createContainerPanels(theControlPanels, centerPanel);
    }

    /**
     * Puts the first queued panel north of toAddto and a fresh container south, then recurses into
     * that container. With panels A and B, A sits north of centerPanel over container C1, and B
     * sits north of C1 over an empty container.
     */
    private void createContainerPanels(LinkedList thePanels,
                                       JPanel toAddto) {
        if (thePanels.size() > 0) {
            JPanel containerPanel = new JPanel();
            containerPanel.setLayout(new BorderLayout());
            JPanel toAdd = (JPanel) theControlPanels.remove(0);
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

    public boolean isEnabled() {
        if (super.isVisible() && centerPanel.isVisible()) {
            return true;
        }
        return false;
    }

    protected class SwitchBox extends JCheckBox implements ActionListener {
        public SwitchBox() {
            addActionListener(this);
            setText("Use Default Settings");
            // Starting ticked, the controls stay hidden until the user unticks the box; each
            // toggle then asks the bus for a pack event.
            setSelected(true);
            centerPanel.setVisible(false);
        }

        public void actionPerformed(ActionEvent e) {
            if (isSelected()) {
                centerPanel.setVisible(false);
            } else {
                centerPanel.setVisible(true);
            }
            ComponentBus.getBus().notify(new PackDialogEvent());
        }
    }
}
