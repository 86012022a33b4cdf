/*
 * Renders the view for a removed card. draw picks up the node's IAlarmStatusIndicatorWrapper.
 * initialize uses that wrapper's AID to find the matching large card view on the shared shelf
 * panel, sets it as this panel's card and adds a RemoveCardPanel.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

/**
 * RemovedCardRenderer
 */
public class RemovedCardRenderer
        extends AbstractRendererPanel
        implements IRenderer {

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {
        // super.draw runs whether or not a wrapper is found, and initialize calls getAID on it.
        currentMessage =
                aNodeView.getMessageWrapperByInterface(
                        "IAlarmStatusIndicatorWrapper");
        super.draw(aNodeView);
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize()
     */
    @Override
    protected void initialize() {

        SSU2000ShelfPanel panel =
                (SSU2000ShelfPanel) nodeView.getManager().getShelfPanel();

        // The card is found by AID among the shelf panel's large card views and passed to the base
        // class before the remove panel is added.
        AbstractSSU2000CardView card =
                panel.getLargeCardByAID(currentMessage.getAID());
        super.setCard(card);

        super.add(new RemoveCardPanel(nodeView, currentMessage));
    }

}
