/*
 * Shows a node's AMI output configuration in the C00 layout. draw fetches the
 * OutputAMIConfigMessage wrapper from the node view and calls super.draw only when one exists.
 * initialize casts it and adds a ViewOutputAMIConfigC00Panel.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewOutputAMIConfigC00Panel;
import com.telvenix.dci.ot21.ui.wrappers.OutputAMIConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class OutputAMIConfigC00Renderer extends AbstractRendererPanel
                implements IRenderer {

    private OutputAMIConfigMessageWrapper messageData;

    public OutputAMIConfigC00Renderer() {
        super();
    }

    public void draw(INodeView aNodeView) {

        currentMessage = aNodeView.getMessageWrapperByMessageID("OutputAMIConfigMessage");
        if (currentMessage != null) {
        super.draw(aNodeView);
        }
    }

    protected void initialize() {

        // initialize depends on draw having set currentMessage first; a wrapper of another type
        // under that ID would fail this cast.
        messageData = (OutputAMIConfigMessageWrapper)currentMessage;
        super.add(new ViewOutputAMIConfigC00Panel(this.nodeView, messageData));


    }

}
