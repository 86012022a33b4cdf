package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewNtpStatusPanel;
import com.telvenix.dci.th5500.ui.wrappers.INtpStatusWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 
 * 
 * Interfaz grafica para nodos tipo DCI.
 * <br> 
 * Para nodo NTP Status
 * <br> 
 * <p>
 * This class provides a specialized <class>NTPStatus</class> class via
 * implementation of the {@link AbstractRendererPanel#initialize initialize}
 * abstract method.
 * 
 */

public class NTPStatusRenderer extends AbstractRendererPanel implements
		IRenderer,ActionListener {

	// The message data - instructed to cast as INtpStatusWrapper
	// object.
	private INtpStatusWrapper messageData;

	/**
	 * Hold the two NTP port aids computed from the output aid on each Refresh click.
	 */
	String aid1 = null;
	String aid2 = null;

	/**
	 * {@inheritDoc}
	 * <p>
	 * Overridden here to ensure that there are related messages available.
	 * <p>
	 * Do not do anything if idle.
	 */
	public void draw(INodeView aNodeView) {

		// Get the given message wrapper
		currentMessage = aNodeView
				.getMessageWrapperByMessageID("NtpStatus");

		// Without an NtpStatus wrapper the panel is not redrawn.
		if (currentMessage != null)
			super.draw(aNodeView);

	}

	/**
	 * Populate this renderer with the panels suitable to display the NTP
	 * status data contained in the given message.
	 */
	protected void initialize() {

		// Cast to proper message type
		messageData = (INtpStatusWrapper) currentMessage;

		// Main panel: management panel
		super.add(new ViewNtpStatusPanel(nodeView, messageData));
		// Added after the status panel so the Refresh button sits below it.
		Addrefresh();
	}
	
	
	/**
	 * Adds a panel containing a "Refresh" button.
	 * <br>
	 */


	private void Addrefresh(){
		JPanel refreshPanel = new JPanel();	
    	refreshPanel.setPreferredSize(new Dimension(206,30));
    	refreshPanel.setBackground(Color.WHITE);
    	
    	JButton ref = new JButton("Refresh");
       
    	ref.addActionListener(this);	
    	
    	refreshPanel.add(ref);
    	super.add(refreshPanel);	
    	
	}
	
	
	public void actionPerformed( ActionEvent ev )
	  {
		
		// Output letter number N maps to ports 2N-1 and 2N carrying the same letter, and the first
		// six aid characters are kept. For example, "ABCDEFOUTE" gives "ABCDEF9E" and "ABCDEF10E".
		String theAid = messageData.getAid();
		// Map the output letter to the pair of NTP port aids it serves
		if (theAid.endsWith("OUTA"))
		{
			aid1 = theAid.substring(0,6)+ "1A";
			aid2 = theAid.substring(0,6) + "2A";
		}
		if (theAid.endsWith("OUTB"))
		{
			aid1 = theAid.substring(0,6)+ "3B";
			aid2 = theAid.substring(0,6) + "4B";
		}
		if (theAid.endsWith("OUTC"))
		{
			aid1 = theAid.substring(0,6)+ "5C";
			aid2 = theAid.substring(0,6) + "6C";
		}
		if (theAid.endsWith("OUTD"))
		{
			aid1 = theAid.substring(0,6)+ "7D";
			aid2 = theAid.substring(0,6) + "8D";
		}
		if (theAid.endsWith("OUTE"))
		{
			aid1 = theAid.substring(0,6)+ "9E";
			aid2 = theAid.substring(0,6) + "10E";
		}
		if (theAid.endsWith("OUTF"))
		{
			aid1 = theAid.substring(0,6)+ "11F";
			aid2 = theAid.substring(0,6) + "12F";
		}
		if (theAid.endsWith("OUTG"))
		{
			aid1 = theAid.substring(0,6)+ "13G";
			aid2 = theAid.substring(0,6) + "14G";
		}
		if (theAid.endsWith("OUTH"))
		{
			aid1 = theAid.substring(0,6)+ "15H";
			aid2 = theAid.substring(0,6) + "16H";
		}
		
		// The request is a RefreshNtpStatus envelope holding a single NtpStatus message.
		IMessageEnvelope lEnvelope = new MessageEnvelope(	"RefreshNtpStatus");
		
		String  returnAddress = nodeView.getAddress();
		
		IStringMessage message = new StringMessage("NtpStatus");
		// Each aid goes into the request only when getPairNtp returns that same aid; otherwise
		// that field is left out of the message.
		if(messageData.getPairNtp(aid1).equals(aid1))
			message.setString("AID",aid1);
		
		if(messageData.getPairNtp(aid2).equals(aid2))
			message.setString("PairNtp",aid2);
		
		lEnvelope.addMessage(message);
	
		// Replies are addressed back to this node view.
		lEnvelope.setReturnAddress(returnAddress);
		
		nodeView.getManager().getRouter().mailEnvelope(lEnvelope);

		  }


}
