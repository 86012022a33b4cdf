/*
 * Sends one TDEV fetch event for each checked AID and clock pair and charts the replies once every
 * one has come back. fetchData validates the optional time, hides the dialog and resets the
 * round's counters before sending. callbackForFetchTDEVEvent either keeps each reply or counts it
 * as bad. At the last reply it shows an error or builds the chart.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.CreateTDEVChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class TDEVDialogPanel extends AbstractDialogPanel{
    int numberToFetch;
    int currentFetchCount;
    int badCount = 0;
    LinkedList NEData = new LinkedList();
    private TimeControlPanel clockSelect = new TimeControlPanel();
    /**
     * TDEVDialogPanel is the dialog that will create a TDEV chart
     */
    public TDEVDialogPanel() {
        super("TDEV Query");
        super.setCustomControlPanel(clockSelect);
    } 
    /**
     *the method to be overridden for custom data fetching from the panel selected
     */
    protected void fetchData(){
        // The time is checked only while the custom controls are shown; an invalid time returns
        // before the dialog is hidden, leaving it open.
        if(super.isCustomControlPanelEnabled()){
            if(!clockSelect.isValidTime()){
                return;
            }
        }
    	bus.notify(new HideDialogEvent());
        // The AIDs are read before the clocks because getSelectedClocks returns the arrays that
        // getSelectedAIDs just recomputed, which keeps both in step by index.
        String[] theAIDsToFetch = super.getSelectedAIDs();
        String[] theClocksToFetch = super.getSelectedClocks();
        if (theAIDsToFetch != null && theAIDsToFetch.length != 0) {
            numberToFetch = theAIDsToFetch.length;
	        badCount = 0;
	        currentFetchCount = 0;
	        NEData = new LinkedList();
	        for(int i=0;i<numberToFetch;i++){
	            FetchTDEVEvent theEvent=new FetchTDEVEvent(this);
	            theEvent.setAID(theAIDsToFetch[i]);
	            theEvent.setClock(theClocksToFetch[i]);
                // The time from the panel goes into the event only while the custom controls are
                // shown; otherwise no time is set on it here.
                if(super.isCustomControlPanelEnabled()){
                    clockSelect.setSpecifiedTime(theEvent);
                }
	            bus.notify(theEvent);
	        }
        }
    }

    public void callbackForFetchTDEVEvent(Object theData) {
        currentFetchCount++;
        // Every reply is either kept or counted bad, because a null or "" first value also counts
        // as bad. With 2 AIDs and one empty reply, the second reply triggers the warning and then
        // a chart built from the single kept array. With both empty, the palette is disabled and
        // the dialog hidden.
        String[] dataArray = (String[])theData;
        if(dataArray==null || dataArray.length==0){
            badCount++;
        }else if(dataArray[0]==null || dataArray[0].equals("")){
        	badCount++;
        }
        else{
            NEData.add(theData);
        }
        if(numberToFetch==currentFetchCount){
            if(badCount==numberToFetch){
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No TDEV data available"));
                JOptionPane.showMessageDialog(null,"No TDEV data available.","alert",JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
            }else{
                if(badCount > 0){
                    JOptionPane.showMessageDialog(null,"Not all Aids had TDEV data available.","alert",JOptionPane.ERROR_MESSAGE);
                }
                (new CreateTDEVChartCommand(NEData)).execute();
            }
        }        
    }
}
