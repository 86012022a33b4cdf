package com.telvenix.dci.sm.chart.th5500charts.palette;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.IModel;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * @file DataSeriesPanel.java
 */
public class DataSeriesPanel extends JPanel implements ItemListener {

	private IChart chart;

	private IModel model;

	/**
	 * Indexed like legendStrings; slots for repeated adjacent labels stay null.
	 */
	private JCheckBox[] selections;

	/**
	 * Labels in plot order; each tick appends at the end, so series order follows click order.
	 */
	private ArrayList<String> selectedLabels = new ArrayList<String>();

	private String[] legendStrings;

	private String legendTitle;

	/**
	 * @param aChart
	 * @param theModel
	 * @param title
	 */
	public DataSeriesPanel(IChart aChart, IModel theModel, String title) {
		this.chart = aChart;
		this.model = theModel;
		this.legendTitle = title;
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		legendStrings = model.getLabelStrings();
		selections = new JCheckBox[legendStrings.length];
		String currentString, previousString = null;
		// its creates the default labels
		createSelectedCharts();
		// creates default graph
		createDataSeries();
		// Only consecutive duplicates are collapsed: ["A","A","B"] gives two boxes, ["A","B","A"]
		// gives three.
		for (int i = 0; i < legendStrings.length; i++) {
			currentString = legendStrings[i];
			if (!currentString.equals(previousString)) {
				JCheckBox box = new JCheckBox();
				box.setText(currentString);
				// The initial tick state mirrors what createSelectedCharts put into
				// selectedLabels, so the boxes match the first drawing.
				if (model.isInDefaultLabels(currentString)) {
					box.setSelected(true);
				} else {
					box.setSelected(false);
				}
				// Added after setSelected, so the initial state does not fire itemStateChanged and
				// add labels twice.
				box.addItemListener(this);
				selections[i] = box;
				super.add(box);
			}
			previousString = currentString;
		}
		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Data Series:"));
	}

	/**
	 * This method is responsible for handling the item state change and create
	 * all the new labels that need to be plotted on the chart and in the legend
	 * 
	 * @param e : Item Event
	 */
	public void itemStateChanged(ItemEvent e) {
		JCheckBox checkBox = (JCheckBox) e.getSource();
		String label = checkBox.getText();
		if (checkBox.isSelected()) {
			selectedLabels.add(label);
		} else {
			// remove(Object) drops only the first matching entry.
			selectedLabels.remove(label);
		}
		// its create graph based on the selected labels
		createDataSeries();
	}

	/**
	 * This method creates default labels starting from the top
	 */
	private void createSelectedCharts() {
		String currentString;
		String previousString = null;
		for (int i = 0; i < legendStrings.length; i++) {
			currentString = legendStrings[i];
			if (!currentString.equals(previousString)
					&& model.isInDefaultLabels(currentString)) {
				selectedLabels.add(currentString);
			}
			previousString = currentString;
		}
	}

	/**
	 * Builds the data source from the selected labels and redraws the chart
	 * */
	private void createDataSeries() {
		String[] legentLabels = new String[selectedLabels.size()];
		Hashtable<String, DataSeries> dataTable = model.getLabelsData();
		LinkedList<double[]> xSeries = new LinkedList<double[]>();
		LinkedList<double[]> ySeries = new LinkedList<double[]>();
		int index = 0;
		for (String currentString : selectedLabels) {
			legentLabels[index] = currentString;
			// Each selected label must be a key in the model's table, or series is null and this
			// throws. element() throws on an empty series; only its first array is plotted.
			DataSeries series = dataTable.get(currentString);
			xSeries.add(series.getXSeries().element());
			ySeries.add(series.getYSeries().element());
			index++;
		}
		JCEditableDataSource dataSource = new JCEditableDataSource(
				getValues(xSeries), getValues(ySeries), null, legentLabels,
				legendTitle);
		model.setDataSource(dataSource);
		// Redraws on every tick change, including when nothing is selected and the arrays are
		// empty.
		chart.drawChart(model);
	}

	/**
	 * Converts the list of series into a two-dimensional array
	 */
	private double[][] getValues(LinkedList<double[]> values) {
		double[][] returnArr = new double[values.size()][];
		for (int i = 0; i < values.size(); i++) {
			// Rows reference the model's arrays; nothing is copied.
			returnArr[i] = values.get(i);
		}
		return returnArr;
	}

}
