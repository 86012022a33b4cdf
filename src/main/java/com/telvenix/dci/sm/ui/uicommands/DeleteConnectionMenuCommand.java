/*
 * Creates a DeleteConnectionChooserDialog with the inherited interface manager and keeps no
 * reference to it.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.dialogs.DeleteConnectionChooserDialog;

public class DeleteConnectionMenuCommand extends MenuCommand
{
	public void execute()
	{
		new DeleteConnectionChooserDialog(super.getInterfaceManager());	
	}
}
