package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Splits NE text lines into per-AID series of epoch-second x values and MTIE y values. The
 * accumulators are never reset, so use one parser per data set.
 */
public class MTIEHistoricalParser {
	private LinkedList<double[]> allX = new LinkedList<double[]>();
	private LinkedList<double[]> allY = new LinkedList<double[]>();
	private LinkedList<String> seriesLabels = new LinkedList<String>();
	private static final String CENTURY = "20";
	private static final int DATE = DateFormat.SHORT;
	private static final int TIME = DateFormat.SHORT;
	private DateFormat dateFormat = DateFormat.getDateTimeInstance(DATE, TIME);
	private Calendar cal;
	private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
	private String[] labels;
	private IComponentBus bus;
	
	public MTIEHistoricalParser(){
		dateFormat = DateFormat.getDateTimeInstance(DATE, TIME);
	}
	
	/**
	 * Returns x arrays, y arrays and series labels, in that order. It needs at least one line and
	 * no empty rows. A row that starts with the AID the row before ended on continues that
	 * series under that AID.
	 */
	public LinkedList createMTIEHistoricalData(String[][] dataList){
		LinkedList currentValues = new LinkedList();
		LinkedList<String> xSeriesValues = null, ySeriesValues = null;

		// This placeholder makes the first line open a new series, unless its AID is literally
		// "previousAID".
		String currentAID = "currentAID", previousAID = "previousAID";

		labels = new String[dataList.length];
		// split data list into subsets for each signal/line
		for(int i=0; i<dataList.length; i++){
			String label = previousAID;
			LinkedList<String> xValues = xSeriesValues;
			LinkedList<String> yValues = ySeriesValues;
			for(int x=0; x<dataList[i].length; x++){
				String toTokenize = dataList[i][x];
				StringTokenizer currentTokens = new StringTokenizer(toTokenize, ":,");	// the first token is the AID
				currentAID = currentTokens.nextToken();
				labels[i] = currentAID;
				// check for new or same AID if same just add to current Series
				if(!currentAID.equals(previousAID)){
					// check to see if xValues isn't null which AID is actually new
					if(xValues != null){
						allX.add(getArrayValues(xValues));
						allY.add(getArrayValues(yValues));
						// Recorded before previousAID is overwritten below, so the label matches
						// the series just flushed.
						seriesLabels.add(previousAID);
					}
					// now create a new series for the new AID
					xValues = new LinkedList<String>();
					yValues = new LinkedList<String>();
					previousAID = currentAID;
					// the label is now the new AID
					label = currentAID;
				}
				// now create the new series
				createSeries(dataList[i][x], i, xValues, yValues);
				xSeriesValues = xValues;	// hold on to these xValues so we can return them
				ySeriesValues = yValues;	// hold on to these yValues so we can return them
			}
			LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
			LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
			xSeriesLink.add(getArrayValues(new LinkedList<String>(xValues)));
			ySeriesLink.add(getArrayValues(new LinkedList<String>(yValues)));
			DataSeries dataSeries = new DataSeries();
			dataSeries.setXSeries(xSeriesLink);
			dataSeries.setYSeries(ySeriesLink);
			// Keyed by the AID of this row's last series. A repeated key replaces the earlier
			// entry.
			dataTable.put(label, dataSeries);
		}
		seriesLabels.add(currentAID);
		allX.add(getArrayValues(xSeriesValues));
		allY.add(getArrayValues(ySeriesValues));
		// add the xValues and yValues we accumulated to the incoming values
		currentValues.add(getValues(allX));
		currentValues.add(getValues(allY));
		// create an array of seriesLabels
		currentValues.add(getStringArray(seriesLabels));
		getStringArray(seriesLabels);
		
		return currentValues;
	}
	
	/**
	 * Drains the list while converting, so a list converts only once. A second call gets an empty
	 * array.
	 */
	private double[] getArrayValues(LinkedList values){
		double[] returnValues = new double[values.size()];
		int i = 0;
		while(values.size() > 0){
			returnValues[i++] = Double.parseDouble((String)values.removeFirst());
		}
		return returnValues;
	}
	private String[] getStringArray(LinkedList values){
		String[] returnValues = new String[values.size()];
		int i = 0;
		while(values.size() > 0){
			returnValues[i++] = (String)values.removeFirst();
		}
		return returnValues;
	}	
	private void createSeries(String currentLine, int i, LinkedList xSeries, LinkedList ySeries){
		// Only ':' and ',' split tokens here, so two tokens after the date and time are skipped
		// before the value.
		StringTokenizer currentTokens = new StringTokenizer(currentLine, ":,");
		currentTokens.nextToken();						// pass the AID
		xSeries.add(createDate(currentTokens.nextToken(), currentTokens.nextToken()));		// create a date in seconds
		currentTokens.nextToken();						// pass the ' - 'token
		currentTokens.nextToken();						// pass the ' - 'token
		ySeries.add(currentTokens.nextToken());			// get the MTIE value
	}
	
	private double[][] getValues(LinkedList values){
		double[][] returnArr = new double[values.size()][];
		for(int i = 0; i < values.size(); i++){
			returnArr[i] = (double[])values.get(i);
		}
		return returnArr;
	}	
	
	/**
	 * The year is two digits after "20" and the month is 1-based. Fields are dash-separated
	 * because ':' splits the line. For example, "24-03-05", "14-30-00" is 14:30:00 on 5 March 2024
	 * in local time, in seconds.
	 */
	public String createDate(String ymd, String hms){
		StringTokenizer dateTokens = new StringTokenizer(ymd, "-");
		String year = "" + CENTURY + dateTokens.nextToken();
		String month = dateTokens.nextToken();
		String day = dateTokens.nextToken();
		StringTokenizer timeTokens = new StringTokenizer(hms, "-");
		String hour = timeTokens.nextToken();
		String minute = timeTokens.nextToken();
		String second = timeTokens.nextToken();
		
		cal = GregorianCalendar.getInstance();
		cal.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), Integer.parseInt(second));
		long unixTimeInMilli = cal.getTime().getTime();
		long unixTimeStamp = unixTimeInMilli/(long)1000;
		return String.valueOf(unixTimeStamp);
	}
	
	public final Hashtable<String, DataSeries> getDataTable(){
		return dataTable;
	}
	public final String[] getLabelStrings(){
		return labels;
	}

}
