/*
 * Offers buttons for MTIE and TDEV charts and drives the first step of creating one. A button
 * press records the matching dialog in currentDialog and asks the bus for input ports. It passes
 * this panel, so the answer comes back through callbackForFetchInputPortsEvent. That callback
 * shows either the prepared dialog filled with the ports or a message that no ports exist. On both
 * paths it then asks for the dialog to be packed.
 */
package com.telvenix.dci.sm.chart.tscharts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;
import com.telvenix.dci.sm.chart.palette.IChartCreatorPanel;
import com.telvenix.dci.sm.chart.tscharts.chartdialog.MTIEDialogPanel;
import com.telvenix.dci.sm.chart.tscharts.chartdialog.TDEVDialogPanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The control panel which allows users to select the type of chart to create.  MTIE and TDEV
 * are the types that are created.
 */
public class ChartCreatorControlPanel extends JPanel implements
        IChartCreatorPanel, IComponent {
    IComponentBus bus = ComponentBus.getBus();

    private static final int NUMBER_OF_BUTTONS = 2;

    /**
     * Set by the last button pressed and read by the port callback; it must be non-null whenever
     * ports arrive, and is cleared when none do.
     */
    IDialog currentDialog;

    public ChartCreatorControlPanel() {

        // Two rows and zero columns, so the grid stacks both buttons vertically and derives the
        // column count from the component count.
        super.setLayout(new GridLayout(NUMBER_OF_BUTTONS, 0));

        super.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), "Create Chart: "));
        add(new CreateMTIEButton());
        add(new CreateTDEVButton());
    }

    public class CreateMTIEButton extends JButton implements ActionListener {

        public CreateMTIEButton() {
            addActionListener(this);
            setText("MTIE Chart");
        }

        public void actionPerformed(ActionEvent e) {

            currentDialog = new MTIEDialogPanel();
            bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this,
                    "MTIE"));

        }
    }

    public class CreateTDEVButton extends JButton implements ActionListener {

        public CreateTDEVButton() {
            addActionListener(this);
            setText("TDEV Chart");
        }

        public void actionPerformed(ActionEvent e) {

            currentDialog = new TDEVDialogPanel();
            bus.notify(new FetchInputPortsEvent(ChartCreatorControlPanel.this,
                    "TDEV"));

        }
    }

    public void callbackForFetchInputPortsEvent(Object thePorts) {
        // The bus hands the ports over as a plain Object; anything other than a String array makes
        // this cast throw.
        String[] portArray = (String[]) thePorts;

        if ((portArray == null) || (portArray.length == 0)) {
            bus.notify(new PaletteControlEvent("disable", "No ports available"));
            bus.notify(new ShowDialogEvent(new MessagePanel(
                    "No ports available.")));
            // With the dialog dropped, a later non-empty port answer that arrives without a fresh
            // button press fails on initialize.
            currentDialog = null;
        } else {
            currentDialog.initialize(portArray);

            ShowDialogEvent evt = new ShowDialogEvent(currentDialog.getPanel());
            evt.setTitle(currentDialog.getTitle());
            bus.notify(evt);
        }
        // Packing follows either branch so the dialog resizes to whichever panel was just shown.
        bus.notify(new PackDialogEvent());
    }

    public JPanel getPanel() {
        return this;
    }

}
