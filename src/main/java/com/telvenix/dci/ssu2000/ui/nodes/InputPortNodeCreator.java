/*
 * Builds an input port's node tree. createNode makes a fresh node proxy addressed by the port's
 * AID, builds a top-level port view on it, and mails a data request for each wanted message type.
 * Child views and extra update handlers added later attach to that same stored proxy, so
 * createNode must be called first. Each new createNode call replaces the stored proxy and manager,
 * so later calls affect only the newest port.
 */
package com.telvenix.dci.ssu2000.ui.nodes;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortAlarmConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortAlarmStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortMonitoringConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.InputPortNodeTreeRenderer;
import com.telvenix.dci.ssu2000.ui.views.InputPortNodeView;

public class InputPortNodeCreator implements ISSU2000 {

    IInterfaceManager manager;
    INodeProxy nodeProxy;
    
    public InputPortNodeCreator() {
        super();
    }

    public INodeView createNode(IInterfaceManager aManager, String anAID, String aPortName, String[] messagesToRequest) {

        manager = aManager;
        nodeProxy = new NodeProxy(aManager);

        nodeProxy.setUpdateHandler(new MessageHandler());
        nodeProxy.setComponentHandler(new DestroyNodeProxyHandler(nodeProxy));
        // This address is also read back by requestMessage as the return address of every data
        // request sent for this port.
        nodeProxy.setAddress(anAID);
        
        INodeView lLastTopLevelPortNodeView = new InputPortNodeView(nodeProxy);
        lLastTopLevelPortNodeView.setComponentHandler(new DestroyNodeViewHandler(lLastTopLevelPortNodeView,
                nodeProxy));
        lLastTopLevelPortNodeView.setTreeRenderer(new InputPortNodeTreeRenderer());

        // An empty port name falls back to the AID as the display name. A null name fails this
        // test, so it is passed to setName unchanged.
        if ("".equals(aPortName)) {
            lLastTopLevelPortNodeView.setName(anAID);
        } else {
            lLastTopLevelPortNodeView.setName(aPortName);
        }
        
        lLastTopLevelPortNodeView.setRenderer(new InputPortAlarmStatusDataRenderer());

        // Null entries are skipped, so an array of three with a null in the middle sends two
        // requests. The array itself must not be null.
        for (int i = 0; i < messagesToRequest.length; i++) {
            if (messagesToRequest[i] != null) {
                requestMessage(messagesToRequest[i], anAID);
            }
        }

        return lLastTopLevelPortNodeView;
    }

    /**
     * The child is bound to the proxy from the latest createNode call and added under
     * aTopLevelPortNodeView. It is returned so callers can set it up further.
     */
    public INodeView createPortChildNodeView(IRenderer aRenderer, String aName, INodeView aTopLevelPortNodeView) {

        INodeView newView = new NodeView(nodeProxy);
        newView.setRenderer(aRenderer);
        newView.setComponentHandler(new DestroyNodeViewHandler(newView, nodeProxy));
        newView.setName(aName);
        aTopLevelPortNodeView.add(newView);

        return newView;
    }

    public void createStandardInputPortChildren(INodeView aTopLevelPortNodeView) {
        createPortChildNodeView(new InputPortAlarmConfigurationRenderer(), "Alarm Configuration", aTopLevelPortNodeView);
        createPortChildNodeView(new InputPortConfigurationRenderer(), "Port Configuration", aTopLevelPortNodeView);
        createPortChildNodeView(new InputPortMonitoringConfigurationRenderer(), "Monitoring Configuration",
            aTopLevelPortNodeView);
    }

    /**
     * Each handler is passed to setUpdateHandler in array order. A null array throws, and so does
     * a call made before createNode, since nodeProxy is still null then.
     */
    public void setUpdateHandlers(AbstractProxyHandler[] someHandlers) {
        for (int i = 0; i < someHandlers.length; i++) {
            nodeProxy.setUpdateHandler(someHandlers[i]);
        }
    }

    /**
     * Sends one "GetData" envelope holding a single "GetDataMessage" that carries the message type
     * and AID. The envelope goes through the manager's router. No reply is returned here; the
     * return address is the proxy's own address.
     */
    protected void requestMessage(String aMessageType, String anAID) {
        MessageEnvelope anEnvelope = new MessageEnvelope("GetData");
        String returnAddress = nodeProxy.getAddress();
        IStringMessage message = new StringMessage("GetDataMessage");
        message.setString("MessageType", aMessageType);
        message.setString("AID", anAID);
        anEnvelope.addMessage(message);
        anEnvelope.setReturnAddress(returnAddress);
        nodeProxy.getManager().getRouter().mailEnvelope(anEnvelope);
    }

}
