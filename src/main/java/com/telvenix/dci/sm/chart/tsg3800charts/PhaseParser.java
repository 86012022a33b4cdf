/*
 * Turns raw TSG3800 phase records into chart series. Each record is split once for clock A and
 * once for clock B into an eleven-slot string array, and its timestamp becomes seconds since the
 * epoch. Each clock's points are cut into separate segments wherever consecutive timestamps are
 * further apart than the record's increment plus ten percent. Segments go into the parallel
 * xSeries, ySeries and legendLabel lists, while the full unsplit series of each clock goes into
 * dataTable under its AID plus clock suffix. The Calendar created in parseData(String, int) is
 * reused by createXData, so a record must be tokenized before its timestamp is built.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * Receive a LinkedList with String[] data and get ready to pump it thru the 
 * JChart.
 *
 */
public class PhaseParser {
    
    private static Thread parserThread;
    
    private static final boolean runThread = true;
    
    private static PhaseParser singleton;
        
    private static LinkedList toParse = new LinkedList();
    
    /**
     * One "date,phase value" entry for each converted timestamp, across all series of this parser.
     */
    private LinkedList pointText = new LinkedList();
    
    //many series
    private LinkedList xSeries = new LinkedList(), ySeries = new LinkedList(),
            legendLabel = new LinkedList();
    
    private static final String CENTURY = "20";
    
    private static final int DATE = 3;
    
    private static final int TIME = 3;
    
    /**
     * Size of the per-record array, covering slots 0 to 10; PHASE_VALUE and PHASE_VALUE_A share
     * slot 10.
     */
    private static final int TSG_PHASE_TOKENS = 11;

    private static final int AID = 0;

    private static final int YEAR = 1;

    private static final int MONTH = 2;

    private static final int DAY = 3;

    private static final int HOUR = 4;

    private static final int MINUTE = 5;

    private static final int SECOND = 6;
    
    private static final int TYPE = 7;
    
    private static final int CLOCK = 8;
    
    private static final int INCREMENT = 9;
    
    private static final int PHASE_VALUE = 10;
        
    private static final int PHASE_VALUE_A = 10;
        
    /**
     * Equals the array length, so it is used only to select clock B and never as an index.
     */
    private static final int PHASE_VALUE_B = 11;    
    
    private DateFormat dateFormat;
    
    private Calendar cal;  
   
    private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
    
    public PhaseParser() {   
        // Short date and time in the default locale, used for the point text.
        dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    }    
    
    /**
     * Each element is one String[] of records, and each array yields series for both clocks.
     */
    public JCEditableDataSource parseData(LinkedList theNEData) {
        for (int i = 0; i < theNEData.size(); i++) {            
            parsePhaseValues((String[])theNEData.get(i));            
        }        
        return null;
    }    
    
    private void parsePhaseValues(String[] theRawDataArr) {
        String[][] clockADataArr = new String[theRawDataArr.length][];
        String[][] clockBDataArr = new String[theRawDataArr.length][];
        
        // Every record is tokenized twice, once per clock, so the two arrays line up record by
        // record.
        for (int i = 0; i < theRawDataArr.length; i++) {
            clockADataArr[i] = parseData(theRawDataArr[i], PHASE_VALUE_A);
            clockBDataArr[i] = parseData(theRawDataArr[i], PHASE_VALUE_B);                       
        }            
        createPhaseSeries(clockADataArr);
        createPhaseSeries(clockBDataArr);
    }
    
    private void createPhaseSeries(String[][] phaseDataArr) {
        LinkedList xValue = new LinkedList(), yValue = new LinkedList();       
        double previousDouble = 0, currentDouble = 0;
        int increment = 0;
        
        double[] xseries = new double[phaseDataArr.length];
        double[] yseries= new double[phaseDataArr.length];
        
        // Increment example: an increment of "60" gives (int)(60 * 1.1) = 66 seconds, taken from
        // the first record only.
        for (int i = 0; i < phaseDataArr.length; i++) {            
            currentDouble = createXData(phaseDataArr[i]);
            if (i == 0) {
                previousDouble = currentDouble;
                //time in seconds. fudge the numbers. 
                increment = (int)(Integer.parseInt(phaseDataArr[i][INCREMENT]) * 1.1);             
            }            
            //here, handle a gap in the data by creating the previous data series and
            //then moving to a new one.            
            if (currentDouble - previousDouble > increment) {
                xSeries.add(fetchDoubleArray(xValue));
                ySeries.add(fetchDoubleArray(yValue));
                xValue = new LinkedList();
                yValue = new LinkedList();                
                // Segments are labelled with the first record's AID, so all segments of one clock
                // share a label.
                String phaseDataLabel = phaseDataArr[0][AID];
                legendLabel.add(phaseDataLabel);
            }            
            // These arrays collect every point without splitting and feed the dataTable entry.
            xseries[i] = currentDouble;
            yseries[i] = createYData(phaseDataArr[i]);
            previousDouble = currentDouble;            
            xValue.add(new Double(currentDouble));
            yValue.add(new Double(createYData(phaseDataArr[i])));            
        }
            // The last open segment is flushed after the loop, so N gaps give N + 1 segments and N
            // + 1 labels.
            xSeries.add(fetchDoubleArray(xValue));
            ySeries.add(fetchDoubleArray(yValue));

            String phaseDataLabel = phaseDataArr[0][AID];
            legendLabel.add(phaseDataLabel);
            
            LinkedList xSeriesLink = new LinkedList(), ySeriesLink = new LinkedList();
            
            xSeriesLink.add(xseries);
            ySeriesLink.add(yseries);
                        
            DataSeries dataSeries = new DataSeries();
            
            dataSeries.setXSeries(xSeriesLink);
            dataSeries.setYSeries(ySeriesLink);
            
            // Clock A and clock B keys differ by their suffix; a later record array with the same
            // AID and clock replaces the entry.
            dataTable.put(phaseDataLabel, dataSeries);
    }
        
