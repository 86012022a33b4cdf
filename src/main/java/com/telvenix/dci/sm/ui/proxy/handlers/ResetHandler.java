/*
 * Bus listener that resets either a node view or a node proxy, depending on which constructor
 * built it; nodeViewConstructor records that choice, so each instance acts on only one of the two
 * destroy events.
 */
package com.telvenix.dci.sm.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IBusEvent;
import com.telvenix.dci.sm.ui.widgets.IComponent;

public class ResetHandler implements ISSU2000, IComponent {

  INodeView nodeView;
  INodeProxy nodeProxy;
  protected boolean nodeViewConstructor = false;

  public ResetHandler(INodeProxy aProxy) {
    nodeProxy = aProxy;
    nodeViewConstructor = false;
  }

  public ResetHandler(INodeView aNodeView) {
    nodeView = aNodeView;
    nodeViewConstructor = true;
  }

  /**
   * Ignored by handlers built from a proxy.
   */
  public void notifyOfDestroyNodeViewBusEvent(IBusEvent e) {
    if (nodeViewConstructor && nodeView != null) {
      nodeView.reset();
    }
  }

  public void notifyOfDestroyNodeProxyBusEvent(IBusEvent e) {
    if (!nodeViewConstructor && nodeProxy != null) {
      nodeProxy.reset();
    }
  
  }

}
