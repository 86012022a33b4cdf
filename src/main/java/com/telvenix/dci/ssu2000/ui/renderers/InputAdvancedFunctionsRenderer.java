/*
 * Input-module variant of ModuleAdvancedFunctionsRenderer that declares its own panel title and a
 * single restart key.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.IRenderer;

public class InputAdvancedFunctionsRenderer extends ModuleAdvancedFunctionsRenderer
										implements IRenderer {

	private static final String CUSTOM_TITLE =
			"Module Functions"; //TODO: translate

	private static final String[] CUSTOM_KEYS =
	{
		"renderers.advanced.input.restart"
	};

}
