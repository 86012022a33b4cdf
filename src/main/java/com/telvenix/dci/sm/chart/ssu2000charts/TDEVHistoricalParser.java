/*
 * Turns arrays of historical TDEV record strings into chart series, one run of series per
 * integration time. Each record has its parentheses removed and is split into fields. Then, for
 * each of the sixteen TDEV_RANGE entries, the matching value column is read from every record and
 * paired with that record's date converted to seconds. createTDEVHistoricalData leaves its result
 * in three parallel per-call lists and also records each series in dataTable, which is only ever
 * added to here and so grows across calls. transformToXYandSeries later flattens the per-call
 * results of many arrays into chart-ready arrays.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class TDEVHistoricalParser {

        /**
         * Parallel lists rebuilt on each createTDEVHistoricalData call; the x array, y array and
         * label at the same index describe one series.
         */
        private LinkedList xSeries;
        private LinkedList ySeries;
        private LinkedList seriesLabels;
        /**
         * Label suffix for each series; entry i is read from field i + 5 of a record.
         */
        private static final String[] TDEV_RANGE = new String[] {"0.10","0.30","0.60","1","3","6","10","30","60","100","300","600","1000","3000","6000","10000"};
        String[][] groomedData;
        /**
         * Prefixed to the two-digit year of a record date.
         */
        private static final String CENTURY = "20";
        private static final int DATE = DateFormat.SHORT;
        private static final int TIME = DateFormat.SHORT;
        private DateFormat dateFormat = DateFormat.getDateTimeInstance(DATE,TIME);
        private Calendar cal;
        private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
        private IComponentBus bus;
   
    public TDEVHistoricalParser() {
        dateFormat = DateFormat.getDateTimeInstance(DATE,TIME);
    }
   
    public LinkedList createTDEVHistoricalData(String[] theStringArr) {
        xSeries = new LinkedList();
        ySeries = new LinkedList();
        seriesLabels = new LinkedList();
        // Nulls are dropped and parentheses removed before each record is split into fields.
        groomedData = groomData(groomRawArray(theStringArr));
       
        for(int i=0; i < TDEV_RANGE.length; i++) {
            createSeries(i,groomedData);
        }
       
        LinkedList currentValues = new LinkedList();
        currentValues.add(xSeries);
        currentValues.add(ySeries);
        currentValues.add(seriesLabels);
        return currentValues;        
    }
       
    /**
     * Precondition: non-null entries come first, because the copy takes positions 0 to count - 1.
     * For example, three entries followed by one null give a three-element result.
     */
    private String[] groomRawArray(String[] rawTDEVWithNulls) {

        int correctLength = 0;
        for(int i=0; i < rawTDEVWithNulls.length; i++) {
            if(!(rawTDEVWithNulls[i] == null)) {
                correctLength++;
            }
        }
       
        String[] truncatedArr = new String[correctLength];
       
        for(int j=0; j < truncatedArr.length; j++) {
            truncatedArr[j] = rawTDEVWithNulls[j];
            truncatedArr[j] = stripParens(truncatedArr[j]);            
        }        
        return truncatedArr;        
    }
   
    /**
     * Splits on commas, removes the first and last character of any field that begins with "(",
     * and rejoins with a comma after every field. So "A,(5),6" becomes "A,5,6,", and the trailing
     * comma adds no token when the text is split again.
     */
    public String stripParens(String toStrip) {
        StringTokenizer tokens = new StringTokenizer(toStrip,",");
        StringBuffer toReturn = new StringBuffer();
       
        while(tokens.hasMoreTokens()) {
            String current  = tokens.nextToken();
            if(current.startsWith("(")) {
                current = current.substring(1,current.length() - 1);
            }            
            toReturn.append(current + ",");
        }
        return toReturn.toString();
    }


   
    /**
     * Splits each record on both comma and colon, so its fields land at position 0 AID, 1 date, 2
     * time, 4 clock, and 5 onward the TDEV values; rows may differ in length.
     */
    private String[][] groomData(String[] theStringArr) {
        String[][] groomedData = new String[theStringArr.length][];
        for(int i = 0; i < groomedData.length; i++) {
            StringTokenizer tokens = new StringTokenizer(theStringArr[i],",:");
            String[] groomedSeries = new String[tokens.countTokens()];

            int x = 0;
            while(tokens.hasMoreTokens()) {
               groomedSeries[x++] = tokens.nextToken();
            }
            groomedData[i] = groomedSeries;   
        }
        return groomedData;
    }


   
    /**
     * Builds the series for TDEV_RANGE entry currentValue from column currentValue + 5; for
     * example, entry 0 ("0.10") reads column 5. A record too short to hold the column ends the
     * current run: the points gathered so far are stored and a new run starts, so one range can
     * yield several series under the same label. The AID and clock in the label come from the
     * first record only.
     */
    private void createSeries(int currentValue, String[][] theGroomedData) {
        int columnValue = currentValue + 5;
        String currentAID = theGroomedData[0][0];
        String currentClock = theGroomedData[0][4];
        LinkedList xData = new LinkedList();
        LinkedList yData = new LinkedList();
        for(int i=0; i < theGroomedData.length; i++) {
            String[] currentStringArr = theGroomedData[i];
           
            if(columnValue < currentStringArr.length) {
                String currentString = currentStringArr[columnValue];
                xData.add(createDate(currentStringArr));
                yData.add(new Double(currentString));              
            }
            else {
                // Empty runs, such as one ended by a short first record, are dropped by
                // storeSeries.
                storeSeries(xData,yData,new String(currentAID
            		                               + ":" 
	    	                                       + currentClock 
	    	                                       + ":" 
	    	                                       + TDEV_RANGE[currentValue]));                      
                xData = new LinkedList();
                yData = new LinkedList();
            }           
        }
       
        //write out the last datasets since flow control COULD have missed it.
        storeSeries(xData,yData,new String(currentAID
		                                   + ":" 
	                                       + currentClock 
	                                       + ":" 
                                           + TDEV_RANGE[currentValue]));                      
    }
   
    /**
     * Fields 1 and 2 of a split record are its date and time.
     */
    private Double createDate(String[] theGroomedData) {
        String ymd = theGroomedData[1];
        String hms = theGroomedData[2];        
        return createDate(ymd, hms);
    }
   
    /**
     * Expects the date as "YY-MM-DD" and the time as "HH-MM-SS", both hyphen-separated; a field
     * that isn't an integer throws NumberFormatException.
     */
    public Double createDate(String ymd, String hms) {
        StringTokenizer dateTokens = new StringTokenizer(ymd,"-");
        String year = CENTURY;
        year += dateTokens.nextToken();
        String month = dateTokens.nextToken();
        String day = dateTokens.nextToken();
        
        StringTokenizer timeTokens = new StringTokenizer(hms,"-");
        String hour = timeTokens.nextToken();
        String minute = timeTokens.nextToken();
        String second = timeTokens.nextToken();
       
        // A fresh calendar in the default time zone. set leaves the current milliseconds in place,
        // but the integer division by 1000 below drops them, so equal record times always give
        // equal results.
        cal = GregorianCalendar.getInstance();
        // Calendar months are zero-based, hence month - 1.
        cal.set(Integer.parseInt(year),(Integer.parseInt(month) - 1),Integer.parseInt(day),Integer.parseInt(hour),Integer.parseInt(minute),Integer.parseInt(second));
        // Seconds since the epoch as a whole number, used as the chart's x value.
        return new Double(cal.getTime().getTime()/1000);        
    }

    /**
     * Runs with no y values are skipped. Otherwise the arrays go into the per-call lists and a
     * DataSeries goes into dataTable under the label. A later series with the same label replaces
     * the earlier one in the table, while the lists keep both.
     */
    private void storeSeries(LinkedList xData,LinkedList yData,String seriesLabel) {
        if(yData.size() > 0) {
            xSeries.add(parseValue(xData));
            ySeries.add(parseValue(yData));
            seriesLabels.add(seriesLabel);
               
            DataSeries series = new DataSeries();
            LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
            LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
    
            xSeriesLink.add(parseValue(xData));
            ySeriesLink.add(parseValue(yData));
            series.setXSeries(xSeriesLink);
            series.setYSeries(ySeriesLink);
   
            dataTable.put(seriesLabel,series);           
        }        
    }

    /**
     * Unboxes a list of Double into a primitive array; any element that isn't a Double throws
     * ClassCastException.
     */
    private double[] parseValue(LinkedList theDoubles) {
        Object[] doubleArr = theDoubles.toArray();
        double[] returnArr = new double[doubleArr.length];
        for(int i=0; i < doubleArr.length;i++) {
            returnArr[i] = ((Double)doubleArr[i]).doubleValue();
        }
        return returnArr;
    }

    private String getAID(String toParse) {
        return toParse.substring(0,toParse.indexOf(":"));
    }

    /**
     * Each element of vectorsOfData is one result of createTDEVHistoricalData. The x, y and label
     * lists of all elements are joined in order, so series k of the returned x, y and label arrays
     * belong together. Returns a three-element list: double[][] x values, double[][] y values,
     * String[] labels.
     */
    public LinkedList transformToXYandSeries(LinkedList vectorsOfData) {

       LinkedList allXValues = new LinkedList();
       LinkedList allYValues = new LinkedList();
       LinkedList allLabelValues = new LinkedList();
       for(int i = 0; i < vectorsOfData.size(); i++) {
           LinkedList currentValues = (LinkedList)vectorsOfData.get(i);
           allXValues.add(currentValues.get(0));
           allYValues.add(currentValues.get(1));
           allLabelValues.add(currentValues.get(2));
       }        

       allXValues = unpackValues(allXValues);
       allYValues = unpackValues(allYValues);
       allLabelValues = unpackValues(allLabelValues);
      
       // With no series, the loop below never runs and these empty arrays are returned.
       double[][] xValues = new double[allXValues.size()][];
       double[][] yValues = new double[allYValues.size()][];
       String[] labelValues = new String[allLabelValues.size()];
      
       for(int i=0; i < allXValues.size(); i++) {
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
     * Flattens a list of lists into one list, keeping outer order first and then inner order.
     */
    private LinkedList unpackValues(LinkedList values){
        LinkedList unpackedValues = new LinkedList();
        for(int i =0; i < values.size(); i++) {
            LinkedList seriesValues = (LinkedList)values.get(i);
            for(int x =0; x < seriesValues.size(); x++) {
                unpackedValues.add(seriesValues.get(x));
            }
        }
       
        return unpackedValues;
    }


    private double[][] getValues(LinkedList values) {
        double[][] returnArr = new double[values.size()][];
        for(int i = 0; i < values.size(); i++) {
            returnArr[i] = (double[])values.get(i);
        }
        return returnArr;
    }

    private String[] getSeriesLabels(LinkedList theSeriesLabels) {
        Iterator it = theSeriesLabels.iterator();
        String[] returnArr = new String[theSeriesLabels.size()];
        for(int i =0; it.hasNext(); i++) {
            returnArr[i] = (String)it.next();
        }
        return returnArr;
    }

    /**
     * Returns the table itself, so callers also see series added by later calls.
     */
    public final Hashtable<String, DataSeries> getDataTable() {
        return dataTable;
    }   
}
