/*
 * Populates the system node of the tree. The constructor first registers the system address and
 * update handlers on the parent proxy, then runs the status and status-bar commands, then adds
 * child views in a fixed order. Four children are always added first. The NTP and SNMP children
 * are added only when the software part reported for AID S1A02 in the supplied envelope enables
 * them, and two more children are always added last. Every child shares the parent proxy, and each
 * optional feature registers its update handler on that proxy only when its view is added.
 */
package com.telvenix.dci.ssu2000.ui.nodes;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.DestroyNodeViewHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.MessageHandler;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.NodeView;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.AdvancedFunctionsHandler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.NTPHandler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.SNMPHandler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.SNMPV3Handler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.SecurityAdminHandler;
import com.telvenix.dci.ssu2000.ui.proxy.handlers.SystemStatusHandler;
import com.telvenix.dci.ssu2000.ui.renderers.AdvancedFunctionsRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.NTPRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.SNMPRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.SNMPV3Renderer;
import com.telvenix.dci.ssu2000.ui.renderers.SecurityAdminRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.SystemConfigurationRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.SystemEventsAlarmsRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.SystemEventsRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.SystemInventoryRenderer;
import com.telvenix.dci.ssu2000.ui.renderers.SystemStatusRenderer;
import com.telvenix.dci.ssu2000.ui.uicommands.AdvancedFunctionsCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.EventsAndAlarmsClickCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.NTPCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SNMPCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SNMPV3Command;
import com.telvenix.dci.ssu2000.ui.uicommands.SecurityAdminCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.StatusBarCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.StatusCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SystemConfigCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SystemEventsAlarmsCommand;
import com.telvenix.dci.ssu2000.ui.uicommands.SystemInventoryCommand;
import com.telvenix.dci.ssu2000.ui.views.handlers.RefreshNTPOptionsViewHandler;
import com.telvenix.dci.ssu2000.ui.views.handlers.RefreshSystemConfigViewHandler;

import java.util.Iterator;

public class SSU2000SystemNodes implements ISSU2000 {
    
    /**
     * Both are stored before any child is built. Every child view is added to parentView and bound
     * to parentProxy.
     */
    INodeView parentView;
    INodeProxy parentProxy;
    
