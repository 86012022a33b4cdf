package com.telvenix.dci.sm.ui.renderers.messagepanels;

/**
 * This is the base class for all the renderer panels.
 */
public abstract class AbstractPanel implements IPanel {
}
