/*
 * Declares a restart-only advanced functions renderer that inherits all its behavior from
 * ModuleAdvancedFunctionsRenderer, with a title and one phrase key.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.IRenderer;

/**
 * Renderer class for Advanced Functions: Restart.
 */
public class Output2048AdvancedFunctionsRenderer extends ModuleAdvancedFunctionsRenderer implements
        IRenderer {
    private static final String CUSTOM_TITLE = "Module Functions";
    private static final String[] CUSTOM_KEYS = { "renderers.advanced.input.restart", ///<Restart
    };
}
