package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.LeapHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.DisableHandler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.EnableHandler;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortAlarmConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortAlarmStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortMonitoringConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortNodeTreeRenderer;
import com.telvenix.dci.ssu2000.ui.uitypes.InputPortNodeType;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleStatusWrapper;

/**
 * Populates the GDMO structure based on the configuration information received.
 */
public abstract class AbstractInputNodeViewHandler
    implements IViewHandler, ISSU2000
{
  INodeProxy nodeProxy;
  INodeView topLevelView;
  /** Inittialized in the execute method. */
  IInterfaceManager manager;

  /**
   * Message types requested for each port; subclasses must assign this before execute runs,
   * because requestMessages iterates it without a null check.
   */
  protected String [] messagesToRequest;

  public void execute(INodeProxy aProxy, INodeView aView )
  {
    nodeProxy = aProxy;
    topLevelView = aView;
    manager = topLevelView.getManager();
    IInputModuleStatusWrapper aMessageWrapper =
      (IInputModuleStatusWrapper)aProxy.getMessageWrapperByInterface(
      "IInputModuleStatusWrapper");
    // This returns before unregistering, so while no status wrapper is available the handler stays
    // on the view and can run again on a later update.
    if (aMessageWrapper == null)
    {
      return;
    }
    // Once the status rows exist the ports are built, and removing this handler keeps later
    // updates from building them a second time.
    aView.removeUpdateHandler(this);
    // The row index is the insertion position for the port node, so port order follows the status
    // rows. Rows without an AID are skipped.
    for (int i=0;i< aMessageWrapper.getNumberOfRows(); i++)
    {
      String lPortAid = aMessageWrapper.getPortAID(i);
      String lPortName = aMessageWrapper.getPortName(i);
      if (lPortAid != null)
      {
        // A missing port name falls back to the AID. createPort also falls back to the AID when
        // the name is empty.
        if (lPortName == null)
        {
          lPortName = lPortAid;
        }
        createPort(lPortAid,lPortName, i);
        requestMessages(lPortAid);
      }
    }
  }

  public boolean isValidViewHandler()
  {
    return true;
  }


  /**
   * Requests each of the messages in messagesToRequest for the given port AID.
   *
   * The messages requested are defined by the array messagesToRequest which must be defined and
   * filled before invoking this method. All requests will be made to the specified aid.
   *
   * @param anAID The AID for the port to which the messages are sent.
   */
  protected void requestMessages(String anAID )
  {
    // Null entries are skipped, so a subclass may leave gaps in the array.
    for(int i=0; i< messagesToRequest.length; i++)
    {
      if(messagesToRequest[i] != null)
      {
        requestMessage(messagesToRequest[i], anAID);
      }
    }
  }


  /**
   * Builds the node proxy and the node views for a specific port.
   *
   * @param anAID The AID of the port for which the views are being built.
   */
  private void createPort(String anAID, String aPortName, int portNumber)
  {
    // Every port proxy shares the parent's initial configuration wrapper and is addressed by its
    // own AID.
    IMessageWrapper config =
            nodeProxy.getMessageWrapperByMessageID("InitialConfigInfoMessage");
    INodeProxy portProxy = new NodeProxy(manager);
    portProxy.setAddress(anAID);
    portProxy.setMessageWrapper(config);
    portProxy.setUpdateHandler(new MessageHandler());
    portProxy.setComponentHandler(new DisableHandler(portProxy));
    portProxy.setComponentHandler(new EnableHandler(portProxy));
    portProxy.setComponentHandler(new DestroyNodeProxyHandler(portProxy));

    // The port node and all of its sub-views share one proxy, so the destroy handlers on each view
    // release that same proxy.
    INodeView portView = new NodeView(portProxy);

    portView.setComponentHandler(new DestroyNodeViewHandler(portView, portProxy));
    if(!("".equals(aPortName)))
    {
      portView.setName(aPortName);
    }
    else
    {
      portView.setName(anAID);
    }

    INodeType lType = new InputPortNodeType();
    portView.setType(lType);
    portView.setTreeRenderer(new InputPortNodeTreeRenderer());
    portView.setRenderer(new InputPortAlarmStatusDataRenderer());
    // The leap handler needs the finished port view, so it is registered only after that view
    // exists.
    portProxy.setComponentHandler(new LeapHandler(portProxy, portView));
    topLevelView.insert(portView, portNumber);


    // Each sub-view gets a fresh node type with its popup menu removed, so only the port node
    // itself offers a popup.
    INodeView portSubView = new NodeView(portProxy);
    portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView, portProxy));
    portSubView.setName("Alarm Configuration");
    lType = new InputPortNodeType();
    lType.removePopupMenu();

    portSubView.setType(lType);
    portSubView.setRenderer(new InputPortAlarmConfigurationRenderer());
    portView.add(portSubView);

    portSubView = new NodeView(portProxy);
    portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView, portProxy));
    portSubView.setName("Port Configuration");
    lType = new InputPortNodeType();
    lType.removePopupMenu();
    portSubView.setType(lType);
    portSubView.setRenderer(new InputPortConfigurationRenderer());
    portView.add(portSubView);
    // Only the port configuration sub-view refreshes itself when clicked.
    portSubView.setUpdateHandler(new RefreshInputPortViewHandler());

    portSubView = new NodeView(portProxy);
    portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView, portProxy));
    portSubView.setName("Monitoring Configuration");
    lType = new InputPortNodeType();
    lType.removePopupMenu();
    portSubView.setType(lType);
    portSubView.setRenderer(new InputPortMonitoringConfigurationRenderer());
    portView.add(portSubView);


    // The tree is notified once per port, after the port node and all its sub-views are in place.
    manager.getTree().nodeStructureChanged(topLevelView);
  }

  /**
   * Builds a message of the specified type, with the specified aids, and sends it to the
   * current card.
   *
   * @param aMessageType The type of message that is being requested.
   * @param anAID The aid that is being requested.
   */
  protected void requestMessage(String aMessageType, String anAID)
  {
    MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
    IStringMessage message = new StringMessage("GetDataMessage");
    message.setString("MessageType", aMessageType);
    message.setString("AID",anAID);
    anEnvelope.addMessage(message);
    // The return address is the AID, which matches the address given to the port proxy, so the
    // reply can be routed to that port.
    anEnvelope.setReturnAddress(anAID);
    manager.getRouter().mailEnvelope(anEnvelope);
  }
}
