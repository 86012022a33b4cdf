package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpClientListPanel;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortClientListMessageWrapper;

/**
 * 
 * This class is responsible for rendering TL1 messages to the UI
 * from the PtpPortClientListMessage
 * 
 */
public class PTPPortClientListRenderer extends AbstractRendererPanel {
  
  /**
   * Shows the PtpPortClientListMessage as a client list panel, with no refresh control.
   */
  private PtpPortClientListMessageWrapper messageData;

  /**
   * draw will get the appropriate the message wrapper for the type of message being supported within this renderer 
   * @param aNodeView an INodeView, provided as the entry point to the  framework.
   */
  public void draw(INodeView aNodeView) {    
    // When the node view has no PtpPortClientListMessage wrapper, super.draw is skipped and
    // nothing is drawn.
    currentMessage = aNodeView.getMessageWrapperByMessageID("PtpPortClientListMessage");
    if (currentMessage != null ) {
      super.draw(aNodeView);
    } 
  }
  
  /**
   * Creates and displays the GUI for this renderer.
   */
  protected void initialize() {
    // The wrapper must be a PtpPortClientListMessageWrapper, or this cast throws
    // ClassCastException.
    messageData = (PtpPortClientListMessageWrapper)currentMessage;
    super.add((new ViewPtpClientListPanel(nodeView, messageData)).getClientListPanel());
  }
}
