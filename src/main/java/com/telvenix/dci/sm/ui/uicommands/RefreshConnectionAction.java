package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The RefreshConnectionAction.
 */
public class RefreshConnectionAction extends AbstractAction implements IComponent {
    IInterfaceManager utility;

    /**
     * Constructor
     */
    public RefreshConnectionAction(IInterfaceManager aUtility) {
        super("Refresh Connection");
        utility = aUtility;
        // Starts disabled. Only device-specific open events enable it; the generic open event has
        // no handler here.
        this.setEnabled(false);
    }

    /**
     * Refresh the current connection.
     */
    public void actionPerformed(ActionEvent e) {
        new RefreshConnectionCommand(utility).execute();
    }

    /**
     * The connection was closed. Disable the action.
     */
    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
        this.setEnabled(false);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
        // No read-only check: refreshing is allowed for read-only operators too.
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenOT21ConnectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenPRR10ConnectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenPRS50ConnectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenTPConnectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenTh5500connectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenTSConnectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }

    /**
     * The connection was opened. Enable the action.
     */
    public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent e) {
        this.setEnabled(true);
    }
}
