/*
 * Proxy model error handler with an empty constructor and execute method; running execute has no
 * effect of its own.
 */
package com.telvenix.dci.tp.ui.errorhandlers;

import com.telvenix.dci.sm.ui.proxy.errorhandlers.AbstractProxyErrorHandler;
import com.telvenix.dci.sm.ui.proxy.errorhandlers.IModelErrorHandler;

public class UIErrorHandler extends AbstractProxyErrorHandler implements IModelErrorHandler {
	public UIErrorHandler() {
	}

	public void execute() {
	}
}
