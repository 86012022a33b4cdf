/*
 * Renders a node's system configuration page from the wrapper stored under "SystemConfigMessage".
 * It lays out date/time, identification and time-of-day format panels, and all three read the same
 * wrapper. draw loads the wrapper into currentMessage before delegating to the base class.
 * initialize casts that same field, so it depends on draw having set it first.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewSystemDateTimePanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewSystemIdentificationPanel;
import com.telvenix.dci.timesource.ui.messagepanels.ViewTodFormatPanel;
import com.telvenix.dci.timesource.ui.wrappers.ISystemConfigWrapper;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class SystemConfigurationRenderer extends AbstractRendererPanel implements IRenderer {
    private ISystemConfigWrapper messageData;

    public SystemConfigurationRenderer() {
    }

    public void draw(INodeView aNodeView) {
        // When the node has no such wrapper yet, the base draw is skipped and this panel is left
        // as it was.
        currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
        if ( currentMessage != null ){
            super.draw(aNodeView);
        }
    }


    protected void initialize(){
        // Data-specific stuff
        messageData = (ISystemConfigWrapper) currentMessage;

        // Static stuff
        JPanel panel = new JPanel();
        JPanel panel1 = new JPanel();
        panel.setLayout(new BorderLayout());
        panel1.setLayout(new BorderLayout());

        // The top row holds date/time on the west and identification on the east; the format panel
        // sits alone in a second row below it.
        JPanel lPanel = new ViewSystemDateTimePanel(nodeView, messageData).getPanel();
        panel.add(lPanel, BorderLayout.WEST);
        lPanel = new ViewSystemIdentificationPanel(nodeView, messageData).getPanel();
        panel.add(lPanel, BorderLayout.EAST);
        lPanel = new ViewTodFormatPanel(nodeView, messageData).getPanel();
        panel1.add(lPanel, BorderLayout.CENTER);

        super.add(panel);
        super.add(panel1);
    }
}
