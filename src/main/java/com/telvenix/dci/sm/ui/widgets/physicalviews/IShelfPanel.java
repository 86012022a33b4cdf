package com.telvenix.dci.sm.ui.widgets.physicalviews;

/**
 * Implmenters support generic functionality from the view model.
 *
 */
public interface IShelfPanel {
    /**
     * inform the physical model that a card has been removed.
     */
    void remove();
}
