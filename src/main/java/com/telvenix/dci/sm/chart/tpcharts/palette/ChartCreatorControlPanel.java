/*
 * Palette panel with two buttons that start creating an MTIE or a TDEV chart. A button press
 * stores a fresh dialog panel in currentDialog and posts a FetchInputPortsEvent naming this panel
 * and the chart type. The ports come back through callbackForFetchInputPortsEvent. It either shows
 * a "No ports available" message, or initializes the stored dialog with the ports and shows it. A
 * button press must therefore precede each callback, because the callback reads currentDialog.
 */
package com.telvenix.dci.sm.chart.tpcharts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;
import com.telvenix.dci.sm.chart.palette.IChartCreatorPanel;
import com.telvenix.dci.sm.chart.tpcharts.chartdialog.MTIEDialogPanel;
import com.telvenix.dci.sm.chart.tpcharts.chartdialog.TDEVDialogPanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ChartCreatorControlPanel extends JPanel implements
		IChartCreatorPanel, IComponent {

	IComponentBus bus = ComponentBus.getBus();

	private static final int NUMBER_OF_BUTTONS = 2;

	IDialog currentDialog;

	public ChartCreatorControlPanel() {
		super();
		// Two rows and a computed column count, so the two buttons stack vertically.
		super.setLayout(new GridLayout(NUMBER_OF_BUTTONS, 0));
		super.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Create Chart: "));

		add(new CreateMTIEButton());
		add(new CreateTDEVButton());
	}

	public class CreateMTIEButton extends JButton implements ActionListener {
		public CreateMTIEButton() {
			super.addActionListener(this);
			super.setText("MTIE Chart");
		}

		public void actionPerformed(ActionEvent e) {
			currentDialog = new MTIEDialogPanel();
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this,
					"MTIE"));

		}
	}

	public class CreateTDEVButton extends JButton implements ActionListener {
		public CreateTDEVButton() {
			super.addActionListener(this);
			super.setText("TDEV Chart");
		}

		public void actionPerformed(ActionEvent e) {
			currentDialog = new TDEVDialogPanel();
			bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this,
					"TDEV"));
		}
	}

	// IComponent
	public void callbackForFetchInputPortsEvent(Object thePorts) {
		// The ports arrive as an Object and must be a String[]; a null passes the cast and is
		// handled below.
		String[] portArray = (String[]) thePorts;
		// Is there any port available?
		if (portArray == null || portArray.length == 0) {
			// Show warning message
			bus.notify(new PaletteControlEvent("disable",
					"No ports available"));
			bus.notify(new ShowDialogEvent(new MessagePanel(
					"No ports available.")));
			// Dropped after a failed lookup, so a later callback only has a dialog if a button
			// sets one again.
			currentDialog = null;
		} else {
			// The dialog is initialized with the ports before its panel and title are read for the
			// show event.
			currentDialog.initialize(portArray);

			ShowDialogEvent evt = new ShowDialogEvent(currentDialog.getPanel());
			evt.setTitle(currentDialog.getTitle());
			bus.notify(evt);

		}
		// Posted on both paths, after the show event.
		bus.notify(new PackDialogEvent());
	}

	// ~IComponent

	// IChartCreatorPanel
	public JPanel getPanel() {
		return this;
	}
	// ~IChartCreatorPanel
}
