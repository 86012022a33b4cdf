/*
 * Renders the RS-422 output module configuration view. draw finds the
 * RS422OutputModuleConfigMessage wrapper and lets the base panel run initialize. initialize stacks
 * four panels in order: alarm elevation, basic module status, module configuration and a refresh
 * bar.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RS422OutputModuleConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;
import com.telvenix.dci.ssu2000.ui.wrappers.IRS422OutputModuleConfig;

/**
 * RS422OutputModuleConfigRenderer
 */

public class RS422OutputModuleConfigRenderer
        extends AbstractRendererPanel
        implements IRenderer, ISSU2000 {

    public RS422OutputModuleConfigRenderer() {
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {

        currentMessage = aNodeView.getMessageWrapperByMessageID("RS422OutputModuleConfigMessage");
        // With no wrapper the method returns before super.draw, so initialize is not reached from
        // here with a null currentMessage.
        if (currentMessage == null) {
            return;
        }

        super.draw(aNodeView);

    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#initialize()
     */
    @Override
    protected void initialize() {
        // The same wrapper object is cast to three interfaces, so it must implement all of them or
        // a ClassCastException is thrown.
        IAlarmElevation alarmMessage = (IAlarmElevation) currentMessage;
        IModuleStatus moduleStatusMessage = (IModuleStatus) currentMessage;
        super.add(new AlarmElevationPanel(nodeView, alarmMessage));
        super.add(new BasicModuleStatusPanel(nodeView, moduleStatusMessage));

        IRS422OutputModuleConfig moduleConfigMessage = (IRS422OutputModuleConfig) currentMessage;

        super.add(new RS422OutputModuleConfigPanel(nodeView, moduleConfigMessage));
        // The refresh panel is given the wrapper and the command name RefreshOutModuleConfig.
        super.add(new RefreshPanel(nodeView, currentMessage, "RefreshOutModuleConfig"));

    }

}
