/*
 * Shows the status of one NTP output card, or a removed-card panel when the card's status says it
 * is absent. draw finds a message wrapper through the output module status interface. initialize
 * then chooses the panels from that message's Status. For a present card it also binds the large
 * card view from the shelf and adds a Refresh button, whose handler mails a refresh command with
 * the card's AID.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.messagepanels.AlarmStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.BasicInventorySummaryPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.NtpOutputModuleStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.RemoveCardPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

public class NtpOutputStatusRenderer extends AbstractRendererPanel implements IRenderer, ActionListener, ISSU2000 {

    protected Box contentContainer;
    protected IMessageWrapper message;
    private RemoveCardPanel removedPanel = null;
 
    /**
     * check if message is in map.  if so, draw
     */
    public void draw(INodeView aNodeView) {

        // The lookup is by interface name rather than by message ID, so the view needs a wrapper
        // of that interface, not one specific message.
        currentMessage = aNodeView.getMessageWrapperByInterface("IOutputModuleStatusWrapper");

        if (currentMessage == null) {
            return; 
        }

        super.draw(aNodeView);
    }

    /**
     * Shows the removed-card panel when the card has no status or is removed,
     * otherwise the inventory, module status and alarm panels.
     */
    protected void initialize() {
  
        // An empty or RMVD status shows only the removed-card panel, with no refresh button. Any
        // other status builds the full view.
        if ( (currentMessage.getString("Status").equals("")) || (currentMessage.getString("Status").equals("RMVD")) )
        {
    	   super.add(new RemoveCardPanel(nodeView, currentMessage));
        }
        else
        {
	        // The manager's shelf panel is cast to SSU2000ShelfPanel to find the large card view
	        // for this AID, which setCard then attaches to the renderer.
	        SSU2000ShelfPanel panel = (SSU2000ShelfPanel) nodeView.getManager().getShelfPanel(); 	        
	        AbstractSSU2000CardView card = panel.getLargeCardByAID( currentMessage.getAID()  );
	        super.setCard(card);
	        super.add(new BasicInventorySummaryPanel(nodeView, currentMessage));
	        super.add(new NtpOutputModuleStatusPanel(nodeView, currentMessage, "ReadOnly"));        
	        super.add(new AlarmStatusPanel(nodeView, currentMessage));
	        Addrefresh();
        }
    }
	private void Addrefresh()
	{
	    JPanel refreshPanel = new JPanel();
	    refreshPanel.setPreferredSize(new Dimension(206,30));
	    refreshPanel.setBackground(Color.WHITE);     
	    
	    JButton ref = new JButton("Refresh");
	    // This class is the listener, and this is the only button it is registered on, so every
	    // event in actionPerformed is a refresh.
	    ref.addActionListener(this);
	    refreshPanel.add(ref);
	    super.add(refreshPanel);
	}
    /**
     * Sends RefreshNtpCommand carrying only the AID. Unlike the commit commands, no MessageType
     * string is set on the message.
     */
    public void actionPerformed(ActionEvent ev)
    {
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpCommand");
        IStringMessage message = new StringMessage("RefreshNtpCommand");
        message.setString("AID",currentMessage.getAID());
        lEnvelope.addMessage(message);
        String returnAddress = nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        
        nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
   }
}
