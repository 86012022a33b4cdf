/*
 * Shows a node's system inventory from the "SystemInventoryMessage" wrapper and offers a Refresh
 * button that asks for new inventory. draw stores the wrapper and draws only when it exists.
 * initialize adds the inventory panel, followed by a white strip with the button. Clicks on that
 * button land in actionPerformed on this renderer.
 */
package com.telvenix.dci.timesource.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.timesource.ui.messagepanels.ViewSystemInventoryPanel;
import com.telvenix.dci.timesource.ui.wrappers.ISystemInventoryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class SystemInventoryRenderer extends AbstractRendererPanel implements IRenderer, ActionListener {
    private ISystemInventoryWrapper messageData;

    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("SystemInventoryMessage");
        if ( currentMessage != null ){
            super.draw(aNodeView);
        }
    }


    protected void initialize(){
        // Data-specific stuff
        messageData = (ISystemInventoryWrapper) currentMessage;

        super.add(new ViewSystemInventoryPanel(nodeView, messageData));
       Addrefresh();

    }
    private void  Addrefresh()

    {
      	JPanel refreshPanel = new JPanel();
      	// The strip is given a fixed preferred size of 206 by 30 pixels and holds only the button.
      	refreshPanel.setPreferredSize(new Dimension(206,30));
      	refreshPanel.setBackground(Color.WHITE);
      	JButton ref=new JButton("Refresh");
      ref.addActionListener(this);
      refreshPanel.add(ref);
      	super.add(refreshPanel);
    }
	public void actionPerformed(ActionEvent e) {
		 // The refresh envelope carries no message body; only its name and the node view's address
		 // as return address are set before it goes to the router.
		 IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshInventoryCommand");
		 String returnAddress= nodeView.getAddress();
		 lEnvelope.setReturnAddress(returnAddress);
		 nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
}
