// Stand-in for the JClass chart data source: x and y values per series, with series and point labels.
package com.klg.jclass.chart.data;

public class JCEditableDataSource {

	protected double[][] xvalues, yvalues;
	protected String[] pointLabels, seriesLabels;
	protected String name;

	/**
	 * One x array and one y array per series; a single x array serves every series.
	 */
	public JCEditableDataSource(double[][] xvalues, double[][] yvalues, String[] pointLabels,
			String[] seriesLabels, String name) {
		this.xvalues = xvalues;
		this.yvalues = yvalues;
		this.pointLabels = pointLabels;
		this.seriesLabels = seriesLabels;
		this.name = name;
	}

	public int getNumSeries() {
		return yvalues == null ? 0 : yvalues.length;
	}

	public double[] getXSeries(int series) {
		return xvalues.length == 1 ? xvalues[0] : xvalues[series];
	}

	public double[] getYSeries(int series) {
		return yvalues[series];
	}

	public String[] getPointLabels() {
		return pointLabels;
	}

	public String getSeriesLabel(int series) {
		return seriesLabels != null && series < seriesLabels.length ? seriesLabels[series] : "";
	}

	public String getName() {
		return name;
	}
}
