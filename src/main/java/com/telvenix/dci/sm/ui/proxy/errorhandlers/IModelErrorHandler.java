/*
 * Adds a no-argument execute that AbstractProxyErrorHandler runs after reporting errors.
 */
package com.telvenix.dci.sm.ui.proxy.errorhandlers;

import com.telvenix.dci.sm.ui.proxy.handlers.IModelHandler;

public interface IModelErrorHandler extends IModelHandler
{
    public boolean isValidProxyHandler();

    public void execute();
}
