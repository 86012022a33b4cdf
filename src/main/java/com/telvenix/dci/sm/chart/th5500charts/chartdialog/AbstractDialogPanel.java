/*
 * Base panel for the query dialogs, with the AID check boxes on top, an optional custom-controls
 * area in the middle and Get Data and Cancel buttons at the bottom. Hide and repack requests go
 * out over the shared component bus. Subclasses queue custom panels with setCustomControlPanel,
 * initialize lays everything out, and Get Data calls the subclass's fetchData only when at least
 * one AID is ticked. initialize must run before the selection getters, since it creates the AID
 * panel they read.
 */
package com.telvenix.dci.sm.chart.th5500charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * AbstractDialogPanel - superclass for chart query dialogs.
 * Provide framework to fetch and publish message.
 */
public abstract class AbstractDialogPanel extends JPanel implements IDialog {

	IComponentBus bus;

	private CustomControlPanel customControls = new CustomControlPanel();

	private AIDSelectPanel AIDSelect;

	private String title;

	/**
	 * @param theTitle
	 *            the title to assign to this dialog
	 */
	public AbstractDialogPanel(String theTitle) {
		// This bus is kept for later use by the buttons and the subclasses.
		bus = ComponentBus.getBus();
		title = theTitle;
	}

	protected abstract void fetchData();

	public String getTitle() {
		return title;
	}

	protected String[] getSelectedAIDs() {
		return AIDSelect.getSelectedAIDs();
	}

	protected String[] getSelectedClocks() {
		return AIDSelect.getSelectedClocks();
	}

	/**
	 * Shows or hides the custom area, then asks for a repack so the dialog resizes to fit.
	 */
	protected void enableCustomControlPanel(boolean toEnable) {
		customControls.setVisible(toEnable);
		bus.notify(new PackDialogEvent());
	}

	/**
	 * True only when the custom area and its inner panel, which the Use Default Settings box
	 * hides, are both visible.
	 */
	protected boolean isCustomControlPanelEnabled() {
		return customControls.isEnabled();
	}

	/**
	 * Must be called before initialize, because initialize empties the queue as it lays the panels
	 * out.
	 */
	protected void setCustomControlPanel(JPanel aPanel) {
		customControls.setCustomControlPanel(aPanel);
	}

	public void initialize(String[] theAIDValues) {
		setLayout(new BorderLayout());

		// When at least one AID is offered, the palette is disabled with a prompt until the user
		// picks one.
		if (theAIDValues.length > 0) {
			ComponentBus.getBus()
					.notify(
							new PaletteControlEvent("disable",
									"Select any AID"));
		}
		add(this.AIDSelect = new AIDSelectPanel(theAIDValues),
				BorderLayout.NORTH);
		add(customControls, BorderLayout.CENTER);

		customControls.initialize();

		JPanel panel = new JPanel();
		panel.add(new FetchDataButton());
		panel.add(new CancelButton());
		add(panel, BorderLayout.SOUTH);
	}

	public JPanel getPanel() {
		return this;
	}

	protected class FetchDataButton extends JButton implements ActionListener {

		public FetchDataButton() {
			addActionListener(this);
			setText("Get Data");
		}

		/**
		 * Keeps fetchData from running on an empty selection; with nothing ticked it shows an
		 * information message and the dialog stays open.
		 */
		public void actionPerformed(ActionEvent e) {
			if (AbstractDialogPanel.this.getSelectedAIDs().length > 0)
				AbstractDialogPanel.this.fetchData();
			else
				JOptionPane.showMessageDialog(this, "Select any AID", "Information", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private class CancelButton extends JButton implements ActionListener {

		public CancelButton() {
			addActionListener(this);
			setText("Cancel");
		}

		public void actionPerformed(ActionEvent e) {
			// Only requests the hide; no query is made.
			bus.notify(new HideDialogEvent());
		}
	}
}
