/*
 * Draws phase values over observation time on linear axes, with the x axis labelled by
 * DateLabelGenerator. drawChart hides the legend and sets the header, an optional empty footer and
 * the model. It then colors the series, attaches a ModelUpdateHandler, shows the chart and finally
 * shows the legend again.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCStyle;

import java.awt.Color;

import javax.swing.JLabel;

public class PhaseChart extends AbstractChart
	{
	boolean showfooter;
	
	public PhaseChart(boolean flag)
		{
		super(flag);
		showfooter=flag;
		}
	
	/**
	 * The no-argument form always shows the footer and passes no flag to the superclass.
	 */
	public PhaseChart()
		{
		showfooter=true;
		}
	@Override
	public void drawChart(IModel theModel)
		{
		// The legend stays hidden while the model and colors change and is shown again at the end
		// of drawChart.
		super.getChart().getLegend().setVisible(false);
		((JLabel)super.getChart().getHeader()).setText("Phase Chart");
		if (showfooter)
			{
			super.setFooters("");
			}
		super.setModel(theModel);
		// Runs after setModel so it colors the series of the data view in place at that point.
		setToColor();		
		super.getChart().setBatched(false);//Not to batch iteration
		new ModelUpdateHandler(theModel,this);
		super.setVisible(true);
		super.getChart().getLegend().setVisible(true);
		}
	/*
	* Consecutive series with the same label share one color;
	* only the first of them is shown in the legend
	*/
	protected void setToColor()
		{
		// E.g. series labelled A, A, B get palette colors 0, 0, 1 and only the first A and the B
		// appear in the legend; after the last palette color the index wraps to 0.
		ChartDataView currentDataView=super.getDataView();
		if (currentDataView != null)
			{
			int number=currentDataView.getNumSeries();
			Color[] rainbow=JCStyle.getDefaultColors();
			
			int rainbowIndex=-1;
			String currentLabel=null;
			for (int i=0;i<number;i++)
				{
				ChartDataViewSeries currentSeries=currentDataView.getSeries(i);	
				currentSeries.setVisibleInLegend(false);//default
				if (currentSeries.getLabel().equals(currentLabel)==false)
					{
					rainbowIndex++;
					currentLabel=currentSeries.getLabel();
					currentSeries.setVisibleInLegend(true);
					if (rainbowIndex>=rainbow.length)
						{
						rainbowIndex=0;
						}
					}
				currentDataView.getChartStyle(i).getLineStyle().setColor(rainbow[rainbowIndex]);
				currentDataView.getChartStyle(i).getLineStyle().setPattern(1);//solid line	
				}
			}
		}	
	 
	 @Override
	 protected void setXAxis(JCAxis anXAxis)
		 {
		 anXAxis.setGridVisible(true);
		 anXAxis.setLogarithmic(false);
		 JCAxisTitle bottom=new JCAxisTitle("Observation Time");
		 bottom.setPlacement(32);
		 anXAxis.setTitle(bottom);	
		 anXAxis.setMinIsDefault(true);
		 anXAxis.setMaxIsDefault(true);
		 anXAxis.setPrecision(32);
		 anXAxis.setLabelGenerator(new DateLabelGenerator());
		 anXAxis.setAnnotationMethod(0);
		 }
	 
	 @Override
	 protected void setYAxis(JCAxis aYAxis)
		 {
		 aYAxis.setGridVisible(true);
		 aYAxis.setLogarithmic(false);
		 JCAxisTitle left= new JCAxisTitle("Phase (ns)");
		 left.setRotation(3);
		 left.setPlacement(2);
		 aYAxis.setTitle(left);
		 }
	
	}
