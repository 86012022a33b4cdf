/*
 * Shows IMC comms configuration and a ping panel, fed by two separate messages on the node. draw
 * fetches both on every call and sets currentMessage to whichever reference differs from the one
 * seen last time, checking comms first. initialize then builds the TCP/IP, serial and ping panels
 * from the latest pair.
 */
package com.telvenix.dci.tp.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.CommsPingPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewIMCSerialConfigPanel;
import com.telvenix.dci.tp.ui.messagepanels.ViewIMCTCPIPConfigPanel;
import com.telvenix.dci.tp.ui.wrappers.IImcConfigWrapper;
import com.telvenix.dci.tp.ui.wrappers.IPingMessageWrapper;

public class IMCConfigRenderer extends AbstractRendererPanel implements IRenderer {

	private IImcConfigWrapper messageData;

    /**
     * Current and previous references are compared by identity, so a new wrapper object counts as
     * a change even if its contents are equal.
     */
    private IImcConfigWrapper currCommsMessage = null;
    private IPingMessageWrapper currPingMessage = null;

    private IImcConfigWrapper prevCommsMessage = null;
    private IPingMessageWrapper prevPingMessage = null;
	
	public void draw(INodeView aNodeView) {
        currCommsMessage = (IImcConfigWrapper)aNodeView.getMessageWrapperByMessageID("ImcConfigMessage");
        currPingMessage = (IPingMessageWrapper)aNodeView.getMessageWrapperByMessageID("PingMessage");

        // Redraw for whichever of the two messages has changed since the last call
        if (currCommsMessage != prevCommsMessage) {
            prevCommsMessage = currCommsMessage;
            currentMessage = currCommsMessage;
        }
        else if (currPingMessage != prevPingMessage) {
            prevPingMessage = currPingMessage;
            currentMessage = currPingMessage;
        }

		if(currentMessage != null) {
			super.draw(aNodeView);
		}
	}

	protected void initialize() {
        super.add(new ViewIMCTCPIPConfigPanel(nodeView, currCommsMessage));
        super.add(new ViewIMCSerialConfigPanel(nodeView, currCommsMessage));

        super.add(new CommsPingPanel(nodeView, currPingMessage));
	}

}
