package com.telvenix.dci.sm.chart.palette;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Interface for the panels necessary for changing the aesthetics of a chart.
 */

public interface IControlPanel 
{
    /** 
     * Returns the <code>JPanel</code> associated with this <code>IControlPanel</code>
     * 
     * @return the <code>JPanel</code> associated with this <code>IControlPanel</code>
     */
    public abstract JPanel getPanel();
    
    /**
     * Adds a component to this control panel. Where it is placed is up to each implementation.
     */
    public abstract void add(JComponent component);
}
