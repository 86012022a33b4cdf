package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.commands.SwingRunnableMessage;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Keeps per-call state in fields, so one instance must not parse two arrays at once. dataTable is
 * never cleared and builds up over calls.
 */
public class MTIEHistoricalParser {
    private LinkedList xSeries;
    private LinkedList ySeries;
    private LinkedList seriesLabels;
    /**
     * Range i is read from token i + 5 of each line. For example, "0.05" reads token 5 and
     * "100000.00" reads token 12.
     */
    private static final String[] MTIE_RANGE = {"0.05",
        "0.10", "1.00", "10.00", "100.00", "1000.00", "10000.00", "100000.00"};
    private static final String CENTURY = "20";
    private static final int DATE = DateFormat.SHORT;
    private static final int TIME = DateFormat.SHORT;
    private DateFormat dateFormat = DateFormat.getDateTimeInstance(DATE, TIME);
    private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
    private Calendar cal;
    String [][] groomedData;
    /**ComponentBus used for routing bus events*/
    private IComponentBus bus;
    /**
     * MTIEHistoricalParser constructor
     *
     * Defines the date format.
     */
    public MTIEHistoricalParser() {
        dateFormat = DateFormat.getDateTimeInstance(DATE, TIME);
    }
    
    /**
     * Builds one x/y series per MTIE range from the given 
     * response lines and enables the palette.
     *
     * @param theStringArr response lines, possibly followed by nulls
     * @return A list of X-, Y- values and their corresponding labels
     */
    public LinkedList createMTIEHistoricalData(String [] theStringArr) {
        // Fresh lists for each call. The lists returned by the previous call are left untouched.
        xSeries = new LinkedList();
        ySeries = new LinkedList();
        seriesLabels = new LinkedList();
        
        // Needs at least one non-null line, because createSeries reads the first line.
        groomedData = groomData( groomRawArray(theStringArr));
        //For each MTIE range, create the xData/yData series 
        for (int i = 0 ; i < MTIE_RANGE.length; i++) {
        	createSeries(i, groomedData);
        }
        LinkedList currentValues = new LinkedList();
        currentValues.add(xSeries);
        currentValues.add(ySeries);
        currentValues.add(seriesLabels);
        new SwingRunnableMessage(new PaletteControlEvent("enable"));
        return currentValues;
    }
    
    /**
     * Copies the leading entries of the array, as many as there 
     * are non-null entries
     */
    private String[] groomRawArray(String[] rawMTIEWithNulls) {
    	// Keeps the first correctLength entries, not the non-null ones. Non-null lines must come
    	// before all nulls. For example, {a, null, b} gives {a, null}.
    	int correctLength = 0;
    	for (int i = 0; i < rawMTIEWithNulls.length; i++) {
    		if (rawMTIEWithNulls[i] != null) 
    			correctLength++;
    	}
    	String[] truncatedArr = new String[correctLength]; 
    	for (int j = 0; j < correctLength; j++) {
    		truncatedArr[j] = rawMTIEWithNulls[j];
    	}
    	return truncatedArr;
    }
    
    /**
     * Turns the string array into an array of smaller string 
     * arrays
     */
    private String[][] groomData(String [] theStringArr) {
        // A null input entry leaves its row null.
        String[][] groomedData = new String[theStringArr.length][];
        for ( int i = 0; i < groomedData.length; i++) {
            String currentString = theStringArr[i];
            if ( currentString != null) {
                StringTokenizer tokens = 
                    new StringTokenizer(currentString, ",:");
                String[] groomedSeries = 
                    new  String[tokens.countTokens()];
                int x = 0;
                int y = 0;               
                while (tokens.hasMoreTokens()){
                    groomedSeries[x++] = tokens.nextToken();
                }
                groomedData [i] = groomedSeries;
            }
        }
        return groomedData;
    }
    
    
    /**
     * Builds the x (date) and y (MTIE) values of one MTIE range 
     * and stores them as a series.
     * @param currentValue The current mtie range being parsed
     * @param theGroomedData The tokenized response lines
     */
    private void createSeries(int currentValue, 
        String[][] theGroomedData) {
        // MTIE values start at the sixth token of each line
        int indexValue = currentValue + 5;
        
        // AID and clock come from the first line only and label every range series.
        String currentAID = theGroomedData[0][0];
        String currentClock = theGroomedData[0][4];
        LinkedList xData = new LinkedList();
        LinkedList yData = new LinkedList();
        int placeCounter = 0;
        for (int i = 0; i < theGroomedData.length; i++) {
        	String[] currentStringArr = theGroomedData[i];
        	// A line too short for this range adds no point. Adding x and y together keeps the two
        	// lists the same length.
        	if (indexValue < currentStringArr.length) {
        		String currentString = currentStringArr[indexValue];
        		xData.add(createDate(currentStringArr));
        		yData.add(new Double(currentString));
        	}
        }
        
        storeSeries(xData, yData, 
            new String(currentAID + ":" +
            currentClock + ":" + MTIE_RANGE[currentValue])); 
    }
    
    /**
     * Checks whether yData holds any values. If so, the series 
     * is added to the current values and to the data table.
     */
    private void storeSeries(LinkedList xData, LinkedList yData,
    	String seriesLabel) {
     // Empty ranges are dropped, so a position in seriesLabels does not match the MTIE_RANGE
     // index.
     if (yData.size() > 0) {
    	 xSeries.add(parseValue(xData));
    	 ySeries.add(parseValue(yData));
    	 seriesLabels.add(seriesLabel);
    	 DataSeries series = new DataSeries();
    	 LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
    	 LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
    	 // Fresh arrays are built for the table, so they are separate from those in xSeries and
    	 // ySeries.
    	 xSeriesLink.add(parseValue(xData));
    	 ySeriesLink.add(parseValue(yData));
    	 series.setXSeries(xSeriesLink);
    	 series.setYSeries(ySeriesLink);
    	 dataTable.put(seriesLabel, series);
     }
     
    }
    
