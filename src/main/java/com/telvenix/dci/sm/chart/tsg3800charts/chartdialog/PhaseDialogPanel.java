/*
 * Sends one phase fetch event per selected AID and gathers the replies that carry data into a list
 * for a phase chart. fetchData resets the shared counters and list, then notifies the bus once per
 * AID; callbackForFetchTSG3800PhaseEvent counts every reply, good or empty, and acts only when the
 * count reaches the number of AIDs sent. If every reply was empty an error dialog is shown;
 * otherwise the chart command gets the list, after a warning when some AIDs returned nothing.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.chartdialog;

import com.telvenix.dci.sm.chart.bus.events.FetchTSG3800PhaseEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.tsg3800charts.commands.CreatePhaseChartCommand;

import java.util.LinkedList;

import javax.swing.JOptionPane;

public class PhaseDialogPanel extends AbstractDialogPanel
{
	int			numberToFetch;
	int			currentFetchCount;
	int			badCount = 0;
	LinkedList	NEData = new LinkedList();
	
	SelectPeriodPanel	periodPanel = new SelectPeriodPanel();
	PhaseRangeSelectionPanel	phaseSelect = new PhaseRangeSelectionPanel();
	
			
	/**
	 * Creates a new <code>PhaseDialogPanel</code> object.
	 *
	 */
	public PhaseDialogPanel()
	{
		super("Phase Query");
		super.enableCustomControlPanel(true);
	}


	protected void fetchData() 
	{
		bus.notify(new HideDialogEvent());
		String [] theAIDsToFetch = super.getSelectedAIDs();

		if (theAIDsToFetch != null && theAIDsToFetch.length != 0)
		{
			this.numberToFetch = theAIDsToFetch.length;
			badCount = 0;
			currentFetchCount = 0;
			// A fresh list per query keeps replies from an earlier query out of this chart.
			NEData = new LinkedList();
			
			for(int i=0; i<numberToFetch; i++)
			{
			    FetchTSG3800PhaseEvent theEvent = new FetchTSG3800PhaseEvent(this);
				theEvent.setAID(theAIDsToFetch[i]);
				theEvent.setTimePeriod("100");
				theEvent.setCount("50");
				bus.notify(theEvent);
			}
		}
	}

public void callbackForFetchTSG3800PhaseEvent(Object theData)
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
				JOptionPane.showMessageDialog(null,"No phase data available.","alert", JOptionPane.ERROR_MESSAGE);
			}
			
			else
			{
				if (badCount > 0 )
					JOptionPane.showMessageDialog(null,"Not all Aids had phase data available.","alert", JOptionPane.ERROR_MESSAGE);
				CreatePhaseChartCommand theCommand = new CreatePhaseChartCommand(NEData);
				theCommand.execute();
			}
		}
}
}
