package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsRenderer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/******************************************************************
 * This class is responsible  for taking action
 * upon the copy memory event in AdvancedFunctionsRenderer;
 * the command runs once the renderer verifies the copy.
 ******************************************************************/
public class CopyMemoryAction extends AbstractAction {

	private OkCommand					command				= null;	 // Command to execute
	private AdvancedFunctionsRenderer editPanel 			= null;  // edit panel 
	
	/***************************************************************************
	 * 	We need the panel we're editing to do internal validation and the command
	 *  to execute when the OK finally is pressed.
	 *  @param commandName
	 *  @param aPanel
	 *  @param aCommand
	 *  
	 *******************************************************************************/
	public CopyMemoryAction(String commandName, AdvancedFunctionsRenderer aPanel, OkCommand aCommand) {
		super(commandName);
		
		editPanel = aPanel;
		command = aCommand;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// The copy runs only when the renderer's verifyCopyMemory returns true; false leaves the
		// click without effect here.
		if ( editPanel.verifyCopyMemory()) {

			command.execute();
		}
	
	}
}
