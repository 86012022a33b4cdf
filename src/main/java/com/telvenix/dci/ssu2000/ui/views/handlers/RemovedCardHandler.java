package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class updates the card nodes based on the status of the displayed card.
 */
public class RemovedCardHandler extends AbstractViewHandler
        implements IViewHandler, ISSU2000
{
  /** Flag used to signify that the previous status is the first instance of a node. */
  private static final String FIRST_INSTANCE = "FirstInstance";

  /** Keeps track of the previous status of the module. */
  private String previousStatus = FIRST_INSTANCE;

  /** The top level JTree in which all of the nodes are contained. */
  private WidgetTree widgetTree;

  private INodeView currentView;

  /**
   * Checks the message wrapper status and removes, empties or rebuilds the card node accordingly.
   *
   * @param aProxy Node proxy that contains the message wrapper and/or associated nodes.
   * @param aView Currently assigned view and its associated children.
   */
  public void execute(INodeProxy aProxy, INodeView aView)
  {
    //These views have no message wrappers -- no work to do.
    currentView = aView;
    // The card status is read from the initial configuration wrapper; without it nothing is
    // checked.
    IMessageWrapper message = aProxy.getMessageWrapperByMessageID("InitialConfigInfoMessage");
    if (message == null)
    {
      return;
    }
    // The tree is cached from the first call that has a configuration.
    if (widgetTree == null)
    {
      widgetTree = aProxy.getManager().getTree();
    }
    if(aProxy.getMessageWrapperByMessageID("RemoveModuleMessage") != null)
    {
      IMessageWrapper removeMessage = aProxy.getMessageWrapperByMessageID("RemoveModuleMessage");
      // A successful removal detaches the node and tears down its proxy before the tree is told
      // the structure changed.
      if(removeMessage.getWrapperMessage().getString("RemoveModule").equals("Success"))
      {
        aView.removeFromParent();
        destroyProxy(aProxy);
        widgetTree.nodeStructureChanged(aView);
      }
    }
    if(isRemoved(message))
    {
      setCardRemoved(aView);
    }
    else if(isInserted(message))
    {
      setCardInserted(aView);
    }
    // This is recorded after the checks, so an insertion is detected only on the update that
    // follows a removed status.
    previousStatus = message.getString("Status");
  }

  /**
   * Destroys all objects associated with a proxy.
   * @param nodeProxy The proxy to destroy.
   */
  private void destroyProxy(INodeProxy nodeProxy)
  {
    // Every component handler is unplugged from the bus before the proxy's own structures are
    // destroyed.
    Object[] handlers = nodeProxy.getComponentHandler().toArray();
    for (int i=0; i<handlers.length; i++)
    {
      IComponent handler = (IComponent) handlers[i];
      if (handler != null)
      {
        nodeProxy.getManager().getBus().unplug(handler);
      }
    }
    nodeProxy.destroyMessageRepository();
    nodeProxy.destroyProxyHandler();
    nodeProxy.destroyObserverRegistry();
    nodeProxy.destroyNodeProxyManager();
    nodeProxy.destroyNodeProxyAddress();
  }

  /**
   * Checks to see if the module has been removed.
   *
   * @param aMessage
   * @return Indicates if the card has been removed.
   */
  private boolean isRemoved(IMessageWrapper aMessage)
  {
    return aMessage.getString("Status").equals("RMVD");
  }

  /**
   * Checks to see if the status of the module has changed from 'removed' to 'OK'.
   *
   * @param aMessage
   * @return Indicates if the card has been inserted.
   */
  private boolean isInserted(IMessageWrapper aMessage)
  {
    // Only a change from RMVD to OK counts. Because previousStatus starts as FIRST_INSTANCE, an OK
    // status on the first call never rebuilds the card.
    if(aMessage.getString("Status").equals("OK") && previousStatus.equals("RMVD"))
    {
      return true;
    }
    return false;
  }

  /**
   * The card has been pulled. So, remove all of the child views, clear the click
   * command, and repaint nodes.
   *
   * @param aView
   */
  private void setCardRemoved(INodeView aView)
  {
    // Children are removed from the last index down, so the remaining indices stay valid. With 3
    // children, indices 2, 1 and 0 are removed in that order.
    int loopCount = aView.getChildCount()-1;
    if(loopCount < 0)
    {
      return;
    }
    else
    {
      for(; loopCount >=0; loopCount--)
      {
        aView.remove(loopCount);
      }
    }
    aView.setClickCommand(NodeView.NULL_CLICK_COMMAND);
    widgetTree.nodeStructureChanged(aView);
  }

  /**
   * Indicates that the card has been replaced.
   * Rebuild the view for the card and replace the old card node with the new card node.
   */
  private void setCardInserted(INodeView aView)
  {
    // The old node's position is captured so the rebuilt node takes the same place among its
    // siblings.
    DefaultMutableTreeNode node = widgetTree.getNodeByAddress(aView.getAddress());
    DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
    int index = parent.getIndex(node);
    INodeView nodeView = aView.getManager().getNodeFactory().
            createNewNode(aView.getMessageWrapperByMessageID("InitialConfigInfoMessage").
            getWrapperMessage());
    // The new node is inserted before the old one is removed. The old node shifts to index+1 and
    // is then removed by reference.
    parent.insert(nodeView, index);
    parent.remove(node);
    widgetTree.nodeStructureChanged(parent);
  }
}
