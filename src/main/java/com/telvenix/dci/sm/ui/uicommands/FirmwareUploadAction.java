/*
 * Swing action that runs a firmware upload command and switches itself on or off as connection bus
 * events arrive. Each device-specific open notice runs the access check only when the wrapped
 * command is that device package's FirmwareUploadMenuCommand, and disables the action otherwise. A
 * Th5500 open notice disables it whatever the command. The access check in checkAccessMode turns
 * the action off in read-only mode or when RADIUS is enabled, and on in every other case.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.uicommands.FirmwareUploadMenuCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class FirmwareUploadAction extends AbstractAction implements IComponent {
    private IGUICommand theCommand;

    public FirmwareUploadAction(IGUICommand aCommand) {
        theCommand = aCommand;
        // Sets the starting enabled state from the configuration, before any bus event arrives.
        checkAccessMode(this);
    }

    public void actionPerformed(ActionEvent e) {
        theCommand.execute();
    }

    public void notifyOfOpenConnectionBusEvent(IBusEvent event) {
        // Generic open and closed notices do not look at the command type; they only repeat the
        // access check.
        checkAccessMode(this);
    }

    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent event) {
        checkAccessMode(this);
    }

    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent event) {        
        // Matching is by runtime type; the class tested here is the ssu2000 one imported above,
        // while the other handlers name their own package's class in full.
        if (theCommand instanceof FirmwareUploadMenuCommand) {
            checkAccessMode(this);
        }
        else {
            setEnabled(false);
        }
    }

    public void notifyOfOpenTh5500connectionBusEvent(IBusEvent event) {        
            // No command type is tested for this notice, so the action is disabled even for a
            // firmware command.
            setEnabled(false);
    }

    public void notifyOfOpenTPConnectionBusEvent(IBusEvent event) {        
        if (theCommand instanceof com.telvenix.dci.tp.ui.uicommands.FirmwareUploadMenuCommand) {
            checkAccessMode(this);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenTSConnectionBusEvent(IBusEvent event) {        
        if (theCommand instanceof com.telvenix.dci.timesource.ui.uicommands.FirmwareUploadMenuCommand) {
            checkAccessMode(this);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent event) {        
        if (theCommand instanceof com.telvenix.dci.ts3x50.ui.uicommands.FirmwareUploadMenuCommand) {
            checkAccessMode(this);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenOT21ConnectionBusEvent(IBusEvent event) {        
        if (theCommand instanceof com.telvenix.dci.ot21.ui.uicommands.FirmwareUploadMenuCommand) {
            checkAccessMode(this);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent event) {        
        if (theCommand instanceof com.telvenix.dci.tsg3800.ui.uicommands.FirmwareUploadMenuCommand) {
            checkAccessMode(this);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenPRR10ConnectionBusEvent(IBusEvent event) {        
        if (theCommand instanceof com.telvenix.dci.prr10.ui.uicommands.FirmwareUploadMenuCommand) {
            checkAccessMode(this);
        }
        else {
            setEnabled(false);
        }
    }
    
    /**
     * Check the access mode. "ReadWrite" should be enabled.
     *
     * @param action the object to check.
     */
    private void checkAccessMode(Action action) {
        // Either condition alone is enough to disable: ReadOnly false with RADIUS enabled still
        // gives setEnabled(false).
        if (SynCraftConfig.ReadOnly() || (SynCraftConfig.isRadiusEnabled())) {
            action.setEnabled(false);
        }      
        else {
            action.setEnabled(true);
        }

    }    
}
