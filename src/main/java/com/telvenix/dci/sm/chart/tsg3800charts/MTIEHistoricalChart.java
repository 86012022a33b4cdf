/*
 * Sets up the historical MTIE chart. drawChart sets the model, an optional footer and the header,
 * attaches the day-selection and model-update handlers, and then shows the chart. The x axis is
 * linear time in epoch seconds, drawn by DateLabelGenerator to match the seconds from
 * MTIEHistoricalParser.createDate. The y axis is linear MTIE in nanoseconds.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.telvenix.dci.sm.chart.tsg3800charts.commands.MTIESelectDayHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * @brief Historical MTIE chart definition
 */

public class MTIEHistoricalChart extends AbstractChart {

	boolean showfooter;
	
	public MTIEHistoricalChart(boolean flag){
		super(flag);
		showfooter = flag;
	}
	
	public MTIEHistoricalChart() {
		showfooter = true;
	}

	@Override
	public void drawChart(IModel theModel) {
		super.setModel(theModel);
		// The footer is added only when showfooter is set, which the no-argument constructor
		// always does.
		if(showfooter)super.setFooters("<p>Historical MTIE Chart - T1000");
		((JLabel)super.getChart().getHeader()).setText("Historical MTIE Chart - T1000");
		new MTIESelectDayHandler(super.getChart(), theModel);
		super.getChart().setBatched(false);
		new ModelUpdateHandler(theModel, this);
		super.setVisible(true);
	}

	@Override
	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible(true);
		anXAxis.setLogarithmic(false);
		JCAxisTitle bottom = new JCAxisTitle("Time (s)");
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
		// Bounds are left to default, so the time range follows the loaded data.
		anXAxis.setMinIsDefault(true);
		anXAxis.setMaxIsDefault(true);
		anXAxis.setPrecision(32);
		anXAxis.setLabelGenerator(new DateLabelGenerator());
		anXAxis.setAnnotationMethod(0);
	}

	@Override
	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(false);
		JCAxisTitle left = new JCAxisTitle("MTIE (ns)");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}
}
