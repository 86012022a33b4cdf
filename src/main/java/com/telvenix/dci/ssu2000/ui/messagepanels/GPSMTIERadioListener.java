package com.telvenix.dci.ssu2000.ui.messagepanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * Listens to the MTIE mask radio buttons of the GPS MTIE configuration panel.
 */
 class GPSMTIERadioListener  implements ActionListener {
	EditGPSInputPortMonitorMTIEConfigPanel thisPanel;
	/**
	 * Starts empty, so the first event never counts as leaving the user-defined mask.
	 */
	String prevSelection = "";
	
	public GPSMTIERadioListener(EditGPSInputPortMonitorMTIEConfigPanel aPanel) {
		thisPanel = aPanel;
	}

	/** 
	 * Respond to the user changing their MTIE mask type.
	 * 
	 * @param e the event object that generated the request
	 */
	public void actionPerformed(ActionEvent e) {
		// Get the current selection
		String lUserSelection = e.getActionCommand();
		
		// Enable the grid if they picked the user defined mask
		boolean lMTIEentryEnabled = lUserSelection.equalsIgnoreCase("USER DEFINED");
		thisPanel.toggleMTIEgrid(lMTIEentryEnabled);
		
		// If the previous selection was user defined, store the user data. Also
		// store it if the panel's mask type is user defined and the data has not
		// been saved yet.
		if (prevSelection.equalsIgnoreCase("USER DEFINED") || 
				thisPanel.lMaskType.equalsIgnoreCase("USER") && !thisPanel.isDataSaved) {
			thisPanel.saveUserMTIEData();
		}

		// Next step is to deal with the other options
		if (!lMTIEentryEnabled) {
			thisPanel.loadMTIEmask(lUserSelection);
		} else {
			thisPanel.loadUserMTIEData();
		}
		
		// Recorded last so the next event compares against this selection.
		prevSelection = lUserSelection;
	}
}
