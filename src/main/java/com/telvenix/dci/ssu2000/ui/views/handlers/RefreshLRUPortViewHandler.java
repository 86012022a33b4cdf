/*
 * Gives an LRU port's Port Configuration sub-view a click command that refreshes it. The LRU node
 * handler installs this class as that sub-view's update handler, and the command is bound to the
 * view's LRU port configuration wrapper.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.uicommands.RefreshLRUPortViewCommand;

public class RefreshLRUPortViewHandler extends AbstractViewHandler
  implements IViewHandler
{
  public void execute(INodeProxy aProxy, INodeView aView)
  {
    IMessageWrapper message =
      aView.getMessageWrapperByInterface("ILRUPortConfigurationWrapper");
    // When the wrapper is absent, no command is built and the view's existing click command stays
    // in place.
    if (message == null)
    {
      return;
    }
    aView.setClickCommand(new RefreshLRUPortViewCommand(message));
  }
}
