/*
 * Draws historical TDEV values over time on linear axes, with the x axis labelled by
 * DateLabelGenerator. drawChart binds the model first and adds a footer hinting that Ctrl-Click
 * displays daily values. It then attaches a TDEVSelectDayHandler to the chart and sets the header.
 * After attaching a ModelUpdateHandler it shows the chart and sends an "enable"
 * PaletteControlEvent on the bus.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.TDEVSelectDayHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

public class TDEVHistoricalChart extends AbstractChart
	{
	boolean showfooter;
	
	public TDEVHistoricalChart(boolean flag)
		{
		super(flag);
		showfooter=flag;
		}
	
	/**
	 * The no-argument form always shows the footer and passes no flag to the superclass.
	 */
	public TDEVHistoricalChart()
		{
		showfooter=true;
		}
	@Override
	public void drawChart(IModel theModel)
		{
		super.setModel(theModel);
		if (showfooter)
			{
			super.setFooters("<p>"+"Ctrl-Click to display daily TDEV values.");
			}
		// Gets the model just set, so the handler can match a clicked point to that model's data.
		new TDEVSelectDayHandler(super.getChart(),theModel);
		((JLabel)super.getChart().getHeader()).setText("Historical TDEV Chart");
		super.getChart().setBatched(false);//Not to batch iteration	
		new ModelUpdateHandler(theModel,this);
		super.setVisible(true);
		// Sent only after the chart is visible, so the palette is enabled once the chart is on
		// screen.
		ComponentBus.getBus().notify(new PaletteControlEvent("enable"));
		}
	
	 
	 @Override
	 protected void setXAxis(JCAxis anXAxis)
		 {
		 anXAxis.setGridVisible(true);
		 anXAxis.setLogarithmic(false);
		 JCAxisTitle bottom=new JCAxisTitle("Time (s)");
		 bottom.setPlacement(32);
		 anXAxis.setTitle(bottom);		
		 anXAxis.setPrecision(32);
		 anXAxis.setLabelGenerator(new DateLabelGenerator());
		 anXAxis.setAnnotationMethod(0);
   
		 }
	 
	 @Override
	 protected void setYAxis(JCAxis aYAxis)
		 {
		 aYAxis.setGridVisible(true);
		 aYAxis.setLogarithmic(false);
		 JCAxisTitle left= new JCAxisTitle("TDEV (ns)");
		 left.setRotation(3);
		 left.setPlacement(2);
		 aYAxis.setTitle(left);
		 }
	
	}
