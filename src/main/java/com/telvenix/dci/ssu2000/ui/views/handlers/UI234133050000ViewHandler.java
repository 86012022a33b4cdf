/*
 * Builds tree nodes for each port of a JSW input module. execute stores the proxy, view and
 * manager in inherited fields and reads the module status wrapper. For each row with a non-null
 * AID, it calls createPort, then requestMessages with the four JSW message names. createPort
 * inserts the port node at the row's index with three sub-views sharing one proxy. A missing
 * status wrapper ends execute early, leaving the handler registered on the view.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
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
import com.telvenix.dci.ssu2000.ui.renderers.JSWInputPortConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.JSWInputPortMonitoringConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.JSWInputPortNodeTreeRenderer;
import com.telvenix.dci.ssu2000.ui.uitypes.InputPortNodeType;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleStatusWrapper;

public class UI234133050000ViewHandler extends AbstractInputNodeViewHandler

                                        implements IViewHandler,ISSU2000 {

    public void execute(INodeProxy aProxy, INodeView aView) {

      String[] thisPortsMessages = new String[]{"JSWInputPortAlarmStatusMessage", 

                                                "JSWInputPortAlarmConfigMessage",

                                                "JSWInputPortConfigMessage",

                                                "JSWInputPortPerformanceMessage"};

      // Set before the loop because each requestMessages call below runs with this list.
      messagesToRequest = thisPortsMessages;

      // createPort depends on nodeProxy, topLevelView and manager, so all three are filled in
      // before the first port is built.
      nodeProxy = aProxy;

      topLevelView = aView;

      manager = topLevelView.getManager();

      IInputModuleStatusWrapper aMessageWrapper = (IInputModuleStatusWrapper)aProxy.getMessageWrapperByInterface("IInputModuleStatusWrapper");

      // No status wrapper means no port rows; the early return also leaves this handler attached,
      // since removeUpdateHandler is not reached.
      if (aMessageWrapper == null)

        return;

      // Removing the handler first keeps a later view update from rebuilding ports that already
      // exist.
      aView.removeUpdateHandler(this);

      for (int i=0; i<aMessageWrapper.getNumberOfRows(); i++) {

        String lPortAid = aMessageWrapper.getPortAID(i);

        String lPortName = aMessageWrapper.getPortName(i);

        // A row with a null AID builds nothing, yet later rows keep their own index as their
        // insert position.
        if (lPortAid != null) {

          // A null name falls back to the AID; an empty name is handled in createPort.
          if (lPortName == null) lPortName = lPortAid;

          createPort(lPortAid,lPortName,i);

          requestMessages(lPortAid);

        }

      }

    }

    // Builds the port node with its alarm, port and monitoring configuration sub-views.

    private void createPort(String anAID, String aPortName, int portNumber) {

      INodeProxy portProxy;

      INodeView portView, portSubView;

            

      // The parent proxy's wrapper for this message becomes the port proxy's message wrapper.
      IMessageWrapper config = nodeProxy.getMessageWrapperByMessageID("InitialConfigInfoMessage");

      // Add the port proxy node to the UI Tree

      portProxy = new NodeProxy(manager);

      portProxy.setAddress(anAID);

      portProxy.setMessageWrapper(config);

      portProxy.setUpdateHandler(new MessageHandler());

      portProxy.setComponentHandler(new DisableHandler(portProxy));

      portProxy.setComponentHandler(new EnableHandler(portProxy));

      portProxy.setComponentHandler(new DestroyNodeProxyHandler(portProxy));

      portView = new NodeView(portProxy);

      portView.setComponentHandler(new DestroyNodeViewHandler(portView,portProxy));

      // An empty string name also falls back to the AID, so the node is never shown with a blank
      // label.
      if (!"".equals(aPortName)) portView.setName(aPortName);

      else portView.setName(anAID);

      INodeType lType = new InputPortNodeType();

      portView.setType(lType);

      portView.setTreeRenderer( new JSWInputPortNodeTreeRenderer());

      portView.setRenderer( new InputPortAlarmStatusDataRenderer());

      // Added only after portView is built because LeapHandler needs both the proxy and the main
      // view.
      portProxy.setComponentHandler(new LeapHandler(portProxy,portView));

      // portNumber is the status row index, which fixes the port's position under the top-level
      // view.
      topLevelView.insert(portView,portNumber);

      portSubView = new NodeView(portProxy);

      portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView,portProxy));

      portSubView.setName("Alarm Configuration");

      // Sub-views get fresh node types with the popup menu removed; only the main port node keeps
      // its menu.
      lType = new InputPortNodeType();

      ((InputPortNodeType)lType).removePopupMenu();

      portSubView.setType(lType);

      portSubView.setRenderer( new InputPortAlarmConfigurationRenderer());

      portView.add(portSubView);

      portSubView = new NodeView(portProxy);

      portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView,portProxy));

      portSubView.setName("Port Configuration");

      lType = new InputPortNodeType();

      ((InputPortNodeType)lType).removePopupMenu();

      portSubView.setType(lType);

      portSubView.setRenderer( new JSWInputPortConfigurationRenderer());

      portView.add(portSubView);

      // Only the Port Configuration sub-view gets the refresh handler, which is attached after the
      // sub-view is added.
      portSubView.setUpdateHandler(new RefreshInputPortViewHandler());

      portSubView = new NodeView(portProxy);

      portSubView.setComponentHandler(new DestroyNodeViewHandler(portSubView,portProxy));

      portSubView.setName("Monitoring Configuration");

      lType = new InputPortNodeType();

      ((InputPortNodeType)lType).removePopupMenu();

      portSubView.setType(lType);

      portSubView.setRenderer( new JSWInputPortMonitoringConfigurationRenderer());

      portView.add(portSubView);

      // Called after the last sub-view is added so the tree sees the port and all its children
      // together.
      manager.getTree().nodeStructureChanged(topLevelView);

    }
}
