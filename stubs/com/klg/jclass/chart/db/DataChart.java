// Stand-in for the JClass data-bound chart: a chart that holds a DataSource model as its data.
package com.klg.jclass.chart.db;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.datasource.DataModel;
import com.klg.jclass.datasource.MetaDataModel;

public class DataChart extends JCChart {

	protected DataModel dataModel;
	protected MetaDataModel metaData;
	protected ChartDataModel chartDataModel;

	/**
	 * Binds the chart to one level of the model; false when no level is given.
	 */
	public boolean setDataBinding(DataModel dataModel, MetaDataModel metaData) {
		this.dataModel = dataModel;
		this.metaData = metaData;
		return metaData != null;
	}

	public Object getNativeMetaData() {
		return metaData == null ? null : metaData.getNativeMetaData();
	}

	public void setDataSource(ChartDataModel chartDataModel) {
		this.chartDataModel = chartDataModel;
		repaint();
	}

	public void setDataSource(DataModel dataModel) {
		this.dataModel = dataModel;
		repaint();
	}
}
