/*
 * Contract for handlers that act on a node proxy together with its view, and say whether they are
 * usable.
 */
package com.telvenix.dci.sm.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;

public interface IViewHandler {
    void execute(INodeProxy aProxy, INodeView aView);
    public boolean isValidViewHandler();
}
