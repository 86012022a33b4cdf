package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.ClosedConnectionNotifyBusEvent;
import com.telvenix.dci.sm.ui.events.DestroyNodeProxyBusEvent;
import com.telvenix.dci.sm.ui.events.DestroyNodeViewBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponentBus;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.sm.ui.widgets.physicalviews.IShelfPanel;

import java.awt.Cursor;

/**
 * Implementation of {@link CloseConnectionCommand#execute() }
 * <p>
 * Command Link to close out the connection to the NE.
 * 
 * 
 */
public class CloseConnectionCommand implements IExecuteCommand {


	IComponentBus bus;
	IInterfaceManager utility;
	String connectionName;
	
	/**
	 * With a null manager the fields stay null and execute does nothing.
	 */
	public CloseConnectionCommand(IInterfaceManager aUtility) {
		if (aUtility == null)
			return;
		utility = aUtility;
		bus = utility.getBus();
	}
	
	/**
	 * Executes a close connection command. This will remove the connection's
	 * node from the tree, clear the white board and shelf panel, and set the
	 * manager's connection to null.
	 * 
	 * @see IExecuteCommand#execute()
	 */
	public synchronized void execute() {
		if (utility == null)
			return;
		
		// The connection name is captured before setConnection(null) below, because it is needed
		// for the message and for the tree removal.
		if (utility != null && utility.getConnection()!=null)
		{
			connectionName = utility.getConnection().toString();
			sendConnectionMessage();
		}
		// The status bar must be a StatusPanel, or this cast throws ClassCastException.
		ISystemStatusBar sp = (StatusPanel) utility.getSystemStatusBar();
		sp.setStatusText("Not Connected");
		
		//make sure we reset the header differentiation
		SynCraftConfig.setNeType("");
		
		// Views are destroyed before proxies, and both before the tree and whiteboard are cleared.
		bus.notify(new DestroyNodeViewBusEvent());
		bus.notify(new DestroyNodeProxyBusEvent());
		if (utility != null) {
			WidgetTree tree = utility.getTree();

			// first remove only if the connectionName is valid.
			if (connectionName != null && !connectionName.equals("")) {
				tree.removeNodeByName(connectionName);
			} else {
				tree.removeNode();
			}
			utility.getWhiteBoard().removeAll();
			utility.getWhiteBoard().revalidate();
			utility.getWhiteBoard().repaint();
			IShelfPanel shelfPanel = utility.getShelfPanel();
			// and set the shelf panel as disabled
			if (shelfPanel != null) {
				shelfPanel.remove();
				shelfPanel = null;
				utility.setShelfPanel(null);
			}

			tree.revalidate();
			tree.repaint();

			utility.setConnection(null);
			utility.getJFrame().getContentPane().setCursor(
					Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		// Sent last, so listeners such as ChartAction and CloseConnectionAction disable themselves
		// only after teardown is complete.
		bus.notify(new ClosedConnectionNotifyBusEvent());
	}

	private void sendConnectionMessage() {
		if (connectionName != null) {
			final String CONNECTION_MESSAGE = "ConnectionInfoMessage";
			IStringMessage lMessage = new StringMessage(
					CONNECTION_MESSAGE);
			lMessage.setString("ConnectionName", connectionName);
			IMessageEnvelope lEnvelope = new MessageEnvelope("CloseConnection");
			lEnvelope.setReturnAddress(connectionName);
			lEnvelope.addMessage(lMessage);
			utility.getRouter().mailEnvelope(lEnvelope);
			// Blocks the caller for 500 ms after mailing. An interrupt only ends the wait early.
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		}
	}

}
