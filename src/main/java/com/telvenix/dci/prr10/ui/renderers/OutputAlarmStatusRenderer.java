/*
 * Renders an output module's summary from whichever wrapper on the node implements
 * IOutputModuleStatusWrapper. That one wrapper is passed to inventory, read-only module-status and
 * alarm-status panels, added in that order.
 */
package com.telvenix.dci.prr10.ui.renderers;

import com.telvenix.dci.prr10.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.prr10.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.prr10.ui.messagepanels.OutputModuleStatusPanel;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.Box;

public class OutputAlarmStatusRenderer extends AbstractRendererPanel implements IRenderer {
    protected Box contentContainer;
    protected IMessageWrapper message;

    @Override
    public void draw(INodeView aNodeView) {
        // The lookup is by interface name, not message ID, so any message wrapper implementing
        // that interface qualifies.
        currentMessage = aNodeView.getMessageWrapperByInterface("IOutputModuleStatusWrapper");
        if (currentMessage == null) {
            return;
        }

        super.draw(aNodeView);
    }

    @Override
    protected void initialize() {
        super.add(new BasicInventorySummaryPanel(super.nodeView, currentMessage));
        // The "ReadOnly" string is passed to the status panel as an extra argument.
        super.add(new OutputModuleStatusPanel(super.nodeView, currentMessage, "ReadOnly"));
        super.add(new AlarmStatusPanel(super.nodeView, currentMessage));
    }
}
