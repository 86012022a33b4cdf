package com.telvenix.dci.th5500.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.messagepanels.ViewPtpPortOperationPanel;
import com.telvenix.dci.th5500.ui.wrappers.PtpPortOperationsMessageWrapper;

/**
 * Shows the PtpPortOperationsMessage as an operations panel, with no refresh button.
 */
public class PTPPortOperationsRenderer extends AbstractRendererPanel {

  private PtpPortOperationsMessageWrapper messageData;

  /**
   * draw will get the appropriate the message wrapper for the type of message being supported within this renderer 
   * @param aNodeView an INodeView, provided as the entry point to the NMS7670 Factory framework.
   */
  public void draw(INodeView aNodeView) {
    // When there is no PtpPortOperationsMessage wrapper, super.draw is skipped and nothing is
    // drawn.
    currentMessage = aNodeView.getMessageWrapperByMessageID("PtpPortOperationsMessage");
    if (currentMessage != null ) {
      super.draw(aNodeView);
    } 
  }

  /**
   * Creates and displays the GUI for this renderer.
   */
  protected void initialize() {
    messageData = (PtpPortOperationsMessageWrapper)currentMessage;
    super.add((new ViewPtpPortOperationPanel(nodeView, messageData).getPtpPortOperationPanel()));
  }
  

}
