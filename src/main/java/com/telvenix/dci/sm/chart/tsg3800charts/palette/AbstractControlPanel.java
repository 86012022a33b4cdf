package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Abstract class for all the main panels.
 */
public abstract class AbstractControlPanel extends JPanel {

    /**
     * Method responsible for adding components to this panel.
     * 
     * @param aComponent whose type inherits from JComponent
     */
    public void add(JComponent aComponent) {
        // Narrows the inherited add to JComponent arguments; placement still follows whatever
        // layout the panel has.
        super.add(aComponent);
    }
}
