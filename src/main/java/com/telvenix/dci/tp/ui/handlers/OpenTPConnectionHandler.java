/*
 * Builds the client-side tree for a connection once the server's initial configuration reply
 * arrives for this proxy's own address. From that one envelope it creates the system nodes, a rack
 * proxy fed by an LED info handler, a "Logical View" node with its own proxy and renderer, and the
 * rack sub-nodes, all under the connection's tree node. It then expands and selects parts of the
 * shared widget tree, marks the connection "Open", creates a status bar panel and publishes an
 * open-connection event on the manager's bus. The fields are set at the start of each accepted
 * message and read by getParentView, so theProxy must be assigned before that lookup.
 */
package com.telvenix.dci.tp.ui.handlers;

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
import com.telvenix.dci.tp.ui.events.OpenTPConnectionBusEvent;
import com.telvenix.dci.tp.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.tp.ui.nodes.TPNodes;
import com.telvenix.dci.tp.ui.nodes.TPSystemNodes;
import com.telvenix.dci.tp.ui.renderers.LogicalViewRenderer;
import com.telvenix.dci.tp.ui.renderers.LogicalViewTreeRenderer;
import com.telvenix.dci.tp.ui.uitypes.LogicialViewType;
import com.telvenix.dci.tp.ui.widgets.AnyTPAddress;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Handles connection updates with the reply from the server.
 */
public class OpenTPConnectionHandler extends AbstractProxyHandler implements IModelHandler {

   /**
    * Tree node of the connection, looked up by the proxy's address and used as the parent for
    * every node built here.
    */
   private INodeView parentView;
   private INodeProxy theProxy;
   private IInterfaceManager manager;

   /**
    * Builds the node tree for a newly opened connection from the initial configuration message.
    */
   @Override
   public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
      // Both tests must pass: the envelope address must match the proxy's address ignoring case,
      // and the message must be an InitialConfigInfoMessage; anything else is ignored with no
      // effect.
      if (aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress())
                  && super.isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) {
         INodeView currentView;
         manager = aProxy.getManager();
         // Must be assigned before getParentView on the next line, which reads theProxy to find
         // the parent node.
         theProxy = aProxy;

         parentView = getParentView();
         manager.setConnection(parentView);
         currentView = null;
         NodeView logicalView = null;
         NodeView LEDView = null;
         LEDInfoMessageHandler led;
         int rackNo = 0;
         // Called only for what the constructor does with the parent view, proxy and envelope; the
         // object itself is not kept.
         new TPSystemNodes(parentView, theProxy, aMessageEnvelope);
         NodeProxy rackProxy = new NodeProxy(manager);
         rackProxy.setAddress(new AnyTPAddress("GetData"));

         led = new LEDInfoMessageHandler();
         rackProxy.setUpdateHandler(led);

         // The LED handler is initialized from the same initial configuration envelope, so the
         // rack proxy starts from that state.
         led.initialize(rackProxy, aMessageEnvelope);
         rackProxy.setComponentHandler(new DestroyNodeProxyHandler(rackProxy));
         NodeProxy viewProxy = new NodeProxy(manager);

         logicalView = new NodeView(viewProxy);

         viewProxy.setAddress(new AnyTPAddress("GetData"));
         viewProxy.setUpdateHandler(new MessageHandler());
         // The connection's own proxy gets these three handlers in this order; whether a later
         // call replaces or adds to an earlier one is up to the proxy's setter.
         theProxy.setUpdateHandler(new LogicalViewInitialHandler());
         theProxy.setUpdateHandler(new LogicalViewMsgAlarmHandler());
         theProxy.setUpdateHandler(new LogicalViewConfigMsgHandler());
         viewProxy.setComponentHandler(new DestroyNodeProxyHandler(viewProxy));
         logicalView.setComponentHandler(new DestroyNodeViewHandler(logicalView, viewProxy));
         logicalView.setName("Logical View");
         logicalView.setType(new LogicialViewType());
         logicalView.setTreeRenderer(new LogicalViewTreeRenderer());
         // The renderer is built from the connection proxy and the initial envelope, and serves as
         // both the component handler and the renderer of the logical view.
         LogicalViewRenderer renderer = new LogicalViewRenderer(theProxy,aMessageEnvelope);

         logicalView.setComponentHandler(renderer);
         logicalView.setRenderer(renderer);
         parentView.add(logicalView);
         // The rack sub-nodes are created from the envelope after the logical view has been added
         // to the parent.
         TPNodes.createSubNodes(parentView, rackProxy, aMessageEnvelope);

         WidgetTree tree = manager.getTree();
         // Unlike the later lookups there is no null check, so the tree must already hold a node
         // named by the reply's address, and it must be an INodeView for the cast below.
         DefaultMutableTreeNode node = tree.getNodeByName(aMessageEnvelope.getAddress());
         TreePath path = new TreePath(node.getPath());

         tree.expandAndSelectPath(path);
         ((INodeView) node).setProperty("ConnectionStatus", "Open");

         // Expand all the nodes
         node = tree.getNodeByName("Inputs");
         // Each group node is expanded only if a node of that name exists in the tree; a missing
         // one is skipped.
         if (node != null) {
            path = new TreePath(node.getPath());
            tree.expandPath(path);
         }

         node = tree.getNodeByName("Outputs");
         if (node != null) {
            path = new TreePath(node.getPath());
            tree.expandPath(path);
         }

         node = tree.getNodeByName("Main Shelf");
         if (node != null) {
            path = new TreePath(node.getPath());
            tree.expandPath(path);
         }

         node = tree.getNodeByName("Retimers");
         if (node != null) {
            path = new TreePath(node.getPath());
            tree.expandPath(path);
         }

         node = tree.getNodeByName("RS-E422");
         if (node != null) {
            path = new TreePath(node.getPath());
            tree.expandPath(path);
         }

         // The logical view is expanded and selected last, so it ends up as the tree's selection
         // after the connection node selected earlier.
         node = tree.getNodeByName("Logical View");
         if (node != null) {
            path = new TreePath(node.getPath());
            tree.expandAndSelectPath(path);
         }

         new StatusBarPanel(manager);

         // The event is published only after the whole subtree is built and the status bar
         // created.
         manager.getBus().notify(new OpenTPConnectionBusEvent());
      }
   }

   /**
    * Finds the connection's node in the manager's tree by the proxy address and casts it to
    * INodeView.
    */
   private INodeView getParentView() {
      String address = theProxy.getAddress();

      return (INodeView) theProxy.getManager().getTree().getNodeByAddress(address);
   }
}
