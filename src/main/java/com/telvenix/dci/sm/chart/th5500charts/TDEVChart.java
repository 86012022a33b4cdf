package com.telvenix.dci.sm.chart.th5500charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * TDEVChart class.
 * <b>Time Deviation</b>.
 */
public class TDEVChart extends AbstractChart {
	/**
	 * Show footer determines whether or not the chart should have a footer panel added.
	 */
	boolean showfooter;
	/**
	 * Creates an object of this class with the given parameter.
	 * @param flag whether the footer is shown
	 */
	public TDEVChart(boolean flag) {
		// The flag both goes to the superclass and decides whether drawChart sets footers.
		super(flag);
		showfooter = flag;
	}
	/**
	 * Creates an object of this class.
	 */
	public TDEVChart() {
		// The no-argument form always shows the footer.
		showfooter = true;
	}
	/**
	 * Draws the chart.
	 */
	public void drawChart(IModel theModel) {
		((JLabel) super.getChart().getHeader()).setText("TDEV Chart");
		if (showfooter) {
			super.setFooters("");
		}
		// Header and footer are set before the model here, and batching is turned off before the
		// update handler is made.
		super.setModel(theModel);
		super.getChart().setBatched(false);
		new ModelUpdateHandler(theModel, this);
		super.setVisible(true);
	}
	/**
	 * Sets x-axis specific parameters.
	 */
	@Override
	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible(true);
		// Log axis: zero or negative values cannot be plotted.
		anXAxis.setLogarithmic(true);
		JCAxisTitle bottom = new JCAxisTitle("Integration Time(s)");
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
	}
	/**
	 * Sets Y-axis specific parameters.
	 */
	@Override
	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(true);
		JCAxisTitle left = new JCAxisTitle("TDEV (ns)");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}
}
