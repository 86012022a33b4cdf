/*
 * Builds a new user mask in two steps over the component bus. execute only asks for the standard
 * mask file that matches the target file to be read. callbackForFileReadMaskEvent takes the read
 * result, keeps the values of the first standard mask, puts the typed name on it and asks for it
 * to be appended to the target file. The text field is read only in the callback, so the name is
 * whatever it holds when the standard masks arrive.
 */
package com.telvenix.dci.sm.chart.commands;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileAppendMaskEvent;
import com.telvenix.dci.sm.chart.bus.events.FileReadMaskEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Appends a new user mask to the mask file. The new mask starts as a copy of the values of the
 * first standard mask of the same kind, and is then changed through the edit mask dialog.
 */
public class CreateNewMaskCommand implements ICommand {

	/**
	 * Read for the new mask's name only when the standard masks come back.
	 */
	JTextField maskName;
	/**
	 * The file the new mask is appended to; it also picks which standard file is read.
	 */
	String maskFile;

	public CreateNewMaskCommand(JTextField theMaskName, String theMaskFile) {
		this.maskName = theMaskName;
		this.maskFile = theMaskFile;
	}

	public void execute() {
		// Any target other than the MTIE mask file is treated as a TDEV file, so it starts from
		// the standard TDEV masks.
		String standardFile = Constants.MTIEMasks.equals(maskFile)
				? Constants.StandardMTIEMasks : Constants.StandardTDEVMasks;
		ComponentBus.getBus().notify(new FileReadMaskEvent(this, standardFile));
	}

	/**
	 * Gets the standard masks as name, y values, x values triples.
	 */
	public void callbackForFileReadMaskEvent(Object theData) {
		String[] theMasks = (String[]) theData;
		// Fewer than three entries means there is no complete name, y values, x values triple to
		// copy.
		if (theMasks == null || theMasks.length < 3) {
			JOptionPane.showMessageDialog(null, "No standard masks to start the new mask from.",
					"alert", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Only the first triple is used: for {"S1", "1 2", "3 4", "S2", ...} the new mask is
		// {typed name, "1 2", "3 4"}.
		String[] newMask = { maskName.getText(), theMasks[1], theMasks[2] };
		ComponentBus.getBus().notify(new FileAppendMaskEvent(maskFile, newMask));
	}
}
