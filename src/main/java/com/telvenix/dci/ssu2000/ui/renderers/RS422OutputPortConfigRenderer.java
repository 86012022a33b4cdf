/*
 * Renders an RS-422 output port: draw finds a wrapper by the IRS422OutputPort interface name and
 * lets the base panel call initialize, which adds the port panel and a refresh bar.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.RS422OutputPortPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputPort;

/**
 * RS422OutputPortConfigRenderer
 */

public class RS422OutputPortConfigRenderer extends AbstractRendererPanel
        implements IRenderer {

    public RS422OutputPortConfigRenderer() {
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {

        // The lookup is by interface name rather than message ID, so the match depends on the
        // interface and not on one specific message type.
        currentMessage = aNodeView.getMessageWrapperByInterface("IRS422OutputPort");

        if (currentMessage == null) {
            return;
        }
        super.draw(aNodeView);
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize()
     */
    @Override
    protected void initialize() {
        // The cast relies on the lookup in draw having matched this same interface; the refresh
        // bar gets the command name RefreshOutputPortConfig.
        IRS422OutputPort moduleConfigMessage = (IRS422OutputPort) currentMessage;
        super.add(new RS422OutputPortPanel(nodeView, moduleConfigMessage));
        super.add(new RefreshPanel(nodeView, currentMessage, "RefreshOutputPortConfig"));
    }

}
