/*
 * Configures a linear chart of MTIE over time. Its x values are seconds since the epoch, shown as
 * date-time labels through DateLabelGenerator. drawChart binds the model first and, when footers
 * are shown, adds a Ctrl-Click hint. It then sets the header and attaches an MTIESelectDayHandler
 * to the chart and model. Next it registers a ModelUpdateHandler, turns batching off and shows the
 * chart. setXAxis and setYAxis are the AbstractChart axis hooks.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.MTIESelectDayHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * MTIEHistoricalChart
 * Specification of Chart type to run with MTIESelectDayHandler
 */
public class MTIEHistoricalChart extends AbstractChart {
	boolean showfooter;
	public MTIEHistoricalChart(boolean showfooter) {
		super(showfooter);
		this.showfooter = showfooter;
	}
	
	public MTIEHistoricalChart() {
		this.showfooter = true;
	}
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.charts.IChart#drawChart(com.telvenix.dci.sm.chart.IModel)
     */
    public void drawChart(IModel theModel) {
      super.setModel(theModel);
    	if (showfooter) {
        	super.setFooters("<p>Ctrl-Click to display daily MTIE values." );
        }
        ((JLabel)super.getChart().getHeader()).setText("Historical MTIE Chart");
        new MTIESelectDayHandler(super.getChart(), theModel);
        new ModelUpdateHandler(theModel, this);
        super.getChart().setBatched(false);
        super.setVisible(true);
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.charts.AbstractChart#setXAxis(com.klg.jclass.chart.JCAxis)
     */
    protected void setXAxis( JCAxis anXAxis) {
        anXAxis.setGridVisible(true);
        anXAxis.setLogarithmic(false);
        JCAxisTitle bottom = new JCAxisTitle("Time (s)");
        bottom.setPlacement( 32);
        anXAxis.setTitle( bottom);
        // The axis minimum and maximum follow the data instead of fixed bounds.
        anXAxis.setMinIsDefault(true);
        anXAxis.setMaxIsDefault(true);
        anXAxis.setPrecision(32);
        // Turns each tick value, in epoch seconds, into a month-day hour:minute label instead of a
        // raw number.
        anXAxis.setLabelGenerator(new DateLabelGenerator()); 
        anXAxis.setAnnotationMethod(0);
        
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.charts.AbstractChart#setYAxis(com.klg.jclass.chart.JCAxis)
     */
    protected void setYAxis( JCAxis aYAxis) {
        aYAxis.setGridVisible(true);
        // Linear here, unlike the logarithmic axes of MTIEChart.
        aYAxis.setLogarithmic(false);
        JCAxisTitle left = new JCAxisTitle("MTIE (ns)");
        left.setRotation(3);
        left.setPlacement( 2);
        aYAxis.setTitle( left);
    }
}
