package com.telvenix.dci.sm.chart;

import java.util.LinkedList;

/**
 * Helper class to hold x and y value representation for a single DataSeries.
 *
 */
public class DataSeries {

	/**
	 * LinkedList<double[]> of X values. 
	 */
	private LinkedList<double[]> xSeries = new LinkedList<double[]>();
	
	/**
	 * LinkedList<double[]> of Y values. 
	 */
	private LinkedList<double[]> ySeries = new LinkedList<double[]>();
	
	/**
	 * @return Returns xSeries. / LinkedList<double[]> of X values. 
	 */
	public final LinkedList<double[]> getXSeries() {
		// Returns the live list, not a copy, so edits by the caller change this series.
		return xSeries;
	}
	/**
	 * @param series. / LinkedList<double[]> of X values. 
	 */
	public final void setXSeries(LinkedList<double[]> series) {
		// Stores the given reference; passing null makes the getter return null.
		xSeries = series;
	}
	/**
	 * @return Returns ySeries. / LinkedList<double[]> of Y values. 
	 */
	public final LinkedList<double[]> getYSeries() {
		return ySeries;
	}
	/**
	 * @param series. / LinkedList<double[]> of Y values. 
	 */
	public final void setYSeries(LinkedList<double[]> series) {
		// Each element is one double[] block, matched by position with the X list.
		ySeries = series;
	}
}
