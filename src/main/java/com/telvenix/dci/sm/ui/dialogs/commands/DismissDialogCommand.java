/*
 * A command that hides the connection dialog passed to its constructor when execute is called.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.g11n.G11nCommand;
import com.telvenix.dci.sm.ui.dialogs.IConnectionDialog;

/** 
 * Command that closes a connection dialog
 */
public class DismissDialogCommand extends G11nCommand {
    
    /**
     * Set once by the constructor; execute calls hideDialog on it.
     */
    private IConnectionDialog dialogReference;
    
    public DismissDialogCommand(IConnectionDialog aDialog){
       dialogReference = aDialog;
    }
    
    /**
     * Hides the dialog.
     */
    public void execute() {
        dialogReference.hideDialog();        
    } 

}
