/*
 * Swing action that sends a ping request. It first checks the address typed into the ping panel.
 * If the address is valid, it mails a PingCommand envelope through the node view's router, with
 * the view's address as the return address. If not, it shows a modal message describing the dotted
 * format and sends nothing.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.tp.ui.messagepanels.CommsPingPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class PingAction extends AbstractAction{

  private CommsPingPanel panel = null;
  private INodeView nodeView = null;

  public PingAction(String commandName,CommsPingPanel panel,INodeView nodeView) {
    super(commandName);
    this.panel = panel;
    this.nodeView = nodeView;
  }

  public void actionPerformed(ActionEvent ae) {
    // Validation belongs to the panel, and only a passing check reaches the router.
    if(panel.verifyAddress()) {
      MessageEnvelope anEnvelope = new MessageEnvelope("PingCommand");
      String returnAddress = nodeView.getAddress();
      anEnvelope.setReturnAddress(returnAddress);
      IStringMessage message = new StringMessage("PingCommand");
      message.setString("MessageType","PingCommand");
      // The same panel supplies both the address that was checked and the address that is pinged.
      message.setString("PingAddress",panel.getAddress());
      anEnvelope.addMessage(message);
      nodeView.getManager().getRouter().mailEnvelope(anEnvelope);
    }
    else {
      JOptionPane.showMessageDialog(null,BAD_ADDRESS);
    }
  }

  /**
   * Text of the message dialog shown when verifyAddress returns false.
   */
  private static final String BAD_ADDRESS = "The address must be in dot format e.g.\n192.168.24.41\n\nThere must be four numbers, each between\n0 and 255 and each number must be separated\nby a '.' character\n";

}
