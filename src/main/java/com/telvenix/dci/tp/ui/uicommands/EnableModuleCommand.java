/*
 * Asks for one module to be enabled by posting an enable event, carrying the view's address, on
 * the manager's bus; listeners on the bus act on it.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.tp.ui.events.EnableModuleBusEvent;

public class EnableModuleCommand extends AbstractCommand implements IExecuteCommand
{
   /**
    * Source of both the bus, reached through its manager, and the module address.
    */
   INodeView view;


   public EnableModuleCommand(INodeView aView)
   {
      view = aView;
   }


   public void execute()
   {
      view.getManager().getBus().notify(new EnableModuleBusEvent(view.getAddress()));
   }

}
