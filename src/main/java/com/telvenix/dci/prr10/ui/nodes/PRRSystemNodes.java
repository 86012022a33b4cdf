/*
 * Sets up the system node view and attaches four fixed child views to it. The constructor gives
 * the parent view a renderer and click command, gives the proxy a MessageHandler, and runs the
 * status and status bar commands against that proxy. It then adds System Inventory, Events &
 * Alarms, System Configuration and Advanced Functions in that order. Each child binds to the
 * parent's proxy, and only the events renderer receives the message envelope.
 */
package com.telvenix.dci.prr10.ui.nodes;

import com.telvenix.dci.prr10.ui.renderers.AdvancedFunctionsRenderer;
import com.telvenix.dci.prr10.ui.renderers.SystemConfigRenderer;
import com.telvenix.dci.prr10.ui.renderers.SystemEventsRenderer;
import com.telvenix.dci.prr10.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.prr10.ui.renderers.SystemStatusRenderer;
import com.telvenix.dci.prr10.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.prr10.ui.uicommands.StatusCommand;
import com.telvenix.dci.prr10.ui.uicommands.SystemConfigClickCommand;
import com.telvenix.dci.prr10.ui.uicommands.SystemEventsClickCommand;
import com.telvenix.dci.prr10.ui.uicommands.SystemInventoryClickCommand;
import com.telvenix.dci.prr10.ui.uicommands.SystemStatusClickCommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;

public class PRRSystemNodes 
{
	INodeView parentView;
	INodeProxy parentProxy;

	public PRRSystemNodes( INodeView aNodeView, INodeProxy aProxy, IMessageEnvelope aMessageEnvelope )
	{
		//initialize the instance vars
		parentProxy = aProxy;
		parentView = aNodeView;

		//set handlers for the parent system node view
		parentView.setRenderer(new SystemStatusRenderer());
		parentView.setClickCommand(new SystemStatusClickCommand());
		parentProxy.setUpdateHandler(new MessageHandler());
		new StatusCommand().execute(parentProxy);		
		//set the status bar
		new StatusBarCommand().execute(parentProxy);
		
		//now attach the child system nodes
		NodeView currentView = new NodeView( parentProxy );
		
		//create the system inventory node
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer(new SystemInventoryRenderer());
		currentView.setClickCommand(new SystemInventoryClickCommand());
		currentView.setName("System Inventory");
		parentView.add(currentView);		
		
		//build system events node
		currentView = new NodeView( parentProxy );
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		// The events renderer is built from the envelope passed to the constructor.
		currentView.setRenderer(new SystemEventsRenderer(aMessageEnvelope));
		currentView.setClickCommand(new SystemEventsClickCommand());
		currentView.setName("Events & Alarms");
		parentView.add(currentView);		
		
		//build system configuration node
		currentView = new NodeView( parentProxy );
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer(new SystemConfigRenderer());
		currentView.setClickCommand(new SystemConfigClickCommand());
		currentView.setName("System Configuration");
		parentView.add(currentView);
		
		//build advanced functions node
		currentView = new NodeView( parentProxy );
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer(new AdvancedFunctionsRenderer());
		// Advanced Functions is the only child without a click command.
		currentView.setName("Advanced Functions");
		parentView.add(currentView);
	
		
	}

}
