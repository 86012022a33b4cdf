package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;
import com.telvenix.dci.sm.chart.handlers.FetchInputPortsHandler;
import com.telvenix.dci.sm.chart.palette.IChartCreatorPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.chartdialog.FrequencyDialogPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.chartdialog.MTIEDialogPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.chartdialog.MTIEHistoricalDialogPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.chartdialog.PhaseDialogPanel;
import com.telvenix.dci.sm.chart.tsg3800charts.chartdialog.TDEVDialogPanel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 Panel for creating new chart or series.
 */
public class ChartCreatorControlPanel extends JPanel implements IChartCreatorPanel, IComponent {

    /** The bus. */
    IComponentBus bus = ComponentBus.getBus();

    /** The Constant NUMBER_OF_BUTTONS. */
    private static final int NUMBER_OF_BUTTONS = 5;

    /** The current dialog. */
    IDialog currentDialog;

    /**
     * Instantiates a new chart creator control panel.
     */
    public ChartCreatorControlPanel() {
        // One row per button. The zero column count lets GridLayout work out the columns, so
        // NUMBER_OF_BUTTONS must match the number of buttons added below or extra columns appear.
        super.setLayout(new GridLayout(NUMBER_OF_BUTTONS, 0));
        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Create Chart: "));
        // Buttons appear top to bottom in the order they are added here.
        add(new CreateMTIEButton());
        add(new CreateTDEVButton());
        add(new CreatePhaseButton());
        add(new CreateFrequencyButton());
        add(new CreateHistoricalMTIEButton());
    }

    /**
     * Button for starting a creation of an MTIE chart session.
     */
    public class CreateMTIEButton extends JButton implements ActionListener {

        /**
         * Create object.
         */
        public CreateMTIEButton() {
            // Each button is its own listener, so a click reaches only that button's
            // actionPerformed.
            addActionListener(this);
            setText("MTIE Chart");
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Every click builds a fresh dialog panel and handler; nothing here keeps a reference
            // to either, so repeated clicks each start a separate session.
            new FetchInputPortsHandler(new MTIEDialogPanel(), "MTIE");
        }
    }

    /**
     * Button for starting a creation of an TDEV chart session.
     */
    public class CreateTDEVButton extends JButton implements ActionListener {

        /**
         * Create object.
         */
        public CreateTDEVButton() {
            addActionListener(this);
            setText("TDEV Chart");
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            new FetchInputPortsHandler(new TDEVDialogPanel(), "TDEV");
        }
    }

    /**
     * Button for starting a creation of an Phase chart session.
     */
    public class CreatePhaseButton extends JButton implements ActionListener {

        /**
         * Create object.
         */
        public CreatePhaseButton() {
            addActionListener(this);
            setText("Phase Chart");
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            new FetchInputPortsHandler(new PhaseDialogPanel(), "Phase");
        }
    }

    /**
     * Button for starting a creation of an Frequency chart session.
     */
    public class CreateFrequencyButton extends JButton implements ActionListener {

        /**
         * Create object.
         */
        public CreateFrequencyButton() {
            addActionListener(this);
            setText("Frequency Chart");
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            new FetchInputPortsHandler(new FrequencyDialogPanel(), "Frequency");
        }
    }

    /**
     * Button for starting a creation of an historical MTIE chart session.
     */
    public class CreateHistoricalMTIEButton extends JButton implements ActionListener {

        /**
         * Create object.
         */
        public CreateHistoricalMTIEButton() {
            addActionListener(this);
            setText("Historical MTIE Chart");
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // Passes the same "MTIE" name as the plain MTIE button; only the dialog panel class
            // tells the two sessions apart.
            new FetchInputPortsHandler(new MTIEHistoricalDialogPanel(), "MTIE");
        }
    }

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.chart.palette.IChartCreatorPanel#getPanel()
     */
    public JPanel getPanel() {
        // The panel serves as its own view for IChartCreatorPanel callers.
        return this;
    }
}
