package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsRenderer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/******************************************************************
 * This class is responsible  for taking action
 * upon event of click of copy ioc firmware button in AdvancedFunctionsRenderer.
 * In read only mode it displays a warning pop up instead.
 * 
 ******************************************************************/
public class CopyIOCFwAction extends AbstractAction {
	private OkCommand					command				= null;	 // Command to execute
	private AdvancedFunctionsRenderer editPanel 			= null;  // edit panel 
	private static final String COPYIOCFW_TITLE="Copy IOC Firmware File";
	
	/***************************************************************************
	 * 	We need the panel we're editing and the command
	 *  to execute when the OK finally is pressed.
	 *  @param commandName
	 *  @param aPanel
	 *  @param aCommand
	 *  
	 *******************************************************************************/
	public CopyIOCFwAction(String commandName, AdvancedFunctionsRenderer aPanel, OkCommand aCommand) {
		super(commandName);
		
		editPanel = aPanel;
		command = aCommand;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Read-only mode is checked on every click, so a mode change takes effect without
		// rebuilding the action.
		if(!SynCraftConfig.ReadOnly()){
		 command.execute();
			}
		else {
			// A null parent makes JOptionPane use its default frame for the warning.
			JOptionPane.showMessageDialog(null,"TimeCraft is operating in read only mode",COPYIOCFW_TITLE,JOptionPane.WARNING_MESSAGE);	
			 }
	}
}
