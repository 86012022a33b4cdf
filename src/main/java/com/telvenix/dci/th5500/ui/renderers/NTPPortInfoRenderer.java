/*
 * Shows information for an NTP output group with a Refresh button beneath it. Pressing Refresh
 * turns the group's AID into the AIDs of its two NTP ports. It then sends the ones the wrapper
 * confirms in a RefreshNtpPortInfo envelope through the manager's router.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpPortInformationPanel;
import com.telvenix.dci.th5500.ui.wrappers.INtpPortInfoWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class NTPPortInfoRenderer extends AbstractRendererPanel implements IRenderer,ActionListener {
    private INtpPortInfoWrapper messageData;
    /**
     * Kept between clicks, so an AID that ends in none of OUTA to OUTH leaves these as an earlier
     * click set them, or null on the first click.
     */
    String aid1 = null;
    String aid2 = null;
    /** 
     * @see com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel#draw(com.telvenix.dci.sm.ui.views.INodeView)
     */
    @Override
    public void draw(INodeView aNodeView) {
        currentMessage = aNodeView.getMessageWrapperByMessageID("NtpPortInfo");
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
        messageData = (INtpPortInfoWrapper)currentMessage;
        super.add(new ViewNtpPortInformationPanel(nodeView, messageData));
        Addrefresh();
    }
    
private void Addrefresh() {
		
		JPanel refreshPanel = new JPanel();
		refreshPanel.setPreferredSize(new Dimension(206, 30));
		refreshPanel.setBackground(Color.WHITE);
		JButton ref = new JButton("Refresh");
		ref.addActionListener(this);
		refreshPanel.add(ref);
		super.add(refreshPanel);
		
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		String theAid = messageData.getAid();
		
		// each output group maps to a pair of NTP ports
		if(theAid.endsWith("OUTA")){
			// Ports are numbered two per group, so the nth group letter gives ports 2n-1 and 2n.
			// For an AID XXXXXX-OUTC the first six characters XXXXXX are kept, giving XXXXXX5C and
			// XXXXXX6C. An AID shorter than six characters throws StringIndexOutOfBoundsException.
			aid1 = theAid.substring(0, 6) + "1A";
		    aid2 = theAid.substring(0, 6) + "2A";
		}
		if(theAid.endsWith("OUTB")){
			aid1 = theAid.substring(0, 6) + "3B";
			aid2 = theAid.substring(0, 6) + "4B";
		}
		if(theAid.endsWith("OUTC")){
			aid1 = theAid.substring(0, 6) + "5C";
			aid2 = theAid.substring(0, 6) + "6C";
		}
		if(theAid.endsWith("OUTD")){
			aid1 = theAid.substring(0, 6) + "7D";
			aid2 = theAid.substring(0, 6) + "8D";
		}
		if(theAid.endsWith("OUTE")){
			aid1 = theAid.substring(0, 6) + "9E";
			aid2 = theAid.substring(0, 6) + "10E";
		}
		if(theAid.endsWith("OUTF")){
			aid1 = theAid.substring(0, 6) + "11F";
			aid2 = theAid.substring(0, 6) + "12F";
		}
		if(theAid.endsWith("OUTG")){
			aid1 = theAid.substring(0, 6) + "13G";
			aid2 = theAid.substring(0, 6) + "14G";
		}
		if(theAid.endsWith("OUTH")){
			aid1 = theAid.substring(0, 6) + "15H";
			aid2 = theAid.substring(0, 6) + "16H";
		}
		
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpPortInfo");
		String returnAddress = nodeView.getAddress();
		// A new StringMessage is built here rather than taken from MessagePool.
		IStringMessage message = new StringMessage("NtpPortInfo");
		
		
		// Each port AID is written only when getPairNtp returns that same AID: aid1 goes in the
		// AID field and aid2 in PairNtp. The envelope is mailed even if neither field was set.
		if(messageData.getPairNtp(aid1).equals(aid1))
			message.setString("AID", aid1);
		if(messageData.getPairNtp(aid2).equals(aid2))
			message.setString("PairNtp", aid2);
		
		lEnvelope.addMessage(message);
		lEnvelope.setReturnAddress(returnAddress);
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
	}
}
