/*
 * Draws the E1 2048 output port panel for the wrapper that the node view returns for the
 * IOutputPort interface, followed by a refresh panel keyed RefreshOutputPortConfig. draw returns
 * early when no such wrapper exists.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.OutputE12048PortPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

/**
 * Renderer for output ports.
 */
public class OutputE12048PortStatusRenderer extends AbstractRendererPanel implements IRenderer {

    /**
     * Standard draw method.
     * 
     * @param aNodeView The node view.
     */
    @Override
    public void draw(INodeView aNodeView) {
        this.currentMessage = aNodeView.getMessageWrapperByInterface("IOutputPort");
        if (this.currentMessage == null) {
            return;
        }

        super.draw(aNodeView);
    }

    @Override
    protected void initialize() {

        // Despite its name, this local holds the port wrapper, cast to the interface that draw
        // used for the lookup.
        IOutputPort moduleConfigMessage = (IOutputPort) this.currentMessage;

        super.add(new OutputE12048PortPanel(nodeView, moduleConfigMessage));
        // This refresh key is RefreshOutputPortConfig, not the RefreshOutModuleConfig key that the
        // module config renderers use.
        super.add(new RefreshPanel(nodeView, this.currentMessage, "RefreshOutputPortConfig"));
    }

}
