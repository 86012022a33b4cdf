package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.PassThrough;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * The PassThrough command is used to open the passthrough dialog.
 */
@SuppressWarnings("unused")
public class PassThroughAction extends AbstractAction implements IComponent {

	/**
	 * rt, connection and nodeView are static, so every instance shares them.
	 */
	public static Runtime rt = Runtime.getRuntime();
	private static ConnectionInfoMessageWrapper connection = null;
	private static INodeView nodeView = null;
	private PassThrough passDialog = null;
	IInterfaceManager manager;
	IInterfaceManager aUtility;
	/**
	 * flag counts how many dialogs have been created. Only the first uses the two-argument
	 * constructor; a dialog rebuilt after a close uses the three-argument one.
	 */
	int flag = 0;
	boolean open = false;

	/**
	 * Set the utility interface and initialize the command. The command is
	 * disabled to start.
	 */
	public PassThroughAction(IInterfaceManager aManager) {
		super("Terminal");
		super.putValue("Name", "Terminal");
		manager = aManager;
		this.setEnabled(false);
	}

	/**
	 * Show the passthrough dialog for the current connection, creating it if
	 * needed.
	 */
	public void actionPerformed(ActionEvent e) {
		// The connection is looked up again on every click, but an existing dialog is reused
		// unchanged.
		nodeView = manager.getConnection();
		connection = (ConnectionInfoMessageWrapper) nodeView
				.getMessageWrapperByMessageID("ConnectionInfoMessage");

		if (passDialog == null) {
			if (flag < 1) {
				passDialog = new PassThrough(manager, connection);
			} else {
				passDialog = new PassThrough(manager, connection, passDialog);
			}

			flag++;
		}
		// NORMAL restores the dialog if it was minimised before it is shown again.
		passDialog.setState(JFrame.NORMAL);
		passDialog.setVisible(true);
	}

	/**
	 * Invoked when the connection has been closed. Disable the command.
	 */
	public void notifyOfClosedConnectionNotifyBusEvent(IBusEvent e) {
		this.setEnabled(false);
		// The dialog is disposed and cleared so the next click builds a new one for the new
		// connection. gc() is only a request to the runtime.
		if (passDialog != null) {
			passDialog.dispose();
			passDialog = null;
			rt.gc();
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenSSU2000ConnectionBusEvent(IBusEvent e) {
		// Read-only operators never get the terminal enabled, whatever the device type.
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenOT21ConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenTSG3800ConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenPRR10ConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenPRS50ConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenTPConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenTh5500connectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenTSConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfOpenTS3x5xConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}

	/**
	 * Enable the command if the operator is not ReadOnly.
	 */
	public void notifyOfMenuCloseBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly()) && manager.getConnection() != null) {
			this.setEnabled(true);
		}
	}

	/**
	 * A menu has been opened. Disable the command.
	 */
	public void notifyOfMenuOpenBusEvent(IBusEvent e) {
		// Disabled while a menu is open. The matching close event re-enables it, checking the
		// read-only flag and that a connection is open.
		this.setEnabled(false);
	}

	/**
	 * A connection has been opened. Enable the command if the operator is not
	 * ReadOnly.
	 */
	public void notifyOfOpenConnectionBusEvent(IBusEvent e) {
		if (!(SynCraftConfig.ReadOnly())) {
			this.setEnabled(true);
		}
	}
}
