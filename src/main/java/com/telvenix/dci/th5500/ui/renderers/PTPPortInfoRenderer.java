package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpPortInformationPanel;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortInfoMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 
 * This class is responsible for rendering TL1 messages to the UI
 * from the PtpPortInfoMessage
 * 
 */
public class PTPPortInfoRenderer extends AbstractRendererPanel implements ActionListener {
  
  private PtpPortInfoMessageWrapper messageData;
  private static final String TRUE_VALUE="TRUE";

  /**
   * draw will get the appropriate the message wrapper for the type of message being supported within this renderer 
   * @param aNodeView an INodeView, provided as the entry point to the 7670 Factory framework.
   */
  public void draw(INodeView aNodeView) {    
    // When there is no PtpPortInfoMessage wrapper, super.draw is skipped.
    currentMessage = aNodeView.getMessageWrapperByMessageID("PtpPortInfoMessage");
    if (currentMessage != null ) {
      super.draw(aNodeView);
    } 
  }
  
  /**
   * Creates and displays the GUI for this renderer.
   */
  protected void initialize() {
    messageData = (PtpPortInfoMessageWrapper)currentMessage;
    super.add((new ViewPtpPortInformationPanel(nodeView, messageData)));
    super.add(getRefreshPanel());
  }
  
  private JPanel getRefreshPanel () {
    JPanel refreshPanel = WidgetFactory.createNormalPanel();
    JButton refreshBtn = new JButton("Refresh");
    // The renderer itself handles this button; it is the only action source.
    refreshBtn.addActionListener(this);
    refreshPanel.add (refreshBtn);
    return refreshPanel;    
  }
  
  /**
   * Handle action event on the Refresh button.
   * 
   * @param ev an ActionEvent
   */
  public void actionPerformed(ActionEvent ev) {
    String aid1 = "";
    String aid2 = "";
    // This is an exact, case-sensitive "TRUE" match, and isPtpPair must not be null. A port that
    // is not paired still sends PairPtp, set to an empty string.
    if(messageData.isPtpPair().equals(TRUE_VALUE)) {
      aid1 = messageData.getPairedAid1();
      aid2 = messageData.getPairedAid2();
    }else {
      aid1 = messageData.getPairedAid1();                  
    }
    IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshPtpPortInfo");
    String returnAddress = nodeView.getAddress();     
    IStringMessage message = new StringMessage("PtpPortInfoMessage");
    // The port info refresh keys the aid as "AID", unlike "AlarmAid" in the alarms refresh.
    message.setString("AID", aid1);    
    message.setString("PairPtp", aid2);
    lEnvelope.addMessage(message);
    lEnvelope.setReturnAddress(returnAddress); 
    nodeView.getManager().getRouter().mailEnvelope(lEnvelope);
  }

}
