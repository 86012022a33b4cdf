/*
 * Shows a single button that, once the user confirms, sends a command to clear the alarm on one
 * output port. The panel registers itself as the button's listener, so actionPerformed runs on
 * each click. On confirmation it builds an envelope holding one message, takes the port's AID from
 * the wrapper, and hands the envelope to the node manager's router.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ViewClearPortAlarmPanel 
  extends AbstractDisplayPanel 
  implements ActionListener 
{
  IOutputPortStatusWrapper messageWrapper;

  
  /**
   * Constants for the TITLE of the GUI
   */
  private static final String TITLE = "Clear Port Alarm";
  private static final String CONFIRM_MESSAGE = "Are you sure ?";
  private static final String CONFIRM_TITLE = "Confirmation";
  
  

  public ViewClearPortAlarmPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage, String aName) 
  {
    super(aNodeView, aMessage, aName);
    // Kept for actionPerformed, which reads the port's AID from it at click time rather than at
    // construction.
    messageWrapper = aMessage;
    createPanel();
  }

  public ViewClearPortAlarmPanel(INodeView nodeView, IOutputPortStatusWrapper aMessage) 
  {
    // Uses the fixed name "ReadOnly" when the caller gives none.
    this(nodeView, aMessage, "ReadOnly");
  }


  private void createPanel() 
  {    
	  JPanel clearPanel = new JPanel();
	  JButton button = new JButton(TITLE);
	  clearPanel.setBackground(Color.WHITE);
	  clearPanel.add(button);
	  button.addActionListener(this);
	  super.add(clearPanel);
  }
   
  public void actionPerformed(ActionEvent ae)
  {
	  // A null parent means the dialog is not tied to this panel's window. Only OK sends the
	  // command; Cancel or closing the dialog leaves the port alarm untouched.
	  int choice = JOptionPane.showConfirmDialog(null, CONFIRM_MESSAGE, CONFIRM_TITLE, JOptionPane.OK_CANCEL_OPTION);
	  
	  if (choice == JOptionPane.OK_OPTION)
	  {
	      IMessageEnvelope lEnvelope = new MessageEnvelope("ClearPortAlarmCommand");
	      String returnAddress = nodeView.getAddress();
	      // Replies to the command are addressed back to this node view.
	      lEnvelope.setReturnAddress(returnAddress);
	      
	      //We add the message to the envelope   
	      IStringMessage message = new StringMessage("OutputPortStatusMessage");
	      //We fill the message
	      message.setString("AID", messageWrapper.getAid());
	      
	      lEnvelope.addMessage(message);
	    
	      //We send the envelope
	      nodeView.getManager().getRouter().mailEnvelope(lEnvelope);  
	  }
  }

  @Override
  public String getTitle() 
  {
      return (TITLE);
  }
}
