/*
 * Renders the command-security page: draw fetches the "CommandSecurityMessage" wrapper and runs
 * the base draw only when it exists, and initialize casts that wrapper and adds a
 * ViewCommandSecurityPanel built from it and the node view.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewCommandSecurityPanel;
import com.telvenix.dci.tp.ui.wrappers.ICommandSecurityMessageWrapper;

public class CommandSecurityRenderer extends AbstractRendererPanel implements IRenderer {

    private ICommandSecurityMessageWrapper messageData;

    /**
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw()
     */
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("CommandSecurityMessage");

        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    protected void initialize() {
        messageData = (ICommandSecurityMessageWrapper) currentMessage;
        super.add(new ViewCommandSecurityPanel(nodeView, messageData));
    }
}
