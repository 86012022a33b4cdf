package com.telvenix.dci.tsg3800.ui.nodes;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DebugHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tsg3800.ui.handlers.SecurityAdminHandler;
import com.telvenix.dci.tsg3800.ui.renderers.SecurityAdminRenderer;
import com.telvenix.dci.tsg3800.ui.renderers.SystemConfigRenderer;
import com.telvenix.dci.tsg3800.ui.renderers.SystemEventsRenderer;
import com.telvenix.dci.tsg3800.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.tsg3800.ui.renderers.SystemStatusRenderer;
import com.telvenix.dci.tsg3800.ui.uicommands.SecurityAdminCommand;
import com.telvenix.dci.tsg3800.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.tsg3800.ui.uicommands.SystemConfigClickCommand;
import com.telvenix.dci.tsg3800.ui.uicommands.SystemInventoryClickCommand;
import com.telvenix.dci.tsg3800.ui.uicommands.SystemStatusClickCommand;

/**
 * This class is responsible for the system nodes.
 * First level of hierarchy.
 * 
 */
public class TSG3800SystemNodes 
{

	/**
	 * Both fields are set once in the constructor; all four child views share parentProxy.
	 */
	INodeView parentView;
	INodeProxy parentProxy;
	
	/**
	 * Build the system nodes under the given view.
	 * 
	 * @param aNodeView	the parent view
	 * @param aProxy	the proxy shared by the system nodes
	 * @param aMessageEnvelope	the messages for the events node
	 */
	public TSG3800SystemNodes(INodeView aNodeView, INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
	{
		super();
	
	// store off the view and set the properties
		parentView =aNodeView;
		parentView.setRenderer( new SystemStatusRenderer() );
		parentView.setClickCommand( new SystemStatusClickCommand() );

	// store off the model, set the handler, and notify the manager
		parentProxy =aProxy;
		// The proxy's update handler is set three times here: MessageHandler, then DebugHandler
		// after the events node, then SecurityAdminHandler before the security node. Moving these
		// calls changes which handler is active at each step and at the end.
		parentProxy.setUpdateHandler( new MessageHandler() );
		// Runs after the first update handler is set on the proxy.
		new StatusBarCommand().execute( parentProxy );
	
	// create the system events node
		NodeView currentView =new NodeView(  parentProxy );
		currentView.setComponentHandler( new DestroyNodeViewHandler(
			currentView, parentProxy ) );
		// Only the events renderer receives the message envelope; the other renderers are built
		// without data.
		currentView.setRenderer( new SystemEventsRenderer( aMessageEnvelope ) );
		currentView.setName( "Events & Alarms" );
		// The add order fixes the order of the four children under parentView.
		parentView.add(currentView);
		parentProxy.setUpdateHandler( new DebugHandler() );

	// create the system inventory node
		currentView =new NodeView(  parentProxy );
		currentView.setComponentHandler( new DestroyNodeViewHandler(
			currentView, parentProxy ) );
		currentView.setRenderer( new SystemInventoryRenderer() );
		currentView.setClickCommand( new SystemInventoryClickCommand() );
		currentView.setName( "System Inventory" );
		parentView.add(currentView);

	// create the system configuration node
		currentView =new NodeView(  parentProxy );
		currentView.setComponentHandler( new DestroyNodeViewHandler(
			currentView, parentProxy ) );
		currentView.setRenderer( new SystemConfigRenderer() );
		currentView.setClickCommand( new SystemConfigClickCommand() );
		currentView.setName( "System Configuration" );
		parentView.add(currentView);

	// create the Security Admin node
		currentView =new NodeView(  parentProxy );
		currentView.setComponentHandler( new DestroyNodeViewHandler(
			currentView, parentProxy ) );
		parentProxy.setUpdateHandler( new SecurityAdminHandler() );
		currentView.setRenderer( new SecurityAdminRenderer() );
		currentView.setClickCommand( new SecurityAdminCommand() );
		currentView.setName( "Security Administration" );
		parentView.add(currentView);
	}	// end constructor
}	// end class TSG3800SystemNodes
