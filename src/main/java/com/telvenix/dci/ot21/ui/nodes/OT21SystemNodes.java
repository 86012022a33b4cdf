/*
 * Builds the System branch of a node tree. The constructor takes the System node's view and proxy
 * plus a message envelope, and reads the software revision from the envelope. It then gives the
 * System view its renderer, click command and update handlers, and creates six child views plus
 * two grandchild views under System Configuration. Every child view is built on the System proxy
 * and gets a DestroyNodeViewHandler tied to itself and that proxy. All the work happens in the
 * constructor, and the fields keep the parent view, proxy and revision afterwards.
 */
package com.telvenix.dci.ot21.ui.nodes;

import com.telvenix.dci.ot21.ui.handlers.SystemConfigHandler;
import com.telvenix.dci.ot21.ui.handlers.SystemStatusHandler;
import com.telvenix.dci.ot21.ui.renderers.AdvancedFunctionsRenderer;
import com.telvenix.dci.ot21.ui.renderers.AlarmConfigRenderer;
import com.telvenix.dci.ot21.ui.renderers.PQLConfigRenderer;
import com.telvenix.dci.ot21.ui.renderers.SNTPConfigRenderer;
import com.telvenix.dci.ot21.ui.renderers.SecurityAdminRenderer;
import com.telvenix.dci.ot21.ui.renderers.SystemConfigRenderer;
import com.telvenix.dci.ot21.ui.renderers.SystemEventsRenderer;
import com.telvenix.dci.ot21.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.ot21.ui.renderers.SystemStatusRenderer;
import com.telvenix.dci.ot21.ui.uicommands.AlarmConfigClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.GetSystemEventsClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.SNTPConfigClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.SecurityAdminListUsersCommand;
import com.telvenix.dci.ot21.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.ot21.ui.uicommands.SystemConfigClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.SystemInventoryClickCommand;
import com.telvenix.dci.ot21.ui.uicommands.SystemStatusClickCommand;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DebugHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;

import java.util.Iterator;

/**
 * Builds the System node and the nodes below it
 *
 */
public class OT21SystemNodes {
	
	/**
	 * The System node's view; every direct child view is added to it, while the two configuration
	 * sub-views go under System Configuration instead.
	 */
	INodeView parentView; 
	INodeProxy parentProxy;
	
	/**
	 * Ends up holding the SoftwareRev value of the last message in the envelope, or an empty
	 * string when the envelope has no messages; it is passed to SystemConfigRenderer.
	 */
	String softwareRevision;
	
	/**
	 * Sets up the System node and adds its child nodes
	 * 
	 * @param aNodeView the System node view
	 * @param aProxy the proxy of the System node
	 * @param aMessageEnvelope messages holding the software revision
	 */
	public OT21SystemNodes(INodeView aNodeView, INodeProxy aProxy, IMessageEnvelope aMessageEnvelope ) {
		
		softwareRevision = "";
		
		// Each message overwrites softwareRevision, so with several messages only the last one's
		// value survives; every message must be an IStringMessage or the cast throws
		// ClassCastException.
		Iterator it = aMessageEnvelope.getMessages();
		
		while (it.hasNext()) {
			IStringMessage msg = (IStringMessage)it.next();
			softwareRevision = msg.getString("SoftwareRev");
		}
		
	    parentView = aNodeView;
	    
	    parentView.setRenderer(new SystemStatusRenderer());
	    parentView.setClickCommand(new SystemStatusClickCommand());
	    
	    parentProxy = aProxy;
	    
		// Four update handlers are set on this same proxy, interleaved with building the children,
		// in this order: MessageHandler, SystemStatusHandler, DebugHandler and
		// SystemConfigHandler.
		parentProxy.setUpdateHandler(new MessageHandler());
			
		parentProxy.setUpdateHandler(new SystemStatusHandler());
			
		(new StatusBarCommand()).execute(parentProxy);
		
		// Each child view is created from the System proxy rather than a proxy of its own, and its
		// DestroyNodeViewHandler is given both that view and the proxy.
		NodeView currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		// This renderer receives the whole envelope, not only the extracted revision.
		currentView.setRenderer(new SystemEventsRenderer(aMessageEnvelope));
		currentView.setClickCommand(new GetSystemEventsClickCommand());
		currentView.setName("Events & Alarms");

		parentView.add(currentView);
		
		parentProxy.setUpdateHandler(new DebugHandler());
		
		currentView = new NodeView(parentProxy);
	    currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new SystemInventoryRenderer());
		currentView.setClickCommand(new SystemInventoryClickCommand());
		currentView.setName("System Inventory");
		parentView.add(currentView);
		
		currentView = new NodeView(parentProxy);
	    currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		// Uses softwareRevision, which is why the envelope loop has to run before this point.
		currentView.setRenderer(new SystemConfigRenderer(softwareRevision));
		currentView.setClickCommand(new SystemConfigClickCommand());
		currentView.setName("System Configuration");
		
		parentProxy.setUpdateHandler(new SystemConfigHandler());
		
		parentView.add(currentView);
		
		//add the sub panels to system configuration panel
		
		NodeView lSubOrdinateView = new NodeView(parentProxy);			
		lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(lSubOrdinateView,parentProxy));
		// PQL Configuration and Advanced Functions get no click command, unlike their siblings.
		lSubOrdinateView.setRenderer(new PQLConfigRenderer());
		lSubOrdinateView.setName("PQL Configuration");
		// The PQL and Alarm sub-views are added while currentView still refers to System
		// Configuration; they have to be added before currentView is reassigned below, or they
		// would land under a different node.
		currentView.add(lSubOrdinateView);
		
		lSubOrdinateView = new NodeView(parentProxy);
		lSubOrdinateView.setComponentHandler(new DestroyNodeViewHandler(lSubOrdinateView,parentProxy));
		lSubOrdinateView.setRenderer(new AlarmConfigRenderer());
		lSubOrdinateView.setClickCommand(new AlarmConfigClickCommand());
		lSubOrdinateView.setName("Alarm Configuration");
		currentView.add(lSubOrdinateView);
		
		// From here currentView is reused for further direct children of the System node.
		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new SNTPConfigRenderer());
		currentView.setClickCommand(new SNTPConfigClickCommand());
		currentView.setName("SNTP Configuration");
		parentView.add(currentView);
		
		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new SecurityAdminRenderer());
		currentView.setClickCommand(new SecurityAdminListUsersCommand());
		currentView.setName("Security Administration");
		parentView.add(currentView);
		
		currentView = new NodeView(parentProxy);
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,parentProxy));
		currentView.setRenderer(new AdvancedFunctionsRenderer());
		currentView.setName("Advanced Functions");
		parentView.add(currentView);
		
	}
}
