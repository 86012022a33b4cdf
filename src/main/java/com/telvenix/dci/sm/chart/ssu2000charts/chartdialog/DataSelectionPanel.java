package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Two rows: clock check boxes above a scroll pane.
 */
public class DataSelectionPanel extends JPanel {
	private JScrollPane backscroll = new JScrollPane();
	JCheckBox clockA;
	JCheckBox clockB;

	/**
	 * creates a data selection panel that contains clock selection and a blank scroll panel
	 */
	public DataSelectionPanel() {
		super();
		initialize();
	}
	/**
	 * creates a data selection panel that contains clock selection and a scroll panel 
	 * with an aid selection panel dependent on the list of ports passed into
	 * @param theAIDvalues list of ports to include in the aid selection panel
	 */
	public DataSelectionPanel(String[] theAIDvalues) {
		super();
		initialize();
		// Only this constructor puts AID check boxes in the scroll pane. The no-argument one
		// leaves it empty.
		backscroll.setViewportView(new AIDSelectPanel(theAIDvalues));
	}

	private void initialize() {
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Clock and Input Selection"));
		this.setLayout(new GridLayout(2, 0));
		this.setAlignmentX(LEFT_ALIGNMENT);
		this.add(new SelectorPanel());
		this.add(backscroll);
	}

	private class SelectorPanel extends JPanel {
		public SelectorPanel() {
			// These assign the outer panel's clockA and clockB, so both are set once initialize
			// has run.
			clockA = new JCheckBox("Clock A");
			clockB = new JCheckBox("Clock B");
			this.setLayout(new GridLayout(2, 0));
			this.add(clockA);
			this.add(clockB);
		}
	}

	/**
	 * The minimum size is a fixed 480 by 360, whatever the content.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(480, 360);
	}

	public float getAlignmentX() {
		return LEFT_ALIGNMENT;
	}

}
