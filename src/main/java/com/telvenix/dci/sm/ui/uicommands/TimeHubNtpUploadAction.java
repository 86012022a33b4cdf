/*
 * Swing action that runs the NTP upload command it was given when activated. It starts disabled,
 * is enabled when a Th5500 connection opens unless the configuration is read-only, and is disabled
 * on a connection close.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class TimeHubNtpUploadAction  extends AbstractAction implements IComponent {
    IGUICommand theCommand;

    public TimeHubNtpUploadAction(IGUICommand aCommand) {
	// Disabled until an open-connection event enables it.
	super.setEnabled(false);
	theCommand = aCommand;
    }

    public void actionPerformed(ActionEvent e) {
	theCommand.execute();
    }

    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
	setEnabled(false);
    }

    public void notifyOfOpenTh5500connectionBusEvent(IBusEvent e) {
	if( !SynCraftConfig.ReadOnly() ){
            setEnabled(true);
    }
}	
}
