/*
 * When executed, this command posts a DisablePortBusEvent on the view manager's bus. The event
 * carries the view's address, which is read at execute time.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.ssu2000.ui.events.DisablePortBusEvent;

public class DisablePortCommand
  extends AbstractCommand
  implements IExecuteCommand{

  INodeView nodeView;

  public DisablePortCommand( INodeView aNodeView){
    nodeView = aNodeView;
  }

  public void execute(){
  nodeView.getManager().getBus().notify(new DisablePortBusEvent(nodeView.getAddress()));
  }
}
