/*
 * Sets up a chart of TDEV values against integration time, with both axes logarithmic and gridded.
 * drawChart sets the header text and, when showfooter is set, an empty footer, then binds the
 * model, turns batching off, attaches an update handler and shows the chart.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

public class TDEVChart extends AbstractChart {
	
	boolean showfooter;
	
	public TDEVChart(boolean flag) {
		super(flag);
		this.showfooter = flag;
	}
	
	/**
	 * Leaves the superclass defaults in place and always shows the footer.
	 */
	public TDEVChart() {
		this.showfooter = true;
	}

	public void drawChart(IModel theModel) {
		((JLabel)super.getChart().getHeader()).setText("TDEV Chart");
		
		if(showfooter)
			super.setFooters("");
		
		super.setModel(theModel);
		
		// Batching is turned off here, before the update handler is attached, so chart changes are
		// applied as they are made.
		super.getChart().setBatched(false);
		
		new ModelUpdateHandler(theModel, this);
		
		super.setVisible(true);
	}
	
	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible( true );
		
		anXAxis.setLogarithmic(true);
		
		JCAxisTitle bottom = new com.klg.jclass.chart.JCAxisTitle("Integration Time(s)");
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
	}
	
	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible( true );
		aYAxis.setLogarithmic(true);
		
		JCAxisTitle left = new JCAxisTitle("TDEV (ns)");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}
	
}
