package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.ui.renderers.IRenderer;

/**
 * Advanced functions renderer for output modules.
 *
 */

public class CCOutputAdvancedFunctionsRenderer extends ModuleAdvancedFunctionsRenderer implements IRenderer
{

  /** All keys to all text on this panel. */
  private static final String[] CUSTOM_KEYS = {
    "renderers.advanced.input.restart"};
  /** The string this renderer puts in its border. */
  private static final String CUSTOM_TITLE = "Module Functions";

}