    private double[] fetchDoubleArray(LinkedList ofDoubleObjects) {
        double[] returnVals = new double[ofDoubleObjects.size()];        
        for (int i = 0; i < ofDoubleObjects.size(); i++) {
            Double currentDouble = (Double)ofDoubleObjects.get(i);
            returnVals[i] = currentDouble.doubleValue();
        }        
        return returnVals;        
    }

    /**
     * Splitting on comma and colon yields, in order: AID, date (yy-mm-dd), time (hh-mm-ss), type,
     * increment, clock A phase, clock B phase.
     */
    private String[] parseData(String theData, int clockToUse) {
        // A new Calendar per record, kept in cal for createXData.
        cal = GregorianCalendar.getInstance();
        StringTokenizer tokens = new StringTokenizer(theData, ",:");
        String[] returnArr = new String[TSG_PHASE_TOKENS];
        //AID with the clock name appended
        if (clockToUse == PHASE_VALUE_A)
            returnArr[AID] = tokens.nextToken() + "CLK-A";
        else //clockToUse == PHASE_VALUE_B
            returnArr[AID] = tokens.nextToken() + "CLK-B";
        StringTokenizer dateTokens = new StringTokenizer(tokens.nextToken(), "-");
        //year
        returnArr[YEAR] = CENTURY + dateTokens.nextToken();
        //month
        returnArr[MONTH] = dateTokens.nextToken();
        //day
        returnArr[DAY] = dateTokens.nextToken();
        
        StringTokenizer timeTokens = new StringTokenizer(tokens.nextToken(), "-");        
        //hour
        returnArr[HOUR] = timeTokens.nextToken();
        //minute
        returnArr[MINUTE] = timeTokens.nextToken();
        //second
        returnArr[SECOND] = timeTokens.nextToken();
        //type
        returnArr[TYPE] = tokens.nextToken();
        
        //increment
        returnArr[INCREMENT] = tokens.nextToken();
        //phase value
        returnArr[PHASE_VALUE] = parsePhaseValue(tokens.nextToken());

        // For clock B one more token is read, overwriting slot 10 with clock B's value instead of
        // clock A's.
        if (clockToUse == PHASE_VALUE_B)
            returnArr[PHASE_VALUE] = parsePhaseValue(tokens.nextToken());
        
        return returnArr;    
    }
    
    /**
     * Strips the first and last characters when the value starts with "(", so "(-12.5)" becomes
     * "-12.5".
     */
    private String parsePhaseValue(String toParse) {                

        if (toParse.startsWith("("))
            toParse = toParse.substring(1, toParse.length() - 1);

        return toParse;
    }
    
    /**
     * Returns seconds since the epoch; the long division by 1000 drops milliseconds. Each call
     * also appends one entry to pointText.
     */
    private double createXData(String[] thePhaseData) {
        cal.set(Integer.parseInt(thePhaseData[YEAR]), 
                Integer.parseInt(thePhaseData[MONTH]) - 1, 
                Integer.parseInt(thePhaseData[DAY]),
                Integer.parseInt(thePhaseData[HOUR]),
                Integer.parseInt(thePhaseData[MINUTE]), 
                Integer.parseInt(thePhaseData[SECOND]));
        double returnValue = cal.getTime().getTime() / 1000;
        pointText.add(new String(dateFormat.format(cal.getTime()) + "," + thePhaseData[PHASE_VALUE]));
        
       return returnValue;    
    }
    
    /**
     * Parses slot 10, which holds the phase of the clock chosen in parseData.
     */
    private double createYData(String[] thePhaseData) {
        return Double.parseDouble(thePhaseData[PHASE_VALUE]);        
    }
    
    private String[] getPointLabels() {
        Iterator it = pointText.iterator();
        String[] returnArr = new String[pointText.size()];
        int i = 0;
        while (it.hasNext())
            returnArr[i++] = (String)it.next();        
        return returnArr;      
    }
    
    /**
     * One label per segment, so a clock with gaps shows its label several times.
     */
    public String[] getSeriesLabels() {
        String[] returnArr = new String[legendLabel.size()];
        for (int i = 0; i < legendLabel.size(); i++) 
            returnArr[i] = (String)legendLabel.get(i);
        return returnArr;
    }
    
    /**
     * The inner arrays are the stored ones, not copies; getYSeries works the same way.
     */
    public double[][] getXSeries() {
        double[][] returnArr = new double[xSeries.size()][];
        for (int i = 0; i < returnArr.length; i++) 
            returnArr[i] = (double[])xSeries.get(i);        
        return returnArr;
    }
    
    public double[][] getYSeries() {
        double[][] returnArr = new double[ySeries.size()][];
        for (int i = 0; i < returnArr.length; i++) 
            returnArr[i] = (double[])ySeries.get(i);        
        return returnArr;        
    }
    
    /**
     * Returns the live table; PhaseModel keeps this same instance.
     */
    public final Hashtable<String, DataSeries> getDataTable() {
        return dataTable;
    }
}
