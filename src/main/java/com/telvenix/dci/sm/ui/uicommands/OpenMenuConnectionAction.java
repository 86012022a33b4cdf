package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.OpenConnectionChooserDialog;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The OpenConnectionAction.
 */
public class OpenMenuConnectionAction extends AbstractAction implements IComponent {
    /**
     * AbstractAction starts enabled, so this option is available until a connection opens.
     */
    IInterfaceManager utility;

    /**
     * Constructor
     */
    public OpenMenuConnectionAction(IInterfaceManager aUtility) {
        super("Open Connection");
        utility = aUtility;
    }

    /**
     * Display the ConnectionChooser dialog.
     */
    public void actionPerformed(ActionEvent e) {
        new OpenConnectionChooserDialog(utility);
    }

    /**
     * The connection was closed. Enable this menu option.
     */
    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
        // Enabled only when no connection is open. This is the opposite of the device actions,
        // which are enabled only while one is open.
        setEnabled(true);
    }

    /**
     * Called to indicate that a connection has been opened. Disable this menu
     * option.
     */
    public void notifyOfOpenConnectionBusEvent(IBusEvent e) {
        setEnabled(false);
    }

    /**
     * The connection has been refreshed. Disable this menu option.
     */
    public void notifyOfRefreshOpenConnectionBusEvent(IBusEvent e) {
        // A refresh counts as an open connection, so the option stays disabled.
        setEnabled(false);
    }
}
