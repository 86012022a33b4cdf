/*
 * Shows an output module's alarm configuration panel, followed by a refresh panel keyed
 * RefreshAlarmConfig. draw looks the wrapper up by the IOutputAlarmConfigurationWrapper interface
 * and skips the base draw when there is none, which is why initialize can cast to that type.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.OutputAlarmConfigurationPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputAlarmConfigurationWrapper;

public class OutputAlarmConfigurationRenderer extends AbstractRendererPanel implements IRenderer {

    /** {@inheritDoc} */
    @Override
    protected void initialize() {

        // The cast matches the interface name that draw used for the lookup.
        IOutputAlarmConfigurationWrapper alarmConfigMessage = (IOutputAlarmConfigurationWrapper) this.currentMessage;
        super.add(new OutputAlarmConfigurationPanel(nodeView, alarmConfigMessage));
        super.add(new RefreshPanel(nodeView, this.currentMessage, "RefreshAlarmConfig"));
    }

    @Override
    public void draw(INodeView aNodeView) {
        this.currentMessage = aNodeView
            .getMessageWrapperByInterface("IOutputAlarmConfigurationWrapper");
        // Only draw the view if the card message can be found.
        if (this.currentMessage == null) {
            return;
        }

        super.draw(aNodeView);
    }

}
