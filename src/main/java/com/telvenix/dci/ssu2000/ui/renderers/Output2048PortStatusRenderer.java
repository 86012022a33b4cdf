/*
 * Draws an output port panel for the wrapper that the node view returns for the IOutputPort
 * interface. When there is none, draw returns before the base draw runs.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.Output2048PortPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

/**
 * Renderer for output ports.
 */
public class Output2048PortStatusRenderer extends AbstractRendererPanel implements IRenderer {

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

        // Unlike the E1 2048 port renderer, this one adds no refresh panel.
        super.add(new Output2048PortPanel(nodeView, (IOutputPort) this.currentMessage));
    }

}
