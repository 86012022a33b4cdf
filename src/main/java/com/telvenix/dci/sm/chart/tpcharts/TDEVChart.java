/*
 * Sets up a chart for TDEV data on log-log axes with grid lines. drawChart writes the header and
 * an optional blank footer, then binds the model, turns off batching, attaches a
 * ModelUpdateHandler and shows the chart. The axis hooks title and scale each axis.
 */
package com.telvenix.dci.sm.chart.tpcharts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * Extends AbstractChart and adds functionality specific for TDEV Charts.
 */

public class TDEVChart extends AbstractChart
{
	/**
	 * True in the no-argument constructor; when true, drawChart blanks the footer.
	 */
	boolean showfooter;
	
	public TDEVChart(boolean flag)
	{
		super(flag);
		this.showfooter = flag;
	}
	
	public TDEVChart()
	{
		this.showfooter = true;
	}
	
	/**
	 * @see IModel
	 * @see AbstractChart
	 */
	@Override
	public void drawChart(IModel theModel)
	{
		JLabel ylabel = (JLabel)super.getChart().getHeader();
		ylabel.setText("TDEV Chart");
		if(showfooter)
		{
			super.setFooters("");
		}
		super.setModel(theModel);
		
		super.getChart().setBatched(false);
		new ModelUpdateHandler(theModel, this);
		super.setVisible(true);
		
	}

	@Override
	protected void setXAxis(JCAxis anXAxis)
	{
		anXAxis.setGridVisible(true);
		// Logarithmic like the y axis, so only positive integration times can be placed.
		anXAxis.setLogarithmic(true);
		JCAxisTitle theTitle =  new JCAxisTitle("Integration Time(s)");
		theTitle.setPlacement(32);
		anXAxis.setTitle(theTitle);
	}
	
	@Override
	protected void setYAxis(JCAxis aYAxis)
	{
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(true);
		JCAxisTitle theTitle =  new JCAxisTitle("TDEV (ns)");
		theTitle.setRotation(3);
		theTitle.setPlacement(2);
		aYAxis.setTitle(theTitle);
	}
	
	
}
