/*
 * Builds a system-view subtree under the given node view in a single constructor. It first
 * configures the parent proxy and view and runs the status commands, then adds child node views
 * that share the parent proxy. A scan of the message envelope decides which further children
 * appear. The model number of the CLK1 entry sets whether there are eight or four inputs, and
 * MainClock sets whether the monitoring branch is built at all. Monitoring leaves get their own
 * proxies, addressed CLK-0 upward. Security Administration and User Command History are always
 * added last.
 */
package com.telvenix.dci.th5500.ui.nodes;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.th5500.ui.proxy.handlers.SecurityAdminHandler;
import com.telvenix.dci.th5500.ui.proxy.handlers.SystemStatusHandler;
import com.telvenix.dci.th5500.ui.renderers.AlarmConfigRenderer;
import com.telvenix.dci.th5500.ui.renderers.AlarmsConfigurationNodeTreeRenderer;
import com.telvenix.dci.th5500.ui.renderers.EventsAndAlarmsHistoryNodeTreeRenderer;
import com.telvenix.dci.th5500.ui.renderers.EventsAndAlarmsNodeTreeRenderer;
import com.telvenix.dci.th5500.ui.renderers.MonitorConfigrationNodeTreeRenderer;
import com.telvenix.dci.th5500.ui.renderers.MonitoringConfigurationRenderer;
import com.telvenix.dci.th5500.ui.renderers.SecurityAdminNodeTreeRenderer;
import com.telvenix.dci.th5500.ui.renderers.SecurityAdminRenderer;
import com.telvenix.dci.th5500.ui.renderers.SystemConfigNodeTreeRenderer;
import com.telvenix.dci.th5500.ui.renderers.SystemConfigurationRenderer;
import com.telvenix.dci.th5500.ui.renderers.SystemEventRenderer;
import com.telvenix.dci.th5500.ui.renderers.SystemEventsAlarmsRenderer;
import com.telvenix.dci.th5500.ui.renderers.SystemInventoryNodeTreeRenderer;
import com.telvenix.dci.th5500.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.th5500.ui.renderers.SystemStatusRenderer;
import com.telvenix.dci.th5500.ui.renderers.ThresholdRenderer;
import com.telvenix.dci.th5500.ui.renderers.UserCommandHistRenderer;
import com.telvenix.dci.th5500.ui.renderers.UserCommandHistTreeRenderer;
import com.telvenix.dci.th5500.ui.uicommands.AlarmConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT1ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT2ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT3ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT4ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT5ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT6ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT7ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.INPUT8ConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.MonitoringConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.PRSConfigClickCommand;
import com.telvenix.dci.th5500.ui.uicommands.SecurityAdminCommand;
import com.telvenix.dci.th5500.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.th5500.ui.uicommands.StatusCommand;
import com.telvenix.dci.th5500.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.th5500.ui.uicommands.SystemInventoryCommand;
import com.telvenix.dci.th5500.ui.views.handlers.RefreshSystemConfigViewHandler;
import com.telvenix.dci.th5500.ui.widgets.AnyTHAddress;

import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * 
 * This is the class for creating the systemview tree 
 * structures in the UI of th5500
 * 
 */
public class Th5500SystemNodes implements ITIMEHUB5500 {
    
    /**
     * This is the view on which the status has to be added
     */
    INodeView parentView;
    
    
    
