/*
 * Renders an oscillator's configuration as a single alarm-configuration panel. The panel is built
 * from the node's OscillatorConfigMessage wrapper when the node has one.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.prr10.ui.wrappers.OscillatorConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class OscillatorConfigRenderer extends AbstractRendererPanel implements IRenderer
{
    private OscillatorConfigMessageWrapper messageData;

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = aNodeView.getMessageWrapperByMessageID("OscillatorConfigMessage");
        // When the node lacks this message, nothing is drawn.
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    @Override
    protected void initialize()
    {
        // The cast fails if the wrapper found for this ID is not an
        // OscillatorConfigMessageWrapper.
        this.messageData = (OscillatorConfigMessageWrapper)super.currentMessage;

        //the alarm configuration
        super.add(new ViewAlarmConfigPanel(super.nodeView, this.messageData));
    }

}
