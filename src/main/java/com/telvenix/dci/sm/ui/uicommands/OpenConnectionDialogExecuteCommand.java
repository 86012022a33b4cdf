package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.IConnectionDialog;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JOptionPane;

/**
 * Open a connection to a chosen node. This execute method of this command needs
 * to be called by the node itself, not the System Manager top level object.
 * There is no point in trying to open a connection to the top level node.
 */
public class OpenConnectionDialogExecuteCommand extends AbstractCommand implements IExecuteCommand {
    /**
     * Wraps a connection dialog; the manager is taken from the dialog once, at construction.
     */
    IConnectionDialog connectionDialog = null;
    IInterfaceManager manager = null;
    private static final String ERR_TEXT = "Please choose the connection to be opened";
    private static final String ERR_TITLE = "Information";

    /**
     * Create an OpenConnectionDialogExecuteCommand object. Get the manager from
     * the dialog.
     */
    public OpenConnectionDialogExecuteCommand(IConnectionDialog aDialog) {
        connectionDialog = aDialog;
        manager = aDialog.getManager();
    }

    /**
     * Use the connection information from the dialog to set the RADIUS flag and
     * open the chosen connection. Execute is called by the node that wants to
     * open a connection of this type. Do not attempt to call execute() via the
     * System Manager top level object.
     */
    public void execute() {

        IStringMessage lConnectionMessage = connectionDialog.getConnectionInfoContents();
        if (lConnectionMessage != null) {

            // The RADIUS flag is set globally before the name is checked, so it changes even when
            // the name is rejected. Only "Y" in any case enables it; any other value disables it.
            String radiusEnabled = lConnectionMessage.getString("RadiusEnabled");

            if (radiusEnabled.equalsIgnoreCase("Y"))
                SynCraftConfig.setRadiusEnabled(true);
            else
                SynCraftConfig.setRadiusEnabled(false);

            String lConnectionName = lConnectionMessage.getString("ConnectionName");

            // A null, empty or blank name keeps the dialog open and shows an information box, so
            // the user can pick a connection.
            if (lConnectionName == null || lConnectionName.trim().equals("")) {
                JOptionPane.showMessageDialog(null, OpenConnectionDialogExecuteCommand.ERR_TEXT,
                        OpenConnectionDialogExecuteCommand.ERR_TITLE, JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // The dialog is hidden before connecting. The connection name is used as the node
            // address.
            connectionDialog.hideDialog();
            OpenConnectionCommand lOpenConnectionCommand = new OpenConnectionCommand(manager,
                    lConnectionName, lConnectionMessage);
            lOpenConnectionCommand.execute();
        } else {
            // A null contents message simply closes the dialog without connecting.
            connectionDialog.hideDialog();
        }
    }
}
