/*
 * Proxy error handler, also typed as a model error handler, whose execute body is empty, so
 * running it changes nothing.
 */
package com.telvenix.dci.ssu2000.ui.proxy.errorhandlers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.AbstractProxyErrorHandler;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.IModelErrorHandler;

public class SNMPErrorHandler extends AbstractProxyErrorHandler implements
		IModelErrorHandler, ISSU2000 {
	
	public void execute() {	
	}
}
