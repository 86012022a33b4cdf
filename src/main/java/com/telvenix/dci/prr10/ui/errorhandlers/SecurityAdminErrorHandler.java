/*
 * Supplies an IModelErrorHandler whose execute() takes no action, so any handling for errors
 * routed here comes only from the inherited AbstractProxyErrorHandler behavior.
 */
package com.telvenix.dci.prr10.ui.errorhandlers;

import com.telvenix.dci.sm.ui.proxy.errorhandlers.AbstractProxyErrorHandler;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.IModelErrorHandler;

public class SecurityAdminErrorHandler
                extends AbstractProxyErrorHandler
                implements IModelErrorHandler {

	/**
	 * Creates an error handler.
	 */
	public SecurityAdminErrorHandler() {
		super();	
	}

	/**
	 * @see com.telvenix.dci.sm.ui.proxy.errorhandlers.IModelErrorHandler#execute()
	 */
	public void execute() {
		// Intentionally does nothing.
	}
	
}
