/*
 * When executed, this command posts an EnableLRUPortBusEvent carrying the view's address on the
 * manager's bus. It also declares IBusEvent, but what it posts is a separate event object, not
 * itself.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.ui.events.EnableLRUPortBusEvent;

public class EnableLRUPortCommand
  extends AbstractCommand
  implements IExecuteCommand, IBusEvent{

  INodeView nodeView;

  public EnableLRUPortCommand( INodeView aNodeView){
    nodeView = aNodeView;
  }

  public void execute(){
  nodeView.getManager().getBus().notify(new EnableLRUPortBusEvent(nodeView.getAddress()));
  }
}
