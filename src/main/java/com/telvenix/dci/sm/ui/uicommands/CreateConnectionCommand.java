/*
 * Builds the view for a new connection from a string message. A NodeProxy addressed by the
 * message's ConnectionName gets its update and component handlers. It is then wrapped in a
 * NodeView that carries the same name, the connection type and both renderers. The finished view
 * is announced on the interface manager's bus as a CreateConnectionBusEvent. The constructor only
 * stores the manager and the message, and all work happens in execute.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.events.CreateConnectionBusEvent;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.OpenConnectionErrorHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.CloseConnectionHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.ComponentOpenConnectionHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.ConnectionResetHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DeleteConnectionHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.NewAIDHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.OpenConnectionHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.RefreshConnectionHandler;
import com.telvenix.dci.sm.ui.renderers.ConnectionNodeRenderer;
import com.telvenix.dci.sm.ui.renderers.ConnectionNodeTreeRenderer;
import com.telvenix.dci.sm.ui.uitypes.ConnectionNodeType;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class CreateConnectionCommand implements IExecuteCommand
{
	IInterfaceManager utility;
	IStringMessage message;
	
	INodeProxy currentProxy;
	NodeView currentNodeView;
	
	public CreateConnectionCommand(IInterfaceManager aUtility, IStringMessage aMessage)
	{
		utility = aUtility;
		message = aMessage;
	}

	/**
	 * Synchronized so that two calls on the same command do not interleave their writes to
	 * currentNodeView.
	 */
	public synchronized void execute()
	{
		{
			
			NodeProxy currentProxy = new NodeProxy(message,utility);
			currentProxy.setAddress(message.getString("ConnectionName"));
			currentProxy.setUpdateHandler(new OpenConnectionHandler());
			currentProxy.setUpdateHandler(new NewAIDHandler());
			currentProxy.setUpdateHandler(new OpenConnectionErrorHandler());
			currentProxy.setUpdateHandler(new CloseConnectionHandler());
			currentProxy.setUpdateHandler(new DeleteConnectionHandler());			
			// Unlike the update handlers, the component handlers are built with the proxy itself,
			// so each one can reach the proxy it serves.
			currentProxy.setComponentHandler( new ConnectionResetHandler(currentProxy));
			currentProxy.setComponentHandler( new ComponentOpenConnectionHandler(currentProxy));
			currentProxy.setComponentHandler( new RefreshConnectionHandler(currentProxy));
			currentNodeView = new NodeView(currentProxy);
			currentNodeView.setName(message.getString("ConnectionName"));
			currentNodeView.setType(new ConnectionNodeType());
			currentNodeView.setTreeRenderer(new ConnectionNodeTreeRenderer());
			currentNodeView.setRenderer(new ConnectionNodeRenderer());
			
			// The event is sent last, so whatever handles it receives a view that already has its
			// name, type and both renderers.
			utility.getBus().notify(new CreateConnectionBusEvent(currentNodeView));		
		}	
	}

}
