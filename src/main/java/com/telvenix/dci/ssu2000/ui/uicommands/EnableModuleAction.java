/*
 * Module action that toggles between "Enable" and "Disable". It starts disabled. Each
 * message-handler event for this view's address that has an IModuleStatus wrapper calls doMenu,
 * which sets the label from the module status and enables the action. A click first disables the
 * action, then sends the command that matches the current label. The action therefore stays greyed
 * until the next status message. The clock-card pop-up variant refuses to disable the only
 * configured clock card.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.uicommands.AbstractComponentAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class EnableModuleAction extends AbstractComponentAction 
  implements IComponent, ISSU2000{
  
  /**
   * Defaults to empty, so actions built with the one-argument constructor never take the
   * clock-card warning path.
   */
  private String selectedCard="";
  
  private final String CARD_POPUP_MENU = "ClockCardPopUpMenu";
  
  /**
   * Kept only as the parent for the warning dialog.
   */
  private INodeView inodeView = null;

  public EnableModuleAction(INodeView aView){
    super(aView, "Enable");
    setEnabled(false);
    inodeView = aView;
  }
  public EnableModuleAction(INodeView aView, String cardSelected){
    super(aView, "Enable");
    setEnabled(false);
    selectedCard = cardSelected;
    inodeView = aView;
  }
  public void actionPerformed( ActionEvent e){
	  // Opened from the clock card pop-up with only one clock card configured, a disable request
	  // shows a warning and no command is sent.
	  if (selectedCard.equals(CARD_POPUP_MENU)
				&& (SynCraftConfig.getNoOfClockCards() == 1)
				&& "Disable".equals(super.getValue(Action.NAME))) {
			JOptionPane.showMessageDialog(inodeView.getManager()
					.getJFrame(), "Cannot disable CLK A, CLK B is not there",
					"Module Operation", JOptionPane.WARNING_MESSAGE);
		} else {
		  // Disabling before sending blocks repeated clicks until doMenu re-enables the action on
		  // the next status message.
		  setEnabled(false);
		  // The label set by doMenu chooses the command: "Disable" sends DisableModuleCommand, and
		  // anything else sends EnableModuleCommand.
		  if (((String)super.getValue(Action.NAME)).equals("Disable"))
			new DisableModuleCommand(super.getNodeView()).execute();
		  else
		    new EnableModuleCommand(super.getNodeView()).execute();
	   }
  }
  public void notifyOfDestroyNodeViewBusEvent(IBusEvent e){
    manager.getBus().unplug(this);
  }
  public void notifyOfMessageHandlerBusEvent(IBusEvent e){
    MessageHandlerBusEvent event = (MessageHandlerBusEvent)e;
    INodeView lView = super.getNodeView();
    // A null view, a different address or a missing status wrapper leaves the label and state
    // untouched.
    if (lView != null
        && lView.getAddress().equals(event.getAddress()) 
        && lView.getMessageWrapperByInterface("IModuleStatus") != null){
      doMenu();
    }
  }
  /**
   * Reads the module status and labels the action with the opposite operation.
   */
  public void doMenu(){
    INodeView lView = super.getNodeView();
    IModuleStatus lWrapper
      = (IModuleStatus)lView.getMessageWrapperByInterface("IModuleStatus");
    if (lWrapper != null){
      String status = lWrapper.getModuleStatus();
      // Only an exact "DISABLED" yields "Enable"; every other status, in any case, yields
      // "Disable".
      if (status.equals("DISABLED"))
        super.putValue(Action.NAME, "Enable");
      else
	super.putValue(Action.NAME, "Disable");
      super.setEnabled(true);
    }
  }
}
