/*
 * Fetches TDEV data for each selected AID and builds a TDEV chart from the replies that carry
 * data. fetchData first checks the time span when the custom control panel is on, then resets the
 * counters and list shared with the callback and sends one event per AID, copying the span onto
 * each. callbackForFetchTDEVEvent counts each reply and, once all have arrived, shows an error if
 * none had data or else runs the chart command, warning first if some were empty.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.events.FetchTDEVEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.tsg3800charts.commands.CreateTDEVChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

/**
 * This class does the data lookup for a 3800 TDEV chart.
 *
 */
public class TDEVDialogPanel extends AbstractDialogPanel
{
	int			numberToFetch;
	int			currentFetchCount;
	int			badCount = 0;
	LinkedList	NEData = new LinkedList();
	
	private TimeControlPanel	clockSelect = new TimeControlPanel();
    
	/**
	 * Creates a new <code>TDEVDialogPanel</code> object.
	 */
	public TDEVDialogPanel()
	{
		super("TDEV Query");
		super.setCustomControlPanel(clockSelect);
	}


	protected void fetchData() 
	{
		// Returning before HideDialogEvent leaves the dialog open so the user can correct a span
		// that isValidTime rejected.
		if((super.isCustomControlPanelEnabled()) && (!clockSelect.isValidTime()))
			return;
		
		bus.notify(new HideDialogEvent());
		String [] theAIDsToFetch = super.getSelectedAIDs();

		if (theAIDsToFetch != null && theAIDsToFetch.length != 0)
		{
			this.numberToFetch = theAIDsToFetch.length;
			badCount = 0;
			currentFetchCount = 0;
			NEData = new LinkedList();
			for(int i=0; i<numberToFetch; i++)
			{
			    FetchTDEVEvent theEvent = new FetchTDEVEvent(this);
				theEvent.setAID(theAIDsToFetch[i]);
				
    			if(super.isCustomControlPanelEnabled())
    				clockSelect.setSpecifiedTime(theEvent);
				
				bus.notify(theEvent);
			}
		}
	}

	public void callbackForFetchTDEVEvent(Object theData)
	{
		currentFetchCount++;
		String[] dataArray = (String[])theData;

		if(dataArray == null || dataArray.length == 0)
			badCount++;
		else
			NEData.add(theData);

		if(numberToFetch == currentFetchCount)
		{
			if (badCount == numberToFetch)
			{
				JOptionPane.showMessageDialog(null,"No TDEV data available.","alert", JOptionPane.ERROR_MESSAGE);
			}
			
			else
			{
				if (badCount > 0 )
					JOptionPane.showMessageDialog(null,"Not all Aids had TDEV data available.","alert", JOptionPane.ERROR_MESSAGE);
				
				CreateTDEVChartCommand theCommand = new CreateTDEVChartCommand(NEData);
				theCommand.execute();
			}
		}
	}
}
