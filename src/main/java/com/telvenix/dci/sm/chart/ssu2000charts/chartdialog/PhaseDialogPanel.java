/*
 * Sends one phase fetch event for each checked AID and clock pair, adding an averaging period and
 * a time setting, and charts the replies once all are in. The custom control area is made visible
 * from construction, and the time panel's setting is copied into every event.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchPhaseEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.CreatePhaseChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class PhaseDialogPanel extends AbstractDialogPanel{
    int numberToFetch;
    int currentFetchCount;
    int badCount = 0;
    LinkedList NEData = new LinkedList();
    SelectPeriodPanel periodPanel = new SelectPeriodPanel();
    TimeControlPanel clockSelect = new TimeControlPanel();

    /**
     * PhaseDialogPanel is the dialog that will create a phase chart
     */
    public PhaseDialogPanel(){
        super("Phase Query");
    	// This makes the custom area visible and asks the bus to repack; the switch's default
    	// still hides the registered panels until it is unchecked.
    	super.enableCustomControlPanel(true);
        // Registration order sets the layout order, so the period choice sits above the time
        // panel.
        super.setCustomControlPanel(periodPanel);
        super.setCustomControlPanel(clockSelect);
    } 
    /**
     * the method to be overridden for custom data fetching from the panel selected
     */
    protected void fetchData(){
        // The time is validated only while the custom controls are shown; an invalid time returns
        // with the dialog still open.
        if(super.isCustomControlPanelEnabled()){
            if(!clockSelect.isValidTime()){
                return;
            }
        }
        bus.notify(new HideDialogEvent());

        // The AIDs are read before the clocks, since only getSelectedAIDs recomputes the selection
        // that both arrays come from.
        String[] theAIDsToFetch = super.getSelectedAIDs();
        String[] theClocksToFetch = super.getSelectedClocks();
        if (theAIDsToFetch != null && theAIDsToFetch.length != 0) {
            numberToFetch = theAIDsToFetch.length;
            badCount = 0;
            currentFetchCount = 0;
            NEData = new LinkedList();
            for(int i=0;i<numberToFetch;i++){
                FetchPhaseEvent theEvent=new FetchPhaseEvent(this);
                theEvent.setAID(theAIDsToFetch[i]);
                theEvent.setClock(theClocksToFetch[i]);
                // "1000" is set first and then replaced by the radio selection, which itself
                // defaults to "1000", so each event carries the chosen period.
                theEvent.setTimePeriod("1000");
                // The time panel's setting is applied to every event whether or not the custom
                // controls are shown.
                clockSelect.setSpecifiedTime(theEvent);
                theEvent.setTimePeriod(periodPanel.getSelectedPeriod());
                bus.notify(theEvent);
            }
        }
    }

    public void callbackForFetchPhaseEvent(Object theData) {
        currentFetchCount++;
        // A null or empty array counts as bad. A null or "" first value is neither kept nor
        // counted, so with 2 AIDs where one reply is bad and the other starts with "", the chart
        // command runs on an empty list.
        String[] dataArray = (String[])theData;
        if(dataArray==null || dataArray.length==0){
            badCount++;
        }else if(dataArray[0]!=null && !dataArray[0].equals("")){
            NEData.add(theData);
        }
        if(numberToFetch==currentFetchCount){
            if(badCount==numberToFetch){
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No phase data available"));
                JOptionPane.showMessageDialog(null,"No phase data available.","alert",JOptionPane.ERROR_MESSAGE);
                ComponentBus.getBus().notify(new HideDialogEvent());
            }else{
                if(badCount > 0){
                    JOptionPane.showMessageDialog(null,"Not all Aids had phase data available.","alert",JOptionPane.ERROR_MESSAGE);
                }
                (new CreatePhaseChartCommand(NEData)).execute();
            }
        }        
    }
}
