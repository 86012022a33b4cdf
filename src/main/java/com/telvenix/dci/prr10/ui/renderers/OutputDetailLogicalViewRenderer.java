/*
 * Renders the detail logical view for one output module, identified by the aid string and an
 * optional message envelope. draw turns the envelope into a stub wrapper through getMessage.
 * initialize gives the proxy, envelope, aid and wrapper to a ViewOutputDetailLogicalViewPanel,
 * then clears the envelope. The envelope is therefore used only once; every later draw sets a null
 * currentMessage.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewOutputDetailLogicalViewPanel;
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
public class OutputDetailLogicalViewRenderer extends AbstractRendererPanel implements IRenderer, IComponent
{
    private IMessageEnvelope envelope = null;
    private String aid;
    private INodeProxy proxy = null;

    /**
     * Create an Output Detail Logical View
     * 
     * @param aProxy
     * @param aid
     * @param envelope
     */
    public OutputDetailLogicalViewRenderer(INodeProxy aProxy, String aid, IMessageEnvelope envelope)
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
        super.add(new ViewOutputDetailLogicalViewPanel(super.nodeView, proxy, this.envelope, this.aid,
                (ILogicalViewWrapper) currentMessage));
        // Clearing the envelope here makes every later getMessage return null; the panel has
        // already received it.
        this.envelope = null;
    }

    /**
     * Creates a Logical View Wrapper
     * 
     * @return - An ILogicalViewWrapper, null if there is no message envelope
     */
    private ILogicalViewWrapper getMessage()
    {
        // The wrapper's content is a fixed stub string that does not depend on the envelope; only
        // whether an envelope is present matters.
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
