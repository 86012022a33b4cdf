/*
 * Quits the application with exit status 1, first closing the open connection through
 * CloseConnectionCommand when the interface manager reports one.
 */
package com.telvenix.dci.sm.ui.uicommands;

/**
 * Exit menu command.
 *
 */
public class ExitMenuCommand extends MenuCommand {
    public void execute() {
         
        if (super.getInterfaceManager().getConnection()!= null) {
        new CloseConnectionCommand(super.getInterfaceManager()).execute();
        }
       
        System.exit(1);
    }
}
