/*
 * Holds a queue of extra option panels and, on initialize, stacks them top to bottom inside an
 * area that a Use Default Settings check box shows or hides. Panels must be queued with
 * setCustomControlPanel before initialize.
 */
package com.telvenix.dci.sm.chart.th5500charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CustomControlPanel extends JPanel {

	/**
	 * Queue that createContainerPanels drains.
	 */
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
	 * Works recursively: each step removes the head panel, puts it NORTH and a fresh container
	 * SOUTH, then fills that container with the rest. For panels A and B, centerPanel holds A over
	 * c1, and c1 holds B over an empty c2.
	 */
	private void createContainerPanels(LinkedList thePanels, JPanel toAddto) {

		if (thePanels.size() > 0) {
			JPanel containerPanel = new JPanel();
			containerPanel.setLayout(new BorderLayout());

			// Removes from the field, which is the same list the caller passed in.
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
	 * Overrides the usual enabled flag to mean visibility. With no queued panels no SwitchBox is
	 * built and centerPanel stays visible, so this is true whenever the panel itself is shown.
	 */
	public boolean isEnabled() {
		if (super.isVisible() == true && this.centerPanel.isVisible() == true)
			return true;
		return false;
	}

	protected class SwitchBox extends JCheckBox implements ActionListener {

		public SwitchBox() {
			addActionListener(this);
			setText("Use Default Settings");
			// Starts ticked with the custom area hidden, which is the default-settings state.
			setSelected(true);
			centerPanel.setVisible(false);
		}

		public void actionPerformed(ActionEvent e) {
			if (this.isSelected()) {
				centerPanel.setVisible(false);
			} else {
				centerPanel.setVisible(true);
			}
			// Repacks after the area appears or disappears.
			ComponentBus.getBus().notify(new PackDialogEvent());
		}
	}

}
