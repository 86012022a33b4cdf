/*
 * Offers two buttons that each start creating a chart. A click stores the matching dialog in
 * currentDialog and asks the bus for input ports, passing this panel as the callback target.
 * callbackForFetchInputPortsEvent then either shows a "No ports available." message, or
 * initializes the stored dialog with the ports and shows it under its title, and in both cases
 * asks for the dialog to be packed. The stored dialog is shared state, so the callback has to
 * follow a button click.
 */
package com.telvenix.dci.sm.chart.th5500charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;
import com.telvenix.dci.sm.chart.palette.IChartCreatorPanel;
import com.telvenix.dci.sm.chart.th5500charts.chartdialog.MRTIEDialogPanel;
import com.telvenix.dci.sm.chart.th5500charts.chartdialog.TDEVDialogPanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 
 * @file ChartCreatorControlPanel.java
 */
public class ChartCreatorControlPanel extends JPanel implements IChartCreatorPanel,IComponent{
	IComponentBus bus=ComponentBus.getBus();
	private static final int NUMBER_OF_BUTTONS = 2;
	/**
	 * Set by a button click and read by the port callback, and cleared when no ports arrive.
	 */
	IDialog currentDialog;

	/**
	 * Constructor
	 */
	public ChartCreatorControlPanel() {
		
		// Two rows and as many columns as needed, so the buttons stack vertically.
		super.setLayout(new GridLayout(NUMBER_OF_BUTTONS,0));
		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Create Chart: "));
		add(new CreateMRTIEButton());
		add(new CreateTDEVButton());

	}

	public class CreateMRTIEButton extends JButton implements ActionListener {
		/**
		 * Constructor
		 */
		public CreateMRTIEButton() {
			this.addActionListener(this);
			this.setText("MRTIE Chart");
		}

		/* requests the input ports for the MRTIE dialog
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			currentDialog = new MRTIEDialogPanel();
			// The MRTIE button requests ports with the key "MTIE", not "MRTIE".
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this, "MTIE"));
		}
	}

	public class CreateTDEVButton extends JButton implements ActionListener {
		/**
		 * Constructor
		 */
		public CreateTDEVButton() {
			this.addActionListener(this);
			this.setText("TDEV Chart");
		}

		/* requests the input ports for the TDEV dialog
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			currentDialog = new TDEVDialogPanel();
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this, "TDEV"));
		}
	}
	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.chart.palette.IChartCreatorPanel#callbackForFetchInputPortsEvent(java.lang.Object)
	 */
	public void callbackForFetchInputPortsEvent(Object thePorts) {
		// The ports must arrive as a String[], and any other type fails this cast.
		String[] portArray = (String[]) thePorts;
		if (portArray == null || portArray.length == 0) {
			bus.notify(new ShowDialogEvent(
					new MessagePanel("No ports available.")));
			this.currentDialog = null;
		} else {
			currentDialog.initialize(portArray);
			ShowDialogEvent evt = new ShowDialogEvent(currentDialog.getPanel());
			evt.setTitle(currentDialog.getTitle());
			bus.notify(evt);
		}
		// Packs the dialog on both branches.
		bus.notify(new PackDialogEvent());
	}
	public JPanel getPanel() {
		return this;
	}

}
