/*
 * Swing action for an edit dialog's confirm button that runs its OkCommand only when the wrapped
 * edit panel passes its own validation check.
 */
package com.telvenix.dci.timesource.ui.uicommands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.timesource.ui.messagepanels.EditOutputPortStatusPanel;
import com.telvenix.dci.timesource.ui.messagepanels.EditSystemIdentificationPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ChangeTIDAction extends AbstractAction {
	
	//Command to execute
	private OkCommand command = null;
	
	private IEditPanel editPanel = null;
	
	private IEditPanel panelToClose = null;
	
	public ChangeTIDAction(String commandName, IEditPanel aPanel,OkCommand aCommand) {
		super(commandName);
		
		editPanel = aPanel;
		command = aCommand;
		
	}

	/**
	 * Only two panel types are checked: an identification panel must report a good name, and an
	 * output port status panel a valid combination. A failed check, or any other panel type,
	 * leaves the command unrun.
	 */
	public void actionPerformed(ActionEvent ae) {

		if (editPanel instanceof EditSystemIdentificationPanel) {
			EditSystemIdentificationPanel edsiPanel = (EditSystemIdentificationPanel) editPanel; 
			if (edsiPanel.isNameGood()) {
				command.execute();
			}
		} else if (editPanel instanceof EditOutputPortStatusPanel) {
			EditOutputPortStatusPanel eopsPanel = (EditOutputPortStatusPanel) editPanel;
			if (eopsPanel.isValidCombination()) {
				command.execute();
			}
		}
	}

}
