package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.HelpSystem;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.IWidgetTree;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.widgets.physicalviews.TPShelfPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *  The ShelfRenderer class draws the physical view of the shelf
 */
public class ShelfRenderer implements ActionListener, IRenderer {

	/**
	 * Replaced with a new back panel on every draw.
	 */
	private JPanel backPanel = WidgetFactory.createNormalPanel();
	private IInterfaceManager manager = null;
	private INodeView currentNode = null;
	private TPShelfPanel shelf = null;
	/**
	 * Taken from the manager of the first node drawn and kept after that.
	 */
	private IWidgetTree widgetTree  = null ;
	// Set once initialization is done.
	private boolean isInitialized = false;

	/**
	 * Do the initialization
	 * @param aManager
	 */
	private void initialize(IInterfaceManager aManager) {
		// Set the manager
		manager = aManager;
		// Runs only once. Later draws keep this manager, tree and shelf even if another node's
		// manager differs.
		widgetTree = manager.getTree();
		// Get the Shelf Panel object
		shelf = (TPShelfPanel) manager.getShelfPanel();

		// Register for the events
		shelf.setActionListener(this);

		// Flag that initializer is done
		isInitialized = true;
	}

	public void draw(INodeView aNodeView) {

		// doRefresh uses this node, so a refresh always targets the most recently drawn node.
		currentNode = aNodeView;

		// Do the initialization if not already done.
		if (!isInitialized) {
			initialize(aNodeView.getManager());
		}

		// Set up the help key for the back panel.
		HelpAction helpaction = new HelpAction(aNodeView);
		HelpSystem.enableHelpKey(backPanel, helpaction.getHelpID());

		String nodeName = currentNode.toString();

		// create a fresh panel
		backPanel = WidgetFactory.createBackPanel();
		backPanel.setBorder(WidgetFactory.createTitledBorder("Physical View: "+ nodeName));

		// Set the layout
		backPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 600, 10));

		// The same shelf panel object is moved into each new back panel.
		shelf.setShelf(1);

		backPanel.add(shelf);

		Addrefresh();



		// Add the back panel to the white board
		manager.getWhiteBoard().add(backPanel);
	}

	/**
	 * Selects the tree node whose address matches the shelf's action command.
	 */
	public void actionPerformed(ActionEvent ae) {
		// Sets the selected node in the tree.
		widgetTree.selectNodeByAddress(ae.getActionCommand());
	}

		private void Addrefresh() {
			JPanel refreshPanel = new JPanel();
			refreshPanel.setPreferredSize(new Dimension(206, 30));
			refreshPanel.setBackground(Color.WHITE);
			JButton refButton = new JButton("Refresh");

			refButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ev) {
					doRefresh();
				}
			});

			refreshPanel.add(refButton);

			backPanel.add(refreshPanel);
		}

	public void doRefresh() {

		// Create blank message envelop
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshMainCommand");

		// Set the current address
		String   returnAddress = currentNode.getAddress();

		// get message
		IStringMessage  lmain_msg = MessagePool.getStringMessage("TL1CommandMessage");

		lEnvelope.addMessage(lmain_msg);
		lEnvelope.setReturnAddress(returnAddress);

		currentNode.getManager().getRouter().mailEnvelope(lEnvelope);
	}

}
