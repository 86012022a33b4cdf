/*
 * Sets up the MTIE chart. drawChart sets the model, the header and an optional empty footer,
 * registers a model-update handler and shows the chart. Both axes are logarithmic. setXAxis reads
 * the begin and end clocks from the model, so the model must be an MTIEModel and must already be
 * set when that hook runs.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * @brief MTIE chart definition
 */
public class MTIEChart extends AbstractChart {

	boolean showfooter;
	
	public MTIEChart(boolean flag){
		super(flag);
		showfooter = flag;
	}
	
	public MTIEChart() {
		showfooter = true;
	}

	@Override
	public void drawChart(IModel theModel) {
		super.setModel(theModel);
		((JLabel)super.getChart().getHeader()).setText("MTIE Chart");
		// showfooter is true after the no-argument constructor, or equals the flag given; the
		// footer is then an empty string.
		if(showfooter)super.setFooters("");
		super.getChart().setBatched(false);
		new ModelUpdateHandler(theModel, this);

		super.setVisible(true);
	}

	@Override
	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible(true);
		anXAxis.setLogarithmic(true);
		// Throws ClassCastException for any other IModel, such as a FrequencyModel or
		// MTIEHistoricalModel.
		MTIEModel timeModel = (MTIEModel)super.getModel();
		JCAxisTitle bottom = new JCAxisTitle("Observation Time(s) from "+timeModel.getBeginClock()+" to "+timeModel.getEndClock());
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
	}

	@Override
	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(true);
		JCAxisTitle left = new JCAxisTitle("MTIE(ns)");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}
}
