package com.telvenix.dci.ssu2000.ui.messagepanels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listener is added to the radiobuttons 
 * which has all the motification list for an
 * MTIE mask.
 */

/*package*/class MTIERadioListener implements ActionListener {

	EditInputPortMonitorMTIEConfigPanel thisPanel; 
	/**
	 * Starts empty, so the first selection never counts as leaving USER DEFINED.
	 */
	String prevSelection = "";

	public MTIERadioListener(EditInputPortMonitorMTIEConfigPanel aPanel) {
		thisPanel = aPanel;
	}

	/**
	 * This method Sets the Action for the MTIE mask
	 */
	public void actionPerformed(ActionEvent e) {

		String lUserSelection = e.getActionCommand();

		boolean lMTIEentryEnabled =  lUserSelection.equalsIgnoreCase("USER DEFINED");

		//Toggles Grid
		thisPanel.toggleMTIEgrid(lMTIEentryEnabled);

		
		// Keeps user-entered grid data before another mask is loaded. This happens when leaving
		// USER DEFINED, or when a USER mask still has unsaved data.
		if(prevSelection.equalsIgnoreCase("USER DEFINED") || 
				(thisPanel.lMaskType.equalsIgnoreCase("USER") && !thisPanel.isDataSaved))
		    thisPanel.saveUserMTIEData();


		if(!lMTIEentryEnabled ){
			thisPanel.loadMTIEmask(lUserSelection);
		} else {
			thisPanel.loadUserMTIEData();
		}

		prevSelection = lUserSelection;

	}
}
