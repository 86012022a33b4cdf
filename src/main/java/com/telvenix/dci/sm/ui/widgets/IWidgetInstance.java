package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.IInterfaceManager;

import javax.swing.JDialog;

/**
 * This interface represents a pluggable widget.
 */

public interface IWidgetInstance {

    /**
     * Instantiate a real and initialised widget.
     *
     * @param aWIndow  JDialog that provides the frame for this widget
     * @param aUtility Utility instance
     */

    void instantiate(JDialog aWIndow, IInterfaceManager aUtility);
}
