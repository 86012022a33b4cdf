/*
 * Shows the status of the IMC card, but only when the node view holds an ImcStatusMessage wrapper:
 * it finds that card's large view in the shelf panel and gives it to the base renderer.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.widgets.physicalviews.AbstractTHCardView;
import com.telvenix.dci.th5500.ui.widgets.physicalviews.THShelfPanel;
import com.telvenix.dci.th5500.ui.wrappers.IImcStatusWrapper;

public class IMCStatusRenderer extends AbstractRendererPanel implements IRenderer {

	private IImcStatusWrapper messageData;

    public IMCStatusRenderer() {
        super();
    }
    /** 
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("ImcStatusMessage");
        if (currentMessage != null)
        {
            super.draw(aNodeView);
        }
    }

    /** 
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize()
     */
    @Override
    protected void initialize() {
        messageData = (IImcStatusWrapper)currentMessage;
        // The manager's shelf panel must be a THShelfPanel or the cast throws ClassCastException;
        // the card is found by the AID carried on the status message.
        THShelfPanel panel = (THShelfPanel)nodeView.getManager().getShelfPanel();
        AbstractTHCardView card = panel.getLargeCardByAID(currentMessage.getAID());
        super.setCard(card);
    }

}
