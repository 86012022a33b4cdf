package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.ssu2000.ui.uicommands.SystemConfigCommand;

/**
 * This class implements the IViewHandler interface
 */

public class RefreshSystemConfigViewHandler extends AbstractViewHandler
  implements IViewHandler
{
  /**
   * This method sets the click command of the given view
   * <p>
   * @param   aProxy Node Proxy reference.
   * @param   aView Node View reference.
   */

  public void execute(INodeProxy aProxy, INodeView aView)
  {
    //This node client command will be executed each
    //time the System Configuration node is clicked.
    aView.setClickCommand(new SystemConfigCommand());
  }
}
