/*
 * Swing action that opens the SSU2000 system upgrade dialog and keeps one
 * SSUSystemUpgradeMenuCommand, so repeated clicks reuse it. The first click builds that command
 * from manager and executes it. Later clicks execute it again when it has no dialog, or bring its
 * open dialog to the front. A closed connection disables the action and disposes any open dialog.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.uicommands.SSUSystemUpgradeMenuCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class SSUSystemUpgradeAction extends AbstractAction implements IComponent {
    private IGUICommand theCommand;

    private IInterfaceManager manager;

    /**
     * Built on the first click; set back to null when a connection closes while its dialog exists.
     */
    private SSUSystemUpgradeMenuCommand systemUpgradeDialog = null;

    /**
     * This constructor takes manager from the given menu command, and actionPerformed builds its
     * command from manager.
     */
    public SSUSystemUpgradeAction(IGUICommand aCommand) {
	super.setEnabled(false);
	theCommand = aCommand;
	// Only a MenuCommand supplies an interface manager; for any other command, manager stays null.
	if (aCommand instanceof MenuCommand)
	    manager = ((MenuCommand) aCommand).getInterfaceManager();
    }

    public SSUSystemUpgradeAction(IInterfaceManager aManager) {
	super.setEnabled(false);
	manager = aManager;
    }

    public void actionPerformed(ActionEvent e) {
	if (systemUpgradeDialog == null) {
	    systemUpgradeDialog = new SSUSystemUpgradeMenuCommand(manager);
	    systemUpgradeDialog.execute();
	}else if(systemUpgradeDialog != null && systemUpgradeDialog.getDlg() == null){
		systemUpgradeDialog.execute();
	}else if (systemUpgradeDialog != null && systemUpgradeDialog.getDlg() != null) {
	    systemUpgradeDialog.getDlg().toFront();
	}
    }

    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
	setEnabled(false);
        // The dialog is hidden and disposed only when it exists; a command that has no dialog is
        // kept for the next click.
        if(systemUpgradeDialog != null && systemUpgradeDialog.getDlg() != null){
            systemUpgradeDialog.getDlg().setVisible(false);
            systemUpgradeDialog.getDlg().dispose();
            systemUpgradeDialog = null;
        }
    }

    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
	if( !SynCraftConfig.ReadOnly() )
            setEnabled(true);
        // This check runs after the read-only check, so with RADIUS disabled the action ends up
        // disabled even when the configuration is not read-only.
        if(!SynCraftConfig.isRadiusEnabled())
            setEnabled(false);
    }
    
}
