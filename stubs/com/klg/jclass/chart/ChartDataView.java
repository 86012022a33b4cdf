// Stand-in for the JClass chart data view: the series of one data source against an x and a y axis.
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCEditableDataSource;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChartDataView {

	protected JCEditableDataSource dataSource;
	protected List series = new ArrayList();
	protected JCAxis xAxis = new JCAxis(false);
	protected JCAxis yAxis = new JCAxis(true);
	protected double holeValue = Double.MAX_VALUE;
	protected boolean autoLabel, bufferPlotData, fastUpdate;
	/** The plot area the chart last drew this view in. */
	protected Rectangle plotArea = new Rectangle();
	/** The chart showing this view; it is redrawn when a style is handed out to be changed. */
	protected java.awt.Component chart;

	public void setDataSource(JCEditableDataSource dataSource) {
		this.dataSource = dataSource;
		series.clear();
		Object[] colors = JCStyle.getDefaultColors();
		for (int i = 0; i < dataSource.getNumSeries(); i++) {
			ChartDataViewSeries s = new ChartDataViewSeries(dataSource.getSeriesLabel(i),
					dataSource.getXSeries(i), dataSource.getYSeries(i));
			s.getStyle().setLineColor((java.awt.Color) colors[i % colors.length]);
			series.add(s);
		}
	}

	public JCEditableDataSource getDataSource() {
		return dataSource;
	}

	public int getNumSeries() {
		return series.size();
	}

	public List getSeries() {
		return series;
	}

	public ChartDataViewSeries getSeries(int index) {
		return (ChartDataViewSeries) series.get(index);
	}

	public JCStyle getChartStyle(int index) {
		if (chart != null) {
			chart.repaint();
		}
		return getSeries(index).getStyle();
	}

	public JCAxis getXAxis() {
		return xAxis;
	}

	public JCAxis getYAxis() {
		return yAxis;
	}

	/**
	 * Points whose y equals this value are not drawn.
	 */
	public void setHoleValue(double holeValue) {
		this.holeValue = holeValue;
	}

	public double getHoleValue() {
		return holeValue;
	}

	public void setAutoLabel(boolean autoLabel) {
		this.autoLabel = autoLabel;
	}

	public void setBufferPlotData(boolean bufferPlotData) {
		this.bufferPlotData = bufferPlotData;
	}

	public void setFastUpdate(boolean fastUpdate) {
		this.fastUpdate = fastUpdate;
	}

	public List getPointLabels() {
		String[] labels = dataSource == null ? null : dataSource.getPointLabels();
		return labels == null ? Collections.EMPTY_LIST : Arrays.asList(labels);
	}

	/**
	 * Whether a point can be drawn: not a hole, and positive on a log axis.
	 */
	public boolean isPlotted(double x, double y) {
		return y != holeValue && !Double.isNaN(x) && !Double.isNaN(y)
				&& !(xAxis.isLogarithmic() && x <= 0) && !(yAxis.isLogarithmic() && y <= 0);
	}

	/**
	 * Sets the default axis bounds from the plotted points of the visible series.
	 */
	public void fitAxes() {
		double x0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y0 = Double.MAX_VALUE, y1 = -Double.MAX_VALUE;
		for (int i = 0; i < series.size(); i++) {
			ChartDataViewSeries s = getSeries(i);
			for (int p = 0; s.isVisible() && p < s.getNumPoints(); p++) {
				if (isPlotted(s.getX(p), s.getY(p))) {
					x0 = Math.min(x0, s.getX(p));
					x1 = Math.max(x1, s.getX(p));
					y0 = Math.min(y0, s.getY(p));
					y1 = Math.max(y1, s.getY(p));
				}
			}
		}
		if (x0 > x1) {
			x0 = y0 = 0;
			x1 = y1 = 1;
		}
		xAxis.setDataBounds(x0, x1);
		yAxis.setDataBounds(y0, y1);
	}

	public int toPixelX(double x) {
		return plotArea.x + (int) Math.round(xAxis.toFraction(x) * plotArea.width);
	}

	public int toPixelY(double y) {
		return plotArea.y + plotArea.height - (int) Math.round(yAxis.toFraction(y) * plotArea.height);
	}

	/**
	 * The data values at a pixel of the chart.
	 */
	public JCDataCoord coordToDataCoord(int px, int py) {
		double fx = plotArea.width == 0 ? 0 : (px - plotArea.x) / (double) plotArea.width;
		double fy = plotArea.height == 0 ? 0 : (plotArea.y + plotArea.height - py) / (double) plotArea.height;
		return new JCDataCoord(xAxis.fromFraction(fx), yAxis.fromFraction(fy));
	}
}
