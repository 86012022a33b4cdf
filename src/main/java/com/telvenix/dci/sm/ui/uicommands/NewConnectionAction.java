/*
 * Swing "New Connection" action that plugs itself into the manager's bus when it is built. On each
 * firing it runs a fresh NewConnectionMenuCommand with the same manager.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.IComponentMessage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class NewConnectionAction extends AbstractAction implements IComponent {

    IInterfaceManager utility;

    /**
     * Constructor for NewConnectionAction.
     */
    public NewConnectionAction(IInterfaceManager aUtility) {
        super("New Connection");
        utility = aUtility;
        // Registers this object as an IComponent on the bus; notifyComponent ignores every message
        // the bus delivers.
        utility.getBus().plug(this);
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // A new command object is made on every click, so no state carries over between dialogs.
        new NewConnectionMenuCommand(utility).execute();

    }

    public void notifyComponent(IComponentMessage aMessage) {}
}
