package com.telvenix.dci.prr10.ui.handlers;

import com.telvenix.dci.prr10.ui.events.OpenPRR10ConnectionBusEvent;
import com.telvenix.dci.prr10.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.prr10.ui.nodes.PRR10Nodes;
import com.telvenix.dci.prr10.ui.nodes.PRRSystemNodes;
import com.telvenix.dci.prr10.ui.renderers.LogicalViewRenderer;
import com.telvenix.dci.prr10.ui.renderers.PRR10UnitTreeRenderer;
import com.telvenix.dci.prr10.ui.uitypes.LogicialViewType;
import com.telvenix.dci.prr10.ui.widgets.AnyPRR10Address;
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

/**
 * Update handler for connection. This is called when a connection is established. It is responsible for
 * creating the views, trees, etc associated with the connection.
 */
public class OpenPRR10ConnectionHandler extends AbstractProxyHandler implements IModelHandler {
  private INodeView parentView;
  private INodeProxy theProxy;
  private IInterfaceManager manager;

  /**
   * Constructor.
   */
  public OpenPRR10ConnectionHandler() {

  }// end constructor

  /**
   * @see com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler#execute(com.telvenix.dci.sm.ui.proxy.INodeProxy,
   *      com.telvenix.dci.sm.messaging.IMessageEnvelope)
   * 
   * Process incoming message.
   */
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    // Runs only for an InitialConfigInfoMessage addressed to this proxy; the address match ignores
    // case. Envelopes for other connections are skipped.
    if (aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress())
        && super.isValidMessage("InitialConfigInfoMessage", aMessageEnvelope)) {
      manager = aProxy.getManager();
      theProxy = aProxy;
      // getParentView reads theProxy, so theProxy must be assigned first.
      parentView = getParentView();
      manager.setConnection(parentView);
      // create and configure system nodes
      new PRRSystemNodes(parentView, aProxy, aMessageEnvelope);

      // The rack proxy and its LED handler are set up before the logical view.
      NodeProxy rackProxy = initializeRackView(manager, aMessageEnvelope);

      // initializeLogicalView uses the theProxy and parentView fields, so both must already be
      // set.
      initializeLogicalView(aMessageEnvelope, manager);

      // PRR10Nodes needs the rack proxy, so the rack view has to be initialized first.
      new PRR10Nodes(parentView, rackProxy, aMessageEnvelope);

      // Update Tree, expand and select New Node
      WidgetTree tree = manager.getTree();
      DefaultMutableTreeNode node = tree.getNodeByName(aMessageEnvelope.getAddress());
      // The tree must already hold a node named by the envelope address. Otherwise node is null
      // and getPath throws.
      TreePath path = new TreePath(node.getPath());
      tree.expandAndSelectPath(path);
      // Connection is now open, set flag so window closes correctly.
      ((INodeView) node).setProperty("ConnectionStatus", "Open");

      new StatusBarPanel(manager);
      manager.getBus().notify(new OpenPRR10ConnectionBusEvent());
    }
  }// end execute


  /**
   * Create the logical view node and add it to the parent view.
   * 
   * @param aMessageEnvelope
   * @param manager
   */
  private void initializeLogicalView(IMessageEnvelope aMessageEnvelope, IInterfaceManager manager) {
    NodeProxy viewProxy = new NodeProxy(manager);
    NodeView logicalView = null;
    logicalView = new NodeView(viewProxy);
    viewProxy.setAddress(new AnyPRR10Address("GetData"));
    viewProxy.setUpdateHandler(new MessageHandler());
    // Both logical view handlers go on the connection proxy, not viewProxy, because the logical
    // view events come from the connection's messages.
    theProxy.setUpdateHandler(new LogicalViewInitialHandler());
    theProxy.setUpdateHandler(new LogicalViewMsgAlarmHandler());
    viewProxy.setComponentHandler(new DestroyNodeProxyHandler(viewProxy));
    logicalView.setComponentHandler(new DestroyNodeViewHandler(logicalView, viewProxy));
    logicalView.setName("Logical View");
    logicalView.setType(new LogicialViewType());
    logicalView.setTreeRenderer(new PRR10UnitTreeRenderer());
    LogicalViewRenderer renderer = new LogicalViewRenderer(theProxy, aMessageEnvelope);
    logicalView.setComponentHandler(renderer);
    logicalView.setRenderer(renderer);
    parentView.add(logicalView);
  }


  /**
   * Initialize rack view.
   * 
   * @param manager interface manager.
   * @param aMessageEnvelope message envelope.
   * @return the rack proxy.
   */
  private NodeProxy initializeRackView(IInterfaceManager manager, IMessageEnvelope aMessageEnvelope) {
    // create GetData node
    NodeProxy rackProxy = new NodeProxy(manager);
    // The rack proxy and the logical view proxy both use a GetData address.
    rackProxy.setAddress(new AnyPRR10Address("GetData"));
    LEDInfoMessageHandler lUpdateHandler = new LEDInfoMessageHandler();
    rackProxy.setUpdateHandler(lUpdateHandler);
    // The handler is registered before initialize, because initialize mails GetLEDInfo with
    // rackProxy's address as the return address.
    lUpdateHandler.initialize(rackProxy, aMessageEnvelope);
    rackProxy.setComponentHandler(new DestroyNodeProxyHandler(rackProxy));

    return rackProxy;
  }// end initializeRackView


  /**
   * Look up the tree node for the proxy's address.
   * 
   * @return the parent view
   */
  private INodeView getParentView() {
    String address = theProxy.getAddress();
    // The cast requires every tree node found by address to be an INodeView.
    return (INodeView) theProxy.getManager().getTree().getNodeByAddress(address);
  }

}