    public SSU2000SystemNodes(INodeView aNodeView, INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        
        parentView = aNodeView;
        parentProxy = aProxy;
        
        boolean ntp;
        boolean snmp;
        boolean snmpv3;
        
        // The same AID registered here is the one whose software part decides the optional
        // children below.
        parentProxy.addValidAddress("S1A02");
        parentProxy.setUpdateHandler(new SystemStatusHandler());
        parentProxy.setUpdateHandler(new MessageHandler());
        
        parentView.setRenderer(new SystemStatusRenderer());
        
        // These commands run only after the handlers above are set on the proxy.
        new StatusCommand().execute(parentProxy);
        new StatusBarCommand(parentProxy.getManager()).execute();
        NodeView currentView;
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
        // Only this renderer receives the constructor's envelope, the same envelope that is
        // scanned below for the software part.
        currentView.setRenderer(new SystemEventsRenderer(aMessageEnvelope));
        currentView.setName("Events & Alarms");
        currentView.setClickCommand(new EventsAndAlarmsClickCommand());
        parentView.add(currentView);
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
        currentView.setRenderer(new SystemEventsAlarmsRenderer());
        currentView.setClickCommand(new SystemEventsAlarmsCommand());
        currentView.setName("Events & Alarms History");
        parentView.add(currentView);
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
        currentView.setRenderer(new SystemInventoryRenderer());
        currentView.setClickCommand(new SystemInventoryCommand());
        currentView.setName("System Inventory");
        parentView.add(currentView);
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
        currentView.setRenderer(new SystemConfigurationRenderer());
        currentView.setClickCommand(new SystemConfigCommand());
        currentView.setName("System Configuration");
        // Of the children built here, only this view and the NTP view get a view-level update
        // handler.
        currentView.setUpdateHandler(new RefreshSystemConfigViewHandler());
        parentView.add(currentView);
        
        //Extract messages to determine various software functions enabled
        Iterator it = aMessageEnvelope.getMessages();
        // All three flags start false. Without an S1A02 message in the envelope, none of the
        // optional children is added, even when RADIUS is enabled, because that check sits inside
        // the S1A02 branch.
        ntp = false;
        snmp = false;
        snmpv3 = false;
        while (it.hasNext()) {
            // Every element must be an IStringMessage with an AID, or the cast or the
            // equalsIgnoreCase call fails. A later S1A02 message overrides the flags set by an
            // earlier one.
            IStringMessage newMessage = (IStringMessage) it.next();
            
            if (newMessage.getString("AID").equalsIgnoreCase("S1A02")) {
                String swpart = newMessage.getString("SoftwarePart");
                // The part string needs at least 14 characters, since indexes 2 and 13 are
                // overwritten below.
                char[] swPart = swpart.toCharArray();
                // normalize the part number so only the option digit is compared
                swPart[13] = '0';
                swPart[2] = '1';
                String sw = new String(swPart);
                // For example, "14213012-003-5" becomes "14113012-003-0" after the two overwrites
                // and matches the fourth case, turning on NTP and SNMPv2 but not SNMPv3. A part
                // that matches none of the six cases leaves the flags as they were.
                if (sw.equals("14113012-000-0")) {
                    ntp = false;
                    snmp = false;
                    snmpv3 = false;
                }
                if (sw.equals("14113012-001-0")) {
                    ntp = true;
                    snmp = false;
                    snmpv3 = false;
                }
                if (sw.equals("14113012-002-0")) {
                    ntp = false;
                    snmp = true;
                    snmpv3 = false;
                }
                if (sw.equals("14113012-003-0")) {
                    ntp = true;
                    snmp = true;
                    snmpv3 = false;
                }
                if (sw.equals("14113012-004-0")) {
                    ntp = false;
                    snmp = true;
                    snmpv3 = true;
                }
                if (sw.equals("14113012-005-0")) {
                    ntp = true;
                    snmp = true;
                    snmpv3 = true;
                }
                // This check runs after the part tests, so with RADIUS enabled it overrides
                // whatever the part selected: NTP is turned off and both SNMP views are turned on.
                if (SynCraftConfig.isRadiusEnabled()) {
                    ntp = false;
                    snmp = true;
                    snmpv3 = true;
                }
            } 
        }
        
        if (ntp) {
            currentView = new NodeView(parentProxy);
            currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
            // The NTP handler is registered on the shared proxy only when this view is built. The
            // SNMP handlers below follow the same pattern.
            parentProxy.setUpdateHandler(new NTPHandler());
            currentView.setRenderer(new NTPRenderer());
            currentView.setClickCommand(new NTPCommand());
            currentView.setName("NTP Parameters");
            currentView.setUpdateHandler(new RefreshNTPOptionsViewHandler());
            parentView.add(currentView);
        }
        
        // Every case that turns on snmpv3, including RADIUS, also turns on snmp. The SNMPV3 node
        // therefore never appears without the SNMPV2 node.
        if (snmp) {
            currentView = new NodeView(parentProxy);
            currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
            parentProxy.setUpdateHandler(new SNMPHandler());
            currentView.setRenderer(new SNMPRenderer());
            currentView.setClickCommand(new SNMPCommand());
            currentView.setName("SNMPV2 Parameters");
            parentView.add(currentView);
        }
        
        if (snmpv3) {
            currentView = new NodeView(parentProxy);
            currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
            parentProxy.setUpdateHandler(new SNMPV3Handler());
            currentView.setRenderer(new SNMPV3Renderer());
            currentView.setClickCommand(new SNMPV3Command());
            currentView.setName("SNMPV3 Parameters");
            parentView.add(currentView);
        }
        
        // The last two children are added regardless of the flags, after any optional ones. Their
        // handlers are registered on the proxy just like the optional ones.
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
        parentProxy.setUpdateHandler(new SecurityAdminHandler());
        currentView.setRenderer(new SecurityAdminRenderer());
        currentView.setClickCommand(new SecurityAdminCommand());
        currentView.setName("Security Administration");
        parentView.add(currentView);
        
        currentView = new NodeView(parentProxy);
        currentView.setComponentHandler(new DestroyNodeViewHandler(currentView, parentProxy));
        parentProxy.setUpdateHandler(new AdvancedFunctionsHandler());
        currentView.setRenderer(new AdvancedFunctionsRenderer());
        currentView.setClickCommand(new AdvancedFunctionsCommand());
        currentView.setName("Advanced Functions");
        parentView.add(currentView);
        
    }
}
