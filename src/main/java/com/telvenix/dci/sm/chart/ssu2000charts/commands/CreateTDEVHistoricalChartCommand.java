/*
 * Turns the data list given to the constructor into a historical TDEV chart window without parsing
 * on the Swing event thread. execute posts a palette-disable message, parses the list into a model
 * on a new thread, then hands the model back to the event thread through invokeLater. There it
 * either alerts the user that the model has no labelled series, or builds a chart, a control panel
 * and a frame. In that second case it announces the frame on the component bus and fills the panel
 * with series checkboxes. Either way a palette-enable message is posted last.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.commands;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.ICommand;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.HideDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;
import com.telvenix.dci.sm.chart.chartframe.ChartJIF;
import com.telvenix.dci.sm.chart.commands.SwingRunnableMessage;
import com.telvenix.dci.sm.chart.palette.IControlPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.TDEVHistoricalChart;
import com.telvenix.dci.sm.chart.ssu2000charts.TDEVHistoricalModel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.DataSeriesPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.palette.TDEVHistoricalControlPanel;

import java.awt.Cursor;
import java.util.LinkedList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CreateTDEVHistoricalChartCommand implements ICommand
	{
    LinkedList NEData;

	IComponentBus bus = ComponentBus.getBus();

	public CreateTDEVHistoricalChartCommand(LinkedList theNEData)
		{
		this.NEData = theNEData;
		}

	/** Executes the command by creating our chart components and assembling them.
	*/
	public void execute()
		{
		new SwingRunnableMessage(new PaletteControlEvent("disable", "Parsing Data..."));
		new Thread()
			{
			public void run()
				{
				// The model is built here, off the event thread; every use of it below runs on the
				// event thread after invokeLater.
				IModel model = new TDEVHistoricalModel(NEData);

				SwingUtilities.invokeLater(new Runnable()
					{
					public void run()
						{
				if (model.getLabelsData().size() == 0)
					{
					ComponentBus.getBus().notify(new SetCursorEvent(Cursor.getDefaultCursor()));
					ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No Historical TDEV data available"));
					// The dialog is modal, so the hide and enable steps below wait until the user
					// closes it.
					JOptionPane.showMessageDialog(null, "No Historical TDEV data available.", "Alert", JOptionPane.ERROR_MESSAGE);
					ComponentBus.getBus().notify(new HideDialogEvent());
					}
				else
					{
					IChart chart = new TDEVHistoricalChart();

					IControlPanel control = new TDEVHistoricalControlPanel();

					ChartJIF jif = new ChartJIF("Historical TDEV Chart", control);
					jif.setChart(chart);
					bus.notify(new AddFrameEvent(jif));

					//now update our control panel with model-specific data
					control.add(new DataSeriesPanel(chart, model, "Historical TDEV Data"));
					}

				new SwingRunnableMessage(new PaletteControlEvent("enable"));
						}
					});
				}
			}.start();
		}
	}
