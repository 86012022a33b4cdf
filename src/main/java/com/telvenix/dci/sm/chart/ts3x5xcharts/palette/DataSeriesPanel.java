package com.telvenix.dci.sm.chart.ts3x5xcharts.palette;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.IModel;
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

/**
 * Lets the user choose which labelled series the chart shows. The constructor seeds selectedLabels
 * with the model's default labels and draws them. It then builds one check box per run of equal
 * consecutive labels, ticking the defaults. Each toggle adds or removes a label, and
 * createDataSeries rebuilds a JClass editable data source from the first x and y arrays of every
 * selected series, stores it in the model and redraws the chart.
 */
public class DataSeriesPanel extends JPanel implements ItemListener {

	private IChart chart;
	private IModel model;
	/**
	 * Indexed by label position; slots for repeated consecutive labels stay null.
	 */
	private JCheckBox[] selections; 
	private String[] legendStrings;
	/**
	 * List order sets the order of series and legend entries in the data source.
	 */
	private ArrayList<String> selectedLabels = new ArrayList<String>();
	private String legendTitle;
	public DataSeriesPanel(IChart aChart,IModel theModel,String title) {		
		chart = aChart;
		model = theModel;
		legendTitle = title;
		super.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		legendStrings = model.getLabelStrings();//strings of checkboxs
		
		selections = new JCheckBox[legendStrings.length];
		String previousString = null;
		String currentString;
		// This has to run before createDataSeries, or the first draw would have no series.
		createSelectedCharts();
		createDataSeries();//draw the default series
		for(int i=0;i < legendStrings.length;i++){		//create an array of check boxes
			currentString = legendStrings[i];									
			// Only adjacent duplicates are skipped: ["A","A","B"] gives boxes at 0 and 2, while a
			// non-adjacent repeat gets its own box.
			if(!currentString.equals(previousString)){				
				JCheckBox box = new JCheckBox();
				box.setText(currentString);
				// The state is set before the listener is added, so the initial tick does not fire
				// itemStateChanged and add the label twice.
				if(model.isInDefaultLabels(currentString))
					box.setSelected(true);
				else
					box.setSelected(false);
				box.addItemListener(this);
				selections[i] = box;
				super.add(box);
			}
			previousString = currentString;
		}
		super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Data Series:"));
	}
	public void itemStateChanged(ItemEvent e) {
		JCheckBox checkBox = (JCheckBox)e.getSource();
		String label = checkBox.getText();
		// ArrayList.remove drops only the first matching entry.
		if(checkBox.isSelected())
			selectedLabels.add(label);
		else
			selectedLabels.remove(label);
		createDataSeries();
	}	
	
	private double [][] getValues(LinkedList <double[]> values)
	{
		// Rows are the arrays from the list themselves, so the result may be jagged.
		double[][] returnArr = new double[values.size()][];
		for(int i=0;i< values.size();i++)
		{
			returnArr[i] = values.get(i);
		}
		return returnArr;
	}
	private void createSelectedCharts()
	{
		String previousString = null;
		String currentString;
		for(int i=0;i < legendStrings.length;i++){	
			currentString = legendStrings[i];									
			// Uses the same adjacent-duplicate rule as the constructor, so each box's label is
			// added at most once here.
			if(!currentString.equals(previousString))
				if(model.isInDefaultLabels(currentString))
					selectedLabels.add(currentString);
		previousString = currentString;
		}
	}
	private void createDataSeries()
	{
		//create a data source
		String legentLabels[] = new String[selectedLabels.size()];
		Hashtable<String,DataSeries> dataTable = model.getLabelsData();		
		LinkedList <double[]> xSeries = new LinkedList<double[]>();
		LinkedList <double[]> ySeries = new LinkedList<double[]>();
		Iterator<String> iterator = selectedLabels.iterator();
		int index = 0;
		while(iterator.hasNext()){
			String currentString =iterator.next();
			legentLabels[index]  = currentString;
			// Every selected label must be a key in the table, or series is null.
			DataSeries series = dataTable.get(currentString);//look up the series for the selected label
			// element() takes only the first array of each list and throws NoSuchElementException
			// on an empty one.
			xSeries.add(series.getXSeries().element());
			ySeries.add(series.getYSeries().element());
			index++;
			
		}
		JCEditableDataSource dataSource = new JCEditableDataSource(
				getValues(xSeries),
				getValues(ySeries),
				null, 
				legentLabels, legendTitle);
		// The chart draws from the model, so the new source is stored before drawChart.
		model.setDataSource(dataSource);
		chart.drawChart(model);	
	}
}
