package com.telvenix.dci.sm.chart.tscharts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

/**
 * Line chart of TDEV against integration time. Unlike MTIEChart, drawChart sets the header and
 * footer before the model.
 */
public class TDEVChart extends AbstractChart {

	/**
	 * Flag to determine if a footer is to be displayed or not. Useful for
	 * making smaller charts
	 */
	boolean showfooter;

	/**
	 * The plain constructor for a TDEV Chart. This constructor results in the
	 * display of a footer.
	 */
	public TDEVChart() {
		showfooter = true;
	}

	/**
	 * The flag goes both to AbstractChart and to the footer switch. The no-argument constructor
	 * always shows a footer.
	 */
	public TDEVChart(boolean flag) {
		super(flag);
		this.showfooter = flag;
	}

	/**
	 * This overridden function draws the chart onto the main container. This
	 * is called by the caller of a TDEV chart.
	 */
	public void drawChart(IModel theModel) {

		((JLabel) super.getChart().getHeader()).setText("TDEV Chart");

		if (showfooter)
			super.setFooters("");

		super.setModel(theModel);
		super.getChart().setBatched(false);
		new ModelUpdateHandler(theModel, this);
		super.setVisible(true);

	}

	/**
	 * This function customises the X-Axis of the TDEV Chart
	 */
	protected void setXAxis(JCAxis anXAxis) {

		anXAxis.setGridVisible(true);
		anXAxis.setLogarithmic(true);
		final JCAxisTitle atitle = new JCAxisTitle("Integration Time(s)");
		atitle.setPlacement(32);
		anXAxis.setTitle(atitle);
	}

	/**
	 * This function customises the Y-Axis of the TDEV Chart
	 */
	protected void setYAxis(JCAxis aYAxis) {

		aYAxis.setGridVisible(true);
		// A logarithmic axis has no place for the zero values the model keeps for missing
		// readings.
		aYAxis.setLogarithmic(true);
		final JCAxisTitle atitle = new JCAxisTitle("TDEV (ns)");
		atitle.setRotation(3);
		atitle.setPlacement(2);
		aYAxis.setTitle(atitle);
	}
}
