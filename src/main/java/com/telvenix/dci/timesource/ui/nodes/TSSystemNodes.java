/*
 * Builds the navigation tree under a time-source device node. The constructor gives the parent
 * view a connection-status renderer, takes the device name from the incoming envelope, installs a
 * message update handler on the shared proxy and runs the status-bar command, then attaches child
 * views one after another. Each of the eight views added directly to the parent view gets its own
 * destroy handler, a content renderer, a tree-icon renderer and a display name. Two of those
 * children carry a nested child of their own, so the reused local currentView must still point at
 * the intended parent when the nested view is added.
 */
package com.telvenix.dci.timesource.ui.nodes;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.timesource.ui.renderers.AlarmConfigRenderer;
import com.telvenix.dci.timesource.ui.renderers.AlarmsConfigurationNodeTreeRenderer;
import com.telvenix.dci.timesource.ui.renderers.CardAdministrationRenderer;
import com.telvenix.dci.timesource.ui.renderers.CommAdminRenderer;
import com.telvenix.dci.timesource.ui.renderers.CommAdminTreeRenderer;
import com.telvenix.dci.timesource.ui.renderers.ConnectionInfoRenderer;
import com.telvenix.dci.timesource.ui.renderers.EtherConfigRenderer;
import com.telvenix.dci.timesource.ui.renderers.EventsAndAlarmsHistoryNodeTreeRenderer;
import com.telvenix.dci.timesource.ui.renderers.EventsAndAlarmsNodeTreeRenderer;
import com.telvenix.dci.timesource.ui.renderers.SecurityAdminNodeTreeRenderer;
import com.telvenix.dci.timesource.ui.renderers.SecurityAdminRenderer;
import com.telvenix.dci.timesource.ui.renderers.ShelfRenderer;
import com.telvenix.dci.timesource.ui.renderers.ShelfTreeNodeRenderer;
import com.telvenix.dci.timesource.ui.renderers.SystemConfigNodeTreeRenderer;
import com.telvenix.dci.timesource.ui.renderers.SystemConfigurationRenderer;
import com.telvenix.dci.timesource.ui.renderers.SystemEventRenderer;
import com.telvenix.dci.timesource.ui.renderers.SystemEventsAlarmsRenderer;
import com.telvenix.dci.timesource.ui.renderers.SystemInventoryNodeTreeRenderer;
import com.telvenix.dci.timesource.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.timesource.ui.uicommands.AlarmConfigClickCommand;
import com.telvenix.dci.timesource.ui.uicommands.CardAdminClickCommand;
import com.telvenix.dci.timesource.ui.uicommands.CommAdminClickCommand;
import com.telvenix.dci.timesource.ui.uicommands.EthernetConfigClickCommand;
import com.telvenix.dci.timesource.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.timesource.ui.uicommands.SecurityAdminCommand;
import com.telvenix.dci.timesource.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.timesource.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.timesource.ui.uicommands.SystemInventoryClickCommand;
import com.telvenix.dci.timesource.ui.views.handlers.RefreshSystemConfigViewHandler;
import com.telvenix.dci.tp.ui.uitypes.ShelfNodeType;

import java.util.Iterator;

public class TSSystemNodes implements ITIMESOURCE
{

