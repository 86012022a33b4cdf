/*
 * Shows one checkbox per data series label and redraws the chart whenever the checked set changes.
 * The constructor first selects the model's default labels and draws once, then builds the boxes.
 * Each toggle updates selectedLabels and rebuilds a JClass data source from the head X and Y
 * arrays of every checked series. It hands that source to the model and redraws.
 */
package com.telvenix.dci.sm.chart.tscharts.palette;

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
 * The class which implements the panel containing the checkboxes for
 * selecting which data sources will be graphed and which will not.
 * 
 */
public class DataSeriesPanel extends JPanel implements ItemListener{
	
	private IChart chart;
	private IModel model;
	/**
	 * Indexed like legendStrings; slots for repeated labels stay null.
	 */
	private JCheckBox [] selections;
	private String [] legendStrings;
	/**
	 * The order of this list is the order series and legend entries are drawn, following the order
	 * boxes were checked.
	 */
	private ArrayList<String> selectedLabels =  new ArrayList<String>();
	private String legendTitle;
	
  	public DataSeriesPanel(IChart aChart, IModel theModel, String title){
  		chart = aChart;
  		model = theModel;
  		legendTitle = title;
  		
  		
  		super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  		
  		legendStrings = model.getLabelStrings();
  		selections = new JCheckBox[legendStrings.length];
  		
  		String previousString = null; 		
  		// Default labels are collected and drawn before any box exists; since boxes are set
  		// selected before their listener is added, building them fires no change that would add a
  		// label twice.
  		createSelectedCharts();
  		createDataSeries();
  		
  		for (int i = 0; i < legendStrings.length; i++){
  			String currentString = legendStrings[i];
  			
  			/* Consecutive duplicate labels get only one checkbox. */ 
  			
  			if (!currentString.equals(previousString)){
  				
  	  			// Only adjacent repeats merge: labels A, A, B, A give three boxes A, B, A.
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
  		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
  		        .createEtchedBorder(), "Data Series:"));
  	}
  	
	public void itemStateChanged(ItemEvent e) {
		JCheckBox checkBox = (JCheckBox)e.getSource();
		String label = checkBox.getText();
		// remove drops only the first matching entry, so a label held twice keeps one copy.
		if (checkBox.isSelected())
			selectedLabels.add(label);
		else 
			selectedLabels.remove(label);
		
		createDataSeries();
	}
	
	private double [][]  getValues(LinkedList<double[]> values){
		// Row i of the result is the i-th list entry itself, not a copy of it.
		double [] [] returnArr = new double[values.size()][];
	
		for (int i=0 ; i < values.size() ; i++)
			returnArr[i]=values.get(i);
	
		return returnArr;
	}
	
	private void createSelectedCharts(){
		String previousString = null;
		for (int i = 0; i < legendStrings.length; i++){
			String currentString = legendStrings[i];
			
			if (!currentString.equals(previousString))
				if (model.isInDefaultLabels(currentString))
					selectedLabels.add(currentString);
			
			previousString = currentString;
		
		}
		
	}
	private void createDataSeries(){
		String legentLabels[] = new String[selectedLabels.size()];	
		Hashtable<String, DataSeries> dataTable = model.getLabelsData();
		LinkedList<double[]> xSeries = new LinkedList<double[]>();
		LinkedList<double[]> ySeries = new LinkedList<double[]>();
	
		int index = 0;
		Iterator<String> iterator = selectedLabels.iterator();
		while (iterator.hasNext()){
			String currentString = iterator.next();
			legentLabels[index] = currentString;
			// Each selected label needs an entry in the model's table; a missing one leaves series
			// null and the next line throws.
			DataSeries series = dataTable.get(currentString);		
			// element() takes only the head array of each series and throws if that series is
			// empty.
			xSeries.add( series.getXSeries().element());
			ySeries.add( series.getYSeries().element());
			index++;	
		}		
		
		// An empty selection yields zero-length arrays, so the chart redraws with no series.
		JCEditableDataSource dataSource = new JCEditableDataSource(
		        getValues(xSeries), getValues(ySeries), null, legentLabels,
		        legendTitle);
		model.setDataSource(dataSource);
		chart.drawChart(model);
	}     
}
