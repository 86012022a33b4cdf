/*
 * Builds MTIE chart series from text records, stored by label in a table that callers read through
 * getLabelsData, with legend labels kept in insertion order. Each constructor first fetches the
 * shared component bus and posts two mask-read events; mask triples handed back through
 * callbackForFileReadMaskEvent become extra series with their own x values. Measured series share
 * thirteen fixed x values.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileReadMaskEvent;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class MTIEModel extends DefaultPDModel implements IModel {
		
	/**
	 * Legend order; it can hold a label twice even when dataTable keeps one series for it.
	 */
	private LinkedList<String> legendLabel = new LinkedList<String>();
	private JCEditableDataSource dataSource;	
	
	
	/**
	 * Observation times used as the x values of every measured series.
	 */
	private static final double TS_INTEGRATION_VALUES[] =  {1, 4, 10, 40, 100, 300,900, 1800, 
		3600, 7200,14400,28800, 86400};

	/**
	 * Series by label; a repeated label replaces the earlier series.
	 */
	private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
	private IComponentBus bus;
	
	public MTIEModel(String aSingleMTIEString) {
		initialize();
		
		createDataSeries(aSingleMTIEString);
	}
	
	/**
	 * Only the first String[] of each inner list is read; its first entry supplies the label, the
	 * text before its first colon.
	 */
	public MTIEModel(LinkedList<LinkedList<String[]>> theNEData){
		initialize();
		
		for(int x = 0; x < theNEData.size(); x++){
			LinkedList<String[]> dataSet = theNEData.get(x);
			String[] theStringArr = dataSet.get(0);
			String defaultLabel = getAID(theStringArr[0]);

			addToDefaultLabels(defaultLabel);
			
			legendLabel.add(defaultLabel);
			LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
			LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
			
			xSeriesLink.add(TS_INTEGRATION_VALUES);
			ySeriesLink.add(createMTIEData(theStringArr));
			DataSeries dataSeries = new DataSeries();
			
			dataSeries.setXSeries(xSeriesLink);
			dataSeries.setYSeries(ySeriesLink);
			dataTable.put(defaultLabel, dataSeries);
		}	
	}
	
	private void initialize(){
		bus = ComponentBus.getBus();
		createStandardMasks();
	}

	/**
	 * Takes the field between the first and second comma of each entry, so "A:B,12.5,x" gives
	 * 12.5. Null entries and values starting with N stay 0.0; a non-null entry without a second
	 * comma throws.
	 */
	private double[] createMTIEData(String[] theStringArr) {
		double[] arr = new double[theStringArr.length];
		for(int i = 0; i < theStringArr.length; i++){
			String currentString = theStringArr[i];
			if(currentString != null){
				int p = currentString.indexOf(","); 
				String subStr = currentString.substring(p+1);
				String num = subStr.substring(0, subStr.indexOf(","));
				if((num.startsWith("N")))
					continue;
				arr[i] = Double.parseDouble(num);
			}
		}
		return arr;
	}

	/**
	 * Skips the first four comma tokens and parses the rest; for "NE1:MRTIE,L1,a,b,5,6" the values
	 * are 5 and 6, and both the legend label and the table key are "NE1:L1".
	 */
	private void createDataSeries(String aSingleMRTIEString) {	
		legendLabel.add(getAID(aSingleMRTIEString) + ":" + getLabel(aSingleMRTIEString));
		
		StringTokenizer tokens = new StringTokenizer(aSingleMRTIEString, ",");
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		
		double[] arr = new double[tokens.countTokens()];

		int count = 0;
		
		while(tokens.hasMoreTokens()){
			String currentString = tokens.nextToken();
			arr[count++] = Double.parseDouble(currentString);
		}
		
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		
		xSeriesLink.add(TS_INTEGRATION_VALUES);
		ySeriesLink.add(arr);
		DataSeries dataSeries = new DataSeries();
		
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(getAID(aSingleMRTIEString) + ":" + getLabel(aSingleMRTIEString), dataSeries);
		
	}
	

	public JCEditableDataSource getDataSource() {
		return dataSource;
	}
	
	/**
	 * Posts one mask-read event per mask constant, the standard set first.
	 */
	private void createStandardMasks() {
		bus.notify(new FileReadMaskEvent(this, Constants.StandardMTIEMasks));
		bus.notify(new FileReadMaskEvent(this, Constants.MTIEMasks));
	}
	
	/**
	 * Returns the text before the first colon; a string without a colon throws.
	 */
	private String getAID(String toParse){
		return toParse.substring(0, toParse.indexOf(":"));
	}
	
	/**
	 * Returns the token after MRTIE, splitting on colons and commas; if MRTIE is absent or is the
	 * last token, nextToken throws.
	 */
	private String getLabel(String toParse){
		StringTokenizer labels = new StringTokenizer(toParse, ":,");
		while(labels.hasMoreTokens())
			if(labels.nextToken().equals("MRTIE"))
				break;
		return labels.nextToken();
	}
	
	private String[] getLabels(){
		String[] returnArr = new String[legendLabel.size()];
		
		for(int i = 0; i < legendLabel.size(); i++)
			returnArr[i] = legendLabel.get(i);
		
		return returnArr;
	}
	
	public String[] getLabelStrings(){
		return getLabels();
	}

	/**
	 * Both strings are comma lists; the x count sets how many pairs are read, so extra y slots
	 * stay 0.0 and too few y values throw.
	 */
	private void createSeries(String label, String theXes, String theYes){
		legendLabel.add(label);
		
		StringTokenizer xTokens = new StringTokenizer(theXes, ",");
		StringTokenizer yTokens = new StringTokenizer(theYes, ",");
		
		double[] xArr = new double[xTokens.countTokens()];
		double[] yArr = new double[yTokens.countTokens()];
		
		int count = 0;
		
		while(xTokens.hasMoreTokens()){
			xArr[count] = Double.parseDouble(xTokens.nextToken());
			yArr[count++] = Double.parseDouble(yTokens.nextToken());
		}
		
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		
		xSeriesLink.add(xArr);
		ySeriesLink.add(yArr);
		DataSeries dataSeries = new DataSeries();
		
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		dataTable.put(label, dataSeries);
		
	}

	/**
	 * The mask array is read in triples of label, y list and x list, so the second element of each
	 * triple goes to createSeries as its y list. A trailing incomplete triple is ignored.
	 */
	public void callbackForFileReadMaskEvent(Object theData) {
		String[] theMasks = (String[])theData;
		
		String label = null;
		String firstString = null;
		
		for(int i = 0; i < theMasks.length; i++){
			if(i % 3 == 0)
				label = theMasks[i];
			else if(i % 3 == 1)
				firstString = theMasks[i];
			else if(i % 3 == 2)
				createSeries(label, theMasks[i], firstString);
		}
	}

	public void setDataSource(JCEditableDataSource jcDataSource){
		dataSource = jcDataSource;
	}
	
	/**
	 * Returns the table itself, so callers see any series added to it later.
	 */
	public Hashtable<String, DataSeries> getLabelsData(){
		return dataTable;
	}
	
}
