/*
 * Reacts to the initial configuration message of a TS3x50 connection by building that connection's
 * subtree in the UI. execute first checks that the message is addressed to the proxy and has the
 * expected type. It then stores the proxy, its manager and the parent tree node in fields that
 * later steps read. It adds the system nodes, a proxy for LED data, a "Logical View" node rendered
 * from the same message and the rack sub nodes, then expands and selects the new nodes. Finally it
 * marks the connection as open, registers the manager with shared helpers and posts an event on
 * the manager's bus.
 */
package com.telvenix.dci.ts3x50.ui.handlers;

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
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.ui.events.OpenTS3x5xConnectionBusEvent;
import com.telvenix.dci.ts3x50.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.ts3x50.ui.nodes.TSNodes;
import com.telvenix.dci.ts3x50.ui.nodes.TSSystemNodes;
import com.telvenix.dci.ts3x50.ui.renderers.LogicalViewRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.LogicalViewTreeRenderer;
import com.telvenix.dci.ts3x50.ui.uitypes.LogicialViewType;
import com.telvenix.dci.ts3x50.ui.widgets.AnyTS3XAddress;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Keeps the proxy, manager and parent view from the last matching message; each call that passes
 * both checks overwrites them.
 */
public class OpenTS3XConnectionHandler extends AbstractProxyHandler implements IModelHandler {


    private INodeView parentView;
    private INodeProxy theProxy;
    private IInterfaceManager manager;

    public OpenTS3XConnectionHandler() {
    }

    /**
     * Builds the system nodes, the logical view and the rack sub nodes below the
     * connection node once its initial configuration message arrives, then
     * expands the tree and announces the opened connection.
     *
     * @param aProxy           - The proxy of the connection node
     * @param aMessageEnvelope - Contains the version of the TS3x50 and the hardware
     *                         installed onboard.
     */
    @Override
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        // Messages for other connections are ignored; the address comparison ignores case, so
        // "ts1" matches "TS1".
        if (aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress())) {
            // Any other message type for this address also stops here, before any field is
            // changed.
            if (!super.isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) {
                return;
            }
            manager = aProxy.getManager();
            // theProxy must be assigned before getParentView runs, since that method reads it to
            // find the tree node.
            theProxy = aProxy;
            parentView = getParentView();
            manager.setConnection(parentView);
            new TSSystemNodes(parentView, theProxy, aMessageEnvelope);
            // A separate proxy addressed with "GetData" carries the LED handler, which is
            // initialized from this message; the same proxy is handed to the rack sub nodes
            // created below.
            NodeProxy pProxy = new NodeProxy(manager);
            pProxy.setAddress(new AnyTS3XAddress("GetData"));
            LEDInfoMessageHandler led = new LEDInfoMessageHandler();
            pProxy.setUpdateHandler(led);
            led.initialize(pProxy, aMessageEnvelope);
            pProxy.setComponentHandler(new DestroyNodeProxyHandler(pProxy));
            NodeView pInventoryView;
            // The Logical View node gets its own proxy with a generic message handler, while the
            // connection proxy receives the logical view handlers just after.
            NodeProxy pInventoryProxy = new NodeProxy(manager);
            pInventoryView = new NodeView(pInventoryProxy);
            pInventoryProxy.setAddress(new AnyTS3XAddress("GetData"));
            pInventoryProxy.setUpdateHandler(new MessageHandler());

            theProxy.setUpdateHandler(new LogicalViewInitialHandler());
            theProxy.setUpdateHandler(new LogicalViewMsgAlarmHandler());
            theProxy.setUpdateHandler(new LogicalViewConfigMsgHandler());

            pInventoryProxy.setComponentHandler(new DestroyNodeProxyHandler(pInventoryProxy));
            pInventoryView.setComponentHandler(new DestroyNodeViewHandler(pInventoryView, pInventoryProxy));

            pInventoryView.setName("Logical View");
            pInventoryView.setType(new LogicialViewType());
            pInventoryView.setTreeRenderer(new LogicalViewTreeRenderer());
            // One renderer built from the connection proxy and this message serves as both the
            // view's renderer and its component handler.
            LogicalViewRenderer myRend = new LogicalViewRenderer(theProxy, aMessageEnvelope);
            pInventoryView.setComponentHandler(myRend);
            pInventoryView.setRenderer(myRend);
            parentView.add(pInventoryView);
            TSNodes.createSubNodes(parentView, pProxy, aMessageEnvelope);
            WidgetTree pTree = manager.getTree();
            DefaultMutableTreeNode lNextChild = pTree.getNodeByName(aMessageEnvelope.getAddress());
            TreePath pPath = new TreePath(lNextChild.getPath());
            pTree.expandAndSelectPath(pPath);
            // The tree node found by the message address is cast to a view so the connection
            // status property can be set on it.
            INodeView lParent = (INodeView) lNextChild;
            lParent.setProperty("ConnectionStatus", "Open");
            // Each group node is expanded only if the tree has one with that name, so a tree
            // without, say, a "Retimers" node skips that step.
            lNextChild = pTree.getNodeByName("Inputs");
            if(lNextChild != null) {
                pPath = new TreePath(lNextChild.getPath());
                pTree.expandPath(pPath);
            }
            lNextChild = pTree.getNodeByName("Outputs");
            if(lNextChild != null) {
                pPath = new TreePath(lNextChild.getPath());
                pTree.expandPath(pPath);
            }
            lNextChild = pTree.getNodeByName("Additional Outputs");
            if(lNextChild != null) {
                pPath = new TreePath(lNextChild.getPath());
                pTree.expandPath(pPath);
            }
            lNextChild = pTree.getNodeByName("Retimers");
            if(lNextChild != null) {
                pPath = new TreePath(lNextChild.getPath());
                pTree.expandPath(pPath);
            }
            // Selection is set back to the connection node after the group expansions.
            pTree.selectNodeByName(aMessageEnvelope.getAddress());
            new StatusBarPanel(manager);
            CommonUtils.setManager(manager);
            // The event is posted last, after the tree, status bar and shared manager are in
            // place.
            manager.getBus().notify(new OpenTS3x5xConnectionBusEvent());
        }
    }

    /**
     * Resolves the parent view through theProxy, so it must be called only after that field is
     * set.
     */
    private INodeView getParentView() {
        // The parent is the tree node registered under the proxy's address
        String pProxyName = theProxy.getAddress();
        return (INodeView) theProxy.getManager().getTree().getNodeByAddress(pProxyName);
    }
}
