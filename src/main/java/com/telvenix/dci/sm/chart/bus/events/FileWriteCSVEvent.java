/*
 * Carries a chart's editable data source on the bus so a receiver can write it out, with each X or
 * Y series turned into comma-joined text by one shared formatter.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.klg.jclass.chart.data.JCEditableDataSource;

public class FileWriteCSVEvent implements IBusEvent {

	IChart chart;
	JCEditableDataSource dataSource;

	public FileWriteCSVEvent(IChart theChart) {
		this.chart = theChart;
		// The data source is fetched once here, so the getters read this source even if the model
		// later switches to another.
		this.dataSource = chart.getModel().getDataSource();
	}

	public String getXSeries(int theSeries) {
		return getSeriesValues(dataSource.getXSeries(theSeries));
	}
	public String getYSeries(int theSeries) {
		return getSeriesValues(dataSource.getYSeries(theSeries));
	}
	public int getNumSeries() {
		return dataSource.getNumSeries();
	}

	/**
	 * Every value is followed by a comma, so [1.0, 2.5] gives "1.0,2.5," and an empty array gives
	 * "".
	 */
	private String getSeriesValues(double[] values) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			buffer.append(values[i]);
			buffer.append(",");
		}

		return buffer.toString();
	}
}
