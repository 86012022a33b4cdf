/*
 * Sends one MTIE fetch event on the bus for each checked AID and clock pair, then builds a chart
 * from the replies once all have arrived. fetchData resets the round's counters and result list
 * before sending. callbackForFetchMTIEEvent counts replies and acts only when the count reaches
 * numberToFetch. When the custom time panel is shown, its time is validated first and copied into
 * each event.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.ssu2000charts.commands.CreateMTIEChartCommand;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class MTIEDialogPanel extends AbstractDialogPanel{
    int numberToFetch;
    int currentFetchCount;
    int badCount = 0;
    LinkedList NEData = new LinkedList();
    private TimeControlPanel clockSelect = new TimeControlPanel();
    /**
     * MTIEDialogPanel is the dialog that will create a MTIE chart
     */
    public MTIEDialogPanel(){
        super("MTIE Query");
        super.setCustomControlPanel(clockSelect);
    } 
    /**
     * the method to be overridden for custom data fetching from the panel selected
     */
    protected void fetchData(){
        if(super.isCustomControlPanelEnabled()){
            // An invalid time returns before the dialog is hidden, which leaves it open for
            // correction.
            if(!clockSelect.isValidTime()){
                return;
            }
        }
    	ComponentBus.getBus().notify(new HideDialogEvent());
        
        // The AIDs must be read before the clocks. getSelectedAIDs recomputes both arrays from the
        // check boxes, while getSelectedClocks returns the last result, so reading them in this
        // order lines the two arrays up index by index.
        String[] theAIDsToFetch = super.getSelectedAIDs();
        String[] theClocksToFetch = super.getSelectedClocks();
        if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
            ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
        } else {
            numberToFetch = theAIDsToFetch.length;
            currentFetchCount = 0;
            NEData = new LinkedList();
            badCount = 0;
            for(int i=0;i<numberToFetch;i++){
                FetchMTIEEvent theEvent=new FetchMTIEEvent(this);
                theEvent.setAID(theAIDsToFetch[i]);
                theEvent.setClock(theClocksToFetch[i]);
                if(super.isCustomControlPanelEnabled()){
                    clockSelect.setSpecifiedTime(theEvent);
                }
                ComponentBus.getBus().notify(theEvent);
            }
        }
    }

    public void callbackForFetchMTIEEvent(LinkedList theData) {
        currentFetchCount++;
        // Each reply is a list whose first element is the data array. A null or empty array counts
        // as bad, and a null or "" first value is neither kept nor counted bad. With 3 AIDs and 1
        // bad reply, the third reply shows the warning and then charts the 2 kept replies. With 3
        // bad replies, the palette is disabled and the dialog hidden instead.
        String[] dataArray = (String[])theData.get(0);
        if(dataArray==null || dataArray.length==0){
            badCount++;
        }else if(dataArray[0]!=null && !dataArray[0].equals("")){
            NEData.add(theData);
        }
        if(numberToFetch==currentFetchCount){
            if(badCount==numberToFetch){
                ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
                ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No MTIE data available"));
                JOptionPane.showMessageDialog(null,"No MTIE data available.","alert",JOptionPane.ERROR_MESSAGE);    
                ComponentBus.getBus().notify(new HideDialogEvent());
            }else{
                if(badCount > 0){
                    JOptionPane.showMessageDialog(null,"Not all Aids had MTIE data available.","alert",JOptionPane.ERROR_MESSAGE);
                }
                (new CreateMTIEChartCommand(NEData)).execute();
            }
        }        
    }
}
