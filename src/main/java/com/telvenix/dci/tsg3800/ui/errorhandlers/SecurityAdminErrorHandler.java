package com.telvenix.dci.tsg3800.ui.errorhandlers;

import com.telvenix.dci.sm.ui.proxy.errorhandlers.AbstractProxyErrorHandler;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.IModelErrorHandler;

/**
 * <p>Title: SecurityAdminErrorHandler</p>
 * <p>Description: This is user defined error handler class.
 * A variety of exception situations can occur that warrant proxy actions that are consistent for
 * a type of proxy implementation, regardless of the specific messages being handled by a node instance.
 */
public class SecurityAdminErrorHandler extends AbstractProxyErrorHandler implements IModelErrorHandler {
    /**
     * Stock implementation for a proxy.
     */
    @Override
    public void execute() {
    }  
}  // end of SecurityAdminErrorHandler
