package com.telvenix.dci.sm.chart.ts3x5xcharts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;
import com.telvenix.dci.sm.chart.palette.IChartCreatorPanel;
import com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog.MTIEDialogPanel;
import com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog.TDEVDialogPanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A two-button panel that starts MTIE or TDEV chart creation. A press stores a new dialog of the
 * matching kind in currentDialog and posts a FetchInputPortsEvent carrying this panel and the
 * chart kind. The port list comes back through callbackForFetchInputPortsEvent. With no ports it
 * shows a message panel and drops the dialog; otherwise it initializes the stored dialog with the
 * ports and shows it. So a button press has to happen before the callback.
 */
public class ChartCreatorControlPanel extends JPanel implements IChartCreatorPanel,IComponent {
	IComponentBus bus = ComponentBus.getBus();
	/**
	 * The grid has one row per button.
	 */
	private static final int NUMBER_OF_BUTTONS = 2;
	/**
	 * Set by a button press, read by the callback, and reset to null when no ports come back.
	 */
	IDialog currentDialog;
	public ChartCreatorControlPanel()
	{
		super.setLayout(new GridLayout(NUMBER_OF_BUTTONS,0));
		super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Create Chart: "));
		add(new CreateMTIEButton());
		add(new CreateTDEVButton());
	}
	public class CreateMTIEButton extends JButton implements ActionListener {
		public CreateMTIEButton(){
			addActionListener(this);
			setText("MTIE Chart");
		}
		public void actionPerformed(ActionEvent e) {
			ChartCreatorControlPanel.this.currentDialog = new MTIEDialogPanel();
			ChartCreatorControlPanel.this.bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this,"MTIE"));
		}
	}
	public class CreateTDEVButton extends JButton implements ActionListener {
		public CreateTDEVButton(){
			addActionListener(this);
			setText("TDEV Chart");
		}
		public void actionPerformed(ActionEvent e) {
			ChartCreatorControlPanel.this.currentDialog = new TDEVDialogPanel();
			ChartCreatorControlPanel.this.bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this,"TDEV"));
		}
	}
	public void callbackForFetchInputPortsEvent(Object thePorts) {
		// The argument must be a String array; any other type throws ClassCastException.
		String[] portArray = (String[])thePorts;
		if(portArray == null || portArray.length == 0){
			bus.notify(new PaletteControlEvent("disable","No ports available"));//update message on palette
			bus.notify(new ShowDialogEvent(new MessagePanel("No ports available.")));
			currentDialog = null;
		}else {
			// This relies on a prior button press; after the no-ports branch, currentDialog is
			// null.
			currentDialog.initialize(portArray);
			ShowDialogEvent evt = new ShowDialogEvent(currentDialog.getPanel());
			evt.setTitle(currentDialog.getTitle());
			bus.notify(evt);
		}
		// The pack is sent in both branches so the dialog resizes to whichever panel was just
		// shown.
		bus.notify(new PackDialogEvent());
	}
	public JPanel getPanel() {
		return this;
	}
}
