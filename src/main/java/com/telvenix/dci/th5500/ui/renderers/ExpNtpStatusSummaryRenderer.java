/*
 * Shows the NTP port summary of one expansion shelf, with a Refresh button that asks for new data.
 * draw finds the wrapper by a message ID made from the shelf number; initialize casts it, adds the
 * summary panel and then the refresh panel. The renderer is itself the button's listener and sends
 * a RefreshNtpCommand for its shelf.
 */
package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewExpNtpPortsSummaryPanel;
import com.telvenix.dci.th5500.ui.wrappers.IExpNtpPortsSummaryWrapper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ExpNtpStatusSummaryRenderer extends AbstractRendererPanel
    implements IRenderer,ActionListener
{
   private IExpNtpPortsSummaryWrapper messageData = null;
   private int expShelf=0;
   private String shelfNo=null;

   public ExpNtpStatusSummaryRenderer(int exp){
       expShelf=exp;
       shelfNo=String.valueOf(expShelf);
    }
    @Override
    public void draw(INodeView aNodeView)
    {
      // For shelf 3 the ID is "ExpNtpPortsSummary3"; when it is missing, super.draw is not called.
      currentMessage = aNodeView.getMessageWrapperByMessageID("ExpNtpPortsSummary"+expShelf);

      if (currentMessage != null) {
    	   super.draw(aNodeView);
    	}
    }

   /**
    *  initialize()
    *
    *     This method will initialize the privates of the class.
    */
   @Override
   protected void initialize()
   {
     messageData = (IExpNtpPortsSummaryWrapper)currentMessage;
     ViewExpNtpPortsSummaryPanel panel = new ViewExpNtpPortsSummaryPanel(this.nodeView, this.messageData);
      super.add(panel);
      Addrefresh();
   }

   private void Addrefresh()
   {
      JPanel refreshPanel=new JPanel();
      refreshPanel.setPreferredSize(new Dimension(206, 30));
      refreshPanel.setBackground(Color.WHITE);
      // A new button is made on each initialize, with this renderer as its listener.
      JButton ref=new JButton("Refresh");
      ref.addActionListener(this);
      refreshPanel.add(ref);
      super.add(refreshPanel);
   }

    @Override
    public void actionPerformed(ActionEvent ev)
    {
        // The request carries the shelf number as text and the node view's address as its return
        // address, and is sent through the manager's router.
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshNtpCommand");
        String returnAddress = this.nodeView.getAddress();
        lEnvelope.setReturnAddress(returnAddress);
		//Add Message envelope
		IStringMessage exNtp_msg = MessagePool.getStringMessage("TL1CommandMessage");
		exNtp_msg.setString("ShelfNumber", shelfNo);

		lEnvelope.addMessage(exNtp_msg);

        this.nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
    }
}
