/*
 * Renders controller status. draw fetches the ControllerStatusMessage wrapper and skips drawing
 * without one. initialize passes the matching large card from the shelf panel to setCardNorth,
 * then adds controller-status and alarm-status panels fed by that same wrapper.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.prr10.ui.messagepanels.ViewControllerStatusPanel;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.AbstractPRR10CardView;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.PRR10ShelfPanel;
import com.telvenix.dci.prr10.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.prr10.ui.wrappers.IControllerStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

public class ControllerStatusRenderer extends AbstractRendererPanel implements IRenderer {

    private IControllerStatusWrapper messageData;

    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("ControllerStatusMessage");
        // With no such message, nothing is drawn.
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    @Override
    protected void initialize() {
        messageData = (IControllerStatusWrapper) currentMessage;
        // Assumes the manager's shelf panel is a PRR10ShelfPanel; otherwise the cast throws.
        PRR10ShelfPanel panel = (PRR10ShelfPanel) nodeView.getManager().getShelfPanel();
        // The card is found by the AID of the current message.
        AbstractPRR10CardView card = panel.getLargeCardByAID(currentMessage.getAID());
        super.setCardNorth(card);

        super.add(new ViewControllerStatusPanel(nodeView, messageData));
        // The wrapper must implement both IControllerStatusWrapper and IAlarmStatusWrapper, or
        // this cast fails.
        super.add(new ViewAlarmStatusPanel(nodeView, (IAlarmStatusWrapper) messageData));
    }

}
