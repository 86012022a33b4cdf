package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.ssu2000.ui.uicommands.NTPCommand;

public class RefreshNTPOptionsViewHandler extends AbstractViewHandler
  implements IViewHandler
{
  /**
   * This installs a new NTP command on every update, with no wrapper required.
   */
  public void execute(INodeProxy aProxy, INodeView aView)
  {
    //This node client command will be executed each time the NTP Node View is clicked on.
    aView.setClickCommand(new NTPCommand());
  }
}
