package com.telvenix.dci.sm.chart.tscharts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * This class represents the MTIE Line chart. This class needs the associated
 * model and data series.
 */
public class MTIEChart extends AbstractChart {

	/**
	 * Flag to determine if a footer is to be displayed or not. Useful for
	 * making smaller charts
	 */
	boolean showfooter;

	/**
	 * The plain constructor for an MTIE Chart. This constructor results in the
	 * display of a footer.
	 */
	public MTIEChart() {
		showfooter = true;
	}

	/**
	 * The same flag goes to AbstractChart and decides the footer. The no-argument constructor
	 * always shows a footer.
	 */
	public MTIEChart(boolean flag) {
		super(flag);
		this.showfooter = flag;
	}

	/**
	 * This overridden function draws the chart onto the main container. This
	 * is called by the caller of an MTIE chart.
	 */
	public void drawChart(IModel theModel) {

		// Here the model is set before the header and footer. TDEVChart sets them in the opposite
		// order.
		super.setModel(theModel);

		((JLabel) super.getChart().getHeader()).setText("MTIE Chart");

		if (showfooter)
			super.setFooters("");

		/**
		 * Initialize a model Updater. Uses the model as the parameter.
		 */
		new ModelUpdateHandler(theModel, this);
		super.getChart().setBatched(false);

		super.setVisible(true);
	}

	/**
	 * This function customises the X-Axis of the MTIE Chart
	 */
	protected void setXAxis(JCAxis anXAxis) {

		anXAxis.setGridVisible(true);
		// Both axes are logarithmic, so the zero values the model keeps for missing readings have
		// no position on the plot.
		anXAxis.setLogarithmic(true);
		final JCAxisTitle atitle = new JCAxisTitle("Observation Time(s)");
		atitle.setPlacement(32);
		anXAxis.setTitle(atitle);
	}

	/**
	 * This function customises the Y-Axis of the MTIE Chart
	 */
	protected void setYAxis(JCAxis aYAxis) {

		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(true);
		final JCAxisTitle atitle = new JCAxisTitle("MTIE(ns)");
		atitle.setRotation(3);
		atitle.setPlacement(2);
		aYAxis.setTitle(atitle);
	}

}
