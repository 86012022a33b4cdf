/*
 * Shows oscillator status. draw fetches the OscillatorStatusMessage wrapper and skips drawing
 * without one. initialize finds the large card on the PRR10 shelf panel by the wrapper's AID,
 * hands it to setCard, and adds an alarm-status panel built from the same wrapper.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.ViewAlarmStatusPanel;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.AbstractPRR10CardView;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.PRR10ShelfPanel;
import com.telvenix.dci.prr10.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.prr10.ui.wrappers.IOscillatorStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;

/**
 * Renders the oscillator status
 *
 *
 */
public class OscillatorStatusRenderer extends AbstractRendererPanel implements IRenderer {
    private IOscillatorStatusWrapper messageData;

    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("OscillatorStatusMessage");
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    /**
     * rendering of the panel
     */
    @Override
    protected void initialize() {
        messageData = (IOscillatorStatusWrapper) currentMessage;

        // Assumes the manager's shelf panel is a PRR10ShelfPanel; another type makes this cast
        // throw.
        PRR10ShelfPanel panel = (PRR10ShelfPanel) nodeView.getManager().getShelfPanel();

        AbstractPRR10CardView card = panel.getLargeCardByAID(currentMessage.getAID());
        // Uses setCard, whereas the controller status renderer uses setCardNorth.
        super.setCard(card);

        // The wrapper must also implement IAlarmStatusWrapper, or this cast fails.
        super.add(new ViewAlarmStatusPanel(super.nodeView, (IAlarmStatusWrapper) messageData));

    }

}
