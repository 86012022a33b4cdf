package com.telvenix.dci.tsg3800.ui.handlers;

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
import com.telvenix.dci.tsg3800.ui.events.OpenTSG3800ConnectionBusEvent;
import com.telvenix.dci.tsg3800.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.tsg3800.ui.nodes.TSG3800Nodes;
import com.telvenix.dci.tsg3800.ui.nodes.TSG3800SystemNodes;
import com.telvenix.dci.tsg3800.ui.renderers.LogicalViewRenderer;
import com.telvenix.dci.tsg3800.ui.renderers.TSG3800UnitTreeRenderer;
import com.telvenix.dci.tsg3800.ui.uitypes.LogicialViewType;
import com.telvenix.dci.tsg3800.ui.widgets.AnyTSG3800Address;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * <p>Title: OpenTSG3800ConnectionHandler</p>
 */
public class OpenTSG3800ConnectionHandler extends AbstractProxyHandler implements IModelHandler {
  private INodeView parentView;
  private INodeProxy theProxy;
  private IInterfaceManager manager;

  /**
   * Execute on theConnectionInfo Message received to populate the node tree.
   * @param aProxy INodeProxy
   * @param aMessageEnvelope IMessageEnvelope
   */
  @Override
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    // Views are built only for an envelope whose address matches this proxy, ignoring case, and
    // that holds an InitialConfigInfoMessage.
    if (aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress())) {
      if (super.isValidMessage("InitialConfigInfoMessage",aMessageEnvelope)) {
        manager = aProxy.getManager(); // holds all the tools
        theProxy = aProxy;
        // theProxy must be assigned first, because getParentView reads its address.
        parentView = getParentView();
        // set the TSG3800 connection view
        manager.setConnection(parentView);
        INodeView currentView = null;
        NodeView logicalView = null;
        NodeView LEDView = null;
        int rackNo = 0;
      new TSG3800SystemNodes(parentView, theProxy, aMessageEnvelope);
      // Create the LEDInfo properties, etc.
        NodeProxy rackProxy = new NodeProxy(manager);
        // The rack proxy and the logical-view proxy both use the GetData address.
        rackProxy.setAddress(new AnyTSG3800Address("GetData"));
        // must create the rack and set the display as per the enabled/disabled status
        LEDInfoMessageHandler led = new LEDInfoMessageHandler();
        // The update handler is attached before initialize sends the GetLEDInfo request, so
        // replies to the rack proxy find the handler.
        rackProxy.setUpdateHandler(led);
        led.initialize(rackProxy, aMessageEnvelope);
        rackProxy.setComponentHandler(new DestroyNodeProxyHandler(rackProxy));
        // create a generic proxy for the builtin logical view
      NodeProxy viewProxy = new NodeProxy(manager);
      logicalView = new NodeView(viewProxy);
      viewProxy.setAddress(new AnyTSG3800Address("GetData"));
      viewProxy.setUpdateHandler(new MessageHandler());
      theProxy.setUpdateHandler(new LogicalViewInitialHandler());
      theProxy.setUpdateHandler(new LogicalViewMsgAlarmHandler());
      viewProxy.setComponentHandler(new DestroyNodeProxyHandler(viewProxy));
      logicalView.setComponentHandler(new DestroyNodeViewHandler(logicalView, viewProxy));
      logicalView.setName("Logical View");
      logicalView.setType(new LogicialViewType());
      logicalView.setTreeRenderer(new TSG3800UnitTreeRenderer());
      // The same renderer serves as both component handler and renderer of the logical view.
      LogicalViewRenderer renderer = new LogicalViewRenderer(theProxy, aMessageEnvelope);
      logicalView.setComponentHandler(renderer);
      logicalView.setRenderer(renderer);
      parentView.add(logicalView);
      new TSG3800Nodes(parentView, aMessageEnvelope);
      // Now do the tree alterations
      WidgetTree tree = manager.getTree();
      // This is found by the envelope address, which matched the proxy address above. A missing
      // node throws at getPath.
      DefaultMutableTreeNode node = tree.getNodeByName(aMessageEnvelope.getAddress());
      TreePath path = new TreePath(node.getPath());
      tree.expandAndSelectPath(path);
      ((INodeView) node).setProperty("ConnectionStatus", "Open");

      // set up the StatusBar GUI
      new StatusBarPanel(manager);

      // Notify the Components on the Bus
      manager.getBus().notify(new OpenTSG3800ConnectionBusEvent());
      }
    }
  }

  /**
   * Return the parent view for the new children.
   * @return NodeView
   */
  private INodeView getParentView() {
    // The parent is the tree node whose address equals this proxy's address.
    String address = theProxy.getAddress();
    // find the parent in the tree
    return (INodeView)theProxy.getManager().getTree().getNodeByAddress(address);
  }
}
