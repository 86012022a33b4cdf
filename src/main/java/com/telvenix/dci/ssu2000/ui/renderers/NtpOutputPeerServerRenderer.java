/*
 * Shows the peer servers of one NTP output module and lets the user add, delete or prefer servers,
 * then commit or reload. draw stores the node view in its own field and goes on only when the
 * module configuration message is present. initialize casts that message and stacks three things:
 * the peer server view, a three-row panel of server edit panels, and a peer information panel.
 * AddApply then appends Apply, Refresh and help buttons. The commit and refresh handlers read the
 * AID from messageData and mail through the stored node view.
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
import com.telvenix.dci.sm.ui.widgets.HelpAction;
import com.telvenix.dci.sm.ui.widgets.HelpButtonWidget;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.NtpAddServerPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.NtpDelServerPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.NtpPeerInfoPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.NtpPreferServerPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.NtpSystemPeerPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpPeerServerPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NtpOutputPeerServerRenderer extends AbstractRendererPanel implements  IRenderer, ISSU2000, ActionListener {

	private INtpOutputModuleConfigWrapper messageData;
	/**
	 * This field shadows the inherited nodeView. AddApply, actionPerformed and doRefresh use this
	 * one, while initialize reaches the inherited one through super.nodeView.
	 */
	private INodeView nodeView;
	private HelpButtonWidget helpButton = new HelpButtonWidget();
	private static final String REFRESH_LABEL = G11nFactory.getPhrase("renderers.input.refresh");

	/**
     * check if message is in map.  if so, draw
     */
    public void draw(INodeView aNodeView) {

    	// This is the only place the private field is assigned, so the help setup and both
    	// handlers need draw to have been called first.
    	nodeView = aNodeView;
        currentMessage = aNodeView.getMessageWrapperByMessageID("NtpOutputModuleConfigMessage");

        if (currentMessage == null) {
            return; 
        }

        super.draw(aNodeView);
    }

    /**
     * Builds the peer server view, the add/delete/prefer server panels and the peer information panels.
     */
    protected void initialize() {

    	messageData = (INtpOutputModuleConfigWrapper) currentMessage;
    	
    	super.add( new ViewNtpPeerServerPanel(super.nodeView, messageData)  );
        
        JPanel svPanel = WidgetFactory.createTitlePanel("Peer Server Configuration");
        // Three rows and one column, holding the add, delete and prefer panels in that order.
        svPanel.setLayout(new GridLayout(3, 1));
        
        JPanel sv1 = new NtpAddServerPanel(super.nodeView, messageData).getPanel();
        JPanel sv2 = new NtpDelServerPanel(super.nodeView, messageData).getPanel();
        JPanel sv3 = new NtpPreferServerPanel(super.nodeView, messageData).getPanel();
        
        svPanel.add(sv1);
        svPanel.add(sv2);
        svPanel.add(sv3);
      
        super.add(svPanel);
        
        JPanel peerInfoPanel = WidgetFactory.createTitlePanel("PEER INFORMATION");
        peerInfoPanel.setLayout(new BorderLayout());
        
        JPanel peer1 = new NtpSystemPeerPanel(super.nodeView, messageData).getPanel();
        JPanel peer2 = new NtpPeerInfoPanel(super.nodeView, messageData).getPanel();
        
        // The two peer panels take NORTH and SOUTH, and CENTER is left empty.
        peerInfoPanel.add(peer1, BorderLayout.NORTH);
        peerInfoPanel.add(peer2, BorderLayout.SOUTH);
        
        super.add(peerInfoPanel);
    	
        AddApply();
    }
    
    private void AddApply()
    {
        JPanel appPanel = new JPanel();
        appPanel.setPreferredSize(new Dimension(206,30));
        appPanel.setBackground(Color.WHITE);     
        
        JButton app = new JButton("Apply");
        app.addActionListener(this);
        if (SynCraftConfig.ReadOnly())
        {
          app.setEnabled(false);
        }
        
        JButton refreshButton = new JButton(REFRESH_LABEL);
        refreshButton.addActionListener(new ActionListener() {			
			public void actionPerformed(ActionEvent ev) {
				doRefresh();				
			}
		});
        
        appPanel.add(app);
        appPanel.add(refreshButton);
        appPanel.add(helpButton);
        
        // The help key joins the hardware number with the result of getPanelType. For a hardware
        // number H it becomes "H.NtpOutputPeerServerRenderer", because the dot is kept.
        String hardware = nodeView.getType().getHardwareNumber();
        String fileName = getPanelType();
        HelpAction helpAction = new HelpAction(hardware + fileName);
        helpButton.setHelpAction(helpAction);
        
        super.add(appPanel);
    }
 
    /**
     * Returns the simple class name with its leading dot, since substring starts at the dot's own
     * index. For com.telvenix.dci.ssu2000.ui.renderers.NtpOutputPeerServerRenderer it gives
     * ".NtpOutputPeerServerRenderer". A subclass gets its own name, because getClass reports the
     * runtime class.
     */
    private String getPanelType()
    {
    	String current = this.getClass().getName();
    	int lastIx = current.lastIndexOf(".");
    	return current.substring(lastIx);
    }

    public void actionPerformed(ActionEvent ev)
    {     
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpCommitCommand");
        IStringMessage message = new StringMessage("NtpCommitCommand");
        message.setString("MessageType","NtpCommitCommand");
        message.setString("AID",messageData.getAID() );
        
        // This flag is what sets this commit apart from the module configuration commit, which
        // sends the same command type and AID without it.
        message.setString("NtpPeerStatus", "true");

        // address of this view.
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        lEnvelope.addMessage(message);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
   }
    
    /**
     * Works like the module configuration refresh, but the envelope is named
     * RefreshNtpModPeerConfig. The pooled TL1CommandMessage carries only the AID.
     */
    public void doRefresh()
    {
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpModPeerConfig");
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
 	   IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
 	   linv_msg.setString("AID", messageData.getAID());
 	   lEnvelope.addMessage(linv_msg);
 	   nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
}
