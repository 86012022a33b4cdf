package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.events.FetchTSG3800FrequencyEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.tsg3800charts.commands.CreateFrequencyChartCommand;

import java.util.Arrays;

import javax.swing.JOptionPane;

public class FrequencyDialogPanel extends AbstractDialogPanel {
	
	String[][] returnArray;
	int numberToFetch;
	int currentFetchCount;
	int badCount=0;
	
	public FrequencyDialogPanel(){
		super("Frequency Query");
	}
	
	/**
	 * Sends one request per AID and resets the counters for this round. Replies fill returnArray
	 * in arrival order, not selection order.
	 */
	protected void fetchData(){
		bus.notify(new HideDialogEvent());
		String[] theAIDsToFetch=super.getSelectedAIDs();
		if (theAIDsToFetch == null || theAIDsToFetch.length == 0) {
			return;
		}
		numberToFetch=theAIDsToFetch.length;
		returnArray=new String[numberToFetch][];
		badCount=0;
		currentFetchCount=0;
		for(int i=0;i<numberToFetch;i++){
			final FetchTSG3800FrequencyEvent theEvent=new FetchTSG3800FrequencyEvent(this);
			theEvent.setAID(theAIDsToFetch[i]);
			theEvent.setTemper("1000");
			theEvent.setCount("99");
			bus.notify(theEvent);
		}
	}
	
	/**
	 * Each reply takes the next slot. A null or empty reply counts as bad, and the next reply takes
	 * its slot, so only replies with data reach the chart. The chart is built only once every
	 * request has replied and at least one reply was good.
	 */
	public void callbackForFetchTSG3800FrequencyEvent(Object theData){
		String[] dataArray=(String[])theData;
		returnArray[currentFetchCount-badCount]=dataArray;
		currentFetchCount++;
		if(dataArray == null || dataArray.length == 0 || dataArray[0] == null) {
			badCount++;
		}
		if(numberToFetch==currentFetchCount){
			if(badCount==numberToFetch) {
				JOptionPane.showMessageDialog(null, "No frequency data available.", "alert", JOptionPane.ERROR_MESSAGE);
			}
			else {
				if(badCount>0) {
					JOptionPane.showMessageDialog(null, "Not all Aids had frequency data available.", "alert", JOptionPane.ERROR_MESSAGE);
				}
				new CreateFrequencyChartCommand(Arrays.copyOf(returnArray, numberToFetch-badCount)).execute();
			}
		}
	}

}
