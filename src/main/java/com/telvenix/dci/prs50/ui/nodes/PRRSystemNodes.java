/*
 * Builds a node tree for one system. The caller's view becomes a status node, and six child
 * NodeViews are created and attached beneath it: inventory, events and alarms, configuration,
 * constants, variables and advanced functions. All children share the caller's proxy. Each child
 * gets its own renderer, and each except the last also gets a click command. All the work happens
 * in the constructor, and the object then keeps only the parent view and proxy references.
 */
package com.telvenix.dci.prs50.ui.nodes;

import com.telvenix.dci.prs50.ui.renderers.AdvancedFunctionsRenderer;
import com.telvenix.dci.prs50.ui.renderers.ConstantsRenderer;
import com.telvenix.dci.prs50.ui.renderers.SystemConfigRenderer;
import com.telvenix.dci.prs50.ui.renderers.SystemEventsRenderer;
import com.telvenix.dci.prs50.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.prs50.ui.renderers.SystemStatusRenderer;
import com.telvenix.dci.prs50.ui.renderers.VariablesRenderer;
import com.telvenix.dci.prs50.ui.uicommands.ConstantsClickCommand;
import com.telvenix.dci.prs50.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.prs50.ui.uicommands.StatusCommand;
import com.telvenix.dci.prs50.ui.uicommands.SystemConfigClickCommand;
import com.telvenix.dci.prs50.ui.uicommands.SystemEventsClickCommand;
import com.telvenix.dci.prs50.ui.uicommands.SystemInventoryClickCommand;
import com.telvenix.dci.prs50.ui.uicommands.SystemStatusClickCommand;
import com.telvenix.dci.prs50.ui.uicommands.VariablesClickCommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;

public class PRRSystemNodes {
	INodeView parentView;
	INodeProxy parentProxy = null;
	/**
	 * The parent is set up before any child exists. Its renderer and click command are set first,
	 * then the proxy gets a MessageHandler for updates, and then the status and status-bar
	 * commands are executed against that proxy.
	 */
	public PRRSystemNodes(INodeView aNodeView, INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		super();
		parentProxy = aProxy;
		parentView = aNodeView;
		parentView.setRenderer(new SystemStatusRenderer());
		parentView.setClickCommand(new SystemStatusClickCommand(), true);
		parentProxy.setUpdateHandler(new MessageHandler());
		new StatusCommand().execute(parentProxy);
		new StatusBarCommand().execute(parentProxy);

		// Each child is built the same way: a NodeView on the shared proxy, a
		// DestroyNodeViewHandler bound to that same view and proxy, a renderer, usually a click
		// command, a display name, and finally an add to the parent. Because currentView is
		// reassigned for the next child, the add call at the end of each block is what keeps the
		// earlier view reachable from the tree.
		NodeView currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer(new SystemInventoryRenderer());
		currentView.setClickCommand(new SystemInventoryClickCommand());
		currentView.setName("System Inventory");
		parentView.add(currentView);

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		// Only the events renderer receives the envelope passed to this constructor; every other
		// renderer here is built with no arguments.
		currentView.setRenderer(new SystemEventsRenderer(aMessageEnvelope));
		// This call passes true as a second argument, as the parent and the variables view do; the
		// other children use the one-argument form.
		currentView.setClickCommand(new SystemEventsClickCommand(), true);
		currentView.setName("Events & Alarms");
		parentView.add(currentView);

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer(new SystemConfigRenderer());
		currentView.setClickCommand(new SystemConfigClickCommand());
		currentView.setName("System Configuration");
		parentView.add(currentView);

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer(new ConstantsRenderer());
		currentView.setClickCommand(new ConstantsClickCommand());
		currentView.setName("Constants");
		parentView.add(currentView);

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer(new VariablesRenderer());
		currentView.setClickCommand(new VariablesClickCommand(), true);
		currentView.setName("Variables");
		parentView.add(currentView);

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		// Advanced Functions is the only child built without a click command.
		currentView.setRenderer(new AdvancedFunctionsRenderer());
		currentView.setName("Advanced Functions");
		parentView.add(currentView);
	}

}
