package com.telvenix.dci.sm.ui.widgets;

/**
 * Marker type; ComponentBus dispatches on the implementing class's simple name.
 */
public interface IBusEvent {
    // used only as a template for Bus communication
}
