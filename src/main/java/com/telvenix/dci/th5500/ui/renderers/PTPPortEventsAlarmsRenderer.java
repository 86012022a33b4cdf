package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpEventsAlarmsPanel;
import com.telvenix.dci.th5500.ui.wrappers.PtpEventsAlarmsMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 
 * This class is responsible for rendering TL1 messages to the UI
 * from the PtpEventsAlarmsMessage
 * 
 */
public class PTPPortEventsAlarmsRenderer extends AbstractRendererPanel implements
    ActionListener {

  private PtpEventsAlarmsMessageWrapper messageData;
  private static final String TRUE_VALUE = "TRUE";
  private static final String REFRESH = "Refresh";

  /**
   * draw will get the appropriate the message wrapper for the type of message being supported within this renderer 
   * @param aNodeView an INodeView, provided as the entry point to the NMS7670 Factory framework.
   */
  public void draw(INodeView aNodeView) {
    // When there is no PtpEventsAlarmsMessage wrapper, super.draw is skipped.
    currentMessage = aNodeView.getMessageWrapperByMessageID("PtpEventsAlarmsMessage");
    if (currentMessage != null ) {
      super.draw(aNodeView);
    } 
  }

  /**
   * Creates and displays the GUI for this renderer.
   */
  protected void initialize() {
    messageData = (PtpEventsAlarmsMessageWrapper)currentMessage;
    super.add(new ViewPtpEventsAlarmsPanel(nodeView, messageData));
    super.add(getRefreshPanel());
  }
  
  /**
   * Handle to refresh this panel.
   * 
   * @return a JPanel for the Refresh button
   */
  private JPanel getRefreshPanel () {
    JPanel refreshPanel = WidgetFactory.createNormalPanel();
    JButton refreshBtn = new JButton(REFRESH);
    // The renderer listens to its only button, so actionPerformed never checks the event source.
    refreshBtn.addActionListener(this);
    refreshPanel.add (refreshBtn);
    return refreshPanel;    
  }
  
  /**
   * Handle action event on the Refresh button.
   * 
   * @param e an ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    String aid1 = "";
    String aid2 = "";
    // This is an exact, case-sensitive match, and isPtpPair must not be null. For a pair both aids
    // are sent. Otherwise PairPtp is sent as an empty string rather than left out.
    if (messageData.isPtpPair().equals(TRUE_VALUE)) {
      aid1 = messageData.getPairedAid1();
      aid2 = messageData.getPairedAid2();
    }else {
      aid1 = messageData.getPairedAid1();               
    }    
    MessageEnvelope anEnvelope = new MessageEnvelope ("RefreshAlarms");
    String returnAddress = nodeView.getAddress();
    IStringMessage message = new StringMessage ("PtpEventsAlarmsMessage");
    // The alarms refresh uses the key "AlarmAid", while the port info refresh uses "AID".
    message.setString("AlarmAid", aid1);
    message.setString("PairPtp", aid2);
    anEnvelope.addMessage (message);
    anEnvelope.setReturnAddress (returnAddress);
    nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
  }

}
