/*
 * Base for view handlers that leaves execute to subclasses and reports every handler built on it
 * as valid.
 */
package com.telvenix.dci.sm.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;

public abstract class AbstractViewHandler implements IViewHandler {
    @Override
    public abstract void execute(INodeProxy aProxy, INodeView aView);

    @Override
    public boolean isValidViewHandler() {
        return true;
    }
}
