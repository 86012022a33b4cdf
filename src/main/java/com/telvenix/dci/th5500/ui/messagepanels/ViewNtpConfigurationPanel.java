/*
 * Gives the NTP configuration view a row of four buttons: Refresh, Apply, Save and Restore. Each
 * click mails a "NtpOperation" envelope holding one "NtpPortStatusMessage" through the node view's
 * router. While the constructor builds the panel, it derives from the wrapper's AID a pair group
 * AID and two member AIDs and stores them in fields that every later click reuses. Apply, Save and
 * Restore share this class's actionPerformed and send both member AIDs. Refresh has its own
 * listener and sends at most one member AID, the first whose getPairNtp lookup returns that same
 * AID.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortStatusWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel with refresh, apply, save and restore buttons for the NTP configuration.
 */

public class ViewNtpConfigurationPanel extends AbstractDisplayPanel implements ActionListener{
    /**
     * Typed wrapper kept for getAID and getPairNtp; it is also passed to the superclass.
     */
    INtpPortStatusWrapper messageWrapper;

    private static final String TITLE = "NTP Configuration";
 

    private JButton Active;			// Apply configuration
	private JButton StandBy;        // Save configuration
	private JButton Restore;        // Restore configuration

	/**
	 * Member AIDs of the pair; they remain empty when the AID ends in a letter other than A to H.
	 */
	private String aid1 = new String("");
	private String aid2 = new String("");
	private String theAid = new String("");
	private String aidgrp = new String("");
	private JButton refreshButton;
	/**
	 * Used both as the button label and as the Type value of the refresh message.
	 */
	private static String REFRESH = "Refresh";
	
    /**
     * constructors
     */
    public ViewNtpConfigurationPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage, String name) {
    	super (aNodeView, aMessage, name);
       	// Must be set before createPanel, which reads the AID from it.
       	messageWrapper = aMessage;
    	createPanel();
    }
    public ViewNtpConfigurationPanel(INodeView aNodeView, INtpPortStatusWrapper aMessage) {
        this(aNodeView, aMessage, "ReadOnly" );
    }

    /**
     * create panel for ViewNtpConfigurationPanel
     */
    private void createPanel() {
		
	theAid = messageWrapper.getAID();
	// Requires an AID of at least six characters. The group AID is the first six characters
	// followed by the last one; e.g. an AID starting with xxxxxx and ending in C gives xxxxxx +
	// "C".
	aidgrp = theAid.substring(0, 6) + theAid.substring(theAid.length()-1, theAid.length());
    // Final letters A to H map to letter position n (A=1) and the numbers 2n−1 and 2n. For
    // example, E (n=5) gives prefix + "9E" and prefix + "10E". The tests are separate ifs, but
    // only one suffix can match.
    if (theAid.endsWith("A")) {
        aid1 = theAid.substring(0, 6) + "1A";
        aid2 = theAid.substring(0, 6) + "2A";
    }
    if (theAid.endsWith("B")) {
        aid1 = theAid.substring(0, 6) + "3B";
        aid2 = theAid.substring(0, 6) + "4B";
    }
    if (theAid.endsWith("C")) {
        aid1 = theAid.substring(0, 6) + "5C";
        aid2 = theAid.substring(0, 6) + "6C";
    }
    if (theAid.endsWith("D")) {
        aid1 = theAid.substring(0, 6) + "7D";
        aid2 = theAid.substring(0, 6) + "8D";
    }
    if (theAid.endsWith("E")) {
        aid1 = theAid.substring(0, 6) + "9E";
        aid2 = theAid.substring(0, 6) + "10E";
    }
    if (theAid.endsWith("F")) {
        aid1 = theAid.substring(0, 6) + "11F";
        aid2 = theAid.substring(0, 6) + "12F";
    }
    if (theAid.endsWith("G")) {
        aid1 = theAid.substring(0, 6) + "13G";
        aid2 = theAid.substring(0, 6) + "14G";
    }
    if (theAid.endsWith("H")) {
        aid1 = theAid.substring(0, 6) + "15H";
        aid2 = theAid.substring(0, 6) + "16H";
    }
    JPanel ntpConfig = WidgetFactory.createNormalPanel();
    refreshButton = new JButton(REFRESH);
    ntpConfig.add(refreshButton);
    // Refresh reaches doRefresh through this anonymous listener, never through the class's
    // actionPerformed.
    refreshButton.addActionListener(new ActionListener() {

 		public void actionPerformed(ActionEvent e) {

 			doRefresh();
		}
    });   
    Active = new JButton("Apply");
    ntpConfig.add(Active);
    // Apply, Save and Restore share this object as listener, so actionPerformed tells them apart
    // by source and label.
    Active.addActionListener(this);
     
     StandBy = new JButton("Save");
    ntpConfig.add(StandBy);
    StandBy.addActionListener(this);

     Restore = new JButton("Restore");
    ntpConfig.add(Restore);
    Restore.addActionListener(this);
    super.add(ntpConfig); 		
	}

    /**
     * Get title from private member.
     * @return Title String
     */
    public String getTitle() {
        return TITLE;
    }

    public void actionPerformed(ActionEvent e)
	{
	   String text = null;
	  	   
	   // Maps the clicked button's label to an operation code: Apply to APPLYCFG, Save to SAVECFG,
	   // Restore to RTRVCFG. After one mapping, the new text equals no later label, so only one
	   // mapping applies.
	   if ( e.getSource().equals(Active) || e.getSource().equals(StandBy) || 
			e.getSource().equals(Restore) )  {
			JButton bt = (JButton) e.getSource();
			text = bt.getText();
			if (text.trim().equalsIgnoreCase("Apply"))
				text = "APPLYCFG";  
		    if (text.equalsIgnoreCase("Save"))
		    	text = "SAVECFG";  
		    if (text.equalsIgnoreCase("Restore"))
		    	text = "RTRVCFG";  
		   }
	   
	   // The same message shape is used for all three buttons; both member AIDs, the AID itself
	   // and the group AID are sent, and the node view's address is set as the return address.
	   MessageEnvelope anEnvelope = new MessageEnvelope("NtpOperation");	
		String returnAddress = nodeView.getAddress();
		IStringMessage message = new StringMessage("NtpPortStatusMessage");
		message.setString("Type", text);       // Operation Type
		message.setString("NtpAid1", aid1);      // NTP AID 1 in pair
		message.setString("NtpAid2", aid2);     // NTP AID 2 in pair
		message.setString("AID", theAid);     // AID 
		message.setString("NtpPairAid", aidgrp);      // NTP AID of Pair 
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
	   nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
				
	}
    private void doRefresh() { 
	   MessageEnvelope anEnvelope = new MessageEnvelope("NtpOperation");	
		String returnAddress = nodeView.getAddress();
		IStringMessage message = new StringMessage("NtpPortStatusMessage");
		message.setString("Type", REFRESH);       // Operation Type
		// Sends only one member AID: aid1 if getPairNtp(aid1) returns aid1, otherwise aid2 if it
		// passes the same test, otherwise neither. Unlike actionPerformed, this message carries no
		// "AID" entry.
		if (messageWrapper.getPairNtp(aid1).equals(aid1)) 
			message.setString("NtpAid1", aid1);      // NTP AID 1 in pair
		else if (messageWrapper.getPairNtp(aid2).equals(aid2))
			message.setString("NtpAid2", aid2);     // NTP AID 2 in pair
		
		message.setString("NtpPairAid", aidgrp);      // NTP AID of Pair 
		anEnvelope.addMessage(message);
		anEnvelope.setReturnAddress(returnAddress);
	   nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
				
	}
}
