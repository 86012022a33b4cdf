/*
 * Menu command that opens a NewConnectionDialog for the given manager. It keeps the manager in its
 * own field, so the inherited manager field and getInterfaceManager stay null.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.NewConnectionDialog;

/**
 * New connection menu command.
 *
 */
public class NewConnectionMenuCommand extends MenuCommand {
    IInterfaceManager utility;
    public NewConnectionMenuCommand(IInterfaceManager aUtility) {
        utility = aUtility;
    }

    public void execute() {
        new NewConnectionDialog(utility);
    }
}
