/*
 * Gives a port's Port Configuration sub-view a click command that refreshes it. The input node
 * handler installs this class as that sub-view's update handler, and the command is bound to the
 * view's input port configuration wrapper.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.uicommands.RefreshInputPortViewCommand;

public class RefreshInputPortViewHandler extends AbstractViewHandler
  implements IViewHandler
{
  public void execute(INodeProxy aProxy, INodeView aView)
  {
    IMessageWrapper message = aView.getMessageWrapperByInterface(
            "IInputPortConfigurationWrapper");
    // With no configuration wrapper there is nothing to bind, so the view keeps whatever click
    // command it already had.
    if (message == null)
    {
      return;
    }
    aView.setClickCommand(new RefreshInputPortViewCommand(message));
  }
}
