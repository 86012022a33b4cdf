package com.telvenix.dci.sm.chart;

import com.klg.jclass.chart.JCChart;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.print.PrinterJob;

/**
 * @brief This is the IChart interface that all Charts will implement.
 * Charts have all knowledge to draw the UI and the appropriate labels.
 *
 */
public interface IChart {

	/**
	 * Constants used to change the axis labels orientation.
	 */
	public static String VERTICAL = "Vertical";
	/**
	 * Interface fields are implicitly public static final, so none of these can be reassigned.
	 */
	public static String HORIZONTAL = "Horizontal";

	/**
	 * Constants used to change the axis grid numbers.
	 */
	public static String MORE = "More";
	/**
	 * Passed as the how argument of setTickSpacing.
	 */
	public static String FEWER = "Fewer";

	/**
	 * Constants used to change the axis lines color.
	 */
	public static String COLOR = "Color";
	/**
	 * Passed as the how argument of setColor.
	 */
	public static String BLACK_AND_WHITE = "Black&White";

	/**
	 * Constants used to change the axis labels.
	 */
	public static String SHOW_ALL = "Show All Labels";
	/**
	 * Passed as the toWhat argument of switchLabels.
	 */
	public static String SHOW_DWELL = "Show Dwell Labels";

	/**
	 * Gets the IModel of this IChart.
	 *
	 */
	public IModel getModel();

	/**
	 * Draws the chart based on the IModel.
	 *
	 */
	public void drawChart(IModel model);

	/**
	 * Shows a hidden line series of the chart.
	 *
	 */
	public void showDataSerie(String name);

	/**
	 * Hides a line series of the chart.
	 *
	 */
	public void hideDataSerie(String name);

	/**
	 * Sets the preferred size of the JCChart.
	 *
	 */
	public void setPreferredSize(Dimension d);
	/**
	 * Shows or hides the grid lines of a particular axis.
	 *
	 */
	public void setGridLines(String axis, boolean truth);

	/**
	 * Changes the color of the chart-axis-lines.
	 *
	 */
	public void setColor(String how);
	
	/**
	 * Sets the tick spacing of an axis.
	 *
	 */
	public void setTickSpacing(String axis, String how);

	/**
	 * Switches the labels of the chartarea.
	 *
	 */
	public void switchLabels(String toWhat);
	
	/**
	 * Sets the batched data fetching.
	 *
	 */
	public void setBatched(boolean truth);
	
	/**
	 * Revalidates this JCChart.
	 *
	 */
	public void revalidate();
	/**
	 * Repaints this JCChart.
	 *
	 */
	public void repaint();
	
	/**
	 * Sets the PrinterJob for a JCChart.
	 *
	 */
	public void setPrintJob(PrinterJob pj);
	
	/**
	 * Gives direct access to the underlying JCChart.
	 */
	public JCChart getChart();
	
	/**
	 * Adds this chart's display to the given container.
	 */
	public void addChartToContainer(Container container);
} // public interface IChart
