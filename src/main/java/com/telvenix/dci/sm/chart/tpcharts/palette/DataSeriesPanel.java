/*
 * Check-box list of a model's series labels that redraws the chart with only the checked series.
 * The constructor seeds selectedLabels with the model's default labels and draws once. It then
 * builds one box per label and pre-checks the defaults. Each later toggle adds or removes that
 * label and redraws. Drawing gathers the head x and y arrays of each selected label's DataSeries
 * into a JCEditableDataSource, sets it on the model and calls chart.drawChart.
 */
package com.telvenix.dci.sm.chart.tpcharts.palette;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.IModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class DataSeriesPanel extends JPanel implements ItemListener {

	private IChart chart;
	private IModel model;
	private JCheckBox[] selections;
	// Prepare an empty list.
	private ArrayList<String> selectedLabels = new ArrayList<String>();
	private String[] legendStrings;
	private ChartDataView dataView;
	private String legendTitle;

	public DataSeriesPanel(IChart aChart, IModel theModel, String title) {
		chart = aChart;
		model = theModel;
		legendTitle = title;
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		legendStrings = model.getLabelStrings();
		selections = new JCheckBox[legendStrings.length];

		// Construct UI components
		String previousString = null;
		// Both steps run before any box exists, so the first drawing uses only the default labels.
		createSelectedCharts();
		createDataSeries();

		for (int i = 0; i < legendStrings.length; i++) {
			String currentString = legendStrings[i];
			// Remove duplicates.
			if (currentString.equals(previousString)) {
				previousString = currentString;
				continue;
			}
			JCheckBox box = new JCheckBox();
			box.setText(currentString);
			if (model.isInDefaultLabels(currentString)) {
				box.setSelected(true);
			} else {
				box.setSelected(false);
			}
			// The listener is attached after setSelected, so pre-checking a default does not fire
			// itemStateChanged and add its label a second time.
			box.addItemListener(this);
			selections[i] = box;
			super.add(box);
			previousString = currentString;
		}

		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Data Series:"));
	}

	public void itemStateChanged(ItemEvent e) {
		JCheckBox checkBox = (JCheckBox) e.getSource();
		String label = checkBox.getText();

		if (checkBox.isSelected()) {
			selectedLabels.add(label);
		} else {
			// Removes only the first matching entry, so a label listed twice keeps one copy.
			selectedLabels.remove(label);
		}

		createDataSeries();

	}

	private void createSelectedCharts() {
		String previousString = null;
		for (int i = 0; i < legendStrings.length; i++) {
			String currentString = legendStrings[i];
			// Remove duplicates.
			if (currentString.equals(previousString)) {
				previousString = currentString;
				continue;
			}

			if (model.isInDefaultLabels(currentString)) {
				selectedLabels.add(currentString);
			}
			previousString = currentString;
		}
	}

	/**
	 * Each selected label must be a key of getLabelsData() whose x and y series have a head
	 * element, which element() reads. An empty selection passes zero-length arrays.
	 */
	private void createDataSeries() {
		String[] legentLabels = new String[selectedLabels.size()];
		Hashtable<String, DataSeries> dataTable = model.getLabelsData();
		LinkedList<double[]> xSeries = new LinkedList<double[]>();
		LinkedList<double[]> ySeries = new LinkedList<double[]>();
		int index = 0;

		// Iterate over the list of String labels.
		for (Iterator<String> iterator = selectedLabels.iterator(); iterator
				.hasNext();) {
			String currentString = iterator.next();
			legentLabels[index] = currentString;

			DataSeries series = dataTable.get(currentString);

			xSeries.add(series.getXSeries().element());
			ySeries.add(series.getYSeries().element());
			index++;
		}

		JCEditableDataSource dataSource = new JCEditableDataSource(
				getValues(xSeries), getValues(ySeries), null, legentLabels,
				legendTitle);
		// Any failure while setting the source or drawing is printed, and the chart is left as it
		// was.
		try {
			// Short pause before updating the chart.
			Thread.sleep(100);
			model.setDataSource(dataSource);
			chart.drawChart(model);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void setXAxis(JCAxis anXAxis) {
		anXAxis.setGridVisible(true);
		anXAxis.setLogarithmic(true);

		JCAxisTitle bottom = new JCAxisTitle("Observation Time(s)");
		bottom.setPlacement(32);
		anXAxis.setTitle(bottom);
	}

	protected void setYAxis(JCAxis aYAxis) {
		aYAxis.setGridVisible(true);
		aYAxis.setLogarithmic(true);

		JCAxisTitle left = new JCAxisTitle("MTIE(ns)");
		left.setRotation(3);
		left.setPlacement(2);
		aYAxis.setTitle(left);
	}

	private void setLineStyles() {
		int number = dataView.getNumSeries();
		for (int i = 0; i < number; i++) {
			setBasicLineStyle(i);
		}
	}

	private void setBasicLineStyle(int theCurrentLine) {
		dataView.getChartStyle(theCurrentLine)
				.setSymbolShape(0);
		dataView.getChartStyle(theCurrentLine).setSymbolSize(0);
	}

	/**
	 * Copies the list into a jagged array in list order; the row arrays are shared, not copied.
	 */
	private double[][] getValues(LinkedList values) {
		double[][] returnArr = new double[values.size()][];
		for (int i = 0; i < values.size(); i++) {
			returnArr[i] = (double[]) values.get(i);
		}

		return returnArr;
	}
}
