package com.telvenix.dci.sm.ui.widgets;

/**
 * Marker type; ComponentBus finds its public notifyOf...BusEvent methods by reflection.
 */
public interface IComponent {
    // used merely as a template for Bus communication
}
