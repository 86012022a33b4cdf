/*
 * Renders the SNMP v3 configuration view. draw runs the base panel's drawing only when the node
 * has an SNMPV3ConfigMessage wrapper. initialize then builds three sub-panels from that one
 * wrapper, arranges them with nested BorderLayouts and ends with a refresh bar.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.SNMPV3ConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SNMPV3ManagerPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SNMPV3UserSettingsPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPV3ConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SNMPV3Renderer
        extends AbstractRendererPanel
        implements IRenderer {

    /**
     * Set from currentMessage in initialize; the sub-panels are given currentMessage directly
     * instead.
     */
    private SNMPV3ConfigMessageWrapper messageData;

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {
        // Without this wrapper super.draw is skipped, so initialize does not run from here.
        currentMessage = aNodeView.getMessageWrapperByMessageID("SNMPV3ConfigMessage");
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }


    @Override
    protected void initialize() {
        messageData = (SNMPV3ConfigMessageWrapper) currentMessage;
        // All three panels share the same wrapper and node view, and each exposes its Swing
        // content through getPanel.
        SNMPV3ConfigurationPanel lSNMP = new SNMPV3ConfigurationPanel(nodeView, currentMessage);
        SNMPV3UserSettingsPanel lUser = new SNMPV3UserSettingsPanel(nodeView, currentMessage);
        SNMPV3ManagerPanel lManager = new SNMPV3ManagerPanel(nodeView, currentMessage);
        JPanel snmpMainPanel = WidgetFactory.createNormalPanel();
        snmpMainPanel.setLayout(new BorderLayout());
        // Configuration runs across the top, then a middle row with user settings filling the
        // centre and the manager panel on the east side.
        snmpMainPanel.add(lSNMP.getPanel(), BorderLayout.NORTH);
        JPanel lMiddle = WidgetFactory.createNormalPanel();
        lMiddle.setLayout(new BorderLayout());
        lMiddle.add(lUser.getPanel(), BorderLayout.CENTER);
        lMiddle.add(lManager.getPanel(), BorderLayout.EAST);
        snmpMainPanel.add(lMiddle, BorderLayout.CENTER);
        super.add(snmpMainPanel);
        // The refresh bar is given the wrapper and the command name RefreshSNMPV3Config.
        super.add(new RefreshPanel(nodeView, currentMessage, "RefreshSNMPV3Config"));
    }

}
