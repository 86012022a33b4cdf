/*
 * Proxy error handler whose execute body is empty, so it does nothing.
 */
package com.telvenix.dci.ssu2000.ui.proxy.errorhandlers;

import com.telvenix.dci.sm.ui.proxy.errorhandlers.AbstractProxyErrorHandler;

public class GPSSatelliteTrackingMessageErrorHandler extends
		AbstractProxyErrorHandler {

	public void execute() {
	}
}
