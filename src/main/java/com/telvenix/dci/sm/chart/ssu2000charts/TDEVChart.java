/*
 * Draws TDEV values against integration time, with both axes logarithmic. drawChart sets the
 * header and an optional empty footer, binds the model and turns batching off. It then attaches a
 * ModelUpdateHandler and shows the chart.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

public class TDEVChart extends AbstractChart
	{
	boolean showfooter;
	
	public TDEVChart(boolean flag)
		{
		super(flag);
		showfooter=flag;
		}
	
	/**
	 * The no-argument form always shows the footer and passes no flag to the superclass.
	 */
	public TDEVChart()
		{
		showfooter=true;
		}
	
	@Override
	public void drawChart(IModel theModel)
		{
		((JLabel)super.getChart().getHeader()).setText("TDEV Chart");
		if (showfooter)
			{
			super.setFooters("");
			}
			
		super.setModel(theModel);
		super.getChart().setBatched(false);//Not to batch iteration	
		// The handler is created and not stored, so it acts only through what its constructor
		// registers.
		new ModelUpdateHandler(theModel,this);
		super.setVisible(true);
		}	 
	 
	 @Override
	 protected void setXAxis(JCAxis anXAxis)
		 {
		 anXAxis.setGridVisible(true);
		 anXAxis.setLogarithmic(true);
		 JCAxisTitle bottom=new JCAxisTitle("Integration Time(s)");
		 bottom.setPlacement(32);
		 anXAxis.setTitle(bottom);		 
		 }
	 
	 @Override
	 protected void setYAxis(JCAxis aYAxis)
		 {
		 aYAxis.setGridVisible(true);
		 aYAxis.setLogarithmic(true);
		 JCAxisTitle left= new JCAxisTitle("TDEV (ns)");
		 left.setRotation(3);
		 left.setPlacement(2);
		 aYAxis.setTitle(left);
		 }
	
	}
