/*
 * When executed, this command posts a DisableModuleBusEvent on the view manager's bus. The event
 * carries the address the view holds at that moment.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.ui.events.DisableModuleBusEvent;

public class DisableModuleCommand
  extends AbstractCommand
  implements IExecuteCommand{

  INodeView view;

  public DisableModuleCommand(INodeView aView){
    view = aView;
  }

  public void execute(){
    view.getManager().getBus().notify(new DisableModuleBusEvent(view.getAddress()));
  }
}
