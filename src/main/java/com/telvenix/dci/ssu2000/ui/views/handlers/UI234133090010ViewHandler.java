/*
 * Builds the tree nodes for the ports listed in a module status message and asks for each port's
 * messages. execute keeps the parent proxy, view and view manager in inherited fields, then walks
 * the rows of the ILRUModuleStatusWrapper. For each row with a port AID it calls createPort and
 * then the inherited requestMessages. createPort reads the stored fields, so execute must set them
 * before the loop. Each port gets its own proxy and a port view with two child views, Alarm
 * Configuration and Port Configuration, and all three views share that proxy.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.LeapHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.uitypes.INodeType;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.DisableHandler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.EnableHandler;
import com.telvenix.dci.ssu2000.ui.renderers.E1LRUPortConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.LRUPortAlarmConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.LRUPortAlarmStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.LRUPortNodeTreeRenderer;
import com.telvenix.dci.ssu2000.ui.uitypes.LRUPortNodeType;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleStatusWrapper;

/**
 *
 *  DESCRIPTION:  UI234133090010ViewHandler is a view handler
 *                associated with  displaying the 
 *                children of the Component Message.
 */
public class UI234133090010ViewHandler extends AbstractLRUNodeViewHandler
	implements IViewHandler, ISSU2000
{
	public void execute(INodeProxy aProxy, INodeView aView)
	{		
		// These three message names go into the inherited messagesToRequest field before the loop,
		// so the field is already set when requestMessages runs for each port.
		String[] thisPortsMessages = 
			{"E1LRUPortAlarmConfigMessage",
			 "E1LRUPortAlarmStatusMessage",
			 "E1LRUPortConfigMessage"};
		messagesToRequest = thisPortsMessages;
		
		// createPort reads nodeProxy, topLevelView and manager, so they must be assigned before
		// any port is built.
		nodeProxy = aProxy;
		topLevelView = aView;	
		manager = topLevelView.getManager();	

		ILRUModuleStatusWrapper aMessageWrapper
			= (ILRUModuleStatusWrapper) aProxy.getMessageWrapperByInterface(
												"ILRUModuleStatusWrapper");
												
		// With no status wrapper yet, the method returns before removeUpdateHandler, so this
		// handler stays on the view and no ports are built.
		if(aMessageWrapper == null)
			return;
		// The handler is removed only once status data is present, so the ports come from this
		// single pass.
		aView.removeUpdateHandler(this);
		
		for(int i=0;i<aMessageWrapper.getNumberOfRows();i++)
		{
			String lPortAid = aMessageWrapper.getPortAID(i);
			String lPortName = aMessageWrapper.getPortName(i);
			// Rows without an AID are skipped, but the row index i is still passed as portNumber.
			// The insert position therefore follows the message row, not a count of built ports:
			// rows 0 and 2 with AIDs insert at 0 and 2.
			if(lPortAid != null)
			{ 
				// A null name falls back to the AID here, and createPort does the same for an
				// empty name.
				if(lPortName == null )
					lPortName = lPortAid;	
				createPort(lPortAid,lPortName,i);
				requestMessages(lPortAid);
			}	
		}
	}

 
	/**
	 * Creates the proxy and views for one port and inserts the port view into topLevelView at
	 * index portNumber. The port proxy takes the AID as its address and the parent's
	 * InitialConfigInfoMessage wrapper.
	 */
	private void createPort(String anAID,String aPortName,int portNumber)
	{			
		/* create a new proxy */
		IMessageWrapper config =
			nodeProxy.getMessageWrapperByMessageID(
												 "InitialConfigInfoMessage");
		INodeProxy portProxy = new NodeProxy(manager);
		portProxy.setAddress(anAID);
		portProxy.setMessageWrapper(config);
 
		/* setup the handlers for the proxy */
		portProxy.setUpdateHandler(new MessageHandler());
		portProxy.setComponentHandler(new DisableHandler(portProxy));
		portProxy.setComponentHandler(new EnableHandler(portProxy));
		portProxy.setComponentHandler(new DestroyNodeProxyHandler(portProxy));

		/* create a new view for the port, and set up its handlers */	 
		INodeView   portView = new NodeView(portProxy);
		portView.setComponentHandler(
				new DestroyNodeViewHandler(portView, portProxy));

		// An empty name shows the AID instead.
		if(!"".equals(aPortName))
		{
			portView.setName(aPortName);
		}else
		{
			portView.setName(anAID);
		}

		INodeType lType = new LRUPortNodeType();
		portView.setType(lType);		 
		portView.setTreeRenderer(new LRUPortNodeTreeRenderer());
		portView.setRenderer(new  LRUPortAlarmStatusDataRenderer());
		// LeapHandler is added only after the port view exists, because it needs both the proxy
		// and the view.
		portProxy.setComponentHandler(new LeapHandler(portProxy, portView));
 
		topLevelView.insert(portView,portNumber);	 
		
		//Create Alarm View as child
		INodeView   portSubView = new NodeView(portProxy);
		portSubView.setComponentHandler(
				  new DestroyNodeViewHandler(portSubView, portProxy));
		portSubView.setName("Alarm Configuration");
		// Each child gets a fresh LRUPortNodeType, so removing its popup menu leaves the port
		// view's own type instance untouched.
		lType = new LRUPortNodeType();
		lType.removePopupMenu();
		portSubView.setType(lType);
		portSubView.setRenderer(new  LRUPortAlarmConfigurationRenderer());
		portView.add(portSubView);
 
		//Create Port Config view as child   
		portSubView = new NodeView(portProxy);
		portSubView.setComponentHandler(
				  new DestroyNodeViewHandler(portSubView, portProxy));
		portSubView.setName("Port Configuration");
		lType = new LRUPortNodeType();
		lType.removePopupMenu();
		portSubView.setType(lType);
		portSubView.setRenderer(new  E1LRUPortConfigurationRenderer());		
		portView.add(portSubView);
 
		
		//Update your view if a message changes
		portSubView.setUpdateHandler(new RefreshLRUPortViewHandler());

		/* let the tree know it has new nodes */
		manager.getTree().nodeStructureChanged(topLevelView);
  	}
}
