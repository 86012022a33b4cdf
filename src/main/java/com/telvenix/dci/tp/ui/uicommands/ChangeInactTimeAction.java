package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.tp.ui.messagepanels.EditSystemEqptSettingsPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/*******************************************************************************
 * The class handles the actionPerformed event for sending the final SET
 * 
 ******************************************************************************/
public class ChangeInactTimeAction  extends AbstractAction {
	private OkCommand					command				= null;	 // Command to execute
	private EditSystemEqptSettingsPanel editPanel 			= null;  // edit panel 
	private IEditPanel					panelToClose		= null;
	
	/***************************************************************************
	 * 	We need the panel we're editing to do internal validation and the command
	 *  to execute when the OK finally is pressed.
	 *  @param commandName
	 *  @param aPanel
	 *  @param aCommand
	 *  
	 *******************************************************************************/
	public ChangeInactTimeAction(String commandName, EditSystemEqptSettingsPanel aPanel, OkCommand aCommand) {
		// commandName becomes the action's name, which Swing buttons built from this action show
		// as their text.
		super(commandName);
		
		editPanel = aPanel;
		command = aCommand;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// The command runs only when the panel reports a valid timeout; otherwise this method does
		// nothing. Panel and command must be non-null.
		if ( editPanel.isTimeoutGood()) {

			command.execute();
		}
	
	}
}
