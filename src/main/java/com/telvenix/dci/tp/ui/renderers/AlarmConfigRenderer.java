/*
 * Renders the alarm-configuration page: draw fetches the "AlarmConfigMessage" wrapper and runs the
 * base draw only when one exists, and initialize casts that wrapper and adds a
 * ViewAlarmConfigPanel built from it and the node view.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.ViewAlarmConfigPanel;
import com.telvenix.dci.tp.ui.wrappers.IAlarmConfigWrapper;

public class AlarmConfigRenderer extends AbstractRendererPanel implements IRenderer {

    private IAlarmConfigWrapper messageData;

    /**
     * @see com.telvenix.dci.sm.ui.renderers.IRenderer#draw()
     */
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("AlarmConfigMessage");

        if (currentMessage != null) {
            super.draw(aNodeView);
        }

    }

    protected void initialize() {
        messageData = (IAlarmConfigWrapper) currentMessage;
        super.add(new ViewAlarmConfigPanel(nodeView, messageData));
    }
}
