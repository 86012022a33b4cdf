/*
 * Save and Cancel row for dialog content; both buttons post a hide event on the shared bus, and
 * Save then runs the command it was built with.
 */
package com.telvenix.dci.sm.chart.chartdialog;

import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonPanel extends JPanel {

	/**
	 * Shared bus taken from ComponentBus when the panel is built, used by both inner buttons.
	 */
	IComponentBus bus = ComponentBus.getBus();

	public ButtonPanel(ICommand saveCommand) {
		add(new SaveButton(saveCommand));
		add(new CancelButton());
	}
	
	private class SaveButton extends JButton implements ActionListener {
		ICommand save;
		
		public SaveButton(ICommand theSaveCommand) {
			save = theSaveCommand;
			addActionListener(this);
			setText("Save");
		}
		
		public void actionPerformed(ActionEvent e) {
			// Hide is posted before the command runs, so if the bus delivers at once, the dialog
			// is closed and its content detached while saving.
			bus.notify(new HideDialogEvent());
			save.execute();
		}
	}
	
	private class CancelButton extends JButton implements ActionListener {
		
		public CancelButton() {
			addActionListener(this);
			setText("Cancel");
		}
		
		public void actionPerformed(ActionEvent e) {
			bus.notify(new HideDialogEvent());
		}
	}
}
