package com.telvenix.dci.sm.chart.ssu2000charts;

import com.telvenix.dci.sm.chart.DataSeries;
import com.telvenix.dci.sm.chart.DefaultPDModel;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.MTIEChartEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.CreateMTIEChartCommand;
import com.klg.jclass.chart.data.JCEditableDataSource;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * MTIEHistoricalModel
 * Chart model holding historical MTIE data parsed from the NE 
 * response lines. Selecting a point of a series opens a single 
 * MTIE chart for the matching response line.
 */
public class MTIEHistoricalModel extends DefaultPDModel implements IModel, IComponent {
	/**ComponentBus used for routing bus events*/
	private IComponentBus bus;
	MTIEHistoricalParser parser = new MTIEHistoricalParser();
    private String[] MTIERawData;
    LinkedList vectorsOfData = new LinkedList();
    private JCEditableDataSource dataSource;
	private LinkedList NEData;
    private Hashtable<String, DataSeries> dataTable;
    /**
     * Each element of theNEData must be a String[] of response lines. The parser is shared, so its
     * data table collects series from every element. A later series with the same label replaces
     * an earlier one.
     */
    public MTIEHistoricalModel(LinkedList theNEData) {
    	initialize();
     	NEData = theNEData;
    	for (int i = 0; i < theNEData.size(); i++) {
    		vectorsOfData.add(parser. createMTIEHistoricalData( (String[]) theNEData.get(i) ));
    	}
    	dataTable = parser.getDataTable();
    }
    
    /**
     * Initializes MTIEHistoricalModel
     * Obtains the ComponentBus and plugs this model into it
     */
    private void initialize() {
    	bus = ComponentBus.getBus();
    	// The model is plugged in before parsing, so it is on the bus before its data exists.
    	bus.plug(this);
    }
    
    /**
     * Returns the label list
     */
    public String[] getLabelStrings() {
    	// Parses vectorsOfData again on every call. Element 2 of the result holds the series
    	// labels.
    	LinkedList values = parser.transformToXYandSeries(vectorsOfData);	
    	return (String [])values.get(2);
    }
    
    /**
     * @see com.telvenix.dci.sm.chart.IModel#getDataSource()
     */
    public JCEditableDataSource getDataSource() {
    	return dataSource;
    }
    
    /**
     * Routes a MTIEChartEvent to the appropriate handler. This creates a
     * new Single MTIEChart drawn from individual NE data 
     * 
     * @param theEvent is the MTIEChartEvent carrying the selected series and point
     */
    public void notifyOfMTIEChartEvent(IBusEvent theEvent) {
		MTIEChartEvent chartEvent = (MTIEChartEvent)theEvent;
		// Events raised for other models are ignored.
		if (chartEvent.getModel() ==this) {
			String theLabel = chartEvent.getSeries().getLabel();
			Double theDateSelected = 
				new Double(chartEvent.getSeries().
				getX(chartEvent.getPoint()));
			
			// Labels are "AID:clock:range", as built by MTIEHistoricalParser. Only the first two
			// parts are used.
			StringTokenizer labelTokens = new StringTokenizer(theLabel, ":");
			String theAID = labelTokens.nextToken();
			String theClock = labelTokens.nextToken();
			for (int i = 0 ; i < NEData.size(); i++) {
				String[] dataArray = (String[])NEData.get(i);
				for (int x = 0; x < dataArray.length; x++) {
					if ((dataArray[x] != null) && (dataArray != null)) {
						// Token order is AID, date, time, one skipped field, then clock. This
						// matches the indices the parser uses. A line with fewer than five tokens
						// throws NoSuchElementException.
						StringTokenizer tokens = new StringTokenizer(dataArray[x], ":,");
						String currentAID = tokens.nextToken();
						String ymd = tokens.nextToken();
						String hms = tokens.nextToken();
						tokens.nextToken(); //skip
						String currentClock = tokens.nextToken();
					
						// The selected x value and parser.createDate both give whole seconds, so
						// the two Doubles compare equal for the same line.
						if ( 	(currentAID.equals(theAID))
							  && (currentClock.equals(theClock)) 
							  && (theDateSelected.equals(parser.createDate(ymd, hms)))
							) {
							
							new CreateMTIEChartCommand(dataArray[x]).execute();
							// This leaves only the inner loop. Every NE entry with a matching line
							// opens its own chart.
							break;
						} 
					} 
					
				}
			}
		}
	}
    
    
	/**
	 * @see com.telvenix.dci.sm.chart.IModel#setDataSource(com.klg.jclass.chart.data.JCEditableDataSource)
	 */
	public void setDataSource(JCEditableDataSource jcDataSource) {
		dataSource = jcDataSource;
	}
	
	public Hashtable<String, DataSeries> getLabelsData() {
		return dataTable;
	}
}
