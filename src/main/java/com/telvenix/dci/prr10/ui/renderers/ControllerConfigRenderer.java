/*
 * Renders a node's controller configuration. draw looks up the wrapper registered for the
 * ControllerConfigMessage ID and stops when the node has none. initialize then hands that one
 * wrapper to three view panels, for controller, GPS and alarm settings, added in that order.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewControllerConfigPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewGPSConfigPanel;
import com.telvenix.dci.prr10.ui.wrappers.ControllerConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class ControllerConfigRenderer extends AbstractRendererPanel implements IRenderer
{
    private ControllerConfigMessageWrapper messageData;

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID( "ControllerConfigMessage");
        // A node without this message draws nothing on this call.
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    @Override
    protected void initialize()
    {
        // The cast assumes the wrapper for this ID is a ControllerConfigMessageWrapper; any other
        // type throws ClassCastException.
        messageData = (ControllerConfigMessageWrapper)currentMessage;
        super.add(new ViewControllerConfigPanel(nodeView, messageData));
        super.add(new ViewGPSConfigPanel(nodeView, messageData));
        super.add(new ViewAlarmConfigPanel(nodeView, messageData));
    }

}
