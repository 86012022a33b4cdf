/*
 * Model error handler on the proxy handler base whose execute body is empty, so invoking it does
 * nothing.
 */
package com.telvenix.dci.ssu2000.ui.proxy.errorhandlers;

import com.telvenix.dci.sm.ui.proxy.errorhandlers.AbstractProxyErrorHandler;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.IModelErrorHandler;

public class SecurityAdminErrorHandler extends AbstractProxyErrorHandler implements
IModelErrorHandler {
	
	public void execute() {
	}
}
