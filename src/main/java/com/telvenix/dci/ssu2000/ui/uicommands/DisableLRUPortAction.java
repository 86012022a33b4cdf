/*
 * Swing action for disabling an LRU port. A click posts a disable event for the view's address
 * through DisableLRUPortCommand. It overrides the inherited message handler, so only the LRU port
 * configuration wrapper is read: the action is enabled exactly while that port reports "YES".
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

import java.awt.event.ActionEvent;

public class DisableLRUPortAction
  extends DisablePortAction
  implements IComponent, ISSU2000{

  public DisableLRUPortAction(INodeView aView){
    super(aView);
  }
  
  public void actionPerformed( ActionEvent e ){
    new DisableLRUPortCommand(super.getNodeView()).execute();
  }
  public void notifyOfMessageHandlerBusEvent(IBusEvent e){
    MessageHandlerBusEvent handler = (MessageHandlerBusEvent)e;
    if ( isValidAddress(handler.getAddress()) ){
      toggleState();
    }
  }
  private void toggleState(){
    INodeView lView = super.getNodeView();
    // This lookup replaces the input-port wrapper chain of DisablePortAction.
    ILRUPortConfigurationWrapper lWrapper
      = (ILRUPortConfigurationWrapper)lView.getMessageWrapperByInterface("ILRUPortConfigurationWrapper");
    // With no wrapper present, the enabled state is left as it was.
    if (lWrapper != null){
      String status = lWrapper.getEnabled();
      // The match is case-sensitive, so "yes" or any other value disables the action.
      if (status.equals("YES"))
        setEnabled(true);
      else
        setEnabled(false);
    }
  }
}
