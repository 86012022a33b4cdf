/*
 * Do-nothing handler: execute ignores both arguments and isValidViewHandler returns false, so
 * callers can tell it apart from a working handler.
 */
package com.telvenix.dci.sm.ui.views.handlers;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;

public class NullViewHandler implements IViewHandler, IDCI {
    public NullViewHandler() {
        super();
    }

    @Override
    public void execute(INodeProxy aProxy, INodeView aView) {
    }

    @Override
    public boolean isValidViewHandler() {
        return false;
    }
}
