/*
 * Offers five buttons that each start creating a chart of one kind. A press stores a fresh dialog
 * panel of that kind in currentDialog and asks the component bus for input ports, sending this
 * panel and a port type; the historical buttons reuse the MTIE and TDEV port types. The answer
 * comes back through callbackForFetchInputPortsEvent. When ports exist it fills and shows the
 * stored dialog, otherwise it shows a message panel, and it finishes with a pack request in both
 * cases. currentDialog carries the chosen dialog from the press to the callback.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;
import com.telvenix.dci.sm.chart.palette.IChartCreatorPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.chartdialog.MTIEDialogPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.chartdialog.MTIEHistoricalDialogPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.chartdialog.PhaseDialogPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.chartdialog.TDEVDialogPanel;
import com.telvenix.dci.sm.chart.ssu2000charts.chartdialog.TDEVHistoricalDialogPanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/** This is used by the GUI.
 */
public class ChartCreatorControlPanel extends JPanel implements IChartCreatorPanel, IComponent
	{
	IComponentBus bus = ComponentBus.getBus();

	private static final int NUMBER_OF_BUTTONS = 5;

	/**
	 * Set by the last button pressed and read by the callback; cleared when no ports were found,
	 * so a callback must follow a press.
	 */
	IDialog currentDialog;

	public ChartCreatorControlPanel()
		{
		// With 5 rows and 0 columns, GridLayout derives the column count from the component count:
		// 5 buttons give 1 column.
		super.setLayout(new GridLayout(NUMBER_OF_BUTTONS, 0));
		super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				"Create Chart: "));
		// Buttons appear top to bottom in this add order.
		add(new CreateMTIEButton());
		add(new CreateTDEVButton());
		add(new CreatePhaseButton());
		add(new CreateHistoricalMTIEButton());
		add(new CreateHistoricalTDEVButton());
		}

	/** Button to create MTIE charts.
	*/
	public class CreateMTIEButton extends JButton implements ActionListener
		{
		public CreateMTIEButton()
			{
			addActionListener(this);
			setText("MTIE Chart");
			}

		public void actionPerformed(ActionEvent e)
			{
			currentDialog = new MTIEDialogPanel();
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this, "MTIE"));
			}
		}

	/** Button to create TDEV charts.
	*/
	public class CreateTDEVButton extends JButton implements ActionListener
		{
		public CreateTDEVButton()
			{
			addActionListener(this);
			setText("TDEV Chart");
			}

		public void actionPerformed(ActionEvent e)
			{
			currentDialog = new TDEVDialogPanel();
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this, "TDEV"));
			}
		}

	/** Button to create Phase charts.
	 */
	public class CreatePhaseButton extends JButton implements ActionListener
		{
		public CreatePhaseButton()
			{
			addActionListener(this);
			setText("Phase Chart");
			}

		public void actionPerformed(ActionEvent e)
			{
			currentDialog = new PhaseDialogPanel();
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this, "Phase"));
			}
		}

	/** Button to create Historical TDEV charts.
	*/
	public class CreateHistoricalTDEVButton extends JButton implements ActionListener
		{
		public CreateHistoricalTDEVButton()
			{
			addActionListener(this);
			setText("Historical TDEV Chart");
			}

		public void actionPerformed(ActionEvent e)
			{
			currentDialog = new TDEVHistoricalDialogPanel();
			// Historical TDEV asks for the same "TDEV" ports as the live TDEV chart; only the
			// stored dialog differs.
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this, "TDEV"));
			}
		}

	/** Button to create Historical MTIE charts.
	 */
	public class CreateHistoricalMTIEButton extends JButton implements ActionListener
		{
		public CreateHistoricalMTIEButton()
			{
			addActionListener(this);
			setText("Historical MTIE Chart");
			}

		public void actionPerformed(ActionEvent e)
			{
			currentDialog = new MTIEHistoricalDialogPanel();
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this, "MTIE"));
			}
		}

	/** Flesh out our dialog.
	*/
	public void callbackForFetchInputPortsEvent(Object thePorts)
		{
		// thePorts must be a String array or null; any other object makes this cast throw
		// ClassCastException.
		String[] portArray = (String[])thePorts;

		// Both null and an empty array take the no-ports branch.
		if ((portArray != null) && (portArray.length != 0))
			{
			currentDialog.initialize(portArray);
			ShowDialogEvent evt = new ShowDialogEvent(currentDialog.getPanel());
			evt.setTitle(currentDialog.getTitle());
			bus.notify(evt);
			}
		else
			{
			bus.notify(new PaletteControlEvent("disable", "No ports available"));
			bus.notify(new ShowDialogEvent(new MessagePanel("No ports available.")));
			// Drops the chosen dialog; the next button press stores a new one.
			currentDialog = null;
			}
		// Sent in both branches, after whichever panel was put in the dialog.
		bus.notify(new PackDialogEvent());
		}

	public JPanel getPanel()
		{
		return this;
		}
	}
