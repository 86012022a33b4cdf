/*
 * Shows a node's Output2048 configuration in the C00 layout. draw fetches the
 * Output2048ConfigMessage wrapper from the node view and calls super.draw only when one exists.
 * initialize casts it and adds a ViewOutput2048ConfigC00Panel.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewOutput2048ConfigC00Panel;
import com.telvenix.dci.ot21.ui.wrappers.Output2048ConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class Output2048ConfigC00Renderer extends AbstractRendererPanel
        implements IRenderer {

    private Output2048ConfigMessageWrapper messageData;

    public Output2048ConfigC00Renderer() {
        super();
    }

    public void draw(INodeView aNodeView) {

        currentMessage = aNodeView.getMessageWrapperByMessageID("Output2048ConfigMessage");
        if (currentMessage != null) {
        super.draw(aNodeView);
        }
    }

    protected void initialize() {

        // initialize depends on draw having set currentMessage first; a wrapper of another type
        // under that ID would fail this cast.
        messageData = (Output2048ConfigMessageWrapper)currentMessage;
        super.add(new ViewOutput2048ConfigC00Panel(this.nodeView, messageData));


    }

}
