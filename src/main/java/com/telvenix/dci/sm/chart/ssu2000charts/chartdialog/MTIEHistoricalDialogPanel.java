/*
 * Sends one historical MTIE fetch event for each checked AID and clock pair and turns the replies
 * into a chart once all have arrived. fetchData hides the dialog and resets the round's counters
 * before sending. callbackForFetchHistoricalMTIEEvent tallies each reply, and at the last one it
 * chooses between the error path and the chart.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchHistoricalMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.CreateMTIEHistoricalChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class MTIEHistoricalDialogPanel extends AbstractDialogPanel{
    LinkedList NEData = new LinkedList();
    int numberToFetch;
    int currentFetchCount;
    int badCount = 0;

    /**
     * MTIEHistoricalDialogPanel is the dialog that will create a historical MTIE chart
     */
    public MTIEHistoricalDialogPanel(){ 
        super("Historical MTIE Query");
    }
    /**
     * the method to be overridden for custom data fetching from the panel selected
     */
    protected void fetchData(){
        bus.notify(new HideDialogEvent());
        // The AIDs are read before the clocks because only getSelectedAIDs recomputes the
        // selection; this keeps both arrays in step index by index.
        String[] theAIDsToFetch = super.getSelectedAIDs();
        String[] theClocksToFetch = super.getSelectedClocks();
        if (theAIDsToFetch != null && theAIDsToFetch.length != 0) {
            numberToFetch = theAIDsToFetch.length;
            currentFetchCount = 0;
            NEData = new LinkedList();
	        badCount = 0;
	        for(int i=0;i<numberToFetch;i++){
	            FetchHistoricalMTIEEvent theEvent=new FetchHistoricalMTIEEvent(this);
	            theEvent.setAID(theAIDsToFetch[i]);
	            theEvent.setClock(theClocksToFetch[i]);
	            // Every request carries the same fixed count string, and this dialog offers no
	            // control for it.
	            theEvent.setCount("99");
	            bus.notify(theEvent);
	        }
        }
    }

    public void callbackForFetchHistoricalMTIEEvent(Object theData) {
        currentFetchCount++;
        // Here the reply itself is the data array. A null or empty array, or a null first value,
        // counts as bad, while an empty first string is neither kept nor counted.
        String[] dataArray = (String[])theData;
        if(dataArray==null || dataArray.length==0){
            badCount++;
        }else if (dataArray[0]==null){
        	badCount++;
        }else if(!dataArray[0].equals("")){
            NEData.add(theData);
        }
        // The decision is taken only at the last reply: if all replies were bad the error path
        // runs, otherwise the kept arrays go to the chart command.
        if(numberToFetch==currentFetchCount){
            if(badCount==numberToFetch){
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No historical MTIE data available"));
                JOptionPane.showMessageDialog(null,"No historical MTIE data available.","alert",JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
            }else{
                if(badCount > 0){
                    JOptionPane.showMessageDialog(null,"Not all Aids had historical MTIE data available.","alert",JOptionPane.ERROR_MESSAGE);
                }
                (new CreateMTIEHistoricalChartCommand(NEData)).execute();
            }
        }        
    }
}
