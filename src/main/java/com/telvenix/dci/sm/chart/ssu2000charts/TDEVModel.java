/*
 * Builds TDEV chart data plotted against the sixteen SSU2K integration times, together with mask
 * curves. Both constructors first take the shared bus and post two FileReadMaskEvents, one for the
 * standard mask set and one for the TDEV mask set. The mask data comes back through
 * callbackForFileReadMaskEvent, which adds one series per mask. Data series come either from a
 * list of string arrays, one series per array, or from a single comma-separated record. Every
 * series is stored in dataTable under its legend label, and legendLabel keeps the labels in the
 * order their series were added.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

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
   
    /**
     * Labels in insertion order, returned by getLabelStrings; data labels and mask labels share
     * this list.
     */
    private LinkedList<String> legendLabel = new LinkedList<String>();
    private JCEditableDataSource dataSource;
    /**
     * Shared x array; series built from records refer to this same array.
     */
    private final static double[] SSU2K_INTEGRATION_VALUES = new double[] {0.1,0.3,0.6,1,3,6,10,30,60,100,300,600,1000,3000,6000,10000};
    private Hashtable<String, DataSeries> dataTable = new Hashtable<String, DataSeries>();
    private IComponentBus bus;
   
    public TDEVModel(LinkedList<String[]> theNEData) {
        initialize();
        for(int i = 0; i < theNEData.size(); i++) {
            createTDEVData(theNEData.get(i), SSU2K_INTEGRATION_VALUES);
        }
    }
   
    public TDEVModel(String aSingleString) {
        initialize();
        createSingleDataSerie(aSingleString);  
    }
       
    private void initialize() {
        bus = ComponentBus.getBus();
        createStandardMasks();
    }
       
    private void createSingleDataSerie(String aSingleString) {
        // The legend label and the table key are both "AID label", where label is the field that
        // follows TDEV.
        legendLabel.add(getAID(aSingleString)+ " "+ getLabel(aSingleString));        
        StringTokenizer tokens = new StringTokenizer(aSingleString,",");
        // The first four comma-separated fields are skipped. Each remaining field is a y value,
        // matched by position to SSU2K_INTEGRATION_VALUES.
        tokens.nextToken();
        tokens.nextToken();
        tokens.nextToken();
        tokens.nextToken();
       
        double[] arr = new double[tokens.countTokens()];
        int count = 0;
        while(tokens.hasMoreTokens()) {
            String currentString = tokens.nextToken();
            arr[count++] = Double.parseDouble(currentString);
        }

        LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
        LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();
        xSeriesLink.add(SSU2K_INTEGRATION_VALUES);
        ySeriesLink.add(arr);
        DataSeries dataSeries = new DataSeries();
        dataSeries.setXSeries(xSeriesLink);
        dataSeries.setYSeries(ySeriesLink);
        dataTable.put(getAID(aSingleString)+ " " + getLabel(aSingleString), dataSeries);
    }

    public JCEditableDataSource getDataSource() {
        return dataSource;
    }

    private void createStandardMasks() {
        bus.notify(new FileReadMaskEvent(this,Constants.StandardTDEVMasks));
        bus.notify(new FileReadMaskEvent(this,Constants.TDEVMasks));
    }
       
    /**
     * Entry i of theStringArr belongs to integration time i of xData, and its value is the text
     * after its last comma. A non-null entry at index 16 or beyond throws
     * ArrayIndexOutOfBoundsException, and null entries leave 0.0 at their position. The clock is
     * the fifth colon- or comma-separated field of the first entry; joined to the AID, it is
     * passed to addToDefaultLabels. The series uses the whole xData array and is keyed by "AID
     * label", so an equal key replaces an earlier series.
     */
    private double[] createTDEVData(String[] theStringArr, double[] xData) {
        StringTokenizer tokens = new StringTokenizer(theStringArr[0],":,");
        tokens.nextToken();
        tokens.nextToken();
        tokens.nextToken();
        tokens.nextToken();
        String clk = tokens.nextToken();
        legendLabel.add(getAID(theStringArr[0])+ " "+ getLabel(theStringArr[0]));
        String defaultLabel = getAID(theStringArr[0])+ " " + clk;
        addToDefaultLabels(defaultLabel);
        double[] arr = new double[theStringArr.length];
        double[] newX = new double[theStringArr.length];
        for(int i = 0; i < theStringArr.length; i++) {
            String currentString = theStringArr[i];
            if(!(currentString == null)) {
                newX[i] = xData[i];
                arr[i] = Double.parseDouble(currentString.substring(currentString.lastIndexOf(",") + 1));
            }
        }
        LinkedList<double[]> xSeriesLink = new LinkedList<double[]>();
        LinkedList<double[]> ySeriesLink = new LinkedList<double[]>();   
        xSeriesLink.add(xData);
        ySeriesLink.add(arr);
        DataSeries dataSeries = new DataSeries();
        dataSeries.setXSeries(xSeriesLink);
        dataSeries.setYSeries(ySeriesLink);
        dataTable.put(getAID(theStringArr[0]) + " " + getLabel(theStringArr[0]), dataSeries);
        return arr;            
    }
   
    /**
     * Returns the text before the first colon; a string without a colon throws
     * StringIndexOutOfBoundsException.
     */
    private String getAID(String toParse) {
        return toParse.substring(0, toParse.indexOf(":"));
    }

    /**
     * Returns the token just after the first "TDEV" field, splitting on colon and comma. If there
     * is no such field, the tokens run out and NoSuchElementException is thrown.
     */
    private String getLabel(String toParse) {
        StringTokenizer labels = new StringTokenizer(toParse,":,");
        while(labels.hasMoreTokens()) {
            if(labels.nextToken().equals("TDEV")) {
                break;
            }
        }
        return labels.nextToken();
    }
   
    private String[] getLabels() {
        String[] returnArr = new String[legendLabel.size()];
        for(int i =0; i < legendLabel.size(); i++) {
            returnArr[i] = legendLabel.get(i);
        }
        return returnArr;
    }
   
    public String[] getLabelStrings() {
        return getLabels();
    }
   
    /**
     * Pairs x and y tokens by position, counting from the x list. Fewer y tokens than x tokens
     * throws NoSuchElementException, while extra y positions stay 0.0.
     */
    private void createSeries(String label,String theXes,String theYes) {
        legendLabel.add(label);
        StringTokenizer xTokens = new StringTokenizer(theXes,",");
        StringTokenizer yTokens = new StringTokenizer(theYes,",");
       
        double [] xArr = new double[xTokens.countTokens()];
        double [] yArr = new double[yTokens.countTokens()];
       
        int count = 0;
        while(xTokens.hasMoreTokens()) {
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
     * The second element of each triple is passed as the y string and the third as the x string. A
     * trailing incomplete triple adds nothing, and each complete triple adds one legend label and
     * one dataTable entry.
     */
    public void callbackForFileReadMaskEvent(Object theData) {
        String[] theMasks = (String[])theData;
        String label = null;
        String firstString = null;
        // masks come in triples: label, y values, x values
        for(int i=0; i<theMasks.length; i++) {
            if(i%3 == 0) {
                label = theMasks[i];
            }
            else if(i%3 == 1) {
                firstString = theMasks[i];
            }
            else if(i%3 == 2) {
                createSeries(label,theMasks[i],firstString);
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
