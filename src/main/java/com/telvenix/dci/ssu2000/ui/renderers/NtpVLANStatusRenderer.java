/*
 * Shows the NTP output module's VLAN status as either a bonded or a non-bonded panel, chosen from
 * the module's bond state, with Apply and Refresh buttons beneath. draw goes on only when the node
 * view holds the NTP output module config message, and initialize casts that message and builds
 * the panels. Apply mails an NtpCommitCommand for the module's AID. Refresh mails a
 * RefreshNtpModVlanConfig envelope carrying a TL1 command message. Both use the node view's
 * address as the return address and send through the manager's router.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpVlanBondedStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpVlanNonBondedStatusPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NtpVLANStatusRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000,
    ActionListener {

    /**
     * Set in initialize before the buttons are created, so it is already set when Apply or Refresh
     * reads its AID.
     */
    private INtpOutputModuleConfigWrapper messageData;

    /**
     * Resolved once, when the class is initialized, so every instance shares this label text.
     */
    private static final String REFRESH_LABEL = G11nFactory.getPhrase("renderers.input.refresh");

    /**
     * Standard draw method
     * 
     * @param aNodeView
     */
    @Override
    public void draw(INodeView aNodeView) {
        this.currentMessage = aNodeView
            .getMessageWrapperByMessageID("NtpOutputModuleConfigMessage");

        // Only draw the view if the card message can be found.
        if (this.currentMessage == null) {
            return;
        }

        super.draw(aNodeView);
    }

    @Override
    protected void initialize() {

        this.messageData = (INtpOutputModuleConfigWrapper) this.currentMessage;

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        // Placeholder that stays in use when the bond state is neither DIS nor ENA, leaving the
        // center area as an empty panel.
        JPanel vlanPanel = new JPanel();

        // The comparison ignores case, so "dis" selects the non-bonded view and "Ena" selects the
        // bonded one.
        if (messageData.getNtpVlanBondState().equalsIgnoreCase("DIS")) {
            vlanPanel = new ViewNtpVlanNonBondedStatusPanel(nodeView, messageData).getPanel();
        } else if (messageData.getNtpVlanBondState().equalsIgnoreCase("ENA")) {
            vlanPanel = new ViewNtpVlanBondedStatusPanel(nodeView, messageData).getPanel();
        }

        panel.add(vlanPanel, BorderLayout.CENTER);
        super.add(panel);

        // Adds the button row after the VLAN panel has been added.
        AddApply();
    }

    private void AddApply() {
        JPanel appPanel = new JPanel();
        // Fixed preferred size of 206 by 30 pixels for the two-button row.
        appPanel.setPreferredSize(new Dimension(206, 30));
        appPanel.setBackground(Color.WHITE);

        JButton app = new JButton("Apply");
        app.addActionListener(this);

        // In read-only mode only Apply is disabled; Refresh stays active, so values can still be
        // reloaded.
        if (SynCraftConfig.ReadOnly()) {
            // Disable the apply action
            app.setEnabled(false);
        }

        JButton refreshButton = new JButton(REFRESH_LABEL);
        refreshButton.addActionListener(new ActionListener() {

            // Refresh values when button is pressed
            @Override
            public void actionPerformed(ActionEvent ev) {
                doRefresh();
            }
        });

        appPanel.add(app);
        appPanel.add(refreshButton);

        super.add(appPanel);
    }

    /**
     * Handles Apply only, since the refresh button has its own listener. It builds an envelope and
     * a message both named NtpCommitCommand, sets the message type and the module AID, and mails
     * the envelope through the manager's router.
     */
    @Override
    public void actionPerformed(ActionEvent ev) {
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpCommitCommand");
        IStringMessage message = new StringMessage("NtpCommitCommand");
        message.setString("MessageType", "NtpCommitCommand");
        message.setString("AID", this.messageData.getAID());

        String returnAddress = this.nodeView.getAddress();

        lEnvelope.setReturnAddress(returnAddress);
        lEnvelope.addMessage(message);

        this.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }

    /**
     * Refresh the appropriate TL1 command
     */
    public void doRefresh() {
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpModVlanConfig");

        String returnAddress = this.nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);

        // Takes a TL1CommandMessage from the message pool and fills in only its AID here.
        IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");

        linv_msg.setString("AID", this.messageData.getAID());

        lEnvelope.addMessage(linv_msg);

        this.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

    }

}
