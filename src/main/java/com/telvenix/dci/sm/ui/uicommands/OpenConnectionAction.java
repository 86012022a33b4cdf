/*
 * Swing "Open Connection" action that runs the supplied command and follows connection state
 * through bus events. A closed-connection notice or a menu-open notice enables it. The generic
 * open notice, each device-specific open notice and a menu-close notice disable it, so the action
 * is offered only while these notices report no open connection.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class OpenConnectionAction extends AbstractAction implements IComponent {
    IInterfaceManager utility;
    IExecuteCommand command;

    public OpenConnectionAction(IInterfaceManager aUtility,
            IExecuteCommand aCommand) {
        super("Open Connection");
        utility = aUtility;
        command = aCommand;
    }

    public void actionPerformed(ActionEvent e) {
        // Delegates entirely to the command; this method checks no connection state, which is
        // enforced only through the enabled flag.
        command.execute();
    }

    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent event) {
        // Closing a connection is the only connection notice that turns the action back on.
        setEnabled(true);
    }

    public void notifyOfOpenConnectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }

    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }

    
    public void notifyOfOpenOT21ConnectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }
    
    public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }
    
    public void notifyOfOpenPRR10ConnectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }
    
    public void notifyOfOpenPRS50ConnectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }
    
    public void notifyOfOpenTPConnectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }
    public void notifyOfOpenTh5500connectionBusEvent(IBusEvent event) {
        setEnabled(false);
    }
    /**
     * The menu-close and menu-open notices toggle the action whether or not a connection is open;
     * whichever notice arrives last decides the state.
     */
    public void notifyOfMenuCloseBusEvent(IBusEvent event) {
        setEnabled(false);
    }

    public void notifyOfMenuOpenBusEvent(IBusEvent event) {
        setEnabled(true);
    }
}
