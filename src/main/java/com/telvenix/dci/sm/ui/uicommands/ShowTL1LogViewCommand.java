/*
 * Menu command that creates a new TL1 log view dialog for the interface manager on each execute,
 * makes it visible, then asks it for its log data.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.TL1LogViewDialog;

public class ShowTL1LogViewCommand extends MenuCommand {

	
	public ShowTL1LogViewCommand(IInterfaceManager aManager) {
		
	    super.setInterfaceManager(aManager);
	}
	
	public void execute() {
	    
		TL1LogViewDialog dialog = new TL1LogViewDialog(super.getInterfaceManager());
			dialog.setVisible(true);
			dialog.getLogData();
	}
	
	

}
