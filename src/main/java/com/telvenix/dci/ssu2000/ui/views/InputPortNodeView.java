/*
 * A NodeView subclass that adds nothing of its own; it passes the given proxy straight to
 * NodeView.
 */
package com.telvenix.dci.ssu2000.ui.views;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.NodeView;

public class InputPortNodeView extends NodeView
{
  public InputPortNodeView(INodeProxy aProxy)
  {
    super(aProxy);
  }
}
