package com.telvenix.dci.sm.chart;

import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;

/**
 * 
 * @brief Interface for all Models. Known methods:
 * getLabelStrings(): returns a String array holding the labels.
 * getDataSource(): returns the data source (JCEditableDataSource).
 * isInDefaultLabels(String l): checks if a label l is a default label.
 *
 */
public interface IModel {

	public String[] getLabelStrings();
	public JCEditableDataSource getDataSource();
	public boolean isInDefaultLabels(String label);
	public void setDataSource(JCEditableDataSource ds);
	/**
	 * Maps each label to its DataSeries; a Hashtable accepts neither null keys nor null values.
	 */
	public Hashtable< String, DataSeries> getLabelsData();
} // public interface IModel
