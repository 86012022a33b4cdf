/*
 * Builds historical TDEV chart data for a set of network-element records and, when a point on one
 * of its series is picked, opens a TDEV chart for the matching record. The constructor plugs the
 * model into the shared component bus. It runs every record array through one parser instance, so
 * the parser's label-to-series table gathers the series of all arrays and is what getLabelsData
 * returns. The event handler reverses that work: it splits the picked series label back into AID
 * and clock, reads the point's x value as a date in seconds, and searches the original records for
 * one with the same three values.
 */
package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.TDEVChartEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.CreateTDEVChartCommand;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class TDEVHistoricalModel extends DefaultPDModel implements IModel, IComponent {
   
    /**
     * Shared by all arrays, so its table collects every series; each createTDEVHistoricalData call
     * resets only its per-call lists.
     */
    private TDEVHistoricalParser parser = new TDEVHistoricalParser();
    /**
     * One entry per record array, each a three-element list of x arrays, y arrays and labels,
     * later flattened by transformToXYandSeries.
     */
    private LinkedList vectorsOfData = new LinkedList();
    private LinkedList NEData = new LinkedList();
    private JCEditableDataSource dataSource;
    private Hashtable<String, DataSeries> dataTable;
    private IComponentBus bus;
    
    public TDEVHistoricalModel(LinkedList theNEData) {
        initialize();
        NEData = theNEData;
        for(int i = 0; i < theNEData.size(); i++) {
            // Each element must be a String array, or the cast throws ClassCastException.
            vectorsOfData.add(parser.createTDEVHistoricalData((String[])theNEData.get(i)));
        }
        dataTable = parser.getDataTable();
    }
    
    private void initialize() {
        bus = ComponentBus.getBus();
        bus.plug(this);    
    }           

    public JCEditableDataSource getDataSource() {
        return dataSource;
    }

    public String[] getLabelStrings() {
        // Flattens every array's series again on each call; index 2 of the result is the label
        // array, one label per series in the same order as the x and y arrays.
        LinkedList values = parser.transformToXYandSeries(vectorsOfData);        
        return (String[])values.get(2);
    }

    public void notifyOfTDEVChartEvent(IBusEvent theEvent) {
        TDEVChartEvent chartEvent = (TDEVChartEvent)theEvent;
        // Events meant for other models on the bus are ignored through an identity comparison.
        if(chartEvent.getModel() == this) {
            String theLabel = chartEvent.getSeries().getLabel();
            Double theDateSelected = new Double(chartEvent.getSeries().getX(chartEvent.getPoint()));
            // Series labels read "AID:clock:range", so the first two tokens give the AID and the
            // clock.
            StringTokenizer labelTokens = new StringTokenizer(theLabel, ":");
            String theAID = labelTokens.nextToken();
            String theClock = labelTokens.nextToken();   
            for(int i=0;i<NEData.size();i++) {
                String dataArray[] = (String[])NEData.get(i);
                for(int x =0; x < dataArray.length; x++) {                    
                    if(dataArray != null && dataArray[x] !=null) {
                        // Split on colon and comma, a record's fields come as AID, date, time, one
                        // skipped field, then clock. The date is rebuilt with the parser's
                        // createDate, so it equals the point's x value exactly, since both are
                        // whole seconds.
                        StringTokenizer tokens = new StringTokenizer(dataArray[x],":,");
                        String currentAID = tokens.nextToken();
                        String ymd = tokens.nextToken();
                        String hms = tokens.nextToken();
                        tokens.nextToken();
                        String currentClock = tokens.nextToken();
                        if(currentAID.equals(theAID) && currentClock.equals(theClock) && theDateSelected.equals(parser.createDate(ymd,hms))) {
                            String theData = parser.stripParens(dataArray[x]);
                            new CreateTDEVChartCommand(theData).execute();
                            // Ends only the scan of this array; later arrays are still searched,
                            // so each matching record opens its own chart.
                            break;
                        }
                    }
                }       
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
