/*
 * Shows the PTP VLAN status for a node, with Apply and Refresh buttons that send commands back
 * through the node's message router. draw looks up the PtpVlanStatusMessage wrapper and hands off
 * to the base panel, which calls initialize. initialize caches the wrapper in messageData, builds
 * the VLAN panel, and then adds the button row and an alert panel. Both button handlers read
 * messageData for the AID and nodeView for the return address and router, so they work only once
 * initialize has run.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewPtpVlanPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpVlanStatusMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * PtpVlanStatusRenderer
 *
 */

public class PtpVlanStatusRenderer extends AbstractRendererPanel
        implements ActionListener {

    /**
     * Cast from currentMessage in initialize; it supplies the AID for both outgoing commands.
     */
    private PtpVlanStatusMessageWrapper messageData = null;
    /**
     * vlanStatusPanel builds and fills the content, and vlanStatusTempPanel is the Swing panel it
     * returns, placed at the top of mainPanel.
     */
    private ViewPtpVlanPanel vlanStatusPanel = null;
    private JPanel vlanStatusTempPanel = null;
    private JPanel mainPanel = null;

    private static final String REFRESH_LABEL = "Refresh";

    /**
     * Creates a fresh VLAN panel on each initialize and passes messageData to createNewPanel, so
     * messageData must already be assigned.
     */
    private void prePanelSetup() {
        vlanStatusPanel = new ViewPtpVlanPanel();
        vlanStatusTempPanel = vlanStatusPanel.createNewPanel(messageData);
    }

    /**
     * update the labels and information withing the components
     *
     * @param aNodeView INodeView wrapping the PtpVlanStatusMessage
     */
    @Override
    public void draw(INodeView aNodeView) {
        // Without this wrapper super.draw is skipped, so initialize does not run from here.
        currentMessage = aNodeView.getMessageWrapperByMessageID("PtpVlanStatusMessage");
        if (currentMessage != null) {
            super.draw(aNodeView);
        }
    }

    /**
     * Called from AbstractRendererPanel to initialize the panels
     */
    @Override
    protected void initialize() {
        messageData = (PtpVlanStatusMessageWrapper) currentMessage;

        mainPanel = WidgetFactory.createNormalPanel();
        mainPanel.setLayout(new BorderLayout());

        // Runs after messageData is set; the returned panel is then filled from nodeView and the
        // same wrapper before it goes into the NORTH slot.
        prePanelSetup();
        vlanStatusPanel.updatePanel(nodeView, messageData);
        mainPanel.add(vlanStatusTempPanel, BorderLayout.NORTH);
        super.add(mainPanel);
        // The button row and then the alert text are added below mainPanel, in that order.
        AddApply();
    }

    private void AddApply() {
        JPanel appPanel = new JPanel();
        appPanel.setPreferredSize(new Dimension(206, 30));
        appPanel.setBackground(Color.WHITE);
        JButton app = new JButton("Apply");
        app.addActionListener(this);
        // In read-only mode only Apply is disabled; Refresh is left enabled.
        if (SynCraftConfig.ReadOnly()) {
            app.setEnabled(false);

        }
        appPanel.add(app);

        JButton refreshButton = new JButton(REFRESH_LABEL);
        // Refresh has its own listener, so this class's actionPerformed handles only Apply.
        refreshButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ev) {
                doRefresh();
            }
        });
        appPanel.add(refreshButton);

        super.add(appPanel);
        super.add(getAlertPanel());
    }

    /**
     * Builds the panel with the alert and note texts about applying changes
     */
    private JPanel getAlertPanel() {
        // HTML labels; each <P> starts a new line inside the label.
        String strAlertText =
                "<html> <FONT SIZE= 3> <B>ALERT:</B> For all changes made on VLAN to take<P>effect, user must hit the \"APPLY\" button under<P>the PTP Configuration menu shown below.<P>";
        String strNoteText =
                "<html> <FONT SIZE= 3>\t<B>NOTE:</B> In order to not disrupt PTP service, users should make all changes to all menus<P>first and hit \"APPLY\" only once. Each execution of \"APPLY\" will cause the PTP<P>card to stop service for about 60 seconds as the card reconfigures to its new setting.";

        JLabel alertLabel = new JLabel(strAlertText);
        JLabel noteLabel = new JLabel(strNoteText);
        JPanel p = new JPanel();
        p.setBackground(Color.WHITE);
        // A left-aligned flow with a 20-pixel horizontal gap and a 1-pixel vertical gap places the
        // two labels one after the other inside an etched border.
        p.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 1));
        p.setBorder(BorderFactory.createEtchedBorder());
        p.add(alertLabel);
        p.add(noteLabel);
        return p;
    }

    /**
     * Sends a request to refresh the PTP VLAN configuration
     */
    public void doRefresh() {
        // The envelope carries one pooled TL1CommandMessage holding the current AID, and replies
        // are addressed back to this node view's address.
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshPtpVlanConfig");
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
        linv_msg.setString("AID", messageData.getAID());
        lEnvelope.addMessage(linv_msg);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Apply handler: it mails a one-message envelope whose envelope name, message name and
        // MessageType field are all NtpCommitCommand, tagged with the wrapper's AID and this
        // node's return address.
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpCommitCommand");
        IStringMessage message = new StringMessage("NtpCommitCommand");
        message.setString("MessageType", "NtpCommitCommand");
        message.setString("AID", messageData.getAID());
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        lEnvelope.addMessage(message);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
}
