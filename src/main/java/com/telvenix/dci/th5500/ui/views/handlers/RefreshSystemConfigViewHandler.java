/*
 * View handler that, when executed, makes a click on the given node view run a system
 * configuration command; it keeps no state of its own.
 */
package com.telvenix.dci.th5500.ui.views.handlers;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.views.handlers.AbstractViewHandler;
import com.telvenix.dci.sm.ui.views.handlers.IViewHandler;
import com.telvenix.dci.th5500.ui.uicommands.SystemConfigCommand;

public class RefreshSystemConfigViewHandler extends AbstractViewHandler
        implements IViewHandler {

    public RefreshSystemConfigViewHandler() {

        // Default constructor - there is no further implementation

    }

    public void execute(INodeProxy aProxy, INodeView aView) {

        // Each call installs a fresh command in place of any earlier click command, and the proxy
        // argument is not consulted.
        aView.setClickCommand(new SystemConfigCommand());
    }

}
