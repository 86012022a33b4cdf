/*
 * Shows the NTP alarm configuration by adding an NTPEventsPanel built on the node's NTPAlarmConfig
 * wrapper.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.NTPEventsPanel;
import com.telvenix.dci.th5500.ui.wrappers.INTPAlarmConfigWrapper;

public class NTPAlarmConfigRenderer extends AbstractRendererPanel implements IRenderer {
    
    private INTPAlarmConfigWrapper messageData = null;

    /** 
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("NTPAlarmConfig");
        // Without that wrapper the base draw is skipped. initialize casts the wrapper that draw
        // stored, so the stored message must implement INTPAlarmConfigWrapper or the cast throws
        // ClassCastException.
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
        messageData = (INTPAlarmConfigWrapper)currentMessage;
        super.add(new NTPEventsPanel(nodeView, messageData));
    }
}