	/**
	 * Parent node that receives every top-level child view built below.
	 */
	INodeView parentView;
	/**
	 * Proxy shared by the parent and every child view created in the constructor.
	 */
	INodeProxy parentProxy;
	boolean ntp = false;
	/**
	 * Device name used as the shelf node's label; it is filled from the envelope's messages, so it
	 * stays null when the envelope has none.
	 */
	String    name;		
	public TSSystemNodes(INodeView aNodeView, INodeProxy aProxy,IMessageEnvelope aMessageEnvelope)
	{
		
		parentView = aNodeView;
		parentProxy = aProxy;
		NodeView currentView = null;
		
		 // The parent node itself shows connection status, set before any child is added.
		 parentView.setRenderer  (new ConnectionInfoRenderer());
		 Iterator it = aMessageEnvelope.getMessages();
			// Each message is cast to IStringMessage and its "Device" entry read, and each pass
			// overwrites name. With three messages the third one's device wins, and a message of
			// another type throws ClassCastException.
			while(it.hasNext())
			{
			    IStringMessage lMessage1 = (IStringMessage) it.next();
			     name		 = lMessage1.getString("Device");
			}
		 // Updates arriving for this proxy go to a MessageHandler, and the status-bar command then
		 // runs once against the same proxy.
		 parentProxy.setUpdateHandler(new MessageHandler());
		 new StatusBarCommand().execute(parentProxy);
		 
		currentView =   new    NodeView(parentProxy); 
		// The destroy handler is bound to this exact view instance, so it has to be created after
		// the view and before currentView is reassigned.
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer   (new  SystemInventoryRenderer());
		currentView.setTreeRenderer(new  SystemInventoryNodeTreeRenderer());
		currentView.setClickCommand(new  SystemInventoryClickCommand());
		currentView.setName("System Inventory");
		parentView.add(currentView);
		
		currentView =   new    NodeView(parentProxy); 
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer   (new  SystemConfigurationRenderer());
		currentView.setTreeRenderer(new  SystemConfigNodeTreeRenderer());
		currentView.setName("System Configuration");
		// This node has no click command; instead a RefreshSystemConfigViewHandler is set as the
		// view's own update handler.
		currentView.setUpdateHandler(new RefreshSystemConfigViewHandler());
		parentView.add(currentView);
		
		currentView =   new    NodeView(parentProxy); 
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setTreeRenderer(new  EventsAndAlarmsNodeTreeRenderer());
		// Unlike the other renderers here, this one is built with the constructor's envelope, the
		// same one the device name was read from.
		currentView.setRenderer   (new  SystemEventRenderer(aMessageEnvelope));
		currentView.setName("Events & Alarms");
		currentView.setClickCommand(new  EventsAndAlarmsClickCommand());
		parentView.add(currentView);
	    //Events and alarms history
		currentView =   new    NodeView(parentProxy); 
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setTreeRenderer(new  EventsAndAlarmsHistoryNodeTreeRenderer());
		currentView.setRenderer   (new  SystemEventsAlarmsRenderer());
		currentView.setClickCommand(new  SystemEventsAlarmsCommand());
		currentView.setName("Events & Alarms History");
		parentView.add(currentView);
		INodeView lSubOrdinateView =   new    NodeView(parentProxy); 
			{
			    lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(lSubOrdinateView, parentProxy));
			    lSubOrdinateView.setTreeRenderer(new  AlarmsConfigurationNodeTreeRenderer());

			    lSubOrdinateView.setRenderer   (new  AlarmConfigRenderer());
				lSubOrdinateView.setClickCommand(new  AlarmConfigClickCommand ());
				lSubOrdinateView.setName("Alarm Configuration");
				// currentView still refers to the history node at this point, so Alarm
				// Configuration becomes its child rather than a sibling; the braces only group the
				// statements.
				currentView.add(lSubOrdinateView);
			}
		currentView =   new    NodeView(parentProxy); 
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setTreeRenderer(new  CommAdminTreeRenderer());
		currentView.setRenderer( new  CommAdminRenderer());
		currentView.setClickCommand(new  CommAdminClickCommand());
		currentView.setName("Comm Adminstration");
		parentView.add(currentView);
		
		
		currentView =   new    NodeView(parentProxy); 
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setRenderer( new  SecurityAdminRenderer());
		currentView.setClickCommand(new  SecurityAdminCommand());
		currentView.setTreeRenderer(new SecurityAdminNodeTreeRenderer());
		currentView.setName("Security Administration");
		parentView.add(currentView);
		
		
		currentView =   new    NodeView(parentProxy); 
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		// Reuses the Comm Administration tree renderer, so both nodes show the same tree icon.
		currentView.setTreeRenderer(new  CommAdminTreeRenderer());
		currentView.setRenderer( new  EtherConfigRenderer());
		currentView.setClickCommand(new  EthernetConfigClickCommand());
		currentView.setName("Ethernet Administration");
		parentView.add(currentView);
		
		currentView =   new    NodeView(parentProxy); 
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setTreeRenderer( new ShelfTreeNodeRenderer());
		currentView.setRenderer( new ShelfRenderer());
		currentView.setType(new ShelfNodeType());
		// The shelf node alone gets a node type, and it is labelled with the device name from the
		// envelope, which may be null.
		currentView.setName(name);
		parentView.add(currentView);
		
		// Card Administration hangs under the shelf node, not under the parent, and unlike the
		// other views here it gets no tree renderer.
		INodeView CardAdminView =   new    NodeView(parentProxy); 
		{
			CardAdminView.setComponentHandler(new DestroyNodeViewHandler(CardAdminView, parentProxy));
			CardAdminView.setClickCommand(new  CardAdminClickCommand());
			CardAdminView.setRenderer( new  CardAdministrationRenderer());
			CardAdminView.setName("Card Administration");
			currentView.add(CardAdminView);
		}
	}
   	
}
