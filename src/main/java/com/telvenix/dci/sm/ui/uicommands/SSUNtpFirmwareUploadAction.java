package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The SSUNtpFirmwareUploadAction.
 */
public class SSUNtpFirmwareUploadAction extends AbstractAction implements IComponent {
    
    /**
     * The action starts disabled until an SSU2000 connection opens.
     */
    IGUICommand theCommand;
    
    /**
     * Set the command to execute. The action is disabled to start.
     */
    
    public SSUNtpFirmwareUploadAction(IGUICommand aCommand) {
        super.setEnabled(false);
        theCommand = aCommand;
    }


    /**
     * Runs the supplied command without checking its state; this relies on enablement alone to
     * gate use.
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
     * ReadOnly.
     */
    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
        if (!(SynCraftConfig.ReadOnly())) {
            this.setEnabled(true);
        }
    }
}
