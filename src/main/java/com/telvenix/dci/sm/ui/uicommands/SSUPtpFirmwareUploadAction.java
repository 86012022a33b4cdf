/*
 * Swing action that runs the command it was given when activated. It starts disabled, is enabled
 * when an SSU2000 connection opens unless the configuration is read-only, and is disabled again
 * when a connection closes.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SSUPtpFirmwareUploadAction extends AbstractAction implements IComponent {
    IGUICommand theCommand;

    public SSUPtpFirmwareUploadAction(IGUICommand aCommand) {
	// Disabled until an open-connection event turns it on.
	super.setEnabled(false);
	theCommand = aCommand;
    }

    public void actionPerformed(ActionEvent e) {
	theCommand.execute();
    }

    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
	setEnabled(false);
    }

    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
	if( !SynCraftConfig.ReadOnly() ){
             setEnabled(true);
         }
    }
}
