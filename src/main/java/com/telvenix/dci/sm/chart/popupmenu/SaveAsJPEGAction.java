/*
 * Asks the user for a file name and saves the chart as a JPEG image through SaveAsJPEGCommand.
 */
package com.telvenix.dci.sm.chart.popupmenu;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.commands.SaveAsJPEGCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

public class SaveAsJPEGAction extends AbstractAction implements IComponent {

	private IChart chart;

	public SaveAsJPEGAction(IChart theChart) {
		super.putValue("Name", "Save As JPEG");
		chart = theChart;
	}

	public void actionPerformed(ActionEvent e) {
		JFileChooser theChooser = new JFileChooser();
		// Prefills output.jpg relative to the chooser's starting directory.
		theChooser.setSelectedFile(new java.io.File("output.jpg"));
		// Cancel, closing the dialog or a dialog error all return without saving.
		if (theChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		// The full path is used exactly as chosen, with no extension added.
		String theFileName = theChooser.getSelectedFile().getPath();
		new SaveAsJPEGCommand(chart, theFileName).execute();
	}
}
