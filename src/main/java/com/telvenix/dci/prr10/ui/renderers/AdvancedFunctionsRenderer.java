/*
 * Renders the advanced-functions panel without waiting for any node message, using one empty
 * wrapper created along with the renderer.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.AdvancedFunctionsPanel;
import com.telvenix.dci.prr10.ui.wrappers.AdvancedFunctionsMessageWrapper;
import com.telvenix.dci.prr10.ui.wrappers.IEmptyWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class AdvancedFunctionsRenderer extends AbstractRendererPanel implements IRenderer
{
    /**
     * A single instance per renderer, reused on every draw and handed to the panel in initialize.
     */
    private IEmptyWrapper emptyWrapper = new AdvancedFunctionsMessageWrapper();
    
    @Override
    public void draw(INodeView aNodeView)
    {
        // This value is never null, so unlike the other renderers this draw is never skipped for
        // lack of a message.
        currentMessage = emptyWrapper;
        
        super.draw(aNodeView);
    }

    @Override
    protected void initialize()
    {
        super.add(new AdvancedFunctionsPanel(nodeView, emptyWrapper));
    }

}
