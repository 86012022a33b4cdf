/*
 * Sends one FetchMTIEEvent per ticked AID and collects the replies. Once every request has
 * answered, it builds an MTIE chart from the replies that carried data, warning when some or all
 * were empty.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.events.FetchMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.tsg3800charts.commands.CreateMTIEChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class MTIEDialogPanel extends AbstractDialogPanel {
	
	int numberToFetch;
	int currentFetchCount;
	int badCount=0;
	LinkedList NEData=new LinkedList();
	private TimeControlPanel clockSelect=new TimeControlPanel();
	
	public MTIEDialogPanel(){
		super("MTIE Query");
		// Queued in the constructor so it exists before initialize builds the custom controls.
		super.setCustomControlPanel(clockSelect);
	}
	
	protected void fetchData(){
		bus.notify(new HideDialogEvent());
		String[] theAIDsToFetch=super.getSelectedAIDs();
		if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
			return;
		}
		numberToFetch=theAIDsToFetch.length;
		badCount=0;
		currentFetchCount=0;
		// Counters and collected data reset on each fetch, so replies are tallied against this
		// request count.
		NEData=new LinkedList();
		for(int i=0;i<numberToFetch;i++){
			final FetchMTIEEvent theEvent=new FetchMTIEEvent(this);
			theEvent.setAID(theAIDsToFetch[i]);
			bus.notify(theEvent);
		}
	}
	
	public void callbackForFetchMTIEEvent(LinkedList theData){
		currentFetchCount++;
		// Only the first element is checked, and an empty list makes get(0) throw; a good reply is
		// kept whole as one entry of NEData.
		String[] dataArray=(String[])theData.get(0);
		if (dataArray == null || dataArray.length == 0) {
			badCount++;
		} else {
			NEData.add(theData);
		}
		if(numberToFetch==currentFetchCount){
			if(badCount==numberToFetch) {
				JOptionPane.showMessageDialog(null, "No MTIE data available.", "alert", JOptionPane.ERROR_MESSAGE);
			}
			else {
				if(badCount>0) {
					JOptionPane.showMessageDialog(null, "Not all Aids had MTIE data available.", "alert", JOptionPane.ERROR_MESSAGE);
				}
				new CreateMTIEChartCommand(NEData).execute();
			}
		}
	}

}
