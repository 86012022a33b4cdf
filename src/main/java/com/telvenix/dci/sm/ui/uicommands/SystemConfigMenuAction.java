/*
 * Swing action that runs the command it was given when activated. It starts disabled, is enabled
 * when a Th5500 connection opens unless the configuration is read-only, and is disabled when a
 * connection closes.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SystemConfigMenuAction extends AbstractAction implements IComponent {
    private IGUICommand theCommand;

    public SystemConfigMenuAction(IGUICommand aCommand) {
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
	// In read-only mode the enabled state is left unchanged, so an action still disabled from
	// construction or a close stays disabled.
	if( !SynCraftConfig.ReadOnly() ){
        setEnabled(true);
    } 
    }
    
}
