package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The SSUFirmwareLegacyUploadAction.
 */
public class SSUFirmwareLegacyUploadAction extends AbstractAction implements IComponent {
    
    /**
     * Runs the command it was given; this action only controls whether it is enabled.
     */
    IGUICommand theCommand;
    
    /**
     * Set the command to execute. The action is disabled to start.
     */
    
    public SSUFirmwareLegacyUploadAction(IGUICommand aCommand) {
        super.setEnabled(false);
        theCommand = aCommand;
    }
    
    /**
     * Execute the upload command.
     */
    public void actionPerformed(ActionEvent e) {
        theCommand.execute();
    }
    
    /**
     * Connection has been closed. Disable the action.
     */
    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
        this.setEnabled(false);
    }
    
    /**
     * Connection has been opened. Enable the action if the operator is not
     * ReadOnly, but keep it disabled when RADIUS is not enabled.
     */
    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
        if (!(SynCraftConfig.ReadOnly())) {
            this.setEnabled(true);
        }
        
        // This check must come after the read-only one so it can override it: without RADIUS the
        // action stays disabled even for a full operator.
        if (!(SynCraftConfig.isRadiusEnabled())) {
            this.setEnabled(false);
        }
        
    }

}
