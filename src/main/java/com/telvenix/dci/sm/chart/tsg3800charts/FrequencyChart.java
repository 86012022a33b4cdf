/*
 * Sets up the frequency chart on AbstractChart. drawChart binds the model, titles the header,
 * attaches the day-selection and model-update handlers, and then shows the chart. The axis hooks
 * give a linear time x axis, labelled through DateLabelGenerator, and a linear frequency y axis.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.telvenix.dci.sm.chart.tsg3800charts.commands.MTIESelectDayHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * @brief Frequency chart definition
 */
public class FrequencyChart extends AbstractChart {

	boolean showfooter;
	
	public FrequencyChart(boolean flag){
		super(flag);
		showfooter = flag;
	}
	
	public FrequencyChart() {
		showfooter = true;
	}

	@Override
	public void drawChart(IModel theModel) {
		// The model is set before the handlers below are built, so they get the chart that already
		// holds this model.
		super.setModel(theModel);
		((JLabel)super.getChart().getHeader()).setText("Frequency Chart");
		new MTIESelectDayHandler(super.getChart(), theModel);
		super.getChart().setBatched(false);
		new ModelUpdateHandler(theModel, this);
		super.setVisible(true);
	}

	@Override
	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible(true);
		anXAxis.setLogarithmic(false);
		JCAxisTitle bottom = new JCAxisTitle("Time (s)");
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
		// Both bounds are left to default, so the visible range follows whatever data the model
		// supplies.
		anXAxis.setMinIsDefault(true);
		anXAxis.setMaxIsDefault(true);
		anXAxis.setPrecision(32);
		// The x values are epoch seconds produced by the parser's createDate, which is the unit
		// DateLabelGenerator expects.
		anXAxis.setLabelGenerator(new DateLabelGenerator());
		anXAxis.setAnnotationMethod(0);
	}

	@Override
	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(false);
		JCAxisTitle left = new JCAxisTitle("Frequency");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}
}
