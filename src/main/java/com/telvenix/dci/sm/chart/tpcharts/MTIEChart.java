/*
 * Sets up a chart for MTIE data on log-log axes with grid lines. A constructor records whether the
 * footer should be blanked. drawChart binds the model, titles the header, clears the footer if
 * asked, attaches a ModelUpdateHandler and shows the chart. The two axis hooks title and scale
 * each axis.
 */
package com.telvenix.dci.sm.chart.tpcharts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * Extends AbstractChart and adds functionality specific for MTIE Charts.
 */
public class MTIEChart extends AbstractChart
{
	/**
	 * True in the no-argument constructor; when true, drawChart clears the footer text.
	 */
	boolean showfooter;
	
	public MTIEChart(boolean flag)
	{
		super(flag);
		this.showfooter = flag;
		
	}
	
	public MTIEChart()
	{
		this.showfooter = true;
	}
	
	/**
	 * @see AbstractChart
	 * @see IModel
	 */
	@Override
	public void drawChart(IModel theModel)
	{
		super.setModel(theModel);
		JLabel ylabel = (JLabel)super.getChart().getHeader();
		ylabel.setText("MTIE Chart");
		if(showfooter)
		{
			super.setFooters( "" );			
		}		
		new ModelUpdateHandler(theModel, this);
		super.getChart().setBatched(false);
		super.setVisible(true);
		
	}

	@Override
	protected void setXAxis(JCAxis anXAxis)
	{
		anXAxis.setGridVisible(true);
		// Both axes are logarithmic, so only positive values can be placed on them.
		anXAxis.setLogarithmic(true);
		JCAxisTitle theTitle =  new JCAxisTitle("Observation Time(s)");
		theTitle.setPlacement(32);
		anXAxis.setTitle(theTitle);
	}
	
	@Override
	protected void setYAxis(JCAxis aYAxis)
	{
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(true);
		JCAxisTitle theTitle =  new JCAxisTitle("MTIE(ns)");
		theTitle.setRotation(3);
		theTitle.setPlacement(2);
		aYAxis.setTitle(theTitle);
	}
	
	
}
