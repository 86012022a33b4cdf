/*
 * Sets a view's click command to refresh output module status, but only once the view holds both
 * the output module status wrapper and the alarm configuration wrapper.
 */
package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.uicommands.RefreshStatusViewCommand;

public class RefreshStatusViewHandler extends AbstractViewHandler implements IViewHandler
{
  public void execute(INodeProxy aProxy, INodeView aView)
  {
    IMessageWrapper message = aView.getMessageWrapperByInterface("IOutputModuleStatusWrapper");
    // The alarm configuration wrapper is only checked for presence; the command is built from the
    // status wrapper alone.
    IMessageWrapper initialConfigCheck = aView.getMessageWrapperByInterface("IAlarmConfigurationWrapper");
    // If either wrapper is null, the view keeps its current click command.
    if(initialConfigCheck != null && message != null)
    {
      aView.setClickCommand(new RefreshStatusViewCommand(message));
    }
    else
    {
      return;
    }
  }
}
