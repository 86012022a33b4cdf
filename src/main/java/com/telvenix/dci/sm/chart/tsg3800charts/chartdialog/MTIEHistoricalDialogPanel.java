package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.events.FetchTSG3800HistoricalMTIEEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.tsg3800charts.commands.CreateMTIEHistoricalChartCommand;

import java.awt.Cursor;
import java.util.Arrays;

import javax.swing.JOptionPane;

/**
 * This class does the data lookup for a 3800 MTIE Historical chart.
 *
 */
public class MTIEHistoricalDialogPanel extends AbstractDialogPanel
{
	int		numberToFetch;
	int		currentFetchCount;
	int		badCount = 0;
	/**
	 * One slot per selected AID, filled in reply order; the next reply takes the slot of a null or
	 * empty one, and only the slots with data are passed to the chart command.
	 */
	String	[][]returnArray;
	
	/**
	 * Creates a new <code>MTIEHistoricalDialogPanel</code> object.
	 *
	 */
	public MTIEHistoricalDialogPanel()
	{
		super("Historical MTIE Query");
	}


	/**
	 * Hides the dialog, then sends one historical MTIE fetch per selected AID with Temper "1000"
	 * and Count "99". With no AIDs selected, nothing is fetched and only the default cursor is
	 * restored.
	 */
	protected void fetchData() 
	{
		bus.notify(new HideDialogEvent());
		String [] theAIDsToFetch = super.getSelectedAIDs();

		if (theAIDsToFetch != null && theAIDsToFetch.length != 0)
		{
			this.numberToFetch = theAIDsToFetch.length;
			this.returnArray = new String[numberToFetch][];
			badCount = 0;
			currentFetchCount = 0;
			
			for(int i=0; i<numberToFetch; i++)
			{
			    FetchTSG3800HistoricalMTIEEvent theEvent = new FetchTSG3800HistoricalMTIEEvent(this);
				theEvent.setAID(theAIDsToFetch[i]);
				theEvent.setTemper("1000");
				theEvent.setCount("99");
				bus.notify(theEvent);
			}
		}
		else
			bus.notify(new SetCursorEvent(Cursor.getDefaultCursor()));
	}
	

	public void callbackForFetchTSG3800HistoricalMTIEEvent(Object theData)
	{
	    String[] dataArray = (String[])theData;
	    // The reply is stored before the emptiness check; a reply with no data is overwritten by
	    // the next one, or left out when the array is cut to the good replies.
	    returnArray[currentFetchCount - badCount] = dataArray;
	    currentFetchCount++;
	    
		if(dataArray == null || dataArray.length == 0 || dataArray[0] == null)
			badCount++;
		
		// The chart is built once, when the number of replies reaches the number of AIDs
		// requested.
		if(numberToFetch == currentFetchCount)
		{
			if (badCount == numberToFetch)
			{
				JOptionPane.showMessageDialog(null,"No historical MTIE data available.","alert", JOptionPane.ERROR_MESSAGE);
			}
			
			else
			{
				if (badCount > 0 )
					JOptionPane.showMessageDialog(null,"Not all AIDs had historical MTIE data available.","alert", JOptionPane.ERROR_MESSAGE);
				CreateMTIEHistoricalChartCommand theCommand = new CreateMTIEHistoricalChartCommand(Arrays.copyOf(returnArray, numberToFetch - badCount));
				theCommand.execute();
			}
		}
	}
}
