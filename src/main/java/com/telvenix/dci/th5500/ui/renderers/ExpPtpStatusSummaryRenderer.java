/*
 * Shows the PTP port summary of one expansion shelf with a Refresh button beneath it, and asks for
 * fresh data when that button is pressed. The shelf number given to the constructor selects the
 * summary wrapper that draw looks up on the node view, and it is also sent in the refresh request.
 * draw stores the wrapper and hands on to the base panel only when the wrapper exists. initialize
 * builds the panels from that stored wrapper, and actionPerformed mails a refresh envelope through
 * the manager's router.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.messagepanels.ViewExpPtpPortsSummaryPanel;
import com.telvenix.dci.th5500.ui.wrappers.ExpPtpPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ExpPtpStatusSummaryRenderer extends AbstractRendererPanel implements IRenderer, ActionListener {

    private ExpPtpPortsSummaryWrapper messageData;
    private int expShelf =0;
    private String shelfNo = null;

    /**
     * Shelf 2, for example, makes draw look for the message ID ExpPtpPortsSummary2 and makes
     * shelfNo the string 2.
     */
    public ExpPtpStatusSummaryRenderer(int exp) {
        super();
        this.expShelf = exp;
        shelfNo = String.valueOf(expShelf);
    }
    /** 
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("ExpPtpPortsSummary"+expShelf);
        // With no wrapper for this shelf the base draw is skipped, so this call draws nothing.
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
        messageData = (ExpPtpPortsSummaryWrapper) currentMessage;
        super.add(new ViewExpPtpPortsSummaryPanel(nodeView, messageData));
        // The refresh row is added after the summary panel, so it follows that panel in the
        // container's order.
        addRefresh();
    }
    
    private void addRefresh() {
        JPanel refreshPanel = WidgetFactory.createNormalPanel();
        refreshPanel.setPreferredSize(new Dimension(206, 30));
        refreshPanel.setBackground(Color.WHITE);
        JButton ref = new JButton("Refresh");
        ref.addActionListener(this);
        refreshPanel.add(ref);
        super.add(refreshPanel);
    }

    /** 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent ev) {
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshExpPtpCommand");
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        IStringMessage exPtp_msg = MessagePool.getStringMessage("TL1CommandMessage");
        // The shelf number is the only field set on the command, and the envelope itself carries
        // the view's return address.
        exPtp_msg.setString("ShelfNumber", shelfNo);
        lEnvelope.addMessage(exPtp_msg);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
}
