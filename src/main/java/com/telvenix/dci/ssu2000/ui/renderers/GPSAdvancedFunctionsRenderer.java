/*
 * Renderer for GPS module advanced functions that takes all behaviour from
 * ModuleAdvancedFunctionsRenderer, declaring only a title and one restart key.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.IRenderer;

/**
 * Renderer class for GPS module advanced functions
 *
 */
public class GPSAdvancedFunctionsRenderer extends ModuleAdvancedFunctionsRenderer implements IRenderer {
	private final static String CUSTOM_TITLE = "Module Functions";
	private final static String[] CUSTOM_KEYS = {"renderers.advanced.input.restart"};

}
