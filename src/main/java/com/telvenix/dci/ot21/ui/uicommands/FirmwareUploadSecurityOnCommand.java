/*
 * Opens an EditConnectionInformation panel for the prepared upload message. Its Ok action runs
 * UploadProgressSecurityOnCommand on that same panel, and its Cancel action runs
 * SecurityCancelCommand. Both buttons are attached before showDialog so they are in place when the
 * panel appears.
 */
package com.telvenix.dci.ot21.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.EditConnectionInformation;
import com.telvenix.dci.sm.ui.uicommands.SecurityCancelCommand;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.Action;

public class FirmwareUploadSecurityOnCommand implements IExecuteCommand
{
	IInterfaceManager utility;
	IStringMessage message;
	
	public FirmwareUploadSecurityOnCommand(IInterfaceManager aUtility, IStringMessage theMessage)
	{
		this.utility = aUtility;
		this.message = theMessage;
	}
	
	@Override
	public void execute()
	{
		// The panel is created first because the Ok command needs a reference to it.
		EditConnectionInformation editPanel = new EditConnectionInformation(utility, message);
		
		//ok to open connection
		Action openConnectionAction = 
			WidgetFactory.createWidgetAction("Ok", 
				new UploadProgressSecurityOnCommand(utility, editPanel) );

		//cancel
		Action cancelDialogAction = 
			WidgetFactory.createWidgetAction("Cancel", 
				new SecurityCancelCommand(utility) );
		
		editPanel.setOKButton(openConnectionAction);
		editPanel.setCancelButton(cancelDialogAction);
				
		editPanel.showDialog();		
	}
}
