/*
 * Builds the client-side views once an InitialConfigInfoMessage arrives that is addressed to this
 * proxy. It records the proxy and manager and registers the proxy's tree node as the connection.
 * It then creates the system nodes, a Logical View node with its own proxy and renderer, an LED
 * proxy driven by LEDMessageHandler, and the unit nodes. Finally it selects the connection's tree
 * node, sets its ConnectionStatus to Open, creates the status bar and announces
 * OpenOT21ConnectionBusEvent on the bus. The fields carry state from execute into getParentView.
 */
package com.telvenix.dci.ot21.ui.handlers;

import com.telvenix.dci.ot21.ui.events.OpenOT21ConnectionBusEvent;
import com.telvenix.dci.ot21.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.ot21.ui.nodes.OT21Nodes;
import com.telvenix.dci.ot21.ui.nodes.OT21SystemNodes;
import com.telvenix.dci.ot21.ui.renderers.LogicalViewRenderer;
import com.telvenix.dci.ot21.ui.renderers.OT21UnitTreeRenderer;
import com.telvenix.dci.ot21.ui.uitypes.LogicialViewType;
import com.telvenix.dci.ot21.ui.widgets.AnyOT21Address;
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

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class OpenOT21ConnectionHandler extends AbstractProxyHandler implements IModelHandler {
	private INodeView parentView;
	private INodeProxy theProxy;
	private IInterfaceManager manager;

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		// Both checks must pass. The envelope address must match the proxy address ignoring case,
		// so envelopes for other systems fall through, and the envelope must carry an
		// InitialConfigInfoMessage.
		if (	(true == aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress()))
			&&	(true == super.isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) ) {

			//Store the manager and the proxy, and get the view for the proxy's address.
			this.manager 		= aProxy.getManager();
			this.theProxy 		= aProxy;
			// Must follow the assignment of theProxy, because getParentView reads that field.
			this.parentView 	= this.getParentView();
			this.manager.setConnection(this.parentView);
			
	        INodeView	currentView = null;
	        NodeView 	logicalView = null;
	        NodeView 	LEDView 	= null;
            int 		rackNo 		= 0;
	        //An InitialConfigInfoMessage for this proxy: create the views.
	        
			//Create the system nodes.
			OT21SystemNodes sysNodes =  new OT21SystemNodes(this.parentView,this.theProxy,aMessageEnvelope);

			NodeProxy viewProxy;
			viewProxy = new NodeProxy(this.manager);
			logicalView = new NodeView(viewProxy);
			// The Logical View proxy is addressed by the LogicalView label, not the system
			// address, and gets a generic MessageHandler for updates.
			viewProxy.setAddress(new AnyOT21Address("LogicalView"));
		    viewProxy.setUpdateHandler(new MessageHandler());
			// These two update handlers go on the system proxy, which receives the
			// InitialConfigInfo and alarm envelopes, rather than on viewProxy.
			this.theProxy.setUpdateHandler(new LogicalViewInitialHandler());
		    this.theProxy.setUpdateHandler(new LogicalViewMsgAlarmHandler());
			viewProxy.setComponentHandler(new DestroyNodeProxyHandler(viewProxy));
			logicalView.setComponentHandler(new DestroyNodeViewHandler(logicalView,viewProxy));
			logicalView.setName("Logical View");

			logicalView.setType(new LogicialViewType());
			logicalView.setTreeRenderer(new OT21UnitTreeRenderer());
			LogicalViewRenderer renderer = new LogicalViewRenderer(this.theProxy,aMessageEnvelope);
			logicalView.setComponentHandler(renderer);
			logicalView.setRenderer(renderer);
			this.parentView.add(logicalView);
			
			NodeProxy LEDProxy = new NodeProxy(this.manager);
			LEDProxy.setAddress(new AnyOT21Address("GetLEDInfo"));
            LEDProxy.setComponentHandler(new DestroyNodeProxyHandler(LEDProxy));
			LEDMessageHandler led = new LEDMessageHandler();
			LEDProxy.setUpdateHandler(led);
			LEDProxy.setComponentHandler(led);
			// initialize runs after LEDProxy has its address and handlers, and it sends the
			// GetLEDInfo request at once.
			led.initialize(LEDProxy,aMessageEnvelope);

			new OT21Nodes(this.parentView,aMessageEnvelope);
	        WidgetTree 				tree;
	        DefaultMutableTreeNode 	node;
	        
	        tree = this.manager.getTree();
	        
	        //get the tree node named after the envelope's address
	        node = tree.getNodeByName(aMessageEnvelope.getAddress());
	        
	        //Create a path to the current node
	        TreePath path = new TreePath(node.getPath());
			// Reveals and selects the connected system's node. The lookup by name uses the
			// envelope address, which the first check ties to the proxy's address up to case.
			tree.expandAndSelectPath(path);
			// The tree node is cast to INodeView so that the connection status property can be set
			// on it.
			INodeView view = (INodeView)node;
			view.setProperty("ConnectionStatus", "Open");

			//Turn on the system status panel
			StatusBarPanel panel = new StatusBarPanel(this.manager);
			
			//Notify the central bus of this event. That way all interested parties
			//can do what ever is needed when initial communication has been established.
	        this.manager.getBus().notify(new OpenOT21ConnectionBusEvent());
		}
	}
	
	/**
	 * Finds the tree node registered under the proxy's address and casts it to INodeView; a node
	 * of any other type fails the cast.
	 */
	private INodeView getParentView() {
		String address = this.theProxy.getAddress();
		return (INodeView)this.theProxy.getManager()
						  			  .getTree()
						  			  .getNodeByAddress(address);
	}
}
