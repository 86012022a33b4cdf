package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.OpenConnectionBusEvent;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;

import java.awt.Cursor;

/**
 * Open a connection to a node. This execute method of this command needs to be
 * called by the node itself, not the System Manager top level object. There is
 * no point in trying to open a connection to the top level node.
 */
public class OpenConnectionCommand extends AbstractCommand implements IExecuteCommand, IBusEvent {
    /**
     * The message is stored in IDCI.connMap and reused, so later executions with a null message
     * reconnect using the last details given.
     */
    IStringMessage strMessage;
    IComponentBus componentBus;
    IInterfaceManager utility;
    String address;

    /**
     * Create an OpenConnectionCommand object. Get the ComponentBus from the
     * utility object.
     */
    public OpenConnectionCommand(IInterfaceManager aUtility, String theAddress, IStringMessage message) {
        componentBus = aUtility.getBus();
        utility = aUtility;
        address = theAddress;
        strMessage = message;
    }

    /**
     * Called by the node that wants to open a connection of this type. Do not
     * attempt to call execute() via the System Manager top level object.
     */
    @SuppressWarnings("static-access")
	public void execute() {
        // With no bus or no address nothing happens: the cursor, the status text and the
        // connection are all left as they are.
        if (componentBus != null && address != null) {
            utility.getJFrame().getContentPane().setCursor(
                    Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Throws ClassCastException if the status bar is not a StatusPanel.
            ISystemStatusBar sp = (StatusPanel)utility.getSystemStatusBar();
            sp.setStatusText("Connecting...");
            
            // Saving under "connDetails" must come first so that a later call without a message
            // can find these details.
            if(strMessage!=null) {
            	IDCI.connMap.put("connDetails", strMessage);
        		new CreateConnectionCommand(utility, strMessage).execute();
            } else {
            	// If nothing has ever been stored under "connDetails", this passes null to
            	// CreateConnectionCommand.
            	new CreateConnectionCommand(utility, IDCI.connMap.get("connDetails")).execute();
            }
            
            // Initiate the OpenConnection operation for this node type.
            componentBus.notify(new OpenConnectionBusEvent(address));
        }
    }
}
