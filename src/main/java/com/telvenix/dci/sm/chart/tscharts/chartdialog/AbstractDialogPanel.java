package com.telvenix.dci.sm.chart.tscharts.chartdialog;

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
 * Super class for chart dialogs.  Subclasses are responsible for extending this class
 * and overriding fetchData in order to launch specific commands when Get Data button is pressed.
 */
public abstract class AbstractDialogPanel extends JPanel implements IDialog {
    IComponentBus bus = null;    
	private CustomControlPanel customControls = new CustomControlPanel();
	/**
	 * Null until initialize runs, so the selection getters must not be called before it.
	 */
	private AIDSelectPanel AIDSelect;
    private String title = null;
    public AbstractDialogPanel(String theTitle) {
		bus = ComponentBus.getBus();
        title = theTitle;
    }

    /**
     * Subclasses must override and provide command to launch.
     */
	protected abstract void fetchData();

    /**
     * Returns the dialog title.
     * @return String the title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Convenience method to get Selected AId values.
     * @return String array of AIDs.
     */
	protected String[] getSelectedAIDs() {
		return AIDSelect.getSelectedAIDs();
	}

    /**
     * Convenience method to get clock values.
     * @return String array of clocks.
     */
	protected String[] getSelectedClocks() {
		return AIDSelect.getSelectedClocks();
	}

    /**
     * Shows or hides the custom control panel.
     * @param toEnable true to show.
     */
	protected void enableCustomControlPanel(boolean toEnable) {
		customControls.setVisible(toEnable);
		// Changing visibility alters the preferred size, so the dialog is asked to repack.
		bus.notify(new PackDialogEvent());
	}

    /**
     * True only while the custom controls are visible. This does not reflect the Swing enabled
     * flag.
     */
    protected boolean isCustomControlPanelEnabled() {
        return customControls.isEnabled();
    }

    /**
     * Subclasses call to set their own panels
     * @param aPanel the panel to add.
     */
	protected void setCustomControlPanel(JPanel aPanel) {
		customControls.setCustomControlPanel(aPanel);
	}

    /**
     * Lays out the widgets.
     */
	public void initialize(String[] theAIDValues) {
		setLayout(new java.awt.BorderLayout());
		// Disables the palette with a prompt while AIDs are offered for selection.
		if (theAIDValues.length > 0) {
            ComponentBus.getBus().notify(new PaletteControlEvent("disable", "Select any AID"));
		}
		// AIDSelectPanel has one row per value, so an empty array fails in its layout.
		add(AIDSelect = new AIDSelectPanel(theAIDValues), BorderLayout.NORTH);
		add(customControls, BorderLayout.CENTER);
		// This consumes the panels registered through setCustomControlPanel. Subclasses must
		// register theirs before initialize, because panels added later are never shown.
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

		public void actionPerformed(ActionEvent e) {
			// Fetching needs at least one checked AID. Otherwise the user is prompted and the
			// dialog stays open.
			if (getSelectedAIDs().length > 0) {
				fetchData();
			} else {
				JOptionPane.showMessageDialog(this, "Select any AID", "Information", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}

	private class CancelButton extends JButton implements ActionListener {
		public CancelButton() {
			addActionListener(this);
			setText("Cancel");
		}

		public void actionPerformed(ActionEvent e) {
			// Cancel only hides the dialog and leaves the selections as they are.
			bus.notify(new HideDialogEvent());
		}
	}
}
