/*
 * Builds the navigation tree under a parent node view. The constructor sets the parent's renderer,
 * scans the message envelope for the AID values NTP and SNMP, runs a status bar command, and then
 * adds child NodeViews in a fixed order. Every child shares the parent proxy and gets a
 * DestroyNodeViewHandler, a renderer, a click command and a name. Top-level children also get a
 * tree renderer, while the four sub-views do not. The NTP and SNMP nodes are added only when a
 * matching message was found, and the same envelope is also passed to the events and alarm history
 * renderers.
 */
package com.telvenix.dci.tp.ui.nodes;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DebugHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.tp.ui.handlers.SecurityAdminHandler;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsNodeTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.AdvancedFunctionsRenderer;
import com.telvenix.dci.tp.ui.renderers.AlarmConfigRenderer;
import com.telvenix.dci.tp.ui.renderers.AlarmHistoryRenderer;
import com.telvenix.dci.tp.ui.renderers.CommandSecurityRenderer;
import com.telvenix.dci.tp.ui.renderers.ConnectionInfoRenderer;
import com.telvenix.dci.tp.ui.renderers.CurrentUsersRenderer;
import com.telvenix.dci.tp.ui.renderers.EventsAndAlarmsNodeTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.MonitoringConfigNodeTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.MonitoringConfigRenderer;
import com.telvenix.dci.tp.ui.renderers.NTPConfigurationTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.NTPRenderer;
import com.telvenix.dci.tp.ui.renderers.SNMPConfigurationTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.SNMPRenderer;
import com.telvenix.dci.tp.ui.renderers.SecurityAdminNodeTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.SecurityAdminRenderer;
import com.telvenix.dci.tp.ui.renderers.SystemConfigNodeTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.SystemConfigRenderer;
import com.telvenix.dci.tp.ui.renderers.SystemEventsRenderer;
import com.telvenix.dci.tp.ui.renderers.SystemInventoryNodeTreeRenderer;
import com.telvenix.dci.tp.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.tp.ui.uicommands.AdvancedFunctionsCommand;
import com.telvenix.dci.tp.ui.uicommands.AlarmConfigClickCommand;
import com.telvenix.dci.tp.ui.uicommands.AlarmHistoryClickCommand;
import com.telvenix.dci.tp.ui.uicommands.CmdSecuCommand;
import com.telvenix.dci.tp.ui.uicommands.CurrentUsersCommand;
import com.telvenix.dci.tp.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.tp.ui.uicommands.MonitoringConfigClickCommand;
import com.telvenix.dci.tp.ui.uicommands.NTPCommand;
import com.telvenix.dci.tp.ui.uicommands.SNMPCommand;
import com.telvenix.dci.tp.ui.uicommands.SecurityAdminCommand;
import com.telvenix.dci.tp.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.tp.ui.uicommands.SystemConfigClickCommand;
import com.telvenix.dci.tp.ui.uicommands.SystemInventoryClickCommand;

import java.util.Iterator;

public class TPSystemNodes implements ITIMEPROVIDER 
{
	/**
	 * Node the whole tree hangs from; it is drawn with the connection info renderer and receives
	 * every top-level child.
	 */
	INodeView parentView;
	/**
	 * Proxy shared by every child view and DestroyNodeViewHandler created below; the constructor
	 * sets its update handler three times.
	 */
	INodeProxy parentProxy;
	boolean ntp = false;
	

	/**
	 * All three arguments must be non-null. Each envelope message must be an IStringMessage
	 * carrying an AID string; otherwise the cast throws ClassCastException, or equalsIgnoreCase on
	 * a null AID throws NullPointerException.
	 */
	public TPSystemNodes(INodeView aNodeView, INodeProxy aProxy, IMessageEnvelope aMessageEnvelope)
	{
		parentView = aNodeView;
		parentProxy = aProxy;
		parentView.setRenderer(new ConnectionInfoRenderer());
		NodeView currentView;

		Iterator it = aMessageEnvelope.getMessages();
		// These flags decide whether the NTP and SNMP nodes are built. Example: messages with AID
		// values "ntp" and "ALARM" set ntp to true and leave snmp false, so only the NTP node is
		// added.
		boolean ntp = false, snmp = false;
		while(it.hasNext())
		{
			IStringMessage newMessage = (IStringMessage)it.next();

			// Case is ignored and a repeated AID just sets the flag again. The whole envelope is
			// scanned before any child is created, so message order does not matter.
			if(newMessage.getString("AID").equalsIgnoreCase("NTP"))
			{
				ntp = true;
			}
			if(newMessage.getString("AID").equalsIgnoreCase("SNMP"))
			{
				snmp = true;
			}
		}
		// Update handlers are set in this order: MessageHandler here, DebugHandler before the
		// alarm sub-views, and SecurityAdminHandler before the security renderer. Moving one
		// changes which handler the proxy holds during the steps after it. The status bar command
		// runs once, before any child exists.
		parentProxy.setUpdateHandler(new MessageHandler());
		(new StatusBarCommand()).execute(parentProxy);

		// Each top-level child follows the same steps: the view is built on the shared proxy, then
		// given a DestroyNodeViewHandler that takes the view itself (so it must come after
		// construction), then its renderer, tree renderer, click command and name, and finally it
		// is added to parentView in the order shown here.
		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new SystemInventoryRenderer());
		currentView.setTreeRenderer(new SystemInventoryNodeTreeRenderer());
		currentView.setClickCommand(new SystemInventoryClickCommand());
		currentView.setName("System Inventory");
		parentView.add(currentView);

