/*
 * Menu action that closes the current connection. It starts disabled, and its notifyOf…BusEvent
 * callbacks enable it when a connection of any listed type opens or a menu closes. They disable it
 * again when the connection closes or a menu opens. When triggered in NMS mode it ends the whole
 * process; otherwise it runs a new CloseConnectionCommand against the stored interface manager and
 * then clears the help path.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 
 * 
 * 
 *         Provides a tool used to close out the currently connected NE/Shelf
 *         that is enabled. The close method will destroy the tooling widgets
 *         and support the ability of initiating a new connection under the
 *         Open/Create criteria
 */
public class CloseConnectionAction extends AbstractAction implements IComponent  {
	IInterfaceManager utility = null;
	public CloseConnectionAction(IInterfaceManager aUtility) {
		super("Close Connection");
		utility = aUtility;
		// Disabled at first because there is nothing to close until an open-connection event
		// arrives.
		setEnabled(false);
	}
	public void actionPerformed(ActionEvent ae) {
		// When getNms() is true the process exits here, so the close command and help reset below
		// never run.
		if(SynCraftConfig.getNms())
		{
			System.exit(0);
		}
		
		(new CloseConnectionCommand(utility)).execute();
		
		
		// Runs after the close command; passing null clears the help path for this manager.
		HelpSystem.getInstance().setHelpPath(null,utility);
	}
	public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
		setEnabled(false);
	}
	public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	public void notifyOfOpenOT21ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	public void notifyOfOpenPRR10ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	public void notifyOfOpenPRS50ConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	public void notifyOfOpenTPConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}

	public void notifyOfOpenTh5500connectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	public void notifyOfOpenTSConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	/**
	 * Closing a menu re-enables the action whatever the connection state, while opening one
	 * disables it.
	 */
	public void notifyOfMenuCloseBusEvent(IBusEvent e) {
		setEnabled(true);
	}
	public void notifyOfMenuOpenBusEvent(IBusEvent e) {
		setEnabled(false);
	}

	public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent e) {
		setEnabled(true);
	}
}
