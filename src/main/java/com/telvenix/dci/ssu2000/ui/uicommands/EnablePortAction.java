/*
 * Swing action labelled "Enable" for an input port. A click posts an enable event through
 * EnablePortCommand. Each message-handler event whose address passes isValidAddress re-reads the
 * port wrapper, and the action is enabled only while the port is not "YES". A node-view destroy
 * event unplugs the action from the bus.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.events.MessageHandlerBusEvent;
import com.telvenix.dci.sm.ui.uicommands.AbstractComponentAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import java.awt.event.ActionEvent;

public class EnablePortAction extends AbstractComponentAction
  implements IComponent, ISSU2000{

  public EnablePortAction(INodeView aView){
     super(aView, "Enable");
  }
  public void actionPerformed( ActionEvent e ){
    new EnablePortCommand(super.getNodeView()).execute();
    
  }
  public void notifyOfDestroyNodeViewBusEvent(IBusEvent e){
    manager.getBus().unplug(this);
  }
  public void notifyOfMessageHandlerBusEvent(IBusEvent e){
    MessageHandlerBusEvent handler = (MessageHandlerBusEvent)e;
    if ( isValidAddress(handler.getAddress()) ){
      toggleState();
    }
  }
  /**
   * Looks up the plain input-port wrapper first, then the JCC wrapper, then the JSW wrapper, with
   * the type checks ignoring case. A JCC or JSW wrapper of the wrong module type makes the method
   * return at once, leaving the state unchanged. In particular, a JCC wrapper typed "JSW" skips
   * the JSW lookup here, whereas DisablePortAction falls through to it.
   */
  private void toggleState(){
    INodeView lView = super.getNodeView();
    IInputPortConfigurationWrapper lWrapper
      = (IInputPortConfigurationWrapper)lView.getMessageWrapperByInterface("IInputPortConfigurationWrapper");
    if(lWrapper == null){
        lWrapper = (IInputPortConfigurationWrapper)lView.getMessageWrapperByInterface("IJCCInputPortConfigurationWrapper");
        if(lWrapper != null && !lWrapper.getModuleType().equalsIgnoreCase("JCC"))
         return;
    }
    if(lWrapper == null){
	lWrapper = (IInputPortConfigurationWrapper)lView.getMessageWrapperByInterface("IJSWInputPortConfigurationWrapper");
	if(lWrapper != null && !lWrapper.getModuleType().equalsIgnoreCase("JSW"))
	     return;
    }
    // If no wrapper is found, the enabled state is kept.
    if (lWrapper != null){
      String status = lWrapper.getEnabled();
      if (status.equals("YES"))
        setEnabled(false);
      else
        setEnabled(true);
    }
  }
}
