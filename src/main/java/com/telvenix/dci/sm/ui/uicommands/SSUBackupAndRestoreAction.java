package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.uicommands.SSUBackupAndRestoreMenuCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The SSUBackupAndRestoreAction.
 */
public class SSUBackupAndRestoreAction extends AbstractAction implements IComponent {
    private IInterfaceManager manager;
    /**
     * Holds the menu command, not the dialog. getDlg() returns null before the first execute or
     * after the dialog is gone.
     */
    private SSUBackupAndRestoreMenuCommand backuAndRestoreDialog = null;

    /**
     * Set the utility interface and initialize the command. The command is
     * disabled to start.
     */
    public SSUBackupAndRestoreAction(IInterfaceManager aManager) {
        // super("…") is not called, so the action has no name of its own.
        super.setEnabled(false);
        manager = aManager;
    }

    /**
     * Show the backup and restore dialog, creating it if needed or bringing
     * an open one to the front.
     */
    @SuppressWarnings("unused")
	public void actionPerformed(ActionEvent e) {
        // There are three cases: no command yet means create and show; a command without a dialog
        // means show it again; an open dialog is brought to the front.
        if (backuAndRestoreDialog == null) {
            backuAndRestoreDialog = new SSUBackupAndRestoreMenuCommand(manager);
            backuAndRestoreDialog.execute();
        } else if (backuAndRestoreDialog != null && backuAndRestoreDialog.getDlg() == null) {
            backuAndRestoreDialog.execute();
        } else if (backuAndRestoreDialog != null && backuAndRestoreDialog.getDlg() != null) {
            backuAndRestoreDialog.getDlg().toFront();
        }

    }

    /**
     * Connection has been closed. Disable the action and dispose the open
     * dialog.
     */
    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
        this.setEnabled(false);
        // The command is only cleared when a dialog exists. Otherwise it is kept and reused on the
        // next click.
        if(backuAndRestoreDialog!=null && backuAndRestoreDialog.getDlg()!=null) {
            backuAndRestoreDialog.getDlg().setVisible(false);
            backuAndRestoreDialog.getDlg().dispose();
            backuAndRestoreDialog = null;
        }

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
