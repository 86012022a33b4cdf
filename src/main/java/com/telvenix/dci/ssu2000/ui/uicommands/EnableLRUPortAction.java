/*
 * Swing action for enabling an LRU port. A click posts an enable event through
 * EnableLRUPortCommand. It overrides the inherited handler so that only the LRU port configuration
 * wrapper is consulted. The action is the inverse of the disable action: it is enabled only while
 * the port is not "YES".
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

import java.awt.event.ActionEvent;

public class EnableLRUPortAction
  extends EnablePortAction
  implements IComponent, ISSU2000{

  public EnableLRUPortAction(INodeView aView){
    super(aView);
  }
  
  public void actionPerformed( ActionEvent e ){
    new EnableLRUPortCommand(super.getNodeView()).execute();
  }
  public void notifyOfMessageHandlerBusEvent(IBusEvent e){
    MessageHandlerBusEvent handler = (MessageHandlerBusEvent)e;
    if ( isValidAddress(handler.getAddress()) ){
      toggleState();
    }
  }
  private void toggleState(){
    INodeView lView = super.getNodeView();
    ILRUPortConfigurationWrapper lWrapper
      = (ILRUPortConfigurationWrapper)lView.getMessageWrapperByInterface("ILRUPortConfigurationWrapper");
    // With no wrapper present, the enabled state is kept.
    if (lWrapper != null){
      String status = lWrapper.getEnabled();
      // A status of "YES" (case-sensitive) disables the action; any other value enables it.
      if (status.equals("YES"))
        setEnabled(false);
      else
        setEnabled(true);
    }
  }
}
