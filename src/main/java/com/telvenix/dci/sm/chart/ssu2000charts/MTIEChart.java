/*
 * Configures a chart of MTIE against observation time, with both axes logarithmic and gridded.
 * drawChart binds the model and sets the header text. When footers are shown, it writes an empty
 * footer. It then registers a ModelUpdateHandler with the model and this chart, turns batching off
 * and makes the chart visible. setXAxis and setYAxis override AbstractChart hooks and only set the
 * scale, grid and titles.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * MTIEChart
 * Logarithmic chart of MTIE values over observation time
 */
public class MTIEChart extends AbstractChart {
	/**
	 * Decides whether drawChart writes a footer; the no-argument constructor sets it to true.
	 */
	boolean showfooter;
	public MTIEChart(boolean showfooter) {
		super(showfooter);
		this.showfooter = showfooter;
	}
	
	public MTIEChart() {
		this.showfooter = true;
	}
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.charts.IChart#drawChart(com.telvenix.dci.sm.chart.IModel)
     */
    public void drawChart(IModel theModel) {
    	super.setModel(theModel);
        ((JLabel)super.getChart().getHeader()).setText("MTIE Chart");
        if (showfooter) {
        	super.setFooters("");
        }
        // The handler gets both the model and this chart; no reference to it is kept here.
        new ModelUpdateHandler(theModel, this);
        super.getChart().setBatched(false);
        super.setVisible(true);
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.charts.AbstractChart#setXAxis(com.klg.jclass.chart.JCAxis)
     */
    protected void setXAxis( JCAxis anXAxis) {
        anXAxis.setGridVisible(true);
        anXAxis.setLogarithmic(true);
        JCAxisTitle bottom = new JCAxisTitle("Observation Time(s)");
        bottom.setPlacement( 32);
        anXAxis.setTitle( bottom);
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.charts.AbstractChart#setYAxis(com.klg.jclass.chart.JCAxis)
     */
    protected void setYAxis( JCAxis aYAxis) {
        aYAxis.setGridVisible(true);
        aYAxis.setLogarithmic(true);
        JCAxisTitle left = new JCAxisTitle("MTIE(ns)");
        left.setRotation( 3);
        left.setPlacement( 2);
        aYAxis.setTitle( left);
    }
}
