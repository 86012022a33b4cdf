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
import com.telvenix.dci.ssu2000.ui.renderers.LRUPortAlarmConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.LRUPortAlarmStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.LRUPortConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.LRUPortNodeTreeRenderer;
import com.telvenix.dci.ssu2000.ui.uitypes.LRUPortNodeType;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleStatusWrapper;

/**
 * Populates the GDMO based on the configuration object received.
 */
public abstract class AbstractLRUNodeViewHandler
    implements IViewHandler, ISSU2000
{
  INodeProxy nodeProxy;
  INodeView topLevelView;
  /** Inittialized in the execute method. */
  IInterfaceManager manager;

  protected String [] messagesToRequest;

  public void execute(INodeProxy aProxy, INodeView aView )
  {
    nodeProxy = aProxy;
    topLevelView = aView;
    manager = topLevelView.getManager();
    ILRUModuleStatusWrapper aMessageWrapper =
      (ILRUModuleStatusWrapper)aProxy.getMessageWrapperByInterface(
      "ILRUModuleStatusWrapper");
    if (aMessageWrapper == null)
    {
      return;
    }
    // The status wrapper stays unregistered-from only once rows exist; until then this handler
    // remains on the view and can run again.
    if (aMessageWrapper.getNumberOfRows() > 0)
    {
      aView.removeUpdateHandler(this);
    }
    // The row index is the insertion position, so port order follows the status rows. Rows without
    // an AID are skipped.
    for (int i=0;i< aMessageWrapper.getNumberOfRows(); i++)
    {
      String lPortAid = aMessageWrapper.getPortAID(i);
      String lPortName = aMessageWrapper.getPortName(i);
      if (lPortAid != null)
      {
        // A missing name falls back to the AID, and createPort applies the same fallback to an
        // empty name.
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
    // Requires messagesToRequest to be set by the subclass first. Null entries are skipped.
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
    IMessageWrapper config =
            nodeProxy.getMessageWrapperByMessageID("InitialConfigInfoMessage");
    // The port proxy is addressed by the AID and shares the parent's initial configuration
    // wrapper.
    INodeProxy portProxy = new NodeProxy(manager);
    portProxy.setAddress(anAID);
    portProxy.setMessageWrapper(config);
    portProxy.setUpdateHandler(new MessageHandler());
    portProxy.setComponentHandler(new DisableHandler(portProxy));
    portProxy.setComponentHandler(new EnableHandler(portProxy));
    portProxy.setComponentHandler(new DestroyNodeProxyHandler(portProxy));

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


    INodeType lType = new LRUPortNodeType();
    portView.setType(lType);
    portView.setTreeRenderer(new LRUPortNodeTreeRenderer());
    portView.setRenderer(new LRUPortAlarmStatusDataRenderer());
    // The leap handler needs the finished port view, so it is registered only after the view is
    // built.
    portProxy.setComponentHandler(new LeapHandler(portProxy, portView));
    topLevelView.insert(portView, portNumber);


    // LRU ports get only alarm and port configuration sub-views. Each has its own node type with
    // the popup removed.
    INodeView portSubView = new NodeView(portProxy);
    portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView, portProxy));
    portSubView.setName("Alarm Configuration");
    lType = new LRUPortNodeType();
    lType.removePopupMenu();
    portSubView.setType(lType);
    portSubView.setRenderer(new LRUPortAlarmConfigurationRenderer());

    portView.add(portSubView);

    portSubView = new NodeView(portProxy);
    portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView, portProxy));
    portSubView.setName("Port Configuration");
    lType = new LRUPortNodeType();
    lType.removePopupMenu();
    portSubView.setType(lType);
    portSubView.setRenderer(new LRUPortConfigurationRenderer());
    portView.add(portSubView);
    portSubView.setUpdateHandler(new RefreshLRUPortViewHandler());

    // The tree is notified once the port and both of its sub-views are attached.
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
    // The reply returns to the AID, which is the same address the port proxy was given.
    anEnvelope.setReturnAddress(anAID);
    manager.getRouter().mailEnvelope(anEnvelope);
  }
}
