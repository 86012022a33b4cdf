/*
 * Wraps a PhaseParser: the constructor gets the bus and parses all records at once, then serves
 * the parser's series labels and label-keyed table. The data source is whatever parseData
 * returned, and that is null, so it stays null until setDataSource is called.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;
import java.util.LinkedList;

public class PhaseModel extends DefaultPDModel implements IModel
	{
	private IComponentBus bus;
	private JCEditableDataSource dataSource;
	private Hashtable<String, DataSeries> dataTable=new Hashtable<String, DataSeries>();
	private PhaseParser phaseParser;
	public PhaseModel(LinkedList<String[]> theNEData)
		{
		bus=ComponentBus.getBus();
		createPhaseData(theNEData);
		}
	
	@Override
	public JCEditableDataSource getDataSource()
		{
		return dataSource;
		}
	
	private void createPhaseData(LinkedList<String[]> theNEData)
		{
		// A new parser per model, so labels and table come from this one parse only.
		phaseParser=new PhaseParser();
		dataSource=phaseParser.parseData(theNEData);	
		// Replaces the empty initial table with the parser's own table object.
		dataTable=phaseParser.getDataTable();
		}
	
	/**
	 * Needs setDataSource to have been called first, since dataSource starts as null.
	 */
	public int getNumSeries()
		{
		return dataSource.getNumSeries();
		}
		
	@Override
	public String[] getLabelStrings()
		{
		// Labels come in parse order, with repeated AID:clock pairs numbered, e.g. "X:Y (2)".
		return phaseParser.getSeriesLabels();
		}
	
	@Override
	public void setDataSource(JCEditableDataSource jcDataSource)
		{
		dataSource=jcDataSource;
		}
	/**
	 * key for the hash is the series label
	 */
	@Override
	public Hashtable<String,DataSeries> getLabelsData()
		{
		return dataTable;
		}
	
	}
