/*
 * Stacks the panels that dialogs register into one column, optionally hidden behind a check box.
 * setCustomControlPanel queues panels and must come before initialize, which lays them out and
 * empties the queue. When any were queued, a ticked "Use Default Settings" box keeps the stack
 * hidden until it is unticked, and each change asks the bus to repack the dialog.
 */
package com.telvenix.dci.sm.chart.tscharts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CustomControlPanel extends JPanel {
	LinkedList theControlPanels = new LinkedList();
    JPanel centerPanel = new JPanel();

	public CustomControlPanel() {

	}

	public void initialize() {
		this.setLayout(new BorderLayout());
		this.setAlignmentX(LEFT_ALIGNMENT);

		this.add(centerPanel, BorderLayout.SOUTH);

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
	 * Each level puts the next queued panel at NORTH and a new container at SOUTH, then recurses
	 * into that container; panels A and B give centerPanel{A, c1{B, c2}}, leaving an empty
	 * innermost container.
	 */
	private void createContainerPanels(LinkedList thePanels, JPanel toAddto) {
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

	/**
	 * True only when this panel and the stack are both visible, which with the switch present
	 * means unticked.
	 */
	public boolean isEnabled() {
		if (super.isVisible() && centerPanel.isVisible()) {
			return true;
		} else {
			return false;
		}
	}

	protected class SwitchBox extends JCheckBox implements ActionListener {
		public SwitchBox() {
			addActionListener(this);
			setText("Use Default Settings");
			setSelected(true);
            // Hidden at creation so the stack matches the box's ticked start state.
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
