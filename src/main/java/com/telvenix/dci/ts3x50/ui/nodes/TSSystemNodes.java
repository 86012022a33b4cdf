/*
 * Builds the navigation tree under a device node. The parent view gets a connection-status
 * renderer, and the device name is read from the incoming envelope. Eight child NodeViews are then
 * attached in a fixed order, and two of them carry one child of their own. Every child shares the
 * parent proxy and gets a DestroyNodeViewHandler bound to itself and that proxy. Each pairs a
 * content renderer with, in most cases, a tree renderer for its icon and a click command.
 */
package com.telvenix.dci.ts3x50.ui.nodes;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.ts3x50.ui.renderers.AlarmConfigRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.AlarmsConfigurationNodeTreeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.CardAdministrationRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.CommAdminRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.CommAdminTreeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.ConnectionInfoRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.EtherConfigRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.EventsAndAlarmsHistoryNodeTreeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.EventsAndAlarmsNodeTreeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SecurityAdminNodeTreeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SecurityAdminRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.ShelfRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.ShelfTreeNodeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SystemConfigNodeTreeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SystemConfigurationRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SystemEventRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SystemEventsAlarmsRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SystemInventoryNodeTreeRenderer;
import com.telvenix.dci.ts3x50.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.ts3x50.ui.uicommands.AlarmConfigClickCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.CardAdminClickCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.CommAdminClickCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.EthernetConfigClickCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.SecurityAdminCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.ts3x50.ui.uicommands.SystemInventoryClickCommand;
import com.telvenix.dci.ts3x50.ui.uitypes.ShelfNodeType;
import com.telvenix.dci.ts3x50.ui.views.handlers.RefreshSystemConfigViewHandler;

import java.util.Iterator;

public class TSSystemNodes implements ITS3X50 {
	INodeView parentView;
	INodeProxy parentProxy;
	boolean ntp = false;
	/**
	 * Device name read from the envelope in the constructor and used as the shelf node's label; it
	 * stays null if the envelope yields no messages.
	 */
	String name;

	public TSSystemNodes(INodeView aNodeView, INodeProxy aProxy,
			IMessageEnvelope aMessageEnvelope) {

		this.parentView = aNodeView;
		this.parentProxy = aProxy;

		// The parent node itself shows connection status; ConnectionInfoRenderer draws only once a
		// ConnectionInfoMessage wrapper is attached to this view.
		parentView.setRenderer(new ConnectionInfoRenderer());

		// Each message overwrites name, so with several messages the Device value of the last one
		// wins. The cast requires every message to be an IStringMessage, or a ClassCastException
		// is thrown.
		Iterator it = aMessageEnvelope.getMessages();
		while (it.hasNext()) {
			IStringMessage lMessage1 = (IStringMessage) it.next();
			name = lMessage1.getString("Device");
		}

		// Updates arriving on the shared proxy go to a MessageHandler, and the status bar command
		// runs once against the same proxy while the tree is built.
		this.parentProxy.setUpdateHandler(new MessageHandler());
		new StatusBarCommand().execute(parentProxy);

		// currentView is reused for each top-level node. Each DestroyNodeViewHandler takes the
		// view it belongs to, so it can only be created after that view.
		NodeView currentView = new NodeView(this.parentProxy);

		// System inventory node

		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		currentView.setClickCommand(new SystemInventoryClickCommand());
		currentView.setRenderer(new SystemInventoryRenderer());
		currentView.setTreeRenderer(new SystemInventoryNodeTreeRenderer());
		currentView.setName("System Inventory");
		parentView.add(currentView);

		// System Configuration Node
		currentView = new NodeView(this.parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		currentView.setRenderer(new SystemConfigurationRenderer());
		currentView.setTreeRenderer(new SystemConfigNodeTreeRenderer());
		currentView.setName("System Configuration");
		// This is the only node given its own update handler, and it has no click command.
		currentView.setUpdateHandler(new RefreshSystemConfigViewHandler());
		parentView.add(currentView);

		// Events & Alarms node
		currentView = new NodeView(this.parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		currentView.setTreeRenderer(new EventsAndAlarmsNodeTreeRenderer());
		// Unlike the other content renderers, this one is built from the constructor's envelope.
		currentView.setRenderer(new SystemEventRenderer(aMessageEnvelope));
		currentView.setName("Events & Alarms");
		currentView.setClickCommand(new EventsAndAlarmsClickCommand());
		parentView.add(currentView);

		// Events and Alarms History Node
		currentView = new NodeView(this.parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		currentView.setTreeRenderer(new EventsAndAlarmsHistoryNodeTreeRenderer());
		currentView.setRenderer(new SystemEventsAlarmsRenderer());
		currentView.setClickCommand(new SystemEventsAlarmsCommand());
		currentView.setName("Events & Alarms History");
		parentView.add(currentView);

		// Alarm Configuration node, below the history node
		INodeView lSubOrdinateView = new NodeView(parentProxy);
		lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(
				lSubOrdinateView, parentProxy));
		lSubOrdinateView.setTreeRenderer(new AlarmsConfigurationNodeTreeRenderer());
		lSubOrdinateView.setRenderer(new AlarmConfigRenderer());
		lSubOrdinateView.setClickCommand(new AlarmConfigClickCommand());
		lSubOrdinateView.setName("Alarm Configuration");
		currentView.add(lSubOrdinateView);

		// Comm Administration Node
		currentView = new NodeView(this.parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		currentView.setTreeRenderer(new CommAdminTreeRenderer());
		currentView.setRenderer(new CommAdminRenderer());
		currentView.setClickCommand(new CommAdminClickCommand());
		currentView.setName("Comm Adminstration");
		parentView.add(currentView);

		// Security Administration Node
		currentView = new NodeView(this.parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		currentView.setRenderer(new SecurityAdminRenderer());
		currentView.setClickCommand(new SecurityAdminCommand());
		currentView.setTreeRenderer(new SecurityAdminNodeTreeRenderer());
		currentView.setName("Security Administration");
		parentView.add(currentView);

		// Ethernet Configuration Node
		currentView = new NodeView(this.parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		// Reuses the Comm Administration tree renderer, so both nodes get the same icon.
		currentView.setTreeRenderer(new CommAdminTreeRenderer());
		currentView.setRenderer(new EtherConfigRenderer());
		currentView.setClickCommand(new EthernetConfigClickCommand());
		currentView.setName("Ethernet Administration");
		parentView.add(currentView);

		// Shelf Nodes
		currentView = new NodeView(this.parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
				parentProxy));
		currentView.setTreeRenderer(new ShelfTreeNodeRenderer());
		currentView.setRenderer(new ShelfRenderer());
		// The shelf node is typed as a ShelfNodeType, is labelled with the device name from the
		// envelope and has no click command.
		currentView.setType(new ShelfNodeType());
		currentView.setName(name);
		parentView.add(currentView);

		// Card Administration node
		INodeView CardAdminView = new NodeView(this.parentProxy);
		CardAdminView.setComponentHandler(new DestroyNodeViewHandler(
				CardAdminView, parentProxy));
		CardAdminView.setClickCommand(new CardAdminClickCommand());
		CardAdminView.setRenderer(new CardAdministrationRenderer());
		CardAdminView.setName("Card Administration");
		currentView.add(CardAdminView);
	}

}
