// Stand-in for the JClass chart data index: the view, series and point that a pick found.
package com.klg.jclass.chart;

public class JCDataIndex {

	protected ChartDataView dataView;
	protected ChartDataViewSeries series;
	protected int point;

	public JCDataIndex(ChartDataView dataView, ChartDataViewSeries series, int point) {
		this.dataView = dataView;
		this.series = series;
		this.point = point;
	}

	public ChartDataView getDataView() {
		return dataView;
	}

	public ChartDataViewSeries getSeries() {
		return series;
	}

	public int getPoint() {
		return point;
	}
}
