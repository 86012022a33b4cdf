/*
 * Swing action that runs a help command and switches itself on or off as connection bus events
 * arrive. Generic open and closed connection notices enable it whatever its command. Each
 * device-specific open notice enables it only when the wrapped command is that device's
 * Display...Help class, and disables it otherwise. No access-mode check is made here.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IGUICommand;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class HelpMenuAction extends AbstractAction implements IComponent {
    private IGUICommand theCommand;

    public HelpMenuAction(IGUICommand aCommand) {
        // The action starts enabled, which is AbstractAction's default, until a bus event changes
        // it.
        theCommand = aCommand;

    }

    /*
     * @see AbstractAction#actionPerformed( ActionEvent )
     */
    public void actionPerformed(ActionEvent e) {
        theCommand.execute();
    }

    public void notifyOfOpenConnectionBusEvent(IBusEvent event) {
        // This generic notice enables the entry whatever help command it wraps.
        setEnabled(true);
    }

    public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent event) {
        setEnabled(true);
    }

    public void notifyOfOpenTPConnectionBusEvent(IBusEvent event) {
        // Example: when a TP connection notice arrives, an action wrapping DisplayTimeProviderHelp
        // turns on and one wrapping DisplaySSU2000Help turns off.
        if (theCommand instanceof DisplayTimeProviderHelp) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }

    public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent event) {
        if (theCommand instanceof DisplaySSU2000Help) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }

    public void notifyOfOpenTh5500connectionBusEvent(IBusEvent event) {
        if (theCommand instanceof DisplayTimeHubHelp) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }

    public void notifyOfOpenTSConnectionBusEvent(IBusEvent event) {
        if (theCommand instanceof DisplayTimeSourceHelp) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.widgets.IComponent#notifyOfOpenTS3x5xConnectionBusEvent(com.telvenix.dci.sm.ui.widgets.IBusEvent)
     */
    public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent event) {
        // Each handler follows the same pattern: an instanceof test against one help class picks
        // enabled or disabled.
        if (theCommand instanceof DisplayTimeSource3x50Help) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenOT21ConnectionBusEvent(IBusEvent event) {
        if (theCommand instanceof DisplayOT21Help) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent event) {
        if (theCommand instanceof DisplayTSG3800Help) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }
    
    public void notifyOfOpenPRR10ConnectionBusEvent(IBusEvent event) {
        if (theCommand instanceof DisplayPRR10Help) {
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }
}