		INodeView lSubOrdinateView;

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new SystemEventsRenderer(aMessageEnvelope));
		currentView.setName("Events & Alarms");
		currentView.setTreeRenderer(new EventsAndAlarmsNodeTreeRenderer());
		currentView.setClickCommand(new EventsAndAlarmsClickCommand());
		parentView.add(currentView);

		parentProxy.setUpdateHandler(new DebugHandler());
		// currentView still refers to Events & Alarms here, so History and Alarm Configuration
		// become its children rather than top-level nodes. Creating the next top-level view before
		// these lines would move them under that view.
		lSubOrdinateView = new NodeView(parentProxy);
		lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(lSubOrdinateView,parentProxy));
		lSubOrdinateView.setRenderer(new AlarmHistoryRenderer(aMessageEnvelope));
		lSubOrdinateView.setClickCommand(new AlarmHistoryClickCommand());
		lSubOrdinateView.setName("History");
		currentView.add(lSubOrdinateView);

		lSubOrdinateView = new NodeView(parentProxy);
		lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(lSubOrdinateView,parentProxy));
		lSubOrdinateView.setRenderer(new AlarmConfigRenderer());
		lSubOrdinateView.setClickCommand(new AlarmConfigClickCommand());
		lSubOrdinateView.setName("Alarm Configuration");
		currentView.add(lSubOrdinateView);

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new SystemConfigRenderer());
		currentView.setClickCommand(new SystemConfigClickCommand());
		currentView.setTreeRenderer(new SystemConfigNodeTreeRenderer());
		currentView.setName("System Configuration");
		parentView.add(currentView);

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new MonitoringConfigRenderer());
		currentView.setClickCommand(new MonitoringConfigClickCommand());
		currentView.setTreeRenderer(new MonitoringConfigNodeTreeRenderer());
		currentView.setName("Monitoring Configuration");
		parentView.add(currentView);

		// Built only when an NTP message was seen, so the positions of the later top-level nodes
		// depend on both flags.
		if (ntp)
		{
			currentView = new NodeView(parentProxy);
			currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
			currentView.setRenderer(new NTPRenderer());
			currentView.setTreeRenderer(new NTPConfigurationTreeRenderer());
			currentView.setClickCommand(new NTPCommand());
			currentView.setName("NTP Parameters");
			parentView.add(currentView);			
		}

		// With both flags false, Security Administration is added directly after Monitoring
		// Configuration.
		if (snmp)
		{
			currentView = new NodeView(parentProxy);
			currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
			currentView.setRenderer(new SNMPRenderer());
			currentView.setTreeRenderer(new SNMPConfigurationTreeRenderer());		
			currentView.setClickCommand(new SNMPCommand());
			currentView.setName("SNMP Parameters");
			parentView.add(currentView);
		}

		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		// The proxy's update handler is set after this view has been built on that proxy and
		// before its renderer is assigned.
		parentProxy.setUpdateHandler(new SecurityAdminHandler());
		currentView.setRenderer(new SecurityAdminRenderer());
		currentView.setClickCommand(new SecurityAdminCommand());
		currentView.setTreeRenderer(new SecurityAdminNodeTreeRenderer());
		currentView.setName("Security Administration");
		parentView.add(currentView);

		// currentView is still Security Administration, so Command Security and Current Users
		// become its children.
		lSubOrdinateView = new NodeView(parentProxy);
		lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(lSubOrdinateView,parentProxy));
		lSubOrdinateView.setRenderer(new CommandSecurityRenderer());
		lSubOrdinateView.setClickCommand(new CmdSecuCommand());
		lSubOrdinateView.setName("Command Security");
		currentView.add(lSubOrdinateView);

		lSubOrdinateView = new NodeView(parentProxy);
		lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(lSubOrdinateView,parentProxy));
		lSubOrdinateView.setRenderer(new CurrentUsersRenderer());
		lSubOrdinateView.setClickCommand(new CurrentUsersCommand());
		lSubOrdinateView.setName("Current Users");
		currentView.add(lSubOrdinateView);

		// Last top-level node; it is added whatever the NTP and SNMP flags are.
		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new AdvancedFunctionsRenderer());
		currentView.setTreeRenderer(new AdvancedFunctionsNodeTreeRenderer());
		currentView.setClickCommand(new AdvancedFunctionsCommand());
		currentView.setName("Advanced Functions");
		parentView.add(currentView);
	}
}
