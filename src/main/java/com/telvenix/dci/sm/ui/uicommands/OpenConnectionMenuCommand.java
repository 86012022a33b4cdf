package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.dialogs.OpenConnectionChooserDialog;

/**
 * Handle the open connection dialog menu option.
 */
public class OpenConnectionMenuCommand extends MenuCommand {

    /**
     * Show the open connection chooser dialog.
     */
    public void execute() {
        // A new chooser dialog is built on every selection; no instance is kept.
        new OpenConnectionChooserDialog(super.getInterfaceManager());
    }
}
