package com.telvenix.dci.prs50.ui.handlers;

import com.telvenix.dci.prs50.ui.events.OpenPRS50ConnectionBusEvent;
import com.telvenix.dci.prs50.ui.messagepanels.StatusBarPanel;
import com.telvenix.dci.prs50.ui.nodes.PRRSystemNodes;
import com.telvenix.dci.prs50.ui.widgets.AnyPRS50Address;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**

 * A handler that sets up the LED panel, the status bar and the PRS50 system nodes
 * once a connection has been opened
 */
public class OpenPRS50ConnectionHandler extends AbstractProxyHandler implements IModelHandler
{
  private INodeView parentView;
  private INodeProxy theProxy;
  private IInterfaceManager manager;


  @Override
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
  {

    // Only envelopes addressed to this proxy (compared ignoring case) that carry a valid
    // InitialConfigInfoMessage are handled. All others fall through untouched.
    if (aProxy.getAddress().equalsIgnoreCase(aMessageEnvelope.getAddress()) &&
        super.isValidMessage("InitialConfigInfoMessage", aMessageEnvelope) == true)
    {
      //so far so good...
      manager = aProxy.getManager();
      // theProxy must be assigned before getParentView, which reads it.
      theProxy = aProxy;
      parentView = getParentView();

      //let the UI know that the connection is open
      manager.setConnection(parentView);

      //set up the led panel stuff...
      NodeProxy LEDProxy = new NodeProxy(manager);

      LEDProxy.setAddress(new AnyPRS50Address("GetLEDInfo"));

      // setComponentHandler is called again below with the LED handler.
      LEDProxy.setComponentHandler(new DestroyNodeProxyHandler(LEDProxy));

      LEDMessageHandler led = new LEDMessageHandler();
      LEDProxy.setUpdateHandler(led);
      LEDProxy.setComponentHandler(led);

      // This runs after both handlers are attached, and it sends the GetLEDInfo request with
      // LEDProxy's address as the return address.
      led.initialize(LEDProxy, aMessageEnvelope);

      //send and process the initial messages
      new PRRSystemNodes(parentView, aProxy, aMessageEnvelope);

      /*
       * this code expands the system tree in the navigation panel
       * and is only executed if the initial log on was successful
       */
      WidgetTree tree = manager.getTree();
      // The node is looked up by the envelope address, which matched the proxy address ignoring
      // case. The cast below requires the tree node to be an INodeView.
      DefaultMutableTreeNode node = tree.getNodeByName(aMessageEnvelope.getAddress());
      TreePath path = new TreePath(node.getPath());
      tree.expandAndSelectPath(path);

      //track if the connection is open
      ((INodeView)node).setProperty("ConnectionStatus", "Open");
      new StatusBarPanel(manager);
      // The bus event is posted last, once the tree, the connection property and the status bar
      // are in place.
      manager.getBus().notify(new OpenPRS50ConnectionBusEvent());
    }

  }

  private INodeView getParentView()
  {
    String address = theProxy.getAddress();
    return (INodeView) theProxy.getManager().getTree().getNodeByAddress(address);
  }
//end of class
}
