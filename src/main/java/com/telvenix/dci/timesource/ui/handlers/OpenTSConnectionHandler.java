/*
 * Builds the UI for a connection when the system node's proxy receives an InitialConfigInfoMessage
 * addressed to it. It registers the proxy's tree node as the manager's connection and adds system
 * nodes. It also creates a rack proxy whose LEDInfoMessageHandler sets up the shelf panel, and
 * adds a "Logical View" node with its own proxy and renderer. It then attaches the logical-view
 * handlers to the system proxy and creates sub nodes. Finally it expands and selects tree nodes,
 * creates the status bar and announces the connection with an OpenTSConnectionBusEvent.
 */
package com.telvenix.dci.timesource.ui.handlers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.timesource.ui.events.OpenTSConnectionBusEvent;
import com.telvenix.dci.timesource.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.timesource.ui.nodes.TSNodes;
import com.telvenix.dci.timesource.ui.nodes.TSSystemNodes;
import com.telvenix.dci.timesource.ui.renderers.LogicalViewRenderer;
import com.telvenix.dci.timesource.ui.renderers.LogicalViewTreeRenderer;
import com.telvenix.dci.timesource.ui.uitypes.LogicialViewType;
import com.telvenix.dci.timesource.ui.widgets.AnyTSAddress;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class OpenTSConnectionHandler extends AbstractProxyHandler implements IModelHandler {
	
	private INodeView parentView;
	private INodeProxy theProxy;
	private IInterfaceManager manager;
	
	/**
	 * Executes this handler for the specified node proxy with the given message
	 * @see IModelHandler#execute(INodeProxy, IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		// Addresses are compared ignoring case. On a mismatch, or when the message is absent, it
		// returns before any field is written, so earlier values stay.
		if ((!aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress())) ||
			(!super.isValidMessage("InitialConfigInfoMessage", aMessageEnvelope))) {
				return;
		}
		manager = aProxy.getManager();
		// Must be set before getParentView, which reads theProxy.
		theProxy = aProxy;
		int rackNo;
		parentView = getParentView();
		// Register the parent view as the manager's connection
		manager.setConnection(parentView);
		INodeView currentView = null;
		
		new TSSystemNodes(parentView, theProxy, aMessageEnvelope);
		NodeProxy rackProxy;
		
		NodeView logicalView = null;
		NodeView LEDView = null;
		if (true) {
			rackNo = 0;
			rackProxy = new NodeProxy(manager);
			rackProxy.setAddress(new AnyTSAddress("GetData"));
			
			LEDInfoMessageHandler led = new LEDInfoMessageHandler();
			rackProxy.setUpdateHandler(led);
			// The handler is set as the rack proxy's update handler first. initialize then builds
			// or reuses the shelf panel from this envelope and mails a GetLEDInfo request for MEM.
			led.initialize(rackProxy, aMessageEnvelope);
			rackProxy.setComponentHandler(new DestroyNodeProxyHandler(rackProxy));
			NodeProxy viewProxy;
			viewProxy = new NodeProxy(manager);
			logicalView = new NodeView(viewProxy);
			viewProxy.setAddress(new AnyTSAddress("GetData"));
			viewProxy.setUpdateHandler(new MessageHandler());
			theProxy.setUpdateHandler(new LogicalViewInitialHandler());
			theProxy.setUpdateHandler(new LogicalViewMsgAlarmHandler());
			theProxy.setUpdateHandler(new LogicalViewConfigMsgHandler());
			viewProxy.setComponentHandler(new DestroyNodeProxyHandler(viewProxy));
			logicalView.setComponentHandler(new DestroyNodeViewHandler(logicalView, viewProxy));
			logicalView.setName("Logical View");
			logicalView.setType(new LogicialViewType());
			logicalView.setTreeRenderer(new LogicalViewTreeRenderer());
			LogicalViewRenderer renderer = new LogicalViewRenderer(theProxy, aMessageEnvelope);
			logicalView.setComponentHandler(renderer);
			logicalView.setRenderer(renderer);
			parentView.add(logicalView);
		}
		
		
		// The rack proxy, not the logical view's proxy, is the one passed to the sub nodes.
		TSNodes.createSubNodes(parentView, rackProxy, aMessageEnvelope);
		
		WidgetTree tree = manager.getTree();
		// Found by the envelope's address, which the guard at the top made equal, ignoring case,
		// to the proxy's address.
		DefaultMutableTreeNode node = tree.getNodeByName(aMessageEnvelope.getAddress());
		TreePath path = new TreePath(node.getPath());
		tree.expandAndSelectPath(path);
		((INodeView)node).setProperty("ConnectionStatus", "Open");
		
		// These group nodes are optional; a name not found in the tree is skipped.
		node = tree.getNodeByName("Inputs");
		if (node != null) {
			path = new TreePath(node.getPath());
			tree.expandPath(path);
		}
		node = tree.getNodeByName("Outputs");
		if (node != null) {
			path = new TreePath(node.getPath());
			tree.expandPath(path);
		}
		node = tree.getNodeByName("Additional Outputs");
		if (node != null) {
			path = new TreePath(node.getPath());
			tree.expandPath(path);
		}
		node = tree.getNodeByName("Retimers");
		if (node != null) {
			path = new TreePath(node.getPath());
			tree.expandPath(path);
		}

		/*Select the system node*/
		tree.selectNodeByName(aMessageEnvelope.getAddress());
		new StatusBarPanel(manager);
		
		// Notified last, after the tree and status bar are in place.
		manager.getBus().notify(new OpenTSConnectionBusEvent());
	}
	
	/**
	 * Resolves the tree node for theProxy's address, so it depends on theProxy having been
	 * assigned in execute.
	 */
	private INodeView getParentView() {
		String address = theProxy.getAddress();
		return (INodeView)theProxy.getManager().getTree().getNodeByAddress(address);	
	}
	
}
