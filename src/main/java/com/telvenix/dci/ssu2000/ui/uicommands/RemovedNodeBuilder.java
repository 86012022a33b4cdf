/*
 * Builds the tree node shown for a removed card from the string message that describes it.
 * createNode first makes a proxy, addressed by the message's AID and given the removed-card update
 * handler and a destroy component handler. It then wraps a view around that proxy, with its own
 * destroy handler that receives both view and proxy, the removed-card and card-tree renderers, and
 * a name taken from the message's Description field.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.RemovedCardHandler;
import com.telvenix.dci.ssu2000.ui.renderers.CardNodeTreeRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.RemovedCardRenderer;

public class RemovedNodeBuilder {
	public RemovedNodeBuilder(IStringMessage aMessage, IInterfaceManager aUtility) {
		message = aMessage;
		utility = aUtility;
	}

	/**
	 * Builds the proxy and view for a removed card, addressed by the message's AID.
	 */
	public INodeView createNode() {
		// Each call builds new objects, so calling createNode twice yields two separate proxy and
		// view pairs for the same message.
		NodeProxy proxy = new NodeProxy(message, utility);
		proxy.setAddress(message.getString("AID"));
		proxy.setUpdateHandler(new RemovedCardHandler());
		proxy.setComponentHandler(new DestroyNodeProxyHandler(proxy));

		NodeView nodeView = new NodeView(proxy);
		nodeView.setComponentHandler(new DestroyNodeViewHandler(nodeView, proxy));
		nodeView.setRenderer(new RemovedCardRenderer());
		nodeView.setTreeRenderer(new CardNodeTreeRenderer());
		nodeView.setName(message.getString("Description"));

		return nodeView;

	}

	IStringMessage message;
	IInterfaceManager utility;

}
