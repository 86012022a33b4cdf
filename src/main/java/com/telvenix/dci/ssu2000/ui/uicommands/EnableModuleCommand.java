/*
 * When executed, this command posts an EnableModuleBusEvent on the view manager's bus. The event
 * carries the address the view holds at that moment.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.ui.events.EnableModuleBusEvent;

public class EnableModuleCommand
  extends AbstractCommand
  implements IExecuteCommand{

  INodeView view;

  public EnableModuleCommand(INodeView aView){
    view = aView;
  }

  public void execute(){
    view.getManager().getBus().notify(new EnableModuleBusEvent(view.getAddress()));
  }
}