    /**
     * The NodeProxy that contains all the messages of the view
     */
    INodeProxy parentProxy;
    
    
    /**
     * This is a constructor for the class
     * @param aNodeView The view in which the status node has to be added
     * @param aProxy The proxy that contains all the messages
     * @param aMessageEnvelope The messages used to build the tree
     */
    public Th5500SystemNodes(INodeView aNodeView,INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    	
        // The fields keep the view and proxy passed in. Every node built below hangs off
        // parentView, and all nodes except the monitoring leaves share parentProxy.
        parentView = aNodeView;
        parentProxy = aProxy;
        NodeView currentView;
        
        // Registers "CLK" as a valid address on the shared parent proxy before any handler or
        // command is attached to it.
        parentProxy.addValidAddress("CLK");
        // Two update handlers are set here on the parent proxy, and a third, SecurityAdminHandler,
        // is set further down while the security node is built. All three go to the same proxy,
        // not to child views.
        parentProxy.setUpdateHandler(new SystemStatusHandler());
        parentProxy.setUpdateHandler(new MessageHandler());
        parentView.setRenderer(new SystemStatusRenderer());
        // The status command runs against the parent proxy, and the status bar command against its
        // manager, as soon as the tree is constructed rather than on a click.
        new StatusCommand().execute(parentProxy);
        new StatusBarCommand(parentProxy.getManager()).execute(); 
        
       

        // Each fixed node follows the same pattern: a new view over the shared parent proxy, a
        // DestroyNodeViewHandler bound to that view and proxy, renderers, an optional click
        // command and a display name, then the add to parentView.
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
                parentProxy));
        currentView.setRenderer(new SystemInventoryRenderer());
        currentView.setTreeRenderer(new SystemInventoryNodeTreeRenderer());
        currentView.setClickCommand(new SystemInventoryCommand());
        currentView.setName("System Inventory");
        parentView.add(currentView);
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
                parentProxy));
        currentView.setTreeRenderer(new EventsAndAlarmsNodeTreeRenderer());
        // Only the Alarms node's renderer receives the message envelope passed to the constructor.
        currentView.setRenderer(new SystemEventRenderer(aMessageEnvelope));
        currentView.setName("Alarms");
        currentView.setClickCommand(new EventsAndAlarmsClickCommand());
        parentView.add(currentView);
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
                parentProxy));
        currentView.setTreeRenderer(new EventsAndAlarmsHistoryNodeTreeRenderer());
        currentView.setRenderer(new SystemEventsAlarmsRenderer());
        currentView.setClickCommand(new SystemEventsAlarmsCommand());
        currentView.setName("Events & Alarms History");
        parentView.add(currentView);
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
                parentProxy));
        currentView.setTreeRenderer(new AlarmsConfigurationNodeTreeRenderer());
        currentView.setRenderer(new AlarmConfigRenderer()); 
        currentView.setClickCommand(new AlarmConfigClickCommand());
        currentView.setName("Alarm Configuration");
        parentView.add(currentView);
        
        // System Configuration gets no click command, and it is the only node view here given its
        // own update handler.
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView,
                parentProxy));
        currentView.setRenderer(new SystemConfigurationRenderer());
        currentView.setTreeRenderer(new SystemConfigNodeTreeRenderer());
        currentView.setName("System Configuration");
        currentView.setUpdateHandler(new RefreshSystemConfigViewHandler());
        parentView.add(currentView);
		 
		// Both flags start false, so an envelope with no CLK1 revision 02 and no MainClock value
		// yields the five-leaf monitoring branch.
		boolean isRevision02 = false ;
		boolean isRemote = false;
        // Every message is scanned, and later messages overwrite earlier MainClock results, so the
        // last message carrying Y or N decides isRemote.
        Iterator it = aMessageEnvelope.getMessages();
        while(it.hasNext()) {
            IStringMessage newMessage = (IStringMessage)it.next();
			String modelno = newMessage.getString("ModelNumber");
			String aaid = newMessage.getString("AID");
			
			// Only a message whose AID ends in CLK1 can set the revision flag, and once set it
			// stays true for the rest of the scan.
			if((aaid != null) && (aaid.endsWith("CLK1"))) {
				  
                  // A CLK1 message with a null or empty model number is skipped entirely,
                  // including the MainClock check below.
                  if((modelno == null ) || (modelno.equals(""))) {
					  continue;
				  }
				  // The revision is the third dash-separated part of the model number
				  StringTokenizer st = new StringTokenizer(modelno,"-");
				  // StringTokenizer drops empty tokens, so "A-B-02" gives three tokens and revno
				  // "02", while "A--02" gives only two tokens and leaves revno null.
				  int n = st.countTokens();
				  String revno = null;
				  if( n >= 3) {
					  st.nextToken();
					  st.nextToken();
					  revno = st.nextToken();
				  }
					  
				  // Only an exact third token of "02" counts; values such as "2" or "002" leave
				  // the flag unchanged.
				  if(revno != null && revno.equals("02")) {
					  isRevision02 = true;
				  }
			}
				
              // MainClock is read from every message, not just CLK1 ones. "N" in any case sets
              // isRemote, "Y" clears it, and any other value keeps the previous result.
              String mainclk = newMessage.getString("MainClock");
              if(mainclk.equalsIgnoreCase("N")) {
				  isRemote = true;
			  } else if(mainclk.equalsIgnoreCase("Y") ) {
				   isRemote = false;
			  }
		}
		  
				// When the last decisive MainClock was "N", the whole Monitoring Configuration
				// branch and its leaves are left out. The security and command-history nodes are
				// added either way.
				if(!isRemote) {
            currentView = new NodeView(parentProxy);
            currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
			currentView.setClickCommand( new MonitoringConfigClickCommand() );
            currentView.setRenderer( new MonitoringConfigurationRenderer() );
            currentView.setTreeRenderer( new MonitorConfigrationNodeTreeRenderer() );
            currentView.setName("Monitoring Configuration");
            parentView.add( currentView );
                    
			String inputaids[];
			// Revision 02 yields nine leaves, PRS and Input 1 to 8; otherwise there are five, PRS
			// and Input 1 to 4.
			if(isRevision02) {
				 inputaids = new String[9]; 
				inputaids[0] = "PRS";
			    inputaids[1] = "Input 1";
                inputaids[2] = "Input 2";
                inputaids[3] = "Input 3";
                inputaids[4] = "Input 4";
                inputaids[5] = "Input 5";
                inputaids[6] = "Input 6";
                inputaids[7] = "Input 7";
                inputaids[8] = "Input 8";
			   
			} else { 
				 inputaids = new String[5]; 
				 inputaids[0] = "PRS";
				 inputaids[1] = "Input 1";
				 inputaids[2] = "Input 2";
				 inputaids[3] = "Input 3";
				 inputaids[4] = "Input 4";
			}

			// aids has nine entries, so it covers both lengths. Leaf i is addressed aids[i] and
			// named inputaids[i]; for example, i = 3 gives address "CLK-3" and name "Input 3".
			String aids[] = new String[] { "CLK-0", "CLK-1", "CLK-2","CLK-3", "CLK-4","CLK-5","CLK-6","CLK-7","CLK-8", };
			for(int i = 0; i < inputaids.length; i++) {
				// Unlike the fixed nodes, each leaf gets its own NodeProxy from the parent's
				// manager, with its own MessageHandler and a DestroyNodeProxyHandler, and the leaf
				// view is bound to that proxy.
				NodeProxy np = new NodeProxy(parentProxy.getManager());
                np.setAddress(new AnyTHAddress(aids[i]));
				np.setUpdateHandler(new MessageHandler());
				np.setComponentHandler(new DestroyNodeProxyHandler(np));
				
				NodeView temp = new NodeView(np);
				temp.setComponentHandler(new DestroyNodeViewHandler(temp,np));
				// The index picks the click command that matches the leaf name: 0 is PRS and 1 to
				// 8 are the inputs. Since i never exceeds 8, every leaf gets one.
				switch(i) {
					case 0:
						temp.setClickCommand(new PRSConfigClickCommand());
						break;
					case 1:
						temp.setClickCommand(new INPUT1ConfigClickCommand());
						break;
					case 2:
						temp.setClickCommand(new INPUT2ConfigClickCommand());
						break;
					case 3:
						temp.setClickCommand(new INPUT3ConfigClickCommand());
						break;
					case 4:
						temp.setClickCommand(new INPUT4ConfigClickCommand());
						break;
					case 5:
						temp.setClickCommand(new INPUT5ConfigClickCommand());
						break;
					case 6:
						temp.setClickCommand(new INPUT6ConfigClickCommand());
						break;
					case 7:
						temp.setClickCommand(new INPUT7ConfigClickCommand());
						break;
					case 8:
						temp.setClickCommand(new INPUT8ConfigClickCommand());
						break;
				}				  
				
				temp.setRenderer( new ThresholdRenderer());
		        temp.setName(inputaids[i]);
		        // Leaves are added under the Monitoring Configuration view, not directly under
		        // parentView.
		        currentView.add(temp);
			} 
		}
		
				
		currentView = new NodeView( parentProxy );
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		// This handler is set on the parent proxy, not on the security view.
		parentProxy.setUpdateHandler(new SecurityAdminHandler() );
		currentView.setTreeRenderer( new SecurityAdminNodeTreeRenderer());
        currentView.setRenderer(new SecurityAdminRenderer());
        currentView.setClickCommand(new SecurityAdminCommand());
        currentView.setName("Security Administration");
        parentView.add(currentView);

		// User Command History is built without a click command.
		currentView = new NodeView( parentProxy );
		currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
		currentView.setTreeRenderer( new UserCommandHistTreeRenderer());
        currentView.setRenderer(new UserCommandHistRenderer());
        currentView.setName("User Command History");
        parentView.add(currentView);
    }
}
