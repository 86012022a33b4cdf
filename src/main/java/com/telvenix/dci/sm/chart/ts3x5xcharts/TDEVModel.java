/*
 * Builds TDEV chart series from text records, stored by label in a table read through
 * getLabelsData, with legend labels kept in insertion order. Each constructor fetches the shared
 * component bus and posts two mask-read events; mask triples returned through
 * callbackForFileReadMaskEvent become series with their own x values. Measured series use eleven
 * fixed x values doubling from 1 to 1024.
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

public class TDEVModel extends DefaultPDModel implements IModel {
	
private LinkedList<String> legendLabel = new LinkedList<String>();
	
	private JCEditableDataSource dataSource;
	
	private static final double TS_INTEGRATION_VALUES[] =  {1, 2, 4, 8, 16, 32,64, 128, 256, 512, 1024};
	/**
	 * Series by label; a repeated AID replaces the earlier series while the legend keeps both
	 * entries.
	 */
	private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
	private IComponentBus bus;
	
	/**
	 * Each String[] in the list becomes one series, labelled by the text before the first colon of
	 * its first entry.
	 */
	public TDEVModel(LinkedList<String[]> theNEData) {
		
		initialize();
		
		for(int i = 0; i < theNEData.size(); i++){
			createTDEVData(theNEData.get(i), TS_INTEGRATION_VALUES);
		}
		
	}
	
	public TDEVModel(String aSingleString){
		initialize();	
		
		createSingleDataSerie(aSingleString);
	}
	
	private void initialize(){
		bus = ComponentBus.getBus();
		createStandardMasks();
	}

	/**
	 * Skips four comma tokens and parses the rest; "NE1:TDEV,L1,a,b,3,4" gives values 3 and 4
	 * under the label "NE1 L1", joined by a space.
	 */
	private void createSingleDataSerie(String aSingleString) {
		legendLabel.add(getAID(aSingleString) + " " + getLabel(aSingleString));
		
		StringTokenizer tokens = new StringTokenizer(aSingleString, ",");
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
		dataTable.put(getAID(aSingleString) + " " + getLabel(aSingleString), dataSeries);
		
	}

	public JCEditableDataSource getDataSource() {
		return dataSource;
	}
	
	/**
	 * Posts one mask-read event per mask constant, the standard set first.
	 */
	private void createStandardMasks() {
		bus.notify(new FileReadMaskEvent(this, Constants.StandardTDEVMasks));
		bus.notify(new FileReadMaskEvent(this, Constants.TDEVMasks));
	}	

	/**
	 * Takes the field between the first and second comma of each entry; null entries, empty fields
	 * and values starting with N stay 0.0, so "A:B,,x" leaves 0.0 and "A:B,7,x" gives 7. A
	 * non-null entry without a second comma throws.
	 */
	private double[] createTDEVData(String[] theStringArr, double[] xData) {
		legendLabel.add(getAID(theStringArr[0]));
		
		String defaultLabel = getAID(theStringArr[0]);
		
		addToDefaultLabels(defaultLabel);
		
		double[] arr = new double[theStringArr.length];
		for(int i = 0; i < theStringArr.length; i++){
			String currentString = theStringArr[i];
			if(currentString != null){
				int p = currentString.indexOf(","); 
				String subStr = currentString.substring(p+1);
				String num = subStr.substring(0, subStr.indexOf(","));

				if((num.startsWith("N")) || (num.equals("")))
					continue;

				arr[i] = Double.parseDouble( num);
			}
		}
		
		LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
		LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
		
		xSeriesLink.add(xData);
		ySeriesLink.add(arr);
		DataSeries dataSeries = new DataSeries();
		
		dataSeries.setXSeries(xSeriesLink);
		dataSeries.setYSeries(ySeriesLink);
		
		dataTable.put(getAID(theStringArr[0]), dataSeries);
		return arr;
	}
	
	/**
	 * Returns the text before the first colon; a string without a colon throws.
	 */
	private String getAID(String toParse){
		return toParse.substring(0, toParse.indexOf(":"));
	}
	
	/**
	 * Returns the token after TDEV, splitting on colons and commas; if TDEV is absent or is the
	 * last token, nextToken throws.
	 */
	private String getLabel(String toParse){
		StringTokenizer labels = new StringTokenizer(toParse, ":,");
		while(labels.hasMoreTokens())
			if(labels.nextToken().equals("TDEV"))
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
