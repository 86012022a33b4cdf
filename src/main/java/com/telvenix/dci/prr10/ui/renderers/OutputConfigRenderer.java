/*
 * Renders an output module's configuration as one panel built from the node's OutputConfigMessage
 * wrapper, and draws nothing when the node lacks that message.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewOutputConfigPanel;
import com.telvenix.dci.prr10.ui.wrappers.OutputConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class OutputConfigRenderer extends AbstractRendererPanel implements IRenderer
{
    private OutputConfigMessageWrapper messageData;

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID("OutputConfigMessage");
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    @Override
    protected void initialize()
    {
        // The cast fails if the wrapper for this ID is not an OutputConfigMessageWrapper.
        this.messageData = (OutputConfigMessageWrapper)super.currentMessage;

        // the Output configuration
        super.add(new ViewOutputConfigPanel(super.nodeView, this.messageData));
    }

}
