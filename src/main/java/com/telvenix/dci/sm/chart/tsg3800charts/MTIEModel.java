/*
 * Builds MTIE chart data from TSG3800 text records and from mask definitions. Each constructor
 * first fetches the component bus and posts two mask-read requests, then parses either one record
 * or a list of record sets. Every curve is appended to xSeries, ySeries and legendLabel together,
 * so index i in each list belongs to the same curve, and it is also stored as a DataSeries in
 * dataTable under its label. callbackForFileReadMaskEvent takes mask data as label/Y/X string
 * triples. The earliest and latest record times are kept in beginClock and endClock for axis
 * titles.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.Constants;
import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FileReadMaskEvent;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * MTIEModel handles the creation of MTIE data.
 */
public class MTIEModel extends DefaultPDModel implements IModel {
   
    /**
     * Parallel lists: entry i of xSeries (double[]), ySeries (double[]) and legendLabel (String)
     * describe the same curve, so all three must grow together.
     */
    private LinkedList xSeries = new LinkedList(), ySeries = new LinkedList(),
            legendLabel = new LinkedList();

    private JCEditableDataSource dataSource;

    /**
     * Shared X values for every measured curve; the Y arrays take their length from the records
     * and are not checked against these eight values.
     */
    private static final double[] TSG3800_INTEGRATION_VALUES = { 0.05, .1, 1.0,
            10.0, 100.0, 1000.0, 10000.0, 100000.0 };

    private static final double[] TSG3800_ALARM_VALUES = { 10.0, 100.0, 1000.0,
            10000.0, 100000.0 };

    /**
     * Prefixed to two-digit years, so "05" becomes "2005".
     */
    private static final String CENTURY = "20";

    private String beginClock, endClock;

    /**
     * Hold seconds since the epoch as returned by createDate, not milliseconds; zero means no
     * record has been seen yet.
     */
    private double beginMilliseconds, endMilliseconds;

    private Calendar cal;

    /**
     * Keyed by label, so a repeated label replaces the earlier entry while legendLabel keeps both.
     */
    private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
    
    private IComponentBus bus;
    
    /**
     * beginClock and endClock stay null on this path, because no observation time range is
     * recorded.
     */
    public MTIEModel(String aSingleMTIEString) {
        initialize();
        createDataSeries(aSingleMTIEString);
    }

    /**
     * Each element of theNEData is a LinkedList whose first element is the String[] of records for
     * one network element; only that first element is read.
     */
    public MTIEModel(LinkedList theNEData) {
        initialize();
        for (int x = 0; x < theNEData.size(); x++) {
            LinkedList dataSet = ((LinkedList) theNEData.get(x));
            LinkedList startTimes = new LinkedList();
            
            xSeries.add(TSG3800_INTEGRATION_VALUES);
            
            String[] theStringArr = ((String[]) dataSet.get(0));            
            createObservationTimeRange(theStringArr);
            
            //add this label to the default labels
            String defaultLabel = getAID(theStringArr[0]);                    
            addToDefaultLabels(defaultLabel);
            
            legendLabel.add(getAID(theStringArr[0]));
            ySeries.add(createMTIEData(theStringArr));
            
            LinkedList xSeriesLink = new LinkedList(), ySeriesLink = new LinkedList();
            xSeriesLink.add(TSG3800_INTEGRATION_VALUES);
            // createMTIEData runs a second time so the DataSeries gets its own array rather than
            // the one held in ySeries.
            ySeriesLink.add(createMTIEData(theStringArr));
            DataSeries dataSeries = new DataSeries();
            
            dataSeries.setXSeries(xSeriesLink);
            dataSeries.setYSeries(ySeriesLink);
            dataTable.put(getAID(theStringArr[0]), dataSeries);
        }
    }
    
    /**
     * Fetches the component bus and requests the standard and user MTIE masks.
     */
    private void initialize() {                
        bus = ComponentBus.getBus(); 
        createStandardMasks();
    }
    
    private void initializeDataSource() {
        dataSource = new JCEditableDataSource(getValues(xSeries), 
                getValues(ySeries), null, getLabels(), "MTIE Data");        
    }    
    
    /**
     * Each record contributes one value, the text after its last comma; a record ending in ",2.5"
     * gives 2.5, and a record with no comma is parsed whole.
     */
    private double[] createMTIEData(String[] theStringArr) {
        double[] arr = new double[theStringArr.length];
        for (int i = 0; i < theStringArr.length; i++) {
           String currentString = theStringArr[i];
           arr[i] = Double.parseDouble(currentString.substring(currentString.lastIndexOf(",") + 1));
        }
        return arr;        
    }
    
    /**
     * Skips the first four comma-separated fields and parses every remaining field as a Y value
     * against the fixed integration times.
     */
    private void createDataSeries(String aSingleMTIEString) {
        xSeries.add(TSG3800_INTEGRATION_VALUES);
        legendLabel.add(getAID(aSingleMTIEString));
        StringTokenizer tokens = new StringTokenizer(aSingleMTIEString, ",");
        tokens.nextToken();
        tokens.nextToken();
        tokens.nextToken();
        tokens.nextToken();
        // countTokens counts only what is left after the four skipped fields, so the array has
        // exactly one slot per value.
        double[] arr = new double[tokens.countTokens()];
        int count = 0;
        while (tokens.hasMoreTokens())
            arr[count++] = Double.parseDouble(tokens.nextToken());
        ySeries.add(arr);
        
        LinkedList xSeriesLink = new LinkedList(), ySeriesLink = new LinkedList();
        xSeriesLink.add(TSG3800_INTEGRATION_VALUES);
        ySeriesLink.add(arr);
        DataSeries dataSeries = new DataSeries();
        
        dataSeries.setXSeries(xSeriesLink);
        dataSeries.setYSeries(ySeriesLink);
        dataTable.put(getAID(aSingleMTIEString), dataSeries);    
    }
    
