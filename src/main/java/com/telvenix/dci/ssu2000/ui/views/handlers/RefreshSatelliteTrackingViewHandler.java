package com.telvenix.dci.ssu2000.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.ssu2000.ui.uicommands.GetGPSSatelliteTrackingInfoCommand;

public class RefreshSatelliteTrackingViewHandler extends AbstractViewHandler
  implements IViewHandler
{

  /**
   * This installs a new satellite tracking command on each update; no message wrapper is needed.
   */
  public void execute(INodeProxy aProxy, INodeView aView)
  {
    //This node client command will be executed each time the Satellite Tacking
    // Node View is clicked on.
    aView.setClickCommand(new GetGPSSatelliteTrackingInfoCommand());
  }
}
