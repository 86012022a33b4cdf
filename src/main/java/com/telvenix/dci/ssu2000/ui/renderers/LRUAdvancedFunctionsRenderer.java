/*
 * Extends the module advanced functions renderer, declaring a title and one resource key as
 * private constants.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.IRenderer;

public class LRUAdvancedFunctionsRenderer extends ModuleAdvancedFunctionsRenderer implements IRenderer {
	private static final String CUSTOM_TITLE = "Module Functions";
	private static final String[] CUSTOM_KEYS = {"renderers.advanced.input.restart"};	
}