    public JCEditableDataSource getDataSource() {
        return dataSource;
    }
    
    /**
     * The standard masks are requested before the user masks.
     */
    private void createStandardMasks() {
        bus.notify(new FileReadMaskEvent(this, Constants.StandardMTIEMasks));
        bus.notify(new FileReadMaskEvent(this, Constants.MTIEMasks));        
    }
    
    /**
     * Returns the text before the first colon; a string with no colon makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private String getAID(String toParse) {
        return toParse.substring(0, toParse.indexOf(":"));
    }

    /**
     * Splitting on both comma and colon makes token 1 the AID, token 2 the date and token 3 the
     * time, so "A:05-03-14,12-30-45,..." gives ymd "05-03-14" and hms "12-30-45".
     */
    private void createObservationTimeRange(String[] theTime) {
        StringTokenizer tokens = new StringTokenizer(theTime[0], ",:");
        tokens.nextToken();
        String ymd = tokens.nextToken();
        String hms = tokens.nextToken();

        double milliseconds = createDate(ymd, hms);

        // Zero is the unset sentinel, so the first record always sets both ends of the range.
        if (milliseconds < beginMilliseconds || beginMilliseconds == 0) {
            beginMilliseconds = milliseconds;
            beginClock = ymd + " " + hms;
        }
        if (milliseconds > endMilliseconds || endMilliseconds == 0) {
            endMilliseconds = milliseconds;
            endClock = ymd + " " + hms;
        }
    }

    /**
     * Date and time are both dash-separated: "05-03-14" and "12-30-45" become 2005, month index 2
     * (March, since Calendar months start at 0), day 14, 12:30:45.
     */
    public double createDate(String ymd, String hms) {
        StringTokenizer dateTokens = new StringTokenizer(ymd, "-");
        String year = CENTURY + dateTokens.nextToken();
        String month = dateTokens.nextToken();
        String day = dateTokens.nextToken();
        StringTokenizer timeTokens = new StringTokenizer(hms, "-");
        String hour = timeTokens.nextToken();
        String minute = timeTokens.nextToken();
        String second = timeTokens.nextToken();
        cal = GregorianCalendar.getInstance();
        cal.set(Integer.parseInt(year), (Integer.parseInt(month) - 1), Integer
                .parseInt(day), Integer.parseInt(hour), Integer
                .parseInt(minute), Integer.parseInt(second));
        // getTime() is a long, so dividing by 1000 is integer division and drops the milliseconds
        // left over from getInstance.
        return cal.getTime().getTime() / 1000;
    }

    public String getBeginClock() {
        return beginClock;
    }

    public String getEndClock() {
        return endClock;
    }

    private String[] getLabels() {
        String[] returnArr = new String[legendLabel.size()];
        for (int i = 0; i < legendLabel.size(); i++) {
            returnArr[i] = (String) legendLabel.get(i);
        }
        return returnArr;
    }
    
    public String[] getLabelStrings() {
      return getLabels();  
    }

    /**
     * Puts the stored arrays themselves into the result; no copies are made.
     */
    private double[][] getValues(LinkedList values) {
        double[][] returnArr = new double[values.size()][];
        for (int i = 0; i < values.size(); i++) {
            returnArr[i] = (double[]) values.get(i);
        }
        return returnArr;
    }

    /**
     * Only the X token count drives the loop, so each X pairs with the Y at the same position:
     * extra Y tokens leave trailing zeros in yArr, and fewer Y tokens make nextToken throw
     * NoSuchElementException.
     */
    private void createSeries(String label, String theXes, String theYes) {
        legendLabel.add(label);
        StringTokenizer xTokens = new StringTokenizer(theXes, ",");
        StringTokenizer yTokens = new StringTokenizer(theYes, ",");
        double[] xArr = new double[xTokens.countTokens()];
        double[] yArr = new double[yTokens.countTokens()];
        int count = 0;
        while (xTokens.hasMoreTokens()) {
            xArr[count] = Double.parseDouble(xTokens.nextToken());
            yArr[count++] = Double.parseDouble(yTokens.nextToken());
        }
        xSeries.add(xArr);
        ySeries.add(yArr);
        LinkedList xSeriesLink = new LinkedList(), ySeriesLink = new LinkedList();
        xSeriesLink.add(xArr);
        ySeriesLink.add(yArr);
        DataSeries dataSeries = new DataSeries();
        
        dataSeries.setXSeries(xSeriesLink);
        dataSeries.setYSeries(ySeriesLink);
        dataTable.put(label, dataSeries);
    }

    /**
     * Input is read in groups of three: label, Y values, X values. ["G1","10,20","0.05,1"] gives a
     * curve G1 with x {0.05, 1} and y {10, 20}; a trailing incomplete group is ignored.
     */
    public void callbackForFileReadMaskEvent(Object theData) {
        String[] theMasks = (String[]) theData;        
        String label = null;
        String firstString = null;
        for (int i = 0; i < theMasks.length; i++) {
            if (i % 3 == 0) {
                label = theMasks[i];
            } else if (i % 3 == 1) {
                firstString = theMasks[i];
            } else if (i % 3 == 2) {
                createSeries(label, theMasks[i], firstString);
            }
        }
    }
    
    public void setDataSource(JCEditableDataSource jcDataSource) {
       dataSource = jcDataSource;   
    }
    
    public Hashtable<String, DataSeries> getLabelsData() {
       return dataTable;    
    }
}
