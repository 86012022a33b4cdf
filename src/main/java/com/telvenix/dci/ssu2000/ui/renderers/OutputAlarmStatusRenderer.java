/*
 * Shows an output module's status. When the module's Status field is empty or RMVD it shows a
 * removed-card notice; otherwise it shows the inventory summary, read-only module status, alarm
 * status and a refresh panel. For a present module it also finds the matching large card view on
 * the shelf panel by AID and passes it to the base class through setCard. draw fetches the wrapper
 * by the IOutputModuleStatusWrapper interface and returns early when there is none.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.OutputModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

import javax.swing.Box;

/**
 * Renderer for output module status and alarms.
 */
public class OutputAlarmStatusRenderer extends AbstractRendererPanel implements IRenderer,
    ISSU2000 {

    /**
     * Default unnamed container.
     */
    protected Box contentContainer;

    /**
     * Selected message wrapper.
     */
    protected IMessageWrapper message;

    /**
     * Message for the empty (removed) panel.
     */
    private RemoveCardPanel removedPanel = null;

    /**
     * Standard draw method
     *
     * @param aNodeView
     */
    @Override
    public void draw(INodeView aNodeView) {
        this.currentMessage = aNodeView
            .getMessageWrapperByInterface("IOutputModuleStatusWrapper");

        // Only draw the view if the card message can be found.
        if (this.currentMessage == null) {
            return;
        }

        super.draw(aNodeView);
    }

    /** {@inheritDoc} */
    @Override
    protected void initialize() {

        // An empty Status string is handled the same as RMVD, so a module that reports no status
        // gets the removed-card notice.
        if (this.currentMessage.getString("Status").equals("")
            || this.currentMessage.getString("Status").equals("RMVD")) {
            super.add(new RemoveCardPanel(nodeView, this.currentMessage));
        } else {

            // The cast requires the manager's shelf panel to be an SSU2000ShelfPanel.
            final SSU2000ShelfPanel panel =
                (SSU2000ShelfPanel) this.nodeView.getManager().getShelfPanel();

            // The card view is found by the message's AID and passed to setCard before any status
            // panels are added.
            final AbstractSSU2000CardView card =
                panel.getLargeCardByAID(this.currentMessage.getAID());
            super.setCard(card);

            super.add(new BasicInventorySummaryPanel(nodeView, this.currentMessage));
            super.add(new OutputModuleStatusPanel(nodeView, this.currentMessage, "ReadOnly"));
            super.add(new AlarmStatusPanel(nodeView, this.currentMessage));
            super.add(new RefreshPanel(nodeView, this.currentMessage, "RefreshCardConfig"));
        }

    }

}
