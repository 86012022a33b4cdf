package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.nodes.INodeFactory;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.AnyAIDAddress;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.ssu2000.ui.events.OpenSSU2000ConnectionBusEvent;
import com.telvenix.dci.ssu2000.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.ssu2000.ui.nodes.SSU2000SystemNodes;
import com.telvenix.dci.ssu2000.ui.renderers.RackNERenderer;
import com.telvenix.dci.ssu2000.ui.renderers.RackNETreeRenderer;
import com.telvenix.dci.ssu2000.ui.uitypes.RackNodeType;

import java.awt.Cursor;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Builds the shelf and slot tree under a connected SSU2000 node from its InitialConfigInfoMessage,
 * then opens and selects that node in the tree.
 */
public class OpenSSU2000ConnectionHandler extends AbstractProxyHandler implements
		IModelHandler, ISSU2000 {

	private INodeView parentView;
	private INodeProxy theProxy;

	private IInterfaceManager manager;

	private final int MAXRACK = 9;
	private final int MAXCARDS = 16;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
	 *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
	 */

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		// Envelopes for other nodes are ignored, and this address match is case-insensitive.
		if (!aProxy.getAddress().equalsIgnoreCase(
				aMessageEnvelope.getAddress()))
			return;
		if (!super.isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) {
			return;
		}

		// theProxy must be assigned before getParentView is called, because that method reads it.
		manager = aProxy.getManager();
		this.theProxy = aProxy;
		parentView = getParentView();

		// Set the global connection parameter
		manager.setConnection(parentView);

		INodeView child = null;
		NodeView RackView = null;

		// Add an Object Status Node to the Top of the Tree
		SSU2000SystemNodes nameNode = new SSU2000SystemNodes(parentView, theProxy, aMessageEnvelope);
		

		// to display the status of LEDs
		NodeProxy mainRackProxy = new NodeProxy(manager);
		// A single LEDInfo proxy backs every shelf view created below.
		mainRackProxy.setAddress(new AnyAIDAddress("LEDInfo"));
		LEDInfoMessageHandler Ldm = new LEDInfoMessageHandler();
		mainRackProxy.setUpdateHandler(Ldm);
		Ldm.initialize(mainRackProxy, aMessageEnvelope);
		mainRackProxy.setComponentHandler(new DestroyNodeProxyHandler(
				mainRackProxy));

		String laid;

		int rackcurrent = 0;

		// sorting the messages according to AID for proper ordering in the Tree
		TreeMap sort = new TreeMap();
		// Messages with the same AID keep only the last one, and keys sort as strings rather than
		// numbers.
		Iterator it = aMessageEnvelope.getMessages();
		while (it.hasNext()) {
			IStringMessage newMessage = (IStringMessage) it.next();
			laid = newMessage.getString("AID");
			sort.put(laid, newMessage);
		}

		INodeFactory factory = manager.getNodeFactory();
		Set keys = sort.keySet();
		it = keys.iterator();
		while (it.hasNext()) {
			IStringMessage newMessage = (IStringMessage) sort.get((String) it.next());
			try {
				// to create nodes in the tree
				child = factory.createNewNode(newMessage);

				// A new shelf view starts each time the rack number changes, which relies on the
				// sort keeping each rack's slots together.
				int newRack = 0;
				newRack = getRackNumber(newMessage.getString("AID"));

				// when slot is in a different rack
				if (rackcurrent != newRack) {
					// create a different rackNode
					RackView = new NodeView(mainRackProxy);
					RackView.setComponentHandler(new DestroyNodeViewHandler(
							RackView, mainRackProxy));

					// Main Shelf
					if (newRack == 1) {
						RackView.setName("Shelf " + Integer.toString(rackcurrent + 1)+"-Main ");
						
					}// other shelves
					else {
						// The shelf name uses the rack number itself, so rack 3 gives "Shelf
						// 3-Expansion".
						RackView.setName("Shelf " + Integer.toString(newRack)+"-Expansion");
						
					}

					// set current rack to continue the same type in future
					rackcurrent = newRack;

					// set the necessary properties and add the View to
					// parentView
					RackView.setType(new RackNodeType());
					RackView.setTreeRenderer(new RackNETreeRenderer());

					// Renderes the Rack View
					RackView.setRenderer(new RackNERenderer());
					parentView.add(RackView);

				}
				// add the slot under the rackNode
				RackView.add(child);
			} catch (Exception ex) {
				// A slot whose node or rack number fails is logged and skipped, and the remaining
				// slots are still added.
				ex.printStackTrace(Log.logData);
			}
		}

		// Open the SSU2000 Node - when Connection is requested
		WidgetTree tree = manager.getTree();
		DefaultMutableTreeNode newDMTNode = tree
				.getNodeByName(aMessageEnvelope.getAddress());

		TreeNode[] nodes = newDMTNode.getPath();
		
		TreePath path = new TreePath(nodes);
		tree.expandAndSelectPath(path);
		((INodeView) newDMTNode).setProperty("ConnectionStatus", "Open");
		StatusBarPanel statusBar = new StatusBarPanel(manager);

		// The wait cursor and the disabled tree stay in place after this method returns, because
		// nothing in this handler restores them.
		manager.getBus().notify(new OpenSSU2000ConnectionBusEvent());
		aProxy.getManager().getJFrame().getContentPane().setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		tree.setEnabled(false);
	}

	/**
	 * Returns the parent view node
	 */
	private INodeView getParentView() {

		// Looks the view up by the proxy's address, and the cast requires that node to be an
		// INodeView.
		String address = theProxy.getAddress();
		INodeView theView = (INodeView) theProxy.getManager().getTree()
				.getNodeByAddress(address);

		return theView;

	}

	/**
	 * returns the rackNumber when the AID of the slot of the rack is given
	 */
	private int getRackNumber(String theAID) {
		// Each of 'S', ',' and 'A' is a separate delimiter, so "S2A5" gives the tokens "2" and "5"
		// and rack 2. A non-numeric first token throws NumberFormatException.
		StringTokenizer token = new StringTokenizer(theAID, "S,A");
		return Integer.parseInt(token.nextToken());
	}
}
