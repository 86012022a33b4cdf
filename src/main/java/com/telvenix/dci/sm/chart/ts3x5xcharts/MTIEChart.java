/*
 * Sets up a chart of MTIE values against observation time, with both axes logarithmic and gridded.
 * drawChart binds the model, sets the header text, puts an empty footer when showfooter is set,
 * attaches an update handler and then shows the chart.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

public class MTIEChart extends AbstractChart {
	
	boolean showfooter;
	
	public MTIEChart(boolean flag) {
		super(flag);
		this.showfooter = flag;
	}
	
	/**
	 * Leaves the superclass defaults in place and always shows the footer.
	 */
	public MTIEChart() {
		this.showfooter = true;
	}

	public void drawChart(IModel theModel){

		super.setModel(theModel);
		((JLabel)super.getChart().getHeader()).setText("MTIE Chart");
		
		if(showfooter)
			super.setFooters("");
		
		new ModelUpdateHandler(theModel, this);
		// With batching off, chart changes are applied as they are made instead of being held for
		// a batch.
		super.getChart().setBatched(false);
		
		super.setVisible(true);
	}
	
	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible( true );
		
		anXAxis.setLogarithmic(true);
		
		JCAxisTitle bottom = new com.klg.jclass.chart.JCAxisTitle("Observation Time(s)");
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
		
	}
	
	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible( true );
		aYAxis.setLogarithmic(true);
		
		JCAxisTitle left = new JCAxisTitle("MTIE(ns)");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}
}
