/*
 * Swing action that runs an OK command only when its edit panel reports valid input. The panel's
 * concrete type chooses the check: a system identification panel needs a good name, and NTP port
 * status and PTP pair panels need a good TOD value. For any other panel type the command never
 * runs.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.th5500.ui.messagepanels.EditNtpPortStatusPanel;
import com.telvenix.dci.th5500.ui.messagepanels.EditPtpPairStatus;
import com.telvenix.dci.th5500.ui.messagepanels.EditSystemIdentificationPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangeTIDAction extends AbstractAction{
	private OkCommand command = null;
	private IEditPanel editPanel = null;
	private IEditPanel panelToClose = null;

	public ChangeTIDAction(String commandName, IEditPanel aPanel, OkCommand aCommand) {
		super(commandName);
		editPanel = aPanel;
		command = aCommand; 
	} 

	/**
	 * Runs the command only if the panel's input passes its validity check.
	 */
	public void actionPerformed(ActionEvent ae) { 

		// A failed check just returns, so the command is not run and nothing is reported from
		// here.
		if (editPanel instanceof EditSystemIdentificationPanel) {
			EditSystemIdentificationPanel esiPanel 
			= (EditSystemIdentificationPanel) editPanel;

			if (esiPanel.isNameGood()) {
				command.execute();
			}
		}
		else if (editPanel instanceof EditNtpPortStatusPanel) {
			EditNtpPortStatusPanel enpPanel = (EditNtpPortStatusPanel) editPanel;
			if (enpPanel.isTODValGood()) {
				command.execute();
			}
		}
		else if (editPanel instanceof EditPtpPairStatus) {
			EditPtpPairStatus epPanel = (EditPtpPairStatus) editPanel;
			if (epPanel.isTODValGood()) {
				command.execute();
			}	
		}
	} 

}
