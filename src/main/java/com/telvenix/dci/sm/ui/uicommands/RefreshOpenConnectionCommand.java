package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.RefreshOpenConnectionBusEvent;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import java.awt.Cursor;

/**
 * Create a RefreshOpenConnection command and get the address of the src node
 * from the utility interface.
 */
public class RefreshOpenConnectionCommand extends AbstractCommand implements IExecuteCommand,
        IBusEvent {
    /**
     * Like OpenConnectionCommand, but without status text or connection creation: it only raises
     * the refresh bus event.
     */
    IComponentBus componentBus;
    IInterfaceManager utility;
    String address;

    /**
     * Create an RefreshOpenConnectionCommand object. Get the ComponentBus from
     * the utility object.
     */
    public RefreshOpenConnectionCommand(IInterfaceManager aUtility, String theAddress) {
        componentBus = aUtility.getBus();
        utility = aUtility;
        address = theAddress;
    }

    /**
     * Send the address to the component bus.
     */
    public void execute() {
        if (componentBus != null && address != null) {
            // The wait cursor is set here but not reset by this command.
            utility.getJFrame().getContentPane().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            componentBus.notify(new RefreshOpenConnectionBusEvent(address));
        }
    }
}
