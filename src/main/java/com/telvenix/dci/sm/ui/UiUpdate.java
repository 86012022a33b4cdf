package com.telvenix.dci.sm.ui;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Class Name: UiUpdate Class Description: This class is used to update the user
 * interface
 * 
 */
public class UiUpdate {

	JLabel theLabel;

	private String labelData;

	/**
	 * One shared Runnable reads labelData when it runs. If several showString calls come before it
	 * runs, only the last string is shown.
	 */
	public Runnable updater;

	private void createUpdater() {
		updater = new Runnable() {

			public void run() {
				String tmpString = new String("");
				theLabel.setText(labelData);
			}

		};
	}

	public UiUpdate(JLabel label) {
		theLabel = label;
		labelData = new String();
		createUpdater();
	}

	public void showString(String s) {
		labelData = s;
		SwingUtilities.invokeLater(updater);
	}
}
