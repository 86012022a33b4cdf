package com.telvenix.dci.sm.chart.ssu2000charts.palette;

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

/** Handles data series.
 */
public class DataSeriesPanel extends JPanel implements ItemListener
	{
	/**
	 * One checkbox per run of equal labels, with the chart redrawn on every toggle. For labels
	 * {"A","A","B"}, boxes exist at indexes 0 and 2, and selections[1] stays null.
	 */
	private IChart chart;

	private IModel model;

	private JCheckBox[] selections;

	private String[] legendStrings;

	private ArrayList<String> selectedLabels = new ArrayList<String>();

	private String legendTitle;

	public DataSeriesPanel(IChart aChart, IModel theModel, String title)
		{
		this.chart = aChart;
		this.model = theModel;
		this.legendTitle = title;
		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		legendStrings = model.getLabelStrings();

		//if two consecutive strings have the same text, only one checkbox is made,
		//with the second ignored.
		selections = new JCheckBox[legendStrings.length];
		String previousString = null;

		// The default labels are collected first, so the first drawing shows them; this comes
		// before the boxes exist, so their setSelected calls fire no listener.
		createSelectedCharts();
		createDataSeries();

		//now actually make our checkboxes, etc.
		for (int i = 0; i < legendStrings.length; i++)
			{
			String currentString = legendStrings[i];

			//only do this if our previousString is not equal to our current one.
			if (currentString.equals(previousString) == false)
				{
				JCheckBox box = new JCheckBox();
				box.setText(currentString);
				if (model.isInDefaultLabels(currentString))
					box.setSelected(true);
				else
					box.setSelected(false);
				box.addItemListener(this);
				selections[i] = box;
				super.add(box);
				}

			previousString = currentString;
			}

		super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Data Series:"));
		}

	public void itemStateChanged(ItemEvent e)
		{
		JCheckBox checkBox = (JCheckBox)e.getSource();

		String label = checkBox.getText();

		//now see if we can enable or disable this series.
		if (checkBox.isSelected())
			selectedLabels.add(label);
		else
			selectedLabels.remove(label);

		createDataSeries();
		}

	/** Copies a list of double arrays into a 2D array.
	 */
	private double[][] getValues(LinkedList<double[]> values)
		{
		// The arrays are placed into the result as they are, not copied.
		double[][] returnArr = new double[values.size()][];

		int index = 0;

		for (double[] seriesValue : values)
			{
			returnArr[index] = seriesValue;
			index++;
			}

		return (returnArr);
		}

	private void createSelectedCharts()
		{
		String previousString = null;

		for (int i = 0; i < legendStrings.length; i++)
			{
			String currentString = legendStrings[i];

			//only do this if our previousString is not equal to our current one.
			if (currentString.equals(previousString) == false)
				{
				if (model.isInDefaultLabels(currentString))
					selectedLabels.add(currentString);
				}

			previousString = currentString;
			}
		}

	/** This is our actual method for looking up the data and attaching it to our chart/model.
	*/
	private void createDataSeries()
		{
		// Series are drawn in the order their boxes were checked, not in label order. Every
		// selected label must be a key of getLabelsData, or series is null here.
		String[] legentLabels = new String[selectedLabels.size()];

		Hashtable<String, DataSeries> dataTable = model.getLabelsData();

		LinkedList<double[]> xSeries = new LinkedList<double[]>();
		LinkedList<double[]> ySeries = new LinkedList<double[]>();

		int index = 0;

		for (String currentString : selectedLabels)
			{
			legentLabels[index] = currentString;
			DataSeries series = dataTable.get(currentString);
			// Only the first array of each series' X and Y data is used.
			xSeries.add(series.getXSeries().element());
			ySeries.add(series.getYSeries().element());
			index++;
			}

		// If nothing is selected, the data source holds zero series.
		JCEditableDataSource dataSource = new JCEditableDataSource(getValues(xSeries),
			getValues(ySeries), null, legentLabels, legendTitle);

		model.setDataSource(dataSource);

		chart.drawChart(model);
		}
	}
