// Stand-in for the JClass chart label manager: holds a chart's labels and makes automatic label text.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class JCDefaultChartLabelManager {

	protected List chartLabels = new ArrayList();

	public List getChartLabels() {
		return chartLabels;
	}

	/**
	 * The text of the automatic label of one point: the series label and the point's values.
	 */
	public String createAutoLabelText(ChartDataView cdv, int series, int point) {
		ChartDataViewSeries s = cdv.getSeries(series);
		return s.getLabel() + " (" + s.getX(point) + ", " + s.getY(point) + ")";
	}
}
