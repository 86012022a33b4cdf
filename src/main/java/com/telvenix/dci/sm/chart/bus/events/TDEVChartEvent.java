/*
 * Bus event tying a picked chart data index to its model; the point, series and data view getters
 * each read through to the stored index at call time, so they return whatever that index holds
 * then.
 */
package com.telvenix.dci.sm.chart.bus.events;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCDataIndex;

public class TDEVChartEvent implements IBusEvent {

	private IModel model;
	JCDataIndex dataIndex;

	public TDEVChartEvent(JCDataIndex theDataIndex, IModel theModel) {
		model = theModel;
		dataIndex = theDataIndex;

	}

	public int getPoint() {
		return dataIndex.getPoint();
	}
	public ChartDataViewSeries getSeries() {
		return dataIndex.getSeries();
	}
	public ChartDataView getDataView() {
		return dataIndex.getDataView();
	}

	public IModel getModel() {
		return model;
	}
}
