/*
 * When executed, this command posts a DisableLRUPortBusEvent on the view manager's bus. The event
 * carries the view's address, which is read at execute time rather than at construction.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.ui.events.DisableLRUPortBusEvent;

public class DisableLRUPortCommand
  extends AbstractCommand
  implements IExecuteCommand{

  INodeView nodeView;

  public DisableLRUPortCommand( INodeView aNodeView){
    nodeView = aNodeView;
  }

  public void execute(){
  nodeView.getManager().getBus().notify(new DisableLRUPortBusEvent(nodeView.getAddress()));
  }
}
