/*
 * Builds the connection nodes of the tree in name order from an envelope of connection messages.
 * execute returns unless the envelope holds a ConnectionInfoMessage, then stores the proxy and its
 * manager. orderConnections sorts each message with a non-empty ConnectionName by that name,
 * ignoring case, and creates one node per entry through CreateConnectionCommand. Finally only the
 * root row is expanded.
 */
package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.CreateConnectionCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class RetrieveConnectionsHandler extends AbstractProxyHandler implements IModelHandler {

  private INodeView parentView;
  private INodeProxy theProxy;
  private IInterfaceManager manager;

  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    if (aMessageEnvelope.getStringMessage("ConnectionInfoMessage") == null)
      return; // No connections to order

    manager = aProxy.getManager();
    theProxy = aProxy;
    orderConnections(aMessageEnvelope);

    // Expand only the root node
    WidgetTree wt = manager.getTree();
    wt.expandRow(0);
  }

  private void orderConnections(IMessageEnvelope anEnvelope) {
    Iterator it = anEnvelope.getMessages();
    // Keys compare ignoring case, so names that differ only in case, such as Lab and LAB, collide:
    // the later message replaces the earlier one and only one node is created.
    SortedMap connectionNames = new TreeMap(new CaseInsensitiveComparator());

    while (it.hasNext()) {
      IStringMessage current = (IStringMessage) it.next();

      if (current != null) {
        String lConnectionName = current.getString("ConnectionName");
        // Empty names are skipped; any exception from put is printed to the log and that message
        // is dropped.
        if (!"".equals(lConnectionName)) {
          try {
            connectionNames.put(lConnectionName, current);
          } catch (Exception e) {
            e.printStackTrace(Log.logData);
          }
        }
      }
    }

    Iterator i = connectionNames.keySet().iterator();
    while (i.hasNext()) {
      String keyName = (String) i.next();
      IStringMessage orderedMessage = (IStringMessage) connectionNames.get(keyName);
      createNode(orderedMessage);
    }
  }

  private void createNode(IStringMessage current) {
    new CreateConnectionCommand(manager, current).execute();
  }

  class CaseInsensitiveComparator implements Comparator {

    public int compare(Object o1, Object o2) {
      return ((String) o1).compareToIgnoreCase((String) o2);
    }
  }

}
