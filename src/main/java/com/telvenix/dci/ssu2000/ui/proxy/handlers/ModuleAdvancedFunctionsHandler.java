/*
 * Declares an SSU2000 model handler for module functions, built on AbstractProxyHandler. Its
 * execute method reads neither the proxy nor the envelope, so calling it leaves all state
 * unchanged.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public class ModuleAdvancedFunctionsHandler extends AbstractProxyHandler implements IModelHandler, ISSU2000 {

    public ModuleAdvancedFunctionsHandler() {
        super();
    }

    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {

    }
}
