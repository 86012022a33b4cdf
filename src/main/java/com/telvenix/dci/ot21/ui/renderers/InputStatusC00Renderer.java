/*
 * Shows a node's input status in the C00 layout. draw fetches the InputStatusMessage wrapper from
 * the node view and calls super.draw only when one exists. initialize casts that wrapper and
 * builds two panels from it.
 */
package com.telvenix.dci.ot21.ui.renderers;

import com.telvenix.dci.ot21.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.ot21.ui.messagepanels.ViewInputSSUStatusC00Panel;
import com.telvenix.dci.ot21.ui.wrappers.InputStatusMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class InputStatusC00Renderer extends AbstractRendererPanel
implements IRenderer {

   private InputStatusMessageWrapper messageData;

            public InputStatusC00Renderer() {
                super();
            }

    public void draw(INodeView aNodeView) {

        currentMessage = aNodeView.getMessageWrapperByMessageID("InputStatusMessage");
        if (currentMessage != null) {
        super.draw(aNodeView);
    }
    }

    protected void initialize() {

        messageData = (InputStatusMessageWrapper)currentMessage;
        
        
        // Both panels receive the same wrapper and node view, so the status and alarm views always
        // reflect one message; they are added in this order, status first.
        super.add(new ViewInputSSUStatusC00Panel(this.nodeView,messageData));
        super.add(new ViewAlarmStatusPanel(this.nodeView,messageData));

    }


}
