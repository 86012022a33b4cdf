/*
 * Creates an EditConnectionChooserDialog with the inherited interface manager and keeps no
 * reference to it.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.dialogs.EditConnectionChooserDialog;

public class EditConnectionMenuCommand extends MenuCommand
{
	public void execute()
	{
	
        new EditConnectionChooserDialog(super.getInterfaceManager());
		
	}
}
