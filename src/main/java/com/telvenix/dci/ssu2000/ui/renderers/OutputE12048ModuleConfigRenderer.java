/*
 * Draws the E1 2048 output module configuration view from OutputE12048ModuleConfigMessage,
 * stacking alarm elevation, basic module status, the module configuration panel and a refresh
 * panel in that order. The single wrapper is cast to IAlarmElevation, IModuleStatus and
 * IOutputE12048ModuleConfig, so it must implement all three. If the node view lacks the message,
 * draw returns without drawing.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.OutputE12048ModuleConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputE12048ModuleConfig;

/**
 * Renderer for Output Module Configuration.
 */
public class OutputE12048ModuleConfigRenderer extends AbstractRendererPanel implements IRenderer,
    ISSU2000 {

    /**
     * Standard draw method.
     * 
     * @param aNodeView the node view.
     */
    @Override
    public void draw(INodeView aNodeView) {
        this.currentMessage = aNodeView
            .getMessageWrapperByMessageID("OutputE12048ModuleConfigMessage");

        // Only draw the view if the card message can be found.
        if (this.currentMessage == null) {
            return;
        }

        super.draw(aNodeView);
    }

    @Override
    protected void initialize() {

        // All three casts apply to the same wrapper object; a wrapper that lacks any of these
        // interfaces fails with a ClassCastException at its cast.
        final IAlarmElevation alarmMessage = (IAlarmElevation) this.currentMessage;
        final IModuleStatus moduleStatusMessage = (IModuleStatus) this.currentMessage;
        super.add(new AlarmElevationPanel(nodeView, alarmMessage));
        super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));

        final IOutputE12048ModuleConfig moduleConfigMessage = (IOutputE12048ModuleConfig) this.currentMessage;
        super.add(new OutputE12048ModuleConfigPanel(nodeView, moduleConfigMessage));
        // Uses the same RefreshOutModuleConfig key as the 2048 and JCC module config renderers.
        super.add(new RefreshPanel(nodeView, this.currentMessage, "RefreshOutModuleConfig"));

    }

}
