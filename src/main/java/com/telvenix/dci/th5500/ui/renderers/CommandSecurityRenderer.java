package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewCommandSecurityPanel;
import com.telvenix.dci.th5500.ui.wrappers.ICommandSecurityMessageWrapper;

/*
 * CommandSecurityRenderer
 *
 * This class is used to Display the Command Security info in the display panel of the framework
 */
public class CommandSecurityRenderer extends AbstractRendererPanel implements IRenderer
{
    //Message Data
    private ICommandSecurityMessageWrapper messageData = null;

    @Override
    public void draw(INodeView aNodeView)
    {
        // The only way it knows how to get the wrapper is by the MessageID
        this.currentMessage = aNodeView.getMessageWrapperByMessageID("CommandSecurityMessage");

        // When the node holds no CommandSecurityMessage wrapper, super.draw is skipped and the
        // panel is left unchanged.
        if (this.currentMessage != null)
        {
            super.draw(aNodeView);
        }
    }

    @Override
    protected void initialize()
    {
        // The wrapper registered under CommandSecurityMessage must implement
        // ICommandSecurityMessageWrapper, or this cast throws ClassCastException.
        this.messageData = (ICommandSecurityMessageWrapper) this.currentMessage;

        ViewCommandSecurityPanel panel = new ViewCommandSecurityPanel(this.nodeView, this.messageData);
        super.add(panel);
    }
}