    /**
     * Converts the date and time fields of a tokenized line 
     * for use in the model.
     * @param theGroomedData The tokenized line
     * @return Seconds since the epoch.
     */
    private Double createDate(String[] theGroomedData) {
        String ymd = theGroomedData[1];
        String hms = theGroomedData[2];
        return createDate(ymd, hms);
    }
    

    /**
     * Converts a "yy-MM-dd" date and a "HH-mm-ss" time to 
     * seconds since the epoch.
     */
    public Double createDate(String ymd, String hms) {
        StringTokenizer dateTokens = new StringTokenizer(ymd, "-");
        // The two-digit year is prefixed with "20".
        String year = CENTURY + dateTokens.nextToken();
        String month = dateTokens.nextToken();
        String day = dateTokens.nextToken();
        // The time is split on "-" as well, not on ":".
        StringTokenizer timeTokens = new StringTokenizer(hms, "-");
        String hour = timeTokens.nextToken();
        String minute = timeTokens.nextToken();
        String second = timeTokens.nextToken();  
        // A new calendar in the default time zone is used for each call. Its millisecond field is
        // not reset by set().
        cal = GregorianCalendar.getInstance();
        // Calendar months start at zero, so "01" becomes 0.
        cal.set(Integer.parseInt(year), Integer.parseInt(month) -1, 
        	Integer.parseInt(day), Integer.parseInt(hour), 
        	Integer.parseInt(minute), Integer.parseInt(second)
            );
        
        // Integer division drops the leftover milliseconds, so the result is always whole seconds.
        // Equality checks in MTIEHistoricalModel rely on this.
        return new Double(cal.getTime().getTime()/1000);
    }
    
    /**
     * Converts a list of Double values to a double array.
     * @param theDoubles list of Doubles
     * @return double[] corresponding to theDoubles
     */
    private double [] parseValue(LinkedList theDoubles) {
        // Every element must be a Double, or the cast below throws ClassCastException.
        Object [] doubleArr = theDoubles.toArray();
        double [] returnArr = new double[doubleArr.length];
        for (int i = 0; i < doubleArr.length; i++) {
        	returnArr[i] = ((Double)doubleArr[i]).doubleValue();
        }
       return returnArr;
    }
    
    /**
     * Parses a single contents of a single TL1 String.
     * @param toParse A single TL1 String
     * @return Value representing the AID of the TL1 String
     */
    private String getAID(String toParse) {
        return toParse.substring(0, toParse.indexOf(":"));
    }
    
    private double[][] getValues(LinkedList values) {
    	double[][] returnArr = new double[values.size()][];
    	for (int i = 0; i < values.size(); i++) {
    		returnArr[i] = (double[])values.get(i);
    	}
    	return returnArr;
    }
    
    //split into x,y, and label
    public LinkedList transformToXYandSeries(
		LinkedList vectorsOfData) {
    	// Expects the lists returned by createMTIEHistoricalData: index 0 holds x, 1 holds y and 2
    	// holds labels. The flattened x, y and label lists stay aligned by series.
    	LinkedList allXValues = new LinkedList();
    	LinkedList allYValues = new LinkedList();
    	LinkedList allLabelValues = new LinkedList();
    	for (int i = 0; i < vectorsOfData.size(); i++) {
    		LinkedList currentValues = (LinkedList)(vectorsOfData.get(i));
    		allXValues.add(currentValues.get(0));
    		allYValues.add(currentValues.get(1));
    		allLabelValues.add(currentValues.get(2));
    		
    	}
    	allXValues = unpackValues(allXValues);
    	allYValues = unpackValues(allYValues);
    	allLabelValues = unpackValues(allLabelValues);
    	double[][] xValues = new double[allXValues.size()][] ;
    	double[][] yValues = new double[allYValues.size()][] ;
        String[] labelValues = new String[allLabelValues.size()] ;
    	// If no series exist, the zero-length arrays made above are returned.
    	for (int i = 0; i < allXValues.size(); i++) {
    		xValues = getValues(allXValues);
    		yValues = getValues(allYValues);
    		labelValues = getSeriesLabels(allLabelValues);
    	}
    		
    	LinkedList values = new LinkedList();
    	values.add(xValues);
    	values.add(yValues);
    	values.add(labelValues);
    	return values;
    }

	/**
	 * Flattens one level: a list of lists becomes one list, in order.
	 */
	private LinkedList unpackValues (LinkedList values) {
		LinkedList unpackedValues = new LinkedList();
    	for (int i = 0; i < values.size(); i++) {
    		LinkedList seriesValues = (LinkedList)values.get(i);
    		for (int x = 0; x < seriesValues.size(); x++) {
    			unpackedValues.add(seriesValues.get(x));
    		}
    	}
    	return unpackedValues;
	}
	
	private String[] getSeriesLabels(LinkedList theSeriesLabels) {
        Iterator it = theSeriesLabels.iterator();
        String [] returnArr = new String[theSeriesLabels.size()];
        int i = 0;
        while (it.hasNext()) {
            returnArr[i++] = (String) it.next();
        }
        return returnArr;
	}
	
	/**
	 *   Allows outside accessing of the data
	 * 
	 * @return the series data keyed by series label
	 */
	public final Hashtable<String,DataSeries> getDataTable() {
		// Returns the field itself. Later parsing changes the table held by callers.
		return dataTable;
	}
	
}
