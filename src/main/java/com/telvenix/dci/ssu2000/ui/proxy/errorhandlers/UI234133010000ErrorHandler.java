/*
 * Declares an SSU2000 error handler built on AbstractProxyErrorHandler. Its constructor only
 * chains to the parent, and calling execute changes no state.
 */
package com.telvenix.dci.ssu2000.ui.proxy.errorhandlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.AbstractProxyErrorHandler;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.IModelErrorHandler;

public class UI234133010000ErrorHandler extends AbstractProxyErrorHandler implements IModelErrorHandler, ISSU2000 {

    public UI234133010000ErrorHandler() {
        super();
    }

    public void execute() {

    }
}
