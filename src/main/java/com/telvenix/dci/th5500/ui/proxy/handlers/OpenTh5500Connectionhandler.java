package com.telvenix.dci.th5500.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.th5500.ui.events.OpenTh5500connectionBusEvent;
import com.telvenix.dci.th5500.ui.handlers.LEDInfoMessageHandler;
import com.telvenix.dci.th5500.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.th5500.ui.nodes.THNodes;
import com.telvenix.dci.th5500.ui.nodes.Th5500SystemNodes;
import com.telvenix.dci.th5500.ui.widgets.AnyTHAddress;

import java.awt.Cursor;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/*
 * OpenTh5500Connectionhandler
 *  This Handler is called when the initial configuration information is received. It create all sub nodes and add them to the tree.
 */
public class OpenTh5500Connectionhandler extends AbstractProxyHandler implements IModelHandler, ITIMEHUB5500
{
    //Instance Variables
    private INodeProxy theProxy = null;
    private INodeView parentView = null;
    private IInterfaceManager manager = null;


    /*
     *  execute
     *    This method is called when this handler has been selected
     */
    @Override
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
    {
        // Only an InitialConfigInfoMessage addressed to this proxy is handled. Any other envelope
        // is ignored, and the fields keep their previous values.
        if ((aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress()))&& (super.isValidMessage("InitialConfigInfoMessage",aMessageEnvelope)))
        {
            this.manager = aProxy.getManager();

            // theProxy must be set before getParentView is called, because that method reads the
            // proxy's address.
            this.theProxy = aProxy;
            this.parentView = this.getParentView();

            // This must be set before anything that might use the connection, or any sub nodes are created!
            manager.setConnection(parentView);

            // Create all the nodes in the System hierarchy
            Th5500SystemNodes p = new Th5500SystemNodes(parentView, theProxy, aMessageEnvelope);

            //Get rack proxy
            NodeProxy rackProxy = new NodeProxy(manager);
            AnyTHAddress addr = new AnyTHAddress("GetData");
            rackProxy.setAddress(addr);

            // Do an update of LED info here
            LEDInfoMessageHandler led = new LEDInfoMessageHandler();
            rackProxy.setUpdateHandler(led);
            // The LED handler is installed as the update handler first, then fed the initial
            // config envelope, so LED state appears without waiting for a later update.
            led.initialize(rackProxy, aMessageEnvelope);

            // Remember to destroy this node when the parent node is deleted (closing the connection)
            DestroyNodeProxyHandler dh = new DestroyNodeProxyHandler(rackProxy);
            rackProxy.setComponentHandler(dh);

            // Create all the nodes in the Rack hierarchy
            THNodes.createSubNodes(parentView, rackProxy, aMessageEnvelope);

            WidgetTree tree = manager.getTree();
            // The connection's tree node must exist under the envelope address, or getPath fails.
            // It is cast to INodeView below, so it must also implement that interface.
            DefaultMutableTreeNode node = tree.getNodeByName(aMessageEnvelope.getAddress());
            TreePath path = new TreePath(node.getPath());
            tree.expandAndSelectPath(path);
          
            // Set the Connected Node to be 'Opened'
            INodeView connectedNode = (INodeView) node;
            connectedNode.setProperty("ConnectionStatus", "Open");

            // Expand Inputs
            node = tree.getNodeByName("Inputs");
            if (node != null)
            {
                path = new TreePath(node.getPath());
                tree.expandPath(path);
            }

            // Locate Outputs
            node = tree.getNodeByName("Outputs");
            if (node != null)
            {
                path = new TreePath(node.getPath());
                // Do not expand the folders!
            }

            // Expand Main Shelf
            node = tree.getNodeByName("Main Shelf");
            if (node != null)
            {
                path = new TreePath(node.getPath());
                tree.expandPath(path);
            }

            // Locate NTP Blades
            node = tree.getNodeByName("NTP Blade");
            if (node != null)
            {
                path = new TreePath(node.getPath());
                // Do not expand the folders!
            }

            // Selection is set back to the connection node after the other folders have been
            // expanded.
            tree.selectNodeByName(aMessageEnvelope.getAddress());

            // Create a small panel at bottom of main window to show network activity/status
            StatusBarPanel statusBar = new StatusBarPanel(manager);

            // This event is sent only after both hierarchies and the status bar exist, so
            // listeners see a complete tree.
            manager.getBus().notify(new OpenTh5500connectionBusEvent());

            // Show the wait cursor
            aProxy.getManager().getJFrame().getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Disable the tree
            tree.setEnabled(false);
        }
    }

    /*
     *  getParentView()
     *    Recover the parent view associated with the proxy's address.
     *
     *    @return : the parent view (INodeView)
     */
    private INodeView getParentView()
    {
        // The returned view is the tree node registered under this proxy's own address. It is used
        // as the parent of every node created above.
        String address = this.theProxy.getAddress();
        return (INodeView) this.theProxy.getManager().getTree().getNodeByAddress(address);
    }
}
