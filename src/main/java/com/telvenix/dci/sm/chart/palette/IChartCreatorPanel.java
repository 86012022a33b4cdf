package com.telvenix.dci.sm.chart.palette;

import javax.swing.JPanel;

/**
 * Interface for the panels necessary to create a chart
 */

public interface IChartCreatorPanel 
{
    /** 
     * Returns the <code>JPanel</code> associated with this <code>IChartCreatorPanel</code>
     * 
     * @return the <code>JPanel</code> associated with this <code>IChartCreatorPanel</code>
     */
    public abstract JPanel getPanel();
}
