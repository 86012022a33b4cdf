/*
 * Shows the configuration of one NTP output module and lets the user commit it or reload it. draw
 * looks up the module's configuration message by ID and goes on only when that message is present.
 * initialize casts the message to two wrapper types and lays out a warning banner plus six
 * configuration panels in a two-column grid. It then appends Apply and Refresh buttons. Both
 * buttons mail a request carrying the module's AID from messageData and this view's address, so
 * both rely on initialize having run.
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
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpAlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpFirmwareImageConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpModuleConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpPortBondingConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpProbeConfigPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ViewNtpTODConfigPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class NtpOutputModuleConfigRenderer extends AbstractRendererPanel implements IRenderer, ISSU2000, ActionListener {

	/**
	 * Set from currentMessage in initialize. The commit and refresh handlers read its AID, so it
	 * stays null until initialize has run.
	 */
	private INtpOutputModuleConfigWrapper messageData;
	private static final String REFRESH_LABEL =  G11nFactory.getPhrase("renderers.input.refresh");

    
    /**
     * check if message is in map.  if so, draw
     */
    public void draw(INodeView aNodeView) {

        // With no such message there is nothing to render, so the method returns without calling
        // the superclass draw.
        currentMessage = aNodeView.getMessageWrapperByMessageID("NtpOutputModuleConfigMessage");

        if (currentMessage == null) {
            return; 
        }

        super.draw(aNodeView);
    }

    /**
     * Lays out the NTP module configuration panels in a grid, followed by the apply/refresh buttons.
     */
    protected void initialize() {
    	// One message object is cast to two interfaces. If it does not implement both, a
    	// ClassCastException is thrown here.
    	IAlarmElevation alarmMessage  = (IAlarmElevation) currentMessage;
    	messageData = (INtpOutputModuleConfigWrapper) currentMessage;
    	
    	JPanel mainPanel = new JPanel();
    	GridBagLayout gbl = new GridBagLayout();
		mainPanel.setLayout(gbl);

    	// One constraints object is reused for every cell. setConstraints stores a copy, so later
    	// edits only affect panels added afterwards, but any field that is not reset carries over
    	// to the next cell. The resulting grid is: row 0, the banner across both columns; row 1,
    	// alarm elevation and firmware image; row 2, TOD and module config; row 3, port bonding
    	// and probe.
    	GridBagConstraints gbc = new GridBagConstraints();
    	gbc.gridx=0;
    	gbc.gridy=0;
    	gbc.gridwidth =2;
    	gbc.fill = GridBagConstraints.HORIZONTAL;
    	gbc.anchor = GridBagConstraints.CENTER;

    	JPanel applyPanel = alertPanel();
    	gbl.setConstraints(applyPanel, gbc);
    	mainPanel.add(applyPanel);
    	
    	gbc.gridx=0;
    	gbc.gridy=1;
    	// Back to one column for the rest of the grid. The NORTH anchor set next also stays in
    	// force for every later cell.
    	gbc.gridwidth=1;
    	gbc.anchor = GridBagConstraints.NORTH;
    	gbc.fill = GridBagConstraints.HORIZONTAL;

    	JPanel alrmElvPanel = new ViewNtpAlarmElevationPanel(nodeView, alarmMessage).getPanel();
    	gbl.setConstraints(alrmElvPanel, gbc);
    	mainPanel.add(alrmElvPanel);
    	
    	gbc.gridx=1;
    	gbc.gridy=1;
    	gbc.fill = GridBagConstraints.HORIZONTAL;

    	
    	JPanel imagePanel = new ViewNtpFirmwareImageConfigPanel(nodeView, messageData).getPanel();
    	gbl.setConstraints(imagePanel, gbc);
    	mainPanel.add(imagePanel);

    	// Only the position changes, so this cell keeps the HORIZONTAL fill and the NORTH anchor
    	// from the earlier cells.
    	gbc.gridx=0;
    	gbc.gridy=2;
    	
    	JPanel todPanel = new ViewNtpTODConfigPanel(nodeView, messageData).getPanel();
    	gbl.setConstraints(todPanel, gbc);
    	mainPanel.add(todPanel);

    	gbc.gridx=1;
    	gbc.gridy=2;
    	// VERTICAL applies only to the module config panel, because fill is set back to HORIZONTAL
    	// for row 3.
    	gbc.fill = GridBagConstraints.VERTICAL;

    	JPanel modPanel = new ViewNtpModuleConfigPanel(nodeView, messageData).getPanel();
    	gbl.setConstraints(modPanel, gbc);
    	mainPanel.add(modPanel);

    	gbc.gridx=0;
    	gbc.gridy=3;
    	gbc.fill = GridBagConstraints.HORIZONTAL;

    	JPanel bondPanel = new ViewNtpPortBondingConfigPanel(nodeView, messageData).getPanel();
    	gbl.setConstraints(bondPanel, gbc);
    	mainPanel.add(bondPanel);

    	gbc.gridx=1;
    	gbc.gridy=3;
    	// BOTH is the last fill change, so it applies only to the probe panel.
    	gbc.fill = GridBagConstraints.BOTH;

    	JPanel probePanel = new ViewNtpProbeConfigPanel(nodeView, messageData).getPanel();
    	gbl.setConstraints(probePanel, gbc);
    	mainPanel.add(probePanel);
    	
    	// The grid is added before AddApply runs, so it comes ahead of the button panel in add
    	// order.
    	super.add(mainPanel);
    	
        AddApply();
    }
    
    /**
     * Builds a titled panel holding an HTML label. Each <P> in the text starts a new line in
     * Swing's HTML rendering, and that is what keeps the warning to a few wide lines.
     */
    private JPanel alertPanel() {
    	JPanel pResult = WidgetFactory.createTitlePanel("");
        String lbText = "<html>" +
        " <FONT SIZE= 3>" +
        " <B>ALERT :</B> For all changes made in this window to take effect, user must hit the \"APPLY\"<P>button under the NTP Configuration menu shown below.<P><P>" +
        "<B>NOTE :</B> In order to not disrupt NTP service, users should make all changes to all menus <P>first and hit \"APPLY\" only once. Each execution of"  +"\"APPLY\" will cause the NTP card to <P>stop service for 30 seconds as the card reconfigures to its new setting.";


        JLabel lb = new JLabel(lbText);
        pResult.add(lb);
        return pResult;
    }

   /**
    * Apply is handled by this class's actionPerformed and is disabled when the configuration is
    * read-only. Refresh has its own anonymous listener, so it stays usable in read-only mode.
    */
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
        super.add(appPanel);
    }
    
    /**
     * Only the Apply button is registered with this listener, so every event here is a commit. The
     * command names itself in MessageType and carries the module's AID. It is mailed through the
     * node manager's router with this view as the return address.
     */
    public void actionPerformed(ActionEvent ev)
    {     
        IMessageEnvelope lEnvelope = new MessageEnvelope("NtpCommitCommand");
        IStringMessage message = new StringMessage("NtpCommitCommand");
        message.setString("MessageType","NtpCommitCommand");
        message.setString("AID",messageData.getAID() );

        // address of this view.
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        lEnvelope.addMessage(message);
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
   }
   
   /**
    * Asks for the module configuration again by mailing a RefreshNtpOutModuleConfig envelope that
    * holds a pooled TL1CommandMessage. Only the AID is set on that message.
    */
   public void doRefresh()
   {
       IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpOutModuleConfig");
       String returnAddress = nodeView.getAddress();
       lEnvelope.setReturnAddress(returnAddress);
	   IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
	   linv_msg.setString("AID", messageData.getAID());
	   lEnvelope.addMessage(linv_msg);
	   nodeView.getManager().getRouter().mailEnvelope(lEnvelope);	   
   }
}
