/*
 * Configures a chart for MRTIE data, with logarithmic gridded x and y axes. drawChart binds the
 * model, sets the header text and an optional empty footer, attaches a ModelUpdateHandler and then
 * shows the chart.
 */
package com.telvenix.dci.sm.chart.th5500charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * MRTIE chart.
 */
public class MRTIEChart extends AbstractChart {
	boolean showfooter;

	public MRTIEChart(boolean flag) {
		super(flag);
		showfooter = flag;
	}

	/**
	 * The no-argument form uses the superclass default constructor and always shows the footer.
	 */
	public MRTIEChart() {
		showfooter = true;
	}
	
	public void drawChart(IModel theModel) {
		super.setModel(theModel);
		
		((JLabel) super.getChart().getHeader()).setText("MRTIE Chart");
		if (showfooter) {
			super.setFooters("");
		}
		// The handler is not kept in a field here; it is built after setModel so it receives a
		// chart that already has its model.
		new ModelUpdateHandler(theModel, this);
		// Batching is turned off once setup is done, so JClass applies the queued changes.
		super.getChart().setBatched(false);
		super.setVisible(true);
	}

	/**
	 * Sets x-axis specific parameters.
	 */
	@Override
	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible(true);
		anXAxis.setLogarithmic(true);
		JCAxisTitle bottom = new JCAxisTitle("Observation Time(s)");
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
	}
	/**
	 * Sets Y-axis specific parameters.
	 */
	@Override
	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(true);
		JCAxisTitle left = new JCAxisTitle("MRTIE(ns)");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}
}
