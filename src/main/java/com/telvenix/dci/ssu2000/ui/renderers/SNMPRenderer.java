/*
 * Renders the SNMP v2 configuration view. draw runs the base panel's drawing only when the node
 * has an SNMPConfigMessage wrapper. initialize then builds three sub-panels from that one wrapper,
 * arranges them with nested BorderLayouts and ends with a refresh bar.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.SNMPCommunitySettingsPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SNMPConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SNMPTrapReportingPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SNMPRenderer
        extends AbstractRendererPanel
        implements IRenderer {

    /**
     * Set from currentMessage in initialize; the sub-panels are given currentMessage directly
     * instead.
     */
    private SNMPConfigMessageWrapper messageData;

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {
        // Without this wrapper super.draw is skipped, so initialize does not run from here.
        currentMessage = aNodeView.getMessageWrapperByMessageID("SNMPConfigMessage");
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }


    @Override
    protected void initialize() {
        messageData = (SNMPConfigMessageWrapper) currentMessage;
        // All three panels share the same wrapper and node view, and each exposes its Swing
        // content through getPanel.
        SNMPConfigurationPanel lSNMP = new SNMPConfigurationPanel(nodeView, currentMessage);
        SNMPCommunitySettingsPanel lCommunity = new SNMPCommunitySettingsPanel(nodeView, currentMessage);
        SNMPTrapReportingPanel lTrap = new SNMPTrapReportingPanel(nodeView, currentMessage);
        JPanel snmpMainPanel = WidgetFactory.createNormalPanel();
        snmpMainPanel.setLayout(new BorderLayout());
        // Configuration runs across the top, then a middle row with community settings filling the
        // centre and trap reporting on the east side.
        snmpMainPanel.add(lSNMP.getPanel(), BorderLayout.NORTH);
        JPanel lMiddle = WidgetFactory.createNormalPanel();
        lMiddle.setLayout(new BorderLayout());
        lMiddle.add(lCommunity.getPanel(), BorderLayout.CENTER);
        lMiddle.add(lTrap.getPanel(), BorderLayout.EAST);
        snmpMainPanel.add(lMiddle, BorderLayout.CENTER);
        super.add(snmpMainPanel);
        // The refresh bar is given the wrapper and the command name RefreshSNMPV2Config.
        super.add(new RefreshPanel(nodeView, currentMessage, "RefreshSNMPV2Config"));
    }

}
