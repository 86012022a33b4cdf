/*
 * Renders the main logical view of an output module for a given aid and optional envelope. draw
 * builds a stub wrapper whenever an envelope is held. initialize passes proxy, envelope, aid and
 * wrapper to a ViewOutputMainLogicalViewPanel, then drops the envelope, so only the first draw
 * after construction gets a non-null wrapper.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewOutputMainLogicalViewPanel;
import com.telvenix.dci.prr10.ui.wrappers.ILogicalViewWrapper;
import com.telvenix.dci.prr10.ui.wrappers.LogicalViewMessageWrapper;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IComponent;

/**
 * Renders the logical view of the Output module
 *
 */
public class OutputMainLogicalViewRenderer extends AbstractRendererPanel implements IRenderer, IComponent
{
    private IMessageEnvelope envelope = null;
    private String aid;
    private INodeProxy proxy = null;

    public OutputMainLogicalViewRenderer(INodeProxy aProxy, String aid, IMessageEnvelope envelope)
    {
        super();
        this.proxy = aProxy;
        this.aid = aid;
        this.envelope = envelope;
    }

    @Override
    public void draw(INodeView aNodeView)
    {
        currentMessage = getMessage();
        super.draw(aNodeView);
    }

    @Override
    protected void initialize()
    {
        // UI for Output Ports
        super.add(new ViewOutputMainLogicalViewPanel(super.nodeView, proxy, this.envelope,this.aid, (ILogicalViewWrapper)currentMessage));
        // Once this is cleared, every later getMessage returns null, even though the panel already
        // holds the envelope.
        this.envelope = null;
    }


    /**
     * Returns null without an envelope; otherwise returns a new wrapper around a fixed stub
     * string, whose content never depends on the envelope.
     */
    private ILogicalViewWrapper getMessage()
    {
        if (this.envelope == null)
        {
            return null;
        }

        StringMessage lMessage = new StringMessage("LogicalViewStub");
        ILogicalViewWrapper lReturnWrapper = new LogicalViewMessageWrapper();
        lReturnWrapper.setWrapperMessage(lMessage);

        return lReturnWrapper;
    }

}
